/*
 * Serves the page that lists the alert subscriptions stored for the signed-in user and effective
 * company, grouped by event group, and lets the user enable, disable or delete one of them. A
 * request passes through _jspService in a fixed order: it gets or creates the session context,
 * sends users without a valid login to the login page, checks page access, then writes the shared
 * header and the session-timeout script. After that it applies any requested doit action in its
 * own transaction and renders the eight-column table, followed by the hidden forms that the row
 * buttons submit and the footer. Static markup is kept as pairs of strings and ISO-8859-1 bytes,
 * which writeText emits, falling back to character output when the response encoding is not
 * compatible. A finally block then closes the database work, records performance data and
 * unregisters the thread, and only after that is any pending JSP forward followed.
 */
package jsp_servlet._alerts;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ActionableTypeEnum;
import com.ibm.ccd.common.enums.gen.AlertEnum;
import com.ibm.ccd.common.enums.gen.AlertLevelEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.event.Alerts;
import com.ibm.ccd.common.event.EventXML;
import com.ibm.ccd.common.gendb.GenEvtActActionablesTable;
import com.ibm.ccd.common.gendb.GenEvtAdsAlertSubscription;
import com.ibm.ccd.common.gendb.GenEvtAdsAlertSubscriptionTable;
import com.ibm.ccd.common.gendb.GenEvtAldAlertDescription;
import com.ibm.ccd.common.gendb.GenEvtAldAlertDescriptionTable;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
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

import weblogic.utils.http.HttpParsing;

