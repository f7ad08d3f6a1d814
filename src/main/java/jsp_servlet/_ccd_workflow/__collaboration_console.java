package jsp_servlet._ccd_workflow;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.fastcollections.FastIntObjectHashMap;
import com.ibm.ccd.common.fastcollections.FastIntObjectIterator;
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
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.EditCategoryTreeWA;
import com.ibm.ccd.common.web.webactions.gen.EditColAreaItemsWA;
import com.ibm.ccd.common.web.webactions.gen.EditColAreaWA;
import com.ibm.ccd.common.web.webactions.gen.EditObjectGroupWA;
import com.ibm.ccd.common.web.webactions.gen.EditWorkflowWA;
import com.ibm.ccd.common.web.webactions.gen.NewCollaborationAreaWA;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.JSEventHandler;
import com.ibm.ccd.common.web.webobjects.controls.CheckboxInputCtrl;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.console.collaboration_area.CollaborationAreaConsole;
import com.ibm.ccd.console.interfaces.IConsole;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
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

public final class __collaboration_console
    extends JspBase
    implements StaleIndicator
{

    private static boolean ENCODED_BYTES_OK = true;

    private static final String ORIGINAL_ENCODING = "ISO-8859-1";

    // copyright headers
    private static final String BLOCK_0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[] BLOCK_0_BYTES = getBytes(BLOCK_0);
    private static final String BLOCK_1 = "\n";
    private static final byte[] BLOCK_1_BYTES = getBytes(BLOCK_1);
    private static final String BLOCK_2 = "\n\n";
    private static final byte[] BLOCK_2_BYTES = getBytes(BLOCK_2);
    private static final String BLOCK_3 = "\n\n\n";
    private static final byte[] BLOCK_3_BYTES = getBytes(BLOCK_3);
    private static final String BLOCK_4 = "\n<html ";
    private static final byte[] BLOCK_4_BYTES = getBytes(BLOCK_4);
    private static final String BLOCK_5 = " dir=\"RTL\" ";
    private static final byte[] BLOCK_5_BYTES = getBytes(BLOCK_5);
    private static final String BLOCK_6 = ">\n";
    private static final byte[] BLOCK_6_BYTES = getBytes(BLOCK_6);
    private static final String BLOCK_7 = "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
    private static final byte[] BLOCK_7_BYTES = getBytes(BLOCK_7);
    private static final String BLOCK_8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] BLOCK_8_BYTES = getBytes(BLOCK_8);
    private static final String BLOCK_9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] BLOCK_9_BYTES = getBytes(BLOCK_9);
    private static final String BLOCK_10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] BLOCK_10_BYTES = getBytes(BLOCK_10);
    private static final String BLOCK_11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] BLOCK_11_BYTES = getBytes(BLOCK_11);
    private static final String BLOCK_12 = "\n\n<html ";
    private static final byte[] BLOCK_12_BYTES = getBytes(BLOCK_12);
    private static final String BLOCK_13 = ">\n<head>\n<title>";
    private static final byte[] BLOCK_13_BYTES = getBytes(BLOCK_13);
    private static final String BLOCK_14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] BLOCK_14_BYTES = getBytes(BLOCK_14);
    private static final String BLOCK_15 = "\">\n\n";
    private static final byte[] BLOCK_15_BYTES = getBytes(BLOCK_15);
    private static final String BLOCK_16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] BLOCK_16_BYTES = getBytes(BLOCK_16);
    private static final String BLOCK_17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] BLOCK_17_BYTES = getBytes(BLOCK_17);
    private static final String BLOCK_18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] BLOCK_18_BYTES = getBytes(BLOCK_18);
    private static final String BLOCK_19 = ")\n        {\n            if (window.confirm(\"";
    private static final byte[] BLOCK_19_BYTES = getBytes(BLOCK_19);
    private static final String BLOCK_20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] BLOCK_20_BYTES = getBytes(BLOCK_20);
    private static final String BLOCK_21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] BLOCK_21_BYTES = getBytes(BLOCK_21);
    private static final String BLOCK_22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] BLOCK_22_BYTES = getBytes(BLOCK_22);
    private static final String BLOCK_23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] BLOCK_23_BYTES = getBytes(BLOCK_23);
    private static final String BLOCK_24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] BLOCK_24_BYTES = getBytes(BLOCK_24);
    private static final String BLOCK_25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] BLOCK_25_BYTES = getBytes(BLOCK_25);
    private static final String BLOCK_26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] BLOCK_26_BYTES = getBytes(BLOCK_26);
    private static final String BLOCK_27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] BLOCK_27_BYTES = getBytes(BLOCK_27);
    private static final String BLOCK_28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] BLOCK_28_BYTES = getBytes(BLOCK_28);
    private static final String BLOCK_29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] BLOCK_29_BYTES = getBytes(BLOCK_29);
    private static final String BLOCK_30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] BLOCK_30_BYTES = getBytes(BLOCK_30);
    private static final String BLOCK_31 = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] BLOCK_31_BYTES = getBytes(BLOCK_31);
    private static final String BLOCK_32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] BLOCK_32_BYTES = getBytes(BLOCK_32);
    private static final String BLOCK_33 = "', '";
    private static final byte[] BLOCK_33_BYTES = getBytes(BLOCK_33);
    private static final String BLOCK_34 = "');\n           }\n        }\n    }\n";
    private static final byte[] BLOCK_34_BYTES = getBytes(BLOCK_34);
    private static final String BLOCK_35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] BLOCK_35_BYTES = getBytes(BLOCK_35);
    private static final String BLOCK_36 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] BLOCK_36_BYTES = getBytes(BLOCK_36);
    private static final String BLOCK_37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] BLOCK_37_BYTES = getBytes(BLOCK_37);
    private static final String BLOCK_38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] BLOCK_38_BYTES = getBytes(BLOCK_38);
    private static final String BLOCK_39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] BLOCK_39_BYTES = getBytes(BLOCK_39);
    private static final String BLOCK_40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] BLOCK_40_BYTES = getBytes(BLOCK_40);
    private static final String BLOCK_41 = ";\n\n</script>\n";
    private static final byte[] BLOCK_41_BYTES = getBytes(BLOCK_41);
    private static final String BLOCK_42 = "\n\n<script src=\"/js/includefiles/ccd_workflow/collaboration_console_jsp_include.jsp\" ></script>\n<script src=\"/js/includefiles/js/menu_jsp_include.jsp\" ></script>\n\n<script language=\"JavaScript\" src=\"/js/colAreaItems.js\"></script>\n<script language=\"JavaScript\" src=\"/js/menu.jsp\"></script>\n\n";
    private static final byte[] BLOCK_42_BYTES = getBytes(BLOCK_42);
    private static final String BLOCK_43 = "\n\n    ";
    private static final byte[] BLOCK_43_BYTES = getBytes(BLOCK_43);
    private static final String BLOCK_44 = "\n    <input type=hidden name=doit>\n    <input type=hidden name=doit2>\n    <input type=hidden name=col_area_id>\n    <input type=hidden name=catalog_id>\n    <input type=hidden name=ctg_id>\n    <input type=hidden name=ctr_id>\n    <input type=hidden name=ctg_version value='";
    private static final byte[] BLOCK_44_BYTES = getBytes(BLOCK_44);
    private static final String BLOCK_45 = "'>\n    <input type=hidden name=steps_choice value='1'>\n\n";
    private static final byte[] BLOCK_45_BYTES = getBytes(BLOCK_45);
    private static final String BLOCK_46 = "\n\n<p>\n\n";
    private static final byte[] BLOCK_46_BYTES = getBytes(BLOCK_46);
    private static final String BLOCK_47 = "\n\n<script language=\"JavaScript\">\n\n";
    private static final byte[] BLOCK_47_BYTES = getBytes(BLOCK_47);
    private static final String BLOCK_48 = "\n// checkbox related stuff\n\n\nfunction setup_display_choice()\n{\n    var g = document.col_area_display_form;\n    g.submit();\n}\n\nfunction get_selected_catalog()\n{\n    var f = document.table_bean_form;\n    if (null == f.radio_coa_id)\n    {\n        return null;\n    }\n    var sel_radio = get_selected_radio(f.radio_coa_id);\n\n    if (sel_radio == null)\n    {\n        //showError('You must select a collaboration area.');\n    showError('";
    private static final byte[] BLOCK_48_BYTES = getBytes(BLOCK_48);
    private static final String BLOCK_49 = "');\n        return null;\n    }\n    else\n    {\n        return sel_radio.value;\n    }\n}\n\n\nfunction submit_action_form_obg(type)\n{\n    var f = document.table_bean_form;\n    if (null == f.radio_coa_id) return;\n    var sel_radio = get_selected_radio(f.radio_coa_id);\n\n    if (sel_radio == null)\n    {\n        //showError('You must select a collaboration area.');\n    showError('";
    private static final byte[] BLOCK_49_BYTES = getBytes(BLOCK_49);
    private static final String BLOCK_50 = "');\n\n        return;\n    }\n    //alert(\"oacId = \" + type);\n    do_submit_obg(type, sel_radio.value);\n}\n\nfunction getCtgOacs(ctg_id)\n{\n    switch (ctg_id)\n    {\n        ";
    private static final byte[] BLOCK_50_BYTES = getBytes(BLOCK_50);
    private static final String BLOCK_51 = "\n        default:\n            return \"\";\n    }\n}\n\n\nfunction checkObjectActionAccess(col_id, oac)\n{\n    object_actions = getCtgOacs(col_id);\n    //alert(\"object_actions = \" + object_actions + \" oac = \" + oac);\n    if (object_actions.indexOf(\":\" + oac + \":\") < 0)\n    {\n        //showError(\"This catalog's AccessControlGroup does not permit you to perform this operation on this catalog\");\n    showError(\"";
    private static final byte[] BLOCK_51_BYTES = getBytes(BLOCK_51);
    private static final String BLOCK_52 = "\");\n        return false;\n    }\n    else\n    {\n        return true;\n    }\n}\n\n\nfunction do_submit_obg(type, col_id, ctr_id)\n{\n    var f = document.table_bean_form;\n    f.doit.value = '';\n    f.col_area_id.value = col_id;\n\n    f.";
    private static final byte[] BLOCK_52_BYTES = getBytes(BLOCK_52);
    private static final String BLOCK_53 = ".value = f.";
    private static final byte[] BLOCK_53_BYTES = getBytes(BLOCK_53);
    private static final String BLOCK_54 = ".value.replace(\"@COL_AREA_ID@\", encodeForBackLink(col_id));\n    if (type == '";
    private static final byte[] BLOCK_54_BYTES = getBytes(BLOCK_54);
    private static final String BLOCK_55 = "')\n    {\n        if (checkObjectActionAccess(col_id, \"";
    private static final byte[] BLOCK_55_BYTES = getBytes(BLOCK_55);
    private static final String BLOCK_56 = "\") == false)\n        {\n            return false;\n        }\n        f.doit.value = 'edit_col_area';\n        f.doit2.value = 'edit';\n        f.action = '";
    private static final byte[] BLOCK_56_BYTES = getBytes(BLOCK_56);
    private static final String BLOCK_57 = "';\n    }\n    else if (type == '";
    private static final byte[] BLOCK_57_BYTES = getBytes(BLOCK_57);
    private static final String BLOCK_58 = "\") == false)\n        {\n            return false;\n        }\n        f.doit.value = 'delete_col_area';\n        f.action = '";
    private static final byte[] BLOCK_58_BYTES = getBytes(BLOCK_58);
    private static final String BLOCK_59 = "';\n        if (!confirm('";
    private static final byte[] BLOCK_59_BYTES = getBytes(BLOCK_59);
    private static final String BLOCK_60 = "'))\n        {\n            return;\n        }\n    }\n    else if (type == '";
    private static final byte[] BLOCK_60_BYTES = getBytes(BLOCK_60);
    private static final String BLOCK_61 = "')\n    {\n        f.catalog_id.value = srcCatalogs[col_id];\n        f.ctg_id.value = srcCatalogs[col_id];\n        f.ctr_id.value = srcCtrs[col_id];\n        f.action = '";
    private static final byte[] BLOCK_61_BYTES = getBytes(BLOCK_61);
    private static final String BLOCK_62 = "')\n    {\n        f.catalog_id.value = srcCatalogs[col_id];\n        f.ctg_id.value = srcCatalogs[col_id];\n        f.ctr_id.value = srcCtrs[col_id];\n        if ((checkObjectActionAccess(col_id, \"";
    private static final byte[] BLOCK_62_BYTES = getBytes(BLOCK_62);
    private static final String BLOCK_63 = "\") == false))\n        {\n            return false;\n        }\n        f.action = '";
    private static final byte[] BLOCK_63_BYTES = getBytes(BLOCK_63);
    private static final String BLOCK_64 = "';\n    }\n    else\n    {\n        alert (COLLABORATION_CONSOLE.INVALID_TYPE_COLON_JS + type);\n        return;\n    }\n    f.submit();\n}\n\nfunction view_ca_gui(ca_id)\n{\n    window.open('";
    private static final byte[] BLOCK_64_BYTES = getBytes(BLOCK_64);
    private static final String BLOCK_65 = "?doit=view_ca&ca_id=' + ca_id,\n                'guiviewer',\n                'scrollbars=no resizable=yes menubar=no toolbars=no directories=no height=750 width=980');\n}\n\nfunction submit_view_items_in_step(spt_id, ca_id)\n{\n    ";
    private static final byte[] BLOCK_65_BYTES = getBytes(BLOCK_65);
    private static final String BLOCK_66 = "(document.";
    private static final byte[] BLOCK_66_BYTES = getBytes(BLOCK_66);
    private static final String BLOCK_67 = ", ca_id, spt_id, 'VIEW_ALL_RECORDS_IN_STEP');\n}\n\n// find first parent that has an onclick function\nfunction findCellParent(elt)\n{\n    elt = elt.parentElement;\n    while (elt != null && elt.onclick == null)\n    {\n        elt = elt.parentElement;\n    }\n    if (elt != null)\n        elt.onclick();\n}\n\n</script>\n\n";
    private static final byte[] BLOCK_67_BYTES = getBytes(BLOCK_67);
    private static final String BLOCK_68 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] BLOCK_68_BYTES = getBytes(BLOCK_68);
    private static final String BLOCK_69 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] BLOCK_69_BYTES = getBytes(BLOCK_69);
    private static final String BLOCK_70 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] BLOCK_70_BYTES = getBytes(BLOCK_70);
    private static final String BLOCK_71 = "\n\n</body>\n</html>\n";
    private static final byte[] BLOCK_71_BYTES = getBytes(BLOCK_71);
    private static void releaseTags(JspTag tag)
    {
	JspTag curr = tag;
	while(curr != null)
	{
	    if(curr instanceof Tag)
	    {
		Tag current = (Tag) curr;
		curr = current.getParent();
		try{ current.release(); }catch(Exception ex){}
	    }
	    else
	    {
		curr = ((SimpleTag) curr).getParent();
	    }
	}
    }

    /**
    @generated
    */
    public boolean _isStale() {
	return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }

    /**
    @generated
    */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/ccd_workflow/collaboration_console.jsp", 1196976797000l,"9.2.2.0","America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l,"9.2.2.0","America/Los_Angeles")) return true;
	return false;
    }

    private static void writeText(ServletResponse response, JspWriter writer, String str, byte[] bytes) throws IOException
    {
        if(ENCODED_BYTES_OK && !hasEncodingChanged(response))
        {
            ((ByteWriter) writer).write(bytes, str);
        }
        else
        {
            writer.print(str);
        }
    }

    private static boolean hasEncodingChanged(ServletResponse response)
    {
        String encoding = response.getCharacterEncoding();
        if(ORIGINAL_ENCODING.equals(encoding) ||
                "Cp1252".equals(encoding) ||
                "ISO8859_1".equals(encoding) ||
                "ASCII".equals(encoding))
                return false;
        if(ORIGINAL_ENCODING.equals(encoding))
            return false;
        return true;
    }
    private static byte[] getBytes(String chars)
    {
        byte[] result;
        try { result = chars.getBytes(ORIGINAL_ENCODING); } catch (UnsupportedEncodingException ex) { ENCODED_BYTES_OK = false; result = null;}
        return result;
    }

    /**
    @generated
    */
    private static JspFunctionMapper functionMapper=
         JspFunctionMapper.getInstance();


