/*
 * Renders the categorization map console for the current company: it lists the maps in a table
 * with view, edit and delete buttons, and on a delete post it removes the selected map before
 * listing again. _jspService streams fixed HTML and script blocks through _writeText, in between
 * printing values taken from the session-scoped AustinContext. That context carries the security
 * state, locale, perf log, valid flag and any pending forward URL from one request to the next. A
 * request without a valid login is forwarded to the login page. Every other request registers the
 * thread, writes header, body and footer, then runs cleanup and perf logging in a finally block,
 * and may forward at the end.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenCtgCmdCategmapDetailTable;
import com.ibm.ccd.common.gendb.GenCtgCtmCategorizationMap;
import com.ibm.ccd.common.gendb.GenCtgCtmCategorizationMapTable;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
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
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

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
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * Serves the page through _jspService; because it implements StaleIndicator, the container can
 * call _isStale to check whether any of the source resources listed in _staticIsStale has changed.
 */
public final class __ctm_console extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Declared before the block fields so its initializer runs first during class initialization;
   * _getBytes may then set it to false, and a later initializer would otherwise reset it to true.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;

  /**
   * Charset used both to pre-encode every block and as the baseline that _hasEncodingChanged
   * compares the response charset against.
   */
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

  private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Co\n- 5724-I68\n-\n- (C) Copyright Example Co. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Co.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Each text block is kept twice, as a String and as its ISO-8859-1 bytes; _writeText picks the
   * bytes when the response charset still matches, otherwise the String, so both copies must hold
   * the same text.
   */
  private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

  private static final String _wl_block1 ="\n";
  private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

  private static final String _wl_block2 ="\n\n";
  private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

  private static final String _wl_block3 ="\n\n\n";
  private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

  private static final String _wl_block4 ="\n<html ";
  private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

  private static final String _wl_block5 =" dir=\"RTL\" ";
  private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

  private static final String _wl_block6 =">\n";
  private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

  private static final String _wl_block7 ="<!-- \n-- Example Co Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Co. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Co.\n-->\n";
  private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

  private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
  private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

  private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
  private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

  /**
   * Starts the client-side show(obj) popup helper; the text breaks off at the td tag so that the
   * optional font style in style can be printed into it before _wl_block11 completes the function.
   */
  private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
  private static final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );

  private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
  private static final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );

  private static final String _wl_block12 ="\n\n<html ";
  private static final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );

  private static final String _wl_block13 =">\n<head>\n<title>";
  private static final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );

  private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
  private static final byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );

  private static final String _wl_block15 ="\">\n\n";
  private static final byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );

  private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
  private static final byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );

  private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
  private static final byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );

  /**
   * Opens the session-timeout script; this and the following blocks up to _wl_block28 are split
   * wherever a server value (timeout milliseconds or the localized warning text) is printed
   * between them.
   */
  private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );

  private static final String _wl_block19 =")\n        {\n            if (window.confirm(\"";
  private static final byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );

  private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );

  private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );

  private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
  private static final byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );

  private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
  private static final byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );

  private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );

  private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );

  private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
  private static final byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );

  private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
  private static final byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );

  private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
  private static final byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );

  private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
  private static final byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );

  private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
  private static final byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );

  private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
  private static final byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );

  private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
  private static final byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );

  private static final String _wl_block33 ="', '";
  private static final byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );

  private static final String _wl_block34 ="');\n           }\n        }\n    }\n";
  private static final byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );

  private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
  private static final byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );

  private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
  private static final byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );

  private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
  private static final byte[]  _wl_block37Bytes = _getBytes( _wl_block37 );

  private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
  private static final byte[]  _wl_block38Bytes = _getBytes( _wl_block38 );

  private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
  private static final byte[]  _wl_block39Bytes = _getBytes( _wl_block39 );

  private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
  private static final byte[]  _wl_block40Bytes = _getBytes( _wl_block40 );

  private static final String _wl_block41 =";\n\n</script>\n";
  private static final byte[]  _wl_block41Bytes = _getBytes( _wl_block41 );

  private static final String _wl_block42 ="\n\n<script language=\"JavaScript\">\nfunction specViewForm(sel)\n{\n    var f = document.view_spec_form;\n    f.specid.value = sel;\n    f.submit();\n    return true;\n}\n\nfunction submit_category_tree_edit_form(id)\n{\n    var f = document.edit_category_tree_form;\n    f.ctr_id.value = id;\n    f.submit();\n}\n\n</script>\n\n";
  private static final byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );

  private static final String _wl_block43 ="\n<input type=hidden name=doit>\n<input type=hidden name=ctm_id>\n</form>\n\n<p>\n\n";
  private static final byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );

  private static final String _wl_block44 ="\n\n<form method=\"post\" name=add_categorization_map_form action=\"";
  private static final byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );

  private static final String _wl_block45 ="\" onsubmit='return true'>\n";
  private static final byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );

  private static final String _wl_block46 ="\n<input type=hidden name=doit value='";
  private static final byte[]  _wl_block46Bytes = _getBytes( _wl_block46 );

  private static final String _wl_block47 ="'>\n</form>\n\n<form method=\"post\" name=view_categorization_map_form action='";
  private static final byte[]  _wl_block47Bytes = _getBytes( _wl_block47 );

  private static final String _wl_block48 ="'>\n  <input type=hidden name=doit value='view'>\n  <input type=hidden name=specid value=\"\">\n  <input type=hidden name=def_attrs value=\"\">\n  ";
  private static final byte[]  _wl_block48Bytes = _getBytes( _wl_block48 );

  private static final String _wl_block49 ="\n</form>\n\n<form method=\"post\" name=view_spec_form action='";
  private static final byte[]  _wl_block49Bytes = _getBytes( _wl_block49 );

  private static final String _wl_block50 ="'>\n  <input type=hidden name=doit value='view'>\n  <input type=hidden name=specid value=\"\">\n  ";
  private static final byte[]  _wl_block50Bytes = _getBytes( _wl_block50 );

  private static final String _wl_block51 ="\n</form>\n\n<form method=\"post\" name=edit_category_tree_form action=\"";
  private static final byte[]  _wl_block51Bytes = _getBytes( _wl_block51 );

  private static final String _wl_block52 ="\" onsubmit='return true;'>\n<input type=hidden name=doit value=\"edit\">\n<input type=hidden name=ctr_id value=\"\">\n<input type=hidden name=ctr_version value=\"";
  private static final byte[]  _wl_block52Bytes = _getBytes( _wl_block52 );

  private static final String _wl_block53 ="\">\n";
  private static final byte[]  _wl_block53Bytes = _getBytes( _wl_block53 );

  /**
   * Script for ctm_sel_form: submit_lookup needs a checked radio, sets doit to a lookup command
   * and posts to a URL printed after this block; the blocks up to _wl_block61 build do_submit,
   * submit_action_form and getCtgPrivs around printed values.
   */
  private static final String _wl_block54 ="\n</form>\n\n<script language=\"JavaScript\">\n\nfunction submit_lookup (type)\n{\n\n    var f = document.ctm_sel_form;\n    var sel_radio = get_selected_radio(f.radio_ctm_id);\n\n    if (sel_radio == null)\n    {\n        showError('You must select a categorization map.');\n        return;\n    }\n    if (type == 0)\n    {\n        f.doit.value = \"buil_lkp\";\n    }\n    else\n    {\n        f.doit.value = \"load_lkp\";\n    }\n\n    f.ctm_id.value = sel_radio.value;\n    f.action='";
  private static final byte[]  _wl_block54Bytes = _getBytes( _wl_block54 );

  private static final String _wl_block55 ="';\n\n    f.submit();\n\n}\n\nfunction do_submit(type, ctm_id)\n{\n    var f = document.ctm_sel_form;\n    f.doit.value = '';\n    f.ctm_id.value = ctm_id;\n\n    if (type == '";
  private static final byte[]  _wl_block55Bytes = _getBytes( _wl_block55 );

  private static final String _wl_block56 ="')\n    {\n        f.doit.value = '";
  private static final byte[]  _wl_block56Bytes = _getBytes( _wl_block56 );

  private static final String _wl_block57 ="';\n        f.action = '";
  private static final byte[]  _wl_block57Bytes = _getBytes( _wl_block57 );

  private static final String _wl_block58 ="';\n    }\n    else if (type == '";
  private static final byte[]  _wl_block58Bytes = _getBytes( _wl_block58 );

  private static final String _wl_block59 ="'\n        f.sBackLink.value = '";
  private static final byte[]  _wl_block59Bytes = _getBytes( _wl_block59 );

  private static final String _wl_block60 ="';\n        if (!confirm(\"Are you sure you want to delete the selected categorization map ?\"))\n            return;\n    }\n    else\n    {\n        alert (\"invalid type: \" + type);\n        return;\n    }\n\n    f.submit();\n}\n\n// checkbox related stuff\nfunction submit_action_form(type)\n{\n    var f = document.ctm_sel_form;\n    var sel_radio = get_selected_radio(f.radio_ctm_id);\n\n    if (sel_radio == null)\n    {\n        showError('";
  private static final byte[]  _wl_block60Bytes = _getBytes( _wl_block60 );

  private static final String _wl_block60a ="');\n        return;\n    }\n\n    do_submit(type, sel_radio.value);\n}\n\nfunction getCtgPrivs(ctg_id)\n{\n    switch (ctg_id)\n    {\n";
  private static final byte[]  _wl_block60aBytes = _getBytes( _wl_block60a );

  private static final String _wl_block61 ="\n        default:\n            return \"\";\n    }\n}\n\n</script>\n\n";
  private static final byte[]  _wl_block61Bytes = _getBytes( _wl_block61 );

  private static final String _wl_block62 ="\n\n\n<!-- start footer -->\n\n";
  private static final byte[]  _wl_block62Bytes = _getBytes( _wl_block62 );

  private static final String _wl_block63 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
  private static final byte[]  _wl_block63Bytes = _getBytes( _wl_block63 );

  private static final String _wl_block64 ="\n// alert(sPerformance);\n</script>\n\n";
  private static final byte[]  _wl_block64Bytes = _getBytes( _wl_block64 );

  private static final String _wl_block65 ="\n\n</body>\n</html>\n";
  private static final byte[]  _wl_block65Bytes = _getBytes( _wl_block65 );




    /**
     * Page identifier passed to every context lookup on this page (URL, page id, title, menu, perf
     * keys, activity log), and compared against the exempt page ids in the access check.
     */
    static int subMenu = ResourceList.PAGE_OBJ_CTM_CONSOLE;

    //selection possibilities

    static String sINSE = "inse_ctm";
    /**
     * Values of the doit field. sVIEW and sEDIT post to the detail page, sINSE goes out through
     * the add form, and sDELE posts back to this page, where it starts the delete branch.
     */
    static String sVIEW = "view_ctm";
    static String sEDIT = "edit_ctm";
    static String sDELE = "dele_ctm";

  /**
   * Walks from the given tag up its parent chain; classic Tag instances are released and any
   * exception from release is swallowed, while SimpleTag instances are only stepped over. A null
   * argument ends the loop at once.
   */
  private static void _releaseTags( javax.servlet.jsp.tagext.JspTag _tag_ ) {
    while( _tag_ != null ) {
      if ( _tag_ instanceof javax.servlet.jsp.tagext.Tag ) {
        javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) _tag_;
        // The parent is read before release, because a released tag may no longer report its
        // parent.
        _tag_ = tag.getParent();
        try {
          tag.release();
        } catch( Exception ignored ) {
        }
        continue;
      }
      _tag_ = ((javax.servlet.jsp.tagext.SimpleTag) _tag_).getParent();
    }
  }


  /**
   * Gets the servlet context, casts it to StaleChecker and passes it on, so that instance and
   * static checks share one implementation.
   */
  public boolean _isStale() {
    return _staticIsStale(
        (weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext() );
  }

  /**
   * Returns true as soon as one listed resource is reported stale and false only when none is; the
   * page source and each included fragment are checked in turn.
   */
  public static boolean _staticIsStale( weblogic.servlet.jsp.StaleChecker sc ) {
    if (sc.isResourceStale("/ccd_content/ctm_console.jsp", 1196976796000l, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (sc.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (sc.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (sc.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
        return true;
    return false;
  }

  /**
   * Writes a text block: the pre-encoded bytes are used only while encoding succeeded at class
   * load and the response charset is one of the accepted single-byte names; otherwise the String
   * is printed and the writer encodes it.
   */
  private static void _writeText(javax.servlet.ServletResponse res, javax.servlet.jsp.JspWriter out, String s, byte[] b2) throws java.io.IOException {
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(res))
      ((weblogic.servlet.jsp.ByteWriter) out).write(b2, s);
    else
      out.print(s);
  }

  /**
   * Treats ISO-8859-1, Cp1252, ISO8859_1 and ASCII as unchanged and any other charset, including a
   * null one, as changed; for example a UTF-8 response returns true, which makes _writeText print
   * Strings.
   */
  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse res) {
    String sce = res.getCharacterEncoding();
    if (_WL_ORIGINAL_ENCODING.equals(sce) || "Cp1252".equals(sce) || "ISO8859_1".equals(sce) || "ASCII".equals(sce))
      return false;
    else if (_WL_ORIGINAL_ENCODING.equals(sce)) {
      return false;
    }
    else
      return true;
  }

  /**
   * Encodes a block as ISO-8859-1; if the charset is unsupported it returns null and clears
   * _WL_ENCODED_BYTES_OK, so _writeText never reaches the null byte arrays.
   */
  private static byte[] _getBytes(String s) {
    try{
      return (s.getBytes(_WL_ORIGINAL_ENCODING));
    } catch (java.io.UnsupportedEncodingException e) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

  static private JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

  /**
   * Handles one request. Its order is context setup, login redirect, access check, header, body
   * (delete, then list), footer, cleanup in finally, then an optional forward, and the outer catch
   * passes any error except SkipPageException to the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response )
    throws ServletException, IOException
  {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    javax.servlet.http.HttpSession session = null;
    javax.servlet.jsp.tagext.JspTag __jsp_tag_0 = null; 
    __ctm_console page = this;
    // Creates the page context with a session, an 8192-byte buffer and autoflush; out.clear()
    // before each forward works only while that buffer has not yet been flushed to the client.
    javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    // Fixes the response charset to ISO-8859-1, which keeps _hasEncodingChanged false so the
    // pre-encoded bytes are used.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    // With true a session is created when absent, so the synchronized block below always has a
    // session object to lock on.
    session = request.getSession( true);

    javax.servlet.jsp.JspWriter _jspx_out = out;
    try {
      _writeText(response,out,_wl_block0,_wl_block0Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block3,_wl_block3Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      javax.servlet.http.HttpServletResponse servletresponse = (javax.servlet.http.HttpServletResponse)response;
      
  HTTPUtils.setHttpServletResponseHeadersForHTML (servletresponse);

      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block3,_wl_block3Bytes);
 
Object __synchObj = null;
AustinContext ctx;
 // Locking the session lets only one of several concurrent requests in the same session create and
 // store the context; the others then read the stored instance.
 synchronized(session) {  
// The context lives in session scope under "ctx", so everything stored on it (valid flag, forward
// URL, locale, current page) carries over to later requests from the same session.
ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
if  ( 	ctx == null ) { 
  ctx = new AustinContext();
  pageContext.setAttribute ("ctx",ctx, PageContext.SESSION_SCOPE);
 }}
      _writeText(response,out,_wl_block4,_wl_block4Bytes);
      // For bidirectional-script locales the html tag receives dir="RTL"; the check is repeated at
      // the second html tag further down.
      if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){ 
      _writeText(response,out,_wl_block5,_wl_block5Bytes);
      }
      _writeText(response,out,_wl_block6,_wl_block6Bytes);
      /*
  %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
  %% CONTEXT
  %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
  */
  
          HttpServletRequest qRequest = new FuzaoRequest(request);
          boolean popupFlag = true;
  
  	  // checkString with a null default leaves login_id null when the trigo_login parameter is
  	  // absent, and the null checks below depend on that.
  	  String login_id = StringUtils.checkString(qRequest.getParameter("trigo_login"), null);
  	  
  	  if(null != login_id)
          {
              // A login request fills the context from the request parameters before the security
              // check, so a login can be validated on this same request.
              ctx.initializeContextFromRequest(qRequest);
          }
          
          // Without a valid security context the request is forwarded to the login page and no
          // page content is sent.
          if (!ctx.getSecurityContext().isValid()) {
  	    
  	    String encReturnURL = null;
              
              // A return URL is kept only for the secure-invoker page or a login attempt;
              // otherwise the stored forward URL is set to null.
              if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != login_id))
              {
  	        // Rebuilds the requested address as URI plus "?" plus query string, so the login page
  	        // can return the user to the same page with the same parameters.
  	        encReturnURL = qRequest.getRequestURI()+"?"+qRequest.getQueryString();
  	    }
              
  	    ctx.getGUIContext().setJSPForwardURL(encReturnURL);
   
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      // Drops the markup buffered so far, because a forward needs an empty response body.
      out.clear();
  	
  	String referer = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
  	// With this empty parameter array the length check below always forwards to the plain login
  	// URL.
  	String [][] params0 = new String [0][];
          {
          String encoding = qRequest.getCharacterEncoding();
  
          if ( encoding == null ) {
          	// Falls back to ISO-8859-1 when the request declares no encoding, since makeURI needs
          	// a charset to encode the parameters.
          	encoding = "ISO-8859-1";
          } 
          if ( params0.length == 0 ) {
          	pageContext.forward( referer );
          	// Returns before the try block below, so the finally cleanup and thread unregistration
          	// do not run on this path; registration has not happened yet either.
          	return;
          }
          	pageContext.forward( HttpParsing.makeURI( referer, params0, encoding ) );
          	return;
          } 
   
  	}
              
          // cleanup and thread unregistration run in the finally block below
          try {
              //register this JSP with the current thread
              FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

              //start the performance logging
              ctx.getPerfLog().reset();
              // Begins the whole-page timing; the finally block ends it under the same "Page::"
              // key, so both keys must stay identical.
              ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

  	    //if we have the right permissions
          int myObjActId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
  	  boolean bValid = ctx.getSecurityContext().hasAccess(myObjActId);
  
          // Enterprise-page actions and those ending in PANE__view or SERVER__view count as
          // granted whatever hasAccess returned.
          if (ObjectActionInfo.getObjectActionName(myObjActId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
              ||ObjectActionInfo.getObjectActionName(myObjActId).endsWith(
               "PANE__view") || ObjectActionInfo.getObjectActionName(myObjActId).endsWith(
               "SERVER__view"))
          {
              // these pages always pass this check
              bValid = true;
          }
  
  	    boolean bDenied = false;
  	    // The page is denied only when access was not granted and the page is not one of the
  	    // exempt ones listed (no-privilege, sign-out, company, renderer, workflow step).
  	    if ( (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
  		 (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && 
  		 (bValid == false) && 
  		 (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
  		 (subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
                   (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
  		 (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) )
  	    {
  	    bDenied = true;
  	    }
  
  	    // A denied page, or one flagged Austin-only while the context is not Austin, is marked
  	    // invalid unless its page id starts with HELP_ (indexOf equal to 0); the body then shows a
  	    // warning in place of the console.
  	    if ( (bDenied || (ctx.getPageAustinOnlyFlag(subMenu) && ctx.isAustin() == false)) 
  	    	&& ctx.getPageId(subMenu).indexOf("HELP_")!=0)
  	    {
  	    ctx.setValid( false );
  	    }
  
  	    ctx.getGUIContext().setCurrentSubMenu( subMenu );
  
  	    // Captured here so that activity logging below can record the context's company when the
  	    // context is Austin.
  	    int currContextCompanyId = ctx.getCompanyId();
  
  
              _writeText(response,out,_wl_block2,_wl_block2Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block7,_wl_block7Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block8,_wl_block8Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
              _writeText(response,out,_wl_block1,_wl_block1Bytes);
    
              // Empty unless GB18030_enabled is "on"; the value is printed inside the td tag of
              // the show() popup script.
              String style = "";
              if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
              {
                  style = "style=\"font-family:宋体-18030\"";
              }
    
      
      
          // Sets the client timer initialTime, which the footer script subtracts from the current
          // time to report client milliseconds.
          _writeText(response,out,_wl_block9,_wl_block9Bytes);
          _writeText(response,out,_wl_block10,_wl_block10Bytes);
          out.print( String.valueOf(style));
          _writeText(response,out,_wl_block11,_wl_block11Bytes);

              // Starts the server-side timer that the footer stops to report and record this
              // page's server time.
              AustinTimer aTimer = new AustinTimer();



                /*
                %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
                %% Set the locale if passed in (during Trigo Login)
                %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
                */
                String locale_str = qRequest.getParameter("locale");
                // Splits a locale parameter on underscores into language, country and variant, for
                // example "en_US_WIN" gives ("en","US","WIN") and "fr" gives ("fr","","").
                // StringTokenizer skips empty tokens, so "en__X" gives country "X". An empty value
                // or the text "null" leaves the locale unchanged.
                if(null != locale_str && !locale_str.equals("") && !locale_str.equals("null"))
                {
                   String country = "";
                   String language = "";
                   String variant = "";
                   StringTokenizer locTok = new StringTokenizer(locale_str,"_");
                   if(locTok.hasMoreTokens())
                   {
                       language = locTok.nextToken();
                       if(locTok.hasMoreTokens())
                       {
                          country = locTok.nextToken();
                          if(locTok.hasMoreTokens())
                          {
                              variant = locTok.nextToken();
                          }
                       }
                   }
                   ctx.getLocaleContext().setLocale(new Locale(language,country,variant));
                }
                /*
                %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
                %% Log the user activity if needed
                %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
                */
                if ( (1 & ctx.getSecurityContext().getLogFlag()) == 1 )
                {
                    int userId = ctx.getSecurityContext().getUserId();
                    // For an Austin context the company captured from the context is logged,
                    // otherwise the company of the logged-in user.
                    int currCompanyId = (ctx.isAustin())?currContextCompanyId:ctx.getSecurityContext().getCompanyId();
                    GenSecLogUseractivityTable.insert( ctx, new GenSecLogUseractivity (userId, currCompanyId, subMenu, new Date()) );
                }
  
                //sets this page as the currently executing page
                //it is used by the GUIBean/TableBean framework to decide how to name elements uniquely, etc.
                ctx.getLocalContext().setPage(subMenu);
  
                //start the performance logging
                ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu));
  
                        // The look is rebuilt before the head section is written, because the
                        // stylesheet and fonts printed below come from getLook.
                        if(null != qRequest.getParameter("display_look"))
                        ctx.getGUIContext().buildLook(qRequest.getParameter("display_look"));
  
              
              _writeText(response,out,_wl_block12,_wl_block12Bytes);
              if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){ 
              _writeText(response,out,_wl_block5,_wl_block5Bytes);
              }
              _writeText(response,out,_wl_block13,_wl_block13Bytes);
              // Page title from the context for this page; the meta tag then states charset
              // Const.CHARSET_VALUE.
              out.print( String.valueOf(Tools.displayTitle(ctx, subMenu)));
              _writeText(response,out,_wl_block14,_wl_block14Bytes);
              out.print( String.valueOf(Const.CHARSET_VALUE));
              _writeText(response,out,_wl_block15,_wl_block15Bytes);
              out.print( String.valueOf(UtilBean.getHeadFont()));
              _writeText(response,out,_wl_block16,_wl_block16Bytes);
              _writeText(response,out,_wl_block17,_wl_block17Bytes);
              _writeText(response,out,_wl_block2,_wl_block2Bytes);
              out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()) );
              _writeText(response,out,_wl_block2,_wl_block2Bytes);
              out.print( String.valueOf(UtilBean.getAppFont(ctx)) );
              _writeText(response,out,_wl_block2,_wl_block2Bytes);
                        
                        
                        
                        
                        
  
// Session length in seconds, 1800 when the setting is missing or not an integer; with 1800 the
// warning interval is 1800 / 6 = 300 seconds.
int maxInetInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
int warningInterval = maxInetInterval / 6; // warn users one sixth of the interval before the session expires.
      
                        
      _writeText(response,out,_wl_block18,_wl_block18Bytes);
      // Client timer delay in milliseconds: with the default (1800 - 300) * 1000 = 1500000, so the
      // confirm appears 25 minutes after the last post. The same value is printed into every timer
      // slot below.
      out.print( String.valueOf(( maxInetInterval - warningInterval) * 1000));
      _writeText(response,out,_wl_block19,_wl_block19Bytes);
      // The warning text takes whole minutes by integer division; 300 / 60 gives "5", while an
      // interval under 360 seconds gives a warning under 60 seconds and shows "0".
      out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(warningInterval/60)+""})));
      _writeText(response,out,_wl_block20,_wl_block20Bytes);
      out.print( String.valueOf(( maxInetInterval - warningInterval) * 1000));
      _writeText(response,out,_wl_block21,_wl_block21Bytes);
      out.print( String.valueOf(( maxInetInterval - warningInterval) * 1000));
      _writeText(response,out,_wl_block22,_wl_block22Bytes);
      out.print( String.valueOf(( maxInetInterval - warningInterval) * 1000));
      _writeText(response,out,_wl_block23,_wl_block23Bytes);
      out.print( String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{(warningInterval/60)+""})));
      _writeText(response,out,_wl_block24,_wl_block24Bytes);
      out.print( String.valueOf(( maxInetInterval - warningInterval) * 1000));
      _writeText(response,out,_wl_block25,_wl_block25Bytes);
      out.print( String.valueOf(( maxInetInterval - warningInterval) * 1000));
      _writeText(response,out,_wl_block26,_wl_block26Bytes);
      out.print( String.valueOf(( maxInetInterval - warningInterval) * 1000));
      _writeText(response,out,_wl_block27,_wl_block27Bytes);
      out.print( String.valueOf(( maxInetInterval - warningInterval) * 1000));
      _writeText(response,out,_wl_block28,_wl_block28Bytes);
      // Toolbar position from UtilBean, printed between the cool-buttons script and the dockbar
      // block.
      out.print( String.valueOf(UtilBean.getToolbarPos( ctx )));
      _writeText(response,out,_wl_block29,_wl_block29Bytes);
     
                        
              
              StringBuffer menu_links = new StringBuffer();
              StringBuffer temp = new StringBuffer();
  
  
              // Menu node of this page; its colour scheme supplies the separator image placed
              // between breadcrumb entries.
              TopMenu2 actMenu = ctx.getMenu( subMenu );
              IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(actMenu.getColorSchemeName());
  
              menu_links.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
  
              // The breadcrumb starts with the current page as bold text without a link; each
              // parent added later becomes a link to its main page.
              temp.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
              temp.append("<b><font color='#111111'>");
              temp.append( actMenu.getMainPageName(ctx));
              temp.append("</font></b></td>");
  
              // Climbs to the root. The root node shows its own name and every other ancestor its
              // main-page name; for a root R, menu M and page P the cells end up as R, separator,
              // M, separator, P.
              while(actMenu.getParentMenu() != null) {
  
                  actMenu = actMenu.getParentMenu();
  
                  StringBuffer help = null;
                  String pagename = "";
  
  
                  if (null == actMenu.getParentMenu()) { // tree
                      pagename = actMenu.getName();
                  } else {
                      pagename = actMenu.getMainPageName(ctx);
                  }
  
                  // parent entries are prepended to the path built so far
                  help = temp;
                  temp = new StringBuffer();
  
                  temp.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                  temp.append(ctx.getPageURL(actMenu.getMainPageId()));
                  temp.append("'><b><font color='#111111'>");
                  temp.append(pagename);
                  temp.append("</font></b></a></td>");
                  temp.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
                  temp.append(help); // concat
              }
  
              menu_links.append(temp);
              menu_links.append("</tr></table>");
  
      
              _writeText(response,out,_wl_block30,_wl_block30Bytes);

              // Only addable or bookmarkable pages emit the script that registers this page with
              // the left frame's LastVisitedModule, passing the page id, the numeric subMenu and a
              // link snippet escaped for a JS string.
              if ( ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
                  {
                  StringBuilder test;
                  test = new StringBuilder();
                  test.append("<a class=popupMenu target=rightframe href=\"");
                      test.append(ctx.getPageURL(subMenu));
                      test.append("\">");
                      test.append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" " +
            			  "onMouseOut=this.style.backgroundColor=\"\">");
                      test.append(ctx.getPageTitle(subMenu));
                      test.append("</td>");
                      test.append("</a>");

      _writeText(response,out,_wl_block31,_wl_block31Bytes);
      out.print( String.valueOf(ctx.getPageId(subMenu)));
      _writeText(response,out,_wl_block32,_wl_block32Bytes);
      out.print( String.valueOf(subMenu));
      _writeText(response,out,_wl_block33,_wl_block33Bytes);
      out.print( String.valueOf(StringUtils.escapeForJS(test.toString())));
      _writeText(response,out,_wl_block34,_wl_block34Bytes);
      }
      _writeText(response,out,_wl_block35,_wl_block35Bytes);
      // The breadcrumb table is written into the parent window's path_of_active_page element, when
      // that element exists.
      out.print( String.valueOf(menu_links.toString()));
      _writeText(response,out,_wl_block36,_wl_block36Bytes);

                  // Hidden page id inputs for the page's own scripts: the numeric subMenu and its
                  // string page id.
                  out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
                  out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
  
              // Ends the header timing begun after activity logging, then starts body timing that
              // is closed after the body branch.
              ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));
  
              // this is where the service is actually done.
              // start the execution of query logging
              ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));
  
              /*
              %%%%%%%%%%%%%%%%%%%%%%%%%%%%%
              %% PAGE ERROR
              %%%%%%%%%%%%%%%%%%%%%%%%%%%%%
              */
  
              if ( ctx.isValid() == false )
              {
                out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),-1));
                out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
                out.println(ctx.getGUIContext().getLook().endParagraph());
  
                     ctx.setValid( true );
   
       } else {
   
   
      
              _writeText(response,out,_wl_block37,_wl_block37Bytes);
              // Localized messages are escaped because they land inside double-quoted JavaScript
              // strings in smartrenderer.
              out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
              _writeText(response,out,_wl_block38,_wl_block38Bytes);
              out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
              _writeText(response,out,_wl_block39,_wl_block39Bytes);
              out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false"));
              _writeText(response,out,_wl_block40,_wl_block40Bytes);
              // ignoreLengthCheck is true only when the default locale is exactly "ja_JP".
              out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false"));
              _writeText(response,out,_wl_block41,_wl_block41Bytes);
      
      
              _writeText(response,out,_wl_block42,_wl_block42Bytes);

              /* VARIABLES */
              String doit = StringUtils.checkString(qRequest.getParameter("doit"), "");
              // ctm_id is -1 when missing or not an integer, and the delete branch checks for that
              // value.
              int ctm_id = StringUtils.checkInt(qRequest.getParameter("ctm_id"), -1);
              /* END VARIABLES */
  
              /* DELETE */
              if (sDELE.equals(doit) && ctm_id != -1)
              {
                  // All three deletes run in one transaction, so an AustinException in any of them
                  // rolls back the whole delete.
                  ctx.getDBContext().useTransaction();
  
                  try
                  {
                      // Categories of the map go first, then its detail rows, then the map row
                      // itself, so dependent rows are removed before the row they refer to.
                      QueryExec.delCmCategoriesByCategmapId( ctx, ctm_id, ctx.getCompanyId() );
                      GenCtgCmdCategmapDetailTable.delByMapId( ctx, ctx.getCompanyId(), ctm_id );
                      GenCtgCtmCategorizationMapTable.delByCategoryMapId( ctx, ctx.getCompanyId(), ctm_id );
  
                      ctx.getDBContext().commit();
  
                      out.println ( UtilBean.showResult(ctx, ctx.getMessage(ResourceList.CATALOG_INFO_CATEGORIZATION_MAP_DEL_SUCCESS).toString()) );
                  }
                  catch (AustinException e)
                  {
                      ctx.getDBContext().rollback();
  
                      out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATALOG_INFO_CATEGORIZATION_MAP_DEL_FAIL).toString(), e));
                  }
              }
              /* END DELETE */
  
  		BackLink backLink = new BackLink(qRequest);
  	        // Adds this console as a new back-link entry; its form fields are written into each
  	        // form below so the target pages can return here.
  	        BackLink backLinkForm = backLink.addNewLink(Tools.getURL(ctx, subMenu),
  				      ctx.getMessage(ResourceList.CATALOG_INFO_CATEGORIZATION_MAP_CONSOLE).toString(), "");
  
              /* BUTTONS */
              ButtonList buttonList = new ButtonList();
  
                        // The back button is added first, then the New button that submits
                        // add_categorization_map_form to the detail page with doit set to sINSE.
                        buttonList.addButton(ctx,backLink);
  
  
              // list
              buttonList.addButton( UtilBean.getSubmitButton (
                  ctx,
                  ctx.getImage( ResourceList.COMMON_IMAGE_NEW_BUTTON_LONG ),
                  ctx.getMessage(ResourceList.CATALOG_INFO_CATEGORIZATION_MAP_NEW).toString(),
                  "add_categorization_map_form",
                  true,
                  ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_NEW).toString() ) );
              // / list
              /* END BUTTONS */
  
  
              /* EXISTING CATEGORIZATIONS */
  
              HashMap privs_map = new HashMap();
              // retrieve base categorization map containers
              
                                GenCtgCtmCategorizationMap[] categorizations = GenCtgCtmCategorizationMapTable.getByCompanyId( ctx, ctx.getCompanyId() );
  
              // With no maps a not-found message is shown and the table and the view, edit and
              // delete buttons are left out; the New button remains.
              if ( categorizations.length < 1 )
              {
                  out.println(ctx.getMessage( ResourceList.CATALOG_INFO_CATEGORIZATION_MAP_NOT_FOUND ).toString());
              }
              else
              {
                  // Opens the selection form; it is closed by _wl_block43 after the back-link
                  // fields and the hidden doit and ctm_id inputs that do_submit and submit_lookup
                  // fill in.
                  out.println("<form method='post' name='ctm_sel_form'>");
  
                  ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP__view);
  		
  		// Four columns: a radio selector, the map name, its file spec link and its hierarchy link.
  		int columns = 4;
                  String[] col_names = new String[columns];
                  col_names[0] ="";
                  col_names[1] ="Name";
                  col_names[2] ="File Spec";
                  col_names[3] ="Hierarchy";
  
                  TableBean b = new TableBean (qRequest, ctx, subMenu,
                      ctx.getMessage(ResourceList.CATALOG_INFO_HIERARCHY_MAP_CONSOLE).toString(), columns, col_names, null, "");
                  String [] row;
                  int index = 0;
                  for (int i = 0; i < categorizations.length; i++)
                  {
                      // rows are written into the column name array
                      row = col_names;
  
                      index = 0;
                      // The radio value is the map id; submit_action_form reads the checked radio
                      // and copies this value into ctm_id.
                      row[index++] = "<input type=radio name=radio_ctm_id value='"+categorizations[i].getCategmapId()+"'>";
                      row[index++] = categorizations[i].getCategmapName();
  
                      // The file spec link calls specViewForm, which puts the id into
                      // view_spec_form.specid and posts to the spec tree page.
                      int ctr_id = categorizations[i].getFilespecId();
                      row[index++] = "<a href='' " + "onclick='specViewForm(" + ctr_id + "); return false'" +
                                     ">" + ctx.getCatalogMgr().getSpecNameById(ctr_id) + "</a>";
  
                      // Holds the map's category tree id; the link posts it as ctr_id through
                      // edit_category_tree_form to the category tree detail page.
                      int ctm_id_db = categorizations[i].getCattreeId();
                      row[index++] = "<a href='' "+
                              "onClick='submit_category_tree_edit_form(\""+ctm_id_db+"\"); return false;'"+
                              ">"+
                              ctx.getCatalogMgr().getCategoryTreeNameById(ctm_id_db)+
                          "</a>";
  
                      // addRow receives the same array object on every pass, with its cells
                      // overwritten for each map.
                      b.addRow(row);
                  }
  
  
                  out.println(b.displayTable());
  
                  // / buttons
                  String btn = UtilBean.getSubmitButtonJS(
                      ctx, ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON_LONG),
                      ctx.getMessage( ResourceList.CATALOG_INFO_VIEW_CATEGORIZATION ).toString(),
                      "onClick='submit_action_form(\""+sVIEW+"\"); return false'", true,
                      ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_VIEW).toString() );
                  buttonList.addButton( btn );
  
                  btn = UtilBean.getSubmitButtonJS(
                      ctx, ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON_LONG),
                      ctx.getMessage( ResourceList.CATALOG_INFO_EDIT_CATEGORIZATION ).toString(),
                      "onClick='submit_action_form(\""+sEDIT+"\"); return false'", true,
                      ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_EDIT).toString() );
                  buttonList.addButton( btn );
  
                  btn = UtilBean.getSubmitButtonJS(
                      ctx, ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON_LONG),
                      ctx.getMessage( ResourceList.CATALOG_INFO_DELETE_CATEGORIZATION ).toString(),
                      "onClick='submit_action_form(\""+sDELE+"\"); return false'", true,
                      ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_DELETE).toString() );
                  buttonList.addButton( btn );
   		buttonList.addSpace();
                  // \ buttons
              }
              /* END EXISTING CATEGORIZATIONS */
      
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      // The back-link fields go into ctm_sel_form, which _wl_block43 then closes.
      out.print( String.valueOf(backLinkForm.getIntoForm()));
      _writeText(response,out,_wl_block43,_wl_block43Bytes);
      // The button list is printed through its string form after all buttons have been added, both
      // the list-level ones and the per-selection ones.
      out.print( String.valueOf(buttonList));
      _writeText(response,out,_wl_block44,_wl_block44Bytes);
      // add_categorization_map_form posts to the detail page; the blocks that follow write the
      // view, spec and category tree forms in the same way, each with the back-link fields.
      out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CTM_DETAIL)));
      _writeText(response,out,_wl_block45,_wl_block45Bytes);
      out.print( String.valueOf(backLinkForm.getIntoForm()));
      _writeText(response,out,_wl_block46,_wl_block46Bytes);
      out.print( String.valueOf(sINSE));
      _writeText(response,out,_wl_block47,_wl_block47Bytes);
      out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CTM_DETAIL)));
      _writeText(response,out,_wl_block48,_wl_block48Bytes);
      out.print( String.valueOf(backLinkForm.getIntoForm()));
      _writeText(response,out,_wl_block49,_wl_block49Bytes);
      out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SPEC_TREE)));
      _writeText(response,out,_wl_block50,_wl_block50Bytes);
      out.print( String.valueOf(backLinkForm.getIntoForm()));
      _writeText(response,out,_wl_block51,_wl_block51Bytes);
      out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CATEGORY_TREE_DETAIL)));
      _writeText(response,out,_wl_block52,_wl_block52Bytes);
      // Value of the hidden ctr_version field in edit_category_tree_form.
      out.print( String.valueOf(999999999));
      _writeText(response,out,_wl_block53,_wl_block53Bytes);
      out.print( String.valueOf(backLinkForm.getIntoForm()));
      _writeText(response,out,_wl_block54,_wl_block54Bytes);
      // submit_lookup posts the selected map to the lookup-table page with doit set to "buil_lkp"
      // or "load_lkp".
      out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CTM_LKP_TABLE)));
      _writeText(response,out,_wl_block55,_wl_block55Bytes);
      // Each type string is printed twice, once as the value do_submit compares against and once
      // as the doit value it assigns.
      out.print( String.valueOf(sVIEW));
      _writeText(response,out,_wl_block56,_wl_block56Bytes);
      out.print( String.valueOf(sVIEW));
      _writeText(response,out,_wl_block57,_wl_block57Bytes);
      out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CTM_DETAIL)));
      _writeText(response,out,_wl_block58,_wl_block58Bytes);
      out.print( String.valueOf(sEDIT));
      _writeText(response,out,_wl_block56,_wl_block56Bytes);
      out.print( String.valueOf(sEDIT));
      _writeText(response,out,_wl_block57,_wl_block57Bytes);
      out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CTM_DETAIL)));
      _writeText(response,out,_wl_block58,_wl_block58Bytes);
      out.print( String.valueOf(sDELE));
      _writeText(response,out,_wl_block56,_wl_block56Bytes);
      out.print( String.valueOf(sDELE));
      _writeText(response,out,_wl_block59,_wl_block59Bytes);
      // The back-link current value is escaped because it is written inside a single-quoted
      // JavaScript string in the delete branch of do_submit.
      out.print( String.valueOf(StringUtils.escapeForJS(backLink.getCurrent())));
      _writeText(response,out,_wl_block57,_wl_block57Bytes);
      out.print( String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_CTM_CONSOLE)));
      _writeText(response,out,_wl_block60,_wl_block60Bytes);
      out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.CATALOG_ERROR_SELECT_CATEGORIZATION_MAP).toString())));
      _writeText(response,out,_wl_block60a,_wl_block60aBytes);
       // Each key of privs_map becomes a case label in getCtgPrivs and its value the returned
       // string; ids not present fall to the default branch, which returns an empty string.
       for(String existing_ctg_id : (Set<String>)privs_map.keySet())
      { 
      out.println("        case \"" + existing_ctg_id + "\":\n"
                  + "            return \"" + privs_map.get(existing_ctg_id) + "\";");
      }
      _writeText(response,out,_wl_block61,_wl_block61Bytes);
      // Writes the TableBean form for this page after the console scripts.
      out.print( String.valueOf(TableBean.displayForm( ctx, qRequest, subMenu )));
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block62,_wl_block62Bytes);

              }

              //end preformance logging for the body.
              ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu));
              
      
      _writeText(response,out,_wl_block63,_wl_block63Bytes);

      try {
          //stop the timer
          aTimer.stop();
          // Appends the server time in milliseconds to the client-side sPerformance string opened
          // by _wl_block63.
          out.println("sPerformance += \"[Server (ms): " + aTimer.getDiff()+"]\";");
          // record the load time of this submenu page
          AustinPerformance.update( subMenu, aTimer.getDiff());
      } catch (Throwable e) {
          // Any failure while stopping or recording the timer is only printed, so the footer is
          // still written.
          e.printStackTrace();
          /* If we fail to update the performance -- its ok just go on */
      }

      /*
          %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
          %% PAGE FOOTER / DISPLAY PERFORMANCE
          %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%
          */



      
      _writeText(response,out,_wl_block64,_wl_block64Bytes);
      // Prints the look's bottom row for this page before the closing body and html tags.
      out.println( ctx.getGUIContext().getLook().displayBottomRow( subMenu ) );
      _writeText(response,out,_wl_block65,_wl_block65Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block2,_wl_block2Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);

          } catch (Throwable e) {
		// The user's locale setting, or an empty string, goes onto the static error page URL that
		// the redirect script opens in the top window.
		String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(
			UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
	        String text = new StringBuilder().append("<script language=\"JavaScript\">\n")
			    .append("top.document.location.href = \"").append(Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)).append("?locale=").append(locale).append("\"\n")
			    .append("</script>\n").toString();
		try {
                    // Exceptions other than AustinException are logged with their stack before the
                    // error output is chosen.
                    if (!(e instanceof AustinException)) 
		    {
			Logger.getLogger("jsp.footer").error("Not an AustinException", e);
		    }

		    // Only when exception_visible is "true" and the context is Austin is the redirect
		    // replaced by an error box holding the stack trace.
		    if ("true".equals(Configuration.getValue("exception_visible", "")) 
			    && ctx.isAustin()) 
                    {
		        java.io.CharArrayWriter caw = new java.io.CharArrayWriter(1000);
		        PrintWriter pw = new PrintWriter(caw);
		        (e).printStackTrace(pw);
		        text = UtilBean.showError(ctx, caw.toString());
		        pw.close();
		    }
		} 
                catch (Throwable ignored) {
		} 
                finally {
		    // Printed in finally, so either the redirect script or the trace box is written even
		    // when logging or formatting fails.
		    out.println(text);
		}
          } finally {
              try {
                  // Database cleanup runs before the perf log is ended and dumped, and dumping
                  // then uses its own transaction.
                  ctx.getDBContext().cleanUp();
                  //end the performance logging
                  ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));

                  ctx.getDBContext().useTransaction();
                  // Dump stores the collected perf data and returns its profile id, which the
                  // optional link below uses.
                  int profile_id = ctx.getPerfLog().dump();
                  try {
                      // The profile link is shown only when PERF_POPUP is present in the session;
                      // a failure here is logged and does not undo the dump.
                      if (null != ctx.getSessionContext().getFromSession("PERF_POPUP") && popupFlag) {
                          String curr_profile_url = Tools.getURL( ctx,  ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profile_id;
                          String curr_result = UtilBean.getSubmitButtonJS( ctx, "<b><u> Page Profile </u></b>","onClick=\""+ "openTrigoPopupWin('"+curr_profile_url+"'); return false;"+ "\"",false,null);
                          out.println ( UtilBean.showResult(ctx, "Profile info for " + profile_id+ " ready at "+curr_result));
                      }
                  } catch (Throwable t) {
                      // not propagated up
                      Logger.getLogger("jsp.footer").error("Could not display popup", t);
                  }
                  // Commits the dump; any failure rolls back, and cleanUp runs in every case.
                  ctx.getDBContext().commit();
              } catch (Throwable e) {
                  ctx.getDBContext().rollback();
                  e.printStackTrace();
                  Logger.getLogger("jsp.footer").error("Performance: rollback", e);
              }finally{
                  ctx.getDBContext().cleanUp();
              }
              
              //unregister the thread from FuzaoThread
              FuzaoThread.unregisterThread();
              
          }
  
  
          // forward to the requested page if a JSP forward was set
          if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
          {
              StringBuffer parmsString = new StringBuffer("");
              int mapPos = 0;
              HashMap parms = ctx.getGUIContext().getJSPForwardParams();
              if (null != parms && parms.size() > 0)
              {
                  // Builds "?k1=v1&k2=v2" from the map, with "?" before the first pair and "&"
                  // before the rest; pairs follow the HashMap iteration order and are not
                  // URL-encoded here.
                  for (Iterator iter = parms.entrySet().iterator(); iter.hasNext();) {
                      Map.Entry entry = (Map.Entry) iter.next();
                      String key = (String) entry.getKey();
                      String val = (String) entry.getValue();
  
                      if (mapPos==0)
                      {
                          parmsString.append("?"+key+"="+val+"");
                      }
                      else
                      {
                          parmsString.append("&"+key+"="+val+"");
                      }
  
                      mapPos = mapPos + 1;
                  }
              }
              // The UTF-8 bytes of the parameter string are re-read as ISO-8859-1 so each byte
              // becomes one character; "é" becomes two characters. The base URL is appended
              // unchanged.
              String url = ctx.getGUIContext().getJSPForwardURL() + 
                           new String(parmsString.toString().getBytes("UTF-8"), "ISO8859-1");
              // Clearing the stored URL makes the forward happen once; otherwise the
              // session-scoped context would forward later pages again.
              ctx.getGUIContext().setJSPForwardURL(null);
              // Discards the buffered page before forwarding, which needs nothing flushed yet.
              out.clear();
              pageContext.forward( url );
              return;
          }
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);
      _writeText(response,out,_wl_block1,_wl_block1Bytes);

      } catch ( Throwable t_ ) {
	        // SkipPageException ends the page without error handling; for any other throwable,
	        // nested body writers are popped back to the original writer first.
	        if ( !( t_ instanceof javax.servlet.jsp.SkipPageException ) ){
	          while ( out != null && out != _jspx_out ) {
	            out = pageContext.popBody();
	          }
	          _releaseTags( __jsp_tag_0 );
	          // Passes the failure to the page context, which handles it as a page exception.
	          pageContext.handlePageException( t_ );
	        }
      }
  }
}
