/*
 * Serves a page on which a logged-in user creates a staging area by name, writing fixed HTML and
 * script fragments interleaved with values drawn from a session-scoped AustinContext. Each request
 * makes sure that context exists and is valid, and forwards to the login page otherwise. It then
 * checks view privilege for the page, may override the locale, and logs the activity. It writes
 * the header, breadcrumb and session-timeout script, then the form, which is driven by a
 * SelectBeanManager; on the submit sequence it creates and commits a StagingArea. A final phase
 * closes the performance log and commits the DB context, and a forward URL left on the GUI context
 * is then followed in place of the rest of the page.
 */
package jsp_servlet._ccd_connectivity;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.StringBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.AvailableBeanTypes;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.selectBeans.ISelectBean;
import com.ibm.ccd.common.selectBeans.SelectBeanManager;
import com.ibm.ccd.common.selectBeans.SelectStringBean;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.connectivity.staging.StagingArea;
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

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * Compiled JSP page for creating a staging area.
 */
public final class __staging_area_create extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator
{
    /**
     * Cleared by _getBytes when the charset can't be used, which makes every _writeText call fall
     * back to printing strings. It must stay declared above the _block fields: static initializers
     * run in textual order, so an initializer placed after them would reset it to true.
     */
    static private boolean _usingEncodedBytes = true;

    // constants and methods for writing encoded data
    static private final String _originalEncoding = "ISO-8859-1";
    /**
     * Each _blockN string is a fixed piece of the page, and _blockNBytes is the same text
     * pre-encoded in ISO-8859-1 so it can be written as raw bytes while the response charset is
     * still compatible.
     */
    static private final String _block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n- {COPYRIGHT-END} -->\n\n";
    static private final byte[] _block0Bytes = _getBytes(_block0);

    static private final String _block1 ="\n";
    static private final byte[] _block1Bytes = _getBytes(_block1);

    static private final String _block2 ="\n\n";
    static private final byte[] _block2Bytes = _getBytes(_block2);

    static private final String _block3 ="\n\n\n";
    static private final byte[] _block3Bytes = _getBytes(_block3);

    static private final String _block4 ="\n<html ";
    static private final byte[] _block4Bytes = _getBytes(_block4);

    /**
     * Attribute added to the html tag only for bidi locales, so the page is laid out right to
     * left.
     */
    static private final String _block5 =" dir=\"RTL\" ";
    static private final byte[] _block5Bytes = _getBytes(_block5);

    static private final String _block6 =">\n";
    static private final byte[] _block6Bytes = _getBytes(_block6);

    static private final String _block7 ="<!-- \n-- Acme Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Corp.\n-->\n";
    static private final byte[] _block7Bytes = _getBytes(_block7);

    static private final String _block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    static private final byte[] _block8Bytes = _getBytes(_block8);

    static private final String _block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    static private final byte[] _block9Bytes = _getBytes(_block9);

    /**
     * Opens the tooltip popup script; the font style attribute computed in _jspService is printed
     * between this block and _block11, inside the td tag being built.
     */
    static private final String _block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    static private final byte[] _block10Bytes = _getBytes(_block10);

    static private final String _block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    static private final byte[] _block11Bytes = _getBytes(_block11);

    static private final String _block12 ="\n\n<html ";
    static private final byte[] _block12Bytes = _getBytes(_block12);

    static private final String _block13 =">\n<head>\n<title>";
    static private final byte[] _block13Bytes = _getBytes(_block13);

    static private final String _block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    static private final byte[] _block14Bytes = _getBytes(_block14);

    static private final String _block15 ="\">\n\n";
    static private final byte[] _block15Bytes = _getBytes(_block15);

    static private final String _block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
    static private final byte[] _block16Bytes = _getBytes(_block16);

    static private final String _block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    static private final byte[] _block17Bytes = _getBytes(_block17);

    /**
     * Session-timeout script: _block18 to _block28 are written with
     * millisecondsBeforeTimeoutWarning and the localized timeout message printed between them,
     * forming JavaScript that warns the user before the server session expires.
     */
    static private final String _block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    static private final byte[] _block18Bytes = _getBytes(_block18);

    static private final String _block19 =")\n        {\n            if (window.confirm(\"";
    static private final byte[] _block19Bytes = _getBytes(_block19);

    static private final String _block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    static private final byte[] _block20Bytes = _getBytes(_block20);

    static private final String _block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    static private final byte[] _block21Bytes = _getBytes(_block21);

    static private final String _block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    static private final byte[] _block22Bytes = _getBytes(_block22);

    static private final String _block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    static private final byte[] _block23Bytes = _getBytes(_block23);

    static private final String _block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    static private final byte[] _block24Bytes = _getBytes(_block24);

    static private final String _block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    static private final byte[] _block25Bytes = _getBytes(_block25);

    static private final String _block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    static private final byte[] _block26Bytes = _getBytes(_block26);

