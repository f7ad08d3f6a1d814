/*
 * Renders a page that schedules an immediate background job for the source and destination
 * category trees named by the src_ctr_id and dst_ctr_id request parameters, then shows a link for
 * checking that job's status. _jspService drives everything in a fixed order: it gets or creates
 * the session's AustinContext, forwards to the login page when the security context is invalid,
 * checks view permission, writes the header with session-timeout scripts and a breadcrumb, writes
 * the body, and finally cleans up the database context and dumps the performance log. The fixed
 * HTML lives in paired String and byte-array fields that _writeText emits, choosing bytes or text
 * through _hasEncodingChanged. A forward URL queued on the GUI context is carried out after the
 * page is written, and _isStale reports when the page or its included fragments change.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ExecutableEnum;
import com.ibm.ccd.common.enums.gen.ScheduleTypeEnum;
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
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.util.common.Attributes;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.JspTag;

import javelin.jsp.JspFunctionMapper;

public final class __load_ccm_map
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{

    /**
     * Starts true and is cleared by _getBytes if the page encoding cannot be used; once false,
     * _writeText prints every block as text. Its place before all the byte-array fields matters:
     * static initializers run in textual order, so if it came after them, its own initializer
     * would reset to true a false that an earlier _getBytes call had already set.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;

    /**
     * Charset used both to pre-encode every block and in the Content-Type header set by
     * _jspService, so the bytes written on the fast path match the charset the response declares.
     */
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

    /**
     * HTML comment written at the very top of every response, before the session, login and
     * permission checks run.
     */
    private static final String
        _wl_block0                          =
        "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";

    /**
     * Each _wl_blockNBytes array is its String encoded once at class load with
     * _WL_ORIGINAL_ENCODING. It is null if that encoding is unsupported, but then
     * _WL_ENCODED_BYTES_OK is false and _writeText never reads the array.
     */
    private static final byte[]
        _wl_block0Bytes                     = _getBytes(_wl_block0);

    /**
     * Single newline reused between most scriptlet sections; _wl_block2 and _wl_block3 are the
     * two- and three-newline variants.
     */
    private static final String _wl_block1 = "\n";

    private static final byte[]
        _wl_block1Bytes                     = _getBytes(_wl_block1);

    private static final String _wl_block2 = "\n\n";

    private static final byte[]
        _wl_block2Bytes                     = _getBytes(_wl_block2);

    private static final String _wl_block3 = "\n\n\n";

    private static final byte[]
        _wl_block3Bytes                     = _getBytes(_wl_block3);

    /**
     * Opening of the first html tag. _jspService writes _wl_block5 after it only for a bidi-region
     * locale and then closes the tag with _wl_block6, so a right-to-left user gets dir="RTL" and
     * everyone else a bare tag.
     */
    private static final String _wl_block4 = "\n<html ";

    private static final byte[]
        _wl_block4Bytes                     = _getBytes(_wl_block4);

    private static final String _wl_block5 = " dir=\"RTL\" ";

    private static final byte[]
        _wl_block5Bytes                     = _getBytes(_wl_block5);

    private static final String _wl_block6 = ">\n";

    private static final byte[]
        _wl_block6Bytes                     = _getBytes(_wl_block6);

    /**
     * Second HTML comment, written only once the login check has passed and the page goes on to
     * render.
     */
    private static final String
        _wl_block7                          =
        "<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";

    private static final byte[]
        _wl_block7Bytes                     = _getBytes(_wl_block7);

    /**
     * Pulls in the shared tools script before any page-specific script runs.
     */
    private static final String
        _wl_block8                          =
        "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";

    private static final byte[]
        _wl_block8Bytes                     = _getBytes(_wl_block8);

    /**
     * Records the client start time; the footer script in _wl_block47 subtracts it to report
     * client-side rendering time.
     */
    private static final String _wl_block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";

    private static final byte[]
        _wl_block9Bytes                     = _getBytes(_wl_block9);

    /**
     * Defines the hover popup used by select boxes. The string stops inside an open td tag so the
     * GB18030 font-family attribute printed by _jspService lands on that cell before _wl_block11
     * finishes the tag and the rest of the function.
     */
    private static final String _wl_block10 =
        "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";

    private static final byte[]
        _wl_block10Bytes                    = _getBytes(_wl_block10);

    /**
     * Rest of the show() popup: a first hidden show measures the needed width from scrollWidth,
     * then the popup is shown at the event offset with that width. The block also sets initialTime
     * again.
     */
    private static final String _wl_block11 =
        " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";

    private static final byte[]
        _wl_block11Bytes                    = _getBytes(_wl_block11);

    /**
     * Second html tag, again given dir="RTL" through _wl_block5 for bidi locales; _wl_block13 then
     * opens head and the title, whose text _jspService prints in between.
     */
    private static final String _wl_block12 = "\n\n<html ";

    private static final byte[]
        _wl_block12Bytes                    = _getBytes(_wl_block12);

    private static final String _wl_block13 = ">\n<head>\n<title>";

    private static final byte[]
        _wl_block13Bytes                    = _getBytes(_wl_block13);

    /**
     * Ends inside the charset value of the Content-Type meta tag; Const.CHARSET_VALUE is printed
     * next and _wl_block15 closes the tag.
     */
    private static final String _wl_block14 =
        "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";

    private static final byte[]
        _wl_block14Bytes                    = _getBytes(_wl_block14);

    /**
     * Closes the meta tag; the head font from UtilBean is printed right after it.
     */
    private static final String _wl_block15 = "\">\n\n";

    private static final byte[]
        _wl_block15Bytes                    = _getBytes(_wl_block15);

    /**
     * Loads tools.js, which defines helpers such as the last-post-time functions used by the
     * timeout script further down.
     */
    private static final String _wl_block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";

    private static final byte[]
        _wl_block16Bytes                    = _getBytes(_wl_block16);

    /**
     * Loads the menu scripts and skins and sets the menu show and close delays to 250 ms.
     */
    private static final String _wl_block17 =
        "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";

    private static final byte[]
        _wl_block17Bytes                    = _getBytes(_wl_block17);

    /**
     * Session keep-alive script. It stamps the last post time on this window, on its parent and on
     * its opener, and the string stops at the comparison so the warning threshold in milliseconds
     * can be printed in.
     */
    private static final String _wl_block18 =
        "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

    private static final byte[]
        _wl_block18Bytes                    = _getBytes(_wl_block18);

    /**
     * Opens the confirm dialog text; the localized timeout message goes between this block and
     * _wl_block20.
     */
    private static final String _wl_block19 = ")\n        {\n            if (window.confirm(\"";

    private static final byte[]
        _wl_block19Bytes                    = _getBytes(_wl_block19);

    /**
     * On confirm, posts the hidden reset form and rearms the check; the printed delay follows.
     */
    private static final String _wl_block20 =
        "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";

    private static final byte[]
        _wl_block20Bytes                    = _getBytes(_wl_block20);

    private static final String _wl_block21 =
        ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";

    private static final byte[]
        _wl_block21Bytes                    = _getBytes(_wl_block21);

    /**
     * Starts with -timeSinceLastPost, so the number printed before it becomes an expression for
     * the time left before the warning, e.g. 1500000-timeSinceLastPost.
     */
    private static final String _wl_block22 =
        "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

    private static final byte[]
        _wl_block22Bytes                    = _getBytes(_wl_block22);

    /**
     * Popup variant: opens a small centered window that asks the same question and, on confirm,
     * posts its own reset form and rearms the timer in the opener; the message is printed in next.
     */
    private static final String _wl_block23 =
        ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";

    private static final byte[]
        _wl_block23Bytes                    = _getBytes(_wl_block23);

    private static final String _wl_block24 =
        "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";

    private static final byte[]
        _wl_block24Bytes                    = _getBytes(_wl_block24);

    private static final String _wl_block25 =
        ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";

    private static final byte[]
        _wl_block25Bytes                    = _getBytes(_wl_block25);

    /**
     * Chooses the strategy on the client: IE4 gets a hidden iframe and form plus the IE4 timer,
     * other browsers the popup timer. Both timers get the same printed delay.
     */
    private static final String _wl_block26 =
        "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";

    private static final byte[]
        _wl_block26Bytes                    = _getBytes(_wl_block26);

    private static final String _wl_block27 =
        ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";

    private static final byte[]
        _wl_block27Bytes                    = _getBytes(_wl_block27);

    /**
     * Closes the timeout script and loads the button script; the toolbar position from UtilBean is
     * printed right after.
     */
    private static final String _wl_block28 =
        ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";

    private static final byte[]
        _wl_block28Bytes                    = _getBytes(_wl_block28);

    /**
     * Closes head and opens the body, which calls doInitialStuff on load.
     */
    private static final String _wl_block29 =
        "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";

    private static final byte[]
        _wl_block29Bytes                    = _getBytes(_wl_block29);

    /**
     * Opens the content div and a script with empty bookmark variables; _wl_block31 to _wl_block34
     * fill them only for addable or bookmarkable pages.
     */
    private static final String _wl_block30 =
        "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";

    private static final byte[]
        _wl_block30Bytes                    = _getBytes(_wl_block30);

    private static final String _wl_block31 = "\n   page_bookmark_mylinks_submenu_id = '";

    private static final byte[]
        _wl_block31Bytes                    = _getBytes(_wl_block31);

    /**
     * Reaches the left frame through top.frames and adds a link to its LastVisitedModule only if
     * every frame and object on the way exists; the page number and the escaped anchor are printed
     * between the quotes.
     */
    private static final String _wl_block32 =
        "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";

    private static final byte[]
        _wl_block32Bytes                    = _getBytes(_wl_block32);

    private static final String _wl_block33 = "', '";

    private static final byte[]
        _wl_block33Bytes                    = _getBytes(_wl_block33);

    private static final String _wl_block34 = "');\n           }\n        }\n    }\n";

    private static final byte[]
        _wl_block34Bytes                    = _getBytes(_wl_block34);

    /**
     * Puts the breadcrumb HTML into the parent window's path_of_active_page element, but only when
     * the parent has that element.
     */
    private static final String _wl_block35 =
        "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";

    private static final byte[]
        _wl_block35Bytes                    = _getBytes(_wl_block35);

    private static final String _wl_block36 = "\";\n    }\n}\n\n</script>\n\n";

    private static final byte[]
        _wl_block36Bytes                    = _getBytes(_wl_block36);

    /**
     * Builds the SMARTRENDERER object from two messages escaped for JavaScript, followed by the
     * isBidiUser and ignoreLengthCheck flags, each printed in as true or false.
     */
    private static final String _wl_block37 =
        "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";

    private static final byte[]
        _wl_block37Bytes                    = _getBytes(_wl_block37);

    private static final String _wl_block38 =
        "\";\n  this.ITEM_MODIFIED_JS = \"";

    private static final byte[]
        _wl_block38Bytes                    = _getBytes(_wl_block38);

    private static final String _wl_block39 =
        "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";

    private static final byte[]
        _wl_block39Bytes                    = _getBytes(_wl_block39);

    private static final String _wl_block40 =
        ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";

    private static final byte[]
        _wl_block40Bytes                    = _getBytes(_wl_block40);

    private static final String _wl_block41 = ";\n\n</script>\n";

    private static final byte[]
        _wl_block41Bytes                    = _getBytes(_wl_block41);

    /**
     * Client function behind the status link: it puts the schedule id into sch_id and posts
     * schedule_information_form.
     */
    private static final String _wl_block42 =
        "\n\n<script language=\"JavaScript\">\n\nfunction submit_schedule_information_form(id)\n{\n    var f = document.schedule_information_form;\n    f.sch_id.value = id;\n    f.submit();\n    return true;\n}\n\n</script>\n\n";

    private static final byte[]
        _wl_block42Bytes                    = _getBytes(_wl_block42);

    /**
     * Form posted by submit_schedule_information_form. Its action is the schedule popup URL
     * printed next, and the BackLink fields are printed inside it after the sch_id input.
     */
    private static final String _wl_block43 =
        "\n\n<form method=post name=schedule_information_form action='";

    private static final byte[]
        _wl_block43Bytes                    = _getBytes(_wl_block43);

    private static final String _wl_block44 = " '>\n<input type=hidden name=sch_id>\n";

    private static final byte[]
        _wl_block44Bytes                    = _getBytes(_wl_block44);

    /**
     * Closes the schedule form.
     */
    private static final String _wl_block45 = "\n</form>\n\n\n\n";

    private static final byte[]
        _wl_block45Bytes                    = _getBytes(_wl_block45);

    /**
     * Marks where the footer starts, after the body section.
     */
    private static final String _wl_block46 = "\n\n\n<!-- start footer -->\n\n";

    private static final byte[]
        _wl_block46Bytes                    = _getBytes(_wl_block46);

    /**
     * Computes client time from initialTime; _jspService then appends the server time line before
     * _wl_block48 closes the script.
     */
    private static final String _wl_block47 =
        "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";

    private static final byte[]
        _wl_block47Bytes                    = _getBytes(_wl_block47);

    private static final String _wl_block48 =
        "\n// alert(sPerformance);\n</script>\n\n";

    private static final byte[]
        _wl_block48Bytes                    = _getBytes(_wl_block48);

    /**
     * Closes body and html.
     */
    private static final String _wl_block49 = "\n\n</body>\n</html>\n";

    private static final byte[]
        _wl_block49Bytes                    = _getBytes(_wl_block49);

    /**
     * Page constant behind every page-level lookup here: the permission name, the title, the menu,
     * the URLs, the activity log row, the perf labels and the hidden pageId field.
     */
    static int subMenu = ResourceList.PAGE_OBJ_LOAD_CCM_MAP;

    final static String cvsHeader =
        "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/load_ccm_map.jsp#1 $";

    final static String cvsTagName = "$Name$";

    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper
        .getInstance();

    /**
     * Walks from tag up its parent chain, calling release() on each classic Tag and ignoring any
     * exception it throws; SimpleTag instances are only stepped over. The parent is read before
     * release() so the walk can go on even if release clears the tag's state. A null tag ends the
     * walk at once.
     */
    private static void _releaseTags(JspTag tag)
    {
        Object currentTag = tag;

        while (currentTag != null)
        {
            if (currentTag instanceof javax.servlet.jsp.tagext.Tag)
            {
                javax.servlet.jsp.tagext.Tag tmpTag = (javax.servlet.jsp.tagext.Tag) currentTag;
                currentTag = tmpTag.getParent();
                try
                {
                    tmpTag.release();
                }
                catch (Exception e)
                {
                }
            }
            else
            {
                javax.servlet.jsp.tagext.SimpleTag tmpTag = (javax.servlet.jsp.tagext.SimpleTag) currentTag;
                currentTag = tmpTag.getParent();
            }
        }
    }

    /**
     * Delegates to _staticIsStale with the servlet context, which must implement StaleChecker or
     * the cast fails.
     */
    public boolean _isStale()
    {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig()
            .getServletContext());
    }

    /**
     * Returns true as soon as the page or any of its five included fragments is reported stale
     * against the timestamp recorded for it, and false only when none of them is.
     */
    public static boolean _staticIsStale(
        weblogic.servlet.jsp.StaleChecker checker)
    {
        if (checker.isResourceStale("/ccd_content/load_ccm_map.jsp",
            1196976796000L, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
        if (checker.isResourceStale("//utils/login_footer.jsp.include",
            1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
        if (checker.isResourceStale("//utils/header.jsp.include",
            1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
        if (checker.isResourceStale("//utils/footer.jsp.include",
            1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
        if (checker.isResourceStale("//utils/menus.jsp.include",
            1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
        if (checker.isResourceStale("//utils/login.jsp.include",
            1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        {
            return true;
        }
        return false;
    }

    /**
     * Fast path: when the bytes were built and the response still uses a compatible charset, the
     * pre-encoded bytes go straight to the writer, which must then be a ByteWriter. Otherwise the
     * text is printed and the writer encodes it with whatever charset the response now has, so the
     * output stays correct after a charset change.
     */
    private static void _writeText(javax.servlet.ServletResponse response,
        javax.servlet.jsp.JspWriter out, String text,
        byte[] bytes) throws java.io.IOException
    {
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response))
        {
            ((weblogic.servlet.jsp.ByteWriter) out).write(bytes, text);
        }
        else
        {
            out.print(text);
        }
    }

    /**
     * Treats ISO-8859-1 and the names Cp1252, ISO8859_1 and ASCII as unchanged and returns false
     * for them. Any other value returns true: UTF-8 gives true and forces the text path, and a
     * null encoding fails every equals check and also gives true.
     */
    private static boolean _hasEncodingChanged(
        javax.servlet.ServletResponse response)
    {
        String currentCE = response.getCharacterEncoding();
        if (_WL_ORIGINAL_ENCODING.equals(currentCE)
                || "Cp1252".equals(currentCE)
                || "ISO8859_1".equals(currentCE)
                || "ASCII".equals(currentCE))
        {
            return false;
        }
        if (!_WL_ORIGINAL_ENCODING.equals(currentCE))
        {
            return true;
        }
        return false;
    }

    /**
     * Encodes with _WL_ORIGINAL_ENCODING. On UnsupportedEncodingException it clears
     * _WL_ENCODED_BYTES_OK and returns null.
     */
    private static byte[] _getBytes(String s)
    {
        try
        {
            return s.getBytes(_WL_ORIGINAL_ENCODING);
        }
        catch (java.io.UnsupportedEncodingException e)
        {
            _WL_ENCODED_BYTES_OK = false;
        }
        return null;
    }

    public void _jspService(javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response)
        throws javax.servlet.ServletException, java.io.IOException
    {
        javax.servlet.ServletConfig config = getServletConfig();
        javax.servlet.ServletContext application = config.getServletContext();
        JspTag tag = null;
        __load_ccm_map jspPage = this;
        // Page context with a session and an 8192-character buffer with auto-flush. The buffer is
        // what lets out.clear() drop written output before the forwards below, as long as it has
        // not been flushed yet.
        javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory
            .getDefaultFactory()
            .getPageContext(this, request, response, null, true, 8192, true);
        // Declares the same charset the byte blocks were encoded with.
        response.setHeader("Content-Type", "text/html; charset="
            + _WL_ORIGINAL_ENCODING);
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        javax.servlet.jsp.JspWriter _originalJspWriter = out;
        // Creates the session if needed, since the AustinContext is kept there.
        javax.servlet.http.HttpSession session = request.getSession(true);

        try
        {

            // Leading whitespace written before any check. If the login forward happens,
            // out.clear() discards it.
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
            _writeText(response, out, _wl_block1, _wl_block1Bytes);
            _writeText(response, out, _wl_block2, _wl_block2Bytes);
            _writeText(response, out, _wl_block1, _wl_block1Bytes);
            _writeText(response, out, _wl_block3, _wl_block3Bytes);
            _writeText(response, out, _wl_block1, _wl_block1Bytes);
            _writeText(response, out, _wl_block1, _wl_block1Bytes);
            _writeText(response, out, _wl_block1, _wl_block1Bytes);
            _writeText(response, out, _wl_block1, _wl_block1Bytes);
            _writeText(response, out, _wl_block1, _wl_block1Bytes);
            _writeText(response, out, _wl_block1, _wl_block1Bytes);
            _writeText(response, out, _wl_block1, _wl_block1Bytes);
            _writeText(response, out, _wl_block1, _wl_block1Bytes);
            _writeText(response, out, _wl_block2, _wl_block2Bytes);

            // HTTPUtils sets the HTML response headers before the rest of the page is written.
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);

            _writeText(response, out, _wl_block2, _wl_block2Bytes);
            _writeText(response, out, _wl_block3, _wl_block3Bytes);
            AustinContext ctx = null;

            // Get-or-create under the session lock, so two concurrent requests in one session
            // cannot each create and store a different AustinContext.
            synchronized (session)
            {
                ctx = (AustinContext) pageContext.getAttribute("ctx",
                    pageContext.SESSION_SCOPE);

                if (ctx == null)
                {
                    ctx = new AustinContext();

                    pageContext.setAttribute("ctx", ctx,
                        pageContext.SESSION_SCOPE);
                }
            }

            _writeText(response, out, _wl_block4, _wl_block4Bytes);
            // dir="RTL" is written only for a bidi-region locale, the same test used for the
            // second html tag and for the isBidiUser flag.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
            {
                _writeText(response, out, _wl_block5, _wl_block5Bytes);
            }
            _writeText(response, out, _wl_block6, _wl_block6Bytes);

            // Every request parameter below is read through this FuzaoRequest wrapper.
            HttpServletRequest freq = new FuzaoRequest(request);
            // Never changes here. Together with the PERF_POPUP session value, it gates the
            // performance-profile link in the final cleanup.
            boolean b_perf_popup_okay = true;

            // Re-initialize the context when a login is posted with the request.
            String check_login_again = StringUtils.checkString(
                freq.getParameter("trigo_login"), null);

            // A trigo_login parameter means credentials came with this request, so the context is
            // set up from it before the validity test.
            if (null != check_login_again)
            {
                ctx.initializeContextFromRequest(freq);
            }

            // Unauthenticated path. A return URL, the request URI plus query string, is stored
            // only for the secure-invoker page or a posted login; otherwise null is stored. The
            // request is then forwarded to the login page.
            if (!ctx.getSecurityContext().isValid())
            {
                String request_url = null;
                if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER)
                        || (null != check_login_again))
                {
                    request_url = freq.getRequestURI() + "?"
                            + freq.getQueryString();
                }

                ctx.getGUIContext().setJSPForwardURL(request_url);

                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                // Drops whatever is buffered so the forward can go through. The return below
                // happens before the main try block, so none of its perf, database or thread
                // cleanup runs for this request.
                out.clear();

                java.lang.String __url6862 =
                    com.ibm.ccd.common.menu.Tools
                        .getURL(
                            ctx,
                            ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String[][] __params6862;
                String __encoding6862;

                // The parameter list is always empty, so the plain forward branch is the one
                // taken; the encoding falls back to ISO-8859-1 when the request has none.
                __params6862 = new String[][]
                {};
                __encoding6862 = freq.getCharacterEncoding();
                if (__encoding6862 == null)
                {
                    __encoding6862 = "ISO-8859-1";
                }

                if (__params6862.length == 0)
                    pageContext.forward(__url6862);
                else
                    pageContext.forward(weblogic.utils.http.HttpParsing
                        .makeURI(__url6862, __params6862,
                            __encoding6862));
                return;

            }

            try
            {
                // Registers this JSP for the current thread; the finally of this try unregisters
                // it whatever happens.
                FuzaoThread.registerJSP(ctx
                    .getPageURL(subMenu));

                // Starts a fresh perf log with a Page:: segment that the finally closes and dumps.
                ctx.getPerfLog().reset();
                ctx.getPerfLog().begin(
                    "Page::" + ctx.getPageURL(subMenu));

                // The permission id is the page id plus __view, so a page id X is checked as
                // X__view against the user's access.
                int permId = ObjectActionInfo
                    .getObjectActionId(ctx.getPageId(subMenu)
                            + "__view");
                boolean permCheck = ctx.getSecurityContext()
                    .hasAccess(permId);

                // Enterprise, pane and server pages are always let through
                if (ObjectActionInfo.getObjectActionName(permId)
                    .equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                        || ObjectActionInfo.getObjectActionName(
                            permId).endsWith("PANE__view")
                        || ObjectActionInfo
                            .getObjectActionName(permId)
                            .endsWith("SERVER__view"))
                {
                    // Permission names equal to PAGE_OBJ_TRIGO_ENTERPRISE__view or ending in
                    // PANE__view or SERVER__view pass regardless of the access check.
                    permCheck = true;
                }

                // Denied only when the check failed and the page is not one of the listed exempt
                // pages.
                boolean deniedAccess = !permCheck
                        && (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
                        && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
                        && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
                        && (subMenu != ResourceList.PAGE_OBJ_RENDERER)
                        && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
                        && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

                // Pages flagged Austin-only are also denied to a context for which isAustin() is
                // false.
                boolean deniedAustinOnlyAccess = ctx
                    .getPageAustinOnlyFlag(subMenu)
                        && !ctx.isAustin();

                // indexOf("HELP_") != 0 means the page id does not start with HELP_, so help pages
                // are never blocked. A denial does not stop rendering; it only marks the context
                // invalid, so the body shows the no-privilege warning instead of scheduling the
                // job.
                if ((deniedAccess || deniedAustinOnlyAccess)
                        && (ctx.getPageId(subMenu).indexOf(
                            "HELP_") != 0))
                {
                    ctx.setValid(false);
                }

                // Set after the access checks, whether or not access was denied.
                ctx.getGUIContext().setCurrentSubMenu(subMenu);

                // Kept for the activity log, where an Austin context is logged under this company.
                int current_cmp_id = ctx.getCompanyId();

                _writeText(response, out, _wl_block2,
                    _wl_block2Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block7,
                    _wl_block7Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block8,
                    _wl_block8Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);

                // Empty unless GB18030_enabled is on; then it becomes a font-family attribute for
                // the select popup cell.
                String GB18030_default_font_family = "";
                // set default fontFamily
                if (com.ibm.ccd.common.util.Configuration
                    .getValue("GB18030_enabled", "off")
                    .equals("on"))
                {
                    GB18030_default_font_family = "style=\"font-family:\u5b8b\u4f53-18030\"";
                }

                _writeText(response, out, _wl_block9,
                    _wl_block9Bytes);
                _writeText(response, out, _wl_block10,
                    _wl_block10Bytes);
                out.print(String
                    .valueOf(GB18030_default_font_family));
                _writeText(response, out, _wl_block11,
                    _wl_block11Bytes);
                // Server-side timer for this request. It is stopped in the footer, and its
                // difference is printed to the client and passed to AustinPerformance.
                AustinTimer timer = new AustinTimer();
                // An optional locale parameter overrides the context locale. An empty value and
                // the literal text null are ignored.
                String localeStr = freq.getParameter("locale");
                if (null != localeStr && !localeStr.equals("")
                        && !localeStr.equals("null"))
                {
                    String language = "";
                    String country = "";
                    String variant = "";

                    // Splits on underscores into language, country and variant: fr_CA gives fr, CA
                    // and an empty variant, and en gives en with the other two empty. Any token
                    // after the third is dropped.
                    StringTokenizer st = new StringTokenizer(
                        localeStr, "_");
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
                    ctx.getLocaleContext().setLocale(
                        new Locale(language, country, variant));
                }

                // Log the user activity to the log table
                if ((1 & ctx
                    .getSecurityContext().getLogFlag()) == 1)
                {
                    // Reached only when bit 0 of the log flag is set; for example, flag 3 logs and
                    // flag 2 does not.
                    int userId = ctx.getSecurityContext()
                        .getUserId();
                    int companyId;

                    // An Austin context logs under the current company, other users under the
                    // company of their own security context.
                    if (ctx.isAustin())
                    {
                        companyId = current_cmp_id;
                    }
                    else
                    {
                        companyId = ctx.getSecurityContext()
                            .getCompanyId();
                    }

                    // Inserts one activity row of user, company, page and current time for each
                    // page view.
                    GenSecLogUseractivityTable
                        .insert(
                            ctx,
                            new GenSecLogUseractivity(userId,
                                companyId, subMenu, new Date()));
                }

                // Stores the page in the local context before any header output that depends on
                // it.
                ctx.getLocalContext().setPage(subMenu);

                // Header segment of the perf log; it ends after the hidden page fields.
                ctx.getPerfLog().begin(
                    "Page::Header::"
                            + ctx.getPageURL(subMenu));

                // A display_look parameter rebuilds the look before the stylesheet and other
                // look-based output below use it.
                if (null != freq.getParameter("display_look"))
                {
                    ctx.getGUIContext().buildLook(
                        freq.getParameter("display_look"));
                }

                _writeText(response, out, _wl_block12,
                    _wl_block12Bytes);
                if (LocaleUtils.isBidiRegion(ctx
                    .getLocaleContext().getLocale()))
                {
                    _writeText(response, out, _wl_block5,
                        _wl_block5Bytes);
                }
                _writeText(response, out, _wl_block13,
                    _wl_block13Bytes);
                out.print(String.valueOf(Tools.displayTitle(
                    ctx, subMenu)));
                _writeText(response, out, _wl_block14,
                    _wl_block14Bytes);
                out.print(String.valueOf(Const.CHARSET_VALUE));
                _writeText(response, out, _wl_block15,
                    _wl_block15Bytes);
                out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean
                    .getHeadFont()));
                _writeText(response, out, _wl_block16,
                    _wl_block16Bytes);
                _writeText(response, out, _wl_block17,
                    _wl_block17Bytes);
                _writeText(response, out, _wl_block2,
                    _wl_block2Bytes);
                out.print(String.valueOf(ctx.getGUIContext()
                    .getLook().getStyleSheet()));
                _writeText(response, out, _wl_block2,
                    _wl_block2Bytes);
                out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean
                    .getAppFont(ctx)));
                _writeText(response, out, _wl_block2,
                    _wl_block2Bytes);
                // Session length in seconds comes from max_inactive_interval, or 1800 when
                // checkInt cannot use the value. The warning period is one sixth of it, using
                // integer division.
                int session_length = StringUtils.checkInt(
                    (Configuration.getValue("max_inactive_interval")),
                    1800);
                int pre_timeout_warning_period = session_length / 6;
                _writeText(response, out, _wl_block18,
                    _wl_block18Bytes);
                // Warning threshold in ms: 1800 seconds gives a 300-second warning and (1800 -
                // 300) * 1000 = 1500000. The same number fills every timer slot in both client
                // strategies.
                out.print(String
                    .valueOf((session_length - pre_timeout_warning_period) * 1000));
                _writeText(response, out, _wl_block19,
                    _wl_block19Bytes);
                // The message argument is the warning in whole minutes, truncated: 300 seconds
                // gives 5, while a 100-second session gives a 16-second warning and an argument of
                // 0.
                out.print(String
                    .valueOf(ctx
                        .getMessage(
                            ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                            new Object[]
                            { pre_timeout_warning_period / 60
                                    + "" })));
                _writeText(response, out, _wl_block20,
                    _wl_block20Bytes);
                out.print(String
                    .valueOf((session_length - pre_timeout_warning_period) * 1000));
                _writeText(response, out, _wl_block21,
                    _wl_block21Bytes);
                out.print(String
                    .valueOf((session_length - pre_timeout_warning_period) * 1000));
                _writeText(response, out, _wl_block22,
                    _wl_block22Bytes);
                out.print(String
                    .valueOf((session_length - pre_timeout_warning_period) * 1000));
                _writeText(response, out, _wl_block23,
                    _wl_block23Bytes);
                out.print(String
                    .valueOf(ctx
                        .getMessage(
                            ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                            new Object[]
                            { pre_timeout_warning_period / 60
                                    + "" })));
                _writeText(response, out, _wl_block24,
                    _wl_block24Bytes);
                out.print(String
                    .valueOf((session_length - pre_timeout_warning_period) * 1000));
                _writeText(response, out, _wl_block25,
                    _wl_block25Bytes);
                out.print(String
                    .valueOf((session_length - pre_timeout_warning_period) * 1000));
                _writeText(response, out, _wl_block26,
                    _wl_block26Bytes);
                out.print(String
                    .valueOf((session_length - pre_timeout_warning_period) * 1000));
                _writeText(response, out, _wl_block27,
                    _wl_block27Bytes);
                out.print(String
                    .valueOf((session_length - pre_timeout_warning_period) * 1000));
                _writeText(response, out, _wl_block28,
                    _wl_block28Bytes);
                // Toolbar position from UtilBean, printed right after the button script and before
                // the head closes.
                out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean
                    .getToolbarPos(ctx)));
                _writeText(response, out, _wl_block29,
                    _wl_block29Bytes);
                // Builds the breadcrumb: a bold cell for the current page, then, for each
                // ancestor, a linked cell and a separator cell are put in front of what is already
                // there. With menus Root > A > current, the result reads Root, separator, A,
                // separator, current. The topmost menu shows getName(); the others show
                // getMainPageName().
                StringBuffer menus6906 = new StringBuffer();
                StringBuffer whole_menu_links6906 = new StringBuffer();

                TopMenu2 menu6906 = ctx
                    .getMenu(subMenu);
                // The color scheme comes from the starting menu and supplies every separator
                // image, ancestors included.
                IColorScheme cs6906 = ctx.getGUIContext()
                    .getColorScheme(menu6906.getColorSchemeName());

                menus6906
                    .append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                whole_menu_links6906
                    .append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                whole_menu_links6906
                    .append("<b><font color='#111111'>");
                whole_menu_links6906.append(menu6906
                    .getMainPageName(ctx));
                whole_menu_links6906.append("</font></b></td>");
                while (menu6906.getParentMenu() != null)
                {
                    menu6906 = menu6906.getParentMenu();
                    String smallName6906 = (null == menu6906
                        .getParentMenu()) ? menu6906.getName()
                            : menu6906.getMainPageName(ctx);

                    // Prepending works by swapping in a new buffer and appending the old one at
                    // its end.
                    StringBuffer temp6906 = whole_menu_links6906;
                    whole_menu_links6906 = new StringBuffer();
                    whole_menu_links6906
                        .append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                    whole_menu_links6906.append(ctx.getPageURL(menu6906
                        .getMainPageId()));
                    whole_menu_links6906
                        .append("'><b><font color='#111111'>");
                    whole_menu_links6906.append(smallName6906);
                    whole_menu_links6906
                        .append("</font></b></a></td>");
                    whole_menu_links6906
                        .append("<td valign='middle'>"
                                + cs6906
                                    .getSeparatorImgTag(ctx)
                                + "</td>");
                    whole_menu_links6906.append(temp6906);
                }
                menus6906.append(whole_menu_links6906);
                menus6906.append("</tr></table>");

                _writeText(response, out, _wl_block30,
                    _wl_block30Bytes);
                // Bookmark setup runs only for pages flagged addable or bookmarkable. The anchor
                // is escaped for JavaScript because it is printed inside a quoted string.
                if ((ctx.getPageAddFlag(subMenu))
                        || ctx.getPageBookmarkableFlag(subMenu))
                {
                    // Start building the link to bookmark
                    String t6922 = "<a class=popupMenu target=rightframe href=\""
                            + ctx.getPageURL(subMenu)
                            + "\">"
                            + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
                            + ctx.getPageTitle(subMenu)
                            + "</td></a>";
                    _writeText(response, out, _wl_block31,
                        _wl_block31Bytes);
                    out.print(String.valueOf(ctx
                        .getPageId(subMenu)));
                    _writeText(response, out, _wl_block32,
                        _wl_block32Bytes);
                    out.print(String.valueOf(subMenu));
                    _writeText(response, out, _wl_block33,
                        _wl_block33Bytes);
                    out.print(String.valueOf(StringUtils
                        .escapeForJS(t6922)));
                    _writeText(response, out, _wl_block34,
                        _wl_block34Bytes);
                }
                _writeText(response, out, _wl_block35,
                    _wl_block35Bytes);
                out.print(String.valueOf(menus6906.toString()));
                _writeText(response, out, _wl_block36,
                    _wl_block36Bytes);
                // Hidden fields with the numeric page and the page id, written right after the
                // header script.
                out.println("<input type=hidden name=pageId value='"
                        + subMenu + "'>");
                out.println("<input type=hidden name=pageStr value='"
                        + ctx.getPageId(subMenu) + "'>");

                ctx.getPerfLog().end(
                    "Page::Header::"
                            + ctx.getPageURL(subMenu));
                ctx.getPerfLog().begin(
                    "Page::Body::" + ctx.getPageURL(subMenu));

                // Privilege warning in place of the body. Resetting the flag to true keeps the
                // denial from carrying over into the next request that uses this session context.
                if (!ctx.isValid())
                {
                    out.println(ctx
                        .getGUIContext()
                        .getLook()
                        .startParagraph(
                            subMenu,
                            ctx
                                .getMessage(ResourceList.ADMIN_INFO_WARNING)
                                .toString(), -1));
                    out.println(ctx
                        .getMessage(
                            ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS)
                        .toString()
                            + "<br>");
                    out.println(ctx.getGUIContext().getLook()
                        .endParagraph());
                    ctx.setValid(true);
                }
                else
                {

                    _writeText(response, out, _wl_block37,
                        _wl_block37Bytes);
                    out.print(String
                        .valueOf(StringUtils
                            .escapeForJS(ctx
                                .getMessage(
                                    ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL)
                                .toString())));
                    _writeText(response, out, _wl_block38,
                        _wl_block38Bytes);
                    out.print(String
                        .valueOf(StringUtils
                            .escapeForJS(ctx
                                .getMessage(
                                    ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED)
                                .toString())));
                    _writeText(response, out, _wl_block39,
                        _wl_block39Bytes);
                    // Same bidi test as the html tags, printed as the literal true or false.
                    out.print(String
                        .valueOf(LocaleUtils
                            .isBidiRegion(ctx
                                .getLocaleContext()
                                .getLocale()) ? "true"
                                : "false"));
                    _writeText(response, out, _wl_block40,
                        _wl_block40Bytes);
                    // true only when Const.DEFAULT_LOCALE is exactly ja_JP.
                    out.print(String
                        .valueOf((Const.DEFAULT_LOCALE
                            .equals("ja_JP") ? "true" : "false")));
                    _writeText(response, out, _wl_block41,
                        _wl_block41Bytes);

                    {

                        _writeText(response, out, _wl_block42,
                            _wl_block42Bytes);

                        // The BackLink built from the request supplies the back table and the
                        // hidden fields placed in the schedule form.
                        BackLink blink = new BackLink(freq);
                        // Both tree ids go through Checks.checkCategoryTreeId before they are
                        // used.
                        int source_ctr_id = Checks
                            .checkCategoryTreeId(freq
                                .getParameter("src_ctr_id"));
                        int dest_ctr_id = Checks
                            .checkCategoryTreeId(freq
                                .getParameter("dst_ctr_id"));
                        String rtMsg = "";
                        try
                        {

                            // Looks up both trees, whose names go into the job description.
                            ICategoryTree source_ctree = ctx
                                .getCatalogMgr()
                                .getCategoryTreeById(
                                    source_ctr_id);
                            ICategoryTree dest_ctree = ctx
                                .getCatalogMgr()
                                .getCategoryTreeById(
                                    dest_ctr_id);
                            int userId = ctx
                                .getSecurityContext()
                                .getUserId();
                            ExecutableEnum an_executable = ExecutableEnum.CCMUPDATEITEMS_ENUM;
                            Attributes atts = new Attributes();

                            // The job gets both tree ids as its src_cat_tree_id and
                            // dst_cat_tree_id attributes.
                            atts.addToValues("src_cat_tree_id",
                                source_ctr_id);
                            atts.addToValues("dst_cat_tree_id",
                                dest_ctr_id);
                            // Start the job
                            Job job = new Job(
                                ctx,
                                an_executable,
                                ctx.getMessage(
                                    ResourceList.HIERARCHY_INFO_UPDATING_ITEMS_TO_HIERARCHY_MAP,
                                    new Object[]
                                    { StringUtils.escapeForHTML(source_ctree.getName()),
                                            StringUtils.escapeForHTML(dest_ctree
                                                .getName()) })
                                    .toString(), userId, ctx
                                    .getSecurityContext()
                                    .getEffCmpId(), atts, 'N');

                            // Schedule with id -1 and IMMEDIATE type, added to the job before
                            // insertToDb. The schedule id is read only after the insert, and that
                            // id is what the status link sends.
                            Schedule schedule = new Schedule(
                                ctx,
                                -1,
                                ctx.getMessage(
                                    ResourceList.HIERARCHY_INFO_HIERARCHY_MAP_ITEM_UPDATE)
                                    .toString(),
                                ScheduleTypeEnum.IMMEDIATE_ENUM);
                            job.addSchedule(schedule);
                            job.insertToDb();
                            String schedule_id = ""
                                    + schedule
                                        .getScheduleId();
                            // Success message with a link whose click calls
                            // submit_schedule_information_form with the schedule id and returns
                            // false, so the empty href is never followed.
                            rtMsg = ctx
                                .getMessage(
                                    ResourceList.HIERARCHY_INFO_REQUEST_FOR_UPDATING_ITEMS)
                                .toString()
                                    + " <a href='' onClick='submit_schedule_information_form("
                                    + schedule_id
                                    + "); return false'> "
                                    + ctx
                                        .getMessage(
                                            ResourceList.HIERARCHY_INFO_CHECK_SCHEDULED_JOB_STATUS)
                                        .toString()
                                    + " </a>.";

                        }
                        catch (AustinException ae)
                        {
                            // An AustinException prints the failed-to-schedule error and leaves
                            // rtMsg empty, so the paragraph below has no text. Other throwables go
                            // to the outer handler.
                            out.println(com.ibm.ccd.common.jspTools.UtilBean
                                .showError(
                                    ctx,
                                    ctx
                                        .getMessage(
                                            ResourceList.HIERARCHY_INFO_FAILED_TO_SCHEDULE_ITEM)
                                        .toString()));
                        }

                        _writeText(response, out, _wl_block2,
                            _wl_block2Bytes);
                        // Result paragraph, printed whether or not scheduling worked.
                        out.print(String
                            .valueOf(ctx
                                .getGUIContext()
                                .getLook()
                                .startParagraph(
                                    subMenu,
                                    ctx
                                        .getMessage(
                                            ResourceList.HIERARCHY_INFO_LOADING_HIERARCHY_MAP)
                                        .toString(), -1)));
                        _writeText(response, out, _wl_block1,
                            _wl_block1Bytes);
                        // rtMsg carries the link HTML and is printed as is.
                        out.print(String.valueOf(rtMsg));
                        _writeText(response, out, _wl_block1,
                            _wl_block1Bytes);
                        out.print(String.valueOf(ctx
                            .getGUIContext().getLook()
                            .endParagraph()));
                        _writeText(response, out, _wl_block1,
                            _wl_block1Bytes);
                        out.print(String.valueOf(blink
                            .displayBackTable(ctx)));

                        _writeText(response, out, _wl_block43,
                            _wl_block43Bytes);
                        // The schedule popup page URL becomes the form action.
                        out.print(String.valueOf(com.ibm.ccd.common.menu.Tools
                            .getURL(ctx,
                                ResourceList.PAGE_OBJ_SCHEDULE_POPUP)));
                        _writeText(response, out, _wl_block44,
                            _wl_block44Bytes);
                        out.print(String.valueOf(blink
                            .getIntoForm()));
                        _writeText(response, out, _wl_block45,
                            _wl_block45Bytes);
                    }

                    _writeText(response, out, _wl_block1,
                        _wl_block1Bytes);
                    _writeText(response, out, _wl_block1,
                        _wl_block1Bytes);
                    _writeText(response, out, _wl_block1,
                        _wl_block1Bytes);
                    _writeText(response, out, _wl_block46,
                        _wl_block46Bytes);

                }
                // The body segment ends here in both the warning and the normal case.
                ctx.getPerfLog().end(
                    "Page::Body::" + ctx.getPageURL(subMenu));
                _writeText(response, out, _wl_block47,
                    _wl_block47Bytes);

                // Send the server time to the client and record it
                try
                {
                    // Appends the server time to sPerformance inside the script left open by
                    // _wl_block47 and records it for this page. Any Throwable is only printed, so
                    // timing cannot break the footer.
                    timer.stop();
                    //Accumulate page level performance data
                    out.println("sPerformance += \"[Server (ms): "
                            + timer.getDiff()
                            + "]\";");

                    AustinPerformance.update(subMenu,
                        timer.getDiff());
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                }

                _writeText(response, out, _wl_block48,
                    _wl_block48Bytes);

                // Bottom row from the look, written before body and html are closed.
                out.println(ctx.getGUIContext().getLook()
                    .displayBottomRow(subMenu));

                _writeText(response, out, _wl_block49,
                    _wl_block49Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);
                _writeText(response, out, _wl_block2,
                    _wl_block2Bytes);
                _writeText(response, out, _wl_block1,
                    _wl_block1Bytes);

            }
            catch (Throwable t_thread)
            {
                // Default error output sends the whole window to the static error page, passing
                // the user's locale setting or an empty string.
                String error_script = "<script language=\"JavaScript\">\n"
                        + "top.document.location.href = \""
                        + com.ibm.ccd.common.menu.Tools
                            .getURL(
                                ctx,
                                ResourceList.PAGE_OBJ_STATIC_ERROR)
                        + "?locale="
                        + StringUtils
                            .checkString(
                                ctx.getSecurityContext()
                                    .getUserSettingValue(
                                        UserSettingEnum.LOCALE_ENUM.db,
                                        "DEFAULT_INSTANCE"), "")
                        + "\"\n" + "</script>\n";
                try
                {
                    // Only throwables that are not AustinException are logged.
                    if (!(t_thread instanceof AustinException))
                    {
                        Logger.getLogger("jsp.footer").error(
                            "Not an AustinException", t_thread);
                    }

                    // Show the exception details when configured to do so
                    if (("true"
                        .equals(Configuration.getValue(
                            "exception_visible", ""))) &&
                    // only AUSTIN can see it
                            (ctx.isAustin()))
                    {

                        // Reached only when exception_visible is exactly true and the context is
                        // Austin; the redirect is then replaced by the stack trace shown through
                        // UtilBean.showError.
                        CharArrayWriter c = new CharArrayWriter(
                                1000);
                        PrintWriter pw = new PrintWriter(c);
                        t_thread.printStackTrace(pw);
                        error_script = com.ibm.ccd.common.jspTools.UtilBean
                            .showError(ctx, c.toString());
                        pw.close();
                    }
                }
                catch (Throwable _ignore)
                {
                    // Not much we can do
                }
                finally
                {
                    // Written in finally, so some error output goes out even if building the trace
                    // fails.
                    out.println(error_script);
                }

            }
            finally
            {
                // Cleanup order: clean the DB context, close the Page:: segment, take a
                // transaction for the perf data, dump it to get a profile id, maybe show the
                // profile link, then commit. A failure rolls back, and the DB context is cleaned
                // again in every case.
                try
                {
                    // Clean up dbContext first before updating performance tables
                    ctx.getDBContext().cleanUp();

                    ctx.getPerfLog()
                        .end(
                            "Page::"
                                    + ctx.getPageURL(subMenu));
                    //check out a connection for logging
                    ctx.getDBContext().useTransaction();
                    // dump() returns the profile id that the profile link points to.
                    int profile_id = ctx.getPerfLog().dump();
                    // Check the flag for poping up link to the profile information
                    try
                    {
                        // The profile link appears only when PERF_POPUP is in the session. A
                        // failure here is logged and still lets the commit run.
                        if (null != ctx.getSessionContext()
                            .getFromSession("PERF_POPUP")
                                && b_perf_popup_okay)
                        {
                            String aUrl = com.ibm.ccd.common.menu.Tools
                                .getURL(
                                    ctx,
                                    ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
                                    + "?profile_id="
                                    + profile_id;
                            String aB = UtilBean
                                .getSubmitButtonJS(
                                    ctx,
                                    "<b><u> Page Profile </u></b>",
                                    "onClick=\"openTrigoPopupWin('"
                                            + aUrl + "'); return false;\"",
                                    false, null);
                            out.println(UtilBean
                                .showResult(
                                    ctx,
                                    "Profile info for "
                                            + profile_id
                                            + " ready at " + aB));
                        }
                    }
                    catch (Throwable t_displayPopupLink)
                    {
                        Logger.getLogger("jsp.footer").error(
                            "Could not display popup",
                            t_displayPopupLink);
                    }

                    ctx.getDBContext().commit();
                }
                catch (Throwable t)
                {
                    ctx.getDBContext().rollback();
                    t.printStackTrace();
                    Logger.getLogger("jsp.footer").error(
                        "Performance: rollback", t);
                }
                finally
                {
                    ctx.getDBContext().cleanUp();
                }

                // Pairs with registerJSP and runs after the DB cleanup, whatever the outcome.
                FuzaoThread.unregisterThread();
            }

            // A forward queued on the GUI context during this request is carried out after the
            // page is written.
            if ((null != ctx)
                    && (null != ctx.getGUIContext())
                    && (ctx.getGUIContext().isJSPForwardSet()))
            { // req to redirect to jsp page if a "forwardJSP" request has been placed earlier
                StringBuffer buffer = new StringBuffer("");
                HashMap foMap = ctx.getGUIContext().getJSPForwardParams();
                // Builds the query string from the forward parameters: the first gets ?, the rest
                // &, so {a=1, b=2} gives ?a=1&b=2, in HashMap iteration order and without URL
                // encoding.
                if (null != foMap && foMap.size() > 0)
                { // append foMap params to forwardJSPurl as request param
                    Iterator iter = foMap.entrySet().iterator();
                    int counts = 0;
                    while (iter.hasNext())
                    {
                        Map.Entry entry = (Map.Entry) iter.next();
                        String key = (String) entry.getKey();
                        String val = (String) entry.getValue();
                        if (counts == 0)
                        {
                            buffer.append("?" + key + "=" + val + "");
                        }
                        else
                        {
                            buffer.append("&" + key + "=" + val + "");
                        }
                        counts++;
                    }
                }
                // The query string is encoded as UTF-8 and its bytes read back as ISO8859-1, so
                // each non-ASCII character turns into one character per UTF-8 byte; é, for
                // example, becomes two.
                String tarURL = ctx.getGUIContext().getJSPForwardURL()
                        + new String(buffer.toString().getBytes("UTF-8"),
                            "ISO8859-1");
                // Clearing the URL first keeps the next request from forwarding again.
                ctx.getGUIContext().setJSPForwardURL(null); // clear the forward URL
                // Drops buffered page output so the forward target's output replaces it.
                out.clear();
                java.lang.String __url6969 = tarURL;
                String[][] __params6969;
                String __encoding6969;

                __params6969 = new String[][]
                {};
                __encoding6969 = "ISO-8859-1";

                if (__params6969 == null || __params6969.length == 0)
                    pageContext.forward(__url6969);
                else
                    pageContext.forward(weblogic.utils.http.HttpParsing
                        .makeURI(__url6969, __params6969, __encoding6969));
                return;
            }

            _writeText(response, out, _wl_block1, _wl_block1Bytes);
            _writeText(response, out, _wl_block1, _wl_block1Bytes);
            _writeText(response, out, _wl_block1, _wl_block1Bytes);

        }
        catch (Throwable t)
        {
            // A SkipPageException ends the page quietly. Anything else pops nested body writers
            // back to the original, releases tags and hands the throwable to the page context's
            // handler.
            if (!(t instanceof javax.servlet.jsp.SkipPageException))
            {
                while (out != null && out != _originalJspWriter)
                    out = pageContext.popBody();
                _releaseTags(tag);
                pageContext.handlePageException(t);
            }

        }
    }

}
