/*
 * Renders a read-only page showing one user's profile inside the shared page frame of header
 * scripts, breadcrumb and footer. The profile fields are name, user name, title, email, address,
 * phone and fax, plus the LDAP entry DN and server URL when the user's LDAP flag is "Y".
 * _jspService fetches or creates the session-scoped AustinContext and forwards to the login page
 * when its security context is invalid. It then checks view access for the page identified by
 * subMenu and writes the head, the session-timeout scripts, the breadcrumb, and either the profile
 * table or a no-privilege warning. A finally block closes the performance log, commits or rolls
 * back the context's database work and unregisters the thread, after which any forward URL queued
 * on the GUI context is followed. Fixed markup lives in paired string and Latin-1 byte constants
 * that writeText emits as raw bytes while the response charset stays Latin-1 compatible.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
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
import com.ibm.ccd.common.security.interfaces.IUserData;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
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
import java.util.StringTokenizer;

import javax.servlet.ServletContext;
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
 * Page servlet whose static fields are shared by every request; implementing StaleIndicator lets
 * the container ask, through _isStale, whether the page or its included fragments have changed.
 */
public final class __user_brief_view extends JspBase implements StaleIndicator {
    /**
     * Starts true and is cleared only by latin1Bytes when ISO-8859-1 encoding fails during class
     * initialization; once false, writeText prints strings for every request and never touches the
     * byte arrays.
     */
    private static boolean encodedBytesOk = true;

    /**
     * Charset the byte constants were encoded in; hasEncodingChanged compares the response charset
     * against it to decide whether those bytes can be written directly.
     */
    private static final String originalEncoding = "ISO-8859-1";

    /**
     * HTML comment written first in every response, before any session or login check, so it is
     * also in the buffer that the login redirect clears.
     */
    private static final String htmlBlock0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n- {COPYRIGHT-END} -->\n\n";

    /**
     * Each htmlBlockN string has a matching htmlBlockNBytes array encoded once at class load;
     * writeText receives both and picks one per call.
     */
    private static final byte[] htmlBlock0Bytes = latin1Bytes(htmlBlock0);

    private static final String htmlBlock1 = "\n";

    private static final byte[] htmlBlock1Bytes = latin1Bytes(htmlBlock1);

    private static final String htmlBlock2 = "\r\n";

    private static final byte[] htmlBlock2Bytes = latin1Bytes(htmlBlock2);

    private static final String htmlBlock3 = "\r\n\n";

    private static final byte[] htmlBlock3Bytes = latin1Bytes(htmlBlock3);

    private static final String htmlBlock4 = "\n\n";

    private static final byte[] htmlBlock4Bytes = latin1Bytes(htmlBlock4);

    private static final String htmlBlock5 = "\n\n\n";

    private static final byte[] htmlBlock5Bytes = latin1Bytes(htmlBlock5);

    private static final String htmlBlock6 = "\n<html ";

    private static final byte[] htmlBlock6Bytes = latin1Bytes(htmlBlock6);

    /**
     * Written right after the "<html " of block 6 or block 14 only for bidi-region locales, so
     * that right-to-left pages get dir="RTL" on the html tag.
     */
    private static final String htmlBlock7 = " dir=\"RTL\" ";

    private static final byte[] htmlBlock7Bytes = latin1Bytes(htmlBlock7);

    private static final String htmlBlock8 = ">\n";

    private static final byte[] htmlBlock8Bytes = latin1Bytes(htmlBlock8);

    private static final String htmlBlock9 = "<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft.\n-->\n";

    private static final byte[] htmlBlock9Bytes = latin1Bytes(htmlBlock9);

    private static final String htmlBlock10 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";

    private static final byte[] htmlBlock10Bytes = latin1Bytes(htmlBlock10);

    private static final String htmlBlock11 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";

    private static final byte[] htmlBlock11Bytes = latin1Bytes(htmlBlock11);

    /**
     * Block 12 ends inside an open td tag and block 13 continues it, so the GB18030 style
     * attribute printed between them lands on the popup's table cell.
     */
    private static final String htmlBlock12 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";

    private static final byte[] htmlBlock12Bytes = latin1Bytes(htmlBlock12);

    private static final String htmlBlock13 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";

    private static final byte[] htmlBlock13Bytes = latin1Bytes(htmlBlock13);

    private static final String htmlBlock14 = "\n\n<html ";

    private static final byte[] htmlBlock14Bytes = latin1Bytes(htmlBlock14);

    private static final String htmlBlock15 = ">\n<head>\n<title>";

    private static final byte[] htmlBlock15Bytes = latin1Bytes(htmlBlock15);

    private static final String htmlBlock16 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";

    private static final byte[] htmlBlock16Bytes = latin1Bytes(htmlBlock16);

    private static final String htmlBlock17 = "\">\n\n";

    private static final byte[] htmlBlock17Bytes = latin1Bytes(htmlBlock17);

    private static final String htmlBlock18 = "\n<script src=\"/js/tools.js\"></script>\n\n";

    private static final byte[] htmlBlock18Bytes = latin1Bytes(htmlBlock18);

    private static final String htmlBlock19 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";

    private static final byte[] htmlBlock19Bytes = latin1Bytes(htmlBlock19);

    /**
     * Blocks 20 to 30 form the session-timeout script; each gap between two blocks receives either
     * the warning delay in milliseconds or the localized timeout message, printed by the calls
     * that follow writeText for block 20.
     */
    private static final String htmlBlock20 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