static int subMenu = ResourceList.PAGE_OBJ_COLLABORATION_CONSOLE;
 // Tab information

 static String sVIEW = "view_col";
 static String sDELE = "dele_col";
 static String sIMPORT  = "col_import";
 static String sEXPORT = "col_export";

// Timer related
       long lastTime;


    public long initializeTime() {
        lastTime = System.currentTimeMillis();
        return(0);
    }

    public String processTime() {
	long currTime = System.currentTimeMillis();
	long diffTime = currTime - lastTime;
	String message = "<br>" + diffTime;
	lastTime = currTime;
        return(message);
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException
    {
	this.getServletConfig().getServletContext();
	JspTag tag = null;
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
	response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
	JspWriter out = pageContext.getOut();
        JspWriter accessOut = out;
	HttpSession session = request.getSession(true);
	try {

        writeText(response, out, BLOCK_0,BLOCK_0_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_2,BLOCK_2_BYTES);
        writeText(response, out, BLOCK_2,BLOCK_2_BYTES);
        writeText(response, out, BLOCK_2,BLOCK_2_BYTES);
        writeText(response, out, BLOCK_2,BLOCK_2_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_2,BLOCK_2_BYTES);

    HTTPUtils.setHttpServletResponseHeadersForHTML(response);

        writeText(response, out, BLOCK_2,BLOCK_2_BYTES);
        writeText(response, out, BLOCK_3,BLOCK_3_BYTES);

 
  AustinContext ctx = null;
  synchronized(session) {
    ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
    if(null == ctx){
      ctx = new AustinContext();
      pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
    }
  }
  writeText(response, out, BLOCK_4,BLOCK_4_BYTES);

      if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){
      
        writeText(response, out, BLOCK_5,BLOCK_5_BYTES);

      }
       
        writeText(response, out, BLOCK_6,BLOCK_6_BYTES);

  HttpServletRequest myRequest = new FuzaoRequest(request);
  boolean bShowPerf = true;
  String sRequestURL = null;

  // Handle login passed in the request
  String trigo_login = StringUtils.checkString(myRequest.getParameter("trigo_login"),null);
  if (null != trigo_login) {
    ctx.initializeContextFromRequest(myRequest);
  }

  if(!ctx.getSecurityContext().isValid())
  {
    sRequestURL = null;

    // Only the PAGE_OBJ_SECURE_INVOKER page and a trigo_login request keep their URL when the session has expired
    if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || (null != trigo_login)) {
      sRequestURL = myRequest.getRequestURI() + "?" + myRequest.getQueryString();
    }
    ctx.getGUIContext().setJSPForwardURL(sRequestURL);

        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
  out.clear();
  String topPage = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);

  String[][] params ={ };
    String encode = myRequest.getCharacterEncoding();
    if (encode == null) { encode = ORIGINAL_ENCODING; }
    if( params.length == 0 )
    {
      pageContext.forward(topPage);
    }
    else
    {
    pageContext.forward( HttpParsing.makeURI(topPage, params, encode) );
    }

    return;
  }

  try {
  
        
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

    int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) +  "__view");
    boolean bForceAccess = ctx.getSecurityContext().hasAccess(objectActionId);
    if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
        ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view") ||
        ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view") 	)
    {
        bForceAccess = true;
    }

    boolean bNoAccess = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
        && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
        && !bForceAccess
	&& (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
        && (subMenu != ResourceList.PAGE_OBJ_RENDERER)
        && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
        && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

    boolean bAustinOnly = ctx.getPageAustinOnlyFlag(subMenu) && (!ctx.isAustin());

    // help pages stay accessible
    if ((bNoAccess || bAustinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
    {
          ctx.setValid(false);
    }

    ctx.getGUIContext().setCurrentSubMenu(subMenu);

    int companyId = ctx.getCompanyId();

        writeText(response, out, BLOCK_2,BLOCK_2_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_7,BLOCK_7_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_8,BLOCK_8_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
	String style="";
	if(Configuration.getValue("GB18030_enabled","off").equals("on")){
	   style = "style=\"font-family:\u5b8b\u4f53-18030\"";
	}
        writeText(response, out, BLOCK_9,BLOCK_9_BYTES);
        writeText(response, out, BLOCK_10,BLOCK_10_BYTES);
        out.print(String.valueOf(style));
        writeText(response, out, BLOCK_11,BLOCK_11_BYTES);

  AustinTimer myAustinTimer = new AustinTimer();
// option to pass the locale as parameter
	  String paramLocale= myRequest.getParameter("locale");
	  if (null != paramLocale && ! paramLocale.equals("") && !paramLocale.equals("null")){
		String language="", country="", variant="";
		StringTokenizer st = new StringTokenizer(paramLocale,"_");
		if (st.hasMoreTokens() ){
	   	  language = st.nextToken();
                  if (st.hasMoreTokens() ){
	   	      country = st.nextToken();
                      if (st.hasMoreTokens() )
	                variant = st.nextToken();
                  }
                }
		Locale passedLocale = new Locale(language,country,variant);
                ctx.getLocaleContext().setLocale(passedLocale);
	  }


   int siteLog = ctx.getSecurityContext().getLogFlag();
   if((siteLog & 1) == 1 )
   {
       int userId = ctx.getSecurityContext().getUserId();
       companyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
       GenSecLogUseractivity userActivityInfo=
           new GenSecLogUseractivity(userId, companyId, subMenu, new Date());
       GenSecLogUseractivityTable.insert(ctx, userActivityInfo);
   }

    ctx.getLocalContext().setPage(subMenu);

    ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
if (null != myRequest.getParameter("display_look"))
    ctx.getGUIContext().buildLook(myRequest.getParameter("display_look"));


        writeText(response, out, BLOCK_12,BLOCK_12_BYTES);

      if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){
      
        writeText(response, out, BLOCK_5,BLOCK_5_BYTES);

      }
       
        writeText(response, out, BLOCK_13,BLOCK_13_BYTES);
out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));
        writeText(response, out, BLOCK_14,BLOCK_14_BYTES);
out.print(String.valueOf(Const.CHARSET_VALUE));
        writeText(response, out, BLOCK_15,BLOCK_15_BYTES);
out.print(String.valueOf(UtilBean.getHeadFont()));
        writeText(response, out, BLOCK_16,BLOCK_16_BYTES);
        writeText(response, out, BLOCK_17,BLOCK_17_BYTES);
        writeText(response, out, BLOCK_2,BLOCK_2_BYTES);
out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
        writeText(response, out, BLOCK_2,BLOCK_2_BYTES);
out.print(String.valueOf(UtilBean.getAppFont(ctx)));
        writeText(response, out, BLOCK_2,BLOCK_2_BYTES);

  int maximumInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
  // the user is warned when a sixth of the session time is left
  int forgiveness = maximumInactiveInterval / 6;

        writeText(response, out, BLOCK_18,BLOCK_18_BYTES);
out.print(String.valueOf(1000 * (maximumInactiveInterval - forgiveness)));
        writeText(response, out, BLOCK_19,BLOCK_19_BYTES);
out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {forgiveness / 60 +""})));
        writeText(response, out, BLOCK_20,BLOCK_20_BYTES);
