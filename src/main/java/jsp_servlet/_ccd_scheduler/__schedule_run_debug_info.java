/*
 * Renders the scheduler debug-log page for one job run as HTML, writing fixed text blocks and
 * computed values into the response in page order. Each request fetches or creates the
 * session-scoped context, forwards to the login page when that context holds no valid security
 * session, and otherwise records page access, locale, activity logging and performance sections
 * before it emits the header scripts and a breadcrumb. The body shows either the debug log of the
 * schedule currently running for the requested job or, when a valid schedule id and index are
 * given, the logged output for that index, followed by a button bar and the forms those buttons
 * submit. A footer reports server time. Any error becomes a redirect script or a stack-trace view,
 * database work is committed or rolled back, and a forward URL set on the context during the
 * request is followed last.
 */
package jsp_servlet._ccd_scheduler;

import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.WebAction;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForJobCurrentCompareWA;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForJobHistoricalCompareWA;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForScheduleCurrentCompareWA;
import com.ibm.ccd.common.web.webactions.gen.SchRunProgressForScheduleHistoricalCompareWA;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.RunningInfoPlus;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Serves the page through WebLogic's JSP base class; implementing StaleIndicator lets the
 * container ask, through _isStale, whether the page source or any of its included fragments has
 * changed.
 */
