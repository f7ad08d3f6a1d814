/*
 * Renders an HTML hub page, within a session, that links to the selection-related tools the user
 * is allowed to view. _jspService gets or creates a per-session AustinContext and forwards to the
 * login page when its security context is invalid. Otherwise it checks page access and streams the
 * page: a head with session-timeout keepalive scripts, a breadcrumb trail built from the menu
 * hierarchy, then either a no-privilege warning or up to six permission-gated paragraphs with back
 * links, and finally a timing footer. Fixed markup lives in paired string and byte-array constants
 * written through _writeText. Trailing finally blocks close performance logs, commit or roll back
 * the database context, and may forward to a URL queued on the GUI context.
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
 * Servlet class serving one page. The container calls _jspService for each request and _isStale to
 * decide whether the page must be reloaded. Every field is static and shared by all requests.
 */
public final class __selections_parent extends JspBase implements StaleIndicator {

    /**
     * Starts true and is cleared by toBytes if the ISO-8859-1 charset cannot encode. Once false,
     * _writeText prints strings instead of raw bytes for the life of the class. It must stay
     * declared above the byte-array constants: static initializers run in textual order, so an
     * initializer placed after them would set the flag back to true after toBytes had cleared it.
     */
    private static boolean encodedBytesOk = true;

    /**
     * Charset used to pre-encode every fragment, compared with the response charset in
     * encodingChanged, and used as the fallback request encoding before the login forward.
     */
    private static final String __Encoding = "ISO-8859-1";
    /**
     * Fixed markup fragments are written in the order _jspService calls them, with dynamic values
     * printed between them. Each string has a byte twin derived from it once at class load, so
     * editing the string needs no separate change to its pair.
     */
    private static final String _html =
        "<!---- Example Vendor Confidential\n" +
        "-- OCO Source Materials\n" +
        "-- 5724-I68.\n" +
        "-- © Copyright Example Vendor Ltd. 2000, 2007 - All Rights Reserved.\n" +
        "-- US Government Users Restricted Rights - Use, duplication or disclosure\n" +
        " -- restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n" +
        "-->\n" +
        "\n";
    /**
     * Encoded during class initialization through toBytes. It holds null if encoding failed, but
     * that only happens when encodedBytesOk is also false, so _writeText never takes the byte path
     * with a null array.
     */
    private static final byte[] _html_b = toBytes(_html);

    /**
     * A single newline. _jspService writes it many times to reproduce the line breaks between page
     * sections, so adding or removing these calls changes only whitespace in the output.
     */
    private static final String _html1 =
        "\n";
    private static final byte[] _html1_b = toBytes(_html1);

    private static final String _html2 =
        "\n" +
        "\n";
    private static final byte[] _html2_b = toBytes(_html2);

    private static final String _html3 =
        "\n" +
        "\n" +
        "\n";
    private static final byte[] _html3_b = toBytes(_html3);

    private static final String _html4 =
        "\n" +
        "<html ";
    private static final byte[] _html4_b = toBytes(_html4);

    /**
     * Written only for bidirectional-region locales. It sits between the "<html " of _html4 or
     * _html12 and the closing ">" of _html6 or _html13, turning the tag into a right-to-left one.
     */
    private static final String _html5 =
        " dir=\"RTL\" ";
    private static final byte[] _html5_b = toBytes(_html5);

    private static final String _html6 =
        ">\n";
    private static final byte[] _html6_b = toBytes(_html6);

    private static final String _html7 =
        "<!-- \n" +
        "-- Example Vendor Confidential\n" +
        "-- OCO Source Materials\n" +
        "-- 5724-I68.\n" +
        "-- (C) Copyright Example Vendor Ltd. 2000, 2004 - All Rights Reserved.\n" +
        "-- US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "-- restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n" +
        "-->\n";
    private static final byte[] _html7_b = toBytes(_html7);

    private static final String _html8 =
        "\n" +
        "\n" +
        "<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n" +
        "\n";
    private static final byte[] _html8_b = toBytes(_html8);

    private static final String _html9 =
        "\n" +
        "\n" +
        "<script>var initialTime = (new Date()).valueOf();</script>\n" +
        "\n";
    private static final byte[] _html9_b = toBytes(_html9);

    /**
     * Opens the popup script and stops partway through a JavaScript string holding a td tag. The
     * GB18030 font style printed next therefore lands as an attribute of that cell, and _html11
     * then closes the tag and the string.
     */
    private static final String _html10 =
        "\n" +
        "<script language=\"JavaScript\">\n" +
        "var pagectx = new Object();\n" +
        "var oPopup = window.createPopup();\n" +
        "\n" +
        "function show(obj)\n" +
        "{   \n" +
        "    \n" +
        "    var display='<table><tr><td nowrap ";
    private static final byte[] _html10_b = toBytes(_html10);

    /**
     * Continues the popup function. It shows the selected option's text in a hidden popup first to
     * measure its scroll width, hides it, then reopens it at the mouse event offsets with that
     * width and a height of 25.
     */
    private static final String _html11 =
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
        "<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] _html11_b = toBytes(_html11);

    private static final String _html12 =
        "\n" +
        "\n" +
        "<html ";
    private static final byte[] _html12_b = toBytes(_html12);

    private static final String _html13 =
        ">\n" +
        "<head>\n" +
        "<title>";
    private static final byte[] _html13_b = toBytes(_html13);

    private static final String _html14 =
        "</title>\n" +
        "<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n" +
        "<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n" +
        "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] _html14_b = toBytes(_html14);

    private static final String _html15 =
        "\">\n" +
        "\n";
    private static final byte[] _html15_b = toBytes(_html15);

    private static final String _html16 =
        "\n" +
        "<script src=\"/js/tools.js\"></script>\n" +
        "\n";
    private static final byte[] _html16_b = toBytes(_html16);

    private static final String _html17 =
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
        "\n";
    private static final byte[] _html17_b = toBytes(_html17);