out.print(String.valueOf(1000 * (maximumInactiveInterval - forgiveness)));
        writeText(response, out, BLOCK_21,BLOCK_21_BYTES);
out.print(String.valueOf(1000 * (maximumInactiveInterval - forgiveness)));
        writeText(response, out, BLOCK_22,BLOCK_22_BYTES);
out.print(String.valueOf(1000 * (maximumInactiveInterval - forgiveness)));
        writeText(response, out, BLOCK_23,BLOCK_23_BYTES);
out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {forgiveness / 60 +""})));
        writeText(response, out, BLOCK_24,BLOCK_24_BYTES);
out.print(String.valueOf(1000 * (maximumInactiveInterval - forgiveness)));
        writeText(response, out, BLOCK_25,BLOCK_25_BYTES);
out.print(String.valueOf(1000 * (maximumInactiveInterval - forgiveness)));
        writeText(response, out, BLOCK_26,BLOCK_26_BYTES);
out.print(String.valueOf(1000 * (maximumInactiveInterval - forgiveness)));
        writeText(response, out, BLOCK_27,BLOCK_27_BYTES);
out.print(String.valueOf(1000 * (maximumInactiveInterval - forgiveness)));
        writeText(response, out, BLOCK_28,BLOCK_28_BYTES);
out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));
        writeText(response, out, BLOCK_29,BLOCK_29_BYTES);

  StringBuffer menuBuffer = new StringBuffer();
  StringBuffer tmp = new StringBuffer();
  TopMenu2 myTopMenu2 = ctx.getMenu(subMenu);
  IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(myTopMenu2.getColorSchemeName());

  menuBuffer.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
  tmp.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");

  tmp.append("<b><font color='#111111'>");
  tmp.append(myTopMenu2.getMainPageName(ctx));
  tmp.append("</font></b></td>");

  while(myTopMenu2.getParentMenu() != null)
  {
    myTopMenu2 = myTopMenu2.getParentMenu();
    // Use the menu name for the root menu
    String menuName = (null == myTopMenu2.getParentMenu() ?
                                                myTopMenu2.getName() : myTopMenu2.getMainPageName(ctx));
    StringBuffer tmp1 = tmp;
    tmp = new StringBuffer();
    tmp.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
    tmp.append(ctx.getPageURL(myTopMenu2.getMainPageId()));
    tmp.append("'>");
    tmp.append("<b><font color='#111111'>");
    tmp.append(menuName);
    tmp.append("</font></b></a></td>");
    tmp.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
    tmp.append(tmp1);
  }
  menuBuffer.append(tmp);

  menuBuffer.append("</tr></table>");



        writeText(response, out, BLOCK_30,BLOCK_30_BYTES);
