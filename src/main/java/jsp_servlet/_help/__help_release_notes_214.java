/*
 * Renders a help page of fixed release notes inside the application's standard page frame, as a
 * servlet whose _jspService the JSP container calls for each request. Each request takes or
 * creates a session-scoped AustinContext and forwards to the login page when its security context
 * is invalid. Otherwise it checks page access, may switch locale and log the visit, then writes
 * the header, the session keep-alive script, the breadcrumb path, the body and the footer. Fixed
 * markup comes from TEXT_n strings paired with bytes pre-encoded at class load, which writeText
 * sends while the response charset is ISO-8859-1 compatible. A finally block closes the database
 * context, dumps the performance log and unregisters the thread before any pending forward is
 * followed, and _staticIsStale reports whether the page or its include fragments changed.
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
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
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
 * All fields are static, so concurrent requests share only the pre-encoded text, the
 * encodedBytesOk flag and subMenu; per-user state lives in the session-scoped AustinContext that
 * _jspService looks up on each call.
 */
public final class __help_release_notes_214 extends JspBase implements StaleIndicator {

    /**
     * Set to false by getBytes if the encoding is unsupported, after which writeText always prints
     * strings. It is declared before every TEXT_n field, so its true initializer runs before any
     * getBytes call; placed after them, it would overwrite a false set during their
     * initialization.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Charset used by getBytes to pre-encode all TEXT_n strings. It matches the charset sent in
     * the Content-Type header, which is what lets writeText send the raw bytes instead of printing
     * the string.
     */
    private static final String originalEncoding = "ISO-8859-1";