    static private final String _block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    static private final byte[] _block27Bytes = _getBytes(_block27);

    static private final String _block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    static private final byte[] _block28Bytes = _getBytes(_block28);

    static private final String _block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    static private final byte[] _block29Bytes = _getBytes(_block29);

    static private final String _block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    static private final byte[] _block30Bytes = _getBytes(_block30);

    /**
     * _block31 to _block34 register this page as a link in the left frame's LastVisitedModule;
     * they are written only for pages that are addable or bookmarkable.
     */
    static private final String _block31 ="\n   page_bookmark_mylinks_submenu_id = '";
    static private final byte[] _block31Bytes = _getBytes(_block31);

    static private final String _block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    static private final byte[] _block32Bytes = _getBytes(_block32);

    static private final String _block33 ="', '";
    static private final byte[] _block33Bytes = _getBytes(_block33);

    static private final String _block34 ="');\n           }\n        }\n    }\n";
    static private final byte[] _block34Bytes = _getBytes(_block34);

    /**
     * Receives the breadcrumb HTML as the contents of a double-quoted JavaScript string that is
     * written into the parent window's path_of_active_page element.
     */
    static private final String _block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    static private final byte[] _block35Bytes = _getBytes(_block35);

    static private final String _block36 ="\";\n    }\n}\n\n</script>\n\n";
    static private final byte[] _block36Bytes = _getBytes(_block36);

    /**
     * _block37 to _block41 define client-side globals: the escaped sync-fail and item-modified
     * messages, the bidi flag and the ignore-length-check flag.
     */
    static private final String _block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    static private final byte[] _block37Bytes = _getBytes(_block37);

    static private final String _block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
    static private final byte[] _block38Bytes = _getBytes(_block38);

    static private final String _block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    static private final byte[] _block39Bytes = _getBytes(_block39);

    static private final String _block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    static private final byte[] _block40Bytes = _getBytes(_block40);

    static private final String _block41 =";\n\n</script>\n";
    static private final byte[] _block41Bytes = _getBytes(_block41);

    /**
     * Client-side check for the create form: the localized staging area name label is printed
     * between _block42 and _block43 and passed to checkText, and the form submits only when
     * checkText returns an empty string.
     */
    static private final String _block42 ="\n\n\n<script language=\"JavaScript\">\nfunction check_create_sa_form() {\n    var f = document.create_cat_form;\n    var s = checkText(f.sa_name, \"";
    static private final byte[] _block42Bytes = _getBytes(_block42);

    static private final String _block43 ="\");\n    if (s == \"\")\n        return true;\n  else {\n      showFormError(s);\n      return false;\n    }\n}\n</script>\n\n";
    static private final byte[] _block43Bytes = _getBytes(_block43);

    static private final String _block44 ="\n<p>\n";
    static private final byte[] _block44Bytes = _getBytes(_block44);

    static private final String _block45 ="\n\n\n<!-- start footer -->\n\n";
    static private final byte[] _block45Bytes = _getBytes(_block45);

    /**
     * Client-side timing; the server time line is printed between _block46 and _block47 so both
     * figures end up in sPerformance.
     */
    static private final String _block46 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    static private final byte[] _block46Bytes = _getBytes(_block46);

    static private final String _block47 ="\n// alert(sPerformance);\n</script>\n\n";
    static private final byte[] _block47Bytes = _getBytes(_block47);

    static private final String _block48 ="\n\n</body>\n</html>\n";
    static private final byte[] _block48Bytes = _getBytes(_block48);

