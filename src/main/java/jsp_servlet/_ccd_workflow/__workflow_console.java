/*
 * Renders the workflow console page. For a logged-in session it writes the shared page header
 * (session-timeout script, menu path, bookmark hook), deletes a workflow when the posted form asks
 * for it, and then lists the company's workflows that the user may list. The list is a sortable
 * table with edit and delete buttons, plus generated JavaScript that checks per-workflow action
 * ids on the client. Template text sits in static strings whose ISO-8859-1 bytes are computed once
 * at class load, and writeText picks raw bytes or plain printing per response. One AustinContext
 * per session, kept in session scope, carries security, locale, performance logging and database
 * state; the finally blocks clean up the database, commit the performance dump and unregister the
 * thread before any pending JSP forward runs.
 */
package jsp_servlet._ccd_workflow;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroup;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroupTable;
import com.ibm.ccd.common.gendb.GenWflCoaCollaborationArea;
import com.ibm.ccd.common.gendb.GenWflCoaCollaborationAreaTable;
import com.ibm.ccd.common.gendb.GenWflWfdWorkflowDef;
import com.ibm.ccd.common.gendb.GenWflWfdWorkflowDefTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.security.ObjectTypeInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.EditColAreaWA;
import com.ibm.ccd.common.web.webactions.gen.EditObjectGroupWA;
import com.ibm.ccd.common.web.webactions.gen.EditWorkflowStepWA;
import com.ibm.ccd.common.web.webactions.gen.EditWorkflowWA;
import com.ibm.ccd.common.web.webactions.gen.NewWorkflowWA;
import com.ibm.ccd.common.web.webactions.gen.ViewWorkflowWA;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import weblogic.utils.http.HttpParsing;

/**
 * This view contains a list of the existing workflows and allows edit, delete,
 * and viewing a given workflow's definition.
 */