if(ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
String bookmarkHTMLComponent = new StringBuilder()
   .append("<a class=popupMenu target=rightframe href=\"")
   .append(ctx.getPageURL(subMenu)).append("\">")
   .append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">")
   .append(ctx.getPageTitle(subMenu))
   .append("</td></a>").toString();

        writeText(response, out, BLOCK_31,BLOCK_31_BYTES);
out.print(String.valueOf(ctx.getPageId(subMenu)));
        writeText(response, out, BLOCK_32,BLOCK_32_BYTES);
out.print(String.valueOf(subMenu));
        writeText(response, out, BLOCK_33,BLOCK_33_BYTES);
out.print(String.valueOf(StringUtils.escapeForJS(bookmarkHTMLComponent)));
        writeText(response, out, BLOCK_34,BLOCK_34_BYTES);
}

        writeText(response, out, BLOCK_35,BLOCK_35_BYTES);
out.print(String.valueOf(menuBuffer.toString()));
        writeText(response, out, BLOCK_36,BLOCK_36_BYTES);

		out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
		out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

    ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));

    ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
    if(ctx.isValid()){
        writeText(response, out, BLOCK_37,BLOCK_37_BYTES);
out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
        writeText(response, out, BLOCK_38,BLOCK_38_BYTES);
out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
        writeText(response, out, BLOCK_39,BLOCK_39_BYTES);
out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false"));
        writeText(response, out, BLOCK_40,BLOCK_40_BYTES);
out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false"));
        writeText(response, out, BLOCK_41,BLOCK_41_BYTES);



	IConsole consoleInstance;

        writeText(response, out, BLOCK_42,BLOCK_42_BYTES);
	writeText(response, out, BLOCK_2,BLOCK_2_BYTES);

    // These are all the possible passed parameters from this page. Most of these
    // are passed to this jsp for the first time the page is accessed and the
    // ones passed from the checkboxes later on are the display_choices.
  String sDoit = StringUtils.checkString(myRequest.getParameter("doit"), "");
  String sViewName = StringUtils.checkString(myRequest.getParameter("viewname"), "");
  int    iViewId   = StringUtils.checkInt(myRequest.getParameter("viewid"), -1);

  // validate the passed ids
  Checks.checkCatalogId(myRequest.getParameter("catalog_id"));
  Checks.checkCatalogId(myRequest.getParameter("col_area_id"));

  String sCatalogName = StringUtils.checkString(myRequest.getParameter("catalog_name"),"");
  int    iStepsChoice = StringUtils.checkInt(myRequest.getParameter("steps_choice"), 1);

  String sDisplayChoice1 = StringUtils.checkString(myRequest.getParameter("display_choice1"),"");
  String sDisplayChoice2 = StringUtils.checkString(myRequest.getParameter("display_choice2"),"");
  String sDisplayChoice3 = StringUtils.checkString(myRequest.getParameter("display_choice3"),"");

  boolean bHideEmptySteps = sDisplayChoice1.equals("cb_hide_empty_steps");
  boolean bHideInaccessibleSteps = sDisplayChoice2.equals("cb_hide_inaccessible_steps");
  boolean bHideEmptyCa = sDisplayChoice3.equals("cb_hide_empty_ca");

  // user whose display settings are used; defaults to the logged in user
  int remote_user_id = StringUtils.checkInt(myRequest.getParameter("user_id"),-1);
  if(remote_user_id == -1 )
     remote_user_id = ctx.getSecurityContext().getUserId();

  if(sDoit.equals("ca_display_choice") || !sDisplayChoice1.equals("") || !sDisplayChoice2.equals("") || !sDisplayChoice3.equals(""))
  {
    // the display choices were submitted, so store them

    try
    {
       if (remote_user_id == ctx.getSecurityContext().getUserId())
       {
          ctx.getSecurityContext().setUserSettingValue(UserSettingEnum.HIDE_EMPTY_STEPS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE", bHideEmptySteps+"");
          ctx.getSecurityContext().setUserSettingValue(UserSettingEnum.HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE", bHideInaccessibleSteps+"");
          ctx.getSecurityContext().setUserSettingValue(UserSettingEnum.HIDE_EMPTY_CAS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE", bHideEmptyCa+"");
       }
       else
       {
          ctx.getSecurityContext().directSetUserSettingValue(remote_user_id, UserSettingEnum.HIDE_EMPTY_STEPS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE", bHideEmptySteps+"");
          ctx.getSecurityContext().directSetUserSettingValue(remote_user_id, UserSettingEnum.HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE", bHideInaccessibleSteps+"");
          ctx.getSecurityContext().directSetUserSettingValue(remote_user_id, UserSettingEnum.HIDE_EMPTY_CAS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE", bHideEmptyCa+"");
       }
   }
   catch(Exception ex)
   {
     System.out.println(ex);
     ex.printStackTrace();
     throw new AustinException(ex);
   }

  }
  else
  {
     if (remote_user_id == ctx.getSecurityContext().getUserId())
     {
        // user views his own CA console page
        bHideEmptySteps = StringUtils.checkBoolean(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.HIDE_EMPTY_STEPS_ON_CA_CONSOLE_ENUM.db,"DEFAULT_INSTANCE"), true);
        bHideInaccessibleSteps = StringUtils.checkBoolean(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE_ENUM.db,"DEFAULT_INSTANCE"), true);
        bHideEmptyCa = StringUtils.checkBoolean(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.HIDE_EMPTY_CAS_ON_CA_CONSOLE_ENUM.db,"DEFAULT_INSTANCE"), true);
     }
     else
     {
        bHideEmptySteps = StringUtils.checkBoolean(ctx.getSecurityContext().directGetUserSettingValue(remote_user_id, UserSettingEnum.HIDE_EMPTY_STEPS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE"),true);
        bHideInaccessibleSteps = StringUtils.checkBoolean(ctx.getSecurityContext().directGetUserSettingValue(remote_user_id, UserSettingEnum.HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE"),true);
        bHideEmptyCa = StringUtils.checkBoolean(ctx.getSecurityContext().directGetUserSettingValue(remote_user_id, UserSettingEnum.HIDE_EMPTY_CAS_ON_CA_CONSOLE_ENUM.db, "DEFAULT_INSTANCE"), true);
     }


   }


 consoleInstance = new CollaborationAreaConsole(ctx, myRequest, out, subMenu);
  ((CollaborationAreaConsole)consoleInstance).setHideEmptyStepsFlag(bHideEmptySteps);
  ((CollaborationAreaConsole)consoleInstance).setHideInaccessibleStepsFlag(bHideInaccessibleSteps);
  ((CollaborationAreaConsole)consoleInstance).setbHideEmptyCAFlag(bHideEmptyCa);

  // Set backlink from history
  BackLink myBackLink = new BackLink(myRequest).addNewLink(
                           Tools.getURL(ctx, subMenu), ctx.getMessage(ResourceList.WORKFLOW_INFO_COLLABORATION_CONSOLE),
                           consoleInstance.getBackLinkParameters());
  ((CollaborationAreaConsole)consoleInstance).setBackLink(myBackLink);


  consoleInstance.startTableForm();
consoleInstance.display();
  FastIntObjectHashMap fimContainerPrivileges = ((CollaborationAreaConsole)consoleInstance).getColAreaPrivileges();

  int loggedUserId = ctx.getSecurityContext().getUserId();
  int loggedCompanyId = ctx.getCompanyId();
  ButtonList myButtonList = new ButtonList();

  myButtonList.addButton(new NewCollaborationAreaWA(ctx).getSubmit(true));

  if( consoleInstance.getTotalRows() > 0)
  {
    boolean bCanEditAcg = ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP__view);

    int subMenuAttr = 1;

    ctx.getMessage(ResourceList.WORKFLOW_INFO_ALL_STEPS);
    ctx.getMessage(ResourceList.WORKFLOW_INFO_STEPS_HAVE_ITEMS);
    ctx.getMessage(ResourceList.WORKFLOW_INFO_STEPS_I_PERFORMER);
    ctx.getMessage(ResourceList.WORKFLOW_INFO_STEPS_HAVE_ITEMS_I_PERFORMER);

    int iButtonOffset  = 0;
    // insert a space at beginning of button bar
    myButtonList.addSpace();

myButtonList.addButton(
        UtilBean.getSubmitButtonJS(ctx, 
                              ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON),
                       "" + ctx.getMessage(ResourceList.WORKFLOW_INFO_EDIT_COLLABORATION) ,
                       "onClick='submit_action_form_obg(\"" + sVIEW + "\"); return false'",
                       true,
                       ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_VIEW)));
myButtonList.addButton(
        UtilBean.getSubmitButtonJS(ctx,
                 ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON_LONG),
                 "" + ctx.getMessage(ResourceList.WORKFLOW_INFO_DELETE_COLLABORATION) ,
                 "onClick='submit_action_form_obg(\"" + sDELE + "\"); return false'",true,
                 ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_DELETE)));
myButtonList.addButton(
        UtilBean.getSubmitButtonJS(ctx,
                 ctx.getImage(ResourceList.CATALOG_IMAGE_CATALOG_CONSOLE_IMPORT),
                 "" + ctx.getMessage(ResourceList.WORKFLOW_INFO_IMPORT_COLLABORATION) ,
                 "onClick='submit_action_form_obg(\"" + sIMPORT + "\"); return false'",true,
                 ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_IMPORT)));
myButtonList.addButton(
        UtilBean.getSubmitButtonJS(ctx,
                 ctx.getImage(ResourceList.CATALOG_IMAGE_CATALOG_CONSOLE_EXPORT),
                 "" + ctx.getMessage(ResourceList.WORKFLOW_INFO_EXPORT_COLLABORATION),
                 "onClick='submit_action_form_obg(\"" + sEXPORT + "\"); return false'",true,
                 ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_EXPORT)));
  }

  Form col_area_display_form = new Form(ctx, "col_area_display_form");

  //checkbox control
  CheckboxInputCtrl hide_empty_steps = new CheckboxInputCtrl(ctx, "display_choice1", "cb_hide_empty_steps", bHideEmptySteps);
  col_area_display_form.addCtrl(hide_empty_steps);
  hide_empty_steps.getJSHandle();
  hide_empty_steps.addJSEventHandler(3, new JSEventHandler() {
    public void render(StringBuffer buffer) {
      buffer.append("setup_display_choice(); return false;");
    }
  });

  CheckboxInputCtrl hide_inaccessible_steps = new CheckboxInputCtrl(ctx, "display_choice2", "cb_hide_inaccessible_steps", bHideInaccessibleSteps);
  col_area_display_form.addCtrl(hide_inaccessible_steps);
  hide_inaccessible_steps.getJSHandle();
  hide_inaccessible_steps.addJSEventHandler(3, new JSEventHandler() {
    public void render(StringBuffer buffer) {
      buffer.append("setup_display_choice(); return false;");
    }
  });

  CheckboxInputCtrl hide_empty_collaboration_area = new CheckboxInputCtrl(ctx, "display_choice3", "cb_hide_empty_ca", bHideEmptyCa);
  col_area_display_form.addCtrl(hide_empty_collaboration_area);
  hide_empty_collaboration_area.getJSHandle();
  hide_empty_collaboration_area.addJSEventHandler(3, new JSEventHandler() {
    public void render(StringBuffer buffer) {
      buffer.append("setup_display_choice(); return false;");
    }
  });

  String STR_FORM_START = "<table><tr>" +
                           "<form name=col_area_display_form " +
                           "method=post " +
                           "action='" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_COLLABORATION_CONSOLE) + "' " +
                           "onsubmit='return true'>\n";
  String sCodeReturn = STR_FORM_START +
                           "<input type=hidden name=doit value='" + "ca_display_choice" + "'>\n";

  sCodeReturn = sCodeReturn + "</form></tr></table>\n";

  myButtonList.addSpace();