    /**
     * Start of the session keepalive script. _jspService prints the warning threshold in
     * milliseconds right after this fragment, which ends inside an if comparison.
     */
    private static final String _html18 =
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
        "        if (timeSinceLastPost >= ";
    private static final byte[] _html18_b = toBytes(_html18);

    /**
     * After the threshold, this opens a confirm dialog whose localized timeout message is printed
     * next. Confirming submits the hidden reset form and schedules the check again.
     */
    private static final String _html19 =
        ")\n" +
        "        {\n" +
        "            if (window.confirm(\"";
    private static final byte[] _html19_b = toBytes(_html19);

    private static final String _html20 =
        "\"))\n" +
        "            {\n" +
        "                var f = document.reset_session_form;\n" +
        "                f.submit();\n" +
        "                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _html20_b = toBytes(_html20);

    private static final String _html21 =
        ");\n" +
        "            }\n" +
        "        }\n" +
        "        else\n" +
        "        {\n" +
        "            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _html21_b = toBytes(_html21);

    /**
     * The leading minus follows a printed millisecond value, so the browser schedules the next
     * check for the time left before the threshold, for example 1500000-timeSinceLastPost.
     */
    private static final String _html22 =
        "-timeSinceLastPost);\n" +
        "        }\n" +
        "    }\n" +
        "\n" +
        "    function resetTrigoSessionPopup(a) {\n" +
        "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n" +
        "        if (timeSinceLastPost >= ";
    private static final byte[] _html22_b = toBytes(_html22);

    /**
     * Popup variant for non-IE4 browsers. Past the threshold it opens a small centred window that
     * writes its own form and confirm dialog; the dialog's message is printed after this fragment.
     */
    private static final String _html23 =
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
        "            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] _html23_b = toBytes(_html23);

    private static final String _html24 =
        "\"))');\n" +
        "            reset_session_window.document.writeln('    {');\n" +
        "            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n" +
        "            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _html24_b = toBytes(_html24);

    private static final String _html25 =
        ");');\n" +
        "            reset_session_window.document.writeln('    }');\n" +
        "            reset_session_window.document.writeln('<\\/script>');\n" +
        "            reset_session_window.document.writeln('</body></html>');\n" +
        "            reset_session_window.close();\n" +
        "        }\n" +
        "        else\n" +
        "        {\n" +
        "            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _html25_b = toBytes(_html25);

    /**
     * Chooses between the hidden-iframe form path for IE4 and the popup path. Each is first
     * scheduled with the threshold printed after this fragment and after _html27.
     */
    private static final String _html26 =
        "-timeSinceLastPost);\n" +
        "        }\n" +
        "    }\n" +
        "\n" +
        "    if (IE4)\n" +
        "    {\n" +
        "        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n" +
        "        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n" +
        "        document.writeln(\" action='/blank.jsp'></form>\");\n" +
        "        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _html26_b = toBytes(_html26);

    private static final String _html27 =
        ");\n" +
        "    }\n" +
        "    else\n" +
        "    {\n" +
        "        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _html27_b = toBytes(_html27);

    private static final String _html28 =
        ");\n" +
        "    }\n" +
        "</script>\n" +
        "\n" +
        "<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n" +
        "\n";
    private static final byte[] _html28_b = toBytes(_html28);

    private static final String _html29 =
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
        "<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] _html29_b = toBytes(_html29);

    private static final String _html30 =
        "\n" +
        "\n" +
        "<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n" +
        "\n" +
        "<script language='JavaScript'>\n" +
        "\n" +
        "var page_bookmark_mylinks_extra = '';\n" +
        "var page_bookmark_mylinks_title = '';\n" +
        "var page_bookmark_mylinks_submenu_id = '';\n" +
        "var page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] _html30_b = toBytes(_html30);

    /**
     * Bookmark script fragments. The page id string, then the subMenu number, then the escaped
     * link cell are printed between _html31, _html32, _html33 and _html34. Together they form an
     * addLink call on the left frame's LastVisitedModule, made only if that frame chain exists.
     */
    private static final String _html31 =
        "\n" +
        "   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] _html31_b = toBytes(_html31);

    private static final String _html32 =
        "';\n" +
        "   var trigoframe = top.frames[0];\n" +
        "    if (trigoframe != null)\n" +
        "    {\n" +
        "        var contentframe = trigoframe.frames[0];\n" +
        "        if (contentframe != null)\n" +
        "        {\n" +
        "           var leftfrm = contentframe.frames[0];\n" +
        "           if (leftfrm != null\n" +
        "               && leftfrm.LastVisitedModule != null\n" +
        "               && leftfrm.LastVisitedModule.instance != null)\n" +
        "           {\n" +
        "               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] _html32_b = toBytes(_html32);

    private static final String _html33 =
        "', '";
    private static final byte[] _html33_b = toBytes(_html33);

    private static final String _html34 =
        "');\n" +
        "           }\n" +
        "        }\n" +
        "    }\n";
    private static final byte[] _html34_b = toBytes(_html34);

    /**
     * Ends inside a double-quoted JavaScript string assigned to the parent document's
     * path_of_active_page element. The breadcrumb HTML is printed next and _html36 closes the
     * string.
     */
    private static final String _html35 =
        "\n" +
        "\n" +
        "if (window.parent)\n" +
        "{\n" +
        "    if (window.parent.document.getElementById(\"path_of_active_page\"))\n" +
        "    {\n" +
        "        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] _html35_b = toBytes(_html35);

    private static final String _html36 =
        "\";\n" +
        "    }\n" +
        "}\n" +
        "\n" +
        "</script>\n" +
        "\n";
    private static final byte[] _html36_b = toBytes(_html36);