    private static final byte[] htmlBlock20Bytes = latin1Bytes(htmlBlock20);

    private static final String htmlBlock21 = ")\n        {\n            if (window.confirm(\"";

    private static final byte[] htmlBlock21Bytes = latin1Bytes(htmlBlock21);

    private static final String htmlBlock22 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";

    private static final byte[] htmlBlock22Bytes = latin1Bytes(htmlBlock22);

    private static final String htmlBlock23 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";

    private static final byte[] htmlBlock23Bytes = latin1Bytes(htmlBlock23);

    private static final String htmlBlock24 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

    private static final byte[] htmlBlock24Bytes = latin1Bytes(htmlBlock24);

    /**
     * Popup variant of the timeout warning: the localized message printed after this block ends up
     * inside a confirm call that is written into a newly opened window.
     */
    private static final String htmlBlock25 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";

    private static final byte[] htmlBlock25Bytes = latin1Bytes(htmlBlock25);

    private static final String htmlBlock26 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";

    private static final byte[] htmlBlock26Bytes = latin1Bytes(htmlBlock26);

    private static final String htmlBlock27 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";

    private static final byte[] htmlBlock27Bytes = latin1Bytes(htmlBlock27);

    private static final String htmlBlock28 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";

    private static final byte[] htmlBlock28Bytes = latin1Bytes(htmlBlock28);

    private static final String htmlBlock29 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";

    private static final byte[] htmlBlock29Bytes = latin1Bytes(htmlBlock29);

    private static final String htmlBlock30 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";

    private static final byte[] htmlBlock30Bytes = latin1Bytes(htmlBlock30);

    private static final String htmlBlock31 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";

    private static final byte[] htmlBlock31Bytes = latin1Bytes(htmlBlock31);

    /**
     * Declares empty bookmark variables that blocks 33 to 36 fill in only for addable or
     * bookmarkable pages, so the variables exist on every page either way.
     */
    private static final String htmlBlock32 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";

    private static final byte[] htmlBlock32Bytes = latin1Bytes(htmlBlock32);

    /**
     * Blocks 33 to 36 are interleaved with the page id string, the numeric subMenu and the
     * JavaScript-escaped bookmark link, producing an addLink call on the left frame's last-visited
     * module.
     */
    private static final String htmlBlock33 = "\n   page_bookmark_mylinks_submenu_id = '";

    private static final byte[] htmlBlock33Bytes = latin1Bytes(htmlBlock33);

    private static final String htmlBlock34 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";

    private static final byte[] htmlBlock34Bytes = latin1Bytes(htmlBlock34);

    private static final String htmlBlock35 = "', '";

    private static final byte[] htmlBlock35Bytes = latin1Bytes(htmlBlock35);

    private static final String htmlBlock36 = "');\n           }\n        }\n    }\n";

    private static final byte[] htmlBlock36Bytes = latin1Bytes(htmlBlock36);

    /**
     * The breadcrumb table printed after this block goes inside a double-quoted JavaScript string;
     * the breadcrumb markup uses single-quoted attributes, so it can sit inside that literal.
     */
    private static final String htmlBlock37 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";

    private static final byte[] htmlBlock37Bytes = latin1Bytes(htmlBlock37);

    private static final String htmlBlock38 = "\";\n    }\n}\n\n</script>\n\n";

    private static final byte[] htmlBlock38Bytes = latin1Bytes(htmlBlock38);

    /**
     * Blocks 39 to 43 receive two JavaScript-escaped messages and the literals true or false for
     * isBidiUser and ignoreLengthCheck; they are written only on the valid-page branch.
     */
    private static final String htmlBlock39 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";

    private static final byte[] htmlBlock39Bytes = latin1Bytes(htmlBlock39);

    private static final String htmlBlock40 = "\";\n  this.ITEM_MODIFIED_JS = \"";

    private static final byte[] htmlBlock40Bytes = latin1Bytes(htmlBlock40);

    private static final String htmlBlock41 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";

    private static final byte[] htmlBlock41Bytes = latin1Bytes(htmlBlock41);

    private static final String htmlBlock42 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";

    private static final byte[] htmlBlock42Bytes = latin1Bytes(htmlBlock42);

    private static final String htmlBlock43 = ";\n\n</script>\n";

    private static final byte[] htmlBlock43Bytes = latin1Bytes(htmlBlock43);

    private static final String htmlBlock44 = "\n\n<p>\n\n\n\n";

    private static final byte[] htmlBlock44Bytes = latin1Bytes(htmlBlock44);

    private static final String htmlBlock45 = "\n\n\n<!-- start footer -->\n\n";

    private static final byte[] htmlBlock45Bytes = latin1Bytes(htmlBlock45);

    /**
     * Opens the footer timing script; the server-time line printed after t.stop() is appended to
     * sPerformance before block 47 closes the script.
     */
    private static final String htmlBlock46 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";

    private static final byte[] htmlBlock46Bytes = latin1Bytes(htmlBlock46);

    private static final String htmlBlock47 = "\n// alert(sPerformance);\n</script>\n\n";

    private static final byte[] htmlBlock47Bytes = latin1Bytes(htmlBlock47);

    private static final String htmlBlock48 = "\n\n</body>\n</html>\n";

    private static final byte[] htmlBlock48Bytes = latin1Bytes(htmlBlock48);