myButtonList.addButton(sCodeReturn);

        writeText(response, out, BLOCK_43,BLOCK_43_BYTES);
out.print(String.valueOf(myBackLink.getIntoForm()));
        writeText(response, out, BLOCK_44,BLOCK_44_BYTES);
out.print(String.valueOf(999999999));
        writeText(response, out, BLOCK_45,BLOCK_45_BYTES);

  consoleInstance.endTableForm();

// Print scroller first line/top-bar
        writeText(response, out, BLOCK_46,BLOCK_46_BYTES);
out.println(ctx.getGUIContext().getLook().getScroller(subMenu, myButtonList));
  consoleInstance.displayReloadForm();
        writeText(response, out, BLOCK_3,BLOCK_3_BYTES);
out.print(String.valueOf(myButtonList));
        writeText(response, out, BLOCK_2,BLOCK_2_BYTES);
out.print(String.valueOf(EditColAreaWA.getFormAndJS(ctx, myBackLink)));
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
out.print(String.valueOf(EditColAreaItemsWA.getFormAndJS(ctx, myBackLink)));
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
out.print(String.valueOf(EditWorkflowWA.getFormAndJS(ctx, myBackLink)));
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
out.print(String.valueOf(NewCollaborationAreaWA.getFormAndJS(ctx, myBackLink)));
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
out.print(String.valueOf(EditCategoryTreeWA.getFormAndJS(ctx, myBackLink)));
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
out.print(String.valueOf(EditObjectGroupWA.getFormAndJS(ctx, myBackLink)));
        writeText(response, out, BLOCK_47,BLOCK_47_BYTES);