    /**
     * The smartrenderer fragments take two JavaScript-escaped localized messages. _html39 and
     * _html40 then receive true or false literals for isBidiUser and ignoreLengthCheck.
     */
    private static final String _html37 =
        "\n" +
        "\n" +
        "<script>\n" +
        "function smartrenderer()\n" +
        "{\n" +
        "  this.SYNC_FAIL_JS = \"";
    private static final byte[] _html37_b = toBytes(_html37);

    private static final String _html38 =
        "\";\n" +
        "  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] _html38_b = toBytes(_html38);

    private static final String _html39 =
        "\";\n" +
        "  return this;\n" +
        "}\n" +
        "\n" +
        "var  SMARTRENDERER = smartrenderer();\n" +
        "\n" +
        "//to indicate if current user is in bidi region. \n" +
        "var isBidiUser = ";
    private static final byte[] _html39_b = toBytes(_html39);

    private static final String _html40 =
        ";\n" +
        "\n" +
        "//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n" +
        "//input more chars and then convert them to the final string.\n" +
        "var ignoreLengthCheck = ";
    private static final byte[] _html40_b = toBytes(_html40);

    private static final String _html41 =
        ";\n" +
        "\n" +
        "</script>\n";
    private static final byte[] _html41_b = toBytes(_html41);

    private static final String _html42 =
        "\n" +
        "\n" +
        "\n" +
        "<!-- start footer -->\n" +
        "\n";
    private static final byte[] _html42_b = toBytes(_html42);

    /**
     * The footer script computes client render time from the initialTime set in _html9. The
     * server-time line printed before _html44 appends to the same sPerformance string.
     */
    private static final String _html43 =
        "\n" +
        "\n" +
        "<script>\n" +
        "if (null != initialTime)\n" +
        "{\n" +
        "  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n" +
        "}\n";
    private static final byte[] _html43_b = toBytes(_html43);

    private static final String _html44 =
        "\n" +
        "// alert(sPerformance);\n" +
        "</script>\n" +
        "\n";
    private static final byte[] _html44_b = toBytes(_html44);

    private static final String _html45 =
        "\n" +
        "\n" +
        "</body>\n" +
        "</html>\n";
    private static final byte[] _html45_b = toBytes(_html45);


    /**
     * Page identifier for this page. It drives the access check, the user activity log, the menu
     * lookup, the page URL, the performance-log labels and the hidden pageId field.
     */
    static int subMenu = ResourceList.PAGE_OBJ_SELECTIONS_PARENT;

    private static JspFunctionMapper _fnmap = JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up its parent chain. Classic tags get release called, with any
     * exception ignored; simple tags are just stepped past. A null argument makes the loop do
     * nothing, which is the case from _jspService because its tag variable is never assigned.
     */
    private static void __releaseTags(JspTag __t) {
      JspTag __next = __t;
      while (__next != null) {
        if (__next instanceof Tag) {
          Tag t = (Tag)__next;
          try {
            t.release();
          } catch (Exception tte) { /* ignore exceptions during release */ }
          __next = t.getParent();
        } else {
          SimpleTag t = (SimpleTag)__next;
          __next = t.getParent();
        }
      }
    }

    /**
     * Casts the servlet context to a StaleChecker, so this only works in a container whose context
     * implements that interface.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker)getServletConfig().
          getServletContext());
    }

    /**
     * Reports stale as soon as the checker flags the page or any of its five included fragments,
     * checking the page first. It returns false only when all six pass.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/ccd_content/selections_parent.jsp",
        1196979708000L, "9.2.2.0", "America/Los_Angeles")) {
        return true;
    }
        if (checker.isResourceStale("//utils/login_footer.jsp.include",
        1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
        return true;
    }
        if (checker.isResourceStale("//utils/header.jsp.include",
        1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
        return true;
    }
        if (checker.isResourceStale("//utils/footer.jsp.include",
        1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
        return true;
    }
        if (checker.isResourceStale("//utils/menus.jsp.include",
        1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
        return true;
    }
        if (checker.isResourceStale("//utils/login.jsp.include",
        1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
        return true;
    }
        return false;
    }

    /**
     * The fast path writes the pre-encoded bytes, which requires out to be a ByteWriter. Otherwise
     * the string is printed and the writer encodes it.
     */
    private static void _writeText(ServletResponse response, JspWriter out, String text, byte[] b) throws IOException {
        if (encodedBytesOk && !encodingChanged(response)) {
            ((ByteWriter)out).write(b, text);
        } else {
            out.print(text);
        }
    }

    /**
     * Returns false for ISO-8859-1 and three names treated as equivalent, and true for anything
     * else, including a null charset. For example, "UTF-8" returns true and sends _writeText to
     * the printing path.
     */
    private static boolean encodingChanged(ServletResponse response) {
        String sysEncoding = response.getCharacterEncoding();
        if (__Encoding.equals(sysEncoding) ||
            "Cp1252".equals(sysEncoding) ||
            "ISO8859_1".equals(sysEncoding) ||
            "ASCII".equals(sysEncoding)) {
            return false;
        }
        // At this point sysEncoding is already known to differ from __Encoding, so this expression
        // yields true.
        return !__Encoding.equals(sysEncoding);
    }

    /**
     * Encodes a fragment with __Encoding. On failure it returns null and clears encodedBytesOk, so
     * later writes take the string path.
     */
    private static byte[] toBytes(String s) {
        try {
            return s.getBytes(__Encoding);
        } catch (UnsupportedEncodingException uee) {
            encodedBytesOk = false;
            return null;
        }
    }


  public __selections_parent() 
  {
  }

