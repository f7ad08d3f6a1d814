/*
 * Renders an HTML page telling a signed-in user that they lack the privilege to open the page they
 * asked for. A request first gets (or creates) the session's AustinContext and forwards to the
 * login page if the security context is not valid. Otherwise it checks page access, writes the
 * header, the session keep-alive script and the breadcrumb path, then either the warning paragraph
 * or the no-privilege text, and finally the footer. A finally block closes the performance log and
 * commits or rolls back the DB context. Last, any forward URL recorded in the GUI context is
 * followed. Static markup goes out through writeText as cached bytes when the response charset
 * allows it.
 */
package jsp_servlet._utils;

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
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.jsp.PageContext;

import weblogic.utils.http.HttpParsing;

/**
 * Servlet for the no-privilege page; the container calls _isStale to decide whether to reload it
 * and _jspService for each request.
 */
public final class __noPrivilege extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

	/**
	 * Page identifier passed to every ctx lookup (URL, page id, menu, title, flags) and to the
	 * access checks. It starts at PAGE_OBJ_NO_PRIVILEGE, which is one of the ids the noPrivilege
	 * test exempts.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_NO_PRIVILEGE;

    /**
     * Walks from the given tag up through its parents, calling release() on each classic Tag and
     * swallowing any exception so the walk reaches the root. SimpleTags have no release(), so only
     * their parent is read. With a null argument, as passed in the page's error handler, the loop
     * body does not run.
     */
    private static void releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
        javax.servlet.jsp.tagext.JspTag parent;
        while (tag != null) {
            if (tag instanceof javax.servlet.jsp.tagext.Tag) {
                parent = ((javax.servlet.jsp.tagext.Tag) tag).getParent();
                try { ((javax.servlet.jsp.tagext.Tag) tag).release(); } catch (Exception ea) {}
            } else {
                parent = ((javax.servlet.jsp.tagext.SimpleTag) tag).getParent();
            }
            tag = parent;
        }
    }

    /**
     * Gets the staleness checker by casting the ServletContext, so it requires a container whose
     * context implements StaleChecker; otherwise the cast throws ClassCastException.
     */
    public boolean _isStale() {
        javax.servlet.ServletContext application =
            getServletConfig().getServletContext();
        weblogic.servlet.jsp.StaleChecker checker =
               (weblogic.servlet.jsp.StaleChecker) application;
        return _staticIsStale(checker);
    }

    /**
     * Returns true as soon as the checker reports the page source or any one of the five included
     * fragments as stale, in the order listed. It returns false only when all six pass.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {

        if (checker.isResourceStale("/utils/noPrivilege.jsp", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;

        return false;
    }


    /**
     * Charset used to pre-encode every blockNBytes array and named in the Content-Type header set
     * in _jspService.
     */
    private static final String originalEncoding = "ISO-8859-1";
    /**
     * Cleared by getBytes if the charset is unsupported, which sends every later writeText call
     * down the print path. It must stay declared above the block fields: static initializers run
     * in textual order, so an initializer placed after them would reset a false value to true.
     */
    private static boolean encodedBytesOk = true;

    /**
     * Each blockNText / blockNBytes pair must hold identical text. writeText sends either the
     * bytes or the string depending on the response charset, so a mismatch would make the output
     * differ between charsets.
     */
    private static final String block0Text = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp.\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[] block0Bytes = getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp.\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n");
    private static final String block1Text = "\n";
    private static final byte[] block1Bytes = getBytes("\n");
    private static final String block2Text = "\n\n";
    private static final byte[] block2Bytes = getBytes("\n\n");
    private static final String block3Text = "\n\n\n";
    private static final byte[] block3Bytes = getBytes("\n\n\n");
    private static final String block4Text = "\n<html ";
    private static final byte[] block4Bytes = getBytes("\n<html ");
    /**
     * Written right after the opening html tag only for bidi locales, so the page renders right to
     * left.
     */
    private static final String block5Text = " dir=\"RTL\" ";
    private static final byte[] block5Bytes = getBytes(" dir=\"RTL\" ");
    private static final String block6Text = ">\n";
    private static final byte[] block6Bytes = getBytes(">\n");
    private static final String block7Text = "<!-- \n-- Example Corp. Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";
    private static final byte[] block7Bytes = getBytes("<!-- \n-- Example Corp. Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n");
    private static final String block8Text = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] block8Bytes = getBytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n");
    private static final String block9Text = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] block9Bytes = getBytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n");
    /**
     * The script is split at the td tag so that fontStyle (empty unless GB18030 is enabled) can be
     * printed between this block and block11.
     */
    private static final String block10Text = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] block10Bytes = getBytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ");
    private static final String block11Text = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] block11Bytes = getBytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n");
    private static final String block12Text = "\n\n<html ";
    private static final byte[] block12Bytes = getBytes("\n\n<html ");
    private static final String block13Text = ">\n<head>\n<title>";
    private static final byte[] block13Bytes = getBytes(">\n<head>\n<title>");
    private static final String block14Text = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] block14Bytes = getBytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
    private static final String block15Text = "\">\n\n";
    private static final byte[] block15Bytes = getBytes("\">\n\n");
    private static final String block16Text = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] block16Bytes = getBytes("\n<script src=\"/js/tools.js\"></script>\n\n");
    private static final String block17Text = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] block17Bytes = getBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");
    /**
     * Blocks 18 through 28 form one keep-alive script. At each split point _jspService prints a
     * millisecond threshold or the localized time-out message, so the literal pieces and the
     * printed values must stay in the same order.
     */
    private static final String block18Text = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] block18Bytes = getBytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
    private static final String block19Text = ")\n        {\n            if (window.confirm(\"";
    private static final byte[] block19Bytes = getBytes(")\n        {\n            if (window.confirm(\"");
    private static final String block20Text = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block20Bytes = getBytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ");
    private static final String block21Text = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block21Bytes = getBytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ");
    private static final String block22Text = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] block22Bytes = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ");
    private static final String block23Text = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] block23Bytes = getBytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"");
    private static final String block24Text = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block24Bytes = getBytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ");
    private static final String block25Text = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block25Bytes = getBytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ");
    private static final String block26Text = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block26Bytes = getBytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ");
    private static final String block27Text = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block27Bytes = getBytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ");
    private static final String block28Text = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] block28Bytes = getBytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n");
    private static final String block29Text = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] block29Bytes = getBytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n");
    /**
     * Declares the bookmark variables as empty strings, so the script that follows is valid even
     * when the bookmark section is skipped.
     */
    private static final String block30Text = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] block30Bytes = getBytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n");
    private static final String block31Text = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] block31Bytes = getBytes("\n   page_bookmark_mylinks_submenu_id = '");
    private static final String block32Text = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] block32Bytes = getBytes("';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('");
    private static final String block33Text = "', '";
    private static final byte[] block33Bytes = getBytes("', '");
    private static final String block34Text = "');\n           }\n        }\n    }\n";
    private static final byte[] block34Bytes = getBytes("');\n           }\n        }\n    }\n");
    private static final String block35Text = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] block35Bytes = getBytes("\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"");
    private static final String block36Text = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] block36Bytes = getBytes("\";\n    }\n}\n\n</script>\n\n");
    private static final String block37Text = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] block37Bytes = getBytes("\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"");
    private static final String block38Text = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] block38Bytes = getBytes("\";\n  this.ITEM_MODIFIED_JS = \"");
    private static final String block39Text = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] block39Bytes = getBytes("\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ");
    /**
     * The emitted flag is true only when Const.DEFAULT_LOCALE equals "ja_JP"; the client-side
     * script then skips its length check.
     */
    private static final String block40Text = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] block40Bytes = getBytes(";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ");
    private static final String block41Text = ";\n\n</script>\n";
    private static final byte[] block41Bytes = getBytes(";\n\n</script>\n");
    /**
     * Literal no-privilege text written, without localization, in the branch where the context is
     * still valid.
     */
    private static final String block42Text = "\nYou do not have privilege to access this page.<br>\n";
    private static final byte[] block42Bytes = getBytes("\nYou do not have privilege to access this page.<br>\n");
    private static final String block43Text = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] block43Bytes = getBytes("\n\n\n<!-- start footer -->\n\n");
    private static final String block44Text = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] block44Bytes = getBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n");
    private static final String block45Text = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] block45Bytes = getBytes("\n// alert(sPerformance);\n</script>\n\n");
    private static final String block46Text = "\n\n</body>\n</html>\n";
    private static final byte[] block46Bytes = getBytes("\n\n</body>\n</html>\n");

    /**
     * Writes one static block. When encodedBytesOk holds and the response charset is one of the
     * single-byte names accepted by hasEncodingChanged, it sends the cached ISO-8859-1 bytes and
     * the string together through the container's ByteWriter, so out must be a ByteWriter.
     * Otherwise it prints the string, and the writer encodes it in the current charset.
     */
    private static void writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String s, byte[] bytes) throws java.io.IOException {
        if (encodedBytesOk && ! hasEncodingChanged(response)) {
            ((weblogic.servlet.jsp.ByteWriter)out).write(bytes, s);
        } else {
            out.print(s);
        }
    }

    /**
     * Returns false only for "ISO-8859-1", "Cp1252", "ISO8859_1" and "ASCII". For any other name
     * it returns true, for example "UTF-8", and also for null, because equals on the literal
     * yields false. A true result makes writeText print the string instead of the cached bytes.
     */
    private static boolean hasEncodingChanged(javax.servlet.ServletResponse response) {
        String newCharSet = response.getCharacterEncoding();
        if ( "ISO-8859-1".equals(newCharSet) ||
             "Cp1252".equals(newCharSet) ||
             "ISO8859_1".equals(newCharSet) ||
             "ASCII".equals(newCharSet) ) {
            return false;
        } else {
            if ("ISO-8859-1".equals(newCharSet))
                return false;
            else
                return true;
        }
    }

    /**
     * Encodes a block in originalEncoding during class initialization. On
     * UnsupportedEncodingException it returns null and clears encodedBytesOk, so writeText takes
     * the print path and does not touch the null arrays.
     */
    private static byte[] getBytes(String s) {
        try {
            return s.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException usee) {
            encodedBytesOk = false;
        }
        return null;
    }

    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/utils/noPrivilege.jsp#1 $";
    static final String cvsTagName = "$Name$";

    private static javelin.jsp.JspFunctionMapper functionMapper = javelin.jsp.JspFunctionMapper.getInstance();

    /**
     * Renders the page in strict order. Session context, then the login check, then the access
     * check, then header output, then body, then footer. The finally block closes the perf log and
     * DB transaction and unregisters the thread, and a pending JSP forward is followed last. An
     * outer catch hands any throwable other than SkipPageException to the page context's exception
     * handling.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws javax.servlet.ServletException, java.io.IOException {

        final javax.servlet.ServletContext application = getServletConfig().getServletContext();
        final Object page = this;
        // Arguments are: no error page, a session is needed, an 8192-byte buffer, and auto-flush.
        // Both out.clear() calls later depend on this buffer; under the JSP writer contract,
        // clear() throws IOException once any output has been flushed.
        final javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Sets an ISO-8859-1 charset up front so that hasEncodingChanged returns false and
        // writeText can send the cached bytes. A later change of charset on the response switches
        // writes to print.
        response.setHeader("Content-Type", "text/html; charset=" + originalEncoding);
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        // Keeps the page-level writer so the outer catch can pop any nested body writers back to
        // it before handling the exception.
        javax.servlet.jsp.JspWriter jspx_out = out;
        // Creates a session when none exists, so the session used as a lock and as the home of ctx
        // below is present.
        javax.servlet.http.HttpSession session = request.getSession(true);

        try {
            writeText(response, out, block0Text, block0Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n\n", block2Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n\n", block2Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n\n", block2Bytes);

	// print the standard HTML header for the page
	HTTPUtils.setHttpServletResponseHeadersForHTML(response);

            writeText(response, out, "\n\n", block2Bytes);
            writeText(response, out, "\n\n\n", block3Bytes);
 
	    	// ctx is kept in the session scope
			AustinContext ctx = null;
			// Locks on the session so that two concurrent requests of one user cannot each create
			// an AustinContext and overwrite the other's in session scope.
			synchronized (session) {
				ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
				if (ctx == null) {
					ctx = new AustinContext();
					pageContext.setAttribute("ctx", ctx,
							PageContext.SESSION_SCOPE);					
				}
			}

            writeText(response, out, "\n<html ", block4Bytes);
			// Chooses the text direction from the context's current locale. A locale passed in the
			// request is applied only later, so this first html tag uses the locale the session
			// already had.
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
            writeText(response, out, " dir=\"RTL\" ", block5Bytes);
			}
            writeText(response, out, ">\n", block6Bytes);
 
		// All parameter reads below go through this wrapper rather than the raw request.
		FuzaoRequest fuzaoRequest = new FuzaoRequest(request); 
		boolean displayPopChart = true;
		
		// A trigo_login parameter marks a login request. When the checked value is non-null, the
		// context is rebuilt from the request before the validity test below, so new credentials
		// can make it valid.
		String trigo_login = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
		
		if ( null != trigo_login) {
			ctx.initializeContextFromRequest(fuzaoRequest);
		}
		// check if the user has no valid session yet
		if (!ctx.getSecurityContext().isValid()) {	
			
			String forwardUrl = null;
			// A return URL is kept only for the secure-invoker page or for a login request; it is
			// this request's URI plus "?" and its query string. Otherwise null is stored, so no
			// earlier URL is kept.
			if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login) {
				forwardUrl = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
			}			
			ctx.getGUIContext().setJSPForwardURL(forwardUrl);
			 
            writeText(response, out, "\n", block1Bytes);

	              // Discards everything buffered so far so that the forward sends only the login
	              // page. This works only while the 8192-byte buffer has not been flushed.
	              out.clear();
	              String loginUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                  String[][] params = new String[0][];
                  String encoding = fuzaoRequest.getCharacterEncoding(); if (encoding == null) encoding = "ISO-8859-1";
                  // With params empty, the forward goes to loginUrl unchanged. The return stops
                  // the rest of the page from running after the forward.
                  if (params.length == 0) { pageContext.forward(loginUrl); return; }
                  pageContext.forward(HttpParsing.makeURI(loginUrl, params, encoding)); return;
		}
		
		// Everything from here on runs inside a try whose catch replaces the page with an error
		// redirect. Its finally block always closes the perf log, DB context and thread
		// registration started by the next lines.
		try {
		// Registers the current thread for this page's URL; the finally block ends it with
		// unregisterThread.
		FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
		// Resets the log, then opens the outer "Page::" section, which the finally block closes.
		// The Header and Body sections below nest inside it.
		ctx.getPerfLog().reset();

		// to collect performance info for each single jsp page
		ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
		
		// check the access right
		int primaryObjActId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");		
		// The view right is looked up by the page id with "__view" appended; for example, page id
		// X gives the object action "X__view".
		boolean flagAccess = ctx.getSecurityContext().hasAccess(primaryObjActId);
		
		// Names equal to PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or SERVER__view,
		// are granted access whatever the security context says.
		if (ObjectActionInfo.getObjectActionName(primaryObjActId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
			|| ObjectActionInfo.getObjectActionName(primaryObjActId).endsWith("PANE__view")
			|| ObjectActionInfo.getObjectActionName(primaryObjActId).endsWith("SERVER__view")) {
			flagAccess = true;
		}
		
		// Except for either "Access Denied" or "Logout" page, we always check for permission.
		boolean noPrivilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !flagAccess
			&& subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
			&& subMenu != ResourceList.PAGE_OBJ_RENDERER
			&& subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
			&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
		
		// check the access right for Austin-only menu
		boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
		
		// help pages need no privilege check
		if ((noPrivilege || austinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
			// Marks the context invalid. The body check further down reads this flag, shows the
			// localized warning instead of the content, and sets it back to valid.
			ctx.setValid(false);
		}
		
		// set the "currentSubMenu" to db.
		ctx.getGUIContext().setCurrentSubMenu(subMenu);	
		// Saved before any locale or user change, and used as the company id in the activity log
		// when the context is an Austin one.
		int primaryCompanyId = ctx.getCompanyId();		

            writeText(response, out, "\n\n", block2Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, block7Text, block7Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, block8Text, block8Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);

	// we need to add gb18030 support for chinese characters
	String fontStyle = "";
	// Only the exact value "on" enables the GB18030 font style; when the key is missing, "off" is
	// used.
	if ( Configuration.getValue("GB18030_enabled", "off").equals("on") ) {
		fontStyle = "style=\"font-family:宋体-18030\"";	// use 18030 as default
	}    
	// super combo
            writeText(response, out, block9Text, block9Bytes);
 
            writeText(response, out, "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ", block10Bytes);
 // Inserted inside the td tag of the popup script; empty unless GB18030 is enabled.
 out.print(String.valueOf( fontStyle )); 
            writeText(response, out, " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n", block11Bytes);
	 
	// apply the locale passed in the request, e.g. "en_US"
	AustinTimer tmr = new AustinTimer();
	// A value such as "en_US" is split on "_" into language, country and variant. "en_US" gives
	// Locale("en", "US", ""), and "fr" gives Locale("fr", "", ""). Extra tokens after the third
	// are ignored. Null, "" and the text "null" leave the locale unchanged.
	String locale = fuzaoRequest.getParameter("locale");
	if (null != locale
		&& !locale.equals("")
		&& !locale.equals("null")) {
		String country = "";
		String language = "";
		String variant = ""; 
		StringTokenizer locTzr = new StringTokenizer(locale, "_");
		if (locTzr.hasMoreTokens()) {
			language = locTzr.nextToken(); 
			if (locTzr.hasMoreTokens()) {
				country = locTzr.nextToken();
				if (locTzr.hasMoreTokens()) 
					variant = locTzr.nextToken();
				} 
		}
		ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
	} 
	// record the page visit when user activity logging is on
	if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
		int userId = ctx.getSecurityContext().getUserId();
		// Austin contexts log under the company captured earlier; other contexts use the security
		// context's own company.
		int companyId = ctx.isAustin() ? primaryCompanyId : ctx.getSecurityContext().getCompanyId();
		 
		// Inserts one activity row with the user, company, page id and the current time.
		GenSecLogUseractivityTable.insert(ctx,
			 new GenSecLogUseractivity(
                      userId, companyId, subMenu, new java.util.Date()));
	}
		
	ctx.getLocalContext().setPage(subMenu);
	
	// Closed after the hidden pageId inputs, so it times only the header markup.
	ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

// always check displayLook here
		if ( null != fuzaoRequest.getParameter("display_look") ) {
			ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
		}	 
            writeText(response, out, "\n\n<html ", block12Bytes);
 
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {    
            writeText(response, out, " dir=\"RTL\" ", block5Bytes);
			} 
		 
            writeText(response, out, ">\n<head>\n<title>", block13Bytes);
 // Title text comes from Tools.displayTitle for this page id and is printed as returned.
 out.print(String.valueOf( Tools.displayTitle(ctx, subMenu) )); 
            writeText(response, out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=", block14Bytes);
 out.print(String.valueOf( Const.CHARSET_VALUE )); 
            writeText(response, out, "\">\n\n", block15Bytes);
 out.print(String.valueOf( UtilBean.getHeadFont() )); 
            writeText(response, out, "\n<script src=\"/js/tools.js\"></script>\n\n", block16Bytes);

            writeText(response, out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n", block17Bytes);
            writeText(response, out, "\n\n", block2Bytes);
 out.print(String.valueOf( ctx.getGUIContext().getLook().getStyleSheet() )); 
            writeText(response, out, "\n\n", block2Bytes);
 out.print(String.valueOf( UtilBean.getAppFont(ctx) )); 
            writeText(response, out, "\n\n", block2Bytes);
 
// keep alive: warn the user a sixth of the session lifetime before it times out
		int maxInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
		// The warning comes a sixth of the lifetime before expiry; with 1800 seconds, interval is
		// 300.
		int interval = maxInterval/6;

            writeText(response, out, "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", block18Bytes);
 
		    // Threshold in milliseconds, printed as a number. With 1800 seconds: (1800 - 300) *
		    // 1000 = 1500000, which is 25 minutes since the last post.
		    out.print( (maxInterval - interval) * 1000); 
            writeText(response, out, ")\n        {\n            if (window.confirm(\"", block19Bytes);
 // The message argument is the warning lead time in whole minutes; with interval 300 it is "5".
 // Integer division rounds down, so 359 seconds also gives "5".
 out.print(String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[] {interval/60 + ""}) )); 
            writeText(response, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ", block20Bytes);
 
		    out.print( (maxInterval - interval) * 1000); 
            writeText(response, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ", block21Bytes);
 
		    // Printed right before "-timeSinceLastPost", so the script re-arms its timer for the
		    // time still left until the threshold.
		    out.print( (maxInterval - interval) * 1000); 
            writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ", block22Bytes);
 
		    out.print( (maxInterval - interval) * 1000); 
            writeText(response, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"", block23Bytes);
 out.print(String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[] {interval/60 + ""}) )); 
            writeText(response, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ", block24Bytes);
 
		    out.print( (maxInterval - interval) * 1000); 
            writeText(response, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ", block25Bytes);
 
		    out.print( (maxInterval - interval) * 1000); 
            writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ", block26Bytes);
 
		    out.print( (maxInterval - interval) * 1000); 
            writeText(response, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ", block27Bytes);
 
		    out.print( (maxInterval - interval) * 1000); 
            writeText(response, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n", block28Bytes);
 
	// this remembers whether the toolbar is at the top or left
	out.print(String.valueOf( UtilBean.getToolbarPos(ctx) )); 
            writeText(response, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n", block29Bytes);

		// build the path of the active page, from the top menu down to this page
		StringBuffer sbyHeader = new StringBuffer();
		StringBuffer sbyRow = new StringBuffer();
		// Builds the breadcrumb from the page's menu up to the root. Each parent's cell is placed
		// in front of the row built so far, so the root ends up leftmost. Example for page P under
		// M1 under Root: the row starts as "P", becomes "M1 sep P", then "Root sep M1 sep P". The
		// root shows its name; other levels show their main page name.
		TopMenu2 menu2 = ctx.getMenu(subMenu);
		IColorScheme colorScheme = ctx
	              	.getGUIContext()
               		.getColorScheme(menu2.getColorSchemeName());
				
		// The literal markup uses single quotes because the finished header is printed inside a
		// double-quoted JavaScript string further down.
		sbyHeader.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");		
		sbyRow.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
		sbyRow.append("<b><font color='#111111'>");	
		sbyRow.append( menu2.getMainPageName(ctx) ); 		
		sbyRow.append("</font></b></td>");		
		while(menu2.getParentMenu() != null) {
			menu2 = menu2.getParentMenu();
			
			String sname;
			if (null == menu2.getParentMenu() )
				sname = menu2.getName();
			else
				sname = menu2.getMainPageName(ctx);
			
			// Keeps the row built so far so it can be appended after the new parent cell and
			// separator.
			StringBuffer sbyMenuEntry = sbyRow;
			sbyRow = new StringBuffer();		
			sbyRow.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
			sbyRow.append(ctx.getPageURL(menu2.getMainPageId()));
			sbyRow.append("'><b><font color='#111111'>");
			sbyRow.append(sname);
			sbyRow.append("</font></b></a></td>");
			sbyRow.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
			sbyRow.append(sbyMenuEntry);
		} 
		sbyHeader.append(sbyRow);
		sbyHeader.append("</tr></table>");
				
            writeText(response, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n", block30Bytes);

	 // The bookmark script is written only for pages flagged addable or bookmarkable; otherwise
	 // the variables keep the empty values declared in block30.
	 if (ctx.getPageAddFlag(subMenu)
	 	|| ctx.getPageBookmarkableFlag(subMenu)) { 
 
			// Link markup for the page that goes into the last-visited module. It is JS-escaped on
			// output, because it sits inside a single-quoted string in addLink.
			String myLinkHTML = "<a class=popupMenu target=rightframe href=\"" 
				+ ctx.getPageURL(subMenu) + "\">" 
				+ "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\""
				+ " onMouseOut=this.style.backgroundColor=\"\">"
				+ ctx.getPageTitle(subMenu) + "</td></a>";
	            writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '", block31Bytes);
 out.print(String.valueOf( ctx.getPageId(subMenu) )); 
            writeText(response, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('", block32Bytes);
 out.print(String.valueOf( subMenu )); 
            writeText(response, out, "', '", block33Bytes);
 out.print(String.valueOf( StringUtils.escapeForJS(myLinkHTML) )); 
            writeText(response, out, "');\n           }\n        }\n    }\n", block34Bytes);
 
	} 
            writeText(response, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"", block35Bytes);
 // Printed without JS escaping into a double-quoted string; any double quote inside the header
 // markup would end that string early.
 out.print(String.valueOf( sbyHeader.toString() )); 
            writeText(response, out, "\";\n    }\n}\n\n</script>\n\n", block36Bytes);

// Hidden inputs exposing the numeric page id and its string id.
out.println( "<input type=hidden name=pageId value='" + subMenu + "'>");
out.println( "<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

		ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

		// main contents begin here
		ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

	// Shows the localized warning when the access check above marked the context invalid. It then
	// sets the context valid again, so the flag does not carry over to the next page that uses
	// this session context.
	if (!ctx.isValid()) {
		out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
 		out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
 		out.println(ctx.getGUIContext().getLook().endParagraph()); 
		ctx.setValid(true);			// back to valid mode once the warning is shown
	} else {		
            // Valid-context branch: writes the client script settings and then the fixed
            // no-privilege paragraph.
            writeText(response, out, "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"", block37Bytes);
 // Messages are JS-escaped because they go into double-quoted JavaScript strings.
 out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())  )); 
            writeText(response, out, "\";\n  this.ITEM_MODIFIED_JS = \"", block38Bytes);
 out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) )); 
            writeText(response, out, "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ", block39Bytes);
 out.print(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false" ); 
            writeText(response, out, ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ", block40Bytes);
 out.print( Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"); 
            writeText(response, out, ";\n\n</script>\n", block41Bytes);
            writeText(response, out, "\n", block1Bytes);
 out.print(String.valueOf( ctx.getGUIContext().getLook().startParagraph(subMenu, "Warning", -1) ));
            writeText(response, out, block42Text, block42Bytes);
 out.print(String.valueOf( ctx.getGUIContext().getLook().endParagraph() ));
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n\n\n<!-- start footer -->\n\n", block43Bytes);
	} 
	
		ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
            // Starts the footer script: sPerformance is given the client time since initialTime,
            // and the server time is appended next.
            writeText(response, out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n", block44Bytes);
 
     // A failure while stopping the timer or recording the time is only printed, so the rest of
     // the footer and the closing script tag are still written.
     try {
    	 tmr.stop();		
    	 // Appends the server time to the client-side sPerformance string as a JavaScript
    	 // statement.
    	 out.println("sPerformance += \"[Server (ms): " + tmr.getDiff() + "]\";"); 
    	 
    	 AustinPerformance.update(subMenu, tmr.getDiff());    	 
     } catch (Throwable t) {
        t.printStackTrace();
     }
	 
            writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n", block45Bytes);

		// Bottom row from the current look, written after the performance script and before the
		// closing body tag.
		out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
 
            writeText(response, out, "\n\n</body>\n</html>\n", block46Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n\n", block2Bytes);
            writeText(response, out, "\n", block1Bytes);

} catch ( Throwable t ) {  
	// Locale passed to the static error page, taken from the user's LOCALE setting for the
	// DEFAULT_INSTANCE; an empty string is used when the value is null.
	String defaultLocale = StringUtils.checkString(
				ctx.getSecurityContext().getUserSettingValue(
						UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE")
                        			, "");
	// Default error output: a script that sends the whole window to the static error page, with
	// the locale URL-encoded as UTF-8.
	String tab = "<script language=\"JavaScript\">\n"
		+ "top.document.location.href = \"" 
		+ Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR )
		+ "?locale=" + java.net.URLEncoder.encode(defaultLocale, "UTF-8")
		+ "\"\n"
		+ "</script>\n";
	
	try {
	    // AustinExceptions are not logged here; any other throwable is logged to jsp.footer with
	    // its stack trace.
	    if (!(t instanceof AustinException))
		Logger.getLogger("jsp.footer").error("Not an AustinException", t);
			
		// Only when exception_visible is exactly "true" and the context is an Austin one does the
		// redirect get replaced by an error view showing the stack trace.
		if ("true".equals(Configuration.getValue("exception_visible", ""))
				&& ctx.isAustin()) {			
			java.io.CharArrayWriter os = new java.io.CharArrayWriter(1000);
			java.io.PrintWriter writer = new java.io.PrintWriter(os);                   
			t.printStackTrace(writer);
			tab = UtilBean.showError(ctx, os.toString());
			writer.close();
		}  		
	} catch (Throwable tt) {
		// fall back to the redirect to the error page
	}
        finally {
	    out.println(tab);
    }
} finally {
// Ends the DB and perf-log work in order: clean up, close the "Page::" section, use a transaction
// for the log dump, show the optional profile link, then commit. Any failure rolls back, and the
// DB context is cleaned up once more either way.
try {
	ctx.getDBContext().cleanUp();
	ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
	ctx.getDBContext().useTransaction();
	// dump returns the id of the stored profile, which the profile analysis link below uses as
	// profile_id.
	int id = ctx.getPerfLog().dump();
	try {
		// displayPopChart is set to true at the start of the request, so the link depends only on
		// PERF_POPUP being present in the session.
		boolean popupChartEnabled = displayPopChart;
		if (null != ctx.getSessionContext().getFromSession("PERF_POPUP")
				&& popupChartEnabled) {
			String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
                    + "?profile_id=" + id;
			String bh = UtilBean.getSubmitButtonJS(ctx,
					"<b><u> Page Profile </u></b>",
					"onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
			out.println(UtilBean.showResult(ctx, "Profile info for " + id +
                          " ready at " + bh));
		}
	} catch (Throwable tt) {
			Logger logger = Logger.getLogger("jsp.footer");
			logger.error("Could not display popup", tt);
	}
	ctx.getDBContext().commit();

} catch (Throwable t) {
	// Any failure in the dump or commit rolls back the transaction; the page output is left as it
	// was.
	ctx.getDBContext().rollback();
	t.printStackTrace();
	Logger logger = Logger.getLogger("jsp.footer");
	logger.error("Performance: rollback", t);
} finally {
	ctx.getDBContext().cleanUp();
}
 
// Unregisters the thread registered at the start of the try, after the DB work, on both normal and
// error exits.
FuzaoThread.unregisterThread(); }		

	// A forward URL may be set on the GUI context during this request. When one is pending, it
	// replaces the rendered output: the buffer is cleared and the request is forwarded. This
	// depends on the page still fitting in the unflushed buffer.
	if(null != ctx &&
           null != ctx.getGUIContext() &&
           ctx.getGUIContext().isJSPForwardSet()
          ){

		StringBuffer jspForwardUrlQueryString = new StringBuffer("");
		HashMap hmTmp = ctx.getGUIContext().getJSPForwardParams();
		// Joins the parameters as a query string: the first gets "?" and the rest "&". For {a=1,
		// b=2} this gives "?a=1&b=2", in the HashMap's iteration order. Keys and values are
		// appended as they are, without URL encoding.
		if(null != hmTmp && hmTmp.size() > 0){
			int i = 0; 
			for (Map.Entry hm : (Set<Map.Entry>) hmTmp.entrySet()) {
				String key = (String)hm.getKey();
				String value = (String)hm.getValue();
				
				if (0 == i) {
					//first parameter need the additional ? at the beginning
					jspForwardUrlQueryString.append("?" + key + "=" + value + "");
				} else {
					jspForwardUrlQueryString.append("&" + key + "=" + value + "");
				}
				i++;
			}

		}
		String forwardUrl = ctx.getGUIContext().getJSPForwardURL();
		// Turns each UTF-8 byte of the query into one ISO-8859-1 character. For example "é" (bytes
		// C3 A9) becomes the two characters "Ã©", so the forward target carries the raw UTF-8
		// bytes.
		forwardUrl = forwardUrl + new String(jspForwardUrlQueryString.toString().getBytes("UTF-8"), "ISO8859-1" );
		// Cleared before forwarding so the same URL is not followed again by a later request using
		// this session context.
		ctx.getGUIContext().setJSPForwardURL(null);
 		out.clear();
        pageContext.forward(forwardUrl);
		return;
	}	
            writeText(response, out, "\n", block1Bytes);
 
            writeText(response, out, "\n", block1Bytes);
 
            writeText(response, out, "\n", block1Bytes);
 
    } catch (Throwable t) {
        // SkipPageException just ends the page quietly. Any other throwable first has nested body
        // writers popped until out is the page writer again, then goes to the page context for
        // error handling.
        if (! (t instanceof javax.servlet.jsp.SkipPageException)) {
            while (out != null && out != jspx_out) {
                out = pageContext.popBody();
            }
            releaseTags(null);
    	    pageContext.handlePageException(t);
        }
    }
	
    }


}
