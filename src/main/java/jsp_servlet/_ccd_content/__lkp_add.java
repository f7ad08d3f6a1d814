/*
 * Serves the page for creating a lookup table. It first checks the session's login and page
 * privilege. It then writes the HTML head, a session-timeout script and a breadcrumb header.
 * Select beans built on the session's lookup-table bean gather a name, a type and a spec from the
 * request, and once they report complete the table is created, or an error message is shown
 * instead. Static markup goes out through _writeText, which sends bytes pre-encoded as ISO-8859-1
 * when the response encoding still matches and otherwise prints the string. The per-session
 * AustinContext carries the security, locale, GUI, database and performance state used at every
 * step. Failures become an error-page redirect or an inline stack trace, and a forward URL left in
 * the GUI context replaces the whole response at the end.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.InputParamsDocBean;
import com.ibm.ccd.common.austinBeans.LookupTableBean;
import com.ibm.ccd.common.austinBeans.NameValuePairBean;
import com.ibm.ccd.common.austinBeans.ScriptBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.BasicTypeEnum;
import com.ibm.ccd.common.enums.gen.CatalogAttributeEnum;
import com.ibm.ccd.common.enums.gen.SpecTypeEnum;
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
import com.ibm.ccd.common.selectBeans.SelectCharset;
import com.ibm.ccd.common.selectBeans.SelectDocUpload;
import com.ibm.ccd.common.selectBeans.SelectLookupTableInputType;
import com.ibm.ccd.common.selectBeans.SelectLookupTableName;
import com.ibm.ccd.common.selectBeans.SelectLookupTableSpec;
import com.ibm.ccd.common.selectBeans.SelectLookupTableType;
import com.ibm.ccd.common.selectBeans.SelectScript;
import com.ibm.ccd.common.selectBeans.SelectScriptInputParamsValues;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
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
 * Implements StaleIndicator so the container can ask, through _isStale, whether the page or any of
 * its included resources have changed since the timestamps recorded in _staticIsStale.
 */
public final class __lkp_add extends JspBase implements StaleIndicator {

  // this variable is set to false if at least bytes conversion throws
  // an UnsupportedEncodingException
  static private boolean encodedBytesOk = true;		