public final class __workflow_console
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{

/**
 * Cleared by toBytes when ISO-8859-1 encoding fails, after which writeText prints strings for
 * every block. Static initializers run in declaration order, so this field is set to true before
 * any textNBytes initializer can clear it.
 */
static private boolean encodedBytesOk = true;
/**
 * Charset used to pre-encode every template block. It has to match the Content-Type header set in
 * _jspService, because the cached bytes are written to the response unchanged.
 */
static private final java.lang.String originalEncoding = "ISO-8859-1";
/**
 * Each textN string is a fixed piece of the page, and its textNBytes twin below holds the same
 * text pre-encoded. Dynamic values are printed between consecutive pieces, so several pieces end
 * in the middle of an HTML attribute or a JavaScript statement.
 */
static private final java.lang.String text0 = (
"<!-- {COPYRIGHT-TOP} -\n"+
"- Licensed Materials - Property of Example Corp\n"+
"- 5724-I68\n"+
"-\n"+
"- (C) Copyright Example Corp. 2000, 2006\n"+
"-\n"+
"- US Government Users Restricted Rights - Use, duplication, or\n"+
"- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n"+
"- {COPYRIGHT-END} -->\n\n"
);
/**
 * Computed once when the class loads. It is null only if encoding failed, and in that case
 * encodedBytesOk is false, so writeText never reads it.
 */
static private final byte text0Bytes[] = toBytes(text0);
static private final java.lang.String text1 = (
"\n"
);
static private final byte text1Bytes[] = toBytes(text1);
static private final java.lang.String text2 = (
"\n\n"
);
static private final byte text2Bytes[] = toBytes(text2);
static private final java.lang.String text3 = (
"\n\n\n"
);
static private final byte text3Bytes[] = toBytes(text3);
static private final java.lang.String text4 = (
"\n<html "
);
static private final byte text4Bytes[] = toBytes(text4);
/**
 * Written only for bidi-region locales, to give the html tag right-to-left direction. It is used
 * twice, once for each of the two html tags the page writes.
 */
static private final java.lang.String text5 = (
" dir=\"RTL\" "
);
static private final byte text5Bytes[] = toBytes(text5);
static private final java.lang.String text6 = (
">\n"
);
static private final byte text6Bytes[] = toBytes(text6);
static private final java.lang.String text7 = (
"<!-- \n-- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n"
);
static private final byte text7Bytes[] = toBytes(text7);
static private final java.lang.String text8 = (
"\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n"
);
static private final byte text8Bytes[] = toBytes(text8);
static private final java.lang.String text9 = (
"\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n"
);
static private final byte text9Bytes[] = toBytes(text9);
/**
 * Begins the client-side show() popup function. The page prints gbFontStyle right after this
 * piece, inside the td tag of the popup markup, so that value must be an attribute string or
 * empty.
 */
static private final java.lang.String text10 = (
"\n<script language=\"JavaScript\">\n"+
"var pagectx = new Object();\n"+
"var oPopup = window.createPopup();\n\n"+
"function show(obj)\n"+
"{   \n"+
"    \n"+
"    var display='<table><tr><td nowrap "
);
static private final byte text10Bytes[] = toBytes(text10);
static private final java.lang.String text11 = (
" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n"+
"    var selectedIndex = obj.selectedIndex;\n\n"+
"    // If nothing is selected the index will be -1\n"+
"    // which we don't want to attempt to retrieve the text for...\n"+
"    if (selectedIndex >= 0)\n"+
"    {\n"+
"        display+=obj.options[obj.selectedIndex].text;\n"+
"    }\n\n"+
"    display+='</td></tr></table>';\n"+
"    oPopup.document.body.innerHTML =display; \n"+
"    var popupBody = oPopup.document.body; \n"+
"    // The following popup object is used only to detect what height the\n"+
"    // displayed popup object should be using the scrollHeight property.\n"+
"    // This is important because the size of the popup object varies\n"+
"    // depending on the length of the definition text. This first\n"+
"    // popup object is not seen by the user.\n"+
"    oPopup.show(0, 0, 0, 25); \n"+
"    var realWidth= popupBody.scrollWidth;\n"+
"    // Hides the dimension detector popup object.\n"+
"    oPopup.hide(); \n"+
"    \n"+
"    var lefter2 = event.offsetY+0;\n"+
"    var topper2 = event.offsetX+0; \n"+
"    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n"+
"}\n"+
"</script>\n\n"+
"<script>var initialTime = (new Date()).valueOf();</script>\n"
);
static private final byte text11Bytes[] = toBytes(text11);
static private final java.lang.String text12 = (
"\n\n<html "
);
static private final byte text12Bytes[] = toBytes(text12);
static private final java.lang.String text13 = (
">\n<head>\n<title>"
);
static private final byte text13Bytes[] = toBytes(text13);
static private final java.lang.String text14 = (
"</title>\n"+
"<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n"+
"<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n"+
"<meta http-equiv=\"Content-Type\" content=\"text/html; charset="
);
static private final byte text14Bytes[] = toBytes(text14);
static private final java.lang.String text15 = (
"\">\n\n"
);
static private final byte text15Bytes[] = toBytes(text15);
static private final java.lang.String text16 = (
"\n"+
"<script src=\"/js/tools.js\"></script>\n\n"
);
static private final byte text16Bytes[] = toBytes(text16);
static private final java.lang.String text17 = (
"\n"+
"<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n"+
"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n"+
"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n"+
"<script>\n"+
"function nyi() { alert('not yet implemented');}\n"+
"Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n"+
"//Menu.prototype.mouseHoverDisabled = true;\n"+
"Menu.prototype.showTimeout = 250;\n"+
"Menu.prototype.closeTimeout = 250;\n"+
"</script>\n\n\n"
);
static private final byte text17Bytes[] = toBytes(text17);
/**
 * Start of the session-timeout script. The warning delay in milliseconds and the localized warning
 * message are printed between this piece and text28, and the script compares elapsed time since
 * the last post against that delay.
 */
static private final java.lang.String text18 = (
"\n"+
"<script language=\"JavaScript\">\n\n\n"+
"    setLastPostTime();\n"+
"    \n"+
"    if (parent){\n"+
"\t        parent.top.lastPostTime = (new Date()).valueOf();\n"+
"        }//This will take care of any child and parent frame timer issues.\n"+
"    if (opener){\n"+
"\t        opener.top.lastPostTime = (new Date()).valueOf();\n"+
"        }// This will take care of the scenario where current window is opened as a popup \n"+
"    \n"+
"    function resetTrigoSessionIE4()\n"+
"    {\n"+
"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"+
"        if (timeSinceLastPost >= "
);
static private final byte text18Bytes[] = toBytes(text18);
static private final java.lang.String text19 = (
")\n        {\n            if (window.confirm(\""
);
static private final byte text19Bytes[] = toBytes(text19);
static private final java.lang.String text20 = (
"\"))\n"+
"            {\n"+
"                var f = document.reset_session_form;\n"+
"                f.submit();\n"+
"                window.setTimeout(\"resetTrigoSessionIE4()\", "
);
static private final byte text20Bytes[] = toBytes(text20);
static private final java.lang.String text21 = (
");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", "
);
static private final byte text21Bytes[] = toBytes(text21);
static private final java.lang.String text22 = (
"-timeSinceLastPost);\n        }\n    }\n\n"+
"    function resetTrigoSessionPopup(a) {\n"+
"        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n"+
"        if (timeSinceLastPost >= "
);
static private final byte text22Bytes[] = toBytes(text22);
static private final java.lang.String text23 = (
")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n"+
"            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n"+
"            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n"+
"            reset_session_window.document.writeln('<html><body>');\n"+
"            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n"+
"            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n"+
"            reset_session_window.document.writeln('    if (window.confirm(\""
);
static private final byte text23Bytes[] = toBytes(text23);
static private final java.lang.String text24 = (
"\"))');\n"+
"            reset_session_window.document.writeln('    {');\n"+
"            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n"+
"            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", "
);
static private final byte text24Bytes[] = toBytes(text24);
static private final java.lang.String text25 = (
");');\n"+
"            reset_session_window.document.writeln('    }');\n"+
"            reset_session_window.document.writeln('<\\/script>');\n"+
"            reset_session_window.document.writeln('</body></html>');\n"+
"            reset_session_window.close();\n"+
"        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", "
);
static private final byte text25Bytes[] = toBytes(text25);
static private final java.lang.String text26 = (
"-timeSinceLastPost);\n        }\n    }\n\n"+
"    if (IE4)\n"+
"    {\n"+
"        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n"+
"        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n"+
"        document.writeln(\" action='/blank.jsp'></form>\");\n"+
"        window.setTimeout(\"resetTrigoSessionIE4()\", "
);
static private final byte text26Bytes[] = toBytes(text26);
static private final java.lang.String text27 = (
");\n    }\n    else\n    {\n"+
"        window.setTimeout(\"resetTrigoSessionPopup()\", "
);
static private final byte text27Bytes[] = toBytes(text27);
static private final java.lang.String text28 = (
");\n"+
"    }\n</script>\n\n"+
"<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n"
);
static private final byte text28Bytes[] = toBytes(text28);
static private final java.lang.String text29 = (
"\n\n"+
"<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n"+
"<style type=\"text/css\">\n"+
".coolButton\t{width: 20; height: 20; margin: 1px;}\n"+
"</style>\n\n"+
"</head>\n\n"+
"<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n"
);
static private final byte text29Bytes[] = toBytes(text29);
static private final java.lang.String text30 = (
"\n\n"+
"<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n"+
"<script language='JavaScript'>\n\n"+
"var page_bookmark_mylinks_extra = '';\n"+
"var page_bookmark_mylinks_title = '';\n"+
"var page_bookmark_mylinks_submenu_id = '';\n"+
"var page_bookmark_mylinks_groupid = '';\n"
);
static private final byte text30Bytes[] = toBytes(text30);
/**
 * Bookmark script pieces: the page id fills the submenu variable, and the numeric page id and the
 * JS-escaped link HTML become the two arguments of addLink.
 */
static private final java.lang.String text31 = (
"\n"+
"   page_bookmark_mylinks_submenu_id = '"
);
static private final byte text31Bytes[] = toBytes(text31);
static private final java.lang.String text32 = (
"';\n"+
"   var trigoframe = top.frames[0];\n"+
"    if (trigoframe != null)\n    {\n"+
"        var contentframe = trigoframe.frames[0];\n"+
"        if (contentframe != null)\n        {\n"+
"           var leftfrm = contentframe.frames[0];\n"+
"           if (leftfrm != null\n"+
"               && leftfrm.LastVisitedModule != null\n"+
"               && leftfrm.LastVisitedModule.instance != null)\n           {\n"+
"               leftfrm.LastVisitedModule.instance.addLink('"
);
static private final byte text32Bytes[] = toBytes(text32);
static private final java.lang.String text33 = (
"', '"
);
static private final byte text33Bytes[] = toBytes(text33);
static private final java.lang.String text34 = (
"');\n           }\n        }\n    }\n"
);
static private final byte text34Bytes[] = toBytes(text34);
/**
 * Puts the rendered menu path into the parent window's path_of_active_page element, when the
 * parent has one.
 */
static private final java.lang.String text35 = (
"\n\nif (window.parent)\n"+
"{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n"+
"    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \""
);
static private final byte text35Bytes[] = toBytes(text35);
static private final java.lang.String text36 = (
"\";\n    }\n"+
"}\n\n"+
"</script>\n\n"
);
static private final byte text36Bytes[] = toBytes(text36);
/**
 * Defines SMARTRENDERER with two localized messages, followed by the isBidiUser and
 * ignoreLengthCheck flags; each value is printed between these pieces.
 */
static private final java.lang.String text37 = (
"\n\n"+
"<script>\n"+
"function smartrenderer()\n"+
"{\n"+
"  this.SYNC_FAIL_JS = \""
);
static private final byte text37Bytes[] = toBytes(text37);
static private final java.lang.String text38 = (
"\";\n"+
"  this.ITEM_MODIFIED_JS = \""
);
static private final byte text38Bytes[] = toBytes(text38);
static private final java.lang.String text39 = (
"\";\n"+
"  return this;\n}\n\n"+
"var  SMARTRENDERER = smartrenderer();\n\n"+
"//to indicate if current user is in bidi region. \n"+
"var isBidiUser = "
);
static private final byte text39Bytes[] = toBytes(text39);
static private final java.lang.String text40 = (
";\n\n"+
"//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n"+
"//input more chars and then convert them to the final string.\n"+
"var ignoreLengthCheck = "
);
static private final byte text40Bytes[] = toBytes(text40);
static private final java.lang.String text41 = (
";\n\n"+
"</script>\n"
);
static private final byte text41Bytes[] = toBytes(text41);
static private final java.lang.String text42 = (
"\n\n"+
"<script src=\"/js/includefiles/ccd_workflow/workflow_console_jsp_include.jsp\"></script>\n"
);
static private final byte text42Bytes[] = toBytes(text42);
static private final java.lang.String text43 = (
"\n"+
"        "
);
static private final byte text43Bytes[] = toBytes(text43);
static private final java.lang.String text44 = (
"\n"+
"        <input type=hidden name=doit>\n"+
"        <input type=hidden name=doit2>\n"+
"        <input type=hidden name=wfl_id>\n"+
"        "
);
static private final byte text44Bytes[] = toBytes(text44);
static private final java.lang.String text45 = (
"\n</form>\n<p>\n\n"
);
static private final byte text45Bytes[] = toBytes(text45);
static private final java.lang.String text46 = (
"\n\n\n\n"
);
static private final byte text46Bytes[] = toBytes(text46);
/**
 * Client functions for the workflow list. The graphical-viewer URL is printed right after this
 * piece, and text48 ends inside the getWflOacs switch so that the server can emit one case per
 * workflow.
 */
static private final java.lang.String text47 = (
"\n\n"+
"<script language=\"JavaScript\">\n\n"+
"function view_wfl_gui(wfl_id)\n"+
"{\n"+
"    window.open('"
);
static private final byte text47Bytes[] = toBytes(text47);
static private final java.lang.String text48 = (
"?doit=view_wfl&wfl_id=' + wfl_id,\n"+
"                'guiviewer',\n"+
"                'scrollbars=no resizable=yes menubar=no toolbars=no directories=no height=750 width=980');\n}\n\n"+
"function submit_action_form_obg(type)\n"+
"{\n"+
"    var f = document.wfl_sel_form;\n"+
"    if (null == f.radio_wfl_id) return null;\n"+
"    var sel_radio = get_selected_radio(f.radio_wfl_id);\n\n"+
"    if (sel_radio == null)\n    {\n"+
"        showError('You must select a workflow.');\n"+
"        return;\n    }\n"+
"    //alert(\"oacId = \" + type);\n"+
"    do_submit_obg(type, sel_radio.value);\n}\n"+
"function getWflOacs(wfl_id)\n{\n"+
"    switch (wfl_id)\n    {\n"+
"        "
);
static private final byte text48Bytes[] = toBytes(text48);
/**
 * After the server-emitted cases, unknown ids fall through to an empty string, so
 * checkObjectActionAccess refuses every action for them.
 */
static private final java.lang.String text49 = (
"\n        default:\n"+
"            return \"\";\n    }\n}\n\n"+
"function checkObjectActionAccess(wfl_id, oac)\n{\n"+
"    object_actions = getWflOacs(wfl_id);\n"+
"    //alert(\"object_actions = \" + object_actions + \" oac = \" + oac);\n"+
"    if (object_actions.indexOf(\":\" + oac + \":\") < 0)\n    {\n"+
"        //showError(WORKFLOW_INFO_OPERATION_NOT_PERMITTED_ON_THIS_WORKFLOW_JS);\n"+
"        //i18n_begin\n"+
"        showError(WORKFLOW_CONSOLE.OPERATION_NOT_PERMITTED_ON_THIS_WORKFLOW_JS);\n"+
"        //i18n_end\n"+
"        return false;\n    }\n    else\n    {\n"+
"        return true;\n    }\n}\n"+
"function do_submit_obg(type, wfl_id)\n{\n"+
"    var f = document.wfl_sel_form;\n"+
"    f.doit.value = '';\n"+
"    f.wfl_id.value = wfl_id;\n\n\n"+
"    f."
);
static private final byte text49Bytes[] = toBytes(text49);
static private final java.lang.String text50 = (
".value = f."
);
static private final byte text50Bytes[] = toBytes(text50);
static private final java.lang.String text51 = (
".value.replace(\"@WFL_ID@\", encodeForBackLink(wfl_id));\n"+
"    if (type == '"
);
static private final byte text51Bytes[] = toBytes(text51);
static private final java.lang.String text52 = (
"')\n    {\n"+
"        f.doit.value = 'edit_wfl';\n"+
"        f.doit2.value = 'edit_wfl';\n"+
"        f.action = '"
);
static private final byte text52Bytes[] = toBytes(text52);
static private final java.lang.String text53 = (
"';\n    }\n    else if (type == '"
);
static private final byte text53Bytes[] = toBytes(text53);
/**
 * Delete branch of do_submit_obg. The Workflow__delete action id printed after this piece is what
 * checkObjectActionAccess looks for in the workflow's action list.
 */
static private final java.lang.String text54 = (
"')\n    {\n"+
"        if (checkObjectActionAccess(wfl_id, \""
);
static private final byte text54Bytes[] = toBytes(text54);
static private final java.lang.String text55 = (
"\") == false)\n        {\n            return false;\n        }\n        f.doit.value = 'delete_wfl';\n"+
"        f.doit2.value = 'edit_wfl';\n        f.action = '"
);
static private final byte text55Bytes[] = toBytes(text55);
static private final java.lang.String text56 = (
"';\n"+
"        //if (!confirm(WORKFLOW_INFO_CONFIRM_DELETE_SELECTED_WORKFLOW_JS))\n"+
"        //i18n_begin\n"+
"        if (!confirm(WORKFLOW_CONSOLE.CONFIRM_DELETE_SELECTED_WORKFLOW_JS))\n"+
"        //i18n_end\n"+
"            return;\n    }\n    else\n    {\n"+
"        alert (WORKFLOW_INFO_INVALID_TYPE_COLON + type);\n"+
"        return;\n    }\n"+
"    f.submit();\n}\n\n"+
"</script>\n\n"
);
static private final byte text56Bytes[] = toBytes(text56);
static private final java.lang.String text57 = (
"\n\n\n"+
"<!-- start footer -->\n\n"
);
static private final byte text57Bytes[] = toBytes(text57);
static private final java.lang.String text58 = (
"\n\n"+
"<script>\n"+
"if (null != initialTime)\n{\n"+
"  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n"+
"}\n"
);
static private final byte text58Bytes[] = toBytes(text58);
static private final java.lang.String text59 = (
"\n"+
"// alert(sPerformance);\n"+
"</script>\n\n"
);
static private final byte text59Bytes[] = toBytes(text59);
static private final java.lang.String text60 = (
"\n"+
"\n</body>\n"+
"</html>\n"
);
static private final byte text60Bytes[] = toBytes(text60);
/* Page id of the workflow console. */
static int subMenu = ResourceList.PAGE_OBJ_WORKFLOW_CONSOLE;
/**
 * sEDIT and sDELE are passed to submit_action_form_obg by the buttons and compared against in
 * do_submit_obg; the delete branch there posts doit=delete_wfl, which the server tests for before
 * listing.
 */
static String sVIEW = "view_wfl";
static String sDELE = "delete_wfl";
static String sEDIT = "edit_wfl";
static Logger logger =  Logger.getLogger("jsp.workflow_definitions_console");

/**
 * Walks from the innermost tag outward through getParent. Classic tags are released, while simple
 * tags are only stepped past; any exception thrown by release is swallowed, so the walk continues
 * to the outermost tag.
 */
private static void releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
    while (tag != null) {
        if (tag instanceof javax.servlet.jsp.tagext.Tag) {
            javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tag;
            // The parent is read before release is called, because release may reset the tag's
            // state.
            tag = ((javax.servlet.jsp.tagext.Tag)tag).getParent();
            try {
                t.release();
            } catch (Exception e) {}
        } else {
            javax.servlet.jsp.tagext.SimpleTag st = (javax.servlet.jsp.tagext.SimpleTag) tag;
            tag = st.getParent();
        }
    }
}