out.print(String.valueOf(((CollaborationAreaConsole)consoleInstance).getExtraJavaScript()));
        writeText(response, out, BLOCK_48,BLOCK_48_BYTES);
out.print(String.valueOf(ctx.getJavaScriptMessage(
            ResourceList.WORKFLOW_INFO_SELECT_COLLABORATION_AREA)));
        writeText(response, out, BLOCK_49,BLOCK_49_BYTES);
out.print(String.valueOf(ctx.getJavaScriptMessage(
            ResourceList.WORKFLOW_INFO_SELECT_COLLABORATION_AREA)));
        writeText(response, out, BLOCK_50,BLOCK_50_BYTES);


FastIntObjectIterator keys = fimContainerPrivileges.getIterator();
int num_col_areas = fimContainerPrivileges.size();
while (num_col_areas-- > 0)
{
  keys.next();
  int key = keys.key();
  HashSet oac_ids = (HashSet) keys.value();

  out.println("        case \"" + key + "\":\n");

  String oac_ids_str = "";
  for (Integer oac_id : (HashSet<Integer>) oac_ids)
    oac_ids_str = oac_ids_str + ":" + oac_id.toString() + ":";
  // each id is wrapped in ':' on both sides
  out.println("            return \"" + oac_ids_str + "\";");
}


        writeText(response, out, BLOCK_51,BLOCK_51_BYTES);