public final class __show_subscribed_alerts extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Static flag that getTextBytes clears when ISO-8859-1 is unsupported; writeText then prints
     * every block as characters. It must be declared before the textBlock fields. Static
     * initializers run in source order, so placing it after them would let its true initializer
     * overwrite a false value set while those blocks were being encoded.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Encoding used for the pre-built byte arrays. It matches the charset that _jspService puts on
     * the response header, which is what lets writeText use the byte copies.
     */
    private static final String originalEncoding = "ISO-8859-1";

    /**
     * Fixed markup fragments follow, each paired with its bytes in originalEncoding, computed once
     * at class load. Many fragments end in the middle of an attribute, a string literal or a
     * script call. _jspService prints a dynamic value before writing the next fragment, so the
     * order of the fragments and the values printed between them must stay matched.
     */
    private static final String textBlock0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte [] textBlock0Bytes = getTextBytes(textBlock0);

    private static final String textBlock1 = "\n";
    private static final byte [] textBlock1Bytes = getTextBytes(textBlock1);

    private static final String textBlock2 = "\n\n";
    private static final byte [] textBlock2Bytes = getTextBytes(textBlock2);

    private static final String textBlock3 = "\n\n\n";
    private static final byte [] textBlock3Bytes = getTextBytes(textBlock3);

    private static final String textBlock4 = "\n<html ";
    private static final byte [] textBlock4Bytes = getTextBytes(textBlock4);

    private static final String textBlock5 = " dir=\"RTL\" ";
    private static final byte [] textBlock5Bytes = getTextBytes(textBlock5);

    private static final String textBlock6 = ">\n";
    private static final byte [] textBlock6Bytes = getTextBytes(textBlock6);

    private static final String textBlock7 = "<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft.\n-->\n";
    private static final byte [] textBlock7Bytes = getTextBytes(textBlock7);

    private static final String textBlock8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte [] textBlock8Bytes = getTextBytes(textBlock8);

    private static final String textBlock9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte [] textBlock9Bytes = getTextBytes(textBlock9);

    /**
     * Opens the select-popup helper script. The fragment stops inside a td tag so that the
     * optional fontStyle attribute can be printed before textBlock11 closes the tag.
     */
    private static final String textBlock10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte [] textBlock10Bytes = getTextBytes(textBlock10);

    private static final String textBlock11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte [] textBlock11Bytes = getTextBytes(textBlock11);

    private static final String textBlock12 = "\n\n<html ";
    private static final byte [] textBlock12Bytes = getTextBytes(textBlock12);

    private static final String textBlock13 = ">\n<head>\n<title>";
    private static final byte [] textBlock13Bytes = getTextBytes(textBlock13);

    private static final String textBlock14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte [] textBlock14Bytes = getTextBytes(textBlock14);

    private static final String textBlock15 = "\">\n\n";
    private static final byte [] textBlock15Bytes = getTextBytes(textBlock15);

    private static final String textBlock16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte [] textBlock16Bytes = getTextBytes(textBlock16);

    private static final String textBlock17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte [] textBlock17Bytes = getTextBytes(textBlock17);

    /**
     * Start of the session-timeout warning script. Each gap from here to textBlock29 receives
     * either the warning delay in milliseconds or the localized timeout message, in exactly the
     * order the print calls in _jspService supply them.
     */
    private static final String textBlock19 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte [] textBlock19Bytes = getTextBytes(textBlock19);

    private static final String textBlock20 = ")\n        {\n            if (window.confirm(\"";
    private static final byte [] textBlock20Bytes = getTextBytes(textBlock20);

    private static final String textBlock21 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte [] textBlock21Bytes = getTextBytes(textBlock21);

    private static final String textBlock22 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte [] textBlock22Bytes = getTextBytes(textBlock22);

    private static final String textBlock23 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte [] textBlock23Bytes = getTextBytes(textBlock23);

    private static final String textBlock24 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte [] textBlock24Bytes = getTextBytes(textBlock24);

    private static final String textBlock25 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte [] textBlock25Bytes = getTextBytes(textBlock25);

    private static final String textBlock26 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte [] textBlock26Bytes = getTextBytes(textBlock26);

    private static final String textBlock27 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte [] textBlock27Bytes = getTextBytes(textBlock27);

    private static final String textBlock28 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte [] textBlock28Bytes = getTextBytes(textBlock28);

    private static final String textBlock29 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte [] textBlock29Bytes = getTextBytes(textBlock29);

    private static final String textBlock30 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte [] textBlock30Bytes = getTextBytes(textBlock30);

    private static final String textBlock31 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte [] textBlock31Bytes = getTextBytes(textBlock31);

    private static final String textBlock32 = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte [] textBlock32Bytes = getTextBytes(textBlock32);

    /**
     * Continues with a call that adds this page to the left frame's last-visited list. The page
     * number and an escaped link are printed into its two quoted arguments, separated by
     * textBlock34.
     */
    private static final String textBlock33 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte [] textBlock33Bytes = getTextBytes(textBlock33);

    private static final String textBlock34 = "', '";
    private static final byte [] textBlock34Bytes = getTextBytes(textBlock34);

    private static final String textBlock35 = "');\n           }\n        }\n    }\n";
    private static final byte [] textBlock35Bytes = getTextBytes(textBlock35);

    private static final String textBlock36 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte [] textBlock36Bytes = getTextBytes(textBlock36);

    private static final String textBlock37 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte [] textBlock37Bytes = getTextBytes(textBlock37);

    private static final String textBlock38 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte [] textBlock38Bytes = getTextBytes(textBlock38);

    private static final String textBlock39 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte [] textBlock39Bytes = getTextBytes(textBlock39);

    private static final String textBlock40 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte [] textBlock40Bytes = getTextBytes(textBlock40);

    private static final String textBlock41 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte [] textBlock41Bytes = getTextBytes(textBlock41);

    private static final String textBlock42 = ";\n\n</script>\n";
    private static final byte [] textBlock42Bytes = getTextBytes(textBlock42);

    /**
     * Client functions that copy an id or a group index into a hidden form and submit it. The
     * forms themselves are written later, from textBlock44 to textBlock52.
     */
    private static final String textBlock43 = "\n\n\n<script language=\"JavaScript\">\n\nfunction delete_alert(alert_id)\n{\n    var f = document.delete_alert_form;\n    f.alert_id.value = alert_id;\n    f.submit();\n    return true;\n}\nfunction add_alert(grp)\n{\n    var f = document.add_alert_form;\n    f.sel_event_group.value = grp;\n    f.submit();\n    return true;\n}\nfunction detail_alert(alert_desc_id)\n{\n    var f = document.detail_alert_form;\n    f.alert_desc_id.value = alert_desc_id;\n    f.submit();\n    return true;\n}\n\nfunction show_alert(alert_desc_id)\n{\n    var f = document.show_alert_form;\n    f.alert_desc_id.value = alert_desc_id;\n    f.submit();\n    return true;\n}\nfunction enable_alert(alert_desc_id)\n{\n    var f = document.enable_alert_form;\n    f.alert_id.value = alert_desc_id;\n    f.submit();\n    return true;\n}\n\nfunction disable_alert(alert_desc_id)\n{\n    var f = document.disable_alert_form;\n    f.alert_id.value = alert_desc_id;\n    f.submit();\n    return true;\n}\n</script>\n\n";
    private static final byte [] textBlock43Bytes = getTextBytes(textBlock43);

    private static final String textBlock44 = "\n\n<form method=post name=show_alert_form action='";
    private static final byte [] textBlock44Bytes = getTextBytes(textBlock44);

    private static final String textBlock45 = "'>\n<input type=hidden name=alert_desc_id>\n";
    private static final byte [] textBlock45Bytes = getTextBytes(textBlock45);

    private static final String textBlock46 = "\n</form>\n\n<form method=post name=add_alert_form action='";
    private static final byte [] textBlock46Bytes = getTextBytes(textBlock46);

    private static final String textBlock47 = "'>\n<input type=hidden name=sel_event_group>\n";
    private static final byte [] textBlock47Bytes = getTextBytes(textBlock47);

    private static final String textBlock48 = "\n</form>\n\n<form method=post name=delete_alert_form action='";
    private static final byte [] textBlock48Bytes = getTextBytes(textBlock48);

    /**
     * The delete, enable and disable forms each carry a fixed doit value and post back to this
     * page, where the matching branch in _jspService reads doit and alert_id.
     */
    private static final String textBlock49 = "'>\n<input type=hidden name=doit value=delete_alert>\n<input type=hidden name=alert_id>\n</form>\n\n<form method=post name=enable_alert_form action='";
    private static final byte [] textBlock49Bytes = getTextBytes(textBlock49);

    private static final String textBlock50 = "'>\n<input type=hidden name=doit value=enable_alert>\n<input type=hidden name=alert_id>\n</form>\n\n\n<form method=post name=disable_alert_form action='";
    private static final byte [] textBlock50Bytes = getTextBytes(textBlock50);

    private static final String textBlock51 = "'>\n<input type=hidden name=doit value=disable_alert>\n<input type=hidden name=alert_id>\n</form>\n\n<form method=post name=detail_alert_form action='";
    private static final byte [] textBlock51Bytes = getTextBytes(textBlock51);

    private static final String textBlock52 = "\n</form>\n\n";
    private static final byte [] textBlock52Bytes = getTextBytes(textBlock52);

    private static final String textBlock53 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte [] textBlock53Bytes = getTextBytes(textBlock53);

    /**
     * Footer script that starts the sPerformance string with the client-side time elapsed since
     * initialTime. The server time is appended by a println before textBlock55 closes the script.
     */
    private static final String textBlock54 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte [] textBlock54Bytes = getTextBytes(textBlock54);

    private static final String textBlock55 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte [] textBlock55Bytes = getTextBytes(textBlock55);

    private static final String textBlock56 = "\n\n</body>\n</html>\n";
    private static final byte [] textBlock56Bytes = getTextBytes(textBlock56);



    /**
     * Page constant used for this page's URL, page id, access check, activity log row, menu lookup
     * and performance records.
     */
    static int subMenu = ResourceList.PAGE_OBJ_SHOW_ALERT_SUBS;

    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/alerts/show_subscribed_alerts.jsp#1 $";
    static final String cvsTagName = "$Name$";

    /**
     * Walks up from the given tag through its parents. It calls release on each classic Tag and
     * ignores any failure, so every ancestor is still visited; SimpleTag nodes are only stepped
     * over. A null argument ends the loop at once.
     */
    private static void releaseTags(javax.servlet.jsp.tagext.JspTag tagList0){
        javax.servlet.jsp.tagext.JspTag tagList1 = tagList0;

        while (tagList1 != null) {
            if (tagList1 instanceof javax.servlet.jsp.tagext.Tag){
                javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) tagList1;
                // The parent is read before release is called, because release may reset the tag's
                // state.
                tagList1 = ((javax.servlet.jsp.tagext.Tag) tagList1).getParent();
                try {
                    tag.release();
                }
                catch (Exception ex) {
                    // Ok if this failed.
                }
            }
            else {
                javax.servlet.jsp.tagext.SimpleTag simpleTag = (javax.servlet.jsp.tagext.SimpleTag) tagList1;
                tagList1 = simpleTag.getParent();
            }
        }
    }

    private static javelin.jsp.JspFunctionMapper functionMapper = javelin.jsp.JspFunctionMapper.getInstance();

    /**
     * Asks the servlet context, cast to the container's stale checker, whether this page needs to
     * be rebuilt.
     */
    public boolean _isStale(){
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)
                getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as the checker reports the page itself or any of the five included
     * utility files as stale. It returns false only when all six are current.
     */
    public static boolean _staticIsStale(final weblogic.servlet.jsp.StaleChecker checker){
        if (checker.isResourceStale("/alerts/show_subscribed_alerts.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles"))
            return true;

        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;

        if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;

        if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;

        if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;

        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;

        return false;
    }

    /**
     * Emits one fixed fragment. When the class-load encoding worked and the response charset is
     * compatible, the cached bytes go straight to the writer's byte path without being encoded
     * again. Otherwise the string is printed and the writer encodes it.
     */
    private static void writeText(ServletResponse res, JspWriter out, String s, byte[] data)
            throws IOException {
        if (!encodedBytesOk || hasEncodingChanged(res)) {
            out.print(s);
        } else {
            // The byte path requires the page writer to be the container's ByteWriter, and the
            // cast depends on that.
            weblogic.servlet.jsp.ByteWriter bw = (weblogic.servlet.jsp.ByteWriter)out;
            bw.write(data, s);
        }
    }

    /**
     * Reports whether the response charset differs from the one the cached bytes were built with.
     * ISO-8859-1, its ISO8859_1 alias, Cp1252 and ASCII all count as unchanged. A UTF-8 response,
     * for example, returns true and forces character output.
     */
    private static boolean hasEncodingChanged(ServletResponse res) {
        String oldEncoding = originalEncoding;
        String newEncoding = res.getCharacterEncoding();

        if (oldEncoding.equals(newEncoding) ||
                "Cp1252".equals(newEncoding) ||
                "ISO8859_1".equals(newEncoding) ||
                "ASCII".equals(newEncoding))
            return false;
        else if (oldEncoding.equals(newEncoding))
            return false;
        return true;
    }

    /**
     * Encodes a fragment once for writeText. If the encoding is unsupported, it returns null and
     * clears encodedBytesOk, which stops writeText from ever reading the null array.
     */
    private static byte [] getTextBytes(String s) {
        try {
            return s.getBytes(originalEncoding);
        }
        catch (java.io.UnsupportedEncodingException ue) {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Everything after the page context is created runs inside one try block. Any Throwable that
     * the inner blocks do not handle reaches the last catch, which passes it to the page context's
     * error handling unless it is a SkipPageException.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        getServletConfig().getServletContext();
        JspTag tag = null;
        JspWriter out = null;
        // Page context with session support, an 8192-character buffer and auto flush. The buffer
        // is what allows out.clear() before the login forward and the post-processing forward, as
        // long as nothing has been flushed yet.
        final javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this,request,response, null, true, 8192, true);
        // Declares ISO-8859-1, the same charset the fragment bytes were built with, so that
        // writeText can use its byte path.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        // originalOut is kept so that the last catch can pop any nested body writers back to it.
        JspWriter originalOut = out = pageContext.getOut();
        HttpSession session = request.getSession(true);



        try {

            writeText(response, out, textBlock0, textBlock0Bytes);

            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock2, textBlock2Bytes);
            writeText(response, out, textBlock2, textBlock2Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock2, textBlock2Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock2, textBlock2Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock2, textBlock2Bytes);

            HTTPUtils.setHttpServletResponseHeadersForHTML(response);

            writeText(response, out, textBlock2, textBlock2Bytes);

            writeText(response, out, textBlock3, textBlock3Bytes);

//---------------------------------------------------------------------------
// page processing
//---------------------------------------------------------------------------



            AustinContext austinContext = null;


            // Locking on the session makes the get-or-create of the ctx attribute atomic, so two
            // concurrent requests from one session cannot each create and store their own context.
            synchronized (session) {
                austinContext = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
                if (austinContext == null) {
                    austinContext = new AustinContext();
                    pageContext.setAttribute("ctx", austinContext, PageContext.SESSION_SCOPE);
                }
            } // end synchronized



            writeText(response, out, textBlock4, textBlock4Bytes);
 // Right-to-left locales get dir=RTL on the html element; the same test is repeated for the second
 // html element written with textBlock12.
 if(LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) {
            writeText(response, out, textBlock5, textBlock5Bytes);
 }
            writeText(response, out, textBlock6, textBlock6Bytes);

            // From here on, request parameters are read through this wrapper and not through the
            // raw request.
            HttpServletRequest request1 = new FuzaoRequest(request);
            boolean allowDiagnosticPopup = true;
            // When trigo_login is present, the context is initialized from the request before the
            // validity check below. null is passed as the fallback, so request1_str also serves as
            // the test for whether the parameter was sent.
            String request1_str = StringUtils.checkString(request1.getParameter("trigo_login"), null);
            if (null != request1_str) {
                austinContext.initializeContextFromRequest(request1);
            }

            // Without a valid security context, the page stores a return URL and forwards to the
            // login page, skipping all page processing.
            if (!austinContext.getSecurityContext().isValid()) { // user is not logged in: show login screen
                // Set the return url to the jsp for this page.
                // We don't use the standard getURL functions since we want to
                // preserve all the form parameters.
                String jspForwardURL = null;
                // The return URL keeps the full query string only for the secure-invoker page or
                // when trigo_login was sent. In every other case null is stored, which replaces
                // any earlier return URL.
                if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER
                        || null != request1_str) {
                    String query = request1.getQueryString();
                    jspForwardURL = request1.getRequestURI() + "?" + query;
                }
                austinContext.getGUIContext().setJSPForwardURL(jspForwardURL);

                writeText(response, out, textBlock1, textBlock1Bytes);

                // Discards everything buffered so far so that the forward starts from an empty
                // response. JspWriter.clear throws IOException if the buffer has already been
                // flushed.
                out.clear();

                String url = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String[][] params = new String[0][];

                String enc = request1.getCharacterEncoding();
                if (enc == null) {
                    enc = "ISO-8859-1";
                }

                if (params.length == 0) {
                    pageContext.forward(url);
                } else {
                    url = HttpParsing.makeURI(url, params, enc);
                    pageContext.forward(url);
                }
                // Returning here skips the inner try, so registerJSP has not run and the finally
                // block that unregisters the thread is never entered.
                return;
            }

            try {

                // Registers the page URL for the current thread. The matching unregisterThread
                // call is in the finally block below, so every path after this point unregisters.
                FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));

                austinContext.getPerfLog().reset();
                // Starts the page-level timing entry, which the finally block ends before it dumps
                // the performance log.
                austinContext.getPerfLog().begin("Page::" + austinContext.getPageURL(subMenu));

                // check for allowed_objects
                boolean hasAuth = false;

                // Access is checked on the object action named after the page id plus __view.
                // Action names equal to the enterprise page, or ending in PANE__view or
                // SERVER__view, are allowed regardless of the access result.
                int ao_id = ObjectActionInfo.getObjectActionId(austinContext.getPageId(subMenu) + "__view");
                hasAuth = austinContext.getSecurityContext().hasAccess(ao_id);

				// the enterprise page and the pane and server views are always allowed
				if (ObjectActionInfo.getObjectActionName(ao_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
					ObjectActionInfo.getObjectActionName(ao_id).endsWith("PANE__view") ||
					ObjectActionInfo.getObjectActionName(ao_id).endsWith("SERVER__view"))
				{
					hasAuth = true;
				}

                // A page is denied only when hasAuth is false and subMenu is none of the exempt
                // pages listed here.
                boolean denied = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
                        && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
                        && !hasAuth
                        && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
                        && subMenu != ResourceList.PAGE_OBJ_RENDERER
                        && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
                        && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

                // check for austin only pages
                boolean austinPageInvalid = (austinContext.getPageAustinOnlyFlag(subMenu)
                        && !austinContext.isAustin());

                // if not allowed we punt...
                if (denied || austinPageInvalid) { // check for accessing online-help
                    // Either a denial, or an austin-only page requested with isAustin false, marks
                    // the context invalid, unless the page id starts with HELP_. The body below
                    // then shows a no-privilege warning instead of the console.
                    if (austinContext.getPageId(subMenu).indexOf("HELP_") == 0) {
                        // ... unless it's part of the online help. They are accessible to all
                    } else {
                        // The body resets the flag to true after showing the warning, so it
                        // affects only this render.
                        austinContext.setValid(false);
                    }
                }
                // The page is recorded as the current submenu even when access has been refused.
                austinContext.getGUIContext().setCurrentSubMenu(subMenu);


                // cid is the context's company id; the activity log uses it as the company when
                // isAustin is true.
                int cid = austinContext.getCompanyId();



                writeText(response, out, textBlock2, textBlock2Bytes);

                writeText(response, out, textBlock1, textBlock1Bytes);

                writeText(response, out, textBlock1, textBlock1Bytes);

                writeText(response, out, textBlock7, textBlock7Bytes);

                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);

                writeText(response, out, textBlock8, textBlock8Bytes);

                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);

                writeText(response, out, textBlock9, textBlock9Bytes);

                // When the GB18030_enabled configuration value is on, a font-family style is
                // inserted into the popup cell markup; otherwise an empty string is printed in its
                // place.
                String fontStyle = "";
                if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
                    fontStyle = "style=\"font-family:宋体-18030\"";
                }

                writeText(response, out, textBlock10, textBlock10Bytes);
                out.print(String.valueOf(fontStyle));
                writeText(response, out, textBlock11, textBlock11Bytes);

                // Server-side timer, stopped in the footer. Its elapsed time is printed into
                // sPerformance and recorded under this page.
                AustinTimer at = new AustinTimer();


                // A locale parameter such as en_US_WIN is split on underscores into language,
                // country and variant: en, US and WIN. Missing parts stay empty, so fr becomes new
                // Locale("fr", "", ""). StringTokenizer skips empty tokens, so _US yields the
                // language US. The empty string and the literal null are ignored and leave the
                // session locale unchanged.
                String selectedLocaleStr = request1.getParameter("locale");
                if (null != selectedLocaleStr && !selectedLocaleStr.equals("") && !selectedLocaleStr.equals("null")) {
                    String ln = "";
                    String lc = "";
                    String lv = "";
                    StringTokenizer st = new StringTokenizer(selectedLocaleStr, "_");
                    if (st.hasMoreTokens()) {
                        ln = st.nextToken();
                        if (st.hasMoreTokens()) {
                            lc = st.nextToken();
                            if (st.hasMoreTokens()) {
                                lv = st.nextToken();
                            }
                        }
                    }
                    Locale sl = new Locale(ln, lc, lv);
                    austinContext.getLocaleContext().setLocale(sl);
                }

                // Bit 0 of the user's log flag turns on activity logging: a flag of 3 logs, a flag
                // of 2 does not. The row records the user, the company, this page and the current
                // time.
                if ((1 & austinContext.getSecurityContext().getLogFlag()) == 1) {
                    int u = austinContext.getSecurityContext().getUserId();
                    // When isAustin is true, the company comes from the context's company id;
                    // otherwise it comes from the security context's own company id.
                    int c = ((austinContext.isAustin()) ? cid : austinContext.getSecurityContext().getCompanyId());
                    GenSecLogUseractivityTable.insert(austinContext, new GenSecLogUseractivity(u, c, subMenu, new Date()));
                }

                austinContext.getLocalContext().setPage(subMenu);

                austinContext.getPerfLog().begin("Page::Header::" + austinContext.getPageURL(subMenu));

                // A display_look parameter rebuilds the look before the stylesheet, paragraphs and
                // bottom row below use it.
                if (null != request1.getParameter("display_look")) {
                    austinContext.getGUIContext().buildLook(request1.getParameter("display_look"));
                }



                writeText(response, out, textBlock12, textBlock12Bytes);
 if(LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) {
                writeText(response, out, textBlock5, textBlock5Bytes);
 }
                writeText(response, out, textBlock13, textBlock13Bytes);
                // The title, charset, head font, stylesheet and app font are printed into the gaps
                // between the head fragments.
                out.print(String.valueOf(Tools.displayTitle(austinContext, subMenu)));
                writeText(response, out, textBlock14, textBlock14Bytes);
                out.print(String.valueOf(Const.CHARSET_VALUE));
                writeText(response, out, textBlock15, textBlock15Bytes);
                out.print(String.valueOf(UtilBean.getHeadFont()));
                writeText(response, out, textBlock16, textBlock16Bytes);
                writeText(response, out, textBlock17, textBlock17Bytes);

                writeText(response, out, textBlock2, textBlock2Bytes);

                out.print(String.valueOf(austinContext.getGUIContext().getLook().getStyleSheet()));

                writeText(response, out, textBlock2, textBlock2Bytes);

                out.print(String.valueOf(UtilBean.getAppFont(austinContext)));

                writeText(response, out, textBlock2, textBlock2Bytes);


                // The session length comes from max_inactive_interval, with 1800 passed as the
                // fallback, and the warning lead is one sixth of it. With 1800, warn_interval is
                // 300, the scripts wait (1800 - 300) * 1000 = 1500000 ms before prompting, and the
                // message receives 300 / 60 = 5. Integer division truncates, so a value of 100
                // gives a lead of 16 and a message argument of 0.
                int max_inactive_interval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
                int warn_interval = max_inactive_interval / 6;


                // The same delay is printed into each timer gap of the script, and the localized
                // timeout message into the two confirm prompts, in the order the fragments open
                // them.
                writeText(response, out, textBlock19, textBlock19Bytes);
                out.print(String.valueOf((max_inactive_interval - warn_interval) * 1000));
                writeText(response, out, textBlock20, textBlock20Bytes);
                out.print(String.valueOf(austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{"" + (warn_interval / 60)})));
                writeText(response, out, textBlock21, textBlock21Bytes);
                out.print(String.valueOf((max_inactive_interval - warn_interval) * 1000));
                writeText(response, out, textBlock22, textBlock22Bytes);
                out.print(String.valueOf((max_inactive_interval - warn_interval) * 1000));
                writeText(response, out, textBlock23, textBlock23Bytes);
                out.print(String.valueOf((max_inactive_interval - warn_interval) * 1000));
                writeText(response, out, textBlock24, textBlock24Bytes);
                out.print(String.valueOf(austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{"" + (warn_interval / 60)})));
                writeText(response, out, textBlock25, textBlock25Bytes);
                out.print(String.valueOf((max_inactive_interval - warn_interval) * 1000));
                writeText(response, out, textBlock26, textBlock26Bytes);
                out.print(String.valueOf((max_inactive_interval - warn_interval) * 1000));
                writeText(response, out, textBlock27, textBlock27Bytes);
                out.print(String.valueOf((max_inactive_interval - warn_interval) * 1000));
                writeText(response, out, textBlock28, textBlock28Bytes);
                out.print(String.valueOf((max_inactive_interval - warn_interval) * 1000));
                writeText(response, out, textBlock29, textBlock29Bytes);
                // The toolbar position is printed into the slot just before the body tag.
                out.print(String.valueOf(UtilBean.getToolbarPos(austinContext)));
                writeText(response, out, textBlock30, textBlock30Bytes);


                // Builds the breadcrumb table for the parent frame. mid_path starts with the
                // current page's name, without a link. Each step up the menu tree puts a linked
                // cell and a separator in front of the previous cells, so the root ends up
                // leftmost.
                StringBuffer path = new StringBuffer();
                StringBuffer mid_path = new StringBuffer();
                TopMenu2 mymenu = austinContext.getMenu(subMenu);
                IColorScheme colorScheme;