public final class __schedule_run_debug_info
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{

    /**
     * Shared by all requests. It starts true and is cleared by getBytes if the charset is
     * unsupported, after which every block is printed as characters. It is declared before the
     * byte arrays so that its initializer runs first; if it were placed after them, it would reset
     * to true any false that getBytes had already set.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Charset that getBytes uses to pre-encode each block. It matches the charset in the
     * Content-Type header set in _jspService, which is what lets the pre-encoded bytes go out
     * unchanged.
     */
    private static final String originalEncoding = "ISO-8859-1";
    /**
     * Each text block is held twice, as a String and as its bytes in originalEncoding. Every write
     * passes both to _writeText, which picks one per request, so an edit to a block must change
     * both members of the pair identically.
     */
    private static final String _wl_block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte _wl_block0Bytes[] = getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n");
    private static final String _wl_block1 = "\n";
    private static final byte _wl_block1Bytes[] = getBytes("\n");
    private static final String _wl_block2 = "\n\n";
    private static final byte _wl_block2Bytes[] = getBytes("\n\n");
    private static final String _wl_block3 = "\n\n\n";
    private static final byte _wl_block3Bytes[] = getBytes("\n\n\n");
    private static final String _wl_block4 = "\n<html ";
    private static final byte _wl_block4Bytes[] = getBytes("\n<html ");
    private static final String _wl_block5 = " dir=\"RTL\" ";
    private static final byte _wl_block5Bytes[] = getBytes(" dir=\"RTL\" ");
    private static final String _wl_block6 = ">\n";
    private static final byte _wl_block6Bytes[] = getBytes(">\n");
    private static final String _wl_block7 = "<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";
    private static final byte _wl_block7Bytes[] = getBytes("<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n");
    private static final String _wl_block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte _wl_block8Bytes[] = getBytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n");
    private static final String _wl_block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte _wl_block9Bytes[] = getBytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n");
    /**
     * Ends inside an open td tag. _jspService prints fontStyle between this block and the next, so
     * the popup cell gets the optional font-family attribute before the style attribute that
     * starts the next block.
     */
    private static final String _wl_block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte _wl_block10Bytes[] = getBytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ");
    /**
     * The show script first displays the popup at zero width only to read scrollWidth for the
     * chosen option's text. It then hides the popup and shows it again at that width beside the
     * select element. A selectedIndex of -1 leaves the cell empty instead of reading a missing
     * option.
     */
    private static final String _wl_block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte _wl_block11Bytes[] = getBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n");
    private static final String _wl_block12 = "\n\n<html ";
    private static final byte _wl_block12Bytes[] = getBytes("\n\n<html ");
    private static final String _wl_block13 = ">\n<head>\n<title>";
    private static final byte _wl_block13Bytes[] = getBytes(">\n<head>\n<title>");
    private static final String _wl_block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte _wl_block14Bytes[] = getBytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
    private static final String _wl_block15 = "\">\n\n";
    private static final byte _wl_block15Bytes[] = getBytes("\">\n\n");
    private static final String _wl_block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte _wl_block16Bytes[] = getBytes("\n<script src=\"/js/tools.js\"></script>\n\n");
    private static final String _wl_block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte _wl_block17Bytes[] = getBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");
    /**
     * Blocks 18 to 28 form one session-timeout script with numeric and message holes. _jspService
     * fills every numeric hole with the same millisecond delay and both message holes with the
     * localized timeout warning. The IE4 path submits a hidden form, while the other path opens a
     * small popup window that asks for confirmation and re-arms the timer through its opener.
     */
    private static final String _wl_block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte _wl_block18Bytes[] = getBytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
    private static final String _wl_block19 = ")\n        {\n            if (window.confirm(\"";
    private static final byte _wl_block19Bytes[] = getBytes(")\n        {\n            if (window.confirm(\"");
    private static final String _wl_block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte _wl_block20Bytes[] = getBytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ");
    /**
     * Blocks 21 and 22 place the delay before "-timeSinceLastPost", so when the check fires early
     * because of later activity, the timer is rescheduled only for the remaining time. For a delay
     * of 1500000 ms and 400000 ms since the last post, the next check runs after 1100000 ms.
     */
    private static final String _wl_block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte _wl_block21Bytes[] = getBytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ");
    private static final String _wl_block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte _wl_block22Bytes[] = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
    /**
     * Opens a centred 100 by 100 popup and writes into it a form aimed at the blank page plus a
     * confirm script, then calls close on it. The confirm text and the re-arm delay are spliced in
     * between this block and the two that follow.
     */
    private static final String _wl_block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte _wl_block23Bytes[] = getBytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"");
    private static final String _wl_block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte _wl_block24Bytes[] = getBytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ");
    private static final String _wl_block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte _wl_block25Bytes[] = getBytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ");
    /**
     * Under IE4 the script writes a zero-size iframe and a GET form that targets it, so submitting
     * the form reaches the blank page without replacing the current page. The first check is
     * scheduled with the same delay as the others.
     */
    private static final String _wl_block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte _wl_block26Bytes[] = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ");
    private static final String _wl_block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte _wl_block27Bytes[] = getBytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ");
    private static final String _wl_block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte _wl_block28Bytes[] = getBytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n");
    private static final String _wl_block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte _wl_block29Bytes[] = getBytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n");
    /**
     * Block 30 resets the bookmark variables to empty strings. Blocks 31 to 34 are written only
     * for addable or bookmarkable pages; they set the submenu id and pass the page number and a
     * link to addLink on the left frame. The call is guarded at each frame level, so a missing
     * frame or module skips it.
     */
    private static final String _wl_block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte _wl_block30Bytes[] = getBytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n");
    private static final String _wl_block31 = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte _wl_block31Bytes[] = getBytes("\n   page_bookmark_mylinks_submenu_id = '");
    private static final String _wl_block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte _wl_block32Bytes[] = getBytes("';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('");
    private static final String _wl_block33 = "', '";
    private static final byte _wl_block33Bytes[] = getBytes("', '");
    private static final String _wl_block34 = "');\n           }\n        }\n    }\n";
    private static final byte _wl_block34Bytes[] = getBytes("');\n           }\n        }\n    }\n");
    /**
     * The breadcrumb table is printed inside this double-quoted JavaScript string. The markup
     * built in _jspService uses single-quoted attributes, which do not end the string. The
     * assignment happens only when the parent window has a path_of_active_page element.
     */
    private static final String _wl_block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte _wl_block35Bytes[] = getBytes("\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"");
    private static final String _wl_block36 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte _wl_block36Bytes[] = getBytes("\";\n    }\n}\n\n</script>\n\n");
    /**
     * Blocks 37 to 41 define the smartrenderer object with two JavaScript-escaped messages and two
     * boolean globals. They are written only when the context is valid, so pages that show the
     * privilege warning lack these globals.
     */
    private static final String _wl_block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte _wl_block37Bytes[] = getBytes("\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"");
    private static final String _wl_block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte _wl_block38Bytes[] = getBytes("\";\n  this.ITEM_MODIFIED_JS = \"");
    private static final String _wl_block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte _wl_block39Bytes[] = getBytes("\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ");
    private static final String _wl_block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte _wl_block40Bytes[] = getBytes(";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ");
    private static final String _wl_block41 = ";\n\n</script>\n";
    private static final byte _wl_block41Bytes[] = getBytes(";\n\n</script>\n");
    /**
     * Blocks 42 to 47 build the refresh form, which posts job_id, sch_id and sch_index back to
     * this page's own URL along with the back-link fields. The Refresh button submits it by name.
     */
    private static final String _wl_block42 = "\n<form method=post name=page_refresh_form action='";
    private static final byte _wl_block42Bytes[] = getBytes("\n<form method=post name=page_refresh_form action='");
    private static final String _wl_block43 = "'>\n    <input type=hidden name=job_id value='";
    private static final byte _wl_block43Bytes[] = getBytes("'>\n    <input type=hidden name=job_id value='");
    private static final String _wl_block44 = "'>\n    <input type=hidden name=sch_id value='";
    private static final byte _wl_block44Bytes[] = getBytes("'>\n    <input type=hidden name=sch_id value='");
    private static final String _wl_block45 = "'>\n    <input type=hidden name=sch_index value='";
    private static final byte _wl_block45Bytes[] = getBytes("'>\n    <input type=hidden name=sch_index value='");
    private static final String _wl_block46 = "'>\n    ";
    private static final byte _wl_block46Bytes[] = getBytes("'>\n    ");
    private static final String _wl_block47 = "\n</form>\n\n";
    private static final byte _wl_block47Bytes[] = getBytes("\n</form>\n\n");
    private static final String _wl_block48 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte _wl_block48Bytes[] = getBytes("\n\n\n<!-- start footer -->\n\n");
    /**
     * Blocks 49 and 50 bracket a client-timing script: sPerformance gets the browser time since
     * initialTime, and _jspService prints a line between the blocks that appends the server time.
     */
    private static final String _wl_block49 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte _wl_block49Bytes[] = getBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n");
    private static final String _wl_block50 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte _wl_block50Bytes[] = getBytes("\n// alert(sPerformance);\n</script>\n\n");
    private static final String _wl_block51 = "\n\n</body>\n</html>\n";
    private static final byte _wl_block51Bytes[] = getBytes("\n\n</body>\n</html>\n");

    /**
     * Page id of this page. It is the key for the page's URL, title, menu, access check, activity
     * log entry and performance statistics, and every such lookup in _jspService goes through it.
     */
    static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SCHEDULE_RUN_DEBUG_INFO;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_scheduler/schedule_run_debug_info.jsp#1 $";
    static final String cvsTagName = "$Name:  $";

    /**
     * Walks from the given tag up through its parents, calling release on each classic Tag and
     * ignoring any exception it throws; SimpleTag entries are only stepped over. The parent is
     * read before release, because release may clear it. In this page _activeTag never moves past
     * null, so the call in the outer catch does nothing.
     */
    private static void releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
        while(tag != null) {
            if(tag instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tag;
                tag = ((javax.servlet.jsp.tagext.Tag)tag).getParent();
                try {
                    t.release();
                } catch(java.lang.Exception e) {
                    // ignore exceptions on release();
                }
            } else {
                tag = ((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
            }
        }
    }

    /**
     * Casts the servlet context to a StaleChecker and defers to the static check, so it works only
     * in a container whose context implements that interface.
     */
    public boolean _isStale()
    {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as the page itself or any of the five included fragments reports stale.
     * Each call passes the resource path with fixed arguments that the StaleChecker compares.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker stc)
    {
        if(stc.isResourceStale("/ccd_scheduler/schedule_run_debug_info.jsp", 1196976797000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if(stc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if(stc.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if(stc.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if(stc.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if(stc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        else
            return false;
    }

    private static javelin.jsp.JspFunctionMapper jspFunctionMapper = javelin.jsp.JspFunctionMapper.getInstance();

    /**
     * Writes one text block. When the pre-encoded bytes exist and the response charset is still a
     * Latin-1 alias, it hands the bytes to the writer cast as a ByteWriter; otherwise it prints
     * the String and lets the writer encode it. The cast requires the page writer to implement
     * ByteWriter whenever the byte path is taken.
     */
    private static void _writeText(javax.servlet.ServletResponse resp, javax.servlet.jsp.JspWriter otherwise, java.lang.String chars, byte[] bytes)
        throws java.io.IOException
    {
        // try to write byte representation of text block
        if (encodedBytesOk && !hasEncodingChanged(resp)) {
            ((weblogic.servlet.jsp.ByteWriter)otherwise).write(bytes, chars);
        } else {
            // encoded bytes were not available at class load time,
            // or the encoding has changed
            otherwise.print(chars);
        }
    }
    /**
     * Returns false only for the four names treated as Latin-1 aliases; anything else, including a
     * null charset, counts as changed. For example, a response switched to UTF-8 returns true, so
     * _writeText prints characters rather than the Latin-1 bytes.
     */
    private static boolean hasEncodingChanged(javax.servlet.ServletResponse resp) {
        String enc = resp.getCharacterEncoding();

        if ("ISO-8859-1".equals(enc) || "Cp1252".equals(enc)
          || "ISO8859_1".equals(enc) || "ASCII".equals(enc)) {

            // The encoding has not *really* changed, because many encodings
            // are aliases of eachother.
            return false;
        } else if ("ISO-8859-1".equals(enc)) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * Encodes a block in originalEncoding. On UnsupportedEncodingException it clears
     * encodedBytesOk and returns null, and because _writeText tests that flag first, a null array
     * is never written.
     */
    private static byte[] getBytes(String chars) {
        byte[] bytes;
        try {
            bytes = chars.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException ee) {
            // invalid encoding, fail on this and future attempts
            encodedBytesOk = false;
            bytes = null;
        }
        return bytes;
    }


    /**
     * Handles one request in three phases: the session and login check, the page header with its
     * scripts and breadcrumb, then the debug-log body and footer. Page output runs in a try whose
     * catch turns any Throwable into error output and whose finally closes database work and
     * unregisters the thread; after that, a forward set on the context may replace the output. An
     * outermost catch passes other failures to handlePageException unless they are
     * SkipPageException.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
    {

        javax.servlet.ServletContext application = getServletConfig().getServletContext();
        javax.servlet.jsp.tagext.JspTag _activeTag = null;
        java.lang.Object page = this;

        javax.servlet.jsp.JspFactory __jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

        // The page context creates a session and an 8192-character buffer with autoflush. The
        // out.clear calls before each forward only work while nothing has been flushed yet, so
        // output ahead of a forward must stay within that buffer.
        javax.servlet.jsp.PageContext pageContext = __jspFactory.getPageContext(this, request, response, null, true, 8192, true);
        // Fixes the charset to ISO-8859-1, the same as originalEncoding, so hasEncodingChanged
        // returns false unless the charset is later changed, and the byte path is used.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        javax.servlet.jsp.JspWriter __out0 = pageContext.getOut();
        javax.servlet.jsp.JspWriter out = __out0;
        // Creates the session if none exists, since the context is kept in session scope and is
        // locked on this session object.
        javax.servlet.http.HttpSession session = request.getSession(true);

        try {
            _writeText(response, __out0, _wl_block0, _wl_block0Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block2, _wl_block2Bytes);
            _writeText(response, __out0, _wl_block2, _wl_block2Bytes);
            _writeText(response, __out0, _wl_block2, _wl_block2Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block2, _wl_block2Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block2, _wl_block2Bytes);
            com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            _writeText(response, __out0, _wl_block2, _wl_block2Bytes);
            _writeText(response, __out0, _wl_block3, _wl_block3Bytes);

com.ibm.ccd.common.context.AustinContext ctx = null;


// Locks on the session so that two concurrent requests from the same session cannot both find no
// context and each store a new one. The get-or-create pair must stay inside the block.
synchronized(session)
{
    ctx = (com.ibm.ccd.common.context.AustinContext) pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);

    if (ctx == null)
    {
        ctx = new com.ibm.ccd.common.context.AustinContext();
        pageContext.setAttribute("ctx", ctx, javax.servlet.jsp.PageContext.SESSION_SCOPE);
    }
}

            _writeText(response, __out0, _wl_block4, _wl_block4Bytes);
// Bidi locales add dir="RTL" to the opening html tag; the same test is repeated for the second
// html tag, which block 12 writes.
if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
            _writeText(response, __out0, _wl_block5, _wl_block5Bytes);
}
            _writeText(response, __out0, _wl_block6, _wl_block6Bytes);

    // All later parameter reads go through this wrapper instead of the raw request.
    HttpServletRequest req = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
    boolean enableProfile = true;

    // A non-null trigo_login value after checkString marks a login request. The context is then
    // initialized from the request before the validity test below, and the same value later
    // decides whether a return URL is stored for the login page.
    String slk = req.getParameter("trigo_login");
    slk = com.ibm.ccd.common.util.StringUtils.checkString(slk, null);

    if (slk != null)
    {
        ctx.initializeContextFromRequest(req);
    }


    // With no valid security context the page stores a return URL, discards buffered output and
    // forwards to the login page. It returns before the else branch, so this request gets no
    // thread registration, performance log or database cleanup.
    if (!ctx.getSecurityContext().isValid()) /* no session */
    {
        String query = null;

        // A return URL is kept only for the secure-invoker page or a login request. It is the URI
        // plus "?" plus the query string, for example "/x.jsp?trigo_login=1"; otherwise null is
        // passed, replacing any earlier value.
        if ((subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER)
            || (slk != null))
        {
            query = req.getRequestURI()
                  + "?" + req.getQueryString();
        }

        ctx.getGUIContext().setJSPForwardURL(query);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
        // discard anything buffered so far before forwarding.
        out.clear();

        String url = com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
        // parameters is created empty, so its length is 0 and only the plain forward runs; enc
        // does not reach the forward on that path.
        String[][] parameters = new String[0][];
        String enc = req.getCharacterEncoding();
        if (enc == null) {
            enc = "ISO-8859-1";
        }
        if (parameters.length == 0) {
            pageContext.forward(url);
            return;
        } else {
            pageContext.forward(
                weblogic.utils.http.HttpParsing.makeURI(url, parameters, enc)
            );
            return;
        }
    }
    else /* there is a valid session */
    {
        // Everything up to the finally runs with the thread registered under this page's URL, and
        // the finally unregisters it. The perf log is reset so that the "Page::" section begun
        // here and ended in the finally covers only this request.
        try
        {
            //thread management
            com.ibm.ccd.common.util.FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

            ctx.getPerfLog().reset();
            ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

            //SecurityCheck
            int moa = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
            boolean pageAccess = ctx.getSecurityContext().hasAccess(moa);

            if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(moa).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
                com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(moa).endsWith("PANE__view") ||
                com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(moa).endsWith("SERVER__view") )
                pageAccess=true;
            // True when access was denied and the page is not one of the listed exempt pages, such
            // as the no-privilege page or the sign-out page.
            boolean PrivCheckFlag = ( (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE)
            && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT)
            && (!pageAccess )
            && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
            && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER)
            && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
            && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT));

            boolean AustinFlagCheck = false;
            // Set when the page is flagged for Austin contexts only and the current context is not
            // one.
            AustinFlagCheck = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

            if (PrivCheckFlag || AustinFlagCheck)
            {
                // Pages whose id starts with "HELP_" are not marked invalid here; indexOf
                // returning 0 means the prefix is present. The invalid flag lives on the shared
                // context, and the body section reads it, shows a privilege warning in place of
                // the page content and resets it to true.
                if ( ctx.getPageId(subMenu).indexOf("HELP_") != 0 )
                    ctx.setValid(false);
            } // if



            ctx.getGUIContext().setCurrentSubMenu(subMenu);
            // Company id, used for the activity log entry when the context is an Austin one.
            int cid = ctx.getCompanyId();

            _writeText(response, __out0, _wl_block2, _wl_block2Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block7, _wl_block7Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block8, _wl_block8Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);

// When the GB18030_enabled setting is "on", fontStyle holds a fixed font-family attribute for the
// popup cell; otherwise it stays empty and nothing is added to the tag.
String fontStyle = "";
if(com.ibm.ccd.common.util.Configuration.getValue("GB18030_enabled","off").equals("on")){
    fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
}
            _writeText(response, __out0, _wl_block9, _wl_block9Bytes);
            _writeText(response, __out0, _wl_block10, _wl_block10Bytes);
            out.print( fontStyle );
            _writeText(response, __out0, _wl_block11, _wl_block11Bytes);

// Stopped in the footer, where its difference is printed as the server time and fed to the page
// performance statistics.
AustinTimer timer = new AustinTimer();

// A locale parameter replaces the session context's locale for this page and later ones. It is
// split on underscores into language, country and variant; missing parts become empty and tokens
// after the third are ignored. For example, "fr_CA" gives language fr, country CA and an empty
// variant, while an empty value or the literal "null" leaves the locale unchanged.
String pageLocale = req.getParameter("locale");
if (null != pageLocale
    && !pageLocale.equals("")
    && !pageLocale.equals("null"))
{
    // generate new locale for the page.
    String nlanguage = "";
    String ncountry = "";
    String nvariant = "";
    StringTokenizer stz = new StringTokenizer(pageLocale, "_");
    if (stz.hasMoreTokens())
    {
        nlanguage = stz.nextToken();
        if (stz.hasMoreTokens())
        {
            ncountry = stz.nextToken();
            if (stz.hasMoreTokens())
            {
                nvariant = stz.nextToken();
            }
        }
    }
    Locale nLocale = new Locale(nlanguage, ncountry, nvariant);
    ctx.getLocaleContext().setLocale(nLocale);
}

// bit 1 of the log flag enables user activity logging
if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
{
    // The entry records the user, the page id and the current time. For Austin contexts the
    // company is the context's company id; otherwise it is the one from the security context.
    int userId = ctx.getSecurityContext().getUserId();
    int _cid = (ctx.isAustin() ? cid : ctx.getSecurityContext().getCompanyId());
    com.ibm.ccd.common.gendb.GenSecLogUseractivityTable.insert(ctx, new com.ibm.ccd.common.gendb.GenSecLogUseractivity(userId, _cid, subMenu, new java.util.Date()));
}

// Records this page on the local context before the header is rendered.
ctx.getLocalContext().setPage(subMenu);

// The header section is ended just before the body section starts, so the two timings do not
// overlap.
ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));



 // A display_look parameter rebuilds the look before its stylesheet is printed below, so the new
 // look applies to this response.
 if (null != req.getParameter("display_look"))
    ctx.getGUIContext().buildLook(req.getParameter("display_look"));

            _writeText(response, __out0, _wl_block12, _wl_block12Bytes);
 if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
            _writeText(response, __out0, _wl_block5, _wl_block5Bytes);
 }
            _writeText(response, __out0, _wl_block13, _wl_block13Bytes);
            // Title, charset meta tag, head font, scripts, the look's stylesheet and the app font
            // are printed in head order between the fixed blocks.
            out.print(com.ibm.ccd.common.menu.Tools.displayTitle(ctx, subMenu));
            _writeText(response, __out0, _wl_block14, _wl_block14Bytes);
            out.print(com.ibm.ccd.common.util.Const.CHARSET_VALUE);
            _writeText(response, __out0, _wl_block15, _wl_block15Bytes);
            out.print(com.ibm.ccd.common.jspTools.UtilBean.getHeadFont());
            _writeText(response, __out0, _wl_block16, _wl_block16Bytes);
            _writeText(response, __out0, _wl_block17, _wl_block17Bytes);
            _writeText(response, __out0, _wl_block2, _wl_block2Bytes);
            out.print(ctx.getGUIContext().getLook().getStyleSheet());
            _writeText(response, __out0, _wl_block2, _wl_block2Bytes);
            out.print( com.ibm.ccd.common.jspTools.UtilBean.getAppFont(ctx) );
            _writeText(response, __out0, _wl_block2, _wl_block2Bytes);


// The configured max_inactive_interval is used as seconds, with 1800 as checkInt's fallback. With
// 1800 the warning share is 1800 / 6 = 300, so the warning fires after (1800 - 300) * 1000 =
// 1500000 ms and the message reports 300 / 60 = 5 minutes. Integer division means a value of 100
// gives 16 seconds of warning and a message of 0 minutes.
int maxTrigoTimeout = com.ibm.ccd.common.util.StringUtils.checkInt(
        com.ibm.ccd.common.util.Configuration.getValue("max_inactive_interval"), 1800);

// Use ONE-SIXTH (1/6) of the specified timeout value to display
// the session timeout warning dialog box...
int warningTimeOut = maxTrigoTimeout / 6;


            _writeText(response, __out0, _wl_block18, _wl_block18Bytes);
            // The same delay is printed into every numeric hole of the timeout script, eight in
            // all, and must stay in step with the minute count in the message, which is computed
            // from warningTimeOut.
            out.print((maxTrigoTimeout-warningTimeOut)*1000);
            _writeText(response, __out0, _wl_block19, _wl_block19Bytes);
            out.print(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (warningTimeOut/60)+""}));
            _writeText(response, __out0, _wl_block20, _wl_block20Bytes);
            out.print((maxTrigoTimeout-warningTimeOut)*1000);
            _writeText(response, __out0, _wl_block21, _wl_block21Bytes);
            out.print((maxTrigoTimeout-warningTimeOut)*1000);
            _writeText(response, __out0, _wl_block22, _wl_block22Bytes);
            out.print((maxTrigoTimeout-warningTimeOut)*1000);
            _writeText(response, __out0, _wl_block23, _wl_block23Bytes);
            out.print(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (warningTimeOut/60)+""}));
            _writeText(response, __out0, _wl_block24, _wl_block24Bytes);
            out.print((maxTrigoTimeout-warningTimeOut)*1000);
            _writeText(response, __out0, _wl_block25, _wl_block25Bytes);
            out.print((maxTrigoTimeout-warningTimeOut)*1000);
            _writeText(response, __out0, _wl_block26, _wl_block26Bytes);
            out.print((maxTrigoTimeout-warningTimeOut)*1000);
            _writeText(response, __out0, _wl_block27, _wl_block27Bytes);
            out.print((maxTrigoTimeout-warningTimeOut)*1000);
            _writeText(response, __out0, _wl_block28, _wl_block28Bytes);
            // Toolbar position for the cool-buttons script, printed just before the head closes
            // and the body opens.
            out.print(com.ibm.ccd.common.jspTools.UtilBean.getToolbarPos(ctx));
            _writeText(response, __out0, _wl_block29, _wl_block29Bytes);


            // Builds the breadcrumb as one table row. The current menu's page name is the last
            // cell, and each pass up the parent chain puts a linked cell and a separator in front
            // of what was built so far. For a root R, child A and current page C the result reads
            // R, separator, A, separator, C; the root uses its menu name and the others their main
            // page names.
            StringBuffer rpt_mst = new StringBuffer();
            StringBuffer tmpstt = new StringBuffer();
            // The cast requires ctx.getMenu to return a TopMenu2; anything else throws and ends in
            // the error output of the catch below.
            com.ibm.ccd.common.menu.TopMenu2 m = (com.ibm.ccd.common.menu.TopMenu2) ctx.getMenu(subMenu);
            com.ibm.ccd.common.menu.interfaces.IColorScheme scheme = ctx.getGUIContext().getColorScheme(m.getColorSchemeName());
            rpt_mst.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
            tmpstt.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
            tmpstt.append("<b><font color='#111111'>");
            tmpstt.append(m.getMainPageName(ctx));
            tmpstt.append("</font></b></td>");
            while(m.getParentMenu() != null)
            {
                m = m.getParentMenu();
                String tempName = null;
                if(m.getParentMenu()==null)
                    tempName = m.getName();
                else
                    tempName = m.getMainPageName(ctx);

                // tmpstr keeps the cells built so far, so the new ancestor cell can be placed in
                // front of them.
                StringBuffer tmpstr = tmpstt;
                tmpstt = new StringBuffer();
                tmpstt.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                tmpstt.append(ctx.getPageURL(m.getMainPageId()));
                tmpstt.append("'><b><font color='#111111'>");
                tmpstt.append(tempName);
                tmpstt.append("</font></b></a></td>");
                tmpstt.append("<td valign='middle'>" + scheme.getSeparatorImgTag(ctx) + "</td>");
                tmpstt.append(tmpstr);
            } // while

            rpt_mst.append(tmpstt);
            rpt_mst.append("</tr></table>");

            _writeText(response, __out0, _wl_block30, _wl_block30Bytes);
// Only addable or bookmarkable pages register a link in the left frame. The link is escaped for
// JavaScript because it is printed inside a single-quoted string.
if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
{
String link = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">"+
              "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
              ctx.getPageTitle(subMenu) +
              "</td></a>";
            _writeText(response, __out0, _wl_block31, _wl_block31Bytes);
            out.print( ctx.getPageId(subMenu) );
            _writeText(response, __out0, _wl_block32, _wl_block32Bytes);
            out.print( subMenu );
            _writeText(response, __out0, _wl_block33, _wl_block33Bytes);
            out.print( StringUtils.escapeForJS(link) );
            _writeText(response, __out0, _wl_block34, _wl_block34Bytes);
}
            _writeText(response, __out0, _wl_block35, _wl_block35Bytes);
            out.print(rpt_mst.toString());
            _writeText(response, __out0, _wl_block36, _wl_block36Bytes);
// These inputs carry the numeric page id and the string page id; they are printed with println
// after the breadcrumb script ends.
out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

// Closes the header timing and opens the body timing, which is closed after the body whichever
// branch runs.
ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

// An invalid context shows only the privilege warning and then resets the flag, so later requests
// in the session start valid again. The debug log, buttons and forms below are skipped.
if (!ctx.isValid())
{
    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_WARNING).toString(), -1));
    out.println(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
    out.println(ctx.getGUIContext().getLook().endParagraph());
    ctx.setValid(true);
} // !ctx.isValid()
else
{
         _writeText(response, __out0, _wl_block37, _wl_block37Bytes);
         out.print(StringUtils.escapeForJS(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));
         _writeText(response, __out0, _wl_block38, _wl_block38Bytes);
         out.print(StringUtils.escapeForJS(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
         _writeText(response, __out0, _wl_block39, _wl_block39Bytes);
         out.print(com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false");
         _writeText(response, __out0, _wl_block40, _wl_block40Bytes);
         out.print(com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false");
         _writeText(response, __out0, _wl_block41, _wl_block41Bytes);
            _writeText(response, __out0, _wl_block2, _wl_block2Bytes);


// The back link is the first button, and it is also passed to every form writer below.
ButtonList bl = new ButtonList();
com.ibm.ccd.common.selectBeans.BackLink bk = new com.ibm.ccd.common.selectBeans.BackLink(req);
bl.addButton(ctx, bk);
boolean scheduleIdParamsValid = false;
// Parameters are parsed by Checks and then tested with the matching isValid methods. An invalid
// job id ends the body with a message and no button bar, though the forms below are still written.
int job_id = Checks.checkJobId(req.getParameter("job_id"));
int sch_id = Checks.checkScheduleId(req.getParameter("sch_id"));
int sch_index = Checks.checkScheduleIndex(req.getParameter("sch_index"));
WebAction sjwa = null;
WebAction sswa = null;

if (!Checks.isJobIdValid(job_id)) {
    out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx, ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.SCHEDULER_INFO_NO_INFO_AVAILABLE_FOR_THIS_JOB).toString()));
} else {
    scheduleIdParamsValid = Checks.isScheduleIdValid(sch_id) && Checks.isScheduleIndexValid(sch_index);

    if (!scheduleIdParamsValid) { // no schedule given: look up the schedule currently running for job_id
        // Only this branch gets a Refresh button, which submits the refresh form. When the job has
        // running info, sch_id is replaced by that run's schedule id while sch_index keeps the
        // value parsed from the request. The current-run compare actions are built from these
        // values.
        bl.addButton(com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx, ctx.getMap(com.ibm.ccd.common.locale.ResourceList.SCHEDULER_MAP_REFRESH), "onClick='document.page_refresh_form.submit(); return false'", true));
        RunningInfoPlus rip = JobStatus.getRunningInfoPlusByJobId(job_id);
        if (rip != null) {
            sch_id = rip.getScheduleId();
            out.println(ctx.getGUIContext().getLook().displayParagraph(
                subMenu,
                ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.SCHEDULER_INFO_DEBUG_LOG).toString(),
                rip.getDebugLog()
            ));
            sjwa = new SchRunProgressForJobCurrentCompareWA(ctx, job_id, sch_id, sch_index);
            sswa = new SchRunProgressForScheduleCurrentCompareWA(ctx, job_id, sch_id, sch_index);
        } else {
            // With no running info both actions stay null, so the bar holds only Back and Refresh.
            out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx, ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.SCHEDULER_INFO_JOB_NOT_RUNNING).toString()));
        }
    } else {
        // A valid schedule id and index show the logged debug output for that index and build the
        // historical compare actions instead.
        out.println(ctx.getGUIContext().getLook().displayParagraph(
            subMenu,
            ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.SCHEDULER_INFO_DEBUG_LOG).toString(),
            com.ibm.ccd.perf.view.ScheduleDetailViewer.getDebugLog(ctx, sch_index)
        ));
        sjwa = new SchRunProgressForJobHistoricalCompareWA(ctx, job_id, sch_id, sch_index);
        sswa = new SchRunProgressForScheduleHistoricalCompareWA(ctx, job_id, sch_id, sch_index);
    }

    // The extra buttons appear only when both compare actions exist. Progress chart, performance
    // and progress table call page scripts with the job id, schedule id and index as quoted
    // strings; the debug report entry is a plain image and label, not a button.
    if (sjwa != null && sswa != null) {
        bl.addButton(com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx, ctx.getImage(com.ibm.ccd.common.locale.ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_INFO), "onClick='submit_schedule_run_info(\"" + job_id + "\", \"" + sch_id + "\", \"" + sch_index + "\"); return false;'", true, ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_BUTTON_STRING_PROGRESS_CHART).toString()));
        bl.addButton(com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx, ctx.getImage(com.ibm.ccd.common.locale.ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_PERF), "onClick='submit_schedule_run_perf_info(\"" + job_id + "\", \"" + sch_id + "\", \"" + sch_index + "\"); return false;'", true, ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_BUTTON_STRING_PERFORMANCE).toString()));
        bl.addButton("<table border=0><tr><td>" + ctx.getImageString(com.ibm.ccd.common.locale.ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_DEBUG) + "</td><td>" + ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_BUTTON_STRING_DEBUG_REPORT).toString() + "</td></tr></table>");
        bl.addButton(com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx, ctx.getImage(com.ibm.ccd.common.locale.ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_RUN_PROG), "onClick='submit_schedule_run_progress_info(\"" + job_id + "\", \"" + sch_id + "\", \"" + sch_index + "\"); return false;'", true, ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_BUTTON_STRING_PROGRESS_TABLE).toString()));
        bl.addButton(sjwa.getSubmit(true));
        bl.addButton(sswa.getSubmit(true));
    }

    out.println("<p>");
    // The scroller for the button list is printed before the list itself.
    out.println(ctx.getGUIContext().getLook().getScroller(subMenu, bl));
    out.println(bl.toString());
}

            _writeText(response, __out0, _wl_block2, _wl_block2Bytes);
            // The job form and all four compare forms with their scripts are printed whichever
            // branch ran, including when the job id was invalid or the job was not running.
            out.print(JobStatus.getJobForm(ctx, bk));
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            out.print(SchRunProgressForJobHistoricalCompareWA.getFormAndJS(ctx, bk));
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            out.print(SchRunProgressForScheduleHistoricalCompareWA.getFormAndJS(ctx, bk));
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            out.print(SchRunProgressForJobCurrentCompareWA.getFormAndJS(ctx, bk));
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            out.print(SchRunProgressForScheduleCurrentCompareWA.getFormAndJS(ctx, bk));
            // The refresh form gets the ids after the lookup above, so after a running-job lookup
            // sch_id holds the running schedule's id rather than the requested value.
            _writeText(response, __out0, _wl_block42, _wl_block42Bytes);
            out.print(com.ibm.ccd.common.menu.Tools.getURL(ctx, subMenu));
            _writeText(response, __out0, _wl_block43, _wl_block43Bytes);
            out.print(job_id);
            _writeText(response, __out0, _wl_block44, _wl_block44Bytes);
            out.print(sch_id);
            _writeText(response, __out0, _wl_block45, _wl_block45Bytes);
            out.print(sch_index);
            _writeText(response, __out0, _wl_block46, _wl_block46Bytes);
            out.print(bk.getIntoForm());
            _writeText(response, __out0, _wl_block47, _wl_block47Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block48, _wl_block48Bytes);
}
// Runs after both the warning and the normal body, closing the body timing begun in the header.
ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

            _writeText(response, __out0, _wl_block49, _wl_block49Bytes);


      // The server time goes out as a JavaScript line between the two timing blocks and is added
      // to sPerformance. Any failure here is printed and ignored, so the footer still renders.
      try
      {
          timer . stop();
          out.println( "sPerformance += \"[Server (ms): " + timer . getDiff() + "]\";" );
          com.ibm.ccd.perf.common.AustinPerformance.update(subMenu, timer.getDiff());
      }

      catch( Throwable t )
      {
          t.printStackTrace();
      } // catch

            _writeText(response, __out0, _wl_block50, _wl_block50Bytes);