out.print(String.valueOf(ctx.getJavaScriptMessage(
				ResourceList.WORKFLOW_INFO_ACG_DOES_NOT_PERMIT_TO_PERFORM_THIS_OPERATION)));
        writeText(response, out, BLOCK_52,BLOCK_52_BYTES);
out.print(String.valueOf("sBackLink"));
        writeText(response, out, BLOCK_53,BLOCK_53_BYTES);
out.print(String.valueOf("sBackLink"));
        writeText(response, out, BLOCK_54,BLOCK_54_BYTES);
out.print(String.valueOf(sVIEW));
        writeText(response, out, BLOCK_55,BLOCK_55_BYTES);
out.print(String.valueOf(ObjectActionInfo.Catalog__view_items));
        writeText(response, out, BLOCK_56,BLOCK_56_BYTES);
out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_VIEW_COLLABORATION_AREA_SETUP)));
        writeText(response, out, BLOCK_57,BLOCK_57_BYTES);
out.print(String.valueOf(sDELE));
        writeText(response, out, BLOCK_55,BLOCK_55_BYTES);
out.print(String.valueOf(ObjectActionInfo.Catalog__delete));
        writeText(response, out, BLOCK_58,BLOCK_58_BYTES);
out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_COLLABORATION_CONSOLE)));
        writeText(response, out, BLOCK_59,BLOCK_59_BYTES);
