/*
 * Renders the user-details administration page for one user and runs its whole request cycle
 * inside _jspService. The static ISO-8859-1 text blocks are written through writeText, with
 * request and context values printed between them. A session-scoped AustinContext (attribute
 * "ctx") carries the login, privileges, locale, GUI, performance log and database state from the
 * header checks, through the body, to the closing commit or rollback. The body echoes posted
 * fields into hidden inputs. It then fills a two-column table from stored user data, adds an
 * organization multi-select built from the organization category trees, and adds a password table.
 * If the context requested a forward during the page, control leaves for that URL only after the
 * database cleanup has run.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CategoryTreeTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.security.gui.UserView;
import com.ibm.ccd.common.security.interfaces.IUserData;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.util.Utils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.utils.http.HttpParsing;

/**
 * Servlet for the page; implementing StaleIndicator lets the container call _isStale to learn
 * whether the page or any of its included fragments has changed on disk.
 */
public final class __adm_user_details extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  //	variable declarations
  private static boolean encodedBytesOk = true;;
  /**
   * Charset used to pre-encode every blockNBytes array, and the one the response header promises.
   * hasEncodingChanged compares the live response encoding against it to decide whether those
   * bytes are still valid.
   */
  private static final String originalEncoding = "ISO-8859-1";
  //initializer for block0
  private static final String	 block0 =
    "<!-- {COPYRIGHT-TOP} -\n" +
    "- Licensed Materials - Property of Examplesoft\n" +
    "- 5724-I68\n" +
    "-\n" +
    "- (C) Copyright Examplesoft 2000, 2006\n" +
    "-\n" +
    "- US Government Users Restricted Rights - Use, duplication, or\n" +
    "- disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n" +
    "- {COPYRIGHT-END} -->\n" +
    "\n";
  /**
   * Each blockNBytes holds its block string pre-encoded in originalEncoding, so writeText can copy
   * bytes directly instead of encoding the text again on every request. It is null only if the
   * encoding was unsupported.
   */
  private static final byte[]  block0Bytes = __adm_user_details.getBytes(block0);

  //initializer for block1
  private static final String	 block1 =
    "\n";
  /**
   * A single newline; _jspService writes it many times, once for each blank line between
   * directives and scriptlets.
   */
  private static final byte[]  block1Bytes = __adm_user_details.getBytes(block1);

  //initializer for block2
  private static final String	 block2 =
    "\n\n";
  private static final byte[]  block2Bytes = __adm_user_details.getBytes(block2);

  //initializer for block3
  private static final String	 block3 =
    "\n\n\n";
  private static final byte[]  block3Bytes = __adm_user_details.getBytes(block3);

  //initializer for block4
  private static final String	 block4 =
    "\n<html ";
  /**
   * block4, then block5 only for bidi locales, then block6 build the opening html tag. The
   * right-to-left dir attribute therefore appears only when LocaleUtils.isBidiRegion is true for
   * the context locale.
   */
  private static final byte[]  block4Bytes = __adm_user_details.getBytes(block4);

  //initializer for block5
  private static final String	 block5 =
    " dir=\"RTL\" ";
  private static final byte[]  block5Bytes = __adm_user_details.getBytes(block5);

  //initializer for block6
  private static final String	 block6 =
    ">\n";
  private static final byte[]  block6Bytes = __adm_user_details.getBytes(block6);

  //initializer for block7
  private static final String	 block7 =
    "<!-- \n" +
    "-- Examplesoft Confidential\n" +
    "-- OCO Source Materials\n" +
    "-- 5724-I68.\n" +
    "-- (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved.\n" +
    "-- US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "-- restricted by GSA ADP Schedule Contract with Examplesoft.\n" +
    "-->\n";
  private static final byte[]  block7Bytes = __adm_user_details.getBytes(block7);

  //initializer for block8
  private static final String	 block8 =
    "\n" +
    "\n" +
    "<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n" +
    "\n";
  private static final byte[]  block8Bytes = __adm_user_details.getBytes(block8);

  //initializer for block9
  private static final String	 block9 =
    "\n" +
    "\n" +
    "<script>var initialTime = (new Date()).valueOf();</script>\n" +
    "\n";
  private static final byte[]  block9Bytes = __adm_user_details.getBytes(block9);

  //initializer for block10
  private static final String	 block10 =
    "\n" +
    "<script language=\"JavaScript\">\n" +
    "var pagectx = new Object();\n" +
    "var oPopup = window.createPopup();\n" +
    "\n" +
    "function show(obj)\n" +
    "{   \n" +
    "    \n" +
    "    var display='<table><tr><td nowrap ";
  /**
   * Ends inside an opening td tag of a JavaScript string. The fontFamily attribute text is printed
   * next, and block11 continues the same tag with its style attribute.
   */
  private static final byte[]  block10Bytes = __adm_user_details.getBytes(block10);

  //initializer for block11
  private static final String	 block11 =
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
  /**
   * Completes the show() popup function and starts a client-side timer. oPopup comes from
   * window.createPopup, so the script relies on a browser that provides that call.
   */
  private static final byte[]  block11Bytes = __adm_user_details.getBytes(block11);

  //initializer for block12
  private static final String	 block12 =
    "\n" +
    "\n" +
    "<html ";
  private static final byte[]  block12Bytes = __adm_user_details.getBytes(block12);

  //initializer for block13
  private static final String	 block13 =
    ">\n" +
    "<head>\n" +
    "<title>";
  private static final byte[]  block13Bytes = __adm_user_details.getBytes(block13);

  //initializer for block14
  private static final String	 block14 =
    "</title>\n" +
    "<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n" +
    "<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n" +
    "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  /**
   * Ends just after "charset=" inside the meta tag, so the value of Const.CHARSET_VALUE printed
   * next becomes the declared page charset.
   */
  private static final byte[]  block14Bytes = __adm_user_details.getBytes(block14);

  //initializer for block15
  private static final String	 block15 =
    "\">\n" +
    "\n";
  private static final byte[]  block15Bytes = __adm_user_details.getBytes(block15);

  //initializer for block16
  private static final String	 block16 =
    "\n" +
    "<script src=\"/js/tools.js\"></script>\n" +
    "\n";
  private static final byte[]  block16Bytes = __adm_user_details.getBytes(block16);

  //initializer for block17
  private static final String	 block17 =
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
  private static final byte[]  block17Bytes = __adm_user_details.getBytes(block17);

  //initializer for block18
  private static final String	 block18 =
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
  /**
   * Blocks 18 to 28 form one session-timeout script. Each block ends where a number or message is
   * printed: the warning delay in milliseconds, or the timeout text. The printed values must keep
   * the JavaScript valid.
   */
  private static final byte[]  block18Bytes = __adm_user_details.getBytes(block18);

  //initializer for block19
  private static final String	 block19 =
    ")\n" +
    "        {\n" +
    "            if (window.confirm(\"";
  /**
   * Ends inside an open JavaScript string literal for window.confirm. The message printed after it
   * must be escaped for JavaScript, or a quote in the text would break the script.
   */
  private static final byte[]  block19Bytes = __adm_user_details.getBytes(block19);

  //initializer for block20
  private static final String	 block20 =
    "\"))\n" +
    "            {\n" +
    "                var f = document.reset_session_form;\n" +
    "                f.submit();\n" +
    "                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  block20Bytes = __adm_user_details.getBytes(block20);

  //initializer for block21
  private static final String	 block21 =
    ");\n" +
    "            }\n" +
    "        }\n" +
    "        else\n" +
    "        {\n" +
    "            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  block21Bytes = __adm_user_details.getBytes(block21);

  //initializer for block22
  private static final String	 block22 =
    "-timeSinceLastPost);\n" +
    "        }\n" +
    "    }\n" +
    "\n" +
    "    function resetTrigoSessionPopup(a) {\n" +
    "        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n" +
    "        if (timeSinceLastPost >= ";
  private static final byte[]  block22Bytes = __adm_user_details.getBytes(block22);

  //initializer for block23
  private static final String	 block23 =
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
  /**
   * Ends inside a string that is itself an argument of document.writeln in a string. The message
   * printed next is therefore escaped for JavaScript twice, once for each level of quoting.
   */
  private static final byte[]  block23Bytes = __adm_user_details.getBytes(block23);

  //initializer for block24
  private static final String	 block24 =
    "\"))');\n" +
    "            reset_session_window.document.writeln('    {');\n" +
    "            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n" +
    "            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  block24Bytes = __adm_user_details.getBytes(block24);

  //initializer for block25
  private static final String	 block25 =
    ");');\n" +
    "            reset_session_window.document.writeln('    }');\n" +
    "            reset_session_window.document.writeln('<\\/script>');\n" +
    "            reset_session_window.document.writeln('</body></html>');\n" +
    "            reset_session_window.close();\n" +
    "        }\n" +
    "        else\n" +
    "        {\n" +
    "            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  block25Bytes = __adm_user_details.getBytes(block25);

  //initializer for block26
  private static final String	 block26 =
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
  private static final byte[]  block26Bytes = __adm_user_details.getBytes(block26);

  //initializer for block27
  private static final String	 block27 =
    ");\n" +
    "    }\n" +
    "    else\n" +
    "    {\n" +
    "        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  block27Bytes = __adm_user_details.getBytes(block27);

  //initializer for block28
  private static final String	 block28 =
    ");\n" +
    "    }\n" +
    "</script>\n" +
    "\n" +
    "<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n" +
    "\n";
  private static final byte[]  block28Bytes = __adm_user_details.getBytes(block28);

  //initializer for block29
  private static final String	 block29 =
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
  private static final byte[]  block29Bytes = __adm_user_details.getBytes(block29);

  //initializer for block30
  private static final String	 block30 =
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
  private static final byte[]  block30Bytes = __adm_user_details.getBytes(block30);

  //initializer for block31
  private static final String	 block31 =
    "\n" +
    "   page_bookmark_mylinks_submenu_id = '";
  /**
   * Blocks 31 to 34 form a script that adds a bookmark link to a frame's LastVisitedModule. The
   * page id, the numeric subMenu and the escaped link HTML fill the gaps between them.
   */
  private static final byte[]  block31Bytes = __adm_user_details.getBytes(block31);

  //initializer for block32
  private static final String	 block32 =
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
  private static final byte[]  block32Bytes = __adm_user_details.getBytes(block32);

  //initializer for block33
  private static final String	 block33 =
    "', '";
  private static final byte[]  block33Bytes = __adm_user_details.getBytes(block33);

  //initializer for block34
  private static final String	 block34 =
    "');\n" +
    "           }\n" +
    "        }\n" +
    "    }\n";
  private static final byte[]  block34Bytes = __adm_user_details.getBytes(block34);

  //initializer for block35
  private static final String	 block35 =
    "\n" +
    "\n" +
    "if (window.parent)\n" +
    "{\n" +
    "    if (window.parent.document.getElementById(\"path_of_active_page\"))\n" +
    "    {\n" +
    "        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  /**
   * Ends inside a JavaScript double-quoted string that becomes the innerHTML of the parent frame's
   * path_of_active_page element. The breadcrumb table HTML is printed into that string.
   */
  private static final byte[]  block35Bytes = __adm_user_details.getBytes(block35);

  //initializer for block36
  private static final String	 block36 =
    "\";\n" +
    "    }\n" +
    "}\n" +
    "\n" +
    "</script>\n" +
    "\n";
  private static final byte[]  block36Bytes = __adm_user_details.getBytes(block36);

  //initializer for block37
  private static final String	 block37 =
    "\n" +
    "\n" +
    "<script>\n" +
    "function smartrenderer()\n" +
    "{\n" +
    "  this.SYNC_FAIL_JS = \"";
  /**
   * block37 and block38 end inside double-quoted JavaScript strings that receive escaped localized
   * messages. This sets SYNC_FAIL_JS and ITEM_MODIFIED_JS on the SMARTRENDERER object.
   */
  private static final byte[]  block37Bytes = __adm_user_details.getBytes(block37);

  //initializer for block38
  private static final String	 block38 =
    "\";\n" +
    "  this.ITEM_MODIFIED_JS = \"";
  private static final byte[]  block38Bytes = __adm_user_details.getBytes(block38);

  //initializer for block39
  private static final String	 block39 =
    "\";\n" +
    "  return this;\n" +
    "}\n" +
    "\n" +
    "var  SMARTRENDERER = smartrenderer();\n" +
    "\n" +
    "//to indicate if current user is in bidi region. \n" +
    "var isBidiUser = ";
  /**
   * block39 and block40 end where a bare JavaScript boolean is expected. _jspService prints the
   * literal text "true" or "false" there, never a quoted string.
   */
  private static final byte[]  block39Bytes = __adm_user_details.getBytes(block39);

  //initializer for block40
  private static final String	 block40 =
    ";\n" +
    "\n" +
    "//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n" +
    "//input more chars and then convert them to the final string.\n" +
    "var ignoreLengthCheck = ";
  private static final byte[]  block40Bytes = __adm_user_details.getBytes(block40);

  //initializer for block41
  private static final String	 block41 =
    ";\n" +
    "\n" +
    "</script>\n";
  private static final byte[]  block41Bytes = __adm_user_details.getBytes(block41);

  //initializer for block42
  private static final String	 block42 =
    "\n" +
    "<!--i18n_begin-->\n" +
    "\n";
  private static final byte[]  block42Bytes = __adm_user_details.getBytes(block42);

  //initializer for block43
  private static final String	 block43 =
    "\n" +
    "\n" +
    "<script src=\"/js/includefiles/js/perSelectListPlay_js_include.jsp\"></script>\n" +
    "\n" +
    "<!--i18n_end-->\n";
  private static final byte[]  block43Bytes = __adm_user_details.getBytes(block43);

  //initializer for block44
  private static final String	 block44 =
    "\n" +
    "\n" +
    "\n" +
    "<script language='JavaScript' src=\"/js/perSelectListPlay.js\"></script>\n" +
    "<script language=\"JavaScript\">\n" +
    "\n" +
    "//function modify_usr_profile_form(userIDField)\n" +
    "//{\n" +
    "//  var f = document.usr_info_form;\n" +
    "//\n" +
    "//  var s = \"\"\n" +
    "//    + checkInvalidString(f.user_name, \"username\")\n" +
    "//    + checkInvalidString(f.last_name, \"last name\")\n" +
    "//    + checkInvalidString(f.first_name, \"first name\")\n" +
    "//    + checkInvalidString(f.email, \"email\")\n" +
    "//    + checkInvalidString(f.orgIdField, \"organization\")\n" +
    "//  if (s == \"\")\n" +
    "//  {\n" +
    "//    f.doit.value=\"modify_usr_profile\";\n" +
    "//    f.submit();\n" +
    "//    return true;\n" +
    "//  }\n" +
    "//  showFormError(s);\n" +
    "//  return false;\n" +
    "//}\n" +
    "\n" +
    "\n" +
    "//function save_usr_info_form(userIDField, userNameField)\n" +
    "//{\n" +
    "//  var f = document.usr_info_form;\n" +
    "//  var s = \"\"\n" +
    "//    + checkInvalidString(f.user_name, \"username\")\n" +
    "//    + checkInvalidString(f.last_name, \"last name\")\n" +
    "//    + checkInvalidString(f.first_name, \"first name\")\n" +
    "//    + checkInvalidString(f.email, \"email\");\n" +
    "//  if (f.doit2.value == \"add_new_user\")\n" +
    "//  {\n" +
    "//    s += \"\"\n" +
    "//    + checkInvalidString(f.new_password, \"new password\")\n" +
    "//    + checkInvalidString(f.confirm_password, \"confirm password\");\n" +
    "//    f.userIDField.value=\"\";\n" +
    "//    f.userNameField.value=f.user_name.value;\n" +
    "//    f.firstNameField.value=f.first_name.value;\n" +
    "//    f.lastNameField.value=f.last_name.value;\n" +
    "//    var cb = f.role_stat;\n" +
    "//    var bRoleSet = false;\n" +
    "//    var role_size = 0;\n" +
    "//    if (cb != null)\n" +
    "//    {\n" +
    "//        if (cb.checked)\n" +
    "//            bRoleSet = true;\n" +
    "//        role_size = cb.length;\n" +
    "//    }\n" +
    "//\n" +
    "//    if (!bRoleSet)\n" +
    "//    for (var ii = 0; ii < role_size; ii ++)\n" +
    "//    {\n" +
    "//        if (cb[ii].checked)\n" +
    "//        {\n" +
    "//            bRoleSet = true;\n" +
    "//        }\n" +
    "//    }\n" +
    "//        if (!bRoleSet)\n" +
    "//            s += \"\" + \"- at least one role must be set for the user.\\n\";\n" +
    "//  }\n" +
    "//\n" +
    "//  if (f.doit2.value != \"add_new_user\")\n" +
    "//  {\n" +
    "//    f.userIDField.value=userIDField;\n" +
    "//    f.userNameField.value=userNameField;\n" +
    "//  }\n" +
    "//  if (s == \"\")\n" +
    "//  {\n" +
    "//    var chk_pwd = check_reset_password_form(false, f.doit2);\n" +
    "//    if (chk_pwd == false)\n" +
    "//        return false;\n" +
    "//    if (f.doit2.value == \"usr_profile\")\n" +
    "//      f.doit.value = \"usr_profile\";\n" +
    "//    else\n" +
    "//    {\n" +
    "//        if (f.doit2.value == \"add_new_user\")\n" +
    "//            f.doit.value = \"add_new_user\";\n" +
    "//        else\n" +
    "//            f.doit.value = \"save_usr_info\";\n" +
    "//        f.doit2.value = \"\";\n" +
    "//    }\n" +
    "//    f.submit();\n" +
    "//    return true;\n" +
    "//  }\n" +
    "//  showFormError(s);\n" +
    "//  return false;\n" +
    "//}\n" +
    "\n" +
    "\n" +
    "</script>\n" +
    "\n" +
    "\n";
  private static final byte[]  block44Bytes = __adm_user_details.getBytes(block44);

  //initializer for block45
  private static final String	 block45 =
    "\n" +
    "\n" +
    "<form method=\"post\" name=usr_info_form action=\"";
  /**
   * Blocks 45 to 57 build the usr_info_form opening tag and its hidden inputs. Each block ends
   * inside a single-quoted value attribute, so the HTML-escaped value printed after it fills that
   * attribute.
   */
  private static final byte[]  block45Bytes = __adm_user_details.getBytes(block45);

  //initializer for block46
  private static final String	 block46 =
    "\" onsubmit='return true'>\n" +
    "<input type=hidden name=doit value=''>\n" +
    "<input type=hidden name=user_id value='";
  private static final byte[]  block46Bytes = __adm_user_details.getBytes(block46);

  //initializer for block47
  private static final String	 block47 =
    "'>\n" +
    "<input type=hidden name=last_name value='";
  private static final byte[]  block47Bytes = __adm_user_details.getBytes(block47);

  //initializer for block48
  private static final String	 block48 =
    "'>\n" +
    "<input type=hidden name=first_name value='";
  private static final byte[]  block48Bytes = __adm_user_details.getBytes(block48);

  //initializer for block49
  private static final String	 block49 =
    "'>\n" +
    "<input type=hidden name=user_name value='";
  private static final byte[]  block49Bytes = __adm_user_details.getBytes(block49);

  //initializer for block50
  private static final String	 block50 =
    "'>\n" +
    "<input type=hidden name=user_title value='";
  private static final byte[]  block50Bytes = __adm_user_details.getBytes(block50);

  //initializer for block51
  private static final String	 block51 =
    "'>\n" +
    "<input type=hidden name=user_email value='";
  private static final byte[]  block51Bytes = __adm_user_details.getBytes(block51);

  //initializer for block52
  private static final String	 block52 =
    "'>\n" +
    "<input type=hidden name=user_address value='";
  private static final byte[]  block52Bytes = __adm_user_details.getBytes(block52);

  //initializer for block53
  private static final String	 block53 =
    "'>\n" +
    "<input type=hidden name=user_phone value='";
  private static final byte[]  block53Bytes = __adm_user_details.getBytes(block53);

  //initializer for block54
  private static final String	 block54 =
    "'>\n" +
    "<input type=hidden name=user_fax value='";
  private static final byte[]  block54Bytes = __adm_user_details.getBytes(block54);

  //initializer for block55
  private static final String	 block55 =
    "'>\n" +
    "<input type=hidden name=organization_id value='";
  private static final byte[]  block55Bytes = __adm_user_details.getBytes(block55);

  //initializer for block56
  private static final String	 block56 =
    "'>\n" +
    "<input type=hidden name=organization_tree_id value='";
  private static final byte[]  block56Bytes = __adm_user_details.getBytes(block56);

  //initializer for block57
  private static final String	 block57 =
    "'>\n";
  /**
   * Closes the last hidden input. The back-link fields and the table markup that follow stay
   * inside usr_info_form until block58 closes it.
   */
  private static final byte[]  block57Bytes = __adm_user_details.getBytes(block57);

  //initializer for block58
  private static final String	 block58 =
    "\n" +
    "\n" +
    "</form>\n" +
    "\n" +
    "\n";
  private static final byte[]  block58Bytes = __adm_user_details.getBytes(block58);

  //initializer for block59
  private static final String	 block59 =
    "\n" +
    "\n" +
    "<form method=post name=view_role_form action='";
  /**
   * block59 and block60 build view_role_form. Its action is the role security access page URL, and
   * obg_id receives the default object group id of the security context.
   */
  private static final byte[]  block59Bytes = __adm_user_details.getBytes(block59);

  //initializer for block60
  private static final String	 block60 =
    "'>\n" +
    "<input type=hidden name=roleIDField value=''>\n" +
    "<input type=hidden name=roleNameField value=''>\n" +
    "<input type=hidden name=doit value=''>\n" +
    "<input type=hidden name=doit2 value=''>\n" +
    "<input type=hidden name=obg_id value='";
  private static final byte[]  block60Bytes = __adm_user_details.getBytes(block60);

  //initializer for block61
  private static final String	 block61 =
    "'>\n" +
    "</form>\n" +
    "\n";
  private static final byte[]  block61Bytes = __adm_user_details.getBytes(block61);

  //initializer for block62
  private static final String	 block62 =
    "\n" +
    "\n" +
    "\n" +
    "<!-- start footer -->\n" +
    "\n";
  private static final byte[]  block62Bytes = __adm_user_details.getBytes(block62);

  //initializer for block63
  private static final String	 block63 =
    "\n" +
    "\n" +
    "<script>\n" +
    "if (null != initialTime)\n" +
    "{\n" +
    "  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n" +
    "}\n";
  /**
   * Opens the footer script and records client-side elapsed time in sPerformance. The server time
   * is appended by an out.println before block64 closes the script.
   */
  private static final byte[]  block63Bytes = __adm_user_details.getBytes(block63);

  //initializer for block64
  private static final String	 block64 =
    "\n" +
    "// alert(sPerformance);\n" +
    "</script>\n" +
    "\n";
  private static final byte[]  block64Bytes = __adm_user_details.getBytes(block64);

  //initializer for block65
  private static final String	 block65 =
    "\n" +
    "\n" +
    "</body>\n" +
    "</html>\n";
  private static final byte[]  block65Bytes = __adm_user_details.getBytes(block65);


  //	end variable declarations


  //	start releaseTags method
  // walks up the tag hierarchy, releasing the classic tags on the way
  private static void releaseTags(javax.servlet.jsp.tagext.JspTag t) {

    // Walks from the given tag up through its ancestors until getParent returns null. A classic
    // Tag has its parent read before release() is called, because release may reset the tag's
    // state, parent included. A SimpleTag only moves the walk upward. Exceptions thrown inside the
    // loop are swallowed.
    while (t != null) {

      try {

        if (t instanceof javax.servlet.jsp.tagext.Tag) {
          javax.servlet.jsp.tagext.Tag t1 = (javax.servlet.jsp.tagext.Tag)t;
          t = t1.getParent();
          t1.release();
        }

        else {
          javax.servlet.jsp.tagext.SimpleTag st = (javax.servlet.jsp.tagext.SimpleTag)t;
          t = st.getParent();
        }

      } catch (Exception e) {
      }

    }

  }
  //	end releaseTags method


  //	start isStale method
  public boolean _isStale() {

    // Casts the servlet context to StaleChecker and delegates, so the instance method and the
    // static check share one list of resources.
    return __adm_user_details._staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());

  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker wlcontext) {

    // Returns true as soon as the main page or any one of the five included fragments reports
    // itself stale; the remaining checks are then skipped. Each call passes the resource path
    // together with a recorded timestamp and version string for the container to compare.
    if (wlcontext.isResourceStale("/administration/adm_user_details.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (wlcontext.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (wlcontext.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (wlcontext.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (wlcontext.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (wlcontext.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    return false;
  }
  //	end isStale method


  // optimized printing method
  private static void writeText(javax.servlet.ServletResponse response,
                                javax.servlet.jsp.JspWriter out,
                                String	 str, byte[] bits) throws java.io.IOException {

    // Fast path: when encoding succeeded and the response charset still matches, the cached bytes
    // are handed straight to the container's ByteWriter. This requires that out really is a
    // ByteWriter. Otherwise print lets the writer encode the string with whatever charset is
    // current.
    if ((encodedBytesOk)&&(!hasEncodingChanged(response))) {
      ((weblogic.servlet.jsp.ByteWriter)out).write(bits, str);
    }
    else {
      out.print(str);
    }

  }


  // whether the response encoding no longer matches the one the byte blocks were encoded with
  private static boolean hasEncodingChanged(javax.servlet.ServletResponse response) {

    // Returns false for "ISO-8859-1", "Cp1252", "ISO8859_1" and "ASCII", because the block text
    // encodes to the same bytes under each of them. Any other value returns true; for example, a
    // response switched to "UTF-8" makes writeText fall back to out.print.
    String newEnc = response.getCharacterEncoding();
    if (__adm_user_details.originalEncoding.equals(newEnc)
        || "Cp1252".equals(newEnc)
        || "ISO8859_1".equals(newEnc)
        || "ASCII".equals(newEnc)) {
      return false;
    }
    else if ("ISO-8859-1".equals(newEnc)) {
      return false;
    }
    else {
      return true;
    }

  }

  /**
   * Encodes one block with originalEncoding while the class initializes. On
   * UnsupportedEncodingException it returns null and clears encodedBytesOk, so writeText never
   * writes a null array.
   */
  private static byte[]  getBytes(String str) {
    try {
      return str.getBytes(__adm_user_details.originalEncoding);
    }
    catch (java.io.UnsupportedEncodingException usee) {
      encodedBytesOk = false;
      return null;
    }
  }



  /**
   * Page identifier for this page. It drives the page URL, page id, privilege lookup, breadcrumb,
   * activity log entry, table and performance labels throughout _jspService.
   */
  static int subMenu = ResourceList.PAGE_OBJ_ADM_USER_DETAILS;

  /**
   * $Header: //depot/dev/release/5_3_2/FP005/public_html/administration/adm_user_details.jsp#1 $
   */
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/adm_user_details.jsp#1 $";

  static final String cvsTagName = "$Name$";


  private static javelin.jsp.JspFunctionMapper fnMap = javelin.jsp.JspFunctionMapper.getInstance();


  //	start _jspService method
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException {

    javax.servlet.ServletContext application = getServletConfig().getServletContext();
    javax.servlet.jsp.tagext.JspTag parent = null;
    __adm_user_details  page = this;
    // The 8192-character buffer with autoflush lets the later out.clear() calls discard
    // already-written output before a forward. This works only while less than one buffer's worth
    // has been flushed to the client.
    javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, (String)null, true, 8192, true);
    // Declares ISO-8859-1 so the response encoding matches originalEncoding, which keeps writeText
    // on its pre-encoded byte path.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    // Keeps the top-level writer, so the final catch can pop any nested body writers back to it
    // before handling the exception.
    javax.servlet.jsp.JspWriter __out=out;
    // Creates the session if needed, because the AustinContext below is stored in session scope
    // and must survive between requests.
    javax.servlet.http.HttpSession session = request.getSession(true);

    // Everything from here to the final catch is guarded. A SkipPageException is ignored, and any
    // other Throwable goes to pageContext.handlePageException.
    try {	// template.begin

      writeText(response, out, __adm_user_details.block0, __adm_user_details.block0Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block2, __adm_user_details.block2Bytes);


      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);


      writeText(response, out, __adm_user_details.block2, __adm_user_details.block2Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block2, __adm_user_details.block2Bytes);


      //
      // JSP code starts here
      //

HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      writeText(response, out, __adm_user_details.block2, __adm_user_details.block2Bytes);



 // ****************   start header = header/header.jsp.include

      // ****************  start content

        AustinContext ctx = null;
        	// Locking the session means two concurrent requests of the same session cannot both
        	// see null and each create a context. The first request creates and stores the
        	// context, and later requests reuse it, so all pages of a session share one
        	// AustinContext.
        	synchronized (session) {
        		ctx = (AustinContext) pageContext.getAttribute ("ctx", pageContext.SESSION_SCOPE);
        		if (ctx == null) {
        			ctx = new AustinContext ();
        			pageContext.setAttribute ("ctx", ctx, pageContext.SESSION_SCOPE);

        		}
        	}


      writeText(response, out, __adm_user_details.block3, __adm_user_details.block3Bytes);

    writeText(response, out, block4, block4Bytes);
 
    // Adds dir="RTL" to the html tag only when the context locale is in a bidi region.
    if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
    writeText(response, out, block5, block5Bytes);
    } 
    writeText(response, out, block6, block6Bytes);



    // Every later parameter read goes through this wrapped request instead of the raw one.
    HttpServletRequest request1 = (HttpServletRequest) new FuzaoRequest (request);
    // Always true; it is combined with the PERF_POPUP session entry in the finally block to decide
    // whether the performance profile link is printed.
    boolean b = true;  // allows the performance profile popup in the finally block

    // a trigo_login parameter means a login attempt: initialize the context from the request
    String sLogin = StringUtils.checkString (request1.getParameter ("trigo_login"), null);
    // A trigo_login parameter means this request is a login attempt, so the context is initialized
    // from the request before its security state is checked.
    if (sLogin != null) {
    	ctx.initializeContextFromRequest (request1);

    }


    // An invalid security context sends the user to the login page. The return URL is recorded
    // only for the secure invoker page or a login attempt; otherwise it is set to null. This runs
    // before the inner try, so the database cleanup and thread unregistration in its finally block
    // are not reached on this path.
    if (!(ctx.getSecurityContext().isValid())) {

      String exit_URL = null;

        if ((this.subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (sLogin != null)) {
    // The full URI and query of the current request, so the login flow can return the user to the
    // same page.
    exit_URL = request1.getRequestURI() + "?" + request1.getQueryString();
    }

    ctx.getGUIContext().setJSPForwardURL(exit_URL);

    writeText(response, out, block1, block1Bytes);
 // Discards everything already buffered, the header blocks included, because pageContext.forward
 // requires that nothing has been sent to the client yet.
 out.clear();

    String forwardPage = Tools.getURL (ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
    String[][] params = new String[][]{};

    String characterEncoding = request1.getCharacterEncoding();
       	if (characterEncoding == null) {
       		characterEncoding = "ISO-8859-1";
       	}
       	// params is always empty here, so only the plain forward runs. makeURI would append the
       	// parameters encoded with the request's character encoding, or ISO-8859-1 when the request
       	// declares none.
       	if (params.length == 0) {
       		pageContext.forward(forwardPage);
       	} else {
       		pageContext.forward(HttpParsing.makeURI(forwardPage, params, characterEncoding));
       	}

    // Ends the request after the forward, so no page body is rendered for an unauthenticated user.
    return;

    }
    // From here on, any Throwable prints a redirect script to the error page. The finally block
    // always ends the performance log, commits or rolls back, cleans up the database context and
    // unregisters the thread.
    try {
    // Paired with FuzaoThread.unregisterThread in the innermost finally, which runs whether the
    // page completes or fails.
    FuzaoThread.registerJSP (ctx.getPageURL(this.subMenu));
    // Reset then begin opens the whole-page section. It is ended and dumped in the finally block,
    // and the dump returns the profile id used by the popup link.
    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(this.subMenu));




    // code segment to check if current user has permission to view the page
    int objActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(this.subMenu) + "__view");
    // Access is tested against the action named by the page id plus "__view".
    boolean b123 = ctx.getSecurityContext().hasAccess (objActionId);

    // Three name rules grant view access regardless of the lookup: the enterprise page action, and
    // any action name ending in "PANE__view" or "SERVER__view".
    if (ObjectActionInfo.getObjectActionName(objActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
      b123 = true;
    if (ObjectActionInfo.getObjectActionName(objActionId).endsWith("PANE__view"))
      b123 = true;
    if (ObjectActionInfo.getObjectActionName(objActionId).endsWith("SERVER__view"))
      b123 = true;

    // Whether the page may be shown. It becomes false only when access was denied and the page is
    // not one of the exempt pages (no-privilege, sign-out, effective company, renderer, item
    // workflow step). Sign-out is then forced back to true.
    boolean b4 = true;

    if (
         (this.subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
         &&
         (this.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
         &&
         (b123 == false)
         &&
         (this.subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
         &&
         (this.subMenu != ResourceList.PAGE_OBJ_RENDERER)
         &&
         (this.subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
       ) {

           b4 = false;
         }

         if (
         (this.subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)
        ) {
          b4 = true;
         }



    // True only for a user who is not Austin on a page flagged as Austin-only.
    boolean b5 = !ctx.isAustin ();
    b5 = b5 && (ctx.getPageAustinOnlyFlag(this.subMenu));

    // Marks the context invalid when the page is not allowed or is Austin-only, except for pages
    // whose id starts with "HELP_". indexOf returns 0 exactly for that prefix, so "HELP_X" is
    // exempt and "X_HELP_" is not. The body then prints a privilege warning instead of the form.
    if ((b4 == false || b5)&& ctx.getPageId(this.subMenu).indexOf("HELP_") != 0)
    {
        // The user either does not have the necessary privilege, or is not an Austin.
        ctx.setValid (false);
    }



    // Records this page as the current submenu in the shared GUI context for the menus that read
    // it.
    ctx.getGUIContext().setCurrentSubMenu(this.subMenu);



    // Company of the current context; the activity log uses it for Austin users in place of the
    // security context's own company.
    int companyId = ctx.getCompanyId();

    // ****************   stop header = header/header.jsp.include


      writeText(response, out, block2, block2Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block7, block7Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block8, block8Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block9, block9Bytes);





   String fontFamily = "";
   // When the GB18030_enabled setting is "on", fontFamily becomes a style attribute for the popup
   // cell in block10. Otherwise it stays empty and adds nothing to the markup.
   if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
   {
         fontFamily = "style=\"font-family:\u5b8b\u4f53-18030\"";
   }




      writeText(response, out, block10, block10Bytes);

        out.print(String.valueOf(fontFamily));

      writeText(response, out, block11, block11Bytes);

       // Started here and stopped in the footer; its difference is printed as the server time in
       // milliseconds and passed to AustinPerformance.update.
       AustinTimer timer = new AustinTimer ();




 // handle locale param
 String str = request1.getParameter ("locale");
 // A non-empty locale parameter other than the text "null" replaces the context locale. It is
 // split on "_" into language, country and variant; missing parts stay empty, and tokens after the
 // third are ignored. For example, "fr_CA" gives Locale("fr", "CA", "").
 if ((null != str) && (!str.equals("")) && (!str.equals("null"))) {
    String lg = "";
    String lt = "";
    String var = "";
    StringTokenizer st = new StringTokenizer(str, "_");
    if (st.hasMoreTokens ()) {
       lg = st.nextToken();
       if (st.hasMoreTokens()) {
          lt = st.nextToken();
          if (st.hasMoreTokens()) {
            var = st.nextToken();
          }
       }
    }
    ctx.getLocaleContext().setLocale(new Locale(lg, lt, var));
 }


    // add to user activity log, if required
    if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
        int uid = ctx.getSecurityContext().getUserId();
        // Austin users are logged under the context company, and other users under the company of
        // their own security context.
        int cid = ctx.isAustin () ? companyId : ctx.getSecurityContext().getCompanyId();
        GenSecLogUseractivity useractivity = new GenSecLogUseractivity(uid, cid, this.subMenu, new Date());
        GenSecLogUseractivityTable.insert (ctx, useractivity);
    }

    ctx.getLocalContext().setPage(this.subMenu);


    // Opens the header timing section, which is closed after the hidden pageId inputs.
    ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(this.subMenu));

    // A display_look parameter rebuilds the look before any look-dependent output, such as the
    // style sheet printed below.
    if (null != request1.getParameter("display_look")){
      ctx.getGUIContext().buildLook(request1.getParameter("display_look"));
    }


      writeText(response, out, block12, block12Bytes);
 
    if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
    writeText(response, out, block5, block5Bytes);
    } 
    writeText(response, out, block13, block13Bytes);

        out.print(String.valueOf(Tools.displayTitle(ctx, this.subMenu)));

      writeText(response, out, block14, block14Bytes);

        out.print(String.valueOf(Const.CHARSET_VALUE));

      writeText(response, out, block15, block15Bytes);

        out.print(String.valueOf(UtilBean.getHeadFont()));

      writeText(response, out, block16, block16Bytes);

      writeText(response, out, block17, block17Bytes);




      writeText(response, out, block2, block2Bytes);

 out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));

      writeText(response, out, block2, block2Bytes);

 out.print(String.valueOf(UtilBean.getAppFont(ctx)));

      writeText(response, out, block2, block2Bytes);


     // The inactivity limit defaults to 1800 seconds; the warning comes one sixth of it early.
     // Example: 1800 gives a warn-ahead of 300, a timer of (1800 - 300) * 1000 = 1500000 ms, and a
     // message that says 300 / 60 = 5 minutes. Integer division floors both results, so a limit of
     // 1000 warns 166 seconds early and says 2 minutes.
     int maxInactTimeInSec = StringUtils.checkInt (Configuration.getValue ("max_inactive_interval"), 30 * 60);
     int maxInactTimeWarnAhead = maxInactTimeInSec / 6;
     





      writeText(response, out, block18, block18Bytes);

                       out.print(String.valueOf((maxInactTimeInSec - maxInactTimeWarnAhead) * 1000));

      writeText(response, out, block19, block19Bytes);

                       // Escaped once, because the text sits directly inside the confirm() string
                       // of block19.
                       out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(maxInactTimeWarnAhead /60) + ""}).toString())));

      writeText(response, out, block20, block20Bytes);

                out.print(String.valueOf((maxInactTimeInSec - maxInactTimeWarnAhead) * 1000));

      writeText(response, out, block21, block21Bytes);

                out.print(String.valueOf((maxInactTimeInSec - maxInactTimeWarnAhead) * 1000));

      writeText(response, out, block22, block22Bytes);

                       out.print(String.valueOf((maxInactTimeInSec - maxInactTimeWarnAhead) * 1000));

      writeText(response, out, block23, block23Bytes);

                       // Escaped twice, because the text lands in a confirm() string that is
                       // itself written out by writeln in the popup window.
                       out.print(String.valueOf(StringUtils.escapeForJS(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(maxInactTimeWarnAhead /60) + ""}).toString()))));

      writeText(response, out, block24, block24Bytes);

                      out.print(String.valueOf((maxInactTimeInSec - maxInactTimeWarnAhead) * 1000));

      writeText(response, out, block25, block25Bytes);

                       out.print(String.valueOf((maxInactTimeInSec - maxInactTimeWarnAhead) * 1000));

      writeText(response, out, block26, block26Bytes);

                out.print(String.valueOf((maxInactTimeInSec - maxInactTimeWarnAhead) * 1000));

      writeText(response, out, block27, block27Bytes);

                out.print(String.valueOf((maxInactTimeInSec - maxInactTimeWarnAhead) * 1000));

      writeText(response, out, block28, block28Bytes);

        out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));

      writeText(response, out, block29, block29Bytes);



      // sb receives the finished breadcrumb table, while multilinebooks accumulates its cells from
      // the current page outward.
      StringBuffer sb = new StringBuffer ();

     StringBuffer multilinebooks = new StringBuffer();

    // breadcrumb path: the current page, preceded by each of its parent menus

      TopMenu2 currentMenu = ctx.getMenu(this.subMenu);

    // The color scheme of the current menu supplies the separator image placed between breadcrumb
    // cells.
    com.ibm.ccd.common.menu.interfaces.IColorScheme colorScheme =
    ctx.getGUIContext().getColorScheme(currentMenu.getColorSchemeName());

    sb.append("<table cellspacing=0 cellpadding=1 border=0> ");
    sb.append("<tr> ");

    // The current page's cell is bold text without a link and takes the remaining width.
    multilinebooks.append("<td valign='middle' nowrap style='font-size:7pt' ");
    multilinebooks.append("width='100%'>");
    multilinebooks.append("<b><font color='#111111'>");
    multilinebooks.append(currentMenu.getMainPageName(ctx));
    multilinebooks.append("</font></b></td>");

    // Climbs the parent menus. Each ancestor's linked cell and a separator are placed in front of
    // the cells built so far, so the path reads from the root down. For page C under B under A,
    // the result is A, separator, B, separator, C. The root uses its name, and every other
    // ancestor uses its main page name.
    while (currentMenu.getParentMenu ()  != null) {
      currentMenu = currentMenu.getParentMenu();
      String booklabel = null == currentMenu.getParentMenu()?
      currentMenu.getName() : currentMenu.getMainPageName(ctx);
      StringBuffer oldstrbooks = new StringBuffer();
      oldstrbooks.append("<td valign='middle' nowrap style='font-size:7pt'>");
      oldstrbooks.append("<a target=rightframe href='");
      oldstrbooks.append(ctx.getPageURL(currentMenu.getMainPageId()));
      oldstrbooks.append("'><b><font color='#111111'>");
      oldstrbooks.append(booklabel);
      oldstrbooks.append("</font></b></a></td>");
      oldstrbooks.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
      oldstrbooks.append(multilinebooks);
      multilinebooks = oldstrbooks;

    }

    sb.append(multilinebooks);

    sb.append("</tr></table>");


      writeText(response, out, block30, block30Bytes);