//-- Get the main menu :
                colorScheme = austinContext.getGUIContext().getColorScheme(mymenu.getColorSchemeName());
                path.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

                mid_path.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                mid_path.append("<b><font color='#111111'>");
                mid_path.append(mymenu.getMainPageName(austinContext));
                mid_path.append("</font></b></td>");


//-- Get the other levels :
                while (mymenu.getParentMenu() != null) {
                    // Example with page C under B under A: the path starts as [C], becomes
                    // [B][sep][C] at B, and at A, which has no parent, becomes
                    // [A][sep][B][sep][C]. The top-level menu shows getName, while intermediate
                    // levels show their main page name.
                    mymenu = mymenu.getParentMenu();
                    String name = (null == mymenu.getParentMenu() ? mymenu.getName() : mymenu.getMainPageName(austinContext));


                    // The old buffer is kept and appended after the new cells, which is how each
                    // ancestor is placed in front.
                    StringBuffer previous_mid_path = mid_path;
                    mid_path = new StringBuffer();


                    mid_path.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='"
                            + austinContext.getPageURL(mymenu.getMainPageId()) + "'>"
                            + "<b><font color='#111111'>" + name + "</font></b></a></td>");
					mid_path.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(austinContext) + "</td>");
                    mid_path.append(previous_mid_path);
                }




                path.append(mid_path);


                path.append("</tr></table>");

                writeText(response, out, textBlock31, textBlock31Bytes);

                // Only add-able or bookmarkable pages emit the script that sets the bookmark
                // submenu id and adds this page to the last-visited links. The link markup is
                // escaped for a JavaScript string.
                if (austinContext.getPageAddFlag(subMenu) || austinContext.getPageBookmarkableFlag(subMenu)) {



                    String mylinks_extra = "<a class=popupMenu target=rightframe href=\""
                            + austinContext.getPageURL(subMenu)
                            + "\">"
                            + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
                            + austinContext.getPageTitle(subMenu)
                            + "</td></a>"
                            ;


                    writeText(response, out, textBlock32, textBlock32Bytes);
                    out.print(String.valueOf(austinContext.getPageId(subMenu)));

                    writeText(response, out, textBlock33, textBlock33Bytes);
                    out.print(String.valueOf(subMenu));
                    writeText(response, out, textBlock34, textBlock34Bytes);
                    out.print(String.valueOf(StringUtils.escapeForJS(mylinks_extra)));
                    writeText(response, out, textBlock35, textBlock35Bytes);
                }

                // Writes the breadcrumb into the parent document's path_of_active_page element
                // when both exist.
                writeText(response, out, textBlock36, textBlock36Bytes);
                out.print(String.valueOf(path.toString()));
                writeText(response, out, textBlock37, textBlock37Bytes);

                // Hidden inputs that name this page both by number and by page id.
                out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
                out.println("<input type=hidden name=pageStr value='" + austinContext.getPageId(subMenu) + "'>");

                austinContext.getPerfLog().end("Page::Header::" + austinContext.getPageURL(subMenu));
                austinContext.getPerfLog().begin("Page::Body::" + austinContext.getPageURL(subMenu));

                // The context is invalid when the access check above marked it so. In that case
                // the page shows the no-privilege warning and skips the whole console, including
                // any doit action.
                if (!austinContext.isValid()) { // invalid activity
                    out.println(austinContext.getGUIContext().getLook().startParagraph(subMenu, austinContext.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
                    out.println(austinContext.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
                    out.println(austinContext.getGUIContext().getLook().endParagraph());
                    austinContext.setValid(true);
                } else {// valid
//
//=============================================================================
//	init smart renderer message
//=============================================================================
                    writeText(response, out, textBlock38, textBlock38Bytes);

                    // Messages are escaped for JavaScript because they are placed inside
                    // double-quoted string literals.
                    out.print(String.valueOf(StringUtils.escapeForJS(austinContext.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));

                    writeText(response, out, textBlock39, textBlock39Bytes);
                    out.print(String.valueOf(StringUtils.escapeForJS(austinContext.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
                    writeText(response, out, textBlock40, textBlock40Bytes);
                    out.print(String.valueOf(LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale()) ? "true" : "false"));
                    writeText(response, out, textBlock41, textBlock41Bytes);
                    // ignoreLengthCheck is true only when the default locale is ja_JP; isBidiUser
                    // repeats the right-to-left test used for the html element.
                    out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
                    writeText(response, out, textBlock42, textBlock42Bytes);


                    writeText(response, out, textBlock43, textBlock43Bytes);




                    // doit selects an action. Its default of -1 matches none of the three
                    // branches, so a plain view changes nothing.
                    String op = StringUtils.checkString(request1.getParameter("doit"), "-1");
                    StringUtils.checkString(request1.getParameter("srch"), "-1");
                    // Adds a back link to this console; its getIntoForm output is written into the
                    // show, add and detail forms further down.
                    BackLink aLink1 = new BackLink(request1);
                    BackLink aSelectLink1 = aLink1.addNewLink(Tools.getURL(austinContext, subMenu),
                            " " + austinContext.getMessage(ResourceList.ALERTS_INFO_ALERTS_SUBSCRIPTION_CONSOLE).toString(),
                            "");

                    // alert_id comes from the posted form for the enable, disable and delete
                    // branches. Each branch runs in its own transaction and calls checkOwnsAlert
                    // before changing anything. An AustinException rolls back and prints an error,
                    // and the list is still rendered afterwards.
                    int alert_id = Checks.checkActionableId(request1.getParameter("alert_id"));
                    // Deletion removes, in this order, the alert-type actionable rows for this
                    // company and id, then the subscription row, then the description. The commit
                    // comes only after the success message has been written.
                    if (op.equals("delete_alert")) {
                        try {
                            austinContext.getDBContext().useTransaction();
                            Alerts.checkOwnsAlert(austinContext, alert_id);
                            GenEvtActActionablesTable.delByTypeDescId(austinContext, austinContext.getCompanyId(), ActionableTypeEnum.TRIGO_EVENT_ALERT_ENUM.db, alert_id);
                            GenEvtAdsAlertSubscriptionTable.delById(austinContext, alert_id, austinContext.getCompanyId());
                            GenEvtAldAlertDescriptionTable.delById(austinContext, alert_id);
                            out.println(UtilBean.showResult(austinContext,
                                    austinContext.getMessage(ResourceList.ALERTS_INFO_ALERT_SUBSCRIPTION_DELETED_SUCCESSFULLY).toString()));
                            austinContext.getDBContext().commit();
                        } catch (AustinException e) {
                            austinContext.getDBContext().rollback();
                            out.println(UtilBean.showError(austinContext,
                                    austinContext.getMessage(ResourceList.ALERT_ERROR_DELETING_ALERT_SUBSCRIPTION).toString(), e));
                        }
                    }
                    // Enable and disable differ only in the enabled code passed to updateEnabled
                    // and in the messages they print.
                    if (op.equals("enable_alert")) {
                        try {
                            austinContext.getDBContext().useTransaction();
                            Alerts.checkOwnsAlert(austinContext, alert_id);
                            GenEvtAldAlertDescriptionTable.updateEnabled(austinContext, new GenEvtAldAlertDescription(alert_id, AlertEnum.ENABLED_ENUM.db,
                                    Checks.checkUserId(null), GenSecScuUserTable.COMPANY_ID_DEFAULT_VALUE, "", "", ""));
                            out.println(UtilBean.showResult(austinContext,
                                    austinContext.getMessage(ResourceList.ALERTS_INFO_ALERT_SUBSCRIPTION_ENABLED_SUCCESSFULLY).toString()));
                            austinContext.getDBContext().commit();
                        } catch (AustinException e) {
                            austinContext.getDBContext().rollback();
                            out.println(UtilBean.showError(austinContext,
                                    austinContext.getMessage(ResourceList.ALERT_ERROR_ENABLING_ALERT_SUBSCRIPTION).toString(), e));
                        }
                    }
                    if (op.equals("disable_alert")) {
                        try {
                            austinContext.getDBContext().useTransaction();
                            Alerts.checkOwnsAlert(austinContext, alert_id);
                            GenEvtAldAlertDescriptionTable.updateEnabled(austinContext, new GenEvtAldAlertDescription(alert_id, AlertEnum.DISABLE_ENUM.db,
                                    Checks.checkUserId(null), GenSecScuUserTable.COMPANY_ID_DEFAULT_VALUE, "", "", ""));
                            out.println(UtilBean.showResult(austinContext,
                                    austinContext.getMessage(ResourceList.ALERTS_INFO_ALERT_SUBSCRIPTION_DISABLED_SUCCESSFULLY).toString()));
                            austinContext.getDBContext().commit();
                        } catch (AustinException e) {
                            austinContext.getDBContext().rollback();
                            out.println(UtilBean.showError(austinContext,
                                    austinContext.getMessage(ResourceList.ALERT_ERROR_DISABLING_ALERT_SUBSCRIPTION).toString(), e));
                        }
                    }

                    GenEvtAldAlertDescription[] alertdescs;
                    // Maps each of the four alert level codes to the icon file shown in the level
                    // column.
                    HashMap levelMap = new HashMap(4);
                    levelMap.put(AlertLevelEnum.ERROR_ENUM.db, "alert_error_icon.gif");
                    levelMap.put(AlertLevelEnum.INFORMATION_ENUM.db, "alert_info_icon.gif");
                    levelMap.put(AlertLevelEnum.SYSTEM_ENUM.db, "alert_system_icon.gif");
                    levelMap.put(AlertLevelEnum.WARNING_ENUM.db, "alert_warning_icon.gif");

                    try {
                        // Descriptions are loaded for the current user and effective company. Any
                        // AustinException from here up to the buttons replaces the rest of the
                        // table output with a single error message.
                        alertdescs = GenEvtAldAlertDescriptionTable.getByUserCmp(austinContext,
                                austinContext.getSecurityContext().getUserId(),
                                austinContext.getSecurityContext().getEffCmpId());


                        // Eight titles. Every detail row below fills exactly eight cells in the
                        // same order, and the group header row spans 7 + 1 = 8 columns, so adding
                        // a column means changing all three places.
                        String[] columnTitles = new String[8];
                        int i = 0;
                        columnTitles[i++] = austinContext.getMessage(ResourceList.GENERAL_INFO_ENABLED).toString();
                        columnTitles[i++] = austinContext.getMessage(ResourceList.WORKFLOW_INFO_EVENT).toString() + " " + austinContext.getMessage(ResourceList.GENERAL_INFO_TYPE).toString();
                        columnTitles[i++] = austinContext.getMessage(ResourceList.WIDGETS_INFO_LEVEL).toString();
                        columnTitles[i++] = austinContext.getMessage(ResourceList.ALERTS_INFO_ALERT_DESCRIPTION).toString();
                        columnTitles[i++] = austinContext.getMessage(ResourceList.ALERTS_INFO_DISTRIBUTIONS).toString();
                        columnTitles[i++] = austinContext.getMessage(ResourceList.ALERTS_INFO_SUBSCRIBED).toString() + " " + austinContext.getMessage(ResourceList.GENERAL_INFO_USERS).toString();
                        columnTitles[i++] = austinContext.getMessage(ResourceList.GENERAL_INFO_ALERTS).toString();
                        columnTitles[i++] = austinContext.getMessage(ResourceList.CATALOG_INFO_ACTION).toString();


                        // One array is reused for every row. Each row overwrites all eight slots,
                        // counted by ai from 0, before addRow is called.
                        String[] detailArray = null;
                        detailArray = new String[columnTitles.length];

                        TableBean table = new TableBean(null, austinContext, subMenu, austinContext.getMessage(ResourceList.ALERTS_INFO_ALERTS_SUBSCRIPTION_CONSOLE).toString(), columnTitles.length, columnTitles, null);
                        table.startTable(false);

                        // The company's users, ordered by username and scanned one by one to turn
                        // the ids in each subscription into names.
                        GenSecScuUser[] users = GenSecScuUserTable.getByCompanyOrderedUsername(austinContext, austinContext.getCompanyId());

                        // Each event group gets a section: a header row with the group name across
                        // seven columns and an add button in the eighth, followed by the
                        // descriptions whose event belongs to that group. A group with no
                        // descriptions still gets its header row.
                        for (int k = 0; k < EventXML.groups.length; k++) {
                            boolean empty = true;
                            String addRowText = "";

                            String groupshowname = "";
                            try {
                                // The group label is looked up as a message. If the lookup throws
                                // any exception, the raw group name from EventXML.groups is shown
                                // instead.
                                String internal = austinContext.getMessage(ResourceList.getId(EventXML.groupsIndex[k])).toString();
                                groupshowname = internal;
                            } catch (Exception e) {
                                groupshowname = EventXML.groups[k];
                            }
                            addRowText = " <b><font size=2>" + groupshowname + "</font></b>";

                            String addRowText2 = "<center>"
                                    + UtilBean.getSubmitButtonJS(austinContext,
                                    austinContext.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON),
                                    "onclick='add_alert(" + k + "); return false'",
                                    true, null)
                                    + "</center>"
                                    ;
                            // The add button passes the group index k, which the add form posts as
                            // sel_event_group.
                            table.addRow(new String[]{addRowText, addRowText2}, new int[]{columnTitles.length - 1, 1});

                            for (int ad = 0; ad < alertdescs.length; ad++) {
                                int ai = 0;

                                // The event id indexes EventXML's group, description and level
                                // arrays. A description is listed only under the group its event
                                // belongs to, although it is checked once for every group.
                                int eid = EventXML.getEventId(alertdescs[ad].getEventName());
                                if (EventXML.eventGroup[eid].equals(EventXML.groups[k])) {
                                    if (empty) {
                                        empty = false;
                                    }

                                    // status
                                    if (alertdescs[ad].getEnabled().equals(AlertEnum.ENABLED_ENUM.db)) {
                                        // An enabled alert shows the enabled alarm image wired to
                                        // disable_alert, and a disabled one shows the disabled
                                        // image wired to enable_alert, so the button toggles the
                                        // state.
                                        detailArray[ai++] =
                                                "<center>" +
                                                        UtilBean.getSubmitButtonJS(austinContext,
                                                                austinContext.getImage(ResourceList.ALERTS_IMAGE_ALARM_ENABLED),
                                                                "onclick='disable_alert(" + alertdescs[ad].getArlDescId() + ") ; return false'",
                                                                true, null)
                                                        + "</center>";
                                    } else {
                                        detailArray[ai++] =
                                                "<center>" +
                                                        UtilBean.getSubmitButtonJS(austinContext,
                                                                austinContext.getImage(ResourceList.ALERTS_IMAGE_ALARM_DISABLED),
                                                                "onclick='enable_alert(" + alertdescs[ad].getArlDescId() + ") ; return false'",
                                                                true, null)
                                                        + "</center>";
                                    }

                                    // Event name/type
                                    detailArray[ai++] = austinContext.getMessage(ResourceList.getId(EventXML.eventDesc[eid])).toString();

                                    // level
                                    detailArray[ai++] = "<center><img src='/images/newlook/"
                                            + (String) levelMap.get(EventXML.eventLevel[eid])
                                            + "' border=0 align=center></center>";

                                    // description
                                    detailArray[ai++] = "<a href=\"\" onclick='detail_alert("
                                            + alertdescs[ad].getArlDescId() + "); return false'>"
                                            + alertdescs[ad].getAlertDescription()
                                            + "</a>";

                                    // distributions
                                    GenEvtAdsAlertSubscription subscription = GenEvtAdsAlertSubscriptionTable.getById(austinContext, alertdescs[ad].getArlDescId(), austinContext.getCompanyId());
                                    // Distribution groups and single distributions are stored as
                                    // |-separated lists, and the cell shows how many of each there
                                    // are: g1|g2 and d1 give 2 and 1. Empty tokens between
                                    // separators are not counted.
                                    StringTokenizer ts = new StringTokenizer(subscription.getDistGrps(), "|");
                                    StringTokenizer ts2 = new StringTokenizer(subscription.getDists(), "|");

                                    detailArray[ai++] =
                                            "<center><img src='/images/newlook/distribution_group_icon.gif' border=0 align=center> "
                                                    + ts.countTokens()
                                                    + "&nbsp;" + "&nbsp;"
                                                    + "<img src='/images/newlook/distribution_single_icon.gif' border=0 align=center> "
                                                    + ts2.countTokens()
                                                    + "</center>";

                                    // subscribed users: at most three names, then an ellipsis
                                    ts = new StringTokenizer(subscription.getUserIdList(), "|");
                                    String list = "";
                                    int count = 3;
                                    // count-- is evaluated only while tokens remain, so the dots
                                    // appear only when a fourth id exists. With 5|7|9|11, three
                                    // ids are consumed, then the check takes count from 0 to -1
                                    // and stops, and count < 0 appends the dots. With exactly
                                    // 5|7|9, hasMoreTokens is false first, count stays 0 and no
                                    // dots are added.
                                    while (ts.hasMoreTokens() && count-- > 0) {
                                        String current = ts.nextToken();
                                        // An id that matches no company user still uses up one of
                                        // the three slots but adds no name. A comma follows a name
                                        // whenever more ids remain.
                                        for (int u = 0; u < users.length; u++) {
                                            if (current.equals(Integer.toString(users[u].getUserId()))) {
                                                list += UtilBean.displayUser(austinContext, users[u].getUserId(), users[u].getFirstName(), users[u].getLastName(), request1);
                                                list += (ts.hasMoreTokens() ? ", " : "");
                                                break;
                                            }
                                        }
                                    }
                                    if (count < 0) {
                                        list += ".....";
                                    }
                                    detailArray[ai++] = list;

                                    // alert
                                    int th = Alerts.checkAlertForDescriptionID(austinContext, alertdescs[ad].getArlDescId());
                                    // th is the count returned for this description. Above zero,
                                    // the cell shows an icon link to show_alert together with the
                                    // number; otherwise it shows a dash.
                                    if (th > 0) {
                                        detailArray[ai++] =
                                                "<center><a href=\"\" onclick='show_alert("
                                                        + alertdescs[ad].getArlDescId() + "); return false'>"
                                                        + austinContext.getImageString(ResourceList.COMMON_IMAGE_ALERT_ICON, -1, -1, "absmiddle")
                                                        + "</a>&nbsp;"
                                                        + th
                                                        + "</center>";
                                    } else {
                                        detailArray[ai++] = "<center> - </center>";
                                    }

                                    // action
                                    detailArray[ai++] = "<center>" +
                                            UtilBean.getSubmitButtonJS(austinContext,
                                                    austinContext.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
                                                    "onclick='delete_alert(" + alertdescs[ad].getArlDescId() + ") ; return false'",
                                                    true, null)
                                            + "</center>";

                                    // Add detail
                                    table.addRow(detailArray);
                                }
                            }
                        }

                        // The table is printed once all groups are done, followed by the scroller
                        // and the back-link button list.
                        out.println(table.displayTable());

                        ButtonList buttons = new ButtonList();
                        buttons.addButton(austinContext, aLink1);
                        out.println(austinContext.getGUIContext().getLook().getScroller(subMenu, buttons));
                        out.println(buttons.toString());
                    } catch (AustinException e) {
                        out.println(UtilBean.showError(austinContext,
                                austinContext.getMessage(ResourceList.ALERT_ERROR_CANNOT_VIEW_USER_SUBSCRIBED_ALERTS).toString(), e));
                    }

                    // Hidden forms used by the row and add buttons. The show, add and detail forms
                    // post to other pages and carry the back link; delete, enable and disable post
                    // back here with their own doit value.
                    writeText(response, out, textBlock44, textBlock44Bytes);
                    out.print(String.valueOf(Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ALERTS_DISPLAY)));
                    writeText(response, out, textBlock45, textBlock45Bytes);
                    out.print(String.valueOf(aSelectLink1.getIntoForm()));
                    writeText(response, out, textBlock46, textBlock46Bytes);
                    out.print(String.valueOf(Tools.getURL(austinContext, ResourceList.PAGE_OBJ_SUBSCRIBE_ALERTS)));
                    writeText(response, out, textBlock47, textBlock47Bytes);
                    out.print(String.valueOf(aSelectLink1.getIntoForm()));
                    writeText(response, out, textBlock48, textBlock48Bytes);
                    out.print(String.valueOf(Tools.getURL(austinContext, subMenu)));
                    writeText(response, out, textBlock49, textBlock49Bytes);
                    out.print(String.valueOf(Tools.getURL(austinContext, subMenu)));
                    writeText(response, out, textBlock50, textBlock50Bytes);
                    out.print(String.valueOf(Tools.getURL(austinContext, subMenu)));
                    writeText(response, out, textBlock51, textBlock51Bytes);
                    out.print(String.valueOf(Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ALERT_SUB_DETAIL)));
                    // textBlock45 is reused here to supply the detail form's hidden alert_desc_id
                    // field.
                    writeText(response, out, textBlock45, textBlock45Bytes);
                    out.print(String.valueOf(aSelectLink1.getIntoForm()));
                    writeText(response, out, textBlock52, textBlock52Bytes);

                    out.print(String.valueOf(TableBean.displayForm(austinContext, request1, subMenu)));


//=============================================================================
//  end of main body
//=============================================================================
                    writeText(response, out, textBlock2, textBlock2Bytes);

                    writeText(response, out, textBlock1, textBlock1Bytes);
                    writeText(response, out, textBlock1, textBlock1Bytes);
                    writeText(response, out, textBlock1, textBlock1Bytes);


//=============================================================================
//	footer here:
//=============================================================================



                    writeText(response, out, textBlock53, textBlock53Bytes);


                }//valid user

                // Ends the body timing on both the valid and the invalid path.
                austinContext.getPerfLog().end("Page::Body::" + austinContext.getPageURL(subMenu));





                writeText(response, out, textBlock54, textBlock54Bytes);
                // Stopping the timer and recording the time are guarded, so a failure there only
                // prints a stack trace and the page still completes.
                try {
                    at.stop();
                    out.println("sPerformance += \"[Server (ms): " + at.getDiff() + "]\";");
                    AustinPerformance.update(subMenu, at.getDiff());
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }

                writeText(response, out, textBlock55, textBlock55Bytes);
                out.println(austinContext.getGUIContext().getLook().displayBottomRow(subMenu));

//=============================================================================
//  end of footer
//=============================================================================
                writeText(response, out, textBlock56, textBlock56Bytes);

                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock2, textBlock2Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);

            } catch (Throwable e) {
                // Any failure in the inner block becomes a script that sends the top window to the
                // static error page, passing the user's locale setting, or an empty string when no
                // setting is found.
                String loc = StringUtils.checkString(austinContext.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");

                String out_content = "<script language=\"JavaScript\">\n" +
                        "top.document.location.href = \"" +
                        Tools.getURL(austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR)
                        + "?locale=" + loc + "\"\n"
                        + "</script>\n";
                
                try {
                	// Only failures that are not AustinException are logged. The stack trace
                	// replaces the redirect only when exception_visible is true and isAustin
                	// holds.
                	if(!(e instanceof AustinException)){
                		Logger.getLogger("jsp.footer").error("Not an AustinException",e);
                	}
                    if (!"true".equals(Configuration.getValue("exception_visible", ""))
                            || !austinContext.isAustin()) {
                        // Do nothing
                    } else {
                        CharArrayWriter ca = new CharArrayWriter(1000);
                        PrintWriter pw = new PrintWriter(ca);
                        e.printStackTrace(pw);
                        out_content = UtilBean.showError(austinContext, ca.toString());
                        pw.close();
                    }
                } catch (Throwable ee) {
                    // Do nothing - we have a more important problem
                } finally {
                    // Printed from finally, so the redirect or the error is written even if
                    // logging or formatting the trace fails.
                    out.println(out_content);
                }
            } finally {
                try {

                    // Cleanup runs after both success and failure. The page's database work is
                    // cleaned up first, and a separate transaction then holds the performance
                    // dump, which is committed, or rolled back if anything in this block throws.
                    austinContext.getDBContext().cleanUp();
                    austinContext.getPerfLog().end("Page::" + austinContext.getPageURL(subMenu));


                    austinContext.getDBContext().useTransaction();

                    int pid = austinContext.getPerfLog().dump();

                    try {
                        // When PERF_POPUP is in the session, the page shows a link to the profile
                        // analysis page for the profile id just dumped. A failure here is logged
                        // and does not prevent the commit.
                        if (austinContext.getSessionContext().getFromSession("PERF_POPUP") != null && allowDiagnosticPopup) {
                            String url = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + pid;
                            String tlink = UtilBean.getSubmitButtonJS(austinContext, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
                            out.println(UtilBean.showResult(austinContext, "Profile info for " + pid + " ready at " + tlink));
                        }
                    } catch (Throwable e) {
                        Logger.getLogger("jsp.footer").error("Could not display popup", e);
                    }

                    austinContext.getDBContext().commit();
                } catch (Throwable e) {
                    austinContext.getDBContext().rollback();
                    e.printStackTrace();

                    Logger.getLogger("jsp.footer").error("Performance: rollback", e);
                } finally {
                    // cleanUp runs again after either the commit or the rollback.
                    austinContext.getDBContext().cleanUp();
                }

                // Pairs with registerJSP and runs on every path that entered the inner try.
                FuzaoThread.unregisterThread();
            }



            // Reached after normal completion and also after a handled failure. If a JSP forward
            // was set during processing, its parameters are joined as ?k1=v1&k2=v2 in the map's
            // iteration order, which HashMap does not define.
            if (null != austinContext && null != austinContext.getGUIContext() && austinContext.getGUIContext().isJSPForwardSet()) {
                StringBuffer forwardParams = new StringBuffer("");
                HashMap forwardParamsMap = austinContext.getGUIContext().getJSPForwardParams();
                if (null != forwardParamsMap && forwardParamsMap.size() > 0) {
                    Set forwardParamsSet = forwardParamsMap.entrySet();
                    Iterator forwardParamsIterator = forwardParamsSet.iterator();
                    for (int loc = 0; forwardParamsIterator.hasNext(); loc++) {
                        Map.Entry me = (Map.Entry) forwardParamsIterator.next();
                        String meKey = (String) me.getKey();
                        String meValue = (String) me.getValue();
                        if (loc == 0) {
                            forwardParams.append("?" + meKey + "=" + meValue + "");
                        } else {
                            forwardParams.append("&" + meKey + "=" + meValue + "");
                        }
                    }
                }
                // The parameter string is encoded as UTF-8 and the bytes are read back as
                // ISO8859-1, one char per byte, so é, which takes two UTF-8 bytes, becomes two
                // chars. The forward URL is then cleared so that a later request does not repeat
                // it, and the buffer is cleared before forwarding.
                String forwardURL = austinContext.getGUIContext().getJSPForwardURL() + new String(forwardParams.toString().getBytes("UTF-8"), "ISO8859-1");
                austinContext.getGUIContext().setJSPForwardURL(null);
                out.clear();
                pageContext.forward(forwardURL);
                return;
            }


            //=============================================================================
            //  end of page processing
            //=============================================================================

            writeText(response, out, textBlock1, textBlock1Bytes);

            writeText(response, out, textBlock1, textBlock1Bytes);

            writeText(response, out, textBlock1, textBlock1Bytes);

        } catch (Throwable ex) {
            // A SkipPageException ends the page without further handling. Any other exception
            // unwinds pushed body writers back to the page's own writer, releases tags and goes to
            // the page context's error handling.
            if (! (ex instanceof SkipPageException)){

                while ((out != null) && (out != originalOut)) {
                    out = pageContext.popBody();
                }

                releaseTags(tag);

                pageContext.handlePageException(ex);
            }
        } 

    }

}