out.print(String.valueOf(ctx.getJavaScriptMessage(
            ResourceList.WORKFLOW_INFO_CONFIRM_DELETE_COLLABORATION_AREA)));
        writeText(response, out, BLOCK_60,BLOCK_60_BYTES);
out.print(String.valueOf(sIMPORT));
        writeText(response, out, BLOCK_61,BLOCK_61_BYTES);
out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_FEEDS_MAIN)));
        writeText(response, out, BLOCK_57,BLOCK_57_BYTES);
out.print(String.valueOf(sEXPORT));
        writeText(response, out, BLOCK_62,BLOCK_62_BYTES);
out.print(String.valueOf(ObjectActionInfo.Catalog__export));
        writeText(response, out, BLOCK_63,BLOCK_63_BYTES);
out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SYNDICATION_MAIN)));
        writeText(response, out, BLOCK_64,BLOCK_64_BYTES);
out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_WORKFLOW_VIEW_GUI)));
        writeText(response, out, BLOCK_65,BLOCK_65_BYTES);
out.print(String.valueOf("editcolareaitems_webaction"));
        writeText(response, out, BLOCK_66,BLOCK_66_BYTES);
out.print(String.valueOf("editcolareaitems_webaction_form"));
        writeText(response, out, BLOCK_67,BLOCK_67_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_68,BLOCK_68_BYTES);
    }
else
{
        out.println(ctx.getGUIContext().getLook()
            .startParagraph(
                subMenu,
                ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),
                -1));
        out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()
            + "<br>");
        out.println(ctx.getGUIContext().getLook().endParagraph());

    // Show page in any case after reporting error
    ctx.setValid(true);
}

    ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

        writeText(response, out, BLOCK_69,BLOCK_69_BYTES);
try{
  myAustinTimer.stop();
  out.println("sPerformance += \"[Server (ms): " + myAustinTimer.getDiff() + "]\";");
  AustinPerformance.update(subMenu, myAustinTimer.getDiff());
}catch(Throwable t){ t.printStackTrace();}

        writeText(response, out, BLOCK_70,BLOCK_70_BYTES);
  out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
        writeText(response, out, BLOCK_71,BLOCK_71_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_2,BLOCK_2_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);

	  } catch (Throwable e) {
	    String errPage;

    String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");

	    errPage = Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+locale;
            errPage = "<script language=\"JavaScript\">\n" +
                      "top.document.location.href = \"" + errPage + "\"\n" +
                      "</script>\n";

            try
            {
                if (!(e instanceof AustinException))
                {
                    Logger logger = Logger.getLogger("jsp.footer");
                    logger.error("Not an AustinException", e);
                }

                String bExceptionVisible = Configuration.getValue("exception_visible", "");
                if ("true".equals(bExceptionVisible) && ctx.isAustin())
                {
                    CharArrayWriter chaWriter = new CharArrayWriter(1000);
		    PrintWriter out2 = new PrintWriter(chaWriter);
		    e.printStackTrace(out2);
                    errPage = UtilBean.showError(ctx, chaWriter.toString());
                    out2.close();
                }
            }
            catch (Throwable e2)
            {
            }
            finally
            {
                out.println( errPage );
            }
	  } finally {
		try {
    ctx.getDBContext().cleanUp();

    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
    // begin transaction
    ctx.getDBContext().useTransaction();
    int iResultCode = ctx.getPerfLog().dump();
    try {

     if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && bShowPerf)
     {
      String profileURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
              + "?profile_id=" + iResultCode;
      String profileButton = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",
              "onClick=\"openTrigoPopupWin('" + profileURL + "'); return false;\"", false, null);

      out.println( UtilBean.showResult(ctx, "Profile info for " + iResultCode + " ready at " + profileButton));
    }
   }catch(Throwable t){
		      Logger logger = Logger.getLogger("jsp.footer");
		      logger.error("Could not display popup",t);
   }
    ctx.getDBContext().commit();
  } catch (Throwable t) {
    // rollback transaction
    ctx.getDBContext().rollback();
    t.printStackTrace();
    Logger logger = Logger.getLogger("jsp.footer");
    logger.error("Performance: rollback", t);
  } finally {
    ctx.getDBContext().cleanUp();
  }
		    FuzaoThread.unregisterThread();
		}


       	if( null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet() )
       	{
            StringBuffer sb = new StringBuffer("");
            HashMap h = ctx.getGUIContext().getJSPForwardParams();
            if ((null != h) && (h.size() > 0))
            {
                String key;
                String value;
                int count = 0;
                for (Map.Entry entry : (Set<Map.Entry>) h.entrySet()) {
	            key = (String)entry.getKey();
	            value = (String)entry.getValue();
                    if ( count == 0 )
                        sb.append("?" + key + "=" + value + "" );
                    else
                        sb.append("&" + key + "=" + value + "" );
                    count++;
                }
            }

   	    String forwardURLString = ctx.getGUIContext().getJSPForwardURL()
   	            + new String(sb.toString().getBytes("UTF-8"), "ISO8859-1");
   	    ctx.getGUIContext().setJSPForwardURL(null);
   	    out.clear();

    	    pageContext.forward(forwardURLString);
            return;
	}

        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
        writeText(response, out, BLOCK_1,BLOCK_1_BYTES);
	} catch( Throwable _ee) {
	    if( !(_ee instanceof SkipPageException) ) {
		while( out != null && out != accessOut ) out = pageContext.popBody();
		releaseTags(tag);
		pageContext.handlePageException(_ee);
	    }
	}
    }
}