    /**
     * Page identifier behind every context lookup here: page URL, page id, menu, title, access
     * check, activity log entry and performance keys.
     */
    static int subMenu = ResourceList.PAGE_OBJ_USER_BRIEF_VIEW;

    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/user_brief_view.jsp#1 $";

    static final String cvsTagName = "$Name:  $";

    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up its parent chain, calling release() on classic Tag instances and
     * only climbing past SimpleTag instances; it ends when a null parent is reached.
     */
    private static void releaseTags(JspTag tag) {

        JspTag parent;
        while(tag != null) {
          if (tag instanceof Tag) {
            Tag t = (Tag) tag;
            parent = t.getParent();
            // A failing release is ignored so that the remaining ancestors are still visited.
            try { t.release(); } catch (Exception e) { };
            tag = parent;
          }
          else {
            SimpleTag t = (SimpleTag) tag;
            parent = t.getParent();
            tag = parent;
          }
        }
    }

    /**
     * The cast assumes the container's servlet context implements StaleChecker; the actual check
     * is delegated to the static method so it can run without an instance.
     */
    public boolean _isStale() {
        ServletContext context = getServletConfig().getServletContext();
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)context);
    }

    /**
     * Asks the checker about the page itself and five included fragments, each with fixed
     * comparison values; the first one reported stale short-circuits to true, and false means none
     * changed.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/administration/user_brief_view.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles")) {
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
     * When the bytes were encoded successfully and the response charset is still Latin-1
     * compatible, the pre-encoded bytes go straight to the ByteWriter; otherwise the string is
     * printed so the writer encodes it for the current charset. The cast assumes the container's
     * JspWriter is a ByteWriter.
     */
    private static void writeText(ServletResponse response, JspWriter out, String s, byte[] b)
        throws IOException {

        // Body calls sometimes pass a literal "\n" or "\n\n" with the htmlBlock1 or htmlBlock4
        // bytes; the string and the bytes still match, so both paths emit the same text.
        if (encodedBytesOk && ! hasEncodingChanged(response))
            ((ByteWriter) out).write(b,s);
        else
            out.print(s);
    }


    /**
     * Returns false for ISO-8859-1, ISO8859_1, Cp1252 and ASCII, and true for anything else; for
     * example "UTF-8" gives true. A null charset matches none of the comparisons and also gives
     * true, which sends writeText down the string path.
     */
    private static boolean hasEncodingChanged(ServletResponse response) {

        String defaultEncoding = response.getCharacterEncoding();

        if (originalEncoding.equals(defaultEncoding) ||
            "Cp1252".equals(defaultEncoding) ||
            "ISO8859_1".equals(defaultEncoding) ||
            "ASCII".equals(defaultEncoding))
            return false;
        else if ("ISO-8859-1".equals(defaultEncoding))
            return false;
        else
            return true;
    }

    /**
     * Runs from the static field initializers; on failure it clears encodedBytesOk and returns
     * null, and because writeText checks that flag first, a null array is never handed to the
     * ByteWriter.
     */
    private static byte[] latin1Bytes(String s) {

        try {
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Replaces the five HTML-significant characters with entities; for example, Tom's <b> becomes
     * Tom&#39;s &lt;b&gt;. A null input gives null back. The extra 16 chars of capacity leave room
     * for a few entities before the builder has to grow.
     */
    private static String escapeHtml(String s) {
        if (s == null)
            return null;
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Handles every request for the page; all output goes through one buffered JspWriter, which is
     * why the later out.clear() calls and forwards can still discard what was written.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        ServletContext application = getServletConfig().getServletContext();
        PageContext pageContext = null;
        HttpSession session = null;
        javax.servlet.jsp.JspWriter _originalJspWriter = null;
        Object page = this;
        javax.servlet.jsp.JspWriter out = null;
        JspTag _parentTag = null;

        // Creates the page context with a session, an 8192-character buffer and autoflush; the
        // login redirect and the queued forward both depend on nothing having been flushed yet,
        // since a committed response can no longer be cleared or forwarded.
        pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Fixes the charset to ISO-8859-1, matching the encoding of the byte constants, so
        // hasEncodingChanged normally returns false and the byte path is used.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        _originalJspWriter = pageContext.getOut();
        out = _originalJspWriter;
        // Passing true creates a session when none exists, so the synchronized block below always
        // has a session object to lock on.
        session = request.getSession(true);

        try {
            writeText(response, out, htmlBlock0,htmlBlock0Bytes);
            writeText(response, out, htmlBlock1,htmlBlock1Bytes);
            writeText(response, out, htmlBlock1,htmlBlock1Bytes);
            writeText(response, out, htmlBlock1,htmlBlock1Bytes);
            writeText(response, out, htmlBlock1,htmlBlock1Bytes);
            writeText(response, out, htmlBlock1,htmlBlock1Bytes);
            writeText(response, out, htmlBlock1,htmlBlock1Bytes);
            writeText(response, out, htmlBlock2,htmlBlock2Bytes);
            writeText(response, out, htmlBlock3,htmlBlock3Bytes);
            writeText(response, out, htmlBlock4,htmlBlock4Bytes);
            writeText(response, out, htmlBlock4,htmlBlock4Bytes);
            writeText(response, out, htmlBlock1,htmlBlock1Bytes);
            writeText(response, out, htmlBlock4,htmlBlock4Bytes);
            writeText(response, out, htmlBlock1,htmlBlock1Bytes);
            writeText(response, out, htmlBlock1,htmlBlock1Bytes);
            writeText(response, out, htmlBlock1,htmlBlock1Bytes);
            writeText(response, out, htmlBlock1,htmlBlock1Bytes);
            writeText(response, out, htmlBlock1,htmlBlock1Bytes);
            writeText(response, out, htmlBlock1,htmlBlock1Bytes);
            writeText(response, out, htmlBlock1,htmlBlock1Bytes);
            writeText(response, out, htmlBlock1,htmlBlock1Bytes);
            writeText(response, out, htmlBlock4,htmlBlock4Bytes);
  // Headers can still be set after the text above because that text is only buffered and not yet
  // committed.
  HTTPUtils.setHttpServletResponseHeadersForHTML(response); 
            writeText(response, out, htmlBlock4,htmlBlock4Bytes);
            writeText(response, out, htmlBlock5,htmlBlock5Bytes);
AustinContext ctx =null;
// Locking the session ensures that two concurrent requests from one session cannot each create an
// AustinContext and overwrite each other's session attribute.
synchronized(session) { 
              ctx = (AustinContext)pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
              if(ctx == null) { 
                  ctx = new AustinContext();
                  pageContext.setAttribute("ctx",ctx,PageContext.SESSION_SCOPE);
                }
            }

            writeText(response, out, htmlBlock6,htmlBlock6Bytes);

if(LocaleUtils.isBidiRegion((Locale)(ctx.getLocaleContext().getLocale()))) { 
            writeText(response, out, htmlBlock7,htmlBlock7Bytes);
} 

            writeText(response, out, htmlBlock8,htmlBlock8Bytes);

// All later parameter, URI and charset reads go through this wrapper rather than the raw request.
HttpServletRequest request2 = new FuzaoRequest(request);
boolean showPerfPopup = true;

// Re-initialize the user context only if 'trigo_login' was specified.
String trigoLogin;
// The assignment inside the test keeps trigoLogin for the redirect decision below; a non-null
// result makes the context re-initialize itself from the request before the validity check.
if (null != (trigoLogin = StringUtils.checkString(request2.getParameter("trigo_login"), null)))
{
    ctx.initializeContextFromRequest(request2);
}

// Without a valid security context the page is not rendered; the request is forwarded to the login
// page instead.
if (!ctx.getSecurityContext().isValid())
{
    String jspForwardURL = null;
    // The current URI and query are kept as the return address only for the secure-invoker page or
    // when a login parameter was sent; in every other case null is passed to the GUI context.
    if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin)
    {
        jspForwardURL = request2.getRequestURI() + "?" + request2.getQueryString();
    }

    ctx.getGUIContext().setJSPForwardURL(jspForwardURL);
    writeText(response, out, "\n",htmlBlock1Bytes);
    out.clear();
    String targetUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
    // With an empty parameter array the plain forward is taken; makeURI would only be used with
    // parameters, encoded in the request's charset or in ISO-8859-1 when none is set.
    String[][] params = new String[0][];

    String encoding = request2.getCharacterEncoding();
    if (encoding == null)
        encoding = "ISO-8859-1";

    if (params.length == 0)
        pageContext.forward(targetUrl);
    else
        pageContext.forward(HttpParsing.makeURI(targetUrl, params, encoding));
    // Returning here also skips the try/finally below, which is correct because the thread
    // registration and performance log it cleans up have not been started.
    return;
}
    try
    {
    // Registration pairs with FuzaoThread.unregisterThread() at the end of the finally block,
    // which runs whether the page body succeeds or throws.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
    // The log is reset and the outer "Page::" segment opened here; the finally block closes it,
    // and the Header and Body segments are nested inside it.
    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

    // The view action is looked up by name as the page id plus "__view"; for example, a page id of
    // "USER_BRIEF" gives "USER_BRIEF__view".
    int pageAction = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
    boolean hasAccess = ctx.getSecurityContext().hasAccess(pageAction);
    // Actions named PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or SERVER__view,
    // grant access regardless of what the security context reports.
    if (ObjectActionInfo.getObjectActionName(pageAction).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
        || ObjectActionInfo.getObjectActionName(pageAction).endsWith("PANE__view")
        || ObjectActionInfo.getObjectActionName(pageAction).endsWith("SERVER__view")) {
        hasAccess = true;
    }

    boolean isSpecialPage = subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE
        || subMenu == ResourceList.PAGE_OBJ_SIGN_OUT;

    // A page counts as invalid only when it is not a special page, access was refused, and subMenu
    // is none of the exempt page objects listed here.
    boolean invalid = !isSpecialPage && !hasAccess
        && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
        && subMenu != ResourceList.PAGE_OBJ_RENDERER
        && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
        && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;

    // True when the page carries the Austin-only flag and the current context is not Austin.
    boolean ausgate = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

    if ((invalid || ausgate))
    {
        // Page ids that begin with "HELP_" give indexOf 0 and are never marked invalid; for
        // example, "HELP_INDEX" stays valid even without access. An invalid context makes the body
        // print the privilege warning instead of the profile.
        if (ctx.getPageId(subMenu).indexOf("HELP_") != 0)
        {
            ctx.setValid(false);
        }
    }

    ctx.getGUIContext().setCurrentSubMenu(subMenu);
    // Captured before the header is built; the activity log below uses it as the company when the
    // context is Austin.
    int invokeCompanyId = ctx.getCompanyId();

            writeText(response, out, "\n\n",htmlBlock4Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, htmlBlock9,htmlBlock9Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, htmlBlock10,htmlBlock10Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
    //
    // if the global config option 'GB18030_enabled' is on,
    // the font style should be added into all popup windows
    //
    String style="";
    // When GB18030 support is switched on in the configuration, the style attribute printed
    // between blocks 12 and 13 adds that font to the popup cell; otherwise an empty string is
    // printed.
    if(Configuration.getValue("GB18030_enabled", "off").equals("on"))
        style="style=\"font-family:\u5b8b\u4f53-18030\"";

            writeText(response, out, htmlBlock11,htmlBlock11Bytes);
            writeText(response, out, htmlBlock12,htmlBlock12Bytes);
            out.print( String.valueOf(style) );
            writeText(response, out, htmlBlock13,htmlBlock13Bytes);

    // Created before the header work; t.stop() and t.getDiff() in the footer give the server time
    // printed into the client timing script and passed to AustinPerformance.
    AustinTimer t = new AustinTimer();

    String ccdlocale = request2.getParameter("locale");
    String language = "";
    String country = "";
    String variant = "";

    // An empty value or the literal text "null" leaves the session locale unchanged.
    if (null != ccdlocale && !ccdlocale.equals("") && !ccdlocale.equals("null"))
    {
        // Splits on "_" into language, country and variant, with missing parts left as ""; for
        // example "fr_CA" gives fr, CA and "". StringTokenizer skips empty tokens, so "en__X"
        // yields country X rather than variant X.
        StringTokenizer tokens = new StringTokenizer(ccdlocale, "_");
        if (tokens.hasMoreTokens())
        {
            language = tokens.nextToken();
            if (tokens.hasMoreTokens())
            {
                country = tokens.nextToken();
                if (tokens.hasMoreTokens())
                {
                    variant = tokens.nextToken();
                }
            }
        }
        Locale locale = new Locale(language, country, variant);
        ctx.getLocaleContext().setLocale(locale);
    }

    // Bit 0 of the log flag enables activity logging; for example, a flag of 3 masks to 1 and
    // logs, while a flag of 2 masks to 0 and does not.
    if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
    {
        int userId = ctx.getSecurityContext().getUserId();
        int companyId = 0;

        // An Austin context records the company captured at invocation; any other user is logged
        // under their own company from the security context.
        if (ctx.isAustin())
        {
            companyId = invokeCompanyId;
        }
        else
        {
            companyId = ctx.getSecurityContext().getCompanyId();
        }
        GenSecLogUseractivityTable.insert(
                                    ctx, new GenSecLogUseractivity(userId, companyId, subMenu, new Date()));
    }
    ctx.getLocalContext().setPage(subMenu);

    // Build the GUIContext next IF user is valid
    ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

    // Rebuilding the look must happen before the header, because getLook() supplies the stylesheet
    // printed below and the paragraph and table styling used in the body.
    if (null != request2.getParameter("display_look"))
    {
        ctx.getGUIContext().buildLook(request2.getParameter("display_look"));
    }

            writeText(response, out, htmlBlock14,htmlBlock14Bytes);
if(LocaleUtils.isBidiRegion((Locale)(ctx.getLocaleContext().getLocale()))) { 
            writeText(response, out, htmlBlock7,htmlBlock7Bytes);
} 

            writeText(response, out, htmlBlock15,htmlBlock15Bytes);
            out.print( String.valueOf(Tools.displayTitle(ctx, subMenu)) );
            writeText(response, out, htmlBlock16,htmlBlock16Bytes);
            out.print( String.valueOf(Const.CHARSET_VALUE) );
            writeText(response, out, htmlBlock17,htmlBlock17Bytes);
            out.print( String.valueOf(UtilBean.getHeadFont()) );
            writeText(response, out, htmlBlock18,htmlBlock18Bytes);
            writeText(response, out, htmlBlock19,htmlBlock19Bytes);
            writeText(response, out, htmlBlock4,htmlBlock4Bytes);
            out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()) );
            writeText(response, out, htmlBlock4,htmlBlock4Bytes);
            out.print( String.valueOf(UtilBean.getAppFont(ctx)) );
            writeText(response, out, htmlBlock4,htmlBlock4Bytes);
// max_inactive_interval is in seconds and defaults to 1800 when the configured value is not a
// valid int; the warning period is one sixth of it, using integer division.
int max_inactive_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800); // default is 30 mins
int warn_period = (int)(max_inactive_interval/6);
            writeText(response, out, htmlBlock20,htmlBlock20Bytes);
            out.print( String.valueOf((max_inactive_interval - warn_period)*1000) );
            writeText(response, out, htmlBlock21,htmlBlock21Bytes);
            // The same localized timeout message is printed into both the in-page confirm and the
            // popup variant of the script.
            out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {""+(warn_period/60)})) );
            writeText(response, out, htmlBlock22,htmlBlock22Bytes);
            out.print( String.valueOf((max_inactive_interval - warn_period)*1000) );
            writeText(response, out, htmlBlock23,htmlBlock23Bytes);
            out.print( String.valueOf((max_inactive_interval - warn_period)*1000) );
            writeText(response, out, htmlBlock24,htmlBlock24Bytes);
            out.print( String.valueOf((max_inactive_interval - warn_period)*1000) );
            writeText(response, out, htmlBlock25,htmlBlock25Bytes);
            out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {""+(warn_period/60)})) );
            writeText(response, out, htmlBlock26,htmlBlock26Bytes);
            out.print( String.valueOf((max_inactive_interval - warn_period)*1000) );
            writeText(response, out, htmlBlock27,htmlBlock27Bytes);
            out.print( String.valueOf((max_inactive_interval - warn_period)*1000) );
            writeText(response, out, htmlBlock28,htmlBlock28Bytes);
            out.print( String.valueOf((max_inactive_interval - warn_period)*1000) );
            writeText(response, out, htmlBlock29,htmlBlock29Bytes);
            out.print( String.valueOf((max_inactive_interval - warn_period)*1000) );
            writeText(response, out, htmlBlock30,htmlBlock30Bytes);
            out.print( String.valueOf(UtilBean.getToolbarPos(ctx)) );
            writeText(response, out, htmlBlock31,htmlBlock31Bytes);

  // strTable wraps the breadcrumb row; path_of_active_page holds the cells and is rebuilt as each
  // ancestor menu is prepended.
  StringBuffer strTable = new StringBuffer();
  StringBuffer path_of_active_page = new StringBuffer();

  // add breadcrumbs
  TopMenu2 currentmenu = ctx.getMenu(subMenu);

  // The color scheme is taken from the current page's menu before the loop reassigns currentmenu,
  // so every separator image comes from that one scheme.
  IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(currentmenu.getColorSchemeName());

  strTable.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
  // The current page's name is the last cell, unlinked and stretched to 100% width.
  path_of_active_page.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
  path_of_active_page.append("<b><font color='#111111'>");
  path_of_active_page.append(currentmenu.getMainPageName(ctx));
  path_of_active_page.append("</font></b></td>");

  // Each pass prepends one ancestor link and a separator. For menus A > B > C viewed from C, the
  // cells go [C], then [B, sep, C], then [A, sep, B, sep, C], giving root-first order.
  while (currentmenu.getParentMenu() != null)
  {
    currentmenu = currentmenu.getParentMenu();
    // The top-level menu, which has no parent, is labelled with getName(); every other ancestor
    // uses its main page name.
    String title = null == currentmenu.getParentMenu()?currentmenu.getName():currentmenu.getMainPageName(ctx);
    // Rebuilding into a new buffer and appending the old one after the new link is how the link
    // gets prepended to the existing cells.
    StringBuffer tempBuf = path_of_active_page;
    path_of_active_page = new StringBuffer();
    path_of_active_page.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='")
                        .append(ctx.getPageURL(currentmenu.getMainPageId()))
                        .append("'><b><font color='#111111'>")
                        .append(title).append("</font></b></a></td>");

    path_of_active_page.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
    path_of_active_page.append(tempBuf);
  }
  strTable.append(path_of_active_page);
  strTable.append("</tr></table>");

            writeText(response, out, htmlBlock32,htmlBlock32Bytes);