/**
 * Lets the container ask whether this compiled page is out of date. The servlet context is cast to
 * the StaleChecker that does the actual comparison.
 */
public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) this.getServletConfig().getServletContext());
}

/**
 * Returns true at the first resource found stale, either the page itself or one of its five
 * included fragments, checked against the recorded modification time. It returns false only when
 * all six are current.
 */
public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale("/ccd_workflow/workflow_console.jsp", 1196976797000l, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
    return false;
}

// Write a template block, using the pre-encoded bytes when the response encoding allows it.
private static void writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter writer, java.lang.String text, byte bytes[])
    throws java.io.IOException
{
    // The cached bytes are used only when they were produced successfully and the response still
    // uses an ISO-8859-1-compatible charset; otherwise the text is printed and the writer encodes
    // it.
    if (encodedBytesOk && !hasEncodingChanged(response))
        ((weblogic.servlet.jsp.ByteWriter)writer).write(bytes, text);
    else
        writer.print(text);
}

//  Returns true if the page encoding has changed and we don't have
//  the original encoding of the page available

private static boolean hasEncodingChanged(javax.servlet.ServletResponse response) {
    // Returns false for ISO-8859-1 and the names Cp1252, ISO8859_1 and ASCII. Any other charset
    // returns true, and so does a null encoding, because none of the equals checks match null.
    java.lang.String encoding = response.getCharacterEncoding();
    if (originalEncoding.equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) || "ASCII".equals(encoding)) {
        return false;
    }
    else if (originalEncoding.equals(encoding)) {
        return false;
    } else {
        return true;
    }
}