  /**
   * Renders the page for one request. Its outer try passes any Throwable except SkipPageException
   * to the page context's error handling, after unwinding nested body writers.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) 
    throws ServletException, IOException
  {
    HttpSession session = null;
    JspTag tag = null;
    PageContext pageContext = null;
    getServletConfig().getServletContext();
    JspWriter out = null;
    JspWriter _originalOut = null;
    // The arguments mean no error page, a session is required, an 8192-character output buffer,
    // and auto-flush on. Because output is buffered, out.clear and forward can later discard
    // markup that was already written.
    pageContext =
       JspFactory.getDefaultFactory().getPageContext(this, request, response,
     null, true, 8192, true);
    // Declares the same charset as __Encoding, which normally keeps encodingChanged false and the
    // byte path in use.
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
    out = pageContext.getOut();
    _originalOut = out;
    session = request.getSession(true); 
    try {

      _writeText(response, out, _html, _html_b);
      _writeText(response, out, _html1, _html1_b);
      _writeText(response, out, _html1, _html1_b);
      _writeText(response, out, _html1, _html1_b);
      _writeText(response, out, _html1, _html1_b);
      _writeText(response, out, _html1, _html1_b);
      _writeText(response, out, _html1, _html1_b);
      _writeText(response, out, _html1, _html1_b);
      _writeText(response, out, _html1, _html1_b);
      _writeText(response, out, _html1, _html1_b);
      _writeText(response, out, _html1, _html1_b);
      _writeText(response, out, _html2, _html2_b);
 
HTTPUtils.setHttpServletResponseHeadersForHTML(response); 

      _writeText(response, out, _html2, _html2_b);
      _writeText(response, out, _html3, _html3_b);
// Lookup and creation happen under the session lock. Concurrent requests in one session therefore
// share a single AustinContext stored in session scope instead of each creating its own.
AustinContext ctx = null; synchronized (session) { ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE); if (ctx == null) { ctx = new AustinContext(); pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);}}
      _writeText(response, out, _html4, _html4_b);
// Bidi-region locales get dir="RTL" on this first html tag. The second html tag, written with
// _html12, repeats the check after any locale change taken from the request.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ){
      _writeText(response, out, _html5, _html5_b);
  
	}
      _writeText(response, out, _html6, _html6_b);
 
	// Request parameters below are read through the FuzaoRequest wrapper rather than the raw
	// request.
	HttpServletRequest req = new FuzaoRequest(request);
	boolean restrict_access = true;
	// The presence of trigo_login triggers reinitializing the context from the request. On an
	// invalid session it also causes a return URL to be stored.
	String trigo_login = StringUtils.checkString(req.getParameter("trigo_login"),null);

	//only SEC revalidates the context for a session     
	if (null != trigo_login) {
		//only login page comes here with the trigo login parameter so there will be only one
		//overheard per session
		ctx.initializeContextFromRequest(req);
	}       
	
	// With an invalid security context the page is not rendered. A return URL is stored on the GUI
	// context, the buffered output is cleared, and the request is forwarded to the login page URL.
	// The return comes before the try whose finally blocks end logs and clean the database
	// context, so none of that runs on this path.
	if (! ctx.getSecurityContext().isValid()) 
    {
		String redirectURL = null;
		// A return URL built from the current URI and query string is stored only for the
		// secure-invoker page or a request carrying trigo_login. Otherwise null is stored.
		if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) 
			|| (null != trigo_login)) {
            redirectURL = req.getRequestURI() + "?" + req.getQueryString();
		}
		ctx.getGUIContext().setJSPForwardURL(redirectURL);        
      _writeText(response, out, _html1, _html1_b);
 
        // Clears the fragments already written to the buffer, so the login page's output is not
        // preceded by them.
        out.clear();		  
        String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
        // params is empty, so the plain login URL is used and the makeURI branch is not taken.
        String[][] params = new String[0][];
        String encoding = req.getCharacterEncoding();
        if (encoding == null) {
            encoding = __Encoding;
        }
        if (params.length == 0) {
            pageContext.forward(url);
        } else {
            pageContext.forward(HttpParsing.makeURI(url, params, encoding));
        }
		
        return;
    }
 
    Date date = null;
    // Main rendering block. Its catch turns failures into an error redirect script. Its finally
    // closes performance logging, finishes the database transaction and unregisters the thread, in
    // that order.
    try {
 
		// This registration is paired with FuzaoThread.unregisterThread at the end of the finally
		// below.
		FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
		// Reset clears earlier entries on this context before the page-level timer opens. The
		// matching end call is in the finally, so it runs even after an error.
		ctx.getPerfLog().reset();
		ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

		
		// Access is looked up under the action name formed from the page id plus "__view".
		int page_obj_action_id = ObjectActionInfo.getObjectActionId(ctx.getPageId(
			subMenu)+"__view");
		
		boolean hasAccess = ctx.getSecurityContext().hasAccess(page_obj_action_id);

		// Action names equal to PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
		// SERVER__view, grant access whatever the security context reports.
		if(ObjectActionInfo.getObjectActionName(page_obj_action_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
			|| ObjectActionInfo.getObjectActionName(page_obj_action_id).endsWith("PANE__view")
			|| ObjectActionInfo.getObjectActionName(page_obj_action_id).endsWith("SERVER__view")
		)
		{
			hasAccess = true;
		}


		boolean invalidAccess = false;

		// Access is invalid only when the page is none of the listed exempt pages and the access
		// check failed.
		if ( !((subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE) 
			|| (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT) 
			|| (hasAccess) 
			|| (subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
			|| (subMenu == ResourceList.PAGE_OBJ_RENDERER)
			|| (subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
			|| (subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)
			)
		)
		{
			invalidAccess = true;
		}
		// An invalid access, or an Austin-only page viewed from a non-Austin context, marks the
		// context invalid unless the page id starts with "HELP_". The body section then shows the
		// no-privilege warning instead of the paragraphs.
		if(invalidAccess || (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin())
		)
		{
            if(ctx.getPageId(subMenu).indexOf("HELP_")!=0){ // Help can always be accessed
				ctx.setValid(false);
			}
		}
		
		ctx.getGUIContext().setCurrentSubMenu(subMenu);

		// Captured here for use as the logged company when the context is Austin.
		int companyId = ctx.getCompanyId();
		
 
        _writeText(response, out, _html2, _html2_b);
 
		_writeText(response, out, _html1, _html1_b);

		_writeText(response, out, _html1, _html1_b);

		_writeText(response, out, _html7, _html7_b);

		_writeText(response, out, _html1, _html1_b);

		_writeText(response, out, _html1, _html1_b);
  
		
		
 
		_writeText(response, out, _html1, _html1_b);

		_writeText(response, out, _html1, _html1_b);
 

                _writeText(response, out, _html1, _html1_b);

                _writeText(response, out, _html1, _html1_b);

                _writeText(response, out, _html1, _html1_b);

                _writeText(response, out, _html1, _html1_b);

                _writeText(response, out, _html1, _html1_b);

                _writeText(response, out, _html1, _html1_b);

                _writeText(response, out, _html1, _html1_b);

                _writeText(response, out, _html1, _html1_b);

                _writeText(response, out, _html1, _html1_b);

                _writeText(response, out, _html1, _html1_b);
  /* Start page */ 
		_writeText(response, out, _html8, _html8_b);
  
               
                _writeText(response, out, _html1, _html1_b);