// The bookmark script is emitted only for pages flagged as addable or bookmarkable.
if (ctx.getPageAddFlag(this.subMenu) || ctx.getPageBookmarkableFlag(this.subMenu)) {

// Link HTML holding the page URL and title. It is escaped for JavaScript when printed, because it
// becomes a single-quoted argument of addLink.
String bookmarklink = "<a class=popupMenu target=rightframe href=\"" +
       ctx.getPageURL(this.subMenu) + "\">"+
       "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+
       ctx.getPageTitle(this.subMenu) + "</td></a>";

      writeText(response, out, block31, block31Bytes);

 out.print(String.valueOf(ctx.getPageId(this.subMenu)));

      writeText(response, out, block32, block32Bytes);

              out.print(String.valueOf(this.subMenu));

      writeText(response, out, block33, block33Bytes);

 out.print(String.valueOf(StringUtils.escapeForJS(bookmarklink)));

      writeText(response, out, block34, block34Bytes);

}

      writeText(response, out, block35, block35Bytes);

          out.print(String.valueOf(sb.toString()));

      writeText(response, out, block36, block36Bytes);



// Exposes the numeric page id and its string form as hidden inputs for client code.
out.println("<input type=hidden name=pageId value='" + this.subMenu  +"'>");
out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(this.subMenu) +"'>");

    ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(this.subMenu));


    ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(this.subMenu));