//  toBytes allows us to cache the bytes array of the strings used to print
//  data on the JSP

private static byte[] toBytes(java.lang.String text) {
    // On failure it returns null and clears encodedBytesOk, which stops writeText from using any
    // cached array.
    try {
        return text.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException e) {
        encodedBytesOk = false;
        return null;
    }
}

//
//  Utility functions to show the time spent in various sections.
//

long lastTime;
public long initializeTime() {
        this.lastTime = System.currentTimeMillis();
        return 0;
    }
public String processTime() {
       long thisTime = System.currentTimeMillis();
       long diff = thisTime - lastTime;
       lastTime = thisTime ;
       return "<br>" + diff ;
    }

    private static javelin.jsp.JspFunctionMapper fnMapper = javelin.jsp.JspFunctionMapper.getInstance();

public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws javax.servlet.ServletException, java.io.IOException
{
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    javax.servlet.jsp.tagext.JspTag __jsp_lastTag__ = null;
    // The page context requests a session, an 8192-byte buffer and auto-flush. The out.clear calls
    // before both forwards work only while the output written so far is still in that buffer.
    javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // Declares the same ISO-8859-1 charset that the cached template bytes were encoded with.
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    javax.servlet.jsp.JspWriter __jsp_filter_writer__ = out;
    // The session is created if missing, because the context below is stored in session scope.
    javax.servlet.http.HttpSession session = request.getSession(true);
    try {

writeText(response,out,text0,text0Bytes);

	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text2,text2Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text2,text2Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text2,text2Bytes);
	writeText(response,out,text2,text2Bytes);
	writeText(response,out,text2,text2Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text2,text2Bytes);

	// Runs while the output is still buffered, so the headers can still be set.
	HTTPUtils.setHttpServletResponseHeadersForHTML(response);

	writeText(response,out,text2,text2Bytes);
	writeText(response,out,text3,text3Bytes);

	AustinContext ctx = null;

	// populate and store the ctx in the session (one time stuff)
	synchronized(session)
	{
		// Lookup and creation happen under the session lock so two concurrent first requests of
		// one session cannot each create a context and have one overwrite the other. Later
		// requests reuse the stored context.
		ctx = (AustinContext) pageContext.getAttribute("ctx" , javax.servlet.jsp.PageContext.SESSION_SCOPE);
		if(  ctx == null ) 
		{ 
			pageContext.setAttribute("ctx" , (ctx = new AustinContext()) ,  javax.servlet.jsp.PageContext.SESSION_SCOPE);	
		}		
	}
	
writeText(response,out,text4,text4Bytes);
if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) )
{
	writeText(response,out,text5,text5Bytes);
}

	writeText(response,out,text6,text6Bytes);

	// Every later parameter read goes through this wrapper, not the raw request.
	HttpServletRequest request2 = new FuzaoRequest(request );

	// enables the page profile link in the footer
	boolean bLogPerf = true;
	
	// A trigo_login parameter makes the context initialize itself from the request before the
	// login check below.
	String trigoLogin = StringUtils.checkString(request2.getParameter("trigo_login"), null);
	if (null != trigoLogin)
	{
		ctx.initializeContextFromRequest(request2);
	}

	// not logged in: remember where to come back to and forward to the login page
	if (!ctx.getSecurityContext().isValid())
	{
		String forwardURL = subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == trigoLogin ? null
				: request2.getRequestURI() + "?" + request2.getQueryString();
		ctx.getGUIContext().setJSPForwardURL(forwardURL);
		writeText(response,out,text1,text1Bytes);
		// Discards the buffered markup so the login page starts from an empty response.
		out.clear();
		String loginURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
		String[][] forwardParams = new String[0][];
		// The charset only matters to makeURI, which is reached only when forward parameters
		// exist; with none, the login URL is forwarded as it is.
		String encoding = request2.getCharacterEncoding();
		if (encoding == null)
		{
			encoding = "ISO-8859-1";
		}
		if (forwardParams.length == 0)
		{
			pageContext.forward(loginURL);
			return;
		}
		pageContext.forward(HttpParsing.makeURI(loginURL, forwardParams, encoding));
		return;
	}

	// Main body. Its finally block cleans up the database, ends and dumps the performance log and
	// unregisters the thread, whether rendering succeeds or fails.
	try
	{
	// Registration is paired with unregisterThread at the end of the finally block.
	FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
	ctx.getPerfLog().reset();
	// The outer "Page::" section opened here is closed in the finally block just before the log is
	// dumped.
	ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

	// page access check; some pages are always viewable
	int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
	boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionId);
	if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
			|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
			|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view"))
	{
		hasAccess = true;
	}
	// True when the user lacks the view permission and the page is none of the listed exempt
	// pages.
	boolean noPrivilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
			&& !hasAccess && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
			&& subMenu != ResourceList.PAGE_OBJ_RENDERER
			&& subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
			&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
	// Set when the page is flagged for Austin users only and ctx.isAustin() is false.
	boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
	// Help pages, whose id starts with HELP_, are never marked invalid. Marking the context
	// invalid does not stop the header from rendering; the body shows a warning instead of the
	// console.
	if ((noPrivilege || austinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
	{
		ctx.setValid(false);
	}
	ctx.getGUIContext().setCurrentSubMenu(subMenu);
	// Used as the logged company when ctx.isAustin() is true.
	int companyId = ctx.getCompanyId();

	writeText(response,out,text2,text2Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text7,text7Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text8,text8Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);

	String gbFontStyle = "";
	// When GB18030 support is on, a font-family style attribute is built; it is printed into the
	// popup markup, and an empty string leaves that markup unchanged.
	if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
	{
		gbFontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
	}

	writeText(response,out,text9,text9Bytes);
	writeText(response,out,text10,text10Bytes);
	out.print(gbFontStyle);
	writeText(response,out,text11,text11Bytes);

	// Started here and stopped near the footer, so the reported server time covers header and body
	// rendering.
	AustinTimer timer = new AustinTimer();

// a locale param can override a current setting, which might be reset only when user logs in again.	

	String sLocale = request2.getParameter("locale");		

		// Empty and the literal "null" are ignored. Otherwise the value is split on "_" into at
		// most language, country and variant; e.g. "fr_CA" gives Locale("fr","CA","") and "de"
		// gives Locale("de","",""). A fourth token is dropped.
		if(null != sLocale && !sLocale.equals("") && !sLocale.equals("null"))
		{
			Locale locale1;		
		
			String language = "" ;
			String country = "" ;
			String variant = "" ;
		
			StringTokenizer st = new StringTokenizer(sLocale, "_" );			
		   
    			if (st.hasMoreTokens())
			{
       		    		 language = st.nextToken();
			}
		
       			// Get country
			if (st.hasMoreTokens())
			{
			  country = st.nextToken();
			}

       			// Get variant
			if (st.hasMoreTokens())
			{
			 variant = st.nextToken();
			}								
			
 			locale1 = new Locale( language, country, variant );

	 		// The context is session-scoped, so the new locale stays for later pages of the same
	 		// session.
	 		ctx.getLocaleContext().setLocale(locale1);
		}						

	// log the page visit when user activity logging is on
	if((1 & ctx.getSecurityContext().getLogFlag()) == 1)
	{
			int userId = ctx.getSecurityContext().getUserId();
			// When ctx.isAustin() is true, the context's company id is logged; otherwise the
			// company from the security context is.
			int theCompanyId = ctx.isAustin()? companyId : ctx.getSecurityContext().getCompanyId();
			GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(
				userId,
				theCompanyId,
				subMenu,
				new java.util.Date()));
	}
	
	ctx.getLocalContext().setPage(subMenu);		

	// Header section of the performance log, closed once the menu path and hidden page fields are
	// written.
	ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu)); 

    // A display_look parameter rebuilds the look before its stylesheet is printed further down.
    if( null != request2.getParameter("display_look") )
    {
    	ctx.getGUIContext().buildLook(request2.getParameter("display_look"));
    }