                _writeText(response, out, _html1, _html1_b);

		// Use the GB18030 font when it is enabled
		String fontStyle = "";
		// The setting defaults to "off" and only the exact value "on" enables it. The resulting
		// style attribute is printed into the popup cell markup.
		boolean GB18030Enable = Configuration.getValue("GB18030_enabled","off").equals("on");
		if(GB18030Enable)
		{
			fontStyle = "style=\"font-family:宋体-18030\"";
		}
		
 
		_writeText(response, out, _html9, _html9_b);

		_writeText(response, out, _html10, _html10_b);
out.print(	fontStyle	);
		_writeText(response, out, _html11, _html11_b);

		            
		        	// Started before the header work, so the footer's server-time figure covers
		        	// locale handling, logging, header and body rendering.
		        	AustinTimer timer = new AustinTimer();
		 
					// A locale parameter such as "fr_CA" is split on underscores into language
					// "fr", country "CA" and an empty variant. "en" gives only a language, and
					// parts beyond the third are ignored. Missing, empty or "null" values leave
					// the current locale. A new locale applies to the session's context, including
					// the bidi checks and messages below.
					String localization = req.getParameter("locale");					
					
					// Check if the locale is proper.
					if (null != localization
					&& !localization.equals("")
					&& !localization.equals("null")) {
						String temp_country = "";
						String temp_language = "";
						String temp_variant = "";
						StringTokenizer temp_token = null;
						temp_token = new StringTokenizer(localization, "_");
						if (temp_token.hasMoreTokens()) {
							temp_language = temp_token.nextToken();
							if (temp_token.hasMoreTokens()) {
								temp_country = temp_token.nextToken();
								if (temp_token.hasMoreTokens()) {
									temp_variant = temp_token.nextToken();
								}
							}
						}
						ctx.getLocaleContext().setLocale(new Locale(temp_language,temp_country,temp_variant));
					}
					
		 
			// Insert the user activity log entry if the last 
			// bit is set
			if( (1 & ctx.getSecurityContext().getLogFlag()) 
			== 1)
			{
				int user_id = ctx.getSecurityContext().getUserId();
				int log_company_id;
				// Austin contexts log under the context's company id; other contexts log under the
				// security context's company id.
				if (ctx.isAustin())
				{
					log_company_id = companyId;
				}
				else
				{   
					log_company_id = ctx.getSecurityContext().getCompanyId();
				}
				date = new Date();
				GenSecLogUseractivity gslu = new GenSecLogUseractivity(user_id,
					log_company_id, subMenu, date);

				GenSecLogUseractivityTable.insert(ctx,gslu);
			}

			ctx.getLocalContext().setPage(subMenu);
  
			ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
               
			String trigo_theme;
			// A display_look parameter rebuilds the look before its stylesheet is printed further
			// down, so the new theme applies to this same response.
			if (null != req.getParameter("display_look"))
			{
				trigo_theme = req.getParameter("display_look");
				ctx.getGUIContext().buildLook(trigo_theme);
			}


			_writeText(response, out, _html12, _html12_b);
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ){
			_writeText(response, out, _html5, _html5_b);
  
	}
			_writeText(response, out, _html13, _html13_b);
out.print(	Tools.displayTitle(ctx,subMenu)	);
			_writeText(response, out, _html14, _html14_b);
			
out.print(	Const.CHARSET_VALUE	);
			_writeText(response, out, _html15, _html15_b);
out.print(		UtilBean.getHeadFont()	);
			_writeText(response, out, _html16, _html16_b);

			// The next set of style sheets is the menu styles. These need to
			// go before the menu.js include.
 

			_writeText(response, out, _html17, _html17_b);
 

			_writeText(response, out, _html2, _html2_b);
out.print(		ctx.getGUIContext().getLook().getStyleSheet()	);
			_writeText(response, out, _html2, _html2_b);
out.print(		UtilBean.getAppFont(ctx)	);
			_writeText(response, out, _html2, _html2_b);
  

		// Session length in seconds, with 1800 passed as the default to checkInt; delta is one
		// sixth of it. With 1800, delta is 300, so the warning threshold printed below is
		// (1800-300)*1000 = 1500000 ms and the message shows 300/60 = 5 minutes. Integer division
		// truncates: 1000 gives a delta of 166 and a 2-minute message.
		int max_inactive_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
		int delta = (int)(max_inactive_interval / 6);

		_writeText(response, out, _html18, _html18_b);
// The same threshold is printed eight times. It serves as both the comparison and the retry delay
// in the IE4 and popup reset functions, and as their first scheduling delay.
out.print(	(max_inactive_interval - delta) * 1000	);
			_writeText(response, out, _html19, _html19_b);
out.print(	ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{delta / 60 + ""})	);
			_writeText(response, out, _html20, _html20_b);