// ****************   page body



    if (!ctx.isValid())
    {
 // You do not have the needed privilege to view this page.

 out.println(ctx.getGUIContext().getLook().startParagraph(this.subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));

 // Shown instead of the form when the header checks marked the context invalid.
 out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");

 out.println(ctx.getGUIContext().getLook().endParagraph());

 // Clears the denial again, because the context is shared by the whole session and would otherwise
 // block the next page the user opens.
 ctx.setValid (true);
    }
    else {

      writeText(response, out, __adm_user_details.block37, __adm_user_details.block37Bytes);

 out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));

      writeText(response, out, __adm_user_details.block38, __adm_user_details.block38Bytes);

 out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));

      writeText(response, out, __adm_user_details.block39, __adm_user_details.block39Bytes);

 // Prints the same bidi test used for the html dir attribute, as a JavaScript boolean.
 out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false"));

      writeText(response, out, __adm_user_details.block40, __adm_user_details.block40Bytes);

 // Client length checks are skipped only when the default locale is exactly "ja_JP".
 out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ?"true":"false"));

      writeText(response, out, __adm_user_details.block41, __adm_user_details.block41Bytes);

      writeText(response, out, __adm_user_details.block42, __adm_user_details.block42Bytes);

      writeText(response, out, __adm_user_details.block43, __adm_user_details.block43Bytes);

      writeText(response, out, __adm_user_details.block2, __adm_user_details.block2Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block44, __adm_user_details.block44Bytes);

    // Built from the request; its fields go into usr_info_form and it also becomes a button below.
    BackLink backLink = new BackLink(request1);


    // initialize form controls
    String  doit                = StringUtils.checkString (request1.getParameter("doit"), "");

    // Parsed with Checks.checkUserId; the result is compared against Checks.USER_ID_DEFAULT_VALUE
    // to decide whether stored data is loaded.
    int     user_id             = Checks.checkUserId (request1.getParameter("user_id"));

    // Each text field falls back to "" when its parameter is missing, so later escaping and
    // concatenation never see a null from the request.
    String  last_name           = StringUtils.checkString (request1.getParameter ("last_name"), "");
    String  first_name          = StringUtils.checkString (request1.getParameter("first_name"), "");
    String  user_name           = StringUtils.checkString (request1.getParameter("user_name"), "");
    String  user_title          = StringUtils.checkString (request1.getParameter("user_title"), "");
    String  user_email          = StringUtils.checkString (request1.getParameter("user_email"), "");
    String  user_address        = StringUtils.checkString (request1.getParameter("user_address"), "");
    String  user_phone          = StringUtils.checkString (request1.getParameter("user_phone"), "");
    String  user_fax            = StringUtils.checkString (request1.getParameter("user_fax"), "");

    // The organization ids are parsed with the same helper as the user id.
    int     organizationId      = Checks.checkUserId (request1.getParameter ("organization_id"));
    int     organizationTreeId  = Checks.checkUserId (request1.getParameter ("organization_tree_id"));

    // variables used in Core method calls
    UserView        userView = new UserView();

    ButtonList  buttons = new ButtonList();
    TableBean   tableBean = null;
    String      btn = null;



      // The hidden fields are written before the stored user data is loaded, so they carry the
      // posted request values while the visible table below may show stored ones.
      writeText(response, out, block45, block45Bytes);

 out.print(String.valueOf(Tools.getURL(ctx, this.subMenu)));

      writeText(response, out, block46, block46Bytes);

 out.print(String.valueOf(user_id));

      writeText(response, out, block47, block47Bytes);

 // Every hidden text value is HTML-escaped, because it lands inside a single-quoted attribute.
 out.print(String.valueOf(StringUtils.escapeForHTML(last_name)));

      writeText(response, out, block48, block48Bytes);

 out.print(String.valueOf(StringUtils.escapeForHTML(first_name)));

      writeText(response, out, block49, block49Bytes);

 out.print(String.valueOf(StringUtils.escapeForHTML(user_name)));

      writeText(response, out, block50, block50Bytes);

 out.print(String.valueOf(StringUtils.escapeForHTML(user_title)));

      writeText(response, out, block51, block51Bytes);

 out.print(String.valueOf(StringUtils.escapeForHTML(user_email)));

      writeText(response, out, block52, block52Bytes);

 out.print(String.valueOf(StringUtils.escapeForHTML(user_address)));

      writeText(response, out, block53, block53Bytes);

 out.print(String.valueOf(StringUtils.escapeForHTML(user_phone)));

      writeText(response, out, block54, block54Bytes);

 out.print(String.valueOf(StringUtils.escapeForHTML(user_fax)));

      writeText(response, out, block55, block55Bytes);

 out.print(String.valueOf(organizationId));

      writeText(response, out, block56, block56Bytes);

 out.print(String.valueOf(organizationTreeId));

      writeText(response, out, block57, block57Bytes);

 out.print(String.valueOf(backLink.getIntoForm()));

      writeText(response, out, block2, block2Bytes);

    // Stored data replaces the posted values unless doit is "save_user", and only when a user id
    // was given. Example: doit "" with a real user id loads the user's last name, email and other
    // fields; doit "save_user" keeps what was posted.
    if ((!doit.equals("save_user")) && (user_id != Checks.USER_ID_DEFAULT_VALUE)) {

                // Looks the user up within the context's company.
                IUserData da = ctx.getSecurityContext().getUserData(user_id, ctx.getCompanyId());

                last_name    = da.getLastName();
                first_name   = da.getFirstName();
                user_name    = da.getUsername();
                user_title   = da.getUserTitle();
                user_email   = da.getUserEmail();
                user_address = da.getUserAddress();
                user_phone   = da.getUserPhone();
                user_fax     = da.getUserFax();

    }

    // Required-field marker, the required image with a localized tooltip between non-breaking
    // spaces. It is appended to the labels of last name, first name, user name, email and
    // organization.
    String req = "&nbsp" + ctx.getImageString (ResourceList.COMMON_IMAGE_REQUIRED, ctx.getMessage(ResourceList.GENERAL_INFO_REQUIRED).toString(), 16, 16, "absmiddle", 0) +"&nbsp";

    int     cols              = 2;
    String  innerPadding      = "";
    String  enterTableHeader  = ctx.getMessage(ResourceList.GENERAL_INFO_USER_DETAILS).toString();
    String  tableHeaderColor  = null;
    String  columnsSpec[]   = null;

    // Two columns, a label and an input, with no column spec and no header color.
    tableBean = new TableBean(request1, ctx, subMenu, enterTableHeader, cols, tableHeaderColor, columnsSpec, innerPadding);

    // One array is refilled before each addRow call, once for each field row.
    String[]  colArray = new String[cols];

    colArray[0] = ctx.getMessage(ResourceList.GENERAL_INFO_LAST_NAME).toString() + req;
    // The value is passed through checkString before escaping, because stored data loaded above
    // may contain nulls.
    colArray[1] = "<input class=\"form\" type=text name=lastName size=40 value='" + StringUtils.escapeForHTML (StringUtils.checkString(last_name, "")) +"'>";

    tableBean.addRow(colArray);

    colArray[0] = ctx.getMessage(ResourceList.GENERAL_INFO_FIRST_NAME).toString() + req;
    colArray[1] = "<input class=\"form\" type=text name=firstName size=40 value='" + StringUtils.escapeForHTML (StringUtils.checkString(first_name, "")) +"'>";

    tableBean.addRow(colArray);

    colArray[0] = ctx.getMessage(ResourceList.GENERAL_INFO_USER_NAME).toString() + req;
    colArray[1] = "<input class=\"form\" type=text name=userName size=40 value='" + StringUtils.escapeForHTML (StringUtils.checkString(user_name, "")) +"'>";

    tableBean.addRow(colArray);

    colArray[0] = ctx.getMessage(ResourceList.GENERAL_INFO_TITLE).toString();
    colArray[1] = "<input class=\"form\" type=text name=title size=40 value='" + StringUtils.escapeForHTML (StringUtils.checkString(user_title, "")) +"'>";

    tableBean.addRow(colArray);

    colArray[0] = ctx.getMessage(ResourceList.GENERAL_INFO_EMAIL).toString() + req;
    colArray[1] = "<input class=\"form\" type=text name=email size=40 value='" + StringUtils.escapeForHTML (StringUtils.checkString(user_email, "")) +"'>";

    tableBean.addRow(colArray);

    colArray[0] = ctx.getMessage(ResourceList.GENERAL_INFO_ADDRESS).toString();
    colArray[1] = "<input class=\"form\" type=text name=address size=40 value='" + StringUtils.escapeForHTML (StringUtils.checkString(user_address, "")) +"'>";

    tableBean.addRow(colArray);

    colArray[0] = ctx.getMessage(ResourceList.GENERAL_INFO_PHONE).toString();
    colArray[1] = "<input class=\"form\" type=text name=phone size=40 value='" + StringUtils.escapeForHTML (StringUtils.checkString(user_phone, "")) +"'>";

    tableBean.addRow(colArray);

    colArray[0] = ctx.getMessage(ResourceList.GENERAL_INFO_FAX).toString();
    colArray[1] = "<input class=\"form\" type=text name=fax size=40 value='" + StringUtils.escapeForHTML (StringUtils.checkString(user_fax, "")) +"'>";

    tableBean.addRow(colArray);










    colArray[0] = ctx.getMessage(ResourceList.GENERAL_INFO_ORGANIZATION).toString() + req;
    // A placeholder; the organization row's value is replaced by the multi-selection control
    // before the row is added.
    colArray[1] = Integer.toString(organizationId);

    // Every category tree of the organization type contributes choices to the selection control.
    ICategoryTree[] trees = ctx.getCatalogMgr().getCategoryTreesByType (CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM);

    Iterator it     = null;
    ICategory     category = null;

    // Values are category ids as strings, and the labels map each id to the category's primary
    // key.
    HashSet  unselectedValues  = new HashSet ();
    HashSet  selectedValues    = new HashSet (10);
    HashMap  categoryLabels    = new HashMap (10);

    // Each category whose id equals organizationId is marked selected, and every other one is
    // unselected. Example: organizationId 7 puts "7" into selectedValues. Because keys are strings
    // in sets and a map, an id found in two trees appears once, and the label from the later tree
    // wins.
    for (int i = 0; i < trees.length; i++) {
      it = trees[i].getCategorySet().getIterator();
      while (it.hasNext()) {
        category  = (ICategory) it.next();
        int catId = category.getId();
        String catLabel = category.getPrimaryKey();

        if (catId == organizationId) {
          selectedValues.add (catId + "");
        }
        else {
          unselectedValues.add (catId + "");
        }
        categoryLabels.put (catId + "", catLabel);
      }
    }

    // Builds the selection control for usr_info_form from the sets and labels.
    colArray[1] = Utils.getMultiSelectionControl(ctx, ctx.getMessage(ResourceList.GENERAL_INFO_ORGANIZATION).toString(), unselectedValues, selectedValues, categoryLabels, "usr_info_form");



    tableBean.addRow(colArray);

    out.println(tableBean.displayTable());


      out.println("<br>");

      // The password table's script is printed before the table itself, which is rendered for the
      // same user id.
      out.println (userView.getPasswordTable().getJS (ctx));

    out.println (userView.getPasswordTable().getTable (request1, ctx, subMenu, user_id));

      // Closes usr_info_form, so the user table and the password table are both inside it.
      writeText(response, out, block58, block58Bytes);


    // The back link is the only button added to the list.
    buttons.addButton(ctx, backLink);


      writeText(response, out, block2, block2Bytes);

    out.println(ctx.getGUIContext().getLook().getScroller(this.subMenu, buttons));

      writeText(response, out, block2, block2Bytes);

      out.print(String.valueOf(buttons));

      writeText(response, out, block59, block59Bytes);

      out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ROLE_SECURITY_ACCESS)));

      writeText(response, out, block60, block60Bytes);

      // The default object group id of the security context goes into view_role_form.
      out.print(String.valueOf(ctx.getSecurityContext().getDefaultObjectGroupId()));

      writeText(response, out, block61, block61Bytes);


      writeText(response, out, block1, block1Bytes);


      writeText(response, out, block1, block1Bytes);


      writeText(response, out, block1, block1Bytes);


      writeText(response, out, block62, block62Bytes);


  }  // else

    // Closes the body section after both branches, the privilege warning and the form.
    ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(this.subMenu));

      // rest of footer
      writeText(response, out, block63, block63Bytes);

  // Stops the timer and appends the server time to sPerformance inside the open footer script. A
  // failure here is only printed, so the rest of the footer is still written.
  try {
    timer.stop ();
    out.println ("sPerformance += \"[Server (ms): " + timer.getDiff () + "]\";");

        AustinPerformance.update (this.subMenu, timer.getDiff ());

  }
  catch (Throwable error2) {
    error2.printStackTrace ();
  }

      writeText(response, out, block64, block64Bytes);


 //display all bottom tool bar: bookmarks etc. button and bar
 out.println(ctx.getGUIContext().getLook().displayBottomRow (subMenu));

      writeText(response, out, block65, block65Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block1, block1Bytes);

      writeText(response, out, block2, block2Bytes);

      writeText(response, out, block1, block1Bytes);

}
catch (Throwable error1) {
 // real error handling: report error to user and display it
 String errorMsg = null;
 // The error page redirect carries the user's locale setting, or an empty value when none is
 // stored.
 String sLocale = StringUtils.checkString (ctx.getSecurityContext().getUserSettingValue (UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
 errorMsg = "<script language=\"JavaScript\">\n" +
        "top.document.location.href = " + "\"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + sLocale +
        "\"\n" + "</script>\n";
 try {
      // Only exceptions that are not AustinException are logged here.
      if ( ! (error1 instanceof com.ibm.ccd.common.error.AustinException)) {
           Logger.getLogger("jsp.footer").error("Not an AustinException", error1);
      }


   // The stack trace replaces the redirect only when exception_visible is "true" and the user is
   // Austin.
   if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
          CharArrayWriter cwriter = new CharArrayWriter(1000);
        PrintWriter me = new PrintWriter(cwriter);
        error1.printStackTrace(me);
        errorMsg = UtilBean.showError (ctx, cwriter.toString());
        me.close();
    }


 } catch (Throwable error3) {
 } finally {
 // Printed even if building the trace failed, since errorMsg already holds the redirect script
 // before the inner try.
 out.println(errorMsg);
 }
}
 finally {
           ///////// clean up /////////
    try {
        // close db connection

        ctx.getDBContext().cleanUp();

    // Ends the whole-page timing section opened before the privilege check.
    ctx.getPerfLog().end("Page::" + ctx.getPageURL(this.subMenu));
    ctx.getDBContext().useTransaction ();
    // Writes the collected performance log and returns its id for the profile link.
    int perfId = ctx.getPerfLog().dump ();


    try {
      // The profile link appears only when the session holds a PERF_POPUP entry and b is true. A
      // failure while building it is logged and does not prevent the commit.
      if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) &&
        (b)) {
         String pageURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + perfId;
         String theButton = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + pageURL + "'); return false;\"", false, null);
         out.println(UtilBean.showResult(ctx, "Profile info for " + perfId + " ready at " + theButton));
      }
    } catch(Throwable error2) {
      Logger.getLogger("jsp.footer").error ("Could not display popup", error2);
    }
    // Commits the page's database work. Any Throwable from the cleanup, logging or popup steps
    // rolls it back instead.
    ctx.getDBContext().commit ();
    } catch (Throwable error2) {
    ctx.getDBContext().rollback ();
    error2.printStackTrace();
    Logger.getLogger("jsp.footer").error("Performance: rollback", error2);
    } finally {
    // Runs whether the page committed or rolled back, and releases the thread registration made at
    // the start.
    ctx.getDBContext().cleanUp();
     FuzaoThread.unregisterThread ();

    }
 }


  //  ****************   page body end

  if (null!=ctx&&null!=ctx.getGUIContext()&&ctx.getGUIContext().isJSPForwardSet()) {
  // Runs only when some code during the page set a forward URL in the shared GUI context. The map
  // entries are joined as "?k1=v1&k2=v2" in the map's iteration order, with no URL encoding of
  // keys or values.
  String forwardURL=null;
  StringBuffer sb = new StringBuffer("");
  HashMap map = ctx.getGUIContext().getJSPForwardParams();
  if (null!=map && map.size()>0) {
  Set jspForwardParams = map.entrySet();
  Iterator jspparams = jspForwardParams.iterator();
  Map.Entry kv = null;
  String key   = null;
  String value = null;
  int count = 0;
  while(jspparams.hasNext()) {
  kv = (Map.Entry)jspparams.next();
  key = (String)kv.getKey();
  value = (String)kv.getValue();
  if(0==count) {
  sb.append("?" + key + "=" + value + "");
  } else {
  sb.append("&" + key + "=" + value + "");
  }
  count++;
  }
  }
  // forward to the URL set during the page, with its parameters appended
  forwardURL = ctx.getGUIContext().getJSPForwardURL() + new String((sb.toString()).getBytes("UTF-8"), "ISO8859-1");
  // Clears the request so later pages of the same session do not forward again.
  ctx.getGUIContext().setJSPForwardURL (null);

  // Drops the buffered page output, because the forward needs an uncommitted response.
  out.clear();
  pageContext.forward (forwardURL);

  return;

  }


      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

      writeText(response, out, __adm_user_details.block1, __adm_user_details.block1Bytes);

    }	// template.end
    
    catch (Throwable t1) {
      // A SkipPageException ends the page silently. Any other Throwable first pops nested body
      // writers back to the top writer, then releases tags and hands the error to the page
      // context's exception handling.
      if (!(t1 instanceof javax.servlet.jsp.SkipPageException)){
        // try to return any pending buffers
        while (out != null && out != __out)
           out = pageContext.popBody();
        // omit releasing of tags from pool, just ensure all are released
        releaseTags(parent);
        pageContext.handlePageException(t1);
      }
    }

  }
  //	end _jspService method


}

//  end of generated file