writeText(response,out,text12,text12Bytes);

if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) )
{
	writeText(response,out,text5,text5Bytes);
}

	writeText(response,out,text13,text13Bytes);
	out.print( Tools.displayTitle(ctx, subMenu) );
	writeText(response,out,text14,text14Bytes);
	out.print( Const.CHARSET_VALUE );
	writeText(response,out,text15,text15Bytes);
	out.print( UtilBean.getHeadFont() );
	writeText(response,out,text16,text16Bytes);
	writeText(response,out,text17,text17Bytes);
	writeText(response,out,text2,text2Bytes);
	out.print( ctx.getGUIContext().getLook().getStyleSheet() );
	writeText(response,out,text2,text2Bytes);
	out.print( UtilBean.getAppFont(ctx) );
	writeText(response,out,text2,text2Bytes);

	// session timeout warning is shown one sixth of the timeout before it expires
	int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
	// The warning fires one sixth of the interval before expiry. E.g. 1800 gives 300, a script
	// delay of (1800 - 300) * 1000 = 1500000 ms, and a message value of 300 / 60 = "5" minutes.
	// With 100 the warning is 16 s and the integer division gives "0".
	int warningInterval = maxInactiveInterval / 6;

	writeText(response,out,text18,text18Bytes);
	// The same delay goes into every comparison and setTimeout of the script, so the IE and popup
	// variants fire at the same moment.
	out.print( (maxInactiveInterval - warningInterval) * 1000 );
	writeText(response,out,text19,text19Bytes);
	out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{warningInterval / 60 + ""}) );
	writeText(response,out,text20,text20Bytes);
	out.print( (maxInactiveInterval - warningInterval) * 1000 );
	writeText(response,out,text21,text21Bytes);
	out.print( (maxInactiveInterval - warningInterval) * 1000 );
	writeText(response,out,text22,text22Bytes);
	out.print( (maxInactiveInterval - warningInterval) * 1000 );
	writeText(response,out,text23,text23Bytes);
	out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{warningInterval / 60 + ""}) );
	writeText(response,out,text24,text24Bytes);
	out.print( (maxInactiveInterval - warningInterval) * 1000 );
	writeText(response,out,text25,text25Bytes);
	out.print( (maxInactiveInterval - warningInterval) * 1000 );
	writeText(response,out,text26,text26Bytes);
	out.print( (maxInactiveInterval - warningInterval) * 1000 );
	writeText(response,out,text27,text27Bytes);
	out.print( (maxInactiveInterval - warningInterval) * 1000 );
	writeText(response,out,text28,text28Bytes);

	out.print( UtilBean.getToolbarPos(ctx) );
	writeText(response,out,text29,text29Bytes);
	
	//the main menu bar.
	StringBuffer menuEntries = new StringBuffer();
	StringBuffer menuStrBuf = new StringBuffer();
	TopMenu2 menu = ctx.getMenu(subMenu);
	IColorScheme cs = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());
	menuEntries.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
	menuStrBuf.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
	menuStrBuf.append("<b><font color='#111111'>");
	menuStrBuf.append(menu.getMainPageName(ctx));
	menuStrBuf.append("</font></b></td>");
	// prepend each parent menu to build the page path
	while(menu.getParentMenu() != null)
	{
		menu = menu.getParentMenu();
		// The topmost menu, which has no parent, shows its own name; intermediate menus show their
		// main page name. E.g. for A > B > current C the row reads A, separator, B, separator, C.
		String menuName = null == menu.getParentMenu()?menu.getName(): menu.getMainPageName(ctx); 
		StringBuffer tmpMenuBuf = menuStrBuf;
		menuStrBuf = new StringBuffer();
		menuStrBuf.append("<td valign='middle' nowrap style='font-size:7pt'>");
		menuStrBuf.append("<a target=rightframe href='");
		menuStrBuf.append(ctx.getPageURL(menu.getMainPageId()));
		menuStrBuf.append("'><b><font color='#111111'>");
		menuStrBuf.append(menuName);
		menuStrBuf.append("</font></b></a></td>");
		menuStrBuf.append("<td valign='middle'>" + cs.getSeparatorImgTag(ctx) + "</td>");
		menuStrBuf.append(tmpMenuBuf);
	}
	menuEntries.append(menuStrBuf);
	menuEntries.append("</tr></table>");

writeText(response,out,text30,text30Bytes);

// add the page to the "my links" list of the last visited module
if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
{
	String newLinkHtml = "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">"
			+ "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
			+ ctx.getPageTitle(subMenu) + "</td></a>";

writeText(response,out,text31,text31Bytes);
	out.print(ctx.getPageId(subMenu));
	writeText(response,out,text32,text32Bytes);
	out.print(subMenu);
	writeText(response,out,text33,text33Bytes);
	out.print(StringUtils.escapeForJS(newLinkHtml));
	writeText(response,out,text34,text34Bytes);
}

