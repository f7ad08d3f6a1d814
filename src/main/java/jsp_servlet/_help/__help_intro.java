/*
 * Renders the help introduction page as HTML for the current session. It takes the session's
 * AustinContext, or creates one, and forwards to the login page when the security context is not
 * valid. Otherwise it checks the user's access to the page, then writes fixed markup blocks
 * interleaved with values from the context: title, charset, fonts, session-timeout script,
 * breadcrumb and localized help text. A failure while rendering is turned into a script that
 * redirects to the static error page, and a finally block closes the performance log, commits or
 * rolls back the database context and unregisters the thread. If a forward URL was stored on the
 * GUI context while rendering, the buffered output is discarded and the request is forwarded there
 * instead.
 */
package jsp_servlet._help;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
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

import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.http.HttpParsing;

/**
 * Servlet class for /help/help_intro.jsp. Because it implements StaleIndicator, the container can
 * call _isStale to learn whether the page or any of its included fragments has changed since this
 * class was built.
 */
public final class __help_intro extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

  /**
   * Cleared by getBytes when ISO-8859-1 encoding is unavailable, after which writeText prints
   * every block as characters. Static fields are initialized in textual order, so this field must
   * stay declared above the byte arrays; if it were declared below them, its initializer would run
   * later and overwrite a false already set by getBytes.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Each textBlockN string is fixed markup or script written out verbatim, and its textBlockNBytes
   * twin holds the same text encoded once at class load. Blocks that end or start mid-tag or
   * mid-string are holes that _jspService fills with out.print calls, so the order of writes there
   * must match the order of the pieces here.
   */
  private static final String textBlock0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind Labs\n- 5724-I68\n-\n- (C) Copyright Northwind Labs 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.\n- {COPYRIGHT-END} -->\n\n\n"; 
   private static final byte[] textBlock0Bytes = getBytes(textBlock0);
  private static final String textBlock1 = "\n"; 
   private static final byte[] textBlock1Bytes = getBytes(textBlock1);
  private static final String textBlock2 = "\n\n"; 
   private static final byte[] textBlock2Bytes = getBytes(textBlock2);
  private static final String textBlock3 = "\n\n\n"; 
   private static final byte[] textBlock3Bytes = getBytes(textBlock3);
  private static final String textBlock4 = "\n<html "; 
   private static final byte[] textBlock4Bytes = getBytes(textBlock4);
  /**
   * Written between textBlock4 or textBlock12 and the closing ">" only when the context locale is
   * in a bidi region, which turns the html element right-to-left.
   */
  private static final String textBlock5 = " dir=\"RTL\" "; 
   private static final byte[] textBlock5Bytes = getBytes(textBlock5);
  private static final String textBlock6 = ">\n"; 
   private static final byte[] textBlock6Bytes = getBytes(textBlock6);
  private static final String textBlock7 = "<!-- \n-- Northwind Labs Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Northwind Labs 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Northwind Labs.\n-->\n"; 
   private static final byte[] textBlock7Bytes = getBytes(textBlock7);
  private static final String textBlock8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n"; 
   private static final byte[] textBlock8Bytes = getBytes(textBlock8);
  private static final String textBlock9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n"; 
   private static final byte[] textBlock9Bytes = getBytes(textBlock9);
  /**
   * Opens a script that shows the selected option's text in a popup table. The hole after "nowrap
   * " receives fontfamilyStyle, which is empty or a style attribute, before textBlock11 continues
   * the same td tag.
   */
  private static final String textBlock10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap "; 
   private static final byte[] textBlock10Bytes = getBytes(textBlock10);
  private static final String textBlock11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n"; 
   private static final byte[] textBlock11Bytes = getBytes(textBlock11);
  private static final String textBlock12 = "\n\n<html "; 
   private static final byte[] textBlock12Bytes = getBytes(textBlock12);
  private static final String textBlock13 = ">\n<head>\n<title>"; 
   private static final byte[] textBlock13Bytes = getBytes(textBlock13);
  /**
   * Ends the title and opens the meta Content-Type tag, whose charset value is printed from
   * Const.CHARSET_VALUE before textBlock15 closes the tag.
   */
  private static final String textBlock14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset="; 
   private static final byte[] textBlock14Bytes = getBytes(textBlock14);
  private static final String textBlock15 = "\">\n\n"; 
   private static final byte[] textBlock15Bytes = getBytes(textBlock15);
  private static final String textBlock16 = "\n<script src=\"/js/tools.js\"></script>\n\n"; 
   private static final byte[] textBlock16Bytes = getBytes(textBlock16);
  private static final String textBlock17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n"; 
   private static final byte[] textBlock17Bytes = getBytes(textBlock17);
  /**
   * Starts the session-timeout script. Blocks 18 to 28 are split wherever a number or message must
   * go: each hole receives userTimeoutInMilliSec, except the two confirm() texts, which receive
   * the localized GENERAL_INFO_SESSION_TIME_OUT message.
   */
  private static final String textBlock18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "; 
   private static final byte[] textBlock18Bytes = getBytes(textBlock18);
  private static final String textBlock19 = ")\n        {\n            if (window.confirm(\""; 
   private static final byte[] textBlock19Bytes = getBytes(textBlock19);
  private static final String textBlock20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", "; 
   private static final byte[] textBlock20Bytes = getBytes(textBlock20);
  private static final String textBlock21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", "; 
   private static final byte[] textBlock21Bytes = getBytes(textBlock21);
  private static final String textBlock22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "; 
   private static final byte[] textBlock22Bytes = getBytes(textBlock22);
  private static final String textBlock23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = \'height=\' + h + \',width=\' + w + \',top=\' + y + \',left=\' + x + \',resizable\'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln(\'<html><body>\');\n            reset_session_window.document.writeln(\'<form name=reset_session_form action=\"/blank.jsp\"></form>\');\n            reset_session_window.document.writeln(\'<script language=\"JavaScript\">\');\n            reset_session_window.document.writeln(\'    if (window.confirm(\""; 
   private static final byte[] textBlock23Bytes = getBytes(textBlock23);
  private static final String textBlock24 = "\"))\');\n            reset_session_window.document.writeln(\'    {\');\n            reset_session_window.document.writeln(\'        document.reset_session_form.submit();\');\n            reset_session_window.document.writeln(\'        opener.setTimeout(\"resetTrigoSessionPopup()\", "; 
   private static final byte[] textBlock24Bytes = getBytes(textBlock24);
  private static final String textBlock25 = ");\');\n            reset_session_window.document.writeln(\'    }\');\n            reset_session_window.document.writeln(\'<\\/script>\');\n            reset_session_window.document.writeln(\'</body></html>\');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", "; 
   private static final byte[] textBlock25Bytes = getBytes(textBlock25);
  private static final String textBlock26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src=\'/blank.html\' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action=\'/blank.jsp\'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", "; 
   private static final byte[] textBlock26Bytes = getBytes(textBlock26);
  private static final String textBlock27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", "; 
   private static final byte[] textBlock27Bytes = getBytes(textBlock27);
  private static final String textBlock28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n"; 
   private static final byte[] textBlock28Bytes = getBytes(textBlock28);
  private static final String textBlock29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload=\'doInitialStuff();\'>\n"; 
   private static final byte[] textBlock29Bytes = getBytes(textBlock29);
  private static final String textBlock30 = "\n\n<div id=\'contentDiv\' style=\'width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;\'>\n\n<script language=\'JavaScript\'>\n\nvar page_bookmark_mylinks_extra = \'\';\nvar page_bookmark_mylinks_title = \'\';\nvar page_bookmark_mylinks_submenu_id = \'\';\nvar page_bookmark_mylinks_groupid = \'\';\n"; 
   private static final byte[] textBlock30Bytes = getBytes(textBlock30);
  private static final String textBlock31 = "\n   page_bookmark_mylinks_submenu_id = \'"; 
   private static final byte[] textBlock31Bytes = getBytes(textBlock31);
  /**
   * The script walks top.frames[0].frames[0].frames[0] and calls addLink on its
   * LastVisitedModule.instance only when every frame and object on that path exists, so the page
   * also works outside that frame layout.
   */
  private static final String textBlock32 = "\';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink(\'"; 
   private static final byte[] textBlock32Bytes = getBytes(textBlock32);
  private static final String textBlock33 = "\', \'"; 
   private static final byte[] textBlock33Bytes = getBytes(textBlock33);
  private static final String textBlock34 = "\');\n           }\n        }\n    }\n"; 
   private static final byte[] textBlock34Bytes = getBytes(textBlock34);
  /**
   * Writes the breadcrumb HTML built in lowerMenu into the parent window's path_of_active_page
   * element, if that element exists; the value is placed inside a double-quoted JavaScript string
   * closed by textBlock36.
   */
  private static final String textBlock35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \""; 
   private static final byte[] textBlock35Bytes = getBytes(textBlock35);
  private static final String textBlock36 = "\";\n    }\n}\n\n</script>\n\n"; 
   private static final byte[] textBlock36Bytes = getBytes(textBlock36);
  private static final String textBlock37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \""; 
   private static final byte[] textBlock37Bytes = getBytes(textBlock37);
  private static final String textBlock38 = "\";\n  this.ITEM_MODIFIED_JS = \""; 
   private static final byte[] textBlock38Bytes = getBytes(textBlock38);
  private static final String textBlock39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = "; 
   private static final byte[] textBlock39Bytes = getBytes(textBlock39);
  /**
   * The hole before textBlock41 receives "true" or "false" from the Const.DEFAULT_LOCALE check,
   * setting the ignoreLengthCheck script variable.
   */
  private static final String textBlock40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = "; 
   private static final byte[] textBlock40Bytes = getBytes(textBlock40);
  private static final String textBlock41 = ";\n\n</script>\n"; 
   private static final byte[] textBlock41Bytes = getBytes(textBlock41);
  private static final String textBlock42 = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == \'\')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style=\'border-style:solid; border-width:1px; border-color:646464\'>\n        <tr>\n          <td bgcolor=\'ffffff\' width=\'100%\' valign=\'top\' span class=\'body\'>\n            <table width=\'100%\' height=\'41\' border=\'0\' cellspacing=\'0\' cellpadding=\'0\' bgcolor=\'#CCCCCC\'>\n              <tr>\n\t\t\t\t        <td valign=\'middle\'><img src=\'/help/images/spacer.gif\' width=\'1\' height=\'41\'></td>\n                <td valign=\'middle\' span class=\'title\' width=\'100%\' height=\'41\'><b>"; 
   private static final byte[] textBlock42Bytes = getBytes(textBlock42);
  /**
   * The search form that this block opens lies inside an HTML comment that textBlock44 closes, so
   * the browser does not render it even though HelpTools.getURL still supplies its action URL.
   */
  private static final String textBlock43 = "</b><br></td>\n                <td>\n<!--\n                <table height=\'40\' border=\'0\' cellspacing=\'0\' cellpadding=\'0\'>\n                  <tr>\n                    <td nowrap><a href=\'/help/help_release_notes.jsp\'>release notes</a></td>\n                    <td width=\'10\' nowrap>&nbsp;&nbsp;</td>\n                    <td valign=\'middle\' width=\'10\' nowrap>\n                        <form name=\'search_form\' method=post action=\'"; 
   private static final byte[] textBlock43Bytes = getBytes(textBlock43);
  private static final String textBlock44 = "\'>\n                        <input class=\'form\' type=\'text\' name=\'input_text\' size=\'25\' maxlength=\'200\'>\n                    </td>\n                    <td width=\'10\' NOWRAP valign=\'middle\'><input type=\'hidden\' name=\'casecheck\' value=\'true\'><img src=\'/images/newlook/prof_separator_arrow.gif\' border=\'0\'></td>\n\t\t\t\t            <td>&nbsp;<a href=\'#\' onclick=\'search_text(); return false;\'>search</a></td>\n                    <td width=\'10\' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color=\'ffffff\' size=\'3\'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>"; 
   private static final byte[] textBlock44Bytes = getBytes(textBlock44);
  private static final String textBlock45 = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n\t  <p>"; 
   private static final byte[] textBlock45Bytes = getBytes(textBlock45);
  private static final String textBlock46 = "</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n        <br>\n\t\t"; 
   private static final byte[] textBlock46Bytes = getBytes(textBlock46);
  private static final String textBlock47 = "\n\n\t\t<br><br>\n\t\t\t<b><a href=\"#\" onclick=\"window.open(\'http://docs.northwind.example/software/integration/wpc/library/\',\'WPCHelp\');\">http://docs.northwind.example/software/integration/wpc/library/</a></b>\n        <br>\n        <br>\n      </p>\n    </td>\n  </tr>\n</table>\n\n"; 
   private static final byte[] textBlock47Bytes = getBytes(textBlock47);
  private static final String textBlock48 = "\n\n\n\n            <p>&nbsp;</p>\n"; 
   private static final byte[] textBlock48Bytes = getBytes(textBlock48);
  private static final String textBlock49 = "\n\n\n<!-- start footer -->\n\n"; 
   private static final byte[] textBlock49Bytes = getBytes(textBlock49);
  /**
   * Computes client render time from initialTime, which textBlock9 sets at page start; the
   * server-time line printed after this block appends to the same sPerformance variable.
   */
  private static final String textBlock50 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n"; 
   private static final byte[] textBlock50Bytes = getBytes(textBlock50);
  private static final String textBlock51 = "\n// alert(sPerformance);\n</script>\n\n"; 
   private static final byte[] textBlock51Bytes = getBytes(textBlock51);
  private static final String textBlock52 = "\n\n</body>\n</html>\n"; 
   private static final byte[] textBlock52Bytes = getBytes(textBlock52);


    /**
     * Page resource id for this page. Every page-specific lookup keys off it: URL, page id, title,
     * menu, access check, activity log and performance statistics.
     */
    static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_HELP_INTRO;

    static final java.lang.String cvsHeader =
        "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/help_intro.jsp#1 $";
    static final java.lang.String cvsTagName =
        "$Name$";
    private static javelin.jsp.JspFunctionMapper functionMapper = javelin.jsp.JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up its parent chain and calls release() on each classic Tag,
     * ignoring failures; a SimpleTag has no release, so only its parent is followed. In
     * _jspService tagStack is never assigned after being set to null, so there the loop ends at
     * once.
     */
    private static void releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
        while (tag != null) {
            if (tag instanceof javax.servlet.jsp.tagext.Tag) {
                final javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag) tag;
                // The parent is read before release() so that the walk does not depend on the
                // tag's state after it has been released.
                tag = ((javax.servlet.jsp.tagext.Tag) tag).getParent();
                try {
                    t.release();
                } catch (Exception ignored) {
                }
            } else {
                // assume SimpleTag
                tag = ((javax.servlet.jsp.tagext.SimpleTag) tag).getParent();
            }
        }
    }


    public boolean _isStale() {
        // The servlet context is cast to StaleChecker, so this works only in a container whose
        // context implements that interface.
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    }


    /**
     * Checks the page itself and then each of its seven included fragments against the timestamp
     * recorded for it; the first stale resource returns true, and false means all eight are
     * current.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
        if (sci.isResourceStale("/help/help_intro.jsp", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sci.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sci.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sci.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sci.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sci.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sci.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (sci.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return false;
    }


    /**
     * Fast path writes the pre-encoded bytes through the WebLogic ByteWriter, skipping per-request
     * character encoding; this relies on out being a ByteWriter. The bytes are ISO-8859-1, so they
     * are used only while encoding succeeded at load and the response encoding is still one of the
     * single-byte names accepted by hasEncodingChanged.
     */
    private static void writeText(ServletResponse response, JspWriter out, String text, byte[] bytes) throws IOException {
        if (encodedBytesOk && !hasEncodingChanged(response)) {
            ((ByteWriter) out).write(bytes, text);
        } else {
            // Fallback lets the writer encode the text with whatever charset the response now
            // uses.
            out.print(text);
        }
    }


    /**
     * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for anything else. For
     * example, "UTF-8" gives true, so writeText prints characters. A null encoding also gives
     * true, because every equals test fails on null.
     */
    private static boolean hasEncodingChanged(ServletResponse response) {
        String currentCE = response.getCharacterEncoding();
        return !("ISO-8859-1".equals(currentCE) || "Cp1252".equals(currentCE) ||
                 "ISO8859_1".equals(currentCE) || "ASCII".equals(currentCE)) &&
               !"ISO-8859-1".equals(currentCE);
    }


    /**
     * Charset of the pre-encoded blocks, matching the Content-Type header set in _jspService. As a
     * compile-time constant it is inlined, so it is usable while the byte arrays above are built
     * during class initialization even though it is declared after them.
     */
    private static final String originalEncoding = "ISO-8859-1";


    /**
     * On UnsupportedEncodingException it clears encodedBytesOk and returns null. A null array is
     * then never written, because writeText checks the flag first.
     */
    private static byte [] getBytes(String s) {
        try {
            return s.getBytes(originalEncoding);
        } catch(UnsupportedEncodingException uee) {
            encodedBytesOk = false;
            return null;
        }
    }


    /**
     * Serves one request: sets up the page context and session context, redirects unauthenticated
     * users to login, then renders head, header menu, body and footer in that order inside a try
     * whose catch writes an error redirect and whose finally settles the performance log and the
     * database transaction. A stored JSP forward is honoured last. Anything that escapes, other
     * than SkipPageException, goes to pageContext.handlePageException.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        getServletConfig().getServletContext();
        javax.servlet.jsp.tagext.JspTag tagStack = null;
        final Object page = this;
        JspFactory jspFactory = JspFactory.getDefaultFactory();
        // No error page, session required, an 8192-character buffer and autoflush on. The buffer
        // size matters: out.clear() and pageContext.forward below work only while the output
        // produced so far has not been flushed to the client.
        PageContext pageContext =

          jspFactory.getPageContext(
            this, request, response, null, true, 8192, true);



            // The declared charset must stay ISO-8859-1, because the bytes written by writeText
            // were encoded with originalEncoding.
            response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
            JspWriter out = pageContext.getOut();
            final JspWriter baseOut = out;
            // Creates the session if needed, because the AustinContext lives in session scope and
            // is looked up or stored there below.
            HttpSession session = request.getSession(true);

        try {
            // The newline-only blocks written before the header call keep the page's markup
            // spacing; they are far smaller than the buffer, so nothing is committed yet.
            writeText(response, out, textBlock0, textBlock0Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock2, textBlock2Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock3, textBlock3Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock2, textBlock2Bytes);

  // Setting headers still takes effect here because the text written so far is still in the
  // unflushed buffer.
  HTTPUtils.setHttpServletResponseHeadersForHTML(response);
  
            writeText(response, out, textBlock2, textBlock2Bytes);
            writeText(response, out, textBlock3, textBlock3Bytes);

      AustinContext ctx=null;
     
      Object syncObj = null;

    

      // Locking the session makes the lookup and the creation of the session context one step, so
      // two concurrent requests cannot each create an AustinContext and have one overwrite the
      // other.
      synchronized (session)
      {
            ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
            if (ctx == null) 
            {
                ctx = new AustinContext();
                pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
            }
      }
  
            writeText(response, out, textBlock4, textBlock4Bytes);
// Uses the locale the context had before the locale request parameter is applied further down, so
// that parameter affects text direction only from the second html tag on.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
{

            writeText(response, out, textBlock5, textBlock5Bytes);
}

            writeText(response, out, textBlock6, textBlock6Bytes);


	// All request parameters below are read through this wrapper; session access and forwarding
	// still use the original request through pageContext.
	HttpServletRequest req = new FuzaoRequest(request);

   // Never changed in this method; it gates the profile link printed in the finally block.
   boolean doPerfPopup = true;

  // A non-null trigo_login value both reinitializes the context from the request and, if the user
  // is not yet authenticated, makes the forward URL remember this request.
  String activeInvokerPage = StringUtils.checkString(req.getParameter("trigo_login"), null);
  if( activeInvokerPage != null ) {
    // initialize the ctx from the request
    ctx.initializeContextFromRequest(req);
  }

  // For an unauthenticated context the request URI plus query string is saved as the JSP forward
  // URL only on the secure-invoker page or when trigo_login was sent; otherwise the forward URL is
  // set to null. For example, /help/help_intro.jsp?trigo_login=x is stored as that full string for
  // use after login.
  if( !ctx.getSecurityContext().isValid() ) {
    String requestURIQuery = null;
    if (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER ||
        activeInvokerPage != null) {
      requestURIQuery = req.getRequestURI() + "?" + req.getQueryString();
    }
      ctx.getGUIContext().setJSPForwardURL(requestURIQuery);  
            writeText(response, out, textBlock1, textBlock1Bytes);

    // Discards the markup buffered so far, so that only the login page's output reaches the
    // client; this depends on the buffer not having been flushed.
    out.clear();
    String targetURL = Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
    String[][] params = null;
    String encoding = null;

    params  = new String[][]{};
     
    
    // The encoding matters only to HttpParsing.makeURI, and params is created empty just above, so
    // the plain forward branch is the one taken.
    encoding = req.getCharacterEncoding();
    if (encoding == null) encoding = "ISO-8859-1";
      

       if(params.length == 0) {
          pageContext.forward(targetURL);
       } else
          pageContext.forward(HttpParsing.makeURI(targetURL, params, encoding));
       // This return happens before the inner try, so its finally block does not run for this
       // request; registerJSP and the performance log have not been started at this point either.
       return; 
  }

  try 
  {
      
      // Registers the page URL with the current thread; the matching FuzaoThread.unregisterThread
      // call is at the end of the finally block.
      com.ibm.ccd.common.util.FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
      // Reset and begin open the "Page::" section that the finally block ends before dumping the
      // profile.
      ctx.getPerfLog().reset();
      ctx.getPerfLog().begin("Page::" +  ctx.getPageURL(subMenu));

     // The view permission id is looked up by appending "__view" to the page id; for a page id X
     // the name is "X__view".
     int pageObjectActionId = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
     boolean valid = ctx.getSecurityContext().hasAccess(pageObjectActionId); 

     // Permission names equal to PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
     // SERVER__view, count as granted even when hasAccess returned false.
     if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageObjectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
         com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageObjectActionId).endsWith("PANE__view") ||
         com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageObjectActionId).endsWith("SERVER__view"))
         valid = true;
     
     // True only when access was denied and subMenu is none of the listed exempt pages.
     boolean invalidPage = subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
                           subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT && !valid &&
                           subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
                           subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER && 
                           subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
                           subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT;

     // The context is marked invalid only for pages whose id does not start with "HELP_", because
     // indexOf(...) == 0 is a prefix test. For example, "HELP_X" is exempt, while "ADMIN_HELP_X"
     // (index 6) is not. The flag is read when the body is rendered.
     boolean not_austin_page = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
     if ( (invalidPage || not_austin_page) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
     {
        ctx.setValid(false);
     }
     ctx.getGUIContext().setCurrentSubMenu(subMenu);

     // Read here, before any logging, and used as the logged company id when the context is
     // Austin.
     int userCompanyId = ctx.getCompanyId();
     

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

    // The GB18030_enabled setting is compared to "on" with a default of "off", so only an explicit
    // "on" adds the font-family style to the popup cell.
    String fontfamilyStyle = "";
    if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
       fontfamilyStyle = "style=\"font-family:宋体-18030\"";
     

            writeText(response, out, textBlock9, textBlock9Bytes);
            writeText(response, out, textBlock10, textBlock10Bytes);
            out.print( String.valueOf( fontfamilyStyle ));
            writeText(response, out, textBlock11, textBlock11Bytes);
     
// The timer is stopped in the footer; its getDiff is printed as server time and passed to
// AustinPerformance.update.
AustinTimer timer = new AustinTimer();

      // Splits the locale parameter on "_" into language, country and variant. For example,
      // "de_DE" gives ("de", "DE", ""). StringTokenizer skips empty tokens, so "_US" gives
      // language "US". An empty value or the literal "null" leaves the locale unchanged.
      String localeString = req.getParameter("locale"); 
      if (null != localeString && !localeString.equals("") && !localeString.equals("null")){
         String language = ""; 
         String country = ""; 
         String variant = ""; 
         StringTokenizer st = new StringTokenizer(localeString,"_");
         if (st.hasMoreTokens()){
             language= st.nextToken();
             if (st.hasMoreTokens()){
                 country = st.nextToken();
                 if (st.hasMoreTokens()){
                     variant = st.nextToken();
                 }                       
             }           
         }                      
         ctx.getLocaleContext().setLocale(new Locale(language,country,variant));
      }
      
  
      // Bit 0 of the security log flag turns on user-activity logging. The logged company is
      // userCompanyId for an Austin context and the security context's company id otherwise.
      if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
      {
        int userId = ctx.getSecurityContext().getUserId();
        int companyId = userCompanyId;
        if (!ctx.isAustin())
          companyId = ctx.getSecurityContext().getCompanyId();
        
        GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, companyId, subMenu, new Date()));
      }

        
 
   
ctx.getLocalContext().setPage(subMenu);

// Opens the header timing section, which is ended after the hidden page inputs are written.
ctx.getPerfLog().begin("Page::Header::" +  ctx.getPageURL(subMenu));



      // The look is rebuilt before any look-based output, so the stylesheet, paragraphs and bottom
      // row all use the requested look.
      if (null != req.getParameter("display_look"))
      {
        ctx.getGUIContext().buildLook(req.getParameter("display_look"));
      }

            // Second html element, whose direction now reflects a locale possibly changed by the
            // locale parameter.
            writeText(response, out, textBlock12, textBlock12Bytes);
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
{

            writeText(response, out, textBlock5, textBlock5Bytes);
}

            writeText(response, out, textBlock13, textBlock13Bytes);
            out.print( String.valueOf( Tools.displayTitle(ctx, subMenu)));
            writeText(response, out, textBlock14, textBlock14Bytes);
            out.print( String.valueOf( Const.CHARSET_VALUE ));
            writeText(response, out, textBlock15, textBlock15Bytes);
            out.print( String.valueOf( UtilBean.getHeadFont()));
            writeText(response, out, textBlock16, textBlock16Bytes);
            writeText(response, out, textBlock17, textBlock17Bytes);
            writeText(response, out, textBlock2, textBlock2Bytes);
            out.print( String.valueOf( ctx.getGUIContext().getLook().getStyleSheet()));
   // Timeout in seconds, 1800 unless max_inactive_interval parses as an int. The warning period is
   // one sixth of it, using integer division.
   int userTimeout = 30 * 60; //default time-out value
   userTimeout = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), userTimeout);
   int userWarningTimeout = userTimeout / 6;
   
   
            writeText(response, out, textBlock2, textBlock2Bytes);
            out.print( String.valueOf( UtilBean.getAppFont(ctx)));
            writeText(response, out, textBlock2, textBlock2Bytes);

// Milliseconds until the warning appears. With 1800 s the warning period is 300 s, so this is
// (1800 - 300) * 1000 = 1500000 and the message shows 300 / 60 = 5 minutes. With 100 s the warning
// period is 16 s and the message shows 0 minutes.
String userTimeoutInMilliSec = ((userTimeout - userWarningTimeout)*1000) + "";


            // From here to textBlock28 the script fragments alternate with their values; each
            // print must follow the block whose hole it fills.
            writeText(response, out, textBlock18, textBlock18Bytes);
            out.print( String.valueOf( userTimeoutInMilliSec));
            writeText(response, out, textBlock19, textBlock19Bytes);
            out.print( String.valueOf( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(userWarningTimeout/60)+""}) ));
            writeText(response, out, textBlock20, textBlock20Bytes);
            out.print( String.valueOf( userTimeoutInMilliSec));
            writeText(response, out, textBlock21, textBlock21Bytes);
            out.print( String.valueOf( userTimeoutInMilliSec));
            writeText(response, out, textBlock22, textBlock22Bytes);
            out.print( String.valueOf( userTimeoutInMilliSec));
            writeText(response, out, textBlock23, textBlock23Bytes);
            out.print( String.valueOf( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(userWarningTimeout/60)+""}) ));
            writeText(response, out, textBlock24, textBlock24Bytes);
            out.print( String.valueOf( userTimeoutInMilliSec));
            writeText(response, out, textBlock25, textBlock25Bytes);
            out.print( String.valueOf( userTimeoutInMilliSec));
            writeText(response, out, textBlock26, textBlock26Bytes);
            out.print( String.valueOf( userTimeoutInMilliSec));
            writeText(response, out, textBlock27, textBlock27Bytes);
            out.print( String.valueOf( userTimeoutInMilliSec));
            writeText(response, out, textBlock28, textBlock28Bytes);
   
   
   
            out.print( String.valueOf( UtilBean.getToolbarPos(ctx)));

            writeText(response, out, textBlock29, textBlock29Bytes);
      
   // Builds the breadcrumb by starting with the current page and prepending each parent. For a
   // chain C, B, A (A the root): first [C]; then [link B][sep][C]; then [link A][sep][link
   // B][sep][C]. The current page is bold, not a link, and is given the remaining width.
   StringBuffer lowerMenu = new StringBuffer();
   StringBuffer tempMenu = new StringBuffer(); 
    TopMenu2 menu = ctx.getMenu(subMenu);
   // The color scheme is taken from the current page's menu and used for every separator, even
   // after menu moves to a parent.
   IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());
       
     lowerMenu.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
      tempMenu.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
      tempMenu.append("<b><font color='#111111'>");
      tempMenu.append(menu.getMainPageName(ctx));
      tempMenu.append("</font></b></td>");
   while (menu.getParentMenu() != null)
   {
      menu = menu.getParentMenu();
    
      // The topmost menu is labelled by getName, each intermediate menu by its main page name.
      String label = (null == menu.getParentMenu())?menu.getName():menu.getMainPageName(ctx);
      StringBuffer temp = tempMenu;
      tempMenu = new StringBuffer(); 
      tempMenu.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='" +
              ctx.getPageURL(menu.getMainPageId()) +
              "'><b><font color='#111111'>" + label + "</font></b></a></td>");
      tempMenu.append("<td valign='middle'>" +
              colorScheme.getSeparatorImgTag(ctx) +"</td>");
      tempMenu.append(temp);
   }
   lowerMenu.append(tempMenu);
   lowerMenu.append("</tr></table>");

 
  
 

            writeText(response, out, textBlock30, textBlock30Bytes);
      // The bookmark link is registered with the left frame only for pages flagged as addable or
      // bookmarkable; bookmarkStr is escaped for JavaScript because it goes inside a single-quoted
      // script string.
      if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
      { 
         String bookmarkStr = "<a class=popupMenu target=rightframe href=\""+ ctx.getPageURL(subMenu)+"\">"+"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+ctx.getPageTitle(subMenu)
                             +"</td>"+"</a>" ;
   
            writeText(response, out, textBlock31, textBlock31Bytes);
            out.print( String.valueOf( ctx.getPageId(subMenu)));
            writeText(response, out, textBlock32, textBlock32Bytes);
            out.print( String.valueOf( subMenu));
            writeText(response, out, textBlock33, textBlock33Bytes);
            out.print( String.valueOf( StringUtils.escapeForJS(bookmarkStr)));
            writeText(response, out, textBlock34, textBlock34Bytes);

      }
     
            writeText(response, out, textBlock35, textBlock35Bytes);
            out.print( String.valueOf( lowerMenu.toString()));
            writeText(response, out, textBlock36, textBlock36Bytes);
      

      // Hidden inputs carry both the numeric page id and its string id.
      out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
   out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
      
            
ctx.getPerfLog().end("Page::Header::" +  ctx.getPageURL(subMenu));


ctx.getPerfLog().begin("Page::Body::" +  ctx.getPageURL(subMenu));

   // Set false earlier for a denied non-help page. In that case a warning paragraph replaces the
   // help body, and the flag is reset so the session-scoped context does not carry the invalid
   // state into the next page.
   if( ! ctx.isValid() )
     {

           String header =  ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_WARNING).toString();
           out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, header, -1));
            out.println(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS ).toString() + "<br>");
            out.println(ctx.getGUIContext().getLook().endParagraph());
     ctx.setValid(true);    
            
    }
    else
    {
    

            // Localized messages are escaped for JavaScript because they are placed inside
            // double-quoted script strings.
            writeText(response, out, textBlock37, textBlock37Bytes);
            out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) ));
            writeText(response, out, textBlock38, textBlock38Bytes);
            out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) ));
            writeText(response, out, textBlock39, textBlock39Bytes);
            out.print( String.valueOf( (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) ? "true" : "false"));
            writeText(response, out, textBlock40, textBlock40Bytes);
           // True only when the configured default locale is exactly "ja_JP".
           out.print( String.valueOf( (Const.DEFAULT_LOCALE.equals("ja_JP")) ? "true" : "false"));
            writeText(response, out, textBlock41, textBlock41Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock42, textBlock42Bytes);
            // Title, then search URL, then the heading text and complete-documentation text; each
            // print fills the hole between two adjacent blocks.
            out.print( String.valueOf( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_HELP_INTRO).toString() ));
            writeText(response, out, textBlock43, textBlock43Bytes);
            out.print( String.valueOf( HelpTools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_HELP_SEARCH)));
            writeText(response, out, textBlock44, textBlock44Bytes);
             	

            writeText(response, out, textBlock45, textBlock45Bytes);
            out.print( String.valueOf( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_HELP_WEBSPHERE).toString()));
            writeText(response, out, textBlock46, textBlock46Bytes);
            out.print( String.valueOf( ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_COMPLETE_DOCUMENT ).toString()));
            writeText(response, out, textBlock47, textBlock47Bytes);

         
		
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock48, textBlock48Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock49, textBlock49Bytes);
    }

// The body timing section ends on both branches, warning or help content.
ctx.getPerfLog().end("Page::Body::" +  ctx.getPageURL(subMenu));


            writeText(response, out, textBlock50, textBlock50Bytes);
   
   // Any failure in timing or statistics is only printed, so it cannot reach the outer catch and
   // turn a rendered page into an error redirect.
   try   
   {
     timer.stop();

            // Emitted inside the script that textBlock50 opened and textBlock51 closes, appending
            // server time to sPerformance.
            out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");

     AustinPerformance.update(subMenu, timer.getDiff());
   }
   catch (Throwable t)
   {
     t.printStackTrace();
   }
   

            writeText(response, out, textBlock51, textBlock51Bytes);
            // The bottom row comes from the current look for this page.
            out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
            writeText(response, out, textBlock52, textBlock52Bytes);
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
  } 
 catch (Throwable t)
 {	  String userLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
      // Default error output is a script that sends the top window to the static error page with
      // the user's LOCALE setting (empty if unset) as the locale parameter. It is printed in the
      // finally block below, even when logging or stack-trace formatting fails.
      String text = "<script language=\"JavaScript\">\ntop.document.location.href = \"" 
                  + Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale="+userLocale + "\"\n" + "</script>\n";
     try
     {
       
       // AustinException failures are not logged here; every other throwable is logged under
       // "jsp.footer".
       if (!(t instanceof AustinException))
       {
         Logger logger = Logger.getLogger("jsp.footer");
         logger.error("Not an AustinException", t);
       }
       
       // Show the stack trace only if exception_visible is true
       if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) 
       {
   // The stack trace replaces the redirect script only when exception_visible is exactly "true"
   // and the context is Austin.
   CharArrayWriter w = new CharArrayWriter(1000);
   PrintWriter pw = new PrintWriter(w);
   t.printStackTrace(pw);
   text = UtilBean.showError(ctx, w.toString());
   pw.close();
       }
     }    
     catch(Throwable t2)
     {  }
     finally
     {
       out.println(text);
     }
 }
 finally {
	 
  // The database context is cleaned up, the page timing is ended and dumped, an optional profile
  // link is shown, and commit runs last. Any throwable here rolls back instead, and the inner
  // finally cleans up on both paths.
  try
     {
       ctx.getDBContext().cleanUp();
       int profile = 0;
       ctx.getPerfLog().end("Page::" +  ctx.getPageURL(subMenu));
       ctx.getDBContext().useTransaction();
       // dump returns the profile id that the PERF_POPUP link passes as profile_id.
       profile = ctx.getPerfLog().dump();

       try
       {
         // The profile link appears only when the session holds PERF_POPUP. Its failure is logged
         // in a separate catch, so it cannot prevent the commit that follows.
         if (null != ctx.getSessionContext().getFromSession("PERF_POPUP") && doPerfPopup)
         {
           StringBuffer url = new StringBuffer(Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS));
           url.append("?profile_id=").append(profile);
           StringBuffer buffer = new StringBuffer(url.length() + 200);
           buffer.append("<b><u> Page Profile </u></b>");
           String jsStr = "onClick=\"openTrigoPopupWin('"+ url + "'); return false;\"";
           String link = UtilBean.getSubmitButtonJS(ctx, buffer.toString(), jsStr, false, null);
           out.println(UtilBean.showResult(ctx, "Profile info for " + profile + " ready at " + link));
         }
       }
       catch (Throwable t)
       {
         Logger logger = Logger.getLogger("jsp.footer");
         logger.error("Could not display popup", t);
       }
       
       //should be the last step
       ctx.getDBContext().commit();
     }
     catch (Throwable t)
     {
        // Reached when cleanup, timing, transaction setup or commit throws; rollback undoes
        // whatever the page did in this transaction.
        ctx.getDBContext().rollback();
        t.printStackTrace();
        Logger logger = Logger.getLogger("jsp.footer");
  logger.error("Performance: rollback", t);
     }
     finally
     {
        ctx.getDBContext().cleanUp();  
     } 
	  
  // Pairs with registerJSP at the start of the rendering try block.
  com.ibm.ccd.common.util.FuzaoThread.unregisterThread();
   
 }

     

          // A forward URL set during rendering wins over the rendered page. Entries of the
          // forward-parameter map are appended as "?a=1&b=2" in HashMap iteration order, with no
          // encoding of names or values.
          if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
         {
         StringBuffer queryString = new StringBuffer("");
         HashMap jspForwardURLList = ctx.getGUIContext().getJSPForwardParams();
         if ( null != jspForwardURLList && jspForwardURLList.size() >0){
             int  index =0;
             for (Iterator urlIter = ((Set)jspForwardURLList.entrySet()).iterator(); urlIter.hasNext();) {
                 Map.Entry mapEntry = (Map.Entry)urlIter.next();
                 String name = (String) mapEntry.getKey();
                 String value = (String) mapEntry.getValue();
                 if (index == 0) {
                     queryString.append("?"+name+"="+value+"");
                 }
                 else {
                     queryString.append("&"+name+"="+value+"");
                 }
                 index+=1;
             }        
         }      
         // The query string's UTF-8 bytes are reread as ISO8859-1 characters, so for example "é"
         // becomes the two characters "Ã©" before being appended to the forward URL.
         String targetURL = ctx.getGUIContext().getJSPForwardURL()+new String(queryString.toString().getBytes("UTF-8"), "ISO8859-1");
         // Clearing the stored URL keeps the next page using this session context from forwarding
         // again.
         ctx.getGUIContext().setJSPForwardURL(null);   

       // JspWriter.clear throws IOException if output has already been flushed; in that case the
       // throwable goes to the outer catch instead of the forward happening.
       out.clear();   
      pageContext.forward(targetURL);
      return; 
      }
      

            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
        }
        catch (Throwable t) {
            // SkipPageException ends the page without error handling. Any other throwable first
            // unwinds nested body writers back to the base writer and releases tags, then is
            // passed to handlePageException.
            if (!(t instanceof SkipPageException)) {
                while (out != null && out != baseOut) {
                    out = pageContext.popBody();
                }
                releaseTags(tagStack);
                pageContext.handlePageException(t);
            }
        }
    }
}