    /**
     * Identifies this page; every lookup of page URL, id, title, menu, flags, privileges and
     * performance stats in _jspService is keyed by this value.
     */
    static int subMenu = ResourceList.PAGE_OBJ_STAGING_AREA_CREATE;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_connectivity/staging_area_create.jsp#1 $";
    static final String cvsTagName = "$Name:  $";
    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Walks up from the given tag through its parents, calling release on each classic Tag and
     * stepping past SimpleTags without releasing them. Exceptions from release are swallowed so
     * that one failing tag can't stop the rest from being released, and a null argument does
     * nothing.
     */
    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag _parent) {
        javax.servlet.jsp.tagext.JspTag child = _parent;
        while (child != null) {
            if (child instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag)child;
                child = ((javax.servlet.jsp.tagext.Tag)child).getParent();
                try {
                    tag.release();
                } catch (Exception e) { }
            } else {
                child = ((javax.servlet.jsp.tagext.SimpleTag)child).getParent();
            }
        }
    }

    
    /**
     * Indicates whether the jsp needs to be recompiled.
     *
     * @return <code>true</code> if the jsp needs to be recompiled
     */
    public boolean _isStale() {
        // The servlet context is cast to the stale checker the static test needs.
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    }
    
    /**
     * Static method that can be called to test if this JSP and its included files are still fresh.
     * @param wlContext the stale checker
     * @return <code>true</code> if the jsp or its included files are out of date.
     */
    static public boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker wlContext) {
        // Checks the page itself and then each fragment it includes; the first stale resource ends
        // the check with true, and false is returned only when all six are current.
        if (wlContext.isResourceStale("/ccd_connectivity/staging_area_create.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (wlContext.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (wlContext.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (wlContext.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (wlContext.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (wlContext.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        
        return false;
    }
    // writing using encoded bytes
    static private void _writeText(final ServletResponse _response, final JspWriter _writer, final String _text, final byte[] _textBytes) throws IOException {
        // Pre-encoded bytes are used only while they match the response charset; the charset is
        // checked again on every call, so if it changes during the request, later blocks are
        // printed as strings and encoded by the writer.
        if (!_usingEncodedBytes || _hasEncodingChanged(_response)) {
            _writer.print(_text);
        } else {
            ((weblogic.servlet.jsp.ByteWriter) _writer).write(_textBytes, _text);
        }
    }
    
    /**
     * Treats ISO-8859-1 and the charsets listed with it as unchanged, since the pre-encoded bytes
     * stay valid under them. Any other value, null included, counts as changed; for example
     * "UTF-8" returns true, and the text is then printed instead of written as bytes.
     */
    static private boolean _hasEncodingChanged(final ServletResponse _response) {
        String encoding = _response.getCharacterEncoding();
        if (_originalEncoding.equals(encoding) ||
            "Cp1252".equals(encoding) ||
            "ISO8859_1".equals(encoding) ||
            "ASCII".equals(encoding)) return false;
        if (_originalEncoding.equals(encoding)) return false;
        return true;
    }
    
    /**
     * On UnsupportedEncodingException the block's bytes are null and the global flag is turned
     * off, which makes _writeText print the text and never touch the null array.
     */
    static private byte[] _getBytes(final String v) {
        try {
            return v.getBytes(_originalEncoding);
        } catch (UnsupportedEncodingException use) {
            _usingEncodedBytes = false;
            return null;
        }
    }
    
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        getServletConfig().getServletContext();
        JspTag __jsptag = null;
        Object page = this;
        // Page context with session support, an 8192-character buffer and auto-flush; output stays
        // clearable until the buffer is first flushed, which the login and JSP forwards below
        // depend on.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Declares ISO-8859-1, the charset the pre-encoded blocks were made with, so
        // _hasEncodingChanged returns false and the byte path is used.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
        JspWriter _originalOut = out;
        HttpSession session = request.getSession(true);
        
        try {
            _writeText(response, out, _block0, _block0Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block2, _block2Bytes);
            _writeText(response, out, _block2, _block2Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block3, _block3Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block2, _block2Bytes);
            // set the HTML response headers
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            _writeText(response, out, _block2, _block2Bytes);
            _writeText(response, out, _block3, _block3Bytes);

            // session-scoped context, created on first use
            AustinContext m_austinContext;
            // Locking on the session means two concurrent first requests from one session can't
            // each create a context and overwrite each other's; later requests find the stored one
            // and reuse it.
            synchronized (session) {
                m_austinContext = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
                if (m_austinContext == null) {
                    m_austinContext = new AustinContext();
                    pageContext.setAttribute("ctx", m_austinContext, PageContext.SESSION_SCOPE);
                }
            }

            _writeText(response, out, _block4, _block4Bytes);

            // Arabic and Hebrew are right-aligned (RTL) - we need to add
            // the "dir='RTL'" in the <HTML> tag for these languages
            if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion( m_austinContext.getLocaleContext().getLocale() ))
            {
                _writeText(response, out, _block5, _block5Bytes);
            }

            _writeText(response, out, _block6, _block6Bytes);

            // Wrap the request
            HttpServletRequest requestWrapper = new FuzaoRequest(request);

            // Fixed at 1, so whether the profile link is shown at the end depends only on the
            // PERF_POPUP session entry.
            int popup_flag = 1;

            // look at trigo_login
            String trigoLoginParam = requestWrapper.getParameter("trigo_login");
            // When the request carries trigo_login, the context is initialized from the request
            // before validity is checked, so a login request can become valid on this same
            // request.
            String trigo_login = com.ibm.ccd.common.util.StringUtils.checkString(trigoLoginParam, null);
            if ( null!=trigo_login )
            {
                m_austinContext.initializeContextFromRequest(requestWrapper);
            }

            // See if we have already a valid context
            if ( !m_austinContext.getSecurityContext().isValid() )
            {
                // Not valid: remember the request URI if needed and forward to the login page.
                String rawURL = null;
                // The requested URI plus query string is kept for replay after login only for the
                // secure invoker page or a trigo_login request; in every other case null is
                // stored, clearing any forward URL left from before.
                if ( (ResourceList.PAGE_OBJ_SECURE_INVOKER == subMenu) || null != trigo_login )
                    rawURL = requestWrapper.getRequestURI()+"?"+requestWrapper.getQueryString();
                m_austinContext.getGUIContext().setJSPForwardURL( rawURL );

                _writeText(response, out, _block1, _block1Bytes);
                // Discards the markup buffered so far, because a forward must not carry partial
                // output from this page.
                out.clear(); // clear the output buffer before forwarding

                String targetForward[][] = {};
                String jspURL = Tools.getURL( m_austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN );

                String postEncoding = requestWrapper.getCharacterEncoding();
                if (postEncoding == null) postEncoding = "ISO-8859-1";
                if (targetForward.length == 0)
                    pageContext.forward(jspURL);
                else
                    pageContext.forward(HttpParsing.makeURI(jspURL, targetForward, postEncoding));

                // Returning here comes before the inner try, so its finally phase (DB cleanup,
                // perf log end, thread unregistration) never runs for a request sent to login, and
                // nothing was registered that would need it.
                return;
            }

            try
            {
                // Registration is paired with FuzaoThread.unregisterThread at the end of the
                // finally block below, which runs however the page body ends.
                FuzaoThread.registerJSP( m_austinContext.getPageURL(subMenu) );

                // The perf log is reset so this request's timings start empty; the "Page::"
                // section opened here is closed in the finally block before the log is dumped.
                m_austinContext.getPerfLog().reset();
                m_austinContext.getPerfLog().begin( "Page::" + m_austinContext.getPageURL(subMenu) );

                //check if account has privilege over the page requested.
                int pageActionIWant = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(m_austinContext.getPageId(subMenu) + "__view");
                boolean viewPriv = m_austinContext.getSecurityContext().hasAccess(pageActionIWant);

                // view privilege is always granted for these pages
                if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageActionIWant).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
                    com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageActionIWant).endsWith("PANE__view") ||
                    com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageActionIWant).endsWith("SERVER__view"))
                {
                    viewPriv = true;
                }
                // Whatever the privilege check found, viewPriv ends up true for the pages listed
                // here (no-privilege, sign-out, effective company, renderer, workflow step), and
                // otherwise keeps the result of the checks above.
                if (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !viewPriv && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
                    && subMenu != ResourceList.PAGE_OBJ_RENDERER && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
                {
                    viewPriv = false;
                }
                else
                {
                    viewPriv = true;
                }

                // if page is Austin Only, don't allow users to access it
                boolean viewPrivAusOnly = false;
                // A page flagged as Austin-only is denied to any context for which isAustin() is
                // false, even if viewPriv is true.
                if ((m_austinContext.getPageAustinOnlyFlag(subMenu)) && (!m_austinContext.isAustin()))
                {
                    viewPrivAusOnly = true;
                }

                // Denial is recorded by marking the context invalid rather than stopping the
                // request, so header and footer still render and the body shows a warning instead.
                // Pages whose id starts with "HELP_" (indexOf returns 0) are never denied this
                // way.
                if ( (!viewPriv || viewPrivAusOnly) && m_austinContext.getPageId(subMenu).indexOf("HELP_")!=0 )
                {
                    m_austinContext.setValid(false);
                }

                // update last page
                m_austinContext.getGUIContext().setCurrentSubMenu( subMenu );

                // Company id read here is the one written to the activity log for contexts where
                // isAustin() is true.
                int companyId = m_austinContext.getCompanyId();

                _writeText(response, out, _block2, _block2Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block7, _block7Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block8, _block8Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);

                String fontStyle = "";

                // With the GB18030_enabled setting on, the tooltip popup is given a GB18030 font
                // style; with any other value or when unset ("off" is the default), the attribute
                // stays empty.
                if (Configuration.getValue("GB18030_enabled", "off").equals("on")){
                    fontStyle = "style=\"font-family:宋体-18030\"";
                }

                _writeText(response, out, _block9, _block9Bytes);
                _writeText(response, out, _block10, _block10Bytes);

                out.print( String.valueOf(fontStyle));

                _writeText(response, out, _block11, _block11Bytes);

                // measures the server-side render time
                AustinTimer _ccd_timer = new AustinTimer();

                // need to handle user language setting
                String l = requestWrapper.getParameter("locale");

                // A locale parameter that is missing, empty or the literal text "null" leaves the
                // context's locale unchanged.
                if ( (null != l) && !(l.equals("")) && !(l.equals("null")) )
                {
                    String ln = "";
                    String cn = "";
                    String vn = "";
                    // Tokens fill language, country and variant in order; for example "fr_CA"
                    // yields ("fr", "CA", ""). StringTokenizer skips empty tokens, so "en__POSIX"
                    // yields ("en", "POSIX", "") and not ("en", "", "POSIX").
                    StringTokenizer st = new StringTokenizer(l,"_");

                    // get language name
                    if ( st.hasMoreTokens() )   ln = st.nextToken();
                    // get country name
                    if ( st.hasMoreTokens() )   cn = st.nextToken();
                    // get variant name
                    if ( st.hasMoreTokens() )   vn = st.nextToken();

                    Locale loc = new Locale(ln,cn,vn);

                    // override Context's locale
                    m_austinContext.getLocaleContext().setLocale(loc);
                }

                // logging activities
                if ( ((1 & m_austinContext.getSecurityContext().getLogFlag()) == 1) )
                {
                    int userId = m_austinContext.getSecurityContext().getUserId();
                    // For contexts where isAustin() is true the company comes from the context,
                    // and for others from the security context.
                    int logCompanyId = (m_austinContext.isAustin()? companyId : m_austinContext.getSecurityContext().getCompanyId());

                    GenSecLogUseractivityTable.insert( m_austinContext, new GenSecLogUseractivity( userId, logCompanyId, subMenu, new Date() ) );
                }

                m_austinContext.getLocalContext().setPage(subMenu);

                m_austinContext.getPerfLog().begin( "Page::Header::" + m_austinContext.getPageURL(subMenu) );

                // A display_look parameter rebuilds the look before the style sheet, toolbar
                // position and paragraph markup are taken from it below.
                if ( requestWrapper.getParameter("display_look")!=null)
                {
                    m_austinContext.getGUIContext().buildLook( requestWrapper.getParameter("display_look"));
                }

                _writeText(response, out, _block12, _block12Bytes);

                // Arabic and Hebrew are right-aligned (RTL) - we need to add
                // the "dir='RTL'" in the <HTML> tag for these languages
                if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion( m_austinContext.getLocaleContext().getLocale() ))
                {
                    _writeText(response, out, _block5, _block5Bytes);
                }

                _writeText(response, out, _block13, _block13Bytes);
                out.print( String.valueOf(Tools.displayTitle(m_austinContext, subMenu)));
                _writeText(response, out, _block14, _block14Bytes);
                out.print( String.valueOf(Const.CHARSET_VALUE));
                _writeText(response, out, _block15, _block15Bytes);
                out.print( String.valueOf(UtilBean.getHeadFont()));
                _writeText(response, out, _block16, _block16Bytes);
                _writeText(response, out, _block17, _block17Bytes);
                _writeText(response, out, _block2, _block2Bytes);
                out.print( String.valueOf(m_austinContext.getGUIContext().getLook().getStyleSheet()));
                _writeText(response, out, _block2, _block2Bytes);
                out.print( String.valueOf(UtilBean.getAppFont(m_austinContext)));
                _writeText(response, out, _block2, _block2Bytes);

                // find warning interval length = timeout interval length / 6
                int maxInactiveInterval=com.ibm.ccd.common.util.StringUtils.checkInt(com.ibm.ccd.common.util.Configuration.getValue("max_inactive_interval"),1800);
                int millisecondsBeforeTimeoutWarning  = 1000*(maxInactiveInterval-maxInactiveInterval/6);
                // Integer division throughout: 1000 seconds gives warningInterval 166, a warning
                // time of 834,000 ms and a message of 166/60 = 2 minutes.
                int warningInterval = maxInactiveInterval/6;

                _writeText(response, out, _block18, _block18Bytes);
                out.print( String.valueOf(millisecondsBeforeTimeoutWarning));
                _writeText(response, out, _block19, _block19Bytes);
                out.print( String.valueOf(m_austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                                                      new Object[] { warningInterval/60 + "" })));
                _writeText(response, out, _block20, _block20Bytes);
                out.print( String.valueOf(millisecondsBeforeTimeoutWarning));
                _writeText(response, out, _block21, _block21Bytes);
                out.print( String.valueOf(millisecondsBeforeTimeoutWarning));
                _writeText(response, out, _block22, _block22Bytes);
                out.print( String.valueOf(millisecondsBeforeTimeoutWarning));
                _writeText(response, out, _block23, _block23Bytes);
                out.print( String.valueOf(m_austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                                                      new Object[] { warningInterval/60 + "" })));
                _writeText(response, out, _block24, _block24Bytes);
                out.print( String.valueOf(millisecondsBeforeTimeoutWarning));
                _writeText(response, out, _block25, _block25Bytes);
                out.print( String.valueOf(millisecondsBeforeTimeoutWarning));
                _writeText(response, out, _block26, _block26Bytes);
                out.print( String.valueOf(millisecondsBeforeTimeoutWarning));
                _writeText(response, out, _block27, _block27Bytes);
                out.print( String.valueOf(millisecondsBeforeTimeoutWarning));
                _writeText(response, out, _block28, _block28Bytes);
                out.print( String.valueOf(UtilBean.getToolbarPos(m_austinContext)));
                _writeText(response, out, _block29, _block29Bytes);

                // menuSB wraps the breadcrumb table, and sb collects its cells from the current
                // page outward.
                StringBuffer menuSB = new StringBuffer();
                StringBuffer sb = new StringBuffer();
                TopMenu2 currentMenu = m_austinContext.getMenu(subMenu);

                // The color scheme comes from the starting menu and is used for every separator
                // image, even though currentMenu moves up the tree in the loop.
                IColorScheme colorScheme = m_austinContext.getGUIContext().getColorScheme(currentMenu.getColorSchemeName());

                menuSB.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

                sb.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                sb.append("<b><font color='#111111'>");
                sb.append(currentMenu.getMainPageName(m_austinContext));
                sb.append("</font></b></td>");

                // prepend one breadcrumb link per parent menu
                while (currentMenu.getParentMenu() != null){
                    currentMenu = currentMenu.getParentMenu();
                    String str = (null==currentMenu.getParentMenu()?currentMenu.getName():currentMenu.getMainPageName(m_austinContext));
                    StringBuffer tmpSB = sb;
                    sb = new StringBuffer();
                    sb.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                    sb.append(m_austinContext.getPageURL(currentMenu.getMainPageId()));
                    sb.append("'><b><font color='#111111'>");
                    sb.append(str);
                    sb.append("</font></b></a></td>");
                    sb.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(m_austinContext) + "</td>");
                    sb.append(tmpSB);
                }

                menuSB.append(sb);
                menuSB.append("</tr></table>");

                _writeText(response, out, _block30, _block30Bytes);

                // The bookmark registration script is written only when the page has the add flag
                // or the bookmarkable flag.
                if ((m_austinContext.getPageAddFlag(subMenu)) ||
                    (m_austinContext.getPageBookmarkableFlag(subMenu)))
                {
                    // Link markup for the left frame's recent links list; it is escaped for
                    // JavaScript below because it is placed inside a single-quoted script string.
                    String menu_link = "<a class=popupMenu target=rightframe href=\""+
                    m_austinContext.getPageURL(subMenu)+"\">"+
                    "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+
                    m_austinContext.getPageTitle(subMenu)+"</td></a>";

                    _writeText(response, out, _block31, _block31Bytes);
                    out.print( String.valueOf(m_austinContext.getPageId(subMenu) ));
                    _writeText(response, out, _block32, _block32Bytes);
                    out.print( String.valueOf(subMenu ));
                    _writeText(response, out, _block33, _block33Bytes);
                    out.print( String.valueOf(com.ibm.ccd.common.util.StringUtils.escapeForJS(menu_link) ));
                    _writeText(response, out, _block34, _block34Bytes);
                }

                String currentPathPages = menuSB.toString();

                _writeText(response, out, _block35, _block35Bytes);
                out.print( String.valueOf(currentPathPages ));
                _writeText(response, out, _block36, _block36Bytes);
                // Hidden fields carry this page's numeric id and its page id string into the HTML.
                out.println( "<input type=hidden name=pageId value='"+subMenu+"'>" );
                out.println( "<input type=hidden name=pageStr value='"+m_austinContext.getPageId(subMenu)+"'>" );

                // Closes the header timing section and opens the body section, which ends after
                // the body is written, before the performance script.
                m_austinContext.getPerfLog().end( "Page::Header::" + m_austinContext.getPageURL(subMenu) );
                // begin page body here
                m_austinContext.getPerfLog().begin( "Page::Body::" + m_austinContext.getPageURL(subMenu) );

                // A denied request gets only a warning paragraph in place of the form; validity is
                // then restored so the next page in the session starts from a valid context.
                if (!m_austinContext.isValid())
                {
                    out.println(m_austinContext.getGUIContext().getLook().startParagraph(subMenu, m_austinContext.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
                    out.println(m_austinContext.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS) + "<br>");
                    out.println(m_austinContext.getGUIContext().getLook().endParagraph());

                    // bring user back into valid state, in case it was false
                    m_austinContext.setValid(true);
                }
                else
                {
                    _writeText(response, out, _block37, _block37Bytes);
                    out.print( String.valueOf(com.ibm.ccd.common.util.StringUtils.escapeForJS(m_austinContext.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
                    _writeText(response, out, _block38, _block38Bytes);
                    out.print( String.valueOf(com.ibm.ccd.common.util.StringUtils.escapeForJS(m_austinContext.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
                    _writeText(response, out, _block39, _block39Bytes);
                    // Bidi flag follows the current context locale, which the locale parameter
                    // above may have just overridden.
                    out.print( String.valueOf((LocaleUtils.isBidiRegion( m_austinContext.getLocaleContext().getLocale() ) ? "true" : "false")));
                    _writeText(response, out, _block40, _block40Bytes);
                    // ignore client-side length check for Japan company as its input method needs to
                    // input more chars and then convert them to the final string.
                    out.print( String.valueOf((Const.DEFAULT_LOCALE.equals("ja_JP")? "true" : "false")));
                    _writeText(response, out, _block41, _block41Bytes);

                    _writeText(response, out, _block42, _block42Bytes);
                    out.print( String.valueOf(m_austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_STAGING_AREA_NAME).toString()));
                    _writeText(response, out, _block43, _block43Bytes);

                    // Built from the request before the form so the back link table can be written
                    // after the body.
                    BackLink backLnk=new BackLink(requestWrapper);

                    // The name value lives in a session-scoped string bean under the key "Staging
                    // area name", so it persists across the form's submit steps.
                    StringBean sbName=(StringBean)SessionBeanBasket.getStringBean(m_austinContext, "Staging area name");
                    // Return value is not used.
                    m_austinContext.getSecurityContext().getSelectBeanSecurityObject(ObjectActionInfo.Catalog__view_items);
                    // The staging area name field: a string selection bean over the session bean,
                    // built with a fixed character list and the staging-area-name type.
                    SelectStringBean name = new SelectStringBean(m_austinContext, sbName, "[]{}:\\\\/\"\'#@<>,*|", AvailableBeanTypes.TYPE_STAGING_AREA_NAME);

                    ISelectBean beans[] = { name };
                    // A manager for the single name bean; it reads the request to work out which
                    // step of the form sequence this request is on.
                    SelectBeanManager beanManager = new SelectBeanManager(m_austinContext, requestWrapper, subMenu,
                                                                          " "+m_austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_CREATE_STAGING_AREA).toString(),
                                                                          "", false, beans);

                    _writeText(response, out, _block2, _block2Bytes);
                    _writeText(response, out, _block1, _block1Bytes);
                    // Rendering comes before the create step, so any success or error message
                    // appears below the form.
                    out.print( String.valueOf(beanManager.render(subMenu, m_austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_CREATE_STAGING_AREA).toString(), "")));
                    _writeText(response, out, _block2, _block2Bytes);

                    //=============================================================================================
                    //  Create staging area
                    //=============================================================================================
                    if( beanManager.getSequence() == 2)
                    {
                        String sa_name = name.getElementValue();

                        try
                        {
                            // A staging area object with the entered name, persisted by commit;
                            // any exception from either step is caught and shown as a localized
                            // error with the exception, and the page keeps rendering.
                            StagingArea myStagingArea = new StagingArea( m_austinContext, sa_name);

                            myStagingArea.commit();

                            out.println ( UtilBean.showResult(m_austinContext, (m_austinContext.getMessage(ResourceList.DISTRIBUTION_INFO_STAGING_AREA_CREATED).toString())));
                        } catch (Exception e) {
                            out.println ( UtilBean.showError(m_austinContext, (m_austinContext.getMessage(ResourceList.DISTRIBUTION_ERROR_PROBLEM_CREATING_STAGING_AREA).toString()), e));
                        }
                    }

                    _writeText(response, out, _block44, _block44Bytes);
                    out.print( String.valueOf(backLnk.displayBackTable(m_austinContext)));
                    _writeText(response, out, _block1, _block1Bytes);
                    _writeText(response, out, _block1, _block1Bytes);
                    _writeText(response, out, _block1, _block1Bytes);
                    _writeText(response, out, _block1, _block1Bytes);
                    _writeText(response, out, _block45, _block45Bytes);
                }

                m_austinContext.getPerfLog().end( "Page::Body::" + m_austinContext.getPageURL(subMenu) );

                // Server render time is measured from the creation of _ccd_timer up to here.
                _writeText(response, out, _block46, _block46Bytes);
                // Timing and stats failures are caught and printed so they can't stop the footer
                // from being written.
                try
                {
                    _ccd_timer.stop();
                    out.println( "sPerformance += \"[Server (ms): "+_ccd_timer.getDiff()+"]\";" );
                    AustinPerformance.update( subMenu, _ccd_timer.getDiff() );
                }
                catch( Throwable e )
                {
                    e.printStackTrace();
                }

                _writeText(response, out, _block47, _block47Bytes);
                out.println( m_austinContext.getGUIContext().getLook().displayBottomRow(subMenu) );
                _writeText(response, out, _block48, _block48Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block1, _block1Bytes);
                _writeText(response, out, _block2, _block2Bytes);
                _writeText(response, out, _block1, _block1Bytes);
            }
            catch (Throwable pageError)
            {
                // Reads the user's locale setting, or an empty string, so the static error page
                // opens in the user's language.
                String localeSetting = StringUtils.checkString(m_austinContext.getSecurityContext()
                        .getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                // by default redirect the whole window to the static error page
                String errorOutput = "<script language=\"JavaScript\">\ntop.document.location.href = \""
                        + Tools.getURL(m_austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale="
                        + localeSetting + "\"\n" + "</script>\n";
                try
                {
                    boolean showErrorOnScreen = false;

                    // if the exception is not an Austin exception, log it
                    if (!(pageError instanceof AustinException))
                    {
                        Logger.getLogger( "jsp.footer" ).error("Not an AustinException", pageError);
                    }

                    // show the stack trace only when enabled and for Austin users
                    if ("true".equals(Configuration.getValue("exception_visible", "")))
                    {
                        if ( m_austinContext.isAustin() )
                            showErrorOnScreen = true;
                    }

                    if (showErrorOnScreen)
                    {
                        // Collects the stack trace as text for UtilBean.showError; the 1000 is
                        // only the starting capacity, and the buffer grows as needed.
                        CharArrayWriter cw = new CharArrayWriter(1000);
                        PrintWriter pw = new PrintWriter(cw);
                        pageError.printStackTrace(pw);

                        errorOutput = UtilBean.showError( m_austinContext, cw.toString());

                        pw.close();
                    }
                }
                catch (Throwable ignored)
                {
                }
                finally
                {
                    out.println( errorOutput );
                }
            }
            finally
            {
                try
                {
                    // DB context is cleaned up first, so the perf log dump below runs in its own
                    // transaction, which is committed on success and rolled back on failure.
                    m_austinContext.getDBContext().cleanUp();

                    // no more measures into log
                    m_austinContext.getPerfLog().end( "Page::" + m_austinContext.getPageURL(subMenu) );

                    // start DB transaction
                    m_austinContext.getDBContext().useTransaction();

                    // dump the performance log
                    int profileId = m_austinContext.getPerfLog().dump();
                    try
                    {
                        // show the profile link if requested
                        if ((null!=m_austinContext.getSessionContext().getFromSession("PERF_POPUP")) && popup_flag != 0)
                        {
                            // calc URL to load and display info
                            String graphURL = Tools.getURL( m_austinContext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;

                            String hs = UtilBean.getSubmitButtonJS( m_austinContext, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + graphURL + "'); return false;\"", false, null);

                            out.println( UtilBean.showResult( m_austinContext, "Profile info for "+profileId+" ready at "+hs) );
                        }
                    }
                    catch (Throwable localException)
                    {
                        Logger.getLogger( "jsp.footer" ).error("Could not display popup", localException);
                    }

                    m_austinContext.getDBContext().commit();
                }
                catch (Throwable e)
                {
                    // Any failure in the closing phase rolls back the transaction and is logged;
                    // the response is not changed.
                    m_austinContext.getDBContext().rollback();
                    e.printStackTrace();

                    Logger.getLogger( "jsp.footer" ).error("Performance: rollback", e);
                }
                finally
                {
                    // Runs after both commit and rollback, so the DB context is cleaned up
                    // whichever path was taken.
                    m_austinContext.getDBContext().cleanUp();
                }

                FuzaoThread.unregisterThread();
            }

            // forward if a JSP forward was set
            if ((null != m_austinContext) &&
                (null != m_austinContext.getGUIContext()) &&
                m_austinContext.getGUIContext().isJSPForwardSet())
            {
                String qs = "";
                HashMap hm = m_austinContext.getGUIContext().getJSPForwardParams();

                // Parameters become a query string with "?" before the first pair and "&" before
                // the rest, unencoded and in HashMap iteration order; {a=1, b=2} gives "?a=1&b=2"
                // or "?b=2&a=1".
                if (null!=hm && hm.size() > 0)
                {
                    StringBuffer sb=new StringBuffer("");

                    Set jspForwardParms = hm.entrySet();
                    int paramNum = 0;
                    Iterator ite2 = jspForwardParms.iterator();
                    while(ite2.hasNext())
                    {
                        Map.Entry mapEntry = (Map.Entry)ite2.next();
                        String key = (String)mapEntry.getKey();
                        String value = (String)mapEntry.getValue();
                        if (paramNum==0)
                            sb.append("?" + key + "=" + value + "");
                        else
                            sb.append("&" + key + "=" + value + "");
                        paramNum++;
                    }

                    qs = sb.toString();
                }

                // The query string's UTF-8 bytes are read back as ISO-8859-1, one character per
                // byte, so "é" becomes two characters and the forwarded request sees the UTF-8
                // bytes again once the container encodes the URL as ISO-8859-1.
                String reqURL = (String)m_austinContext.getGUIContext().getJSPForwardURL()+new String(qs.toString().getBytes("UTF-8"),"ISO8859-1");

                // Clearing the stored URL keeps the next request from forwarding again.
                m_austinContext.getGUIContext().setJSPForwardURL(null);

                // Buffered page output is discarded so only the forward target's output reaches
                // the client, and the return skips the trailing blocks.
                out.clear();
                pageContext.forward(reqURL);
                return;
            }

            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
            _writeText(response, out, _block1, _block1Bytes);
        } catch (Throwable t) {
            // SkipPageException is a normal way to stop a page and is ignored; any other error
            // pops nested body writers back to the original writer, releases tags and passes the
            // error to the page context's handler.
            if (!(t instanceof SkipPageException)) {
                while ((out != null) && (out != _originalOut)) out = pageContext.popBody();
                _releaseTags(__jsptag);
                pageContext.handlePageException(t);
            }
        }
    }

}