writeText(response,out,text35,text35Bytes);
	out.print(menuEntries.toString());
	writeText(response,out,text36,text36Bytes);

	out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
	out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

	ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));
	
	ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));  

	// An invalid context shows the no-privilege warning in place of the console and is set valid
	// again, so the next request is judged afresh.
	if(!ctx.isValid())
	{
		out.println(ctx.getGUIContext().getLook().startParagraph(
				subMenu,
				ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), 
				-1));
		out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
		out.println(ctx.getGUIContext().getLook().endParagraph());
		ctx.setValid(true);
	}
	else
	{

writeText(response,out,text37,text37Bytes);

	// The messages are escaped for JavaScript because they go inside double-quoted script strings.
	out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));
	writeText(response,out,text38,text38Bytes);
	out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
	writeText(response,out,text39,text39Bytes);
	out.print(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false");
	writeText(response,out,text40,text40Bytes);
	// ignoreLengthCheck is true only when the configured default locale is ja_JP.
	out.print(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false");
	writeText(response,out,text41,text41Bytes);

	writeText(response,out,text3,text3Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text42,text42Bytes);

	writeText(response,out,text3,text3Bytes);
	writeText(response,out,text2,text2Bytes);

	// Action requested by the submitted form.
	String doit = StringUtils.checkString(request2.getParameter("doit"), "");
	String viewname = StringUtils.checkString(request2.getParameter("viewname"), "");
	// The workflow id posted back, e.g. by the back link, selects that workflow's radio button.
	int selectedWflId = Checks.checkWorkflowId(request2.getParameter("wfl_id") );

	// First setup BackLink and buttons.
	BackLink blInst = new BackLink(request2).addNewLink(Tools.getURL(ctx, subMenu), ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW_CONSOLE).toString(),
			"<input type=hidden name=wfl_id value=@WFL_ID@>");

	ButtonList list = new ButtonList();
	// The New button is shown only with view access to the workflow setup page.
	if(ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_WORKFLOW_SETUP__view))
	{
		list.addButton( new  NewWorkflowWA(ctx).getSubmit( true ));
	}
	// Delete request posted by do_submit_obg. The radio value is parsed with -1 as default, and
	// ids that fail the validity check are ignored without a message. Deleting before the list is
	// loaded keeps the removed workflow out of the table.
	if (doit.equals("delete_wfl"))
	{
		// Delete the given workflow.
		int radioWflId = StringUtils.checkInt(request2.getParameter("radio_wfl_id"), -1);
		if (Checks.isWorkflowIdValid(radioWflId))
		{
			out.println(UtilBean.showResult(ctx, ctx.getWorkflowMgr().cleanUpWorkflowById(radioWflId)));
		}
	}
	// get list of workflows and do security check
	GenWflWfdWorkflowDef[] wflData = GenWflWfdWorkflowDefTable.getByCompany(ctx, ctx.getCompanyId());
	ArrayList ar_wfls = new ArrayList();
	HashMap map_wfls = new HashMap(); 
	HashSet accessTypes = null;
	// For each workflow, the action ids of the Workflow object type for its object group are read.
	// The workflow is listed only when the user holds Workflow__list on that group.
	if (wflData.length != 0)
	{
		for (int i = 0; i < wflData.length; i++)
		{
			int currObgId = wflData[i].getObjectGroupId();
			ArrayList listOfObjectTypeActions = ctx.getSecurityContext().getObjectTypeActionIdListForObjectGroup(ObjectTypeInfo.Workflow, currObgId);
			Iterator list_itr = listOfObjectTypeActions.iterator();
			while(list_itr.hasNext())
			{
				int accessTypeId = ((Integer)list_itr.next()).intValue();
				// only workflows the user may list are displayed
				if (ctx.getSecurityContext().hasAccess(accessTypeId, currObgId))
				{
					if (accessTypeId == ObjectActionInfo.Workflow__list)
						ar_wfls.add(wflData[i]);
					else
						continue;
				}
			}
			//---------------------------------------------
			// Access type ids of each workflow, used by the page's JavaScript
			//---------------------------------------------
			accessTypes = new HashSet();
			accessTypes.addAll(listOfObjectTypeActions);
			map_wfls.put(wflData[i].getId()+"", accessTypes);
		}
	}

	// Computed once and consulted per row when the access-control-group link is drawn.
	boolean canModifyRoles = ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP__view);

        String[] columns;
        int i,j;
        int col = 0;
        // The same six-slot array first holds the column titles for the TableBean and is then
        // refilled for each row starting from slot 0. Every row path fills all six slots.
        columns = new String[6];
        columns[col++]=ctx.getMessage(ResourceList.GENERAL_INFO_SELECT).toString();
        columns[col++]=ctx.getMessage(ResourceList.GENERAL_INFO_TYPE).toString();
        columns[col++]=ctx.getMessage(ResourceList.GENERAL_INFO_NAME).toString();
        columns[col++]=ctx.getMessage(ResourceList.GENERAL_INFO_DESCRIPTION).toString();
	columns[col++]=ctx.getMessage(ResourceList.GENERAL_INFO_ACG).toString();
	columns[col++]=ctx.getMessage(ResourceList.WORKFLOW_INFO_COLLABORATION_AREAS).toString();

	TableBean tb;
		      // The select and collaboration-area columns are not sortable. Index 2 is the default
		      // sort column.
		      boolean [] sortColumns = new boolean[] { false, true, true,
							   true, true, false};

     	        tb = new TableBean(
		          request2,
			  ctx,
			  subMenu,  	
			  ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW_CONSOLE).toString(), 
			  columns.length, 
			  columns, null, "style='table-layout:fixed' width=600");
		tb.setSortColumns( sortColumns );
		tb.setDefaultSortColumn( 2 );
		tb.setConfigurable(true);
		tb.setMsgIfEmpty(ctx.getMessage(ResourceList.WORKFLOW_INFO_NO_WORKFLOWS_AVAILABLE).toString());

	// The form, rows and action buttons are produced only when at least one workflow is listed;
	// otherwise the table shows the empty-list message.
	if (ar_wfls.size() != 0)
	{
		out.println("<form method=post name=wfl_sel_form action='" + Tools.getURL(ctx, subMenu) + "'>");

		for (i = 0; i < ar_wfls.size(); i++)
		{
			col=0;
			GenWflWfdWorkflowDef curWfl = (GenWflWfdWorkflowDef)(ar_wfls.get(i));
			int curWflId = curWfl.getId();
			String curWflName = curWfl.getName(), gui_avail = "";
			boolean gui_avail_boolean = (curWfl.getGuiAvailable() == 'T')?true:false;
			boolean selected_checked = false;

			    /*===== Radio.*/
			if (selectedWflId == curWflId || i == 0)
			    selected_checked = true;

			columns[col++]="<input type=radio name=radio_wfl_id value='"+curWflId+"'" +
				(selected_checked?" checked":"") + ">";

			/*==== Container type - hierarchy or CA*/
			if(curWfl.getContainerType().equals(ContainerTypeEnum.CATALOG_ENUM.db))
			{
				columns[col++]=
				    ctx.getImageString(ResourceList.WORKFLOW_IMAGE_CA_CATALOG_CONTAINER,
						       ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW_WITH_CATALOG_CONTAINER).toString(),
								-1, -1,	"absmiddle", "");
			}
			else
			{
				columns[col++]=ctx.getImageString(ResourceList.WORKFLOW_IMAGE_CA_HIERARCHY_CONTAINER,
						       		ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW_WITH_HIERARCHY_CONTAINER).toString(),
									-1, -1, "absmiddle", "");
			}

			/*=== Name*/
				gui_avail = "";
				// A GUI-available flag of 'T' adds a browse button that calls view_wfl_gui, which
				// opens the graphical viewer window with doit=view_wfl for that id.
				if (gui_avail_boolean)
				{
					gui_avail = (UtilBean.getSubmitButtonJS(ctx,
								  ctx.getImage(ResourceList.CATALOG_IMAGE_BROWSE),
								  ctx.getMessage(ResourceList.WORKFLOW_INFO_VIEW_GUI).toString(),
								  "onclick='view_wfl_gui(" + curWflId + "); return false'",
								  true, null));
				}

				EditWorkflowWA wflEditNameLink = 
				        new EditWorkflowWA(ctx, curWflId, curWflName);

				columns[col++] = 
				"<table cellpadding=0 cellspacing=0 border=0 width='100%'>" +
				"<tr><td width='100%' align='left'>" +
				wflEditNameLink.getSubmit(curWflName) + 
				"</td>" +
                  		"<td>&nbsp;</td>" +
                               "<td align='right'>" + gui_avail + "</td>" +
                             "</table>";	

			// Escaped because the description is user-entered text placed directly into the table
			// cell.
			columns[col++]=StringUtils.escapeForHTML(curWfl.getDesc());

			String trueNameAcg = null;

			// Any lookup failure leaves the group name null, and the cell handling below deals
			// with that.
			try
			{
				GenSecObgObjectGroup obgwrap = GenSecObgObjectGroupTable.getById(ctx, curWfl.getObjectGroupId());

				if ( null != obgwrap ) 
				{
					trueNameAcg = obgwrap.getName();
				}
			}	
			catch(Exception e)
			{
				//error case, trueNameAcg does not exist.
			}

			// Without the modify-roles-access permission the cell is the plain group name, which
			// can be null. With it, the cell is an edit link when canModifyRoles holds, the plain
			// name otherwise, or the None message when no group was found.
			if(!ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access))
			{
				columns[col++] = trueNameAcg;
			}
			else
			{	
				EditObjectGroupWA wflEditObgLink = 
				        new EditObjectGroupWA(ctx, curWfl.getObjectGroupId());

				if(trueNameAcg != null)
				{	if(canModifyRoles)
					{
						columns[col]= wflEditObgLink.getSubmit( trueNameAcg );
					}
					else 
					{
						columns[col] = trueNameAcg;
					}
				}
				else
				{
					columns[col] = ctx.getMessage(ResourceList.WORKFLOW_INFO_NONE).toString();
				}

				// This branch writes columns[col] without incrementing, so col is advanced here to
				// keep the last cell at index 5.
				col = col + 1;
			}	

				String tableStr = "<table><tr>";

				new TableBean(
				request2, ctx, subMenu,  	
			         "", 2, null, null).

				setType(1);

			tableStr = "<table>";

			// collaboration areas that use this workflow
			GenWflCoaCollaborationArea[] areas =
				GenWflCoaCollaborationAreaTable.getByWflId(ctx, curWflId);

				if(null != areas && areas.length > 0)
				{ 
				for (j = 0; j<areas.length; j++)
				{
					int id = areas[j].getId();
					String id_str = id+"";
					String name = areas[j].getName();
					String tmpName = areas[j].getName();

					if(null != tmpName && !tmpName.trim().equals("") )
						tmpName = StringUtils.checkString(tmpName, name);

			   		EditColAreaWA ca_link = new EditColAreaWA(ctx, id);
					String gLink = ca_link.getSubmit(name);

					String uMap = "<map title=\"" + StringUtils.escapeForHTML(tmpName) + "\">"+gLink+"</map>";

					 tableStr = tableStr + "<tr><td>"+uMap+"</td></tr>";
				}	
			}	
				else
				{
					tableStr = tableStr + "<tr><td>" + ctx.getMessage(ResourceList.WORKFLOW_INFO_NONE).toString() + "</td></tr>";
				}

				tableStr = tableStr + "</table>";
				// col is 5 here, the last of the six slots.
				columns[col] = tableStr;

			tb.addRow( columns );
		}

	    // Add Buttons.

	    list.addSpace();
	    // Edit and delete both go through submit_action_form_obg, which refuses to submit when no
	    // radio is selected.
	    list.addButton(UtilBean.getSubmitButtonJS(ctx,
				    ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON_LONG),
				    ctx.getMessage(ResourceList.WORKFLOW_INFO_EDIT_SELECTED_WORKFLOW_DEFINITION).toString(),
				    "onClick='submit_action_form_obg(\""+sEDIT+"\"); return false'",
				    true,
				    ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_EDIT).toString()));
	    list.addButton(UtilBean.getSubmitButtonJS(ctx,
				    ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON_LONG),
				    ctx.getMessage(ResourceList.WORKFLOW_INFO_DELETE_SELECTED_WORKFLOW_DEFINITION).toString(),
				    "onClick='submit_action_form_obg(\""+sDELE+"\"); return false'",
				    true, 
				    ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_DELETE).toString()));