out.print(	(max_inactive_interval - delta) * 1000	);
			_writeText(response, out, _html21, _html21_b);
out.print(	(max_inactive_interval - delta) * 1000	);
			_writeText(response, out, _html22, _html22_b);
out.print(	(max_inactive_interval - delta) * 1000	);
			_writeText(response, out, _html23, _html23_b);
out.print(	ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{delta / 60 + ""})	);
			_writeText(response, out, _html24, _html24_b);
out.print(	(max_inactive_interval - delta) * 1000	);
			_writeText(response, out, _html25, _html25_b);
out.print(	(max_inactive_interval - delta) * 1000	);
			_writeText(response, out, _html26, _html26_b);
out.print(	(max_inactive_interval - delta) * 1000	);
			_writeText(response, out, _html27, _html27_b);
out.print(	(max_inactive_interval - delta) * 1000	);
			_writeText(response, out, _html28, _html28_b);
out.print(		UtilBean.getToolbarPos(ctx)	);
			_writeText(response, out, _html29, _html29_b);


		// Builds the breadcrumb. It starts with the current menu's page name as the final,
		// unlinked cell, then walks up the parents, each time prepending a linked cell and a
		// separator cell. For root R, parent A and current C the row reads R, separator, A,
		// separator, C.
		StringBuffer headerOutputBuffer = new StringBuffer();
		StringBuffer pageDescriptionBuffer = new StringBuffer();
		TopMenu2 top_menu = ctx.getMenu(subMenu);

		IColorScheme scheme = ctx.getGUIContext().getColorScheme(top_menu.getColorSchemeName());

		headerOutputBuffer.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
			
		pageDescriptionBuffer.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
		pageDescriptionBuffer.append("<b><font color='#111111'>");
		pageDescriptionBuffer.append(top_menu.getMainPageName(ctx));
		pageDescriptionBuffer.append("</font></b></td>");

		while(top_menu.getParentMenu() != null)
		{
			top_menu = top_menu.getParentMenu();
			// The root menu is labelled with its raw name; every other ancestor gets its localized
			// main page name.
			String label = null == top_menu.getParentMenu()?top_menu.getName():top_menu.getMainPageName(ctx); //Do not localize the root menu
			// Swapping buffers is how each ancestor gets prepended: the new buffer receives the
			// ancestor's cells first and the older trail last.
			StringBuffer temp = pageDescriptionBuffer;
			pageDescriptionBuffer = new StringBuffer();
			pageDescriptionBuffer.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
			pageDescriptionBuffer.append(ctx.getPageURL(top_menu.getMainPageId()));
			pageDescriptionBuffer.append("'><b><font color='#111111'>");
			pageDescriptionBuffer.append(label);
			pageDescriptionBuffer.append("</font></b></a></td>");
			pageDescriptionBuffer.append("<td valign='middle'>" + scheme.getSeparatorImgTag(ctx) + "</td>");
			pageDescriptionBuffer.append(temp);
		}
		
		headerOutputBuffer.append(pageDescriptionBuffer);
		headerOutputBuffer.append("</tr></table>");
		

	// add the menu that should display
 

		_writeText(response, out, _html30, _html30_b);
// Pages that can be added or bookmarked also register a link to themselves, carrying the escaped
// anchor cell, in the left frame's last-visited list.
if ((ctx.getPageAddFlag(subMenu)) || (ctx.getPageBookmarkableFlag(subMenu))) {
	String rightfrmhref = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">";
	String temp_sub_link =  rightfrmhref + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" 
		+ ctx.getPageTitle(subMenu) + "</td></a>";

	_writeText(response, out, _html31, _html31_b);
out.print(	ctx.getPageId(subMenu)	);
			_writeText(response, out, _html32, _html32_b);
out.print(	subMenu	);
			_writeText(response, out, _html33, _html33_b);
out.print(	StringUtils.escapeForJS(temp_sub_link)	);
			_writeText(response, out, _html34, _html34_b);
} 
			// The breadcrumb row is printed inside the JavaScript string opened by _html35, so it
			// lands in the parent document's path element.
			_writeText(response, out, _html35, _html35_b);

		out.print(headerOutputBuffer.toString());
			_writeText(response, out, _html36, _html36_b);


//end of the sub menu addition ---------------------
   out.println("<input type=hidden name=" + "pageId"
                  + " value='" + subMenu + "'>");
 out.println("<input type=hidden name=" + "pageStr"
                + " value='" + ctx.getPageId(subMenu) + "'>");
				 
   ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
  

			ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
                
   // Check whether to display the information
   if(!ctx.isValid())
   {
      out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
      out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
      out.println(ctx.getGUIContext().getLook().endParagraph());
      ctx.setValid(true);
   }
	else 
	{
		
                _writeText(response, out, _html37, _html37_b);
out.print(	StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())	);
			_writeText(response, out, _html38, _html38_b);
out.print(	StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())	);
			_writeText(response, out, _html39, _html39_b);
out.print(	LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) == true ? "true" : "false"	);
			_writeText(response, out, _html40, _html40_b);
 
		// ignoreLengthCheck is true only when the default locale is exactly "ja_JP".
		if (Const.DEFAULT_LOCALE.equals("ja_JP"))
		{
			
out.print(	"true"	);
 
		}
		else
		{
			
out.print(	"false"	);
 
		}
			_writeText(response, out, _html41, _html41_b);
  
                _writeText(response, out, _html1, _html1_b);
 
                _writeText(response, out, _html1, _html1_b);
 
                _writeText(response, out, _html1, _html1_b);
  
                _writeText(response, out, _html1, _html1_b);

                _writeText(response, out, _html1, _html1_b);

                _writeText(response, out, _html1, _html1_b);
 
		// Built from the request before the paragraphs and rendered after them, below the last
		// one.
		BackLink backLinks = new BackLink(req);
 

			_writeText(response, out, _html1, _html1_b);
 
			
		// Only show the paragraph if the user may view the selections console
		if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_SELECTIONS_CONSOLE__view)) {

			_writeText(response, out, _html1, _html1_b);
out.print(	ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_SELECTIONS_CONSOLE,
          ctx.getPageTitle(ResourceList.PAGE_OBJ_SELECTIONS_CONSOLE),
          ResourceList.PAGE_OBJ_SELECTIONS_CONSOLE, req)	);