  /**
   * Each TEXT_n string is a fixed piece of the page, paired with TEXT_n_BYTES, its ISO-8859-1
   * encoding made once at class load; _writeText chooses one of the two on each call. TEXT_0 is an
   * HTML comment, so it reaches the page source but nothing shows on screen.
   */
  private static final String TEXT_0  = "<!-- {COPYRIGHT-TOP} -\n" +
                                    "- Licensed Materials - Property of Examplesoft\n" +
                                    "- 5724-I68\n" +
                                    "-\n" +
                                    "- (C) Copyright Examplesoft 2000, 2006\n" +
  "-\n" +
  "- US Government Users Restricted Rights - Use, duplication, or\n" +
  "- disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n" +
  "- {COPYRIGHT-END} -->\n" +
  "\n";
  private static final byte[] TEXT_0_BYTES = getBytes( TEXT_0 );
  private static final String TEXT_1  = "\n";
  private static final byte[] TEXT_1_BYTES = getBytes( TEXT_1 );
  private static final String TEXT_2  = "\n\n";
  private static final byte[] TEXT_2_BYTES = getBytes( TEXT_2 );
  private static final String TEXT_3  = "\n\n\n";
  private static final byte[] TEXT_3_BYTES = getBytes( TEXT_3 );
  private static final String TEXT_4  = "\n<html ";
  private static final byte[] TEXT_4_BYTES = getBytes( TEXT_4 );
  /**
   * TEXT_5 adds a right-to-left direction to an html tag. It is written only when the context
   * locale is in a bidi region, and it is checked separately for each of the two html tags the
   * page emits.
   */
  private static final String TEXT_5  = " dir=\"RTL\" ";
  private static final byte[] TEXT_5_BYTES = getBytes( TEXT_5 );
  private static final String TEXT_6  = ">\n";
  private static final byte[] TEXT_6_BYTES = getBytes( TEXT_6 );
  /**
   * TEXT_7 is a second HTML comment block, visible only in the page source.
   */
  private static final String TEXT_7  = "<!-- \n" +
                                        "-- Examplesoft Confidential\n" +
                                        "-- OCO Source Materials\n" +
                                        "-- 5724-I68.\n" +
                                        "-- (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved.\n" +
                                        "-- US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "-- restricted by GSA ADP Schedule Contract with Examplesoft.\n" +
  "-->\n";
  private static final byte[] TEXT_7_BYTES = getBytes( TEXT_7 );
  private static final String TEXT_8  = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[] TEXT_8_BYTES = getBytes( TEXT_8 );
  private static final String TEXT_9  = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[] TEXT_9_BYTES = getBytes( TEXT_9 );
  /**
   * TEXT_10 and TEXT_11 enclose a single client-side function. The server prints fontStyle between
   * them, so the popup's table cell gets either the GB18030 font-family attribute or nothing at
   * all.
   */
  private static final String TEXT_10  = "\n<script language=\"JavaScript\">\n" +
                                        "var pagectx = new Object();\n" +
                                        "var oPopup = window.createPopup();\n" +
                                        "\n" +
                                        "function show(obj)\n" +
                                        "{   \n" +
                                        "    \n" +
                                        "    var display='<table><tr><td nowrap ";
  private static final byte[] TEXT_10_BYTES = getBytes( TEXT_10 );
  /**
   * The popup is first shown at zero size only to read scrollWidth, then hidden, then shown again
   * at the measured width beside the select box. The tail of this block also resets the
   * client-side initialTime.
   */
  private static final String TEXT_11  = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n" +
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
  private static final byte[] TEXT_11_BYTES = getBytes( TEXT_11 );
  private static final String TEXT_12  = "\n\n<html ";
  private static final byte[] TEXT_12_BYTES = getBytes( TEXT_12 );
  private static final String TEXT_13  = ">\n<head>\n<title>";
  private static final byte[] TEXT_13_BYTES = getBytes( TEXT_13 );
  /**
   * TEXT_14 ends inside the content attribute of the meta tag; Const.CHARSET_VALUE is printed
   * next, and TEXT_15 closes the attribute and the tag.
   */
  private static final String TEXT_14  = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[] TEXT_14_BYTES = getBytes( TEXT_14 );
  private static final String TEXT_15  = "\">\n\n";
  private static final byte[] TEXT_15_BYTES = getBytes( TEXT_15 );
  private static final String TEXT_16  = "\n<script src=\"/js/tools.js\"></script>\n\n";
  private static final byte[] TEXT_16_BYTES = getBytes( TEXT_16 );
  /**
   * Loads the menu scripts and both skin style sheets, then sets the menu show and close delays to
   * 250 ms each.
   */
  private static final String TEXT_17  = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n" +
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
  private static final byte[] TEXT_17_BYTES = getBytes( TEXT_17 );
  /**
   * TEXT_18 through TEXT_28 form one script. Its numeric gaps are filled with the warning delay in
   * milliseconds and its string gaps with the localized timeout message, so these pieces and the
   * values printed between them must stay in this order for the script to remain valid JavaScript.
   */
  private static final String TEXT_18  = "\n<script language=\"JavaScript\">\n" +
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
  private static final byte[] TEXT_18_BYTES = getBytes( TEXT_18 );
  private static final String TEXT_19  = ")\n" +
                                         "        {\n" +
                                         "            if (window.confirm(\"";
  private static final byte[] TEXT_19_BYTES = getBytes( TEXT_19 );
  private static final String TEXT_20  = "\"))\n" +
                                         "            {\n" +
                                         "                var f = document.reset_session_form;\n" +
                                         "                f.submit();\n" +
  "                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] TEXT_20_BYTES = getBytes( TEXT_20 );
  private static final String TEXT_21  = ");\n" +
                                         "            }\n" +
                                         "        }\n" +
                                         "        else\n" +
                                         "        {\n" +
  "            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] TEXT_21_BYTES = getBytes( TEXT_21 );
  private static final String TEXT_22  = "-timeSinceLastPost);\n" +
                                         "        }\n" +
                                         "    }\n" +
                                         "\n" +
                                         "    function resetTrigoSessionPopup(a) {\n" +
                                         "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n" +
  "        if (timeSinceLastPost >= ";
  private static final byte[] TEXT_22_BYTES = getBytes( TEXT_22 );
  /**
   * The confirm window is 100 by 100 pixels and centered. For example, with availHeight 800 the
   * top is (800 - 100) / 2 = 350, and when availHeight is missing it falls back to 0.
   */
  private static final String TEXT_23  = ")\n" +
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
  private static final byte[] TEXT_23_BYTES = getBytes( TEXT_23 );
  private static final String TEXT_24  = "\"))');\n" +
                                         "            reset_session_window.document.writeln('    {');\n" +
                                         "            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n" +
  "            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] TEXT_24_BYTES = getBytes( TEXT_24 );
  private static final String TEXT_25  = ");');\n" +
                                         "            reset_session_window.document.writeln('    }');\n" +
                                         "            reset_session_window.document.writeln('<\\/script>');\n" +
                                         "            reset_session_window.document.writeln('</body></html>');\n" +
                                         "            reset_session_window.close();\n" +
                                         "        }\n" +
                                         "        else\n" +
                                         "        {\n" +
  "            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] TEXT_25_BYTES = getBytes( TEXT_25 );
  /**
   * When IE4 is true, the script writes a hidden iframe plus a form aimed at it and schedules
   * resetTrigoSessionIE4. Otherwise it schedules resetTrigoSessionPopup, which asks for
   * confirmation in the small window built above.
   */
  private static final String TEXT_26  = "-timeSinceLastPost);\n" +
                                         "        }\n" +
                                         "    }\n" +
                                         "\n" +
                                         "    if (IE4)\n" +
                                         "    {\n" +
                                         "        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n" +
                                         "        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n" +
                                         "        document.writeln(\" action='/blank.jsp'></form>\");\n" +
  "        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[] TEXT_26_BYTES = getBytes( TEXT_26 );
  private static final String TEXT_27  = ");\n" +
                                         "    }\n" +
                                         "    else\n" +
                                         "    {\n" +
  "        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[] TEXT_27_BYTES = getBytes( TEXT_27 );
  private static final String TEXT_28  = ");\n" +
                                         "    }\n" +
                                         "</script>\n" +
                                         "\n" +
                                         "<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n" +
  "\n";
  private static final byte[] TEXT_28_BYTES = getBytes( TEXT_28 );
  /**
   * Closes the head and opens a body with no margins and no scrolling, running doInitialStuff on
   * load.
   */
  private static final String TEXT_29  = "\n\n" +
                                         "<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n" +
                                         "\n" +
                                         "<style type=\"text/css\">\n" +
                                         ".coolButton\t{width: 20; height: 20; margin: 1px;}\n" +
                                         "</style>\n" +
                                         "\n" +
                                         "</head>\n" +
                                         "\n" +
                                         "<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[] TEXT_29_BYTES = getBytes( TEXT_29 );
  /**
   * Declares the bookmark variables as empty strings. Only page_bookmark_mylinks_submenu_id can be
   * filled, and only when the TEXT_31 to TEXT_34 block is written.
   */
  private static final String TEXT_30  = "\n\n" +
                                         "<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n" +
                                         "\n" +
                                         "<script language='JavaScript'>\n" +
                                         "\n" +
                                         "var page_bookmark_mylinks_extra = '';\n" +
                                         "var page_bookmark_mylinks_title = '';\n" +
                                         "var page_bookmark_mylinks_submenu_id = '';\n" +
                                         "var page_bookmark_mylinks_groupid = '';\n";
  private static final byte[] TEXT_30_BYTES = getBytes( TEXT_30 );
  private static final String TEXT_31  = "\n" +
                                         "   page_bookmark_mylinks_submenu_id = '";
  private static final byte[] TEXT_31_BYTES = getBytes( TEXT_31 );
  /**
   * Calls addLink on the left frame's LastVisitedModule only when each frame level and the module
   * instance exist, passing the sub menu id and the link markup escaped for JavaScript.
   */
  private static final String TEXT_32  = "';\n" +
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
  private static final byte[] TEXT_32_BYTES = getBytes( TEXT_32 );
  private static final String TEXT_33  = "', '";
  private static final byte[] TEXT_33_BYTES = getBytes( TEXT_33 );
  private static final String TEXT_34  = "');\n" +
                                         "           }\n" +
                                         "        }\n" +
  "    }\n";
  private static final byte[] TEXT_34_BYTES = getBytes( TEXT_34 );
  /**
   * Puts the breadcrumb table into the parent document's path_of_active_page element, if the page
   * has a parent window and that element is present.
   */
  private static final String TEXT_35  = "\n" +
                                         "\n" +
                                         "if (window.parent)\n" +
                                         "{\n" +
                                         "    if (window.parent.document.getElementById(\"path_of_active_page\"))\n" +
                                         "    {\n" +
  "        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[] TEXT_35_BYTES = getBytes( TEXT_35 );
  private static final String TEXT_36  = "\";\n" +
                                         "    }\n" +
                                         "}\n" +
                                         "\n" +
  "</script>\n" +
  "\n";
  private static final byte[] TEXT_36_BYTES = getBytes( TEXT_36 );
  /**
   * TEXT_37 through TEXT_41 define SMARTRENDERER with two JavaScript-escaped messages, plus the
   * isBidiUser and ignoreLengthCheck flags printed as the literals true or false.
   */
  private static final String TEXT_37  = "\n\n<script>\n" +
                                         "function smartrenderer()\n" +
                                         "{\n" +
  "  this.SYNC_FAIL_JS = \"";
  private static final byte[] TEXT_37_BYTES = getBytes( TEXT_37 );
  private static final String TEXT_38  = "\";\n" +
                                         "  this.ITEM_MODIFIED_JS = \"";
  private static final byte[] TEXT_38_BYTES = getBytes( TEXT_38 );
  private static final String TEXT_39  = "\";\n" +
                                         "  return this;\n" +
                                         "}\n" +
                                         "\n" +
                                         "var  SMARTRENDERER = smartrenderer();\n" +
                                         "\n" +
                                         "//to indicate if current user is in bidi region. \n" +
  "var isBidiUser = ";
  private static final byte[] TEXT_39_BYTES = getBytes( TEXT_39 );
  private static final String TEXT_40  = ";\n" +
                                         "\n" +
                                         "//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n" +
                                         "//input more chars and then convert them to the final string.\n" +
  "var ignoreLengthCheck = ";
  private static final byte[] TEXT_40_BYTES = getBytes( TEXT_40 );
  private static final String TEXT_41  = ";\n" +
                                         "\n" +
  "</script>\n";
  private static final byte[] TEXT_41_BYTES = getBytes( TEXT_41 );
  /**
   * edit_spec copies the spec chosen in lookup_table_spec_sel_form into edit_spec_form. A value of
   * -1 means nothing valid was chosen; it then shows the message printed between TEXT_42 and
   * TEXT_43 and does not submit.
   */
  private static final String TEXT_42  = "\n" +
                                         "\n" +
                                         "<script language='JavaScript'>\n" +
                                         "\n" +
                                         "function edit_spec()\n" +
                                         "{\n" +
                                         "    var f = document.edit_spec_form;\n" +
                                         "    var f2 = document.lookup_table_spec_sel_form;\n" +
                                         "    f.doit.value = \"edit\";\n" +
                                         "    f.specid.value = getSelectedValue(f2.dd_sel).value;\n" +
                                         "    if (f.specid.value == -1)\n" +
                                         "    {\n" +
  "        showError(\"";
  private static final byte[] TEXT_42_BYTES = getBytes( TEXT_42 );
  private static final String TEXT_43  = "\");\n" +
                                         "        return;\n" +
                                         "    }\n" +
                                         "\n" +
                                         "    f.submit();\n" +
                                         "}\n" +
                                         "\n" +
                                         "function new_spec()\n" +
                                         "{\n" +
                                         "    var f = document.new_spec_form;\n" +
                                         "    f.doit.value = \"new_with_type\";\n" +
                                         "    f.submit();\n" +
                                         "}\n" +
                                         "\n" +
                                         "</script>\n" +
  "\n" +
  "\n" +
  "\n";
  private static final byte[] TEXT_43_BYTES = getBytes( TEXT_43 );
  /**
   * TEXT_44 through TEXT_49 build two hidden forms, new_spec_form and edit_spec_form. Both post to
   * the spec tree page URL printed into their action attributes.
   */
  private static final String TEXT_44  = "\n\n<form method='post' name='new_spec_form' action='";
  private static final byte[] TEXT_44_BYTES = getBytes( TEXT_44 );
  private static final String TEXT_45  = "' onsubmit='return true'>\n" +
                                         "<input type=hidden name=doit value='new_with_type'>\n" +
  "<input type=hidden name=spec_type value='";
  private static final byte[] TEXT_45_BYTES = getBytes( TEXT_45 );
  private static final String TEXT_46  = "'>\n";
  private static final byte[] TEXT_46_BYTES = getBytes( TEXT_46 );
  private static final String TEXT_47  = "\n</form>\n\n<form method='post' name='edit_spec_form' action='";
  private static final byte[] TEXT_47_BYTES = getBytes( TEXT_47 );
  private static final String TEXT_48  = "' onsubmit='return true'>\n" +
                                         "<input type=hidden name=doit value='edit'>\n" +
  "<input type=hidden name=specid value=-1>\n";
  private static final byte[] TEXT_48_BYTES = getBytes( TEXT_48 );
  private static final String TEXT_49  = "\n</form>\n\n\n";
  private static final byte[] TEXT_49_BYTES = getBytes( TEXT_49 );
  private static final String TEXT_50  = "\n\n\n<!-- start footer -->\n\n";
  private static final byte[] TEXT_50_BYTES = getBytes( TEXT_50 );
  /**
   * TEXT_51 and TEXT_52 wrap the client timing script. The server prints a line between them that
   * appends the server time to sPerformance.
   */
  private static final String TEXT_51  = "\n\n" +
                                         "<script>\n" +
                                         "if (null != initialTime)\n" +
                                         "{\n" +
                                         "  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n" +
  "}\n";
  private static final byte[] TEXT_51_BYTES = getBytes( TEXT_51 );
  private static final String TEXT_52  = "\n" +
                                         "// alert(sPerformance);\n" +
  "</script>\n\n";
  private static final byte[] TEXT_52_BYTES = getBytes( TEXT_52 );
  private static final String TEXT_53  = "\n" +
                                         "\n" +
                                         "</body>\n" +
  "</html>\n";
  private static final byte[] TEXT_53_BYTES = getBytes( TEXT_53 );