writeText(response,out,text43,text43Bytes);

	    // The back link's hidden inputs are written inside the open workflow form, followed by the
	    // doit, doit2 and wfl_id fields that do_submit_obg fills in.
	    out.print( blInst.getIntoForm() );
	    
writeText(response,out,text44,text44Bytes);

	}

	// this must always be called after the add call is done above.
	out.println(tb.displayTable());

writeText(response,out,text45,text45Bytes);

	// Shows the scroller for the button list; the list itself is printed after it.
	out.println(ctx.getGUIContext().getLook().getScroller(subMenu, list));

	writeText(response,out,text2,text2Bytes);
	out.print(list);
	writeText(response,out,text46,text46Bytes);
	// Each web action writes its own form and script. They share the same back link so that their
	// target pages can return to this console.
	out.print( ViewWorkflowWA.getFormAndJS(ctx, blInst) );
	writeText(response,out,text1,text1Bytes);
	out.print( EditWorkflowWA.getFormAndJS(ctx, blInst) );
	writeText(response,out,text1,text1Bytes);
	out.print( EditColAreaWA.getFormAndJS(ctx, blInst) );
	writeText(response,out,text1,text1Bytes);
	out.print( EditObjectGroupWA.getFormAndJS(ctx, blInst) );
	writeText(response,out,text1,text1Bytes);
	out.print( EditWorkflowStepWA.getFormAndJS(ctx, blInst) );
	writeText(response,out,text1,text1Bytes);
	out.print( NewWorkflowWA.getFormAndJS(ctx, blInst) );

writeText(response,out,text47,text47Bytes);

	// Base URL of the graphical viewer, completed in the script with the doit and wfl_id
	// parameters.
	out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_WORKFLOW_VIEW_GUI));
	writeText(response,out,text48,text48Bytes);
	
	// one "case" per workflow returning its access type ids as ":id:" entries
	Set wfls = map_wfls.keySet();
	Iterator wflIdsIterator = wfls.iterator();
	while (wflIdsIterator.hasNext())
	{
		String wfl_id = (String) wflIdsIterator.next();
		HashSet accessIds = (HashSet) map_wfls.get(wfl_id);
		out.println("        case \"" + wfl_id + "\":\n");
		String result = "";
	
		Iterator accessIdsIterator = accessIds.iterator();
		while(accessIdsIterator.hasNext())
		{
			result = result + ":" + ((Integer) accessIdsIterator.next()).toString() + ":";
		}
	
		out.println("            return \"" + result + "\";");
	}