out.print(	ctx.getPageDescription(ResourceList.PAGE_OBJ_SELECTIONS_CONSOLE)	);
			_writeText(response, out, _html1, _html1_b);
out.print(	ctx.getGUIContext().getLook().endParagraph()	);
			_writeText(response, out, _html1, _html1_b);

		}
 
			_writeText(response, out, _html1, _html1_b);
		
		// Only show the paragraph if the user may view the catalog preview selection
		if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CAT_PREVIEW_SELECT__view)) {

			_writeText(response, out, _html1, _html1_b);
out.print(	ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CAT_PREVIEW_SELECT,
          ctx.getPageTitle(ResourceList.PAGE_OBJ_CAT_PREVIEW_SELECT),
          ResourceList.PAGE_OBJ_CAT_PREVIEW_SELECT, req)	);
out.print(	ctx.getPageDescription(ResourceList.PAGE_OBJ_CAT_PREVIEW_SELECT)	);
			_writeText(response, out, _html1, _html1_b);
out.print(	ctx.getGUIContext().getLook().endParagraph()	);
			_writeText(response, out, _html1, _html1_b);

		}
 
			_writeText(response, out, _html1, _html1_b);
		
		// Only show the paragraph if the user may view the catalog browse selection
		if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CAT_BROWSE_SELECT__view)) {

			_writeText(response, out, _html1, _html1_b);
out.print(	ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CAT_BROWSE_SELECT,
          ctx.getPageTitle(ResourceList.PAGE_OBJ_CAT_BROWSE_SELECT),
          ResourceList.PAGE_OBJ_CAT_BROWSE_SELECT, req)	);
out.print(	ctx.getPageDescription(ResourceList.PAGE_OBJ_CAT_BROWSE_SELECT)	);
			_writeText(response, out, _html1, _html1_b);
out.print(	ctx.getGUIContext().getLook().endParagraph()	);
			_writeText(response, out, _html1, _html1_b);

		}
 
			_writeText(response, out, _html1, _html1_b);
		
		// Only show the paragraph if the user may view the catalog item selection
		if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_CAT_ITEM_SEL_DYNAMIC__view)) {

			_writeText(response, out, _html1, _html1_b);
out.print(	ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_CAT_ITEM_SEL_DYNAMIC,
          ctx.getPageTitle(ResourceList.PAGE_OBJ_CAT_ITEM_SEL_DYNAMIC),
          ResourceList.PAGE_OBJ_CAT_ITEM_SEL_DYNAMIC, req)	);
out.print(	ctx.getPageDescription(ResourceList.PAGE_OBJ_CAT_ITEM_SEL_DYNAMIC)	);
			_writeText(response, out, _html1, _html1_b);
out.print(	ctx.getGUIContext().getLook().endParagraph()	);
			_writeText(response, out, _html1, _html1_b);

		}
 
			_writeText(response, out, _html1, _html1_b);
		
		// Only show the paragraph if the user may view the expression editor
		if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_EXPRESSION_EDITOR__view)) {

			_writeText(response, out, _html1, _html1_b);
out.print(	ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_EXPRESSION_EDITOR,
          ctx.getPageTitle(ResourceList.PAGE_OBJ_EXPRESSION_EDITOR),
          ResourceList.PAGE_OBJ_EXPRESSION_EDITOR, req)	);
out.print(	ctx.getPageDescription(ResourceList.PAGE_OBJ_EXPRESSION_EDITOR)	);
			_writeText(response, out, _html1, _html1_b);
out.print(	ctx.getGUIContext().getLook().endParagraph()	);
			_writeText(response, out, _html1, _html1_b);

		}
 
			_writeText(response, out, _html1, _html1_b);
		
		// Only show the paragraph if the user may view the Validation Rule Editor
		if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_VALIDATION_RULE_EDITOR__view)) {

			_writeText(response, out, _html1, _html1_b);
out.print(	ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_VALIDATION_RULE_EDITOR,
          ctx.getPageTitle(ResourceList.PAGE_OBJ_VALIDATION_RULE_EDITOR),
          ResourceList.PAGE_OBJ_VALIDATION_RULE_EDITOR, req)	);
out.print(	ctx.getPageDescription(ResourceList.PAGE_OBJ_VALIDATION_RULE_EDITOR)	);
			_writeText(response, out, _html1, _html1_b);
out.print(	ctx.getGUIContext().getLook().endParagraph()	);
			_writeText(response, out, _html1, _html1_b);

		}
 
		_writeText(response, out, _html1, _html1_b);