// The look's bottom row closes the visible page before the closing body and html tags.
out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

            _writeText(response, __out0, _wl_block51, _wl_block51Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block2, _wl_block2Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);

        } // try
        catch (Throwable t)
        {
            // The default error output is a script that sends the top window to the static error
            // page with the user's locale setting, or an empty value when checkString yields
            // nothing. It is built first, so it is printed even if the logging below fails.
            String salida = "<script language=\"JavaScript\">\n" + "top.document.location.href = \"" + com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + com.ibm.ccd.common.util.StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") + "\"\n" + "</script>\n";
            try
            {
                // AustinException is not logged here; any other Throwable is logged under
                // "jsp.footer".
                if (!(t instanceof com.ibm.ccd.common.error.AustinException))
                    com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException", t);
                // When exception_visible is "true" and the context is an Austin one, the redirect
                // is replaced by the stack trace shown through showError.
                if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible", "")) && ctx.isAustin())
                {
                    CharArrayWriter cwr = new CharArrayWriter(1000);
                    PrintWriter pwr = new PrintWriter(cwr);
                    t.printStackTrace(pwr);
                    salida = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, cwr.toString());
                    pwr.close();
                }
            } // try
            catch (Throwable th) {}
            finally
            {
                // Prints the redirect or the stack-trace view whether or not logging and
                // formatting succeeded.
                out.println(salida);
            }
        } // catch
        finally
        {
            try
            {
                // Closes pending database work first, then ends the page timing, starts a
                // transaction and dumps the performance log, which returns the profile id linked
                // from the optional popup.
                ctx.getDBContext().cleanUp();//close pending connections,etc.
                ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                ctx.getDBContext().useTransaction();
                int ProfileId = ctx.getPerfLog().dump();
                try
                {
                    // A PERF_POPUP session entry adds a link that opens the profile analysis page
                    // for this profile id. A failure here is only logged, so the commit still
                    // runs.
                    if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && enableProfile)
                    {
                        String sURL = com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + ProfileId;
                        String tmp = "Profile info for " + ProfileId + " ready at " + com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + sURL + "'); return false;\"", false, null);
                        out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx, tmp));
                    } // if
                } // try
                catch (Throwable e)
                {
                    com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup", e);
                }
                // A failure anywhere in this block rolls back and is logged; cleanUp runs either
                // way.
                ctx.getDBContext().commit();
            } // try
            catch (Throwable t2)
            {
                ctx.getDBContext().rollback();
                t2.printStackTrace();
                com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback", t2);
            } // catch
            finally
            {
                ctx.getDBContext().cleanUp();
            }

            // Runs after the cleanup block and matches the registration at the start of the
            // valid-session branch.
            com.ibm.ccd.common.util.FuzaoThread.unregisterThread();
        } // finally

    // A forward URL set on the context during this request is followed now, after cleanup.
    // Parameters from the map are appended as "?name=value" for the first and "&name=value" for
    // the rest, in the map's iteration order; for example, a=1 and b=2 give "?a=1&b=2" or
    // "?b=2&a=1".
    if ( ctx != null && ctx.getGUIContext() != null && ctx.getGUIContext().isJSPForwardSet())
    {
        StringBuffer fwdVals = new StringBuffer("");
        java.util.HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
        if (jspForwardParams != null && jspForwardParams.size() > 0)
        {
            int prmCount = 0;
            java.util.Iterator iter = jspForwardParams.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry parms = (Map.Entry)iter.next();
                String param_name = (String)parms.getKey();
                String param_value = (String)parms.getValue();

                if (prmCount==0) {
                    fwdVals.append("?"+param_name+"="+param_value+"");
                } else {
                    fwdVals.append("&"+param_name+"="+param_value+"");
                }
                prmCount++;
            }

        }

        String url = ctx.getGUIContext().getJSPForwardURL();
        // The query text is encoded as UTF-8 and those bytes are read back as ISO8859-1, so each
        // non-ASCII character becomes one character per UTF-8 byte; for example, a two-byte
        // character becomes two characters.
        url = url + new String(fwdVals.toString().getBytes("UTF-8"),"ISO8859-1");
        // The forward URL is cleared so later requests sharing this session context do not forward
        // again. The buffer is then cleared, which only works if none of this page has been
        // flushed.
        ctx.getGUIContext().setJSPForwardURL(null);
        out.clear();
        pageContext.forward(url);
        return;
    }
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
            _writeText(response, __out0, _wl_block1, _wl_block1Bytes);
    } // main try

        }


        catch (Throwable t)
        {
            // Other throwables unwind any pushed body writers back to the page writer, release
            // active tags and go to the container's page-exception handling.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
                // if it's a skip page throw then swallow everything
                while (out != null && out != __out0) {
                    out = pageContext.popBody();
                }
                releaseTags(_activeTag);
                pageContext.handlePageException(t);
            }

        }

    }
}