// The bookmark link is escaped for JavaScript because it is printed inside a single-quoted
// argument of addLink.
if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
{
    String page_bookmark_link = "<a class=popupMenu target=rightframe href=\""
        + ctx.getPageURL(subMenu) + "\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" "
        + "onMouseOut=this.style.backgroundColor=\"\">"
        + ctx.getPageTitle(subMenu) + "</td></a>";
            writeText(response, out, htmlBlock33,htmlBlock33Bytes);
            out.print( String.valueOf(ctx.getPageId(subMenu)) );
            writeText(response, out, htmlBlock34,htmlBlock34Bytes);
            out.print( String.valueOf(subMenu) );
            writeText(response, out, htmlBlock35,htmlBlock35Bytes);
            out.print( String.valueOf(StringUtils.escapeForJS(page_bookmark_link)) );
            writeText(response, out, htmlBlock36,htmlBlock36Bytes);
}

            writeText(response, out, htmlBlock37,htmlBlock37Bytes);
            out.print( String.valueOf(strTable.toString()) );
            writeText(response, out, htmlBlock38,htmlBlock38Bytes);

// Hidden inputs carry both the numeric page id and its string id into the page markup.
out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));


        
          // The invalid flag set during the access check selects the warning here; setting the
          // context valid again afterwards keeps the flag from carrying over to the next request
          // in the same session.
          if (!ctx.isValid())
          {
              out.println(ctx.getGUIContext().getLook().startParagraph(
                  subMenu,
                  ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),
                  -1));
              out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() +
                  "<br>");
              out.println(ctx.getGUIContext().getLook().endParagraph());
              ctx.setValid(true);
          }
          else
          {
            
            
            writeText(response, out, htmlBlock39,htmlBlock39Bytes);
            out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())) );
            writeText(response, out, htmlBlock40,htmlBlock40Bytes);
            out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())) );
            writeText(response, out, htmlBlock41,htmlBlock41Bytes);
            out.print( String.valueOf(LocaleUtils.isBidiRegion((Locale)(ctx.getLocaleContext().getLocale())) ? "true" : "false") );
            writeText(response, out, htmlBlock42,htmlBlock42Bytes);
            // ignoreLengthCheck is true only when the default locale is exactly "ja_JP".
            out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false") );
            writeText(response, out, htmlBlock43,htmlBlock43Bytes);

            writeText(response, out, htmlBlock5,htmlBlock5Bytes);
            // display_prompt, display_field and display_value are parallel arrays: index i of each
            // describes the same row, so a new field must be added at the same position in all
            // three and in the getter assignments below.
            String display_prompt[] =
        {
            ctx.getMessage(ResourceList.GENERAL_INFO_LAST_NAME).toString(),
            ctx.getMessage(ResourceList.GENERAL_INFO_FIRST_NAME).toString(),
            ctx.getMessage(ResourceList.GENERAL_INFO_USER_NAME).toString(),
            ctx.getMessage(ResourceList.GENERAL_INFO_TITLE).toString(),
            ctx.getMessage(ResourceList.GENERAL_INFO_EMAIL).toString(),
            ctx.getMessage(ResourceList.GENERAL_INFO_ADDRESS).toString(),
            ctx.getMessage(ResourceList.GENERAL_INFO_PHONE).toString(),
            ctx.getMessage(ResourceList.GENERAL_INFO_FAX).toString(),
            ctx.getMessage(ResourceList.GENERAL_INFO_ENTRY_DN).toString(),
            ctx.getMessage(ResourceList.GENERAL_INFO_LDAP_URL).toString()
        };

            String display_field[] =
        {
            "last_name",
            "first_name",
            "user_name",
            "title",
            "email",
            "address",
            "phone",
            "fax",
            "entryDN",
            "ldap_url"
        };
            
            String row[] = new String[2];

            // The user_id parameter goes through Checks.checkUserId before the profile is loaded
            // from the security context.
            int user_id = Checks.checkUserId(request2.getParameter("user_id"));
            String display_value[] = new String[display_field.length];
            IUserData user = ctx.getSecurityContext().getUserProfile(user_id);
            // The back link is built from the request and is the only button in the list printed
            // above the profile.
            BackLink backLink = new BackLink(request2);
            ButtonList buttons = new ButtonList();
            buttons.addButton(ctx, backLink);

            display_value[0] = user.getLastName();
            display_value[1] = user.getFirstName();
            display_value[2] = user.getUsername();
            display_value[3] = user.getUserTitle();
            display_value[4] = user.getUserEmail();
            display_value[5] = user.getUserAddress();
            display_value[6] = user.getUserPhone();
            display_value[7] = user.getUserFax();
            display_value[8] = user.getLdapEntryDn();
            display_value[9] = user.getLdapServerUrl();

                          
            // Only a flag equal to "Y" shows the entryDN and ldap_url rows; null or any other
            // value leaves eight rows.
            String ldap_user = user.getLdapFlag();
            
            writeText(response, out, "\r\n",htmlBlock2Bytes);
            out.print(buttons);
            writeText(response, out, "\n",htmlBlock1Bytes);
            // The first and last names are HTML-escaped before being formatted into the localized
            // intro message.
            out.println(ctx.getGUIContext().getLook().displayParagraph(
                subMenu,
                ctx.getMessage(ResourceList.GENERAL_INFO_USER_INFORMATION).toString(),
                ctx.getMessage(ResourceList.SCHEDULER_INFO_SCREEN_BELOW, new Object[]{escapeHtml(user.getFirstName()), escapeHtml(user.getLastName())}).toString()
                ));
            TableBean table = new TableBean(request2, ctx, subMenu, ctx.getMessage(ResourceList.GENERAL_INFO_USER_INFORMATION).toString(),
                2, null, null, "");
            for (int i = 0; i < display_field.length; i++)
            {
                // Rows are selected by field name rather than by index, so reordering the arrays
                // does not change which rows are LDAP-only.
                if (!display_field[i].equals("entryDN") && !display_field[i].equals("ldap_url"))
                {
                    // The same two-element row array is refilled before each addRow call, with the
                    // prompt in slot 0 and the escaped value in slot 1.
                    row[0] = display_prompt[i];
                    row[1] = escapeHtml(display_value[i]);
                    table.addRow(row);
                }
                else
                {
                  if(ldap_user!=null && ldap_user.equals("Y"))
                    {
                      row[0] = display_prompt[i];
                      row[1] = escapeHtml(display_value[i]);
                      table.addRow(row);
                  }
                }
            }
          
            out.println(table.displayTable());

            writeText(response, out, htmlBlock44,htmlBlock44Bytes);
            out.print( String.valueOf(TableBean.displayForm(ctx, request2, subMenu)) );
            writeText(response, out, htmlBlock4,htmlBlock4Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, htmlBlock45,htmlBlock45Bytes);

          }

  ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));


            writeText(response, out, htmlBlock46,htmlBlock46Bytes);
  try
  {
    // Timing failures are printed and swallowed, so the footer script and bottom row are still
    // written.
    t.stop();
    out.println("sPerformance += \"[Server (ms): " + t.getDiff() + "]\";");
    AustinPerformance.update(subMenu, t.getDiff());
  }
  catch (Throwable w)
  {
    w.printStackTrace();
  }

            writeText(response, out, htmlBlock47,htmlBlock47Bytes);

            // The bottom row comes from the same look that styled the header and body.
            out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

            writeText(response, out, htmlBlock48,htmlBlock48Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, htmlBlock4,htmlBlock4Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            
        }
        catch(Throwable e)
        {
            /* Handle Main Exception */
            String terminateHelper = StringUtils.checkString( ctx.getSecurityContext().getUserSettingValue(
                UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"), "");
            // The default output on failure is a script that sends the top window to the static
            // error page, passing the user's locale setting, or "" when none is set, as the locale
            // parameter.
            String terminate_imp = new StringBuilder(256).append("<script language=\"JavaScript\">\n")
                .append("top.document.location.href = \"")
                .append(Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)).append("?locale=")
                .append(terminateHelper).append("\"\n")
                .append("</script>\n").toString();


        try
              {
                  // Exceptions other than AustinException are logged to the jsp.footer logger
                  // before the error output is chosen.
                  if (!(e instanceof AustinException))
                  {
                      Logger.getLogger("jsp.footer").error("Not an AustinException", e);
                  }

                  // With exception_visible set to "true" and an Austin context, the stack trace is
                  // rendered by UtilBean.showError in place of the redirect script.
                  if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
                  {
                      CharArrayWriter buff = new CharArrayWriter(1000);
                      PrintWriter out_sw = new PrintWriter(buff);
                      e.printStackTrace(out_sw);

                      terminate_imp = UtilBean.showError(ctx, buff.toString());

                       out_sw.close();
                  }

              }
              catch (Throwable w)
              {
                  // do nothing
              } finally {
                    // Runs even if logging or rendering the trace fails, so one of the two error
                    // outputs is always printed.
                    out.println(terminate_imp);
              }
          }
    finally
    {
    // Order matters: database cleanup, close of the outer "Page::" perf segment, useTransaction,
    // perf dump and popup, then commit. A failure anywhere rolls back instead, and the inner
    // finally cleans up once more.
    try {
        ctx.getDBContext().cleanUp();
              ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
              ctx.getDBContext().useTransaction();
              // The id returned by dump() is the profile id that the optional popup links to.
              int profileId = ctx.getPerfLog().dump();

                //
                // If performance debugging was requested on the session,
                // display which profile id the information is stored in.
                //
                try
                {
                    // The link appears only when PERF_POPUP is present in the session; for profile
                    // 42 it opens the profile analysis page with "?profile_id=42".
                    if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && showPerfPopup)
                    {
                        String temp = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);

                        temp += "?profile_id=" + profileId;

                        out.println(UtilBean.showResult(
                            ctx,
                            "Profile info for " + profileId + " ready at " +
                                UtilBean.getSubmitButtonJS(
                                    ctx,
                                    "<b><u> Page Profile </u></b>",
                                    "onClick=\"openTrigoPopupWin('" + temp + "'); return false;\"", false,
                                    null)));
                }
                }
                catch (Throwable w)
                {
                    // A popup failure is logged here and does not prevent the commit below.
                    Logger.getLogger("jsp.footer").error("Could not display popup", w);
                }

                ctx.getDBContext().commit();

            }
            catch (Throwable w)
            {
                ctx.getDBContext().rollback();
                w.printStackTrace();
                Logger.getLogger("jsp.footer").error("Performance: rollback", w);
            }
      finally
      {
          ctx.getDBContext().cleanUp();
      }
  // Pairs with FuzaoThread.registerJSP() before the page body and runs after success or failure
  // alike.
  FuzaoThread.unregisterThread();
    }

  // Code run during the page may queue a forward on the GUI context; it is followed here, after
  // cleanup, instead of sending the rendered page.
  if (ctx != null && ctx.getGUIContext() != null && ctx.getGUIContext().isJSPForwardSet()) {
    StringBuffer query = new StringBuffer("");
    HashMap params = ctx.getGUIContext().getJSPForwardParams();

    if ((params != null) && (params.size() > 0)) {
        int idx = 0;
        Iterator it = params.entrySet().iterator();
        String key, value;
        Map.Entry entry;
        // Builds "?k=v" for the first entry and "&k=v" for the rest; for example, {a=1, b=2} gives
        // "?a=1&b=2", in whatever order the HashMap iterates. Keys and values are appended as they
        // are.
        while (it.hasNext()){
            entry = (Map.Entry)it.next();
            key = (String) entry.getKey();
            value = (String) entry.getValue();
            if (idx == 0) {
                query.append("?" + key + "=" + value + "");
            } else {
                query.append("&" + key + "=" + value + "");
            }
            idx++;
        }
    }

    // The query's UTF-8 bytes are reread as ISO8859-1, so each byte becomes one char; a non-ASCII
    // character such as é turns into two chars.
    String queryString = ctx.getGUIContext().getJSPForwardURL() + new String(query.toString().getBytes("UTF-8"), "ISO8859-1");
    // Clearing the stored URL keeps a later request on the same session from repeating this
    // forward.
    ctx.getGUIContext().setJSPForwardURL(null);
    // The buffered page output is discarded so that the forward target writes the whole response.
    out.clear();
    pageContext.forward(queryString);
    return;
  }

            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
            writeText(response, out, "\n",htmlBlock1Bytes);
        } catch( Throwable t ) {
            // SkipPageException ends the page without error handling; any other failure restores
            // the original writer, releases tags and goes to the container's page-exception
            // handling.
            if (!(t instanceof SkipPageException)) {
                // Pops nested body writers until the original page writer is current again, so the
                // error handling writes to the real response.
                while ((out != null) && (out != _originalJspWriter)) {
                    out = pageContext.popBody();
                }

                releaseTags(_parentTag);
                pageContext.handlePageException(t);
            }
        }
    }

}