writeText(response,out,text49,text49Bytes);

	// The field name printed twice completes the placeholder-replacement statement begun in
	// text49.
	out.print("sBackLink");
	writeText(response,out,text50,text50Bytes);
	out.print("sBackLink");
	writeText(response,out,text51,text51Bytes);
	out.print(sEDIT);
	writeText(response,out,text52,text52Bytes);
	// Edit posts to the workflow setup page; delete posts back to this page, where the doit check
	// handles it.
	out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_WORKFLOW_SETUP));
	writeText(response,out,text53,text53Bytes);
	out.print(sDELE);
	writeText(response,out,text54,text54Bytes);
	out.print(ObjectActionInfo.Workflow__delete);
	writeText(response,out,text55,text55Bytes);
	out.print(Tools.getURL(ctx, subMenu));
	writeText(response,out,text56,text56Bytes);
	out.print(TableBean.displayForm(ctx, request2,
	     subMenu));

	writeText(response,out,text2,text2Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text57,text57Bytes);
	}

	// Closes the body section; the header section was closed before the body began.
	ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu));
	
	/*
		This is for Javascript reporting
	*/
	
writeText(response,out,text58,text58Bytes);

	try
	{
		// Failures while stopping the timer or recording the time are only printed, so the footer
		// is still written.
		timer.stop();	
		out.println("sPerformance += \"[Server (ms): "+timer.getDiff()+"]\";");
  	        AustinPerformance.update(subMenu, timer.getDiff());
	}
	catch(Throwable t)
	{
		t.printStackTrace();
	}

writeText(response,out,text59,text59Bytes);

	/*
		This is the end of the Javascript reporting
	*/

	out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu) );

writeText(response,out,text60,text60Bytes);

	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text1,text1Bytes);
	writeText(response,out,text2,text2Bytes);
	writeText(response,out,text1,text1Bytes);
}
        catch( java.lang.Throwable throwable)
        {
	// redirect to the static error page in the user's locale
	String loc = ctx.getSecurityContext().getUserSettingValue(
		                        UserSettingEnum.LOCALE_ENUM.db, 
                                        "DEFAULT_INSTANCE");
	loc = StringUtils.checkString(loc, "");

	// The fallback output is a script that sends the top window to the static error page, passing
	// the user's locale setting or an empty string.
	String errmsg =  "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + loc + "\"\n" ;

	String tmpstr = "<script language=\"JavaScript\">\n" + errmsg + "</script>\n";

            	try
            	{
            		// Errors other than AustinException are logged with their stack trace.
            		if (!(throwable instanceof AustinException))
            			Logger.getLogger("jsp.footer").error("Not an AustinException", throwable);
            		// When exception_visible is "true" and ctx.isAustin() is true, the stack trace
            		// is shown in place of the redirect script.
            		if (("true").equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
            		{
        			CharArrayWriter cw = new CharArrayWriter(1000);
        			PrintWriter pw = new PrintWriter(cw);
        			throwable.printStackTrace(pw);
            			tmpstr = UtilBean.showError(ctx, cw.toString());
            			pw.close();
            		}
            	}
		catch(Throwable t)	
		{
		}
            	finally
            	{
	    		// Runs even if building the message failed, so the redirect script is written in
	    		// that case too.
	    		out.println(tmpstr);
	    	}
            }
	    finally
            {
		try
		{
			// Releases the page's database work before the performance log is written.
			ctx.getDBContext().cleanUp();

			ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
			// The performance dump runs inside this transaction, which is committed after the
			// optional profile link and rolled back if any step throws.
			ctx.getDBContext().useTransaction();
			int tmpPerfId = ctx.getPerfLog().dump( );
			try
			{
				Object toPopup = ctx.getSessionContext().getFromSession("PERF_POPUP");
				// A PERF_POPUP entry in the session adds a link that opens the analysis page for
				// the profile id just dumped.
				if( toPopup != null && bLogPerf )
				{
					String perfAnalysisURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) +
						"?profile_id=" + tmpPerfId;
					String strPerf = "<b><u> Page Profile </u></b>";
					String perfLink = UtilBean.getSubmitButtonJS(ctx, strPerf,
						"onClick=\"openTrigoPopupWin('" + perfAnalysisURL + "'); return false;\"",
						false,
						null);
					out.println(UtilBean.showResult(ctx, "Profile info for " + tmpPerfId + " ready at " + perfLink));
				}
			}
			catch(Throwable t)
			{
				Logger.getLogger("jsp.footer").error("Could not display popup", t);
			}
			
 			ctx.getDBContext().commit();
		}
		catch (Throwable t)
		{
			ctx.getDBContext().rollback();
			t.printStackTrace();
			Logger.getLogger("jsp.footer").error("Performance: rollback", t);
		}
                finally
		{
                    // Runs after both commit and rollback, so no database state is left from this
                    // request.
                    ctx.getDBContext().cleanUp();
		}

                /* Unregister */
		FuzaoThread.unregisterThread();
            }

    // forward to a page requested during processing, with its parameters
    if( null != ctx ){
	    if(ctx.getGUIContext() != null) {
	    if(ctx.getGUIContext().isJSPForwardSet()) {
		StringBuffer sbfrwdurl = new StringBuffer("");
		HashMap hmparamMap = ctx.getGUIContext().getJSPForwardParams();
		if(hmparamMap != null && hmparamMap.size() > 0) {
		    int tempcount = 0;
			    for(Iterator paraiter = hmparamMap.entrySet().iterator(); paraiter.hasNext(); ){
				Map.Entry entry = (Map.Entry)paraiter.next();
				String parakey = (String)entry.getKey();
				String paravalue = (String)entry.getValue();
					    
				if(tempcount == 0) {
				    sbfrwdurl.append("?" + parakey + "=" + paravalue +"");
				} else {
				    sbfrwdurl.append("&" + parakey + "=" + paravalue + "");
				}
				tempcount++;
			    }
		}
		// The query string's UTF-8 bytes are reread as ISO8859-1, so each non-ASCII character
		// turns into one character per UTF-8 byte, e.g. two characters for an accented letter.
		String frwdurl = ctx.getGUIContext().getJSPForwardURL()+new String(sbfrwdurl.toString().getBytes("UTF-8"),"ISO8859-1");
		// Cleared so that the next request does not forward again; the buffered page output is
		// then discarded before forwarding.
		ctx.getGUIContext().setJSPForwardURL(null);
		out.clear();

		pageContext.forward(frwdurl);
		return;
	    }
	}
    }

writeText(response,out,text1,text1Bytes);
writeText(response,out,text1,text1Bytes);
writeText(response,out,text1,text1Bytes);
}
        catch( java.lang.Throwable throwable)
        {
            // SkipPageException ends the page quietly. Any other error first pops nested body
            // writers back to the page writer and releases tags, and is then handed to the
            // container's error handling.
            if( !(throwable instanceof javax.servlet.jsp.SkipPageException) )
            {
                while( out != null && out != __jsp_filter_writer__ ) out = pageContext.popBody();
                releaseTags(__jsp_lastTag__);
                pageContext.handlePageException(throwable);
            }
        }
}

}
