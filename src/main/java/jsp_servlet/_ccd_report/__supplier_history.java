package jsp_servlet._ccd_report;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.event.EventXML;
import com.ibm.ccd.common.event.EventsCalendar;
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
import com.ibm.ccd.common.util.ButtonList;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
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

public final class __supplier_history extends JspBase implements StaleIndicator
{
    
    public boolean _isStale()
    {
        // Reports whether the page or any of its listed includes is out of date, so the container
        // can reload this class.
        return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }
    public static boolean _staticIsStale(StaleChecker checker)
    {
        if (checker.isResourceStale("/ccd_report/supplier_history.jsp", 1196976797000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return false;
    }
    
    /**
     * Keep this declaration above every textBlockNBytes field. Static fields initialise in source
     * order. If it were declared later, its initialiser would set it back to true after
     * latin1Bytes had already cleared it.
     */
    private static boolean encodedBytesOk = true;
    
    private static final String originalEncoding = "ISO-8859-1";
    
    private static final java.lang.String  textBlock0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme Ltd.\n- 5724-I68\n-\n- (C) Copyright Acme Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n- {COPYRIGHT-END} -->\n\n";
    
    private static final byte[] textBlock0Bytes =latin1Bytes(
            "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme Ltd.\n- 5724-I68\n-\n- (C) Copyright Acme Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n- {COPYRIGHT-END} -->\n\n"); 
    private static final java.lang.String  textBlock1 = "\n";
    private static final byte[] textBlock1Bytes =
    latin1Bytes("\n"); 
    private static final java.lang.String  textBlock2 = "\n\n";
    private static final byte[] textBlock2Bytes =
    latin1Bytes("\n\n"); 
    private static final java.lang.String  textBlock3 = "\n\n\n";
    private static final byte[] textBlock3Bytes =
    latin1Bytes("\n\n\n"); 
    private static final java.lang.String  textBlock4 = "\n<html ";
    private static final byte[] textBlock4Bytes =
    latin1Bytes("\n<html "); 
    private static final java.lang.String  textBlock5 = " dir=\"RTL\" ";
    private static final byte[] textBlock5Bytes =
    latin1Bytes(" dir=\"RTL\" "); 
    private static final java.lang.String  textBlock6 = ">\n";
    private static final byte[] textBlock6Bytes =
    latin1Bytes(">\n"); 
    private static final java.lang.String  textBlock7 = "<!-- \n-- Acme Ltd. Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Ltd.\n-->\n";
    private static final byte[] textBlock7Bytes =
    latin1Bytes("<!-- \n-- Acme Ltd. Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Ltd.\n-->\n"); 
    private static final java.lang.String  textBlock8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] textBlock8Bytes =
    latin1Bytes("\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n"); 
    private static final java.lang.String  textBlock9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] textBlock9Bytes =
    latin1Bytes("\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n"); 
    private static final java.lang.String  textBlock10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] textBlock10Bytes =
    latin1Bytes("\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap "); 
    private static final java.lang.String  textBlock11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] textBlock11Bytes =
    latin1Bytes(" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n"); 
    private static final java.lang.String  textBlock12 = "\n\n<html ";
    private static final byte[] textBlock12Bytes =
    latin1Bytes("\n\n<html "); 
    private static final java.lang.String  textBlock13 = ">\n<head>\n<title>";
    private static final byte[] textBlock13Bytes =
    latin1Bytes(">\n<head>\n<title>"); 
    private static final java.lang.String  textBlock14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] textBlock14Bytes =
    latin1Bytes("</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset="); 
    private static final java.lang.String  textBlock15 = "\">\n\n";
    private static final byte[] textBlock15Bytes =
    latin1Bytes("\">\n\n"); 
    private static final java.lang.String  textBlock16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] textBlock16Bytes =
    latin1Bytes("\n<script src=\"/js/tools.js\"></script>\n\n"); 
    private static final java.lang.String  textBlock17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] textBlock17Bytes =
    latin1Bytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n"); 
    private static final java.lang.String  textBlock18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] textBlock18Bytes =
    latin1Bytes("\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "); 
    private static final java.lang.String  textBlock19 = ")\n        {\n            if (window.confirm(\"";
    private static final byte[] textBlock19Bytes =
    latin1Bytes(")\n        {\n            if (window.confirm(\""); 
    private static final java.lang.String  textBlock20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] textBlock20Bytes =
    latin1Bytes("\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", "); 
    private static final java.lang.String  textBlock21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] textBlock21Bytes =
    latin1Bytes(");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", "); 
    private static final java.lang.String  textBlock22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] textBlock22Bytes =
    latin1Bytes("-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "); 
    private static final java.lang.String  textBlock23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] textBlock23Bytes =
    latin1Bytes(")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\""); 
    private static final java.lang.String  textBlock24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] textBlock24Bytes =
    latin1Bytes("\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", "); 
    private static final java.lang.String  textBlock25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] textBlock25Bytes =
    latin1Bytes(");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", "); 
    private static final java.lang.String  textBlock26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] textBlock26Bytes =
    latin1Bytes("-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", "); 
    private static final java.lang.String  textBlock27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] textBlock27Bytes =
    latin1Bytes(");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", "); 
    private static final java.lang.String  textBlock28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] textBlock28Bytes =
    latin1Bytes(");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n"); 
    private static final java.lang.String  textBlock29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] textBlock29Bytes =
    latin1Bytes("\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n"); 
    private static final java.lang.String  textBlock30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] textBlock30Bytes =
    latin1Bytes("\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n"); 
    private static final java.lang.String  textBlock31 = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] textBlock31Bytes =
    latin1Bytes("\n   page_bookmark_mylinks_submenu_id = '"); 
    private static final java.lang.String  textBlock32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] textBlock32Bytes =
    latin1Bytes("';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('"); 
    private static final java.lang.String  textBlock33 = "', '";
    private static final byte[] textBlock33Bytes =
    latin1Bytes("', '"); 
    private static final java.lang.String  textBlock34 = "');\n           }\n        }\n    }\n";
    private static final byte[] textBlock34Bytes =
    latin1Bytes("');\n           }\n        }\n    }\n"); 
    private static final java.lang.String  textBlock35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] textBlock35Bytes =
    latin1Bytes("\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \""); 
    private static final java.lang.String  textBlock36 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] textBlock36Bytes =
    latin1Bytes("\";\n    }\n}\n\n</script>\n\n"); 
    private static final java.lang.String  textBlock37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] textBlock37Bytes =
    latin1Bytes("\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \""); 
    private static final java.lang.String  textBlock38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] textBlock38Bytes =
    latin1Bytes("\";\n  this.ITEM_MODIFIED_JS = \""); 
    private static final java.lang.String  textBlock39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] textBlock39Bytes =
    latin1Bytes("\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = "); 
    private static final java.lang.String  textBlock40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] textBlock40Bytes =
    latin1Bytes(";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = "); 
    private static final java.lang.String  textBlock41 = ";\n\n</script>\n";
    private static final byte[] textBlock41Bytes =
    latin1Bytes(";\n\n</script>\n"); 
    private static final java.lang.String  textBlock42 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] textBlock42Bytes =
    latin1Bytes("\n\n\n<!-- start footer -->\n\n"); 
    private static final java.lang.String  textBlock43 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] textBlock43Bytes =
    latin1Bytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n"); 
    private static final java.lang.String  textBlock44 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] textBlock44Bytes =
    latin1Bytes("\n// alert(sPerformance);\n</script>\n\n"); 
    private static final java.lang.String  textBlock45 = "\n\n</body>\n</html>\n";
    private static final byte[] textBlock45Bytes =
    latin1Bytes("\n\n</body>\n</html>\n"); 
    private static void writeText(
            ServletResponse resp,
            JspWriter out,
            String text,
            byte[] textBytes)
        throws IOException {
        // The pre-encoded bytes are only valid while the response charset is one whose bytes match
        // Latin-1. In every other case the writer must encode the String itself. A failure in
        // latin1Bytes at class load forces the String path for all writes.
        if (encodedBytesOk && !hasEncodingChanged(resp))
        {
            // The fast path requires the container's JspWriter to implement ByteWriter. The bytes
            // and the text are passed together so either form can be used.
            ByteWriter bwriter =
                (ByteWriter)out;
            bwriter.write(textBytes,text);
        }
        else
        {
            out.print(text);
        }
    }
    
    /**
     * Returns false only for charset names that produce the same bytes as the pre-encoded blocks.
     * Any other value returns true, including a null encoding, since equals(null) is false, and so
     * does any charset set by code after the header.
     */
    private static boolean hasEncodingChanged(ServletResponse response)
    {
        String enc = response.getCharacterEncoding();
        
        if ("ISO-8859-1".equals(enc) || 
            "Cp1252".equals(enc) ||
            "ISO8859_1".equals(enc) ||
            "ASCII".equals(enc))
        {
            return false;
        }
        
        if ("ISO-8859-1".equals(enc))
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    /**
     * Returns the Latin-1 bytes of s. If the charset is unsupported it returns null and clears
     * encodedBytesOk, so writeText never reaches a null byte array.
     */
    private static byte[] latin1Bytes(String s)
    {
        byte[] b = null;
        try
        {
            b = s.getBytes( "ISO-8859-1" );
        }
        catch (UnsupportedEncodingException ue)
        {
            encodedBytesOk = false;
        }
        return b;
    }
    
    /**
     * The page id used for the title, menus, access check, activity log and performance key. It is
     * static, so every request shares one value.
     */
    static int subMenu = ResourceList.PAGE_OBJ_SUPPLIER_HISTORY;
    
    static final String cvsHeader =
        "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_report/supplier_history.jsp#1 $";
    static final String cvsTagName = "$Name:  $";
    
    
    
    
    /**
     * Walks from the innermost tag to the outermost through getParent. Classic tags are released,
     * and exceptions during release are ignored so the walk continues. SimpleTag has no release
     * method, so the walk just moves up. __current stays null in this page, so the loop ends at
     * once.
     */
    private static void releaseTags(JspTag t)
    {
        java.lang.Object tag = t;
        while( tag != null )
        {
            if( tag instanceof Tag )
            {
                Tag current = (Tag) tag;
                tag = current.getParent();
                try { current.release(); }
                catch (Exception e) {}
            }
            else
            {
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }
    private static JspFunctionMapper fnMap =
        JspFunctionMapper.getInstance();
    
    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
        throws ServletException, IOException
    {
        JspTag __current = null;
        this.getServletConfig().getServletContext();
        JspFactory _jspFactory = null;
        HttpSession session = null;
        __supplier_history __page = this;
        JspWriter _originalOut = null;
        JspWriter out = null;
        _jspFactory = JspFactory.getDefaultFactory();
        // The arguments are: no error page URL, a session, an 8192-char buffer, and autoflush. The
        // out.clear() calls before each forward depend on nothing having been flushed from that
        // buffer yet.
        PageContext pageContext = _jspFactory.getPageContext(this, request, response,
                                                             null, true, 8192, true);
        // This header declares the same Latin-1 charset the text blocks were encoded with.
        // hasEncodingChanged re-checks the response charset on every write, so changing either
        // side alone is caught at run time.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        out = _originalOut = pageContext.getOut();
        // A true argument means a session always exists, so the synchronized block below never
        // locks on null.
        session = request.getSession( true );
        try {
            writeText(response,out,textBlock0,textBlock0Bytes);
            writeText(response,out,textBlock1,textBlock1Bytes);
            writeText(response,out,textBlock1,textBlock1Bytes);
            writeText(response,out,textBlock1,textBlock1Bytes);
            writeText(response,out,textBlock1,textBlock1Bytes);
            writeText(response,out,textBlock1,textBlock1Bytes);
            writeText(response,out,textBlock2,textBlock2Bytes);
            writeText(response,out,textBlock2,textBlock2Bytes);
            writeText(response,out,textBlock1,textBlock1Bytes);
            writeText(response,out,textBlock3,textBlock3Bytes);
            writeText(response,out,textBlock1,textBlock1Bytes);
            writeText(response,out,textBlock1,textBlock1Bytes);
            writeText(response,out,textBlock1,textBlock1Bytes);
            writeText(response,out,textBlock1,textBlock1Bytes);
            writeText(response,out,textBlock1,textBlock1Bytes);
            writeText(response,out,textBlock1,textBlock1Bytes);
            writeText(response,out,textBlock1,textBlock1Bytes);
            writeText(response,out,textBlock1,textBlock1Bytes);
            writeText(response,out,textBlock2,textBlock2Bytes);
            
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            writeText(response,out,textBlock2,textBlock2Bytes);
            writeText(response,out,textBlock3,textBlock3Bytes);
            AustinContext ctx = null;
    
            // Concurrent requests of one session would otherwise each create an AustinContext and
            // overwrite each other's. The lock makes create-if-absent atomic per session.
            synchronized (session) 
            {
                ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
                // create state and put it to session if not found
                if (ctx == null) 
                {
                    ctx = new AustinContext();
                    pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
                }
            }
            writeText(response,out,textBlock4,textBlock4Bytes);
    
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().
                                         getLocale()))
            {
                writeText(response,out,textBlock5,textBlock5Bytes);
            }
            writeText(response,out,textBlock6,textBlock6Bytes);
    
            // if there are url parameters (except for language change) do the processing for request
    
            HttpServletRequest req = new FuzaoRequest(request);
            // the page profile popup may be shown for this page
            boolean showProfilePopup = true;
    
            // A login carried in the request parameters is applied before the validity check
            // below, so such a request can pass it.
            String trigo_login= StringUtils.checkString(req.getParameter("trigo_login"), null);
            if(null != trigo_login)
            {
                // log in from the request parameters
                ctx.initializeContextFromRequest(req);
            }
            if (ctx.getSecurityContext ().isValid () == false)
            {   
                String forwardUrl=null;
                // The original URL is kept only for the secure invoker page or a login carried in
                // the request, so login can return to it. In all other cases null is stored, which
                // clears any earlier forward URL.
                if(subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || (null != trigo_login))
                {
                    forwardUrl=req.getRequestURI()+"?"+req.getQueryString();
                }            
                ctx.getGUIContext().setJSPForwardURL(forwardUrl);
                writeText(response,out,textBlock1,textBlock1Bytes);
                // Discards the markup buffered so far so the forward starts with an empty
                // response. This works only because the output written so far is far below the
                // buffer size.
                out.clear();
                {
                    
                    String url= Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                
                    String[][] params=new String[0][];
                    String characterEncoding = req.getCharacterEncoding();
                    // Defaults to Latin-1 when the request declares no encoding.
                    characterEncoding = characterEncoding==null?originalEncoding:characterEncoding;
                    
                    // params is always empty here, so the plain login URL is forwarded and
                    // characterEncoding goes unused.
                    if(params.length==0)
                    {
                       pageContext.forward(url);
                    }
                    else
                    {
                      pageContext.forward(HttpParsing.makeURI(url, params,  characterEncoding));
                    }
                            
                    // This return happens before the inner try, so thread registration, perf
                    // logging and the DB commit/rollback block never run for a user who is not
                    // logged in.
                    return;
                }  
            }
    
            try
            {
                // Paired with FuzaoThread.unregisterThread() after the finally block below. Any
                // new early exit between them must also unregister.
                FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
                //perf:start logging
                ctx.getPerfLog().reset();
                // This "Page::" section is ended in the finally block. The header and body
                // sections opened below are ended inside the try.
                ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));
    
                //check whether the user has privilege to this page
    
                int obj_id = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)
                                                                + "__view");
                boolean has_access = ctx.getSecurityContext ().hasAccess(obj_id);
    
                // Actions with this name, or names ending in PANE__view or SERVER__view, are
                // granted view access whatever the security context says.
                if (ObjectActionInfo.getObjectActionName(obj_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
                {
                    has_access = true;
                }
    
                if (ObjectActionInfo.getObjectActionName(obj_id).endsWith("PANE__view")||ObjectActionInfo.getObjectActionName(obj_id).endsWith("SERVER__view"))
                {
                    has_access = true;
                }
    
                // if subMenu is not 'no privilege page' or 'sign out' page check company
                if( !(subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE) && 
                    !(subMenu == ResourceList.PAGE_OBJ_SIGN_OUT) && 
                    !has_access && 
                    !(subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
                    !(subMenu == ResourceList.PAGE_OBJ_RENDERER) &&
                    !(subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
                    !(subMenu == ResourceList.PAGE_OBJ_SIGN_OUT))
                {
                    has_access = false;
                }
                else
                {
                    has_access = true;
                }
    
                // need to check company type for certain pages
    
                boolean isCompanyAuthorized = true;
    
                // Pages flagged Austin-only are refused to a context for which isAustin() is
                // false, even when view access was granted.
                if (ctx.getPageAustinOnlyFlag(subMenu) && (ctx.isAustin()==false))
                {
                    isCompanyAuthorized = false;
                }
    
                // if user does not have access to view or the correct type of company, except for help pages
    
                if ((!has_access || !isCompanyAuthorized) && ((ctx.getPageId(subMenu).indexOf("HELP_")!=0)))
                {
                    ctx.setValid (false);
                }
    
                ctx.getGUIContext().setCurrentSubMenu(subMenu);
                int cid = ctx.getCompanyId();
                writeText(response,out,textBlock2,textBlock2Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock7,textBlock7Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock8,textBlock8Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                String strFont = "";
                // if GB18030-2000 is enabled
                if(Configuration.getValue("GB18030_enabled", "off").equals("on"))
                        strFont = "style=\"font-family:宋体-18030\"";
                
                writeText(response,out,textBlock9,textBlock9Bytes);
                writeText(response,out,textBlock10,textBlock10Bytes);
                out.print( String.valueOf(strFont) );
                writeText(response,out,textBlock11,textBlock11Bytes);
    
                AustinTimer timer = new AustinTimer();
                // HACK: store the current locale - BEGIN
    
                String l = req.getParameter("locale");
                // The value is split on "_" into language, country and variant. For example,
                // "fr_CA" gives Locale("fr", "CA", ""), and "en_US_X_Y" ignores "Y".
                // StringTokenizer skips empty tokens, so "_CA" yields language "CA". Empty input
                // and the literal "null" leave the locale unchanged.
                if ((null != l) && !l.equals("") && !l.equals("null"))
                {
                    String lang = "";
                    String country = "";
                    String vark = "";
    
                    StringTokenizer st = new StringTokenizer(l, "_");
                    if (st.hasMoreTokens())
                    {
                        lang = st.nextToken();
                        if (st.hasMoreTokens())
                        {
                            country = st.nextToken();
                            if (st.hasMoreTokens())
                            {
                                vark = st.nextToken();
                            }
                        }
                    }
                    ctx.getLocaleContext().setLocale(new Locale(lang, country, vark));
                }
    
                // HACK: store the current locale - END
    
                // The following is for securelog table
    
                if ((1&ctx.getSecurityContext ().getLogFlag()) == 1)
                {
                    int uId = ctx.getSecurityContext ().getUserId();
                    int cId = 0;
    
                    // An Austin context logs the company from ctx. Other users log the company of
                    // their security context.
                    if (ctx.isAustin())
                    {
                        cId = cid;
                    }
                    else
                    {
                        cId = ctx.getSecurityContext ().getCompanyId();
                    }
                    GenSecLogUseractivity log = new GenSecLogUseractivity(uId,
                                                                          cId,
                                                                          subMenu,
                                                                          new Date());
                    GenSecLogUseractivityTable.insert(ctx,
                                                      log);
                }
    
                // I need to set current page for later Navigation display
    
                ctx.getLocalContext().setPage(subMenu);
                // Ended at the hidden inputs below, so the header timing covers only the markup up
                // to there.
                ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu));
    
                // HACK: check if look was requested and rebuild it! 
                if(null != req.getParameter("display_look"))
                ctx.getGUIContext().buildLook(req.getParameter("display_look")); 
                writeText(response,out,textBlock12,textBlock12Bytes);
                // The page emits a second html opening tag, so the right-to-left attribute is
                // written again here under the same bidi test.
                if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().
                                             getLocale()))
                {
                    writeText(response,out,textBlock5,textBlock5Bytes);
                }
                writeText(response,out,textBlock13,textBlock13Bytes);
                out.print( String.valueOf(Tools.displayTitle (ctx,subMenu)) );
                writeText(response,out,textBlock14,textBlock14Bytes);
                out.print( String.valueOf(Const.CHARSET_VALUE) );
                writeText(response,out,textBlock15,textBlock15Bytes);
                out.print( String.valueOf(UtilBean.getHeadFont()) );
                writeText(response,out,textBlock16,textBlock16Bytes);
                writeText(response,out,textBlock17,textBlock17Bytes);
                writeText(response,out,textBlock2,textBlock2Bytes);
                out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()) );
                writeText(response,out,textBlock2,textBlock2Bytes);
                out.print( String.valueOf(UtilBean.getAppFont (ctx)) );
                writeText(response,out,textBlock2,textBlock2Bytes);
    
                int max_inactive_interval = 0;
                int reset_interval = 0;
                String max_inactive_interval_str = Configuration.getValue("max_inactive_interval");
                // The session timeout in seconds, falling back to 1800. With 1800, reset_interval
                // is 300. Each timer value printed below is (1800 - 300) * 1000 = 1500000 ms, and
                // the message shows 300 / 60 = 5 minutes.
                max_inactive_interval = StringUtils.checkInt(max_inactive_interval_str, 1800);
                reset_interval = max_inactive_interval / 6;
                writeText(response,out,textBlock18,textBlock18Bytes);
                // The same millisecond value is reused for every script timer. Changing the
                // formula here without changing the other prints desynchronises the IE4 and popup
                // session-reset paths.
                out.print( String.valueOf((max_inactive_interval - reset_interval) * 1000) );
                writeText(response,out,textBlock19,textBlock19Bytes);
                out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                                new Object[]{(reset_interval / 60) + ""})) );
                writeText(response,out,textBlock20,textBlock20Bytes);
                out.print( String.valueOf((max_inactive_interval - reset_interval) * 1000) );
                writeText(response,out,textBlock21,textBlock21Bytes);
                out.print( String.valueOf((max_inactive_interval - reset_interval) * 1000) );
                writeText(response,out,textBlock22,textBlock22Bytes);
                out.print( String.valueOf((max_inactive_interval - reset_interval) * 1000) );
                writeText(response,out,textBlock23,textBlock23Bytes);
                out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                            new Object[]{(reset_interval / 60) + ""})) );
                writeText(response,out,textBlock24,textBlock24Bytes);
                out.print( String.valueOf((max_inactive_interval - reset_interval) * 1000) );
                writeText(response,out,textBlock25,textBlock25Bytes);
                out.print( String.valueOf((max_inactive_interval - reset_interval) * 1000) );
                writeText(response,out,textBlock26,textBlock26Bytes);
                out.print( String.valueOf((max_inactive_interval - reset_interval) * 1000) );
                writeText(response,out,textBlock27,textBlock27Bytes);
                out.print( String.valueOf((max_inactive_interval - reset_interval) * 1000) );
                writeText(response,out,textBlock28,textBlock28Bytes);
                out.print( String.valueOf(UtilBean.getToolbarPos(ctx)) );
                writeText(response,out,textBlock29,textBlock29Bytes);
    
                java.lang.String ssss = "";
                StringBuffer sb = new StringBuffer();
                StringBuffer sb1=new StringBuffer();
    
                // The breadcrumb uses the separator image of the current menu's color scheme at
                // every level.
                TopMenu2 sm = ctx.getMenu(subMenu);
    
                IColorScheme scheme = ctx.getGUIContext().getColorScheme(sm.getColorSchemeName());
    
                sb.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                sb1.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                sb1.append("<b><font color='#111111'>");
                sb1.append(sm.getMainPageName(ctx));
                sb1.append("</font></b></td>");
    
                // Builds the breadcrumb from the current page up to the root. Each parent's cell
                // is placed in front of what was built so far. For a chain A > B > C opened at C,
                // the result reads A, B, C, and only C is unlinked and takes the full width.
                while (sm.getParentMenu() != null)
                {
                    sm = sm.getParentMenu();
                    // The top-most menu shows its own name. Intermediate menus show their main
                    // page name.
                    String name = null==sm.getParentMenu() ? sm.getName() : sm.getMainPageName(ctx);
    
                    StringBuffer sb2 = sb1;
                    sb1 = new StringBuffer();
                    // Attributes use single quotes because this markup is later printed inside a
                    // double-quoted JavaScript string.
                    sb1.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                    sb1.append(ctx.getPageURL(sm.getMainPageId()));
                    sb1.append("'><b><font color='#111111'>");
                    sb1.append(name);
                    sb1.append("</font></b></a></td>");
                    sb1.append("<td valign='middle'>" + scheme.getSeparatorImgTag(ctx) + "</td>");
                    sb1.append(sb2);
                }
                sb.append(sb1);
                sb.append("</tr></table>");
                ssss = sb.toString();
    
                writeText(response,out,textBlock30,textBlock30Bytes);
                // The bookmark link script is written only for pages flagged as addable or
                // bookmarkable.
                if (ctx.getPageAddFlag(subMenu)||ctx.getPageBookmarkableFlag(subMenu))
                {
                    java.lang.String title = "";
                    title = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" +
                        "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
                        ctx.getPageTitle(subMenu) + "</td></a>";
                    writeText(response,out,textBlock31,textBlock31Bytes);
                    out.print( String.valueOf(ctx.getPageId(subMenu)) );
                    writeText(response,out,textBlock32,textBlock32Bytes);
                    out.print( String.valueOf(subMenu) );
                    writeText(response,out,textBlock33,textBlock33Bytes);
                    out.print( String.valueOf(StringUtils.escapeForJS(title)) );
                    writeText(response,out,textBlock34,textBlock34Bytes);
    
                }
                writeText(response,out,textBlock35,textBlock35Bytes);
                out.print( String.valueOf(ssss) );
                writeText(response,out,textBlock36,textBlock36Bytes);
    
                out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
                out.println("<input type=hidden name=pageStr value='" +
                            ctx.getPageId(subMenu) + "'>");
    
                ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));
                ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));
    
                //here is used for displaying message to user if the permission::view for this page is not granted.
    
                if(!ctx.isValid ())
                {
                    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,
                                                                             ctx.getMessage(ResourceList.ADMIN_INFO_WARNING)
                                                                             .toString(),
                                                                             -1));
    
                    out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS)
                                .toString() + "<br>");
    
                    out.println(ctx.getGUIContext().getLook().endParagraph());
                    // ctx lives in the session. Restoring validity here keeps the refusal from
                    // carrying over to the next page the user opens.
                    ctx.setValid (true);
                }
                else
                {
                    writeText(response,out,textBlock37,textBlock37Bytes);
                    out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())) );
                    writeText(response,out,textBlock38,textBlock38Bytes);
                    out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())) );
                    writeText(response,out,textBlock39,textBlock39Bytes);
                    out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false") );
                    writeText(response,out,textBlock40,textBlock40Bytes);
                    // Client-side length checks are switched off only when the default locale is
                    // exactly "ja_JP".
                    out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false") );
                    writeText(response,out,textBlock41,textBlock41Bytes);
                    writeText(response,out,textBlock2,textBlock2Bytes);
                    new BackLink(req);
    
                    // A missing doit gives -1, marking the first visit. A missing month or year
                    // gives 0 until replaced.
                    int doit = StringUtils.checkInt(req.getParameter("doit"), -1);
                    int month = StringUtils.checkInt(req.getParameter("month"), 0);
                    int year = StringUtils.checkInt(req.getParameter("year"), 0);
    
                    if (doit == -1)
                    {
                        // These come from the server's default time zone. Calendar.MONTH is
                        // zero-based, so January is 0.
                        GregorianCalendar calendar = new GregorianCalendar();
                        // for the first time, set the month and the year to this month and year
                        month = calendar.get(Calendar.MONTH);
                        year = calendar.get(Calendar.YEAR);
                    }
    
                    HashSet selectedGroups = new HashSet();
                    ArrayList whichEvents = new ArrayList();
    
                    // Indexes groupsAbbr with the bound of groups, so groupsAbbr must be at least
                    // as long as groups. Each group is read from the request parameter
                    // "<abbreviation>_events".
                    for (int i = 0; i < EventXML.groups.length;
                             i++)
                    {
                        String[] list =
                            req.getParameterValues(EventXML.groupsAbbr[i] +
                                                   "_events");
                        if (null != list)
                        {
                            for (int j = 0; j < list.length; j++)
                            {
                                // The set removes duplicate selections. The list keeps every value
                                // in request order and is what the calendar views receive.
                                selectedGroups.add(list[j]);
                                whichEvents.add(list[j]);
                            }
                        }
                    }
    
                    // The form posts back to this same page, which re-reads doit, month, year and
                    // the group selections.
                    out.println(
                        "<form method='post' action=" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_SUPPLIER_HISTORY) +
                        " name=month_detail onsubmit='return setupForSubmit()'>");
    
                    // Built with the effective month and year, which are either the request values
                    // or the current date on the first visit.
                    EventsCalendar cal =
                        new EventsCalendar(ctx, subMenu, month, year);
                    out.println(cal.getUserEventsSelectionForm(selectedGroups, "month_detail",
                                                               doit));
    
                    ButtonList buttons = new ButtonList();
    
                    buttons.addButton(UtilBean.getSubmitButton(ctx,
                                                               ctx.getImage(ResourceList.COMMON_IMAGE_SEARCH_BUTTON),
                                                               "month_detail", true, null));
                    out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttons));
                    out.println(buttons.toString());
    
                    // Only doit 1, the calendar, and doit 3, the summary, render results. Other
                    // positive values and values of 0 or below show just the selection form.
                    if (doit > 0)
                    {
                        if (doit == 1)
                        {
                            // show calendar
                            out.println(cal.displayEventsCalendar(whichEvents));
                        }
                        else if (doit == 3)
                        {
                            // doit is passed through, so the summary receives 3.
                            out.println(cal.getCalendarTableSummary(true, doit, whichEvents));
                        }
                    }
                    writeText(response,out,textBlock2,textBlock2Bytes);
                    writeText(response,out,textBlock1,textBlock1Bytes);
                    writeText(response,out,textBlock1,textBlock1Bytes);
                    writeText(response,out,textBlock1,textBlock1Bytes);
                    writeText(response,out,textBlock42,textBlock42Bytes);
                }
                ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu));
                writeText(response,out,textBlock43,textBlock43Bytes);
    
                try
                {
                    // Timing failures are printed and swallowed so the performance script and the
                    // footer still render.
                    timer.stop();
    
                    out.println("sPerformance += \"[Server (ms): " + timer.getDiff() +
                                "]\";");
                    // Records the server time under this page id as well as writing it into the
                    // page's performance script.
                    AustinPerformance.update(subMenu,
                                             timer.getDiff());
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                }
    
                writeText(response,out,textBlock44,textBlock44Bytes);
                out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
                writeText(response,out,textBlock45,textBlock45Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                writeText(response,out,textBlock2,textBlock2Bytes);
                writeText(response,out,textBlock1,textBlock1Bytes);
                
            }
            catch (Throwable pe)
            {
                //the message is a script that redirects to the error page;
                //it is added to the output buffer
    
                String errMessage = StringUtils.checkString(ctx.getSecurityContext ().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
    
                StringBuffer message = new StringBuffer();
    
                message.append("<script language=\"JavaScript\">\n");
    
                // redirect to the error page
                message.append("top.document.location.href = \"" +
                               Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) +
                               "?locale=" + errMessage + "\"\n");
    
                message.append("</script>\n");
    
                //Log the error.
                try
                {
                    if(! (pe instanceof AustinException))
                    {
                        Logger.getLogger("jsp.footer").error("Not an AustinException",pe);
                    }
    
                    //if the config property 'exception_visible' is 'true' and this is an austin user
                    //then show the errors to the screen
                    if ("true".equals(Configuration.getValue("exception_visible","")) && ctx.isAustin())
                    {
                        CharArrayWriter back = new CharArrayWriter(1000);
                        PrintWriter w = new PrintWriter(back);
                        pe.printStackTrace(w);
                        message.setLength(0);
                        message.append(UtilBean.showError(ctx,back.toString()));
                        w.close();
                    }
                }
                catch (Throwable pe1)
                {
                    // do nothing here
                }
                finally
                {
                    // write the message
                    out.println(message.toString());
                }
    
            }
    
            finally
            {
                // commit if nessesasy
                try
                {
                    // The DB context is cleaned before the perf section ends and the transaction
                    // is committed.
                    ctx.getDBContext().cleanUp();
                    ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
                    ctx.getDBContext().useTransaction();
    
                    int dumpId = 0;
    
                    // dump the performance log
                    dumpId = ctx.getPerfLog().dump();
    
                    try
                    {
                        // Display a popup with the page profile
                        // if there is any object in the session 
                        // named "PERF_POPUP"
                        if(null != ctx.getSessionContext().getFromSession("PERF_POPUP") && showProfilePopup)
                        {
                            String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+dumpId;                                            
                            String button = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+url+"'); return false;\"", false, null);
                            out.println(UtilBean.showResult(ctx, "Profile info for "+dumpId+" ready at "+button));
                        }
                    }
                    catch(Throwable t)
                    {
                        // log the problem through the static Logger
                        Logger.getLogger("jsp.footer").error("Could not display popup", t);
                    }
    
    
                    // Commits only if cleanup, perf dump and popup rendering did not throw. A
                    // failure in the popup rendering alone is caught separately and does not
                    // prevent the commit.
                    ctx.getDBContext().commit();
                }
                catch (Throwable pe2)
                {
                    //	if some error occurs roll back the transaction.
                    ctx.getDBContext().rollback();
                    pe2.printStackTrace();
    
                    Logger.getLogger("jsp.footer").error("Performance: rollback",pe2);
                }
                finally
                {
                    ctx.getDBContext().cleanUp();
                }
                //cleanup this thread from the registry
                FuzaoThread.unregisterThread();
            }
    
            // Code called while the page was rendering may have requested a forward. This check
            // runs after the DB commit and thread unregistration above, so the forward target sees
            // committed data.
            if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext ().isJSPForwardSet())
            {
                // add params to forward url
                StringBuffer strbuf = new StringBuffer("");
                HashMap paramsmap = ctx.getGUIContext().getJSPForwardParams();
                if(null != paramsmap && paramsmap.size() > 0)
                {
                    int i=0;
                    Set paramset = paramsmap.entrySet();
                    Iterator iter = paramset.iterator();
                    while(iter.hasNext())
                    {
                        Map.Entry m =(Map.Entry)iter.next();
                        String key = (String)m.getKey();
                        String val = (String)m.getValue();
    
                        
                        // The first parameter opens the query with "?" and later ones use "&".
                        // Order follows the map's iteration order. Keys and values are appended as
                        // they are.
                        if(i==0)
                        {
                             strbuf.append("?"+key+"="+val+"");
                        }
                        else
                        {
                            strbuf.append("&"+key+"="+val+"");
                        }
                        i++;            
                    }
                }
    
                // Each UTF-8 byte of the query string becomes one Latin-1 char, so the container's
                // Latin-1 handling puts the original UTF-8 bytes on the wire. For example, "é"
                // (bytes C3 A9) becomes the two chars "Ã©". Only the appended parameters are
                // converted this way; the base forward URL is not.
                String url = ctx.getGUIContext().getJSPForwardURL()+(new String(strbuf.toString().getBytes("UTF-8"),"ISO8859-1"));
                // The forward URL is cleared before forwarding so the session-scoped context does
                // not forward the next request as well.
                ctx.getGUIContext().setJSPForwardURL(null);
                // The rendered page is discarded in favour of the forward. JspWriter.clear()
                // throws IllegalStateException once the 8192-char buffer has been flushed. A page
                // large enough to autoflush therefore cannot be forwarded here.
                out.clear();
                pageContext.forward(url);
                return;
            }
            writeText(response,out,textBlock1,textBlock1Bytes);
            writeText(response,out,textBlock1,textBlock1Bytes);
            writeText(response,out,textBlock1,textBlock1Bytes);
            
        } catch( Throwable t ) {
            // SkipPageException ends the page without error handling. Any other throwable first
            // unwinds nested body writers back to the page's own writer, then releases tags, then
            // goes to the page's error handling.
            if( !( t instanceof SkipPageException )) {
                while (out != null && out != _originalOut)
                    out = pageContext.popBody();
                releaseTags(__current);
                pageContext.handlePageException( t );
            }
        } 
    }
}