  /**
   * This page's sub menu id. It is the key for every URL, title, page id, access and flag lookup
   * in _jspService.
   */
  static int subMenu = ResourceList.PAGE_OBJ_LKP_ADD;

  static final String CVS_HEADER = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/lkp_add.jsp#1 $";
  static final String CVS_TAG_NAME = "$Name:  $";

    /**
     * Walks outward from the innermost tag through getParent. It calls release on each classic
     * Tag, ignoring any exception that release throws, and only steps over SimpleTags.
     */
    private static void releaseTags( javax.servlet.jsp.tagext.JspTag tag ) {
	    while ( tag != null ) {
	        if ( tag instanceof javax.servlet.jsp.tagext.Tag ){
		        Tag t = ( javax.servlet.jsp.tagext.Tag ) tag;
		        tag = t.getParent();

		        try {                  
                    t.release();
		        }
		        catch ( Exception e ) {
                    //ignore exceptions
		        }

	        }
	        else {
		        SimpleTag st = ( SimpleTag ) tag;
		        tag = st.getParent();
	        }
	    }

    }


  /**
   * The container's servlet context is passed in as the StaleChecker.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Reports stale as soon as the page or any of its five included resources is stale, checking
   * them in the listed order. It returns false only when none of them is stale.
   */
  public static boolean _staticIsStale(StaleChecker stalechecker) {
    if ( stalechecker.isResourceStale( "/ccd_content/lkp_add.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles" ) )
      return true;
    if ( stalechecker.isResourceStale( "//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ) )
      return true;
    if ( stalechecker.isResourceStale( "//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ) )
      return true;
    if ( stalechecker.isResourceStale( "//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ) )
      return true;
    if ( stalechecker.isResourceStale( "//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ) )
      return true;
    if ( stalechecker.isResourceStale( "//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ) )
      return true;

    return false;
  }

  /**
   * Sending the cached bytes avoids encoding the same text again on every request. The choice is
   * made per call, so one response can mix both paths when its encoding differs.
   */
  private static void _writeText(ServletResponse servletresponse, JspWriter out, String text, byte[] byteArray) throws IOException {
    // the pre-encoded bytes are only valid for the original encoding;
    // if the encoding has changed, the text is printed instead
    if (!encodedBytesOk || hasEncodingChanged(servletresponse)) { 
      out.print(text);
    } 
    else {
      ((ByteWriter)out).write(byteArray, text);
    }	
  }

  /**
   * The charset that every TEXT_n_BYTES array was encoded with.
   */
  private static final String originalEncoding = "ISO-8859-1";

  /**
   * Treats ISO-8859-1, Cp1252, ISO8859_1 and ASCII as matching and every other value, null
   * included, as changed. For example, UTF-8 returns true, so every static block is printed as a
   * string and encoded by the writer.
   */
  private static boolean hasEncodingChanged(ServletResponse servletresponse) {
    String currentEncoding = servletresponse.getCharacterEncoding();

    if ("ISO-8859-1".equals(currentEncoding) || "Cp1252".equals(currentEncoding) 
      || "ISO8859_1".equals(currentEncoding) || "ASCII".equals(currentEncoding)) {
      return false;
    }
    else if (null != originalEncoding && "ISO-8859-1".equals(currentEncoding)) {
      return false;
    }

    // else the encoding has changed
    return true;
  }

  /**
   * Escapes the five HTML-special characters so a user-supplied name can be placed in markup. For
   * example, a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;. Null input returns null.
   */
  private static String escapeHtml(String text) {
    if (text == null) {
      return null;
    }
    // The buffer starts at the input length and grows as entities expand it; a single '&', for
    // instance, becomes five characters.
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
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
   * Encodes text as ISO-8859-1. It runs during class initialization, once for each TEXT_n field.
   */
  private static byte[] getBytes(String text) {
    byte[] bytes = null;
    try{
      bytes = text.getBytes("ISO-8859-1");
    }
    catch(UnsupportedEncodingException uee) {
      // On failure the array is left null and the shared flag turns false, so _writeText prints
      // the string from then on and never writes a null array.
      bytes = null;
      encodedBytesOk = false;		
    }
    return bytes;
  }

  /**
   * Handles each request for the page, in three nested layers. The outer try hands unexpected
   * throwables to the page context's exception handling. Inside it, after the login check, a
   * second try renders the page and turns failures into an error redirect. That inner block's
   * finally stores performance data and releases the database context before any pending forward
   * runs.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {

    ServletConfig config = getServletConfig();
    ServletContext application = config.getServletContext();
    Object page = this;
    JspTag __jsp_current_tag_stack_top = null;
    JspWriter out = null;
    // Requests a session with an 8192-character buffer and auto flush. The buffer is what lets the
    // later out.clear calls discard earlier output before a forward.
    javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true,8192, true);

    // Declares ISO-8859-1, the same charset the cached TEXT_n_BYTES were encoded with.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");


    JspWriter _jspx_out;

    // __out keeps the base writer, so the outer catch can pop any nested body writers back down to
    // it.
    JspWriter __out = out = _jspx_out = pageContext.getOut();
    // Creates a session when none exists, so the session-scoped ctx lookup below always has a
    // session.
    HttpSession session = request.getSession(true);

    try {

      _writeText(response, out, TEXT_0, TEXT_0_BYTES);



      // These writes produce only blank lines. They come before the login check, whose out.clear
      // discards them again when the user is sent to log in.
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_2, TEXT_2_BYTES); 
      _writeText(response, out, TEXT_2, TEXT_2_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_3, TEXT_3_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_2, TEXT_2_BYTES); 
      // Sets the HTML response headers through HTTPUtils before any markup beyond whitespace is
      // written.
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      _writeText(response, out, TEXT_2, TEXT_2_BYTES); 
      _writeText(response, out, TEXT_3, TEXT_3_BYTES); 


      // Local copy of the page id, used by every later lookup.
      int subMenuId = subMenu; 

      String fontStyle;
      String parameter;
      String temp;

      // Stays null until the page body starts timing; the footer stops it and reports the
      // difference.
      AustinTimer perf = null;		

      int logFlag = 0;


      Object unusedObject = null;

      AustinContext austinCtx;
      // Locking on the session makes concurrent requests from one session share a single
      // AustinContext instead of each storing its own.
      synchronized (session) {
        austinCtx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
        if (austinCtx == null) {
          austinCtx = new AustinContext();
          pageContext.setAttribute("ctx", austinCtx, PageContext.SESSION_SCOPE);
        }
      } 

      _writeText(response, out, TEXT_4, TEXT_4_BYTES);
      // The first html tag gets the right-to-left attribute only for bidi locales.
      if (LocaleUtils.isBidiRegion(austinCtx.getLocaleContext().getLocale())) { 
        _writeText(response, out, TEXT_5, TEXT_5_BYTES); 
      } 
      _writeText(response, out, TEXT_6, TEXT_6_BYTES);
      // Every later parameter read goes through this wrapper instead of the raw request.
      HttpServletRequest newrequest = new FuzaoRequest( request );

      int trigoLogin=1;

      // When the trigo_login check yields a non-null value, the context is initialized from the
      // request. The same value later decides whether a login redirect keeps a forward URL.
      temp = StringUtils.checkString(newrequest.getParameter("trigo_login"), null);

      if ( null != temp )
      {
        austinCtx.initializeContextFromRequest( newrequest ); 
      }

      // A session without valid security is sent to the login page before anything else is
      // rendered.
      if (!austinCtx.getSecurityContext().isValid()) 
      { 
        // The forward URL is only kept for the secure invoker page or a login request
        String jspForwardURL = null;

        // Only the secure invoker page or a request carrying trigo_login keeps its own URL and
        // query string, so it can be revisited after login; otherwise the forward URL is set to
        // null.
        if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != temp))
        {
          // append query string to fwd URL
          jspForwardURL = newrequest.getRequestURI() + "?" + newrequest.getQueryString();
        }

        austinCtx.getGUIContext().setJSPForwardURL( jspForwardURL );

        _writeText(response, out, TEXT_1, TEXT_1_BYTES); 

        // Throws away the buffered output so the forwarded login page starts with an empty
        // response.
        out.clear(); 

        String sURL = Tools.getURL( austinCtx, ResourceList.PAGE_OBJ_ENTER_LOGIN );
        // sVect is empty, so the first branch below runs and the login page receives no extra
        // parameters.
        String[][] sVect = {  };
        String sEnc = newrequest.getCharacterEncoding();
        if (sEnc == null) {
          // Falls back to ISO-8859-1 when the request names no encoding.
          sEnc = "ISO-8859-1";
        }
        if (sVect.length == 0) {
          pageContext.forward(sURL);
      } else {
          pageContext.forward(HttpParsing.makeURI(sURL, sVect, sEnc));
        }

        // Returning here skips the rendering block, its finally cleanup and the pending-forward
        // check further down.
        return;
      }



      perf = null; 

      try 
      { 
        // Opens the whole-page performance section. The finally block ends it under the same
        // "Page::" name, so both names must match.
        FuzaoThread.registerJSP(austinCtx.getPageURL(subMenuId)); 
        austinCtx.getPerfLog().reset(); 
        austinCtx.getPerfLog().begin("Page::" + austinCtx.getPageURL(subMenuId)); 



        // Check if this user has access to this page 
        int pageObjId = 0; 
        // The view permission is looked up by the page id plus "__view"; a page id X, for example,
        // becomes the action name X__view.
        pageObjId = ObjectActionInfo.getObjectActionId(austinCtx.getPageId(subMenuId) + "__view"); 
        boolean hasAccess = austinCtx.getSecurityContext().hasAccess(pageObjId);

        String objActionName =   ObjectActionInfo.getObjectActionName( pageObjId );
        // The enterprise view action and any action ending in PANE__view or SERVER__view are
        // granted whatever the security context says.
        if ( objActionName.equals( "PAGE_OBJ_TRIGO_ENTERPRISE__view" )  ||
                    objActionName.endsWith( "PANE__view" ) ||
                    objActionName.endsWith("SERVER__view") )
        {
          hasAccess = true;
        }

        // True only when the user lacks access and the page is not one of the exempt ids listed
        // here, such as no-privilege, sign-out, renderer and workflow step.
        boolean privilegeReq = (subMenuId != ResourceList.PAGE_OBJ_NO_PRIVILEGE 
  	    			&& subMenuId != ResourceList.PAGE_OBJ_SIGN_OUT 
  			    	&& !hasAccess 
  			    	&& subMenuId != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY 
  			    	&& subMenuId != ResourceList.PAGE_OBJ_RENDERER 
  			    	&& subMenuId != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP 
  			    	&& subMenuId != ResourceList.PAGE_OBJ_SIGN_OUT);
        // Pages flagged for Austin users only also fail validation when the context is not an
        // Austin context.
        boolean additionalPriv = austinCtx.getPageAustinOnlyFlag(subMenuId) && !austinCtx.isAustin();

        // Pages whose id starts with "HELP_" stay valid
        if ((privilegeReq || additionalPriv) && (austinCtx.getPageId(subMenuId).indexOf("HELP_") != 0)) 
        { 
          // The flag set here is read in the body section further down, which shows the privilege
          // warning instead of the form and then sets the flag back to true.
          austinCtx.setValid(false); 
        } 

        austinCtx.getGUIContext().setCurrentSubMenu(subMenuId); 
        // The context's company id, read before the body. The activity log uses it for Austin
        // users instead of the security context's company.
        int igCompany = austinCtx.getCompanyId();


        _writeText(response, out, TEXT_2, TEXT_2_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_7, TEXT_7_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_8, TEXT_8_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);

        
        // GB18030 font for the popup when enabled
        fontStyle = ""; 
        // With GB18030_enabled set to on, the popup's table cell gets a font-family style;
        // otherwise fontStyle stays empty and nothing is printed.
        if(Configuration.getValue("GB18030_enabled","off").equals("on")){
          fontStyle = "style=\"font-family:"+"\u5B8B\u4F53-18030\"";
        }

        
          _writeText(response, out, TEXT_9, TEXT_9_BYTES);
          _writeText(response, out, TEXT_10, TEXT_10_BYTES);
          out.print( String.valueOf(fontStyle));
        _writeText(response, out, TEXT_11, TEXT_11_BYTES);


  

        // Server timing starts here; the header work done above is not counted in the reported
        // time.
        perf = new AustinTimer(); 

        // A locale parameter other than null, empty or the text null replaces the context locale.
        parameter = newrequest.getParameter("locale"); 
        // use the locale given in the request, if any 
        if ((null != parameter) && !parameter.equals("") && !parameter.equals("null")) 
        { 
          String language = ""; 
          String country = ""; 
          String variant = ""; 

          // Splits on underscores. StringTokenizer skips empty tokens, so fr_CA gives language fr
          // and country CA, while de__POSIX gives language de and country POSIX with an empty
          // variant.
          StringTokenizer st = new StringTokenizer(parameter, "_"); 
          if (true == st.hasMoreTokens()) 
          { 
            language = st.nextToken(); 
            if (true == st.hasMoreTokens()) 
            { 
              country = st.nextToken(); 
              if (true == st.hasMoreTokens()) 
              { 
                variant = st.nextToken(); 
              } 
            } 
          } 

          austinCtx.getLocaleContext().setLocale(new Locale(language, country, variant)); 
        } 


        logFlag = austinCtx.getSecurityContext().getLogFlag();
        // Only the lowest bit of the log flag turns on activity logging. For example, 3 logs,
        // since 3 & 1 is 1, while 2 does not.
        if ((logFlag & 1) == 1)
        {
          int userId = austinCtx.getSecurityContext().getUserId();
          int companyId;

          // For an Austin context the company id read earlier from the context is logged;
          // otherwise the security context's company is logged.
          if (austinCtx.isAustin())
          {
            companyId = igCompany;
          }
          else
          {
            companyId = austinCtx.getSecurityContext().getCompanyId();
          }

          GenSecLogUseractivity log = new GenSecLogUseractivity( userId, companyId, subMenuId, new Date() );
          GenSecLogUseractivityTable.insert( austinCtx, log );
        }

        // Records this page in the local context and starts the header timing section, which is
        // ended just before the body starts.
        austinCtx.getLocalContext().setPage(subMenuId); 
        austinCtx.getPerfLog().begin("Page::Header::" + austinCtx.getPageURL(subMenuId)); 

        // A display_look parameter rebuilds the GUI look before the style sheet, fonts and bottom
        // row are taken from it.
        String display_look = newrequest.getParameter("display_look");
        if ( null != display_look )
        {
          austinCtx.getGUIContext().buildLook( display_look );  
        }

        _writeText(response, out, TEXT_12, TEXT_12_BYTES);
        if (LocaleUtils.isBidiRegion(austinCtx.getLocaleContext().getLocale())) { 
          _writeText(response, out, TEXT_5, TEXT_5_BYTES); 
        } 
        _writeText(response, out, TEXT_13, TEXT_13_BYTES);
        out.print( String.valueOf( Tools.displayTitle( austinCtx, subMenuId )));
        _writeText(response, out, TEXT_14, TEXT_14_BYTES);
        out.print( String.valueOf( Const.CHARSET_VALUE ));
        _writeText(response, out, TEXT_15, TEXT_15_BYTES);
        out.print( String.valueOf( UtilBean.getHeadFont() ));
        _writeText(response, out, TEXT_16, TEXT_16_BYTES);


        
        
        
        // Menu 4 
        _writeText(response, out, TEXT_17, TEXT_17_BYTES);
        _writeText(response, out, TEXT_2, TEXT_2_BYTES);
        out.print( String.valueOf( austinCtx.getGUIContext().getLook().getStyleSheet() ));
        _writeText(response, out, TEXT_2, TEXT_2_BYTES);
        out.print( String.valueOf( UtilBean.getAppFont( austinCtx ) ));
        _writeText(response, out, TEXT_2, TEXT_2_BYTES);


        // session timeout in seconds, from the configuration
        int sessionTime = 1800;	
        // The session timeout is read from max_inactive_interval in seconds, with 1800 passed as
        // the fallback.
        int sessionTimeout = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), sessionTime);
        // The warning comes one sixth of the timeout before the end. With 1800 seconds,
        // timeToRecover is 300, every delay printed below is (1800 - 300) * 1000 = 1500000 ms, and
        // the message says 300 / 60 = 5 minutes.
        int timeToRecover = sessionTimeout / 6;

        _writeText(response, out, TEXT_18, TEXT_18_BYTES);
        // The same delay value fills every numeric gap of the timeout script, in the order the
        // TEXT pieces expect it.
        out.print( String.valueOf( (sessionTimeout - timeToRecover) * 1000 ));
        _writeText(response, out, TEXT_19, TEXT_19_BYTES);
        // The message argument is the warning lead time in whole minutes, as a string.
        out.print( String.valueOf( austinCtx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object [] { (timeToRecover / 60) + ""})));
        _writeText(response, out, TEXT_20, TEXT_20_BYTES);
        out.print( String.valueOf( (sessionTimeout - timeToRecover) * 1000 ));
        _writeText(response, out, TEXT_21, TEXT_21_BYTES);
        out.print( String.valueOf( (sessionTimeout - timeToRecover) * 1000 ));
        _writeText(response, out, TEXT_22, TEXT_22_BYTES);
        out.print( String.valueOf( (sessionTimeout - timeToRecover) * 1000 ));
        _writeText(response, out, TEXT_23, TEXT_23_BYTES);
        out.print( String.valueOf( austinCtx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object [] { (timeToRecover / 60) + ""})));
        _writeText(response, out, TEXT_24, TEXT_24_BYTES);
        out.print( String.valueOf( (sessionTimeout - timeToRecover) * 1000 ));
        _writeText(response, out, TEXT_25, TEXT_25_BYTES);
        out.print( String.valueOf( (sessionTimeout - timeToRecover) * 1000 ));
        _writeText(response, out, TEXT_26, TEXT_26_BYTES);
        out.print( String.valueOf( (sessionTimeout - timeToRecover) * 1000 ));
        _writeText(response, out, TEXT_27, TEXT_27_BYTES);
        out.print( String.valueOf( (sessionTimeout - timeToRecover) * 1000 ));
        _writeText(response, out, TEXT_28, TEXT_28_BYTES);
        out.print( String.valueOf( UtilBean.getToolbarPos( austinCtx ) ));
        _writeText(response, out, TEXT_29, TEXT_29_BYTES);

        // align holds the outer table, and cMenu holds the breadcrumb cells built from the current
        // menu up to its root.
        StringBuffer align = new StringBuffer();
        StringBuffer cMenu = new StringBuffer();

        TopMenu2 Menu2 = austinCtx.getMenu(subMenuId);
        // The color scheme named by the current menu supplies the separator image placed between
        // breadcrumb cells.
        IColorScheme cScheme = austinCtx.getGUIContext().getColorScheme(Menu2.getColorSchemeName());


        align.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

        // The current page's cell comes last, takes the remaining width, and is bold but not a
        // link.
        cMenu.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");

        cMenu.append("<b><font color='#111111'>");
        cMenu.append(Menu2.getMainPageName(austinCtx));
        cMenu.append("</font></b></td>");

        // prepend one linked cell per parent menu
        while (Menu2.getParentMenu() != null)
        {
          Menu2 = Menu2.getParentMenu();
          String name;

          if (Menu2.getParentMenu() == null)
          {
            name = Menu2.getName();
          }
          else
          {
            name = Menu2.getMainPageName(austinCtx);
          }

          // Prepending works by starting a new buffer, adding the new cells, and then appending
          // the old buffer to it.
          StringBuffer oldCMenu = cMenu;
          cMenu = new StringBuffer();
          cMenu.append("<td valign='middle' nowrap style='font-size:7pt'>");

          cMenu.append("<a target=rightframe href='")
            .append(austinCtx.getPageURL(Menu2.getMainPageId()))
            .append("'><b><font color='#111111'>")
            .append(name)
            .append("</font></b></a></td>");

          cMenu.append("<td valign='middle'>" + cScheme.getSeparatorImgTag(austinCtx) + "</td>");
          cMenu.append(oldCMenu);
        }

        align.append(cMenu);

        

        align.append("</tr></table>");
        String menuTable = align.toString();

        _writeText(response, out, TEXT_30, TEXT_30_BYTES);
        // The bookmark script is written only when the page has its add flag or its bookmarkable
        // flag set.
        if (austinCtx.getPageAddFlag(subMenuId) || austinCtx.getPageBookmarkableFlag(subMenuId))
        {
          // temp is reused to hold the link markup. It is escaped for JavaScript before it is
          // printed inside the quoted addLink argument.
          temp = "<a class=popupMenu target=rightframe href=\"" + austinCtx.getPageURL(subMenuId) + "\">";

          temp += "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
                  austinCtx.getPageTitle(subMenuId) +
                  "</td></a>";
          _writeText(response, out, TEXT_31, TEXT_31_BYTES);
          out.print( String.valueOf( austinCtx.getPageId(subMenuId)));
          _writeText(response, out, TEXT_32, TEXT_32_BYTES);
          out.print( String.valueOf( subMenuId));
          _writeText(response, out, TEXT_33, TEXT_33_BYTES);
          out.print( String.valueOf( StringUtils.escapeForJS(temp)));
          _writeText(response, out, TEXT_34, TEXT_34_BYTES);
        }

        
        _writeText(response, out, TEXT_35, TEXT_35_BYTES);
        out.print( String.valueOf( menuTable ));
        _writeText(response, out, TEXT_36, TEXT_36_BYTES);
        // Writes the numeric page id and the page id string as hidden inputs.
        out.println("<input type=hidden name=pageId value='" + subMenuId + "'>");
        out.println("<input type=hidden name=pageStr value='" + austinCtx.getPageId(subMenuId) + "'>");
        // The header timing section ends here and the body section starts, ending after the body
        // is rendered.
        austinCtx.getPerfLog().end("Page::Header::" + austinCtx.getPageURL(subMenuId));
        austinCtx.getPerfLog().begin("Page::Body::" + austinCtx.getPageURL(subMenuId));

        // Check for user privileges 
        if (!austinCtx.isValid()) 
        { 
          out.println(austinCtx.getGUIContext().getLook().startParagraph(subMenuId, austinCtx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1)); 
          out.println(austinCtx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>"); 
          out.println(austinCtx.getGUIContext().getLook().endParagraph()); 
          // Resets the flag so the context starts the next page as valid.
          austinCtx.setValid(true); 
        } 
        else 
        { 
        
          
          _writeText(response, out, TEXT_37, TEXT_37_BYTES);
          out.print( String.valueOf( StringUtils.escapeForJS(austinCtx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
          _writeText(response, out, TEXT_38, TEXT_38_BYTES);
          out.print( String.valueOf( StringUtils.escapeForJS(austinCtx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
          _writeText(response, out, TEXT_39, TEXT_39_BYTES);
          out.print( String.valueOf( LocaleUtils.isBidiRegion(austinCtx.getLocaleContext().getLocale())?"true":"false"));
          _writeText(response, out, TEXT_40, TEXT_40_BYTES);
          out.print( String.valueOf( Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false"));
          _writeText(response, out, TEXT_41, TEXT_41_BYTES);
          _writeText(response, out, TEXT_42, TEXT_42_BYTES);
          out.print( String.valueOf( austinCtx.getMessage(ResourceList.LOOKUP_INFO_SELECT_VALID_SPECIFICATION).toString()));
          _writeText(response, out, TEXT_43, TEXT_43_BYTES);

          BackLink backLnk;


          String doit;

          // Database work for the form, including the commit after a table is created, runs in the
          // transaction started here.
          austinCtx.getDBContext().useTransaction(); 

          // BackLink is built from the request; it later renders the back table and the link
          // markup placed inside both hidden spec forms.
          backLnk = new BackLink(newrequest); 

          doit = StringUtils.checkString(newrequest.getParameter("doit"), "-1");

          int pid = 0;

          // Beans come from the session basket, so what the user enters carries over across posts
          // of this page.
          ScriptBean scriptBean = SessionBeanBasket.getScriptBean(austinCtx, 15);
          LookupTableBean lookupTableBean = SessionBeanBasket.getLookupTableBean(austinCtx);
          NameValuePairBean feedCharsetBean = SessionBeanBasket.getFeedCharset(austinCtx);
          InputParamsDocBean inputParamsDocBean = SessionBeanBasket.getInputParamsDocBean(austinCtx);

          // All of the lookup-table select beans share lookupTableBean, so the name, type, spec
          // and input type chosen all end up on that one bean.
          SelectLookupTableName selectOne = 
            new SelectLookupTableName( austinCtx, lookupTableBean, AvailableBeanTypes.TYPE_LOOKUP_TABLE ); 

          SelectLookupTableType selectTwo = 
            new SelectLookupTableType( austinCtx, lookupTableBean ); 

          SelectLookupTableSpec selectThree = 
            new SelectLookupTableSpec( austinCtx, lookupTableBean, AvailableBeanTypes.TYPE_SPEC ); 

          SelectLookupTableInputType selectFour = 
            new SelectLookupTableInputType(austinCtx, lookupTableBean); 

          SelectScript selectFive = new SelectScript(austinCtx, scriptBean, 1);

          SelectScriptInputParamsValues selectSix = new SelectScriptInputParamsValues(austinCtx, inputParamsDocBean);
          SelectCharset selectSeven = new SelectCharset(austinCtx, feedCharsetBean);
          SelectDocUpload selectEight = 
            new SelectDocUpload(austinCtx, 
                                lookupTableBean, 
                                Tools.getURL( austinCtx, ResourceList.PAGE_OBJ_LKP_IMPORT_RES)); 
          // Marks the upload bean as used by this page.
          selectEight.lkp_add = true; 

          String lookupTableName = newrequest.getParameter("sel_lookup_table_name"); 
          String lookupTableInputType = newrequest.getParameter("sel_lookup_table_input_type_value"); 

          // A name parameter overwrites the bean's stored name; when the parameter is absent, the
          // name kept in the session is left as it is.
          if(lookupTableName!=null){
            lookupTableBean.setName(lookupTableName); 
  
          } 
          // The input type bean reads its choice from the request only when its parameter is
          // present.
          if(lookupTableInputType!=null) 
          { 
            selectFour.doSelect(newrequest); 
          } 

          // Only the type, spec and name beans are given to the manager, in that order; the
          // remaining select beans built above are not in this array.
          ISelectBean beans[] = new ISelectBean[3]; 
          beans[0] = selectTwo; 
          beans[1]=selectThree; 
          beans[2]=selectOne; 

          SelectBeanManager selectBeans = new SelectBeanManager(austinCtx, 
                                                                newrequest, 
                                                                subMenuId, 
                                                                austinCtx.getMessage(ResourceList.LOOKUP_INFO_LOOKUP_TABLE_CREATE).toString(), 
                                                                "", 
                                                                false, 
                                                                beans);
          String errorMsg = "";

          
          
          
          // Table creation is attempted only once the manager reports that its beans are complete.
          if (selectBeans.isComplete())
          {
            // The spec id comes from the bean as text. A non-numeric value makes parseInt throw,
            // which the catch below turns into the error redirect.
            pid =  (Integer.parseInt(lookupTableBean.getLkpSpec())); 
            ISpec spec = austinCtx.getCatalogMgr().getSpecById(pid);
            String type = lookupTableBean.getLkpType();
            INode node = null;

            // The decision below depends on the basic type of the spec's primary key node.
            node = spec.getINode( spec.getPrimaryKeyNodeId() );

            // Any type other than the two range types is created at once. The range types are
            // created the same way when the primary key is a string node, else refused below.
            if ((!lookupTableBean.getLkpType().equals(CatalogAttributeEnum.LOOKUP_STRING_RANGE_ENUM.db) &&
                !lookupTableBean.getLkpType().equals(CatalogAttributeEnum.LOOKUP_NUMBER_RANGE_ENUM.db))
                || node.getBasicType() == BasicTypeEnum.STRING_ENUM)
            { //non-range type or string key: create the table unless the name is already taken
              // A name that already exists gets an error message containing the HTML-escaped name,
              // and no table is created.
              if (austinCtx.getLkpMgr().exists(lookupTableBean.getName()) == true)
              {
                errorMsg = austinCtx.getMessage(ResourceList.LOOKUP_INFO_LOOKUP_TABLE_NAME_EXISTS, new Object[]{escapeHtml(lookupTableBean.getName())}).toString();
                out.println(UtilBean.showError(austinCtx, errorMsg));
              }
              else
              {
                // Creates the table and commits at once, so it stays in place even if rendering
                // fails later; the success message uses the escaped name.
                austinCtx.getLkpMgr().newLookupTable(lookupTableBean.getName(), spec, type);
                austinCtx.getDBContext().commit();
                errorMsg = austinCtx.getMessage(ResourceList.LOOKUP_INFO_LOOKUP_TABLE_CREATED_SUCCESSFULLY, new Object[]{escapeHtml(lookupTableBean.getName())}).toString();
                out.println(UtilBean.showResult(austinCtx, errorMsg));
              }
            }
            else
            {
              //range lkp type can only use string node for the primary key
              if (node.getBasicType() != BasicTypeEnum.STRING_ENUM)
              {
                // Reached for a range type whose key node is not a string; no table is created and
                // only the message is shown.
                errorMsg = austinCtx.getMessage(ResourceList.LOOKUP_INFO_PRIMARY_KEY_FOR_LOOKUP_TABLE).toString();
                out.println(UtilBean.showError(austinCtx, errorMsg));
              }
            }
          }
          
          
          // The form is rendered after any result or error message, so that message appears above
          // it.
          out.write(selectBeans.render( subMenuId, austinCtx.getMessage(ResourceList.LOOKUP_INFO_CREATE_LOOKUP_TABLE).toString(), "")); 
          out.write(backLnk.displayBackTable(austinCtx));

          // new_spec_form posts to the spec tree page with the lookup spec type as a hidden field.
          _writeText(response, out, TEXT_44, TEXT_44_BYTES);
          out.print( String.valueOf( Tools.getURL( austinCtx, ResourceList.PAGE_OBJ_SPEC_TREE )));
          _writeText(response, out, TEXT_45, TEXT_45_BYTES);
          out.print( String.valueOf( SpecTypeEnum.LKP_SPEC_ENUM.db));
          _writeText(response, out, TEXT_46, TEXT_46_BYTES);


          // This page's own URL, and the import label, are passed to both addNewLink calls below.
          String rPage = Tools.getURL( austinCtx, subMenuId );
          String temp_import = austinCtx.getMessage(ResourceList.LOOKUP_INFO_IMPORT_LOOKUP_TABLE).toString();
          // Each addNewLink call gets this page's URL, the import label and hidden fields built
          // from the current request parameters; getIntoForm turns the result into markup inside
          // the form.
          out.print( String.valueOf( backLnk.addNewLink( rPage, temp_import, BackLink.makeHiddenOutOfRequestParameters( newrequest )).getIntoForm()));
          _writeText(response, out, TEXT_47, TEXT_47_BYTES);
          out.print( String.valueOf( Tools.getURL( austinCtx, ResourceList.PAGE_OBJ_SPEC_TREE )));
          _writeText(response, out, TEXT_48, TEXT_48_BYTES);
          out.print( String.valueOf(  backLnk.addNewLink( rPage, temp_import, BackLink.makeHiddenOutOfRequestParameters( newrequest )).getIntoForm()));
          _writeText(response, out, TEXT_49, TEXT_49_BYTES);
          _writeText(response, out, TEXT_1, TEXT_1_BYTES);
          _writeText(response, out, TEXT_1, TEXT_1_BYTES);
          _writeText(response, out, TEXT_1, TEXT_1_BYTES);
          _writeText(response, out, TEXT_50, TEXT_50_BYTES);

        
        } 

        // Ends the body timing section for both outcomes, the privilege warning and the form.
        austinCtx.getPerfLog().end("Page::Body::" + austinCtx.getPageURL(subMenuId)); 

        
        
         
        _writeText(response, out, TEXT_51, TEXT_51_BYTES);
        try 
        { 
          // Wrapped in its own catch so that a timing failure only prints a stack trace and does
          // not send the page to the error redirect.
          perf.stop();
          // Appends the server time to the client script variable; for example, a difference of 42
          // writes sPerformance += "[Server (ms): 42]";.
          out.println("sPerformance += \"[Server (ms): " + perf.getDiff() + "]\";"); 
          AustinPerformance.update(subMenuId, perf.getDiff());
        } 
        catch (Throwable e) 
        { 
          e.printStackTrace(); 
        }

         

        _writeText(response, out, TEXT_52, TEXT_52_BYTES);
        // The look's bottom row for this page is written just before the closing body and html
        // tags.
        out.println(austinCtx.getGUIContext().getLook().displayBottomRow(subMenuId));


        

        _writeText(response, out, TEXT_53, TEXT_53_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
        _writeText(response, out, TEXT_2, TEXT_2_BYTES);
        _writeText(response, out, TEXT_1, TEXT_1_BYTES);
      } 
      catch (Throwable e) 
      { 
        // Any throwable from the rendering block lands here. By default it becomes a script that
        // sends the top frame to the static error page.
        String errorText = ""; 
        
        String errorURL = Tools.getURL( austinCtx, ResourceList.PAGE_OBJ_STATIC_ERROR ); 
        // The user's locale setting, or an empty string, is passed on to the error page.
        String user_locale = StringUtils.checkString(austinCtx.getSecurityContext().getUserSettingValue( UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE" ), "");
        
    

        // The locale is URL-encoded as UTF-8. For example, fr_FR gives ?locale=fr_FR, and an empty
        // setting gives ?locale=.
        String redirectTop = "<script language=\"JavaScript\">\n" +
                             "top.document.location.href = \"" + errorURL+"?locale="+URLEncoder.encode(user_locale, "UTF-8") +"\"\n" + "</script>\n";

        try 
        { 
          // AustinException instances are not logged here; every other throwable is logged with
          // its stack trace.
          if (!(e instanceof AustinException)){
            Logger.getLogger("jsp.footer").error("Not an AustinException", e);
          }

          // With exception_visible set to true and an Austin context, the stack trace is shown in
          // the page instead of the redirect.
          if ("true".equals(Configuration.getValue("exception_visible", "")) && austinCtx.isAustin())
          {
            // show the stack trace instead of redirecting to the error page
            CharArrayWriter newWriter = new CharArrayWriter(1000);
            PrintWriter    pw = new PrintWriter(newWriter);
            
            e.printStackTrace(pw);
            errorText = newWriter.toString(); 
            redirectTop = UtilBean.showError(austinCtx, errorText); 
            pw.close(); 
            } 
          } 
        catch(Throwable t) 
        { 
        } 
        finally 
        { 
             // Runs in the finally block, so the redirect or the trace is written even if building
             // the trace fails.
             out.println(redirectTop);
        } 
      } 
      finally 
      { 
        // Always runs after rendering, whether it succeeded or failed. It closes the page
        // performance section, dumps the profile in a fresh transaction and commits it.
        try{ 
          austinCtx.getDBContext().cleanUp(); 
          austinCtx.getPerfLog().end("Page::" + austinCtx.getPageURL(subMenuId)); 
          // A new transaction is started after the cleanup so that the performance dump has one to
          // write in.
          austinCtx.getDBContext().useTransaction(); 
          int profileId = austinCtx.getPerfLog().dump(); 
          try 
          { 
            Object o = austinCtx.getSessionContext().getFromSession("PERF_POPUP"); 
            // trigoLogin is set to 1 earlier and never changed, so the profile link appears
            // whenever PERF_POPUP is in the session.
            if ((o != null) && (1 == trigoLogin)) 
            {
              temp = Tools.getURL(austinCtx, 
                                  ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId; 

          // Builds a button that opens the profile analysis page for this profile id in a popup
          // window.
          String onClick = UtilBean.getSubmitButtonJS(austinCtx,  "<b><u> " +"Page Profile"+ " </u></b>", "onClick=\"openTrigoPopupWin('" + temp + "'); return false;\"", false, null); 



              out.println(UtilBean.showResult(austinCtx, "Profile info for " + profileId + " ready at " + onClick)); 
            } 
          } 
          catch(Throwable t) 
          { 
            // A failure building the popup is only logged, so the commit that follows still runs.
            Logger.getLogger("jsp.footer").error("Could not display popup", t); 
          } 

          austinCtx.getDBContext().commit(); 
        } 
        catch(Throwable e) 
        { 
          // A failure anywhere in the cleanup rolls back the open transaction and is logged under
          // jsp.footer.
          austinCtx.getDBContext().rollback(); 
          e.printStackTrace(); 
          Logger.getLogger("jsp.footer").error("Performance: rollback", e); 
        } 
        finally 
        { 
          // The database context is cleaned up in every case, after a commit and after a rollback.
          austinCtx.getDBContext().cleanUp(); 
        } 
        // Ends the registration made at the start of rendering.
        FuzaoThread.unregisterThread(); 
      }

      // A forward URL stored in the GUI context during the page replaces everything written so
      // far.
      if ((null != austinCtx) && (null != austinCtx.getGUIContext()) && (austinCtx.getGUIContext().isJSPForwardSet())) 
      {
        String forwardURL = austinCtx.getGUIContext().getJSPForwardURL();

        StringBuffer paramstring = new StringBuffer("");
        
        HashMap params = austinCtx.getGUIContext().getJSPForwardParams();
        
        // Joins the stored parameters as key=value pairs in HashMap iteration order. For example,
        // a=1 and b=2 can give ?a=1&b=2 or ?b=2&a=1.
        if ((null != params) && (params.size() > 0)) {
          int counter = 0;
          Set paramSet = params.entrySet();
          
          Map.Entry entry = null;

          String key = null;
          String value = null;

          for( Iterator i = paramSet.iterator(); i.hasNext(); ) {
            entry = (Map.Entry)i.next();
            key = (String) entry.getKey();
            value = (String) entry.getValue();
            // The first pair starts the query with ? and every later pair is joined with &.
            if (counter == 0) {
              paramstring.append("?" + key + "=" + value + "");
            }
            else {
              paramstring.append("&" + key + "=" + value + "");
            }
            counter++;
          }
          
        }

        // Re-reads the UTF-8 bytes as ISO8859-1, one character per byte, so a two-byte character
        // such as é becomes two characters in the URL.
        forwardURL = forwardURL + (new String(paramstring.toString().getBytes("UTF-8"), "ISO8859-1"));

        // The stored URL is cleared before forwarding, so the next request does not forward again.
        austinCtx.getGUIContext().setJSPForwardURL(null);
  	    // Discards the buffered page output so that only the forward target's response is sent.
  	    out.clear(); 
        pageContext.forward(forwardURL); 
        return;
      }



      // Trailing blank lines are written only when no forward took place.
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_1, TEXT_1_BYTES); 
      _writeText(response, out, TEXT_2, TEXT_2_BYTES); 
    }
    catch( Throwable t )
    {
      // A SkipPageException ends the page quietly; every other throwable is passed to the page
      // context's exception handling.
      if( ! ( t instanceof SkipPageException) ){

        // Pops nested body writers until out is the base writer again, so that the error output
        // goes to the real response.
        while( out != null && out != __out )
          out = pageContext.popBody();

        releaseTags(__jsp_current_tag_stack_top);
        pageContext.handlePageException(t);

      }
    }
  }

  static private JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

}