    /**
     * Comment block sent as the first output of every response, before any check on the session.
     */
    private static final String TEXT_0 = "<!-- {COPYRIGHT-TOP} -\n" +
                                         "- Licensed Materials - Property of IBM\n" +
                                         "- 5724-I68\n" +
                                         "-\n" +
                                         "- (C) Copyright IBM Corp. 2000, 2006\n" +
                                         "-\n" +
                                         "- US Government Users Restricted Rights - Use, duplication, or\n" +
                                         "- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
                                         "- {COPYRIGHT-END} -->\n\n";
    /**
     * Each TEXT_n_BYTES holds TEXT_n encoded once at class load, and writeText is always passed a
     * matching pair. It is null only when encoding failed, and in that case encodedBytesOk is
     * false, so the null array is never written.
     */
    private static final byte[] TEXT_0_BYTES = getBytes(TEXT_0);
    private static final String TEXT_1 = "\n";
    private static final byte[] TEXT_1_BYTES = getBytes(TEXT_1);
    private static final String TEXT_2 = "\n\n";
    private static final byte[] TEXT_2_BYTES = getBytes(TEXT_2);
    private static final String TEXT_3 = "\n\n\n";
    private static final byte[] TEXT_3_BYTES = getBytes(TEXT_3);
    /**
     * TEXT_4 leaves the html start tag open so that TEXT_5 (dir="RTL") can be written for a bidi
     * locale before TEXT_6 closes the tag; the same split is reused with TEXT_12 and TEXT_13 for
     * the second html tag.
     */
    private static final String TEXT_4 = "\n<html ";
    private static final byte[] TEXT_4_BYTES = getBytes(TEXT_4);
    private static final String TEXT_5 = " dir=\"RTL\" ";
    private static final byte[] TEXT_5_BYTES = getBytes(TEXT_5);
    private static final String TEXT_6 = ">\n";
    private static final byte[] TEXT_6_BYTES = getBytes(TEXT_6);
    private static final String TEXT_7 = "<!-- \n" +
                                         "-- IBM Confidential\n" +
                                         "-- OCO Source Materials\n" +
                                         "-- 5724-I68.\n" +
                                         "-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n" +
                                         "-- US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                         "-- restricted by GSA ADP Schedule Contract with IBM Corp.\n" +
                                         "-->\n";
    private static final byte[] TEXT_7_BYTES = getBytes(TEXT_7);
    private static final String TEXT_8 = "\n\n" +
                                         "<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] TEXT_8_BYTES = getBytes(TEXT_8);
    private static final String TEXT_9 = "\n\n" +
                                         "<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] TEXT_9_BYTES = getBytes(TEXT_9);
    /**
     * TEXT_10 and TEXT_11 form one script. _jspService prints fontFamily between them, so the
     * GB18030 style lands as an attribute of the td tag inside the popup's table markup.
     */
    private static final String TEXT_10 = "\n<script language=\"JavaScript\">\n" +
                                          "var pagectx = new Object();\n" +
                                          "var oPopup = window.createPopup();\n\n" +
                                          "function show(obj)\n" +
                                          "{   \n" +
                                          "    \n" +
                                          "    var display='<table><tr><td nowrap ";
    private static final byte[] TEXT_10_BYTES = getBytes(TEXT_10);
    /**
     * The show function puts the selected option's text into a popup. It first shows the popup at
     * 0,0 with height 25 only to read scrollWidth, hides it, and then reshows it at the event
     * offset with that width. If selectedIndex is -1, only the empty table is displayed.
     */
    private static final String TEXT_11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; " + "FILTER: progid:DXImageTransform.M" + "icrosoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; " + "PADDING-BOTTOM: 0px; FONT: 10pt; B" + "ORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n" + "    var selectedIndex = obj." + "selectedIndex;\n\n" + "    // If nothing is selected the index will be -1\n" + "    // which we don't want to attempt to retrieve the text for...\n" + "    if (selectedIndex >= 0)\n" + "    {\n" + "        display+=obj.options[obj.selectedIndex].text;\n" + "    }\n\n" + "    display+='</td></tr></table>';\n" + "    oPopup.document.body.innerHTML =display; \n" + "    var popupBody = oPopup.document." + "body; \n" + "    // The following popup objec" + "t is used only to detect what height the\n" + "    // displayed popup object should be using the scrollHeight property.\n" + "    // This is important because the size of the popup object varies\n" + "    // depending on the length of the definition text. This first\n" + "    // popup object is not seen by the user.\n" + "    oPopup.show(0, 0, 0, 25); \n" + "    var realWidth= popupBody.scrollWidth;\n" + "    // Hides the dimension detector popup object.\n" + "    oPopup.hide(); \n" + "    \n" + "    var lefter2 = event.offsetY+0;\n" + "    var topper2 = event.offsetX+0; \n" + "    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n" + "}\n" + "</script>\n\n" + "<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] TEXT_11_BYTES = getBytes(TEXT_11);
    private static final String TEXT_12 = "\n\n<html ";
    private static final byte[] TEXT_12_BYTES = getBytes(TEXT_12);
    /**
     * The page title is printed between TEXT_13 and TEXT_14, and Const.CHARSET_VALUE is printed
     * between TEXT_14 and TEXT_15 as the meta charset value.
     */
    private static final String TEXT_13 = ">\n<head>\n<title>";
    private static final byte[] TEXT_13_BYTES = getBytes(TEXT_13);
    private static final String TEXT_14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] TEXT_14_BYTES = getBytes(TEXT_14);
    private static final String TEXT_15 = "\">\n\n";
    private static final byte[] TEXT_15_BYTES = getBytes(TEXT_15);
    private static final String TEXT_16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] TEXT_16_BYTES = getBytes(TEXT_16);
    private static final String TEXT_17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n" +
                                          "<script>\n" +
                                          "function nyi() { alert('not yet implemented');}\n" +
                                          "Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n" +
                                          "//Menu.prototype.mouseHoverDisabled = true;\n" +
                                          "Menu.prototype.showTimeout = 250;\n" +
                                          "Menu.prototype.closeTimeout = 250;\n" +
                                          "</script>\n\n\n";
    private static final byte[] TEXT_17_BYTES = getBytes(TEXT_17);
    /**
     * TEXT_18 through TEXT_28 form a single keep-alive script. Each gap between two of them is
     * filled in _jspService with either the warning delay in milliseconds or the escaped confirm
     * message. The script records the last post time in the parent and opener windows, then
     * re-arms its timer with whatever time is left.
     */
    private static final String TEXT_18 = "\n" + "<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] TEXT_18_BYTES = getBytes(TEXT_18);
    /**
     * The confirm text that follows TEXT_19 is inside a double-quoted JavaScript string, which is
     * why it is passed through escapeForJS once.
     */
    private static final String TEXT_19 = ")\n" + "        {\n" + "            if (window.confirm(\"";
    private static final byte[] TEXT_19_BYTES = getBytes(TEXT_19);
    private static final String TEXT_20 = "\"))\n" + "            {\n" + "                var f = document.reset_session_form;\n" + "                f.submit();\n" + "                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] TEXT_20_BYTES = getBytes(TEXT_20);
    private static final String TEXT_21 = ");\n" + "            }\n" + "        }\n" + "        else\n" + "        {\n" + "            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] TEXT_21_BYTES = getBytes(TEXT_21);
    private static final String TEXT_22 = "-timeSinceLastPost);\n" + "        }\n" + "    }\n\n" + "    function resetTrigoSessionPopup(a) {\n" + "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n" + "        if (timeSinceLastPost >= ";
    private static final byte[] TEXT_22_BYTES = getBytes(TEXT_22);
    /**
     * TEXT_23 leaves the message inside a double-quoted string, which itself sits inside a
     * single-quoted document.writeln argument. For that reason the message printed after it goes
     * through escapeForJS twice.
     */
    private static final String TEXT_23 = ")\n" + "        {\n" + "            h = 100;\n" + "            w = 100;\n" + "            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n" + "            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n" + "            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n" + "            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n" + "            reset_session_window.document.writeln('<html" + "><body>');\n" + "            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n" + "            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n" + "            reset_session_window.document.writeln('" + "    if (window.confirm(\"";
    private static final byte[] TEXT_23_BYTES = getBytes(TEXT_23);
    private static final String TEXT_24 = "\"))');\n" + "            reset_session_window.document.writeln('    {');\n" + "            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n" + "            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] TEXT_24_BYTES = getBytes(TEXT_24);
    private static final String TEXT_25 = ");');\n" + "            reset_session_window.document.writeln('    }');\n" + "            reset_session_window.document.writeln('<\\/script>');\n" + "            reset_session_window.document.writeln('</body></html>');\n" + "            reset_session_window.close();\n" + "        }\n" + "        else\n" + "        {\n" + "            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] TEXT_25_BYTES = getBytes(TEXT_25);
    /**
     * On IE4 the script writes a hidden iframe and a GET form targeting it, so the session reset
     * is submitted without a new window. Other browsers use the popup variant, and each branch
     * starts its own timer with the same delay.
     */
    private static final String TEXT_26 = "-timeSinceLastPost);\n" + "        }\n" + "    }\n\n" + "    if (IE4)\n" + "    {\n" + "        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n" + "        document.writeln(\"<form name=reset_session_f" + "orm method=get target=hidden_fr" + "ame_for_reset_session_form \");\n" + "        document.writeln(\" action='/blank.jsp'></form>" + "\");\n" + "        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] TEXT_26_BYTES = getBytes(TEXT_26);
    private static final String TEXT_27 = ");\n" + "    }\n" + "    else\n" + "    {\n" + "        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] TEXT_27_BYTES = getBytes(TEXT_27);
    private static final String TEXT_28 = ");\n" + "    }\n" + "</script>\n\n" + "<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] TEXT_28_BYTES = getBytes(TEXT_28);
    private static final String TEXT_29 = "\n\n" + "<script type=\"text/javascript\" src=\"/" + "js/dockbar.js\"></script>\n\n" + "<style type=\"text/css\">\n" + ".coolButton\t{width: 20; height: 20; margin: 1px;}\n" + "</style>\n" + "\n" + "</head>\n\n" + "<body bgcolor=\"#ffffff\" TOPMARGIN" + "=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" " + "MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" " + "scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] TEXT_29_BYTES = getBytes(TEXT_29);
    /**
     * Opens the content div and declares empty bookmark variables. These are filled by TEXT_31 to
     * TEXT_34 only when the page can be added or bookmarked; otherwise they stay empty.
     */
    private static final String TEXT_30 = "\n\n" + "<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; " + "left:0; padding-left:5; padding-top:5;'>\n" + "\n" + "<script language='JavaScript'>\n" +
    "\n" + "var page_bookmark_mylinks_extra = '';\n" + "var page_bookmark_mylinks_title = '';\n" + "var page_bookmark_mylinks_submenu_id = '';\n" + "var page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] TEXT_30_BYTES = getBytes(TEXT_30);
    /**
     * The page id string is printed after TEXT_31 as the submenu id. TEXT_32 then walks
     * top.frames[0].frames[0].frames[0] and calls addLink only if every frame and
     * LastVisitedModule.instance exist.
     */
    private static final String TEXT_31 = "\n" + "   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] TEXT_31_BYTES = getBytes(TEXT_31);
    private static final String TEXT_32 = "';\n" + "   var trigoframe = top.frames[0];\n" + "    if (trigoframe != null)\n" + "    {\n" + "        var contentframe = trigoframe.frames[0];\n" + "        if (contentframe != null)\n" + "        {\n" + "           var leftfrm = contentframe.frames[0];\n" + "           if (leftfrm != null\n" + "               && leftfrm.LastVisitedModule != null\n" + "               && leftfrm.LastVisitedModule.instance != null)\n" + "           {\n" + "               leftfrm.LastVisitedModule.instance.add" + "Link('";
    private static final byte[] TEXT_32_BYTES = getBytes(TEXT_32);
    private static final String TEXT_33 = "', '";
    private static final byte[] TEXT_33_BYTES = getBytes(TEXT_33);
    private static final String TEXT_34 = "');\n" + "           }\n" + "        }\n" + "    }\n";
    private static final byte[] TEXT_34_BYTES = getBytes(TEXT_34);
    /**
     * The breadcrumb table is printed between TEXT_35 and TEXT_36 as a double-quoted JavaScript
     * string. The script assigns it to the path_of_active_page element in the parent document, if
     * that element exists.
     */
    private static final String TEXT_35 = "\n\n" + "if (window.parent)\n" + "{\n" + "    if (window.parent.document.getElementById(\"path_of_active_page\"))\n" + "    {\n" + "        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] TEXT_35_BYTES = getBytes(TEXT_35);
    private static final String TEXT_36 = "\";\n" + "    }\n" + "}\n\n" + "</script>\n\n";
    private static final byte[] TEXT_36_BYTES = getBytes(TEXT_36);
    /**
     * TEXT_37 to TEXT_41 build the smartrenderer object holding two escaped messages, followed by
     * the isBidiUser and ignoreLengthCheck flags, which are printed as the literals true or false.
     */
    private static final String TEXT_37 = "\n\n<script>\n" + "function smartrenderer()\n" + "{\n" + "  this.SYNC_FAIL_JS = \"";
    private static final byte[] TEXT_37_BYTES = getBytes(TEXT_37);
    private static final String TEXT_38 = "\";\n" + "  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] TEXT_38_BYTES = getBytes(TEXT_38);
    private static final String TEXT_39 = "\";\n" + "  return this;\n" + "}\n\n" + "var  SMARTRENDERER = smartrenderer();\n\n" + "//to indicate if current user is in bidi region. \n" + "var isBidiUser = ";
    private static final byte[] TEXT_39_BYTES = getBytes(TEXT_39);
    private static final String TEXT_40 = ";\n\n" + "//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n" + "//input more chars and then convert them to the final string.\n" + "var ignoreLengthCheck = ";
    private static final byte[] TEXT_40_BYTES = getBytes(TEXT_40);
    private static final String TEXT_41 = ";\n\n" + "</script>\n";
    private static final byte[] TEXT_41_BYTES = getBytes(TEXT_41);
    /**
     * Help title bar. The localized help intro is printed after TEXT_42 in bold, and the help
     * search URL is printed after TEXT_43 as the search form action.
     */
    private static final String TEXT_42 = "\n\n" + "<script>\n" + "// check if string has a space in it!\n" + "// returns true if sText is a valid string\n" + "function isStringValid(sText) {\n" + "\tif (sText == null || sText == \"\")\n" + "        return false;\n\n" + "    //    for (var i=0; i<sText.length; i++) {\n" + "    //        var c = sText.charAt(i);\n" + "    //        if (c == '')\n" + "    //            return false;\n" + "    //    }\n" + "    return true;\n" + "}\n\n" + "function search_text() {\n" + "    var f = document.search_form;\n" + "    var text = f.input_text.value;\n" + "    if (isStringValid(text)) {\n" + "        f.input_text.value = text.toUpperCase();\n" + "        f.submit();\n" + "    }\n" + "    else {\n" + "        alert(\"Please provide a keyword to perform a search\");;\n" + "    }\n" + "    return false;\n\n" + "}\n" + "</script>\n\n" + "      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n" + "        <tr>\n" + "          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n" + "            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n" + "              <tr>\n" +
    "\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n" + "                <td valign='middle' span class='title' width='100%' height='41'><b>";
    private static final byte[] TEXT_42_BYTES = getBytes(TEXT_42);
    private static final String TEXT_43 = "</b><br></td>\n" + "                <td>\n" + "<!--\n" + "                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n" + "                  <tr>\n" + "                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n" + "                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n" + "                    <td valign='middle' width='10' nowrap>\n" + "                        <form name='search_form' method=post action='";
    private static final byte[] TEXT_43_BYTES = getBytes(TEXT_43);
    private static final String TEXT_44 = "'>\n" + "                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n" + "                    </td>\n" + "                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n" + "\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n" + "                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n" + "                  </tr>\n" + "                </table>\n\n" + "-->\n" + "                </td>\n" + "              </tr>\n" + "            </table>\n" + "<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n" + "          </td>\n" + "        </tr>\n" + "      </table>\n" + "<br>";
    private static final byte[] TEXT_44_BYTES = getBytes(TEXT_44);
    /**
     * Fixed release-notes body with no dynamic parts. Its links point back to the current release
     * notes and to the v2.1 notes by relative URL, so they resolve against this page's directory.
     */
    private static final String TEXT_45 = "\n\n" + "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n" + "  <tr>\n" + "    <td span class=\"body\">\n" + "    <br><br>\n" + "      <a href=help_release_notes.jsp>[Back to Current Release Notes]</a>\n" + "    </td>\n" + "  </tr>\n" + "  <tr>\n" + "    <td span class=\"subtitle\">\n" + "      <br><br><p>Trigo Enterprise Version 2.1.4 Release Notes</p>\n" + "    </td>\n" + "  </tr>\n" + "  <tr>\n" + "    <td span class=\"body\">\n" + "      <p>\n" + "<br>\n" + "We\nare pleased to introduce Trigo Enterprise version 2.1.4. This document contains\ninformation about new features introduced in this release, as well as\nadditional notes to assist with ongoing use of the application.\n" + "<br>\n" + "<br>\n" + "<b>Table of Contents</b><br>\n" + "<ul>\n" + "<li><a href=#new_features>New Features in Trigo Enterprise Version 2.1.4</a>\n" + "<li><a href=#notes>Additional Notes</a>\n" + "</ul>\n" + "<br>\n" + "<b><a name=\"new_features\"></a><u>New Features in Trigo Enterprise Version 2.1.4</u></b>\n" + "<br>\n" + "<br>\n" + "New\n" + "features in Trigo Enterprise v2.1.4 include implementation of data encryption\n" + "for secure connections to the application, support for purchase order\n" + "attachments, and enhanced company activity history reporting.\n" + "<br>\n" + "<br>\n" + "<b><i>*New* - Secured Communications</i></b><br>\n" + "In this release, user connections and transactions via HTTP and FTP with Trigo\n" + "Applications are encrypted using the SSL protocol for secure communication over\n" + "the network. This enhancement to the application does not alter any functional\n" + "flows that existed previously in the product.\n" + "<br>\n" + "<br>\n" + "<b><i>*New* - Purchase Order Attachments</i></b><br>\n" + "Purchase order attachments may\n" + "be received from CommerceOne into the Trigo Application. These attachments may\n" + "be viewed in the purchase order detail screen, and may also be exported from\n" + "the application.\n" + "<br>\n" + "<br>\n" + "<b><i>*Enhanced* - Company Activity History</i></b><br>\n" + "The Company Activity History feature has been enhanced to incorporate over 40 types of events.\n" + "Administrators may select events that are of general interest to all users.\n" + "Individual users may also select and view a subset of these events in the\n" + "Analysis | Company Activity screen.\n" + "<br>\n" + "<br>\n" + "<br>\n" + "<b><a name=\"notes\"></a><u>Additional Notes</u></b>\n" + "<br>\n" + "<br>\n" + "<b><i>Uploading Images</i></b><br>\n" + "Image feeds are not fully automated in the 2.1.4 release. In the interim, before this enhancement is made,\n" + "please contact customer support for assistance with uploading images.\n" + "<br>\n" + "<br>\n" + "<br>\n" + "<a href=help_release_notes_21.jsp><b><i>Release Notes for v2.1</i></b></a>\n" + "<br>\n" + "" + "      </p>\n" + "    </td>\n" + "  </tr>\n" + "</table>\n\n";
    private static final byte[] TEXT_45_BYTES = getBytes(TEXT_45);
    private static final String TEXT_46 = "\n\n\n" + "\n" + "            <p>&nbsp;</p>\n";
    private static final byte[] TEXT_46_BYTES = getBytes(TEXT_46);
    private static final String TEXT_47 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] TEXT_47_BYTES = getBytes(TEXT_47);
    /**
     * Starts sPerformance with the client load time, measured from initialTime as set by the
     * earlier scripts. The server time line printed before TEXT_49 is appended to it.
     */
    private static final String TEXT_48 = "\n\n" + "<script>\n" + "if (null != initialTime)\n" + "{\n" + "  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n" + "}\n";
    private static final byte[] TEXT_48_BYTES = getBytes(TEXT_48);
    private static final String TEXT_49 = "\n// alert(sPerformance);\n" + "</script>\n\n";
    private static final byte[] TEXT_49_BYTES = getBytes(TEXT_49);
    private static final String TEXT_50 = "\n\n</body>\n</html>\n";
    private static final byte[] TEXT_50_BYTES = getBytes(TEXT_50);
    /**
     * Page identifier passed to every AustinContext lookup in _jspService (URL, page id, title,
     * access, menu, logging and timing). Since it is static and not final, changing it changes all
     * of these for every request.
     */
    static int subMenu = ResourceList.PAGE_OBJ_HELP_INTRO;

    //******************************** JSP CLASS VERSION ********************************

    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/help_release_notes_214.jsp#1 $";
    static final String cvsTagName = "$Name:  $";

    //******************************** JSP CLASS VERSION ********************************

    private static JspFunctionMapper functionMapper;

    static {
        functionMapper = JspFunctionMapper.getInstance();
    }

    /**
     * Walks from the innermost tag up through getParent, calling release on classic Tag handlers
     * and ignoring any exception they throw; SimpleTag handlers are only stepped over. A null head
     * returns at once.
     */
    private static void releaseTags(JspTag head) {
        Object tag = head;
        while (tag != null) {
            if (tag instanceof Tag) {
                Tag t = (Tag) tag;
                tag = t.getParent();
                try {
                    t.release();
                } catch (Exception ignore) {
                }
            } else {
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }

    /**
     * Casts the servlet context to StaleChecker, so it works only in a container whose
     * ServletContext implements that interface; any other context throws ClassCastException.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker) this.getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as the page itself or any of its seven include fragments is reported
     * stale against its recorded timestamp. Adding an include to the page needs another check
     * here.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/help/help_release_notes_214.jsp", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return false;
    }

    /**
     * Takes the byte path only while encodedBytesOk is true and the response charset is one
     * hasEncodingChanged accepts. For example, with ISO-8859-1 the prebuilt bytes are written
     * through ByteWriter; with UTF-8 the string is printed and the writer encodes it. The byte
     * path assumes out is a ByteWriter.
     */
    private static void writeText(ServletResponse response, JspWriter out, String text, byte[] bytes)
            throws IOException {
        if (encodedBytesOk && !hasEncodingChanged(response)) {
            ((ByteWriter) out).write(bytes, text);
        } else {
            out.print(text);
        }
    }

    /**
     * Returns false for the four charset names listed, meaning the pre-encoded bytes still apply.
     * It returns true for any other name, including null, because a null encoding fails all four
     * equals checks; for example, "Cp1252" gives false and "UTF-8" gives true.
     */
    private static boolean hasEncodingChanged(ServletResponse response) {
        String encoding = response.getCharacterEncoding();
        if (!"ISO-8859-1".equals(encoding) && !"Cp1252".equals(encoding) && !"ISO8859_1".equals(encoding) && !"ASCII".equals(encoding)) {
            if ("ISO-8859-1".equals(encoding))
                return false;
            return true;
        }
        return false;
    }

    /**
     * Encodes with originalEncoding. On UnsupportedEncodingException it returns null and clears
     * encodedBytesOk, which switches writeText to printing for the whole class.
     */
    private static byte[] getBytes(String s) {
        try {
            return s.getBytes(originalEncoding);
        }
        catch (UnsupportedEncodingException e) {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Runs in three stages. A prolog forwards to login if the session is invalid. A guarded render
     * writes the page and turns any throwable into an error script. A finally block cleans up the
     * database and performance state, and then any forward requested during rendering is followed.
     * Throwables outside these stages go to the container's page-exception handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        this.getServletConfig().getServletContext();
        JspTag __jsptag = null;
        __help_release_notes_214 __jsp__ = this;
        // The page context requests a session and an 8192-byte buffer with autoflush. The
        // out.clear calls before each forward can discard only what is still held in that buffer.
        final PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Fixes the response charset to ISO-8859-1, which is what lets hasEncodingChanged return
        // false and writeText use the pre-encoded bytes.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
        // Keeps the original writer so the error handler can pop nested body writers back down to
        // it.
        JspWriter _jspx_out = out;
        // Creates the session if none exists, so the synchronized block below always has a
        // non-null monitor.
        HttpSession session = request.getSession(true);
        try {
            //******************************** PROLOG ********************************
            // write standard header

            writeText(response, out, TEXT_0, TEXT_0_BYTES);
            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            writeText(response, out, TEXT_2, TEXT_2_BYTES);
            writeText(response, out, TEXT_2, TEXT_2_BYTES);
            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            writeText(response, out, TEXT_2, TEXT_2_BYTES);
            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            writeText(response, out, TEXT_2, TEXT_2_BYTES);

            HTTPUtils.setHttpServletResponseHeadersForHTML(response);

            //******************************** PROLOG ********************************

            writeText(response, out, TEXT_2, TEXT_2_BYTES);
            writeText(response, out, TEXT_3, TEXT_3_BYTES);

            AustinContext austinCtx = null;

            // Locking the session makes the lookup and creation one step, so two concurrent first
            // requests of a session cannot each store their own AustinContext under "ctx".
            synchronized (session) {
                austinCtx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
                if (austinCtx == null) {
                    austinCtx = new AustinContext();
                    pageContext.setAttribute("ctx", austinCtx, PageContext.SESSION_SCOPE);
                }
            }

            writeText(response, out, TEXT_4, TEXT_4_BYTES);
            // Uses the context's locale as it stands before any locale request parameter is
            // applied below, so a locale change in this request affects the second html tag but
            // not this first one.
            if (LocaleUtils.isBidiRegion(austinCtx.getLocaleContext().getLocale())) {
                writeText(response, out, TEXT_5, TEXT_5_BYTES);
            }
            writeText(response, out, TEXT_6, TEXT_6_BYTES);

            // Every later parameter read goes through this FuzaoRequest wrapper instead of the raw
            // request.
            HttpServletRequest request1 = new FuzaoRequest(request);

            boolean PERF_AVAILABLE = true;

            // The context is re-initialized from the request only when a trigo_login value
            // survives checkString; with null as the fallback, trigoLogin stays null otherwise.
            String trigoLogin = StringUtils.checkString(request1.getParameter("trigo_login"), null);
            if (null != trigoLogin) {
                austinCtx.initializeContextFromRequest(request1);
            }

            // if the session is not valid, forward to the login page
            if (!austinCtx.getSecurityContext().isValid()) {
                String jsp = null;
                // The current URL, with its query string, is kept as the forward target only for
                // the secure-invoker page or a request that carries trigo_login. Otherwise null is
                // stored, clearing any earlier forward URL.
                if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin) {
                    jsp = request1.getRequestURI() + "?" + request1.getQueryString();
                }

                austinCtx.getGUIContext().setJSPForwardURL(jsp);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                out.clear();
                String uri = Tools.getURL(austinCtx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                // Params is created empty, so the length check below forwards the bare login URI,
                // and the request charset (ISO-8859-1 when the request has none) goes unused.
                String[][] params = new String[0][0];
                String charset = request1.getCharacterEncoding();
                if (charset == null) {
                    charset = "ISO-8859-1";
                }
                if (params.length == 0) {
                    pageContext.forward(uri);
                } else {
                    pageContext.forward(HttpParsing.makeURI(uri, params, charset));
                }

                // Returns without running the render stage or its finally block, so neither
                // registerJSP nor the performance log is touched for an unauthenticated request.
                return;
            }
            //******************************** COMMON INCLUDE ********************************

            try {
                // Registers the page with FuzaoThread; the outer finally below calls
                // unregisterThread whether rendering succeeds or throws.
                FuzaoThread.registerJSP(austinCtx.getPageURL(subMenu));

                austinCtx.getPerfLog().reset();
                // Opens the "Page::" timing span, which is closed in the finally block before the
                // log is dumped.
                austinCtx.getPerfLog().begin("Page::" + austinCtx.getPageURL(subMenu));

                // The view permission is looked up by the name formed from the page id plus
                // "__view", and the security context decides whether this user has it.
                int param_object_action = ObjectActionInfo.getObjectActionId(austinCtx.getPageId(subMenu) + "__view");
                boolean is_valid = austinCtx.getSecurityContext().hasAccess(param_object_action);

                // Names equal to PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
                // SERVER__view, grant access whatever hasAccess returned.
                if (ObjectActionInfo.getObjectActionName(param_object_action).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(param_object_action).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(param_object_action).endsWith("SERVER__view"))
                    is_valid = true;
                // True only when access was denied and subMenu is not one of the exempt pages
                // listed (no-privilege, sign-out, admin effective company, renderer, workflow
                // step).
                boolean no_high_enough_privilege = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !is_valid && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != ResourceList.PAGE_OBJ_RENDERER && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
                // Flags a page marked Austin-only when the current context is not Austin.
                boolean is_austin_only = (austinCtx.getPageAustinOnlyFlag(subMenu) && !austinCtx.isAustin());

                // Pages whose id starts with "HELP_" (indexOf returns 0) are never marked invalid,
                // so help pages render for any signed-in user. Any other id with either flag set
                // shows the warning instead of the body.
                if ((no_high_enough_privilege || is_austin_only) && austinCtx.getPageId(subMenu).indexOf("HELP_") != 0) {
                    austinCtx.setValid(false);
                }

                // Records this page as the current submenu on the session's GUI context before any
                // menu-dependent markup is built.
                austinCtx.getGUIContext().setCurrentSubMenu(subMenu);

                // Read once here and reused when logging user activity for Austin contexts.
                int company_id = austinCtx.getCompanyId();

                //******************************** COMMON INCLUDE ********************************
                writeText(response, out, TEXT_2, TEXT_2_BYTES);
                
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);

                // write standard header

                writeText(response, out, TEXT_7, TEXT_7_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);

                writeText(response, out, TEXT_8, TEXT_8_BYTES);

                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);

                String fontFamily = "";
                // Only the configuration value "on" enables the GB18030 font style. A missing key
                // defaults to "off", which leaves fontFamily empty and adds nothing to the popup
                // markup.
                if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
                    fontFamily = "style=\"font-family:\u5b8b\u4f53-18030\"";
                }

                writeText(response, out, TEXT_9, TEXT_9_BYTES);

                writeText(response, out, TEXT_10, TEXT_10_BYTES);

                out.print(String.valueOf(fontFamily));

                writeText(response, out, TEXT_11, TEXT_11_BYTES);

                /* Support dynamic Locale */
                AustinTimer timer = new AustinTimer();

                // A locale parameter that is absent, empty or the text "null" leaves the context's
                // locale unchanged.
                String param_Locale = request1.getParameter("locale");
                if (null != param_Locale && !param_Locale.equals("") && !param_Locale.equals("null")) {
                    String locale_country = "";
                    String locale_language = "";
                    String locale_variant = "";
                    // Splits on "_" into up to three parts, with missing parts left as empty
                    // strings. For example, "fr_CA" gives language "fr", country "CA" and variant
                    // "", while "de" gives only the language; any tokens after the third are
                    // ignored.
                    StringTokenizer tk = new StringTokenizer(param_Locale, "_");

                    if (tk.hasMoreTokens()) {
                        // Language is first part in Locale ID
                        locale_language = tk.nextToken();
                        if (tk.hasMoreTokens()) {
                            // Country is the second part in Locale ID
                            locale_country = tk.nextToken();
                            if (tk.hasMoreTokens()) {
                                // Variant is the last part in Locale ID
                                locale_variant = tk.nextToken();
                            }
                        }
                    }

                    // Set on the session context, so the new locale also applies to later requests
                    // of the same session, not just to the messages rendered below.
                    austinCtx.getLocaleContext().setLocale(new Locale(locale_language, locale_country, locale_variant));
                }

                // log the user activity when the first log flag bit is set
                if ((1 & austinCtx.getSecurityContext().getLogFlag()) == 1) {
                    int user_id = austinCtx.getSecurityContext().getUserId();
                    // Austin contexts record the company id read from the context above; other
                    // users record their own company from the security context.
                    int rec_co_id = austinCtx.isAustin() ? company_id : austinCtx.getSecurityContext().getCompanyId();
                    GenSecLogUseractivityTable.insert(austinCtx, new GenSecLogUseractivity(user_id, rec_co_id, subMenu, new Date()));
                }

                austinCtx.getLocalContext().setPage(subMenu);
                austinCtx.getPerfLog().begin("Page::Header::" + austinCtx.getPageURL(subMenu));

                // A display_look parameter rebuilds the look before its style sheet and bottom row
                // are written below.
                if (null != request1.getParameter("display_look")) {
                    austinCtx.getGUIContext().buildLook(request1.getParameter("display_look"));
                }

                //******************************** STANDARD INCLUDE ********************************

                writeText(response, out, TEXT_12, TEXT_12_BYTES);
                if (LocaleUtils.isBidiRegion(austinCtx.getLocaleContext().getLocale())) {
                    writeText(response, out, TEXT_5, TEXT_5_BYTES);
                }
                writeText(response, out, TEXT_13, TEXT_13_BYTES);
                out.print(String.valueOf(Tools.displayTitle(austinCtx, subMenu)));
                writeText(response, out, TEXT_14, TEXT_14_BYTES);
                out.print(String.valueOf(Const.CHARSET_VALUE));
                writeText(response, out, TEXT_15, TEXT_15_BYTES);
                out.print(String.valueOf(UtilBean.getHeadFont()));
                writeText(response, out, TEXT_16, TEXT_16_BYTES);
                writeText(response, out, TEXT_17, TEXT_17_BYTES);
                writeText(response, out, TEXT_2, TEXT_2_BYTES);
                out.print(String.valueOf(austinCtx.getGUIContext().getLook().getStyleSheet()));
                writeText(response, out, TEXT_2, TEXT_2_BYTES);
                out.print(String.valueOf(UtilBean.getAppFont(austinCtx)));
                writeText(response, out, TEXT_2, TEXT_2_BYTES);

                // Falls back to 1800 seconds when the configured value is missing or not an
                // integer.
                int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);

                // The warning fires one sixth of the interval before expiry. With 1800, refresh is
                // 300 and the delay printed below is (1800 - 300) * 1000 = 1500000 ms. The message
                // argument is refresh / 60, which is 5 minutes; integer division truncates, so
                // 1000 gives a refresh of 166 and a message argument of 2.
                int refresh = maxInactiveInterval / 6;

                writeText(response, out, TEXT_18, TEXT_18_BYTES);
                out.print(String.valueOf((maxInactiveInterval - refresh) * 1000));
                writeText(response, out, TEXT_19, TEXT_19_BYTES);
                // Escaped once because the text sits directly inside the double-quoted confirm
                // call.
                out.print(String.valueOf(StringUtils.escapeForJS(austinCtx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{refresh / 60 + ""}).toString())));
                writeText(response, out, TEXT_20, TEXT_20_BYTES);
                out.print(String.valueOf((maxInactiveInterval - refresh) * 1000));
                writeText(response, out, TEXT_21, TEXT_21_BYTES);
                out.print(String.valueOf((maxInactiveInterval - refresh) * 1000));
                writeText(response, out, TEXT_22, TEXT_22_BYTES);
                out.print(String.valueOf((maxInactiveInterval - refresh) * 1000));
                writeText(response, out, TEXT_23, TEXT_23_BYTES);
                // Escaped twice because the message is nested in a JavaScript string inside a
                // document.writeln string that the popup window executes; each layer removes one
                // level of escaping.
                out.print(String.valueOf(StringUtils.escapeForJS(StringUtils.escapeForJS(austinCtx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{refresh / 60 + ""}).toString()))));
                writeText(response, out, TEXT_24, TEXT_24_BYTES);
                out.print(String.valueOf((maxInactiveInterval - refresh) * 1000));
                writeText(response, out, TEXT_25, TEXT_25_BYTES);
                out.print(String.valueOf((maxInactiveInterval - refresh) * 1000));
                writeText(response, out, TEXT_26, TEXT_26_BYTES);
                out.print(String.valueOf((maxInactiveInterval - refresh) * 1000));
                writeText(response, out, TEXT_27, TEXT_27_BYTES);
                out.print(String.valueOf((maxInactiveInterval - refresh) * 1000));
                writeText(response, out, TEXT_28, TEXT_28_BYTES);
                // The toolbar position from UtilBean is printed between the keep-alive script and
                // the dockbar include.
                out.print(String.valueOf((UtilBean.getToolbarPos(austinCtx))));
                writeText(response, out, TEXT_29, TEXT_29_BYTES);

                // Calculate the path that this particular JSP is in...
                StringBuffer pathOfActivePage = new StringBuffer();
                StringBuffer pathOfActivePage_intermediate = new StringBuffer();
                TopMenu2 activeMenu = austinCtx.getMenu(subMenu);
                IColorScheme curColorScheme = austinCtx.getGUIContext().getColorScheme(activeMenu.getColorSchemeName());

                pathOfActivePage.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                pathOfActivePage_intermediate.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                pathOfActivePage_intermediate.append("<b><font color='#111111'>");
                pathOfActivePage_intermediate.append(activeMenu.getMainPageName(austinCtx));
                pathOfActivePage_intermediate.append("</font></b></td>");
                while (activeMenu.getParentMenu() != null) {
                    // move up the tree...
                    activeMenu = activeMenu.getParentMenu();
                    // The top menu, which has no parent, shows its name; every other ancestor
                    // shows its main page name.
                    String menuName = (null == activeMenu.getParentMenu() ? activeMenu.getName() : activeMenu.getMainPageName(austinCtx));
                    // Swapping in a fresh buffer and appending the old one after the new cells is
                    // what puts each ancestor in front of the path built so far.
                    StringBuffer prevMenu = pathOfActivePage_intermediate;
                    pathOfActivePage_intermediate = new StringBuffer();

                    pathOfActivePage_intermediate.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                    pathOfActivePage_intermediate.append(austinCtx.getPageURL(activeMenu.getMainPageId()));
                    pathOfActivePage_intermediate.append("'><b><font color='#111111'>");
                    pathOfActivePage_intermediate.append(menuName);
                    pathOfActivePage_intermediate.append("</font></b></a></td>");
                    // The separator image comes from the color scheme of the active page's menu,
                    // chosen before the loop climbed the tree, so every separator uses that one
                    // scheme.
                    pathOfActivePage_intermediate.append("<td valign='middle'>" + curColorScheme.getSeparatorImgTag(austinCtx) + "</td>");
                    pathOfActivePage_intermediate.append(prevMenu);
                }

                pathOfActivePage.append(pathOfActivePage_intermediate);
                pathOfActivePage.append("</tr></table>");

                writeText(response, out, TEXT_30, TEXT_30_BYTES);

                // The bookmark script, with the page id, the numeric subMenu and the escaped menu
                // link, is written only for pages flagged as addable or bookmarkable.
                if (austinCtx.getPageAddFlag(subMenu) || austinCtx.getPageBookmarkableFlag(subMenu)) {
                    String smenu = "<a class=popupMenu target=rightframe href=\"" + austinCtx.getPageURL(subMenu) + "\">" + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + austinCtx.getPageTitle(subMenu) + "</td></a>";

                    writeText(response, out, TEXT_31, TEXT_31_BYTES);
                    out.print(String.valueOf(austinCtx.getPageId(subMenu)));
                    writeText(response, out, TEXT_32, TEXT_32_BYTES);

                    out.print(String.valueOf(subMenu));
                    writeText(response, out, TEXT_33, TEXT_33_BYTES);
                    out.print(String.valueOf(StringUtils.escapeForJS(smenu)));
                    writeText(response, out, TEXT_34, TEXT_34_BYTES);
                }

                writeText(response, out, TEXT_35, TEXT_35_BYTES);
                // The breadcrumb markup uses single-quoted attributes and is printed into the
                // double-quoted string of TEXT_35 without further escaping.
                out.print(String.valueOf(pathOfActivePage.toString()));
                writeText(response, out, TEXT_36, TEXT_36_BYTES);

                // Writes the numeric page id and the page id string as hidden inputs after the
                // header script.
                out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
                out.println("<input type=hidden name=pageStr value='" + austinCtx.getPageId(subMenu) + "'>");

                austinCtx.getPerfLog().end("Page::Header::" + austinCtx.getPageURL(subMenu));
                austinCtx.getPerfLog().begin("Page::Body::" + austinCtx.getPageURL(subMenu));

                // For an invalid context, a localized warning paragraph replaces the whole help
                // body. The flag is then reset, because the context lives in the session and would
                // otherwise mark every later page invalid too.
                if (!austinCtx.isValid()) {
                    out.println(austinCtx.getGUIContext().getLook().startParagraph(subMenu, austinCtx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
                    out.println(austinCtx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
                    out.println(austinCtx.getGUIContext().getLook().endParagraph());
                    austinCtx.setValid(true);
                } else {
                    writeText(response, out, TEXT_37, TEXT_37_BYTES);
                    out.print(String.valueOf(StringUtils.escapeForJS(austinCtx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
                    writeText(response, out, TEXT_38, TEXT_38_BYTES);
                    out.print(String.valueOf(StringUtils.escapeForJS(austinCtx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
                    writeText(response, out, TEXT_39, TEXT_39_BYTES);
                    // Printed as the literal true or false into the script, matching the bidi
                    // check used for the dir attribute.
                    out.print(String.valueOf(LocaleUtils.isBidiRegion(austinCtx.getLocaleContext().getLocale()) ? "true" : "false"));
                    writeText(response, out, TEXT_40, TEXT_40_BYTES);
                    // The client-side length check is turned off only when the default locale is
                    // exactly "ja_JP".
                    out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
                    writeText(response, out, TEXT_41, TEXT_41_BYTES);
                    writeText(response, out, TEXT_1, TEXT_1_BYTES);
                    writeText(response, out, TEXT_42, TEXT_42_BYTES);
                    out.print(String.valueOf(austinCtx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
                    writeText(response, out, TEXT_43, TEXT_43_BYTES);
                    // The help search URL is used as the search form action that TEXT_43 leaves
                    // open.
                    out.print(String.valueOf(HelpTools.getURL(austinCtx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
                    writeText(response, out, TEXT_44, TEXT_44_BYTES);
                    writeText(response, out, TEXT_45, TEXT_45_BYTES);
                    writeText(response, out, TEXT_1, TEXT_1_BYTES);
                    writeText(response, out, TEXT_1, TEXT_1_BYTES);
                    writeText(response, out, TEXT_1, TEXT_1_BYTES);
                    writeText(response, out, TEXT_1, TEXT_1_BYTES);
                    writeText(response, out, TEXT_1, TEXT_1_BYTES);
                    writeText(response, out, TEXT_1, TEXT_1_BYTES);
                    writeText(response, out, TEXT_1, TEXT_1_BYTES);
                    writeText(response, out, TEXT_46, TEXT_46_BYTES);

                    writeText(response, out, TEXT_1, TEXT_1_BYTES);
                    writeText(response, out, TEXT_1, TEXT_1_BYTES);
                    writeText(response, out, TEXT_1, TEXT_1_BYTES);
                    writeText(response, out, TEXT_1, TEXT_1_BYTES);

                    writeText(response, out, TEXT_47, TEXT_47_BYTES);
                }
                // Closes the body span on both branches, just before the footer is written.
                austinCtx.getPerfLog().end("Page::Body::" + austinCtx.getPageURL(subMenu));

                //******************************** FOOTER ********************************

                writeText(response, out, TEXT_48, TEXT_48_BYTES);
                // Compute perf info.
                try {
                    // The catch covers timer, printing and AustinPerformance failures so that the
                    // rest of the footer, the closing tags and the commit still run; the error
                    // goes only to standard error.
                    timer.stop();
                    out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
                    AustinPerformance.update(subMenu, timer.getDiff());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                writeText(response, out, TEXT_49, TEXT_49_BYTES);


                // The look's bottom row for this page is written after the timing script and
                // before the closing body and html tags.
                out.println(austinCtx.getGUIContext().getLook().displayBottomRow(subMenu));
                writeText(response, out, TEXT_50, TEXT_50_BYTES);

                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
                writeText(response, out, TEXT_2, TEXT_2_BYTES);
                writeText(response, out, TEXT_1, TEXT_1_BYTES);
            } catch (Throwable t) {
                // redirect to the static error page, or show the stack trace when exceptions are visible
                String localeName = StringUtils.checkString(austinCtx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                String errorScript = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(austinCtx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + localeName + "\"\n" + "</script>\n";
                try {
                    // AustinException throwables are not logged here; any other throwable is
                    // logged to jsp.footer with its stack trace.
                    if (!(t instanceof AustinException)) {
                        Logger.getLogger("jsp.footer").error("Not an AustinException", t);
                    }
                    // Only when exception_visible is exactly "true" and the context is Austin is
                    // the redirect replaced by UtilBean.showError with the full stack trace.
                    if ("true".equals(Configuration.getValue("exception_visible", "")) && austinCtx.isAustin()) {
                        CharArrayWriter stackTraceWriter = new CharArrayWriter(1000);
                        PrintWriter printWriter = new PrintWriter(stackTraceWriter);
                        t.printStackTrace(printWriter);
                        errorScript = UtilBean.showError(austinCtx, stackTraceWriter.toString());
                        printWriter.close();
                    }
                } catch (Throwable ignore) {
                } finally {
                    // Written in finally, so whatever errorScript holds is printed even if the
                    // logging or the stack trace formatting itself throws.
                    out.println(errorScript);
                }
            } finally {
                // Runs after every render, successful or not. Closing the open connection, ending
                // the page span, switching to transaction mode, dumping the log and offering the
                // profile popup all happen before the commit; any failure among them rolls back
                // instead.
                try {
                    // if there's still a connection open, close it
                    austinCtx.getDBContext().cleanUp();

                    austinCtx.getPerfLog().end("Page::" + austinCtx.getPageURL(subMenu));
                    austinCtx.getDBContext().useTransaction();

                    // The dump returns the profile id that the optional popup links to through
                    // profile_id.
                    int id = austinCtx.getPerfLog().dump();

                    try {
                        // The Page Profile button is shown only when the session holds a
                        // PERF_POPUP entry, and a failure here is only logged so that the commit
                        // still runs.
                        if ((austinCtx.getSessionContext().getFromSession("PERF_POPUP") != null) && PERF_AVAILABLE) {
                            String tmpUrl = Tools.getURL(austinCtx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + id;
                            String btn = UtilBean.getSubmitButtonJS(austinCtx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + tmpUrl + "'); return false;\"", false, null);
                            out.println(UtilBean.showResult(austinCtx, "Profile info for " + id + " ready at " + btn));
                        }
                    } catch (Throwable t) {
                        Logger.getLogger("jsp.footer").error("Could not display popup", t);
                    }

                    austinCtx.getDBContext().commit();
                } catch (Throwable t) {
                    austinCtx.getDBContext().rollback();
                    t.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", t);
                } finally {
                    // Cleans up the database context again whether the commit succeeded or was
                    // rolled back.
                    austinCtx.getDBContext().cleanUp();
                }

                // Pairs with registerJSP in the render stage; it runs after database cleanup on
                // every path that reached that stage.
                FuzaoThread.unregisterThread();
            }
            // A forward set on the GUI context during rendering replaces the page. Its URL has
            // already been cleared, so the forward happens once.
            if (null != austinCtx && null != austinCtx.getGUIContext() && austinCtx.getGUIContext().isJSPForwardSet()) {
                StringBuffer paramBuf = new StringBuffer("");
                HashMap paramMap = austinCtx.getGUIContext().getJSPForwardParams();
                if (null != paramMap && paramMap.size() > 0) {
                    int countParams = 0;
                    // The first entry gets "?" and later entries get "&". For example, {a=1, b=2}
                    // gives "?a=1&b=2" in the map's iteration order; names and values are appended
                    // without URL encoding.
                    for (Iterator iter = paramMap.entrySet().iterator(); iter.hasNext(); countParams++) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        String name = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        if (countParams == 0) {
                            paramBuf.append("?" + name + "=" + value + "");
                        } else {
                            paramBuf.append("&" + name + "=" + value + "");
                        }
                    }
                }

                // Encodes the query as UTF-8 and rebuilds a string from those bytes read as
                // ISO8859-1, so each UTF-8 byte becomes one character. For example, one two-byte
                // character becomes two characters.
                String url = austinCtx.getGUIContext().getJSPForwardURL() + new String(paramBuf.toString().getBytes("UTF-8"), "ISO8859-1");
                austinCtx.getGUIContext().setJSPForwardURL(null);
                // Clears the buffered page output before forwarding, so only the target page's
                // content is sent.
                out.clear();
                pageContext.forward(url);
                return;
            }

            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            writeText(response, out, TEXT_1, TEXT_1_BYTES);
            //******************************** ERROR HANDLING ********************************
        } catch (Throwable t) {
            // SkipPageException ends the page quietly. Any other throwable first unwinds pushed
            // body writers back to the original writer and releases tags, then goes to the
            // container's error page handling.
            if (!(t instanceof SkipPageException)) {
                while (out != null && out != _jspx_out)
                    out = pageContext.popBody();
                releaseTags(__jsptag);

                pageContext.handlePageException(t);
            }
        }
    }
}