out.print(	backLinks.displayBackTable(ctx)	);
  
                _writeText(response, out, _html1, _html1_b);

                _writeText(response, out, _html1, _html1_b);

                _writeText(response, out, _html1, _html1_b);

                _writeText(response, out, _html1, _html1_b);
 
		// Written only on the valid branch; the warning branch goes straight to ending the body
		// timer.
		_writeText(response, out, _html42, _html42_b);
	} 
		   
   ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
           
		
 

		_writeText(response, out, _html43, _html43_b);

			   
    // Stops the timer started before the header, appends the server time to sPerformance inside
    // the open footer script, and records it for the page. Failures are printed and skipped so the
    // footer still closes.
    try{
       timer.stop();
       out.println("sPerformance += \"[Server (ms): "+  timer.getDiff() +"]\";");
       AustinPerformance.update(subMenu, timer.getDiff());
    }catch(Throwable tr){
	tr.printStackTrace();
    }

   
               
		_writeText(response, out, _html44, _html44_b);

	// Instance specific
	out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
           
               
		_writeText(response, out, _html45, _html45_b);
 

		_writeText(response, out, _html1, _html1_b);

		_writeText(response, out, _html1, _html1_b);

		_writeText(response, out, _html1, _html1_b);

		_writeText(response, out, _html1, _html1_b);

		_writeText(response, out, _html1, _html1_b);

		_writeText(response, out, _html1, _html1_b);

		_writeText(response, out, _html1, _html1_b);

		_writeText(response, out, _html1, _html1_b);

		_writeText(response, out, _html1, _html1_b);

		_writeText(response, out, _html1, _html1_b);

		_writeText(response, out, _html1, _html1_b);

		_writeText(response, out, _html2, _html2_b);
  
		_writeText(response, out, _html1, _html1_b);
 
    } catch (Throwable e) {
      // Any failure during rendering writes a script that sends the top window to the static error
      // page with the user's locale setting, or an empty locale if unset. Non-AustinException
      // failures are logged. When exception_visible is "true" and the context is Austin, a
      // stack-trace display replaces the redirect. Failures while doing this are swallowed, and
      // the finally prints whichever error markup was built.
      String display_locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
      String error = "<script language=\"JavaScript\">\n" +
               "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) +"?locale="+display_locale+"\"\n" +
               "</script>\n";

      try {
            if(!(e instanceof AustinException)) {
               Logger logger = Logger.getLogger("jsp.footer");
               logger.error("Not an AustinException", e);
            }
            if (("true".equals(Configuration.getValue("exception_visible", ""))) 
            && ctx.isAustin()) 
            {
                
               // The character buffer starts at 1000 characters and grows as the printed stack
               // trace needs.
               CharArrayWriter w = new CharArrayWriter(1000);
               PrintWriter writer = new PrintWriter(w);
               e.printStackTrace(writer);
               error = UtilBean.showError(ctx,w.toString());
               writer.close();
            }
      } catch (Throwable t) {   
      } finally {
        out.println(error);
      }
   } finally {
      // Closing sequence: clean the database context, end the page timer, open a transaction, dump
      // the performance log to get its marker id, optionally show the profile link, then commit.
      // Any failure rolls back instead, and cleanUp runs again in every case.
      try {
         ctx.getDBContext().cleanUp();
         ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));

         ctx.getDBContext().useTransaction();
         int markerId = ctx.getPerfLog().dump();
                 
                
         try {
            // A PERF_POPUP entry in the session adds a button that opens the profile analysis page
            // for the dumped marker id. Failures here are logged without stopping the commit.
            if(ctx.getSessionContext().getFromSession("PERF_POPUP")!=null && restrict_access){
               String popupLink = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) +"?profile_id="+markerId;
               String htmlButton = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+popupLink+"'); return false;\"",false ,null);
               out.println(UtilBean.showResult(ctx ,"Profile info for "+markerId+" ready at "+htmlButton));
            }
         } catch(Throwable t) {
               Logger logger = Logger.getLogger("jsp.footer");
               logger.error("Could not display popup", t);
         }
				     
         ctx.getDBContext().commit();
      } catch (Throwable t) {
         ctx.getDBContext().rollback();
         t.printStackTrace();
         Logger logger = Logger.getLogger("jsp.footer");
         logger.error("Performance: rollback", t);
      } finally {
         ctx.getDBContext().cleanUp();
      }
      // Runs after the database work and pairs with the earlier registerJSP call.
      FuzaoThread.unregisterThread();
    }
   HashMap jspForwardParams;
   StringBuffer queryStringBuffer;
   
   // A forward URL queued on the GUI context during rendering replaces the rendered page.
   // Parameters are appended, the queued URL is cleared so it fires once, the buffer is discarded
   // and the request is forwarded.
   if ((null != ctx) && (null != ctx.getGUIContext()) && (ctx.getGUIContext().isJSPForwardSet()))
   {
      queryStringBuffer = new StringBuffer("");
      jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
      if((null != jspForwardParams) && (jspForwardParams.size() > 0))
      {
        Set set = jspForwardParams.entrySet();
        Map.Entry me;
        String key;
        String value;
        int paramIndex = 0;
        // The first entry gets "?" and the rest "&". A map of a=1 and b=2 yields "?a=1&b=2" or
        // "?b=2&a=1", depending on the map's iteration order. Keys and values are appended as they
        // are.
        for (Iterator i = set.iterator(); i.hasNext();)
        {
          me = (Map.Entry)i.next();
          key = (String)me.getKey();
          value = (String)me.getValue();
          if(paramIndex == 0) {
            queryStringBuffer.append("?"+key+"="+value+"");
          } else {
            queryStringBuffer.append("&"+key+"="+value+"");
          }
          paramIndex++;
        }  
      }
      // The query string's UTF-8 bytes are reread as ISO8859-1 characters, one character per byte,
      // so "é" becomes two characters before being appended to the URL.
      String jspForwardUrl = ctx.getGUIContext().getJSPForwardURL() + new String((queryStringBuffer.toString()).getBytes("UTF-8"), "ISO8859-1");
      // Clearing the URL prevents the same forward from repeating on a later page of the session.
      ctx.getGUIContext().setJSPForwardURL(null);          
      
      // clear the existing out buffer
      out.clear();   
      pageContext.forward(jspForwardUrl);
      return;      
   } 
  
 

		// Trailing newlines, written only when no forward is queued.
		_writeText(response, out, _html1, _html1_b);
 

		_writeText(response, out, _html1, _html1_b);

		_writeText(response, out, _html1, _html1_b);
 
    } catch( Throwable t ){
      // SkipPageException ends the page quietly. Anything else pops nested body writers back to
      // the original, releases tags and goes to handlePageException.
      if( t instanceof SkipPageException) return;
      while (out != null && out != _originalOut) out = pageContext.popBody(); 
      __releaseTags(tag);
      pageContext.handlePageException(t);
    }
  }
}
