/*
 * Renders the catalog differences page. It checks the login and the page privilege, then writes a
 * header with the session-timeout script and the breadcrumb menu. Next it runs a four-step
 * selection of a catalog, two of its versions and the difference types. Once the selection is
 * complete, it shows how many items were added, deleted, modified or unchanged, and can also show
 * a paged list of one of those types. Fixed text is kept both as strings and as pre-encoded bytes,
 * and writeText emits it in order with request-dependent values printed in between. The session's
 * AustinContext carries the security, locale, GUI, performance-log and database state through the
 * request, and the outer finally block always closes the performance log, commits or rolls back,
 * and unregisters the thread before any requested forward runs.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.CatalogBean;
import com.ibm.ccd.common.austinBeans.CatalogVersionBean;
import com.ibm.ccd.common.austinBeans.DiffTypeBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DiffTypeEnum;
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
import com.ibm.ccd.common.selectBeans.SelectCtg;
import com.ibm.ccd.common.selectBeans.SelectCtgVersion;
import com.ibm.ccd.common.selectBeans.SelectDiffType;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.common.ItemDataSource;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICatalogDifferences;
import com.ibm.ccd.content.view.ItemAction;
import com.ibm.ccd.content.view.ItemSetView;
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

/**
 * One instance serves all requests at once, so all per-request state lives in the locals of
 * _jspService; only the static chunks and the encoding flag are shared between requests.
 */
public final class __cat_differences extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


/**
 * Declared before the chunk fields on purpose: static initializers run in textual order, so
 * getBytes can clear this flag while the chunks are built. If it were declared after them, its
 * initializer would run later and set it back to true.
 */
private static boolean encodedBytesOk = true;

/**
 * Used both to pre-encode every chunk and as the baseline in hasEncodingChanged; it matches the
 * charset in the Content-Type header set in _jspService, so the stored bytes are the bytes the
 * browser expects.
 */
private static final String originalEncoding = "ISO-8859-1";


/**
 * Each chunkN string is a fixed piece of page output, and chunkNBytes holds the same text encoded
 * once at class load, so writeText can copy bytes instead of encoding on every request. Pieces
 * that stop mid-tag or mid-script are finished by the value printed right after them; for example,
 * chunk5 ends in an open html tag that chunk6 and chunk7 complete.
 */
private static final String chunk0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n- {COPYRIGHT-END} -->\n\n";
private static final byte[] chunk0Bytes = getBytes(chunk0);
private static final String chunk1 = "\n";
private static final byte[] chunk1Bytes = getBytes(chunk1);
private static final String chunk2 = "\r\n";
private static final byte[] chunk2Bytes = getBytes(chunk2);
private static final String chunk3 = "\n\n\n";
private static final byte[] chunk3Bytes = getBytes(chunk3);
private static final String chunk4 = "\n\n";
private static final byte[] chunk4Bytes = getBytes(chunk4);
private static final String chunk5 = "\n<html ";
private static final byte[] chunk5Bytes = getBytes(chunk5);
/**
 * Written only for bidi-region locales, between the open html tag of chunk5 or chunk13 and the
 * closing chunk7 or chunk14.
 */
private static final String chunk6 = " dir=\"RTL\" ";
private static final byte[] chunk6Bytes = getBytes(chunk6);
private static final String chunk7 = ">\n";
private static final byte[] chunk7Bytes = getBytes(chunk7);
private static final String chunk8 = "<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n-->\n";
private static final byte[] chunk8Bytes = getBytes(chunk8);
private static final String chunk9 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
private static final byte[] chunk9Bytes = getBytes(chunk9);
private static final String chunk10 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
private static final byte[] chunk10Bytes = getBytes(chunk10);
/**
 * This popup script stops inside a td tag, so the GB18030 font style attribute printed between
 * chunk11 and chunk12 lands in that tag's attribute list.
 */
private static final String chunk11 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
private static final byte[] chunk11Bytes = getBytes(chunk11);
private static final String chunk12 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
private static final byte[] chunk12Bytes = getBytes(chunk12);
private static final String chunk13 = "\n\n<html ";
private static final byte[] chunk13Bytes = getBytes(chunk13);
private static final String chunk14 = ">\n<head>\n<title>";
private static final byte[] chunk14Bytes = getBytes(chunk14);
private static final String chunk15 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
private static final byte[] chunk15Bytes = getBytes(chunk15);
private static final String chunk16 = "\">\n\n";
private static final byte[] chunk16Bytes = getBytes(chunk16);
private static final String chunk17 = "\n<script src=\"/js/tools.js\"></script>\n\n";
private static final byte[] chunk17Bytes = getBytes(chunk17);
private static final String chunk18 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
private static final byte[] chunk18Bytes = getBytes(chunk18);
/**
 * chunk19 to chunk29 make up one session-timeout script. Each gap between them takes either the
 * warning delay in milliseconds or the localized timeout message, in the order _jspService prints
 * them.
 */
private static final String chunk19 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[] chunk19Bytes = getBytes(chunk19);
private static final String chunk20 = ")\n        {\n            if (window.confirm(\"";
private static final byte[] chunk20Bytes = getBytes(chunk20);
private static final String chunk21 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] chunk21Bytes = getBytes(chunk21);
private static final String chunk22 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] chunk22Bytes = getBytes(chunk22);
private static final String chunk23 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
private static final byte[] chunk23Bytes = getBytes(chunk23);
private static final String chunk24 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
private static final byte[] chunk24Bytes = getBytes(chunk24);
private static final String chunk25 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] chunk25Bytes = getBytes(chunk25);
private static final String chunk26 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] chunk26Bytes = getBytes(chunk26);
private static final String chunk27 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
private static final byte[] chunk27Bytes = getBytes(chunk27);
private static final String chunk28 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
private static final byte[] chunk28Bytes = getBytes(chunk28);
private static final String chunk29 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
private static final byte[] chunk29Bytes = getBytes(chunk29);
private static final String chunk30 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
private static final byte[] chunk30Bytes = getBytes(chunk30);
private static final String chunk31 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
private static final byte[] chunk31Bytes = getBytes(chunk31);
private static final String chunk32 = "\n   page_bookmark_mylinks_submenu_id = '";
private static final byte[] chunk32Bytes = getBytes(chunk32);
/**
 * chunk32 to chunk35 make up the bookmark script; its gaps take the page id, the numeric subMenu
 * and the JS-escaped link HTML, and each lands inside a quoted JavaScript string.
 */
private static final String chunk33 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
private static final byte[] chunk33Bytes = getBytes(chunk33);
private static final String chunk34 = "', '";
private static final byte[] chunk34Bytes = getBytes(chunk34);
private static final String chunk35 = "');\n           }\n        }\n    }\n";
private static final byte[] chunk35Bytes = getBytes(chunk35);
private static final String chunk36 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
private static final byte[] chunk36Bytes = getBytes(chunk36);
private static final String chunk37 = "\";\n    }\n}\n\n</script>\n\n";
private static final byte[] chunk37Bytes = getBytes(chunk37);
/**
 * chunk38 to chunk42 define the SMARTRENDERER message object and the isBidiUser and
 * ignoreLengthCheck flags; the gaps take escaped message text or a bare true or false.
 */
private static final String chunk38 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
private static final byte[] chunk38Bytes = getBytes(chunk38);
private static final String chunk39 = "\";\n  this.ITEM_MODIFIED_JS = \"";
private static final byte[] chunk39Bytes = getBytes(chunk39);
private static final String chunk40 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
private static final byte[] chunk40Bytes = getBytes(chunk40);
private static final String chunk41 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
private static final byte[] chunk41Bytes = getBytes(chunk41);
private static final String chunk42 = ";\n\n</script>\n";
private static final byte[] chunk42Bytes = getBytes(chunk42);
/**
 * chunk43 to chunk52 hold the item-list action scripts. Every gap falls inside a JavaScript string
 * literal and takes a message, except the gap after chunk45, which takes the category selection
 * page URL.
 */
private static final String chunk43 = "\n<script language='JavaScript'>\n\n//return list of id_version, separated by |\n//-> id1_version1|id2_version2|id3_version3|...\nfunction getListOfItems() {\n    var f = document.itm_list_form;\n    var g = document.action_items_form;\n    var cb = f.itm_chkbox;\n    var length = (cb ? getLength(cb) : 0);\n    var itm_ids = g.pipe_delim_item_ids.value;\n    for (var i = 0; i < length; i++) {\n        var chkbox = getObject(cb, length, i);\n        if (chkbox.checked) {\n            itm_ids = addToDelimited(itm_ids, chkbox.value);\n        }\n        else {\n            itm_ids = deleteFromDelimited(itm_ids, chkbox.value);\n        }\n    }\n    return itm_ids;\n}\n\nfunction check_selected_items() {\n    var s = getListOfItems();\n    if (s == '') {\n        showError('";
private static final byte[] chunk43Bytes = getBytes(chunk43);
private static final String chunk44 = "');\n    }\n    return s;\n}\n\n// submit rm\nfunction submit_rm_items_form() {\n    var ids = check_selected_items();\n    if (ids != '') {\n        var f = document.action_items_form;\n        f.action_doit.value = 'rm_items';\n        f.pipe_delim_item_ids.value = ids;\n        var msg = '";
private static final byte[] chunk44Bytes = getBytes(chunk44);
private static final String chunk45 = "';\n        if (confirm(msg)) {\n            f.submit();\n        }\n    }\n}\n\n// submit bulk edit\nfunction submit_bulk_edit_items_form() {\n    var ids = check_selected_items();\n    if (ids != '') {\n        var f = document.bulk_edit_item_form;\n        f.pipe_delim_item_ids.value = ids;\n        if (null != document.edit_form && document.edit_form.edit_option.checked)\n            f.doit.value='bulk_edit_icm';\n        else\n            f.doit.value='bulk_edit';\n\n        f.submit();\n    }\n}\n\nfunction submit_bulk_clone_items_form() {\n    var ids = check_selected_items();\n    if (ids != '') {\n        var f = document.bulk_edit_item_form;\n        f.pipe_delim_item_ids.value = ids;\n        if (null != document.clone_form && document.clone_form.clone_option.checked)\n            f.doit.value='bulk_clone_icm';\n        else\n            f.doit.value='bulk_clone';\n        f.submit();\n    }\n}\n\nfunction submit_bulk_add_items_form() {\n    var f = document.bulk_edit_item_form;\n    var g = document.add_form;\n    f.pipe_delim_item_ids.value = 0;\n    f.items_to_add.value = g.add_option.value;\n    f.doit.value = 'bulk_add';\n    f.submit();\n}\n\nfunction submit_category_tree_edit_form()\n{\n    var f = document.category_tree_id_form;\n    var g = document.edit_category_tree_form;\n    var valueList = getSelectedValue(f.category_tree_id).value;\n    var valueArray = new Array();\n    valueArray = valueList.split('|');\n    g.ctr_id.value = valueArray[0];\n    g.submit();\n}\n\n// submit mv/cp\nfunction submit_mv_cp_items_form(sAction) {\n    var ids = check_selected_items();\n    var f = document.category_tree_id_form;\n    var g = document.action_items_form;\n    if (ids != '') {\n        action_name = sAction;\n        var ctr_id = getSelectedValue(f.category_tree_id).value;\n        g.category_tree_id.value = ctr_id;\n        openSelectCategoryWindow(ctr_id);\n    }\n}\n\n\nfunction submit_save_selections_form(allowAppend) {\n    var ids = check_selected_items();\n\n    var append_selection_form = document.append_selection_form;\n    var f = document.category_tree_id_form;\n    var g = document.action_items_form;\n    var h = document.save_as_static_selection_form;\n\n    if(allowAppend)\n    {\n      var appendCB = append_selection_form.checkForAppend;\n      if(null != appendCB && appendCB.checked)\n      {\n          var selectionIndex = append_selection_form.selectionDropDown.selectedIndex;\n\n          h.selection_id.value = append_selection_form.selectionDropDown[selectionIndex].value;\n          h.doit.value = 'append';\n      }\n    }\n\n    if (ids != '') {\n        var valueList = getSelectedValue(f.category_tree_id).value;\n        var valueArray = new Array();\n        valueArray = valueList.split('|');\n        h.catalog_id.value = g.catalog_id.value;\n        h.category_tree_id.value = valueArray[0];\n        h.version_id.value = g.version_id.value;\n        h.selected_item_ids.value = ids;\n        h.submit();\n    }\n}\n\n// submit edit/view\nfunction submit_edit_view_item_form(doit, item_id, version_id) {\n    var f = document.view_edit_item_form;\n    f.doit.value = doit;\n    f.item_id.value = item_id;\n    f.version_id.value = version_id;\n    f.submit();\n}\n\n// js for category selection\nvar select_categories_window = null;\nvar action_name = null;\n\nfunction openSelectCategoryWindow(dst_ctr_id)\n{\n   select_categories_window = openTrigoPopupWin('";
private static final byte[] chunk45Bytes = getBytes(chunk45);
private static final String chunk46 = "?dst_ctr_id=' + dst_ctr_id);\n}\n\nfunction closeWin()\n{\n    if (select_categories_window != null && !select_categories_window.closed)\n    {\n        select_categories_window.close();\n    }\n}\n\nfunction postRes(src_id, dst_category_ids)\n{\n    closeWin();\n    var ids = check_selected_items();\n    if (ids == '')\n        return;\n\n    //quit if its a copy and empty, 'cos it doesn't do anything then!\n    if ((dst_category_ids == '') && (action_name == 'copy')) {\n        alert(\"";
private static final byte[] chunk46Bytes = getBytes(chunk46);
private static final String chunk47 = "\");\n        return;\n    }\n    var msg;\n    if ((dst_category_ids == '') && (action_name == 'move'))\n    {\n        msg = \"";
private static final byte[] chunk47Bytes = getBytes(chunk47);
private static final String chunk48 = "\";\n    }\n    else if (action_name == 'copy')\n    {\n        msg = \"";
private static final byte[] chunk48Bytes = getBytes(chunk48);
private static final String chunk49 = "\";\n    }\n    else if (action_name == 'move')\n    {\n        msg = \"";
private static final byte[] chunk49Bytes = getBytes(chunk49);
private static final String chunk50 = "\";\n    }\n    else if (action_name == 'recategorize')\n    {\n        msg = \"";
private static final byte[] chunk50Bytes = getBytes(chunk50);
private static final String chunk51 = "\";\n    }\n    else\n    {\n        //should not enter this block\n        msg = 'Are you sure you want to ' + action_name + ' the selected item(s) ?';\n    }\n    if (confirm(msg)) {\n        var f = document.action_items_form;\n        f.pipe_delim_item_ids.value = ids;\n        if (action_name == 'copy')\n            f.action_doit.value = 'cp_items';\n        else if (action_name == 'move')\n            f.action_doit.value = 'mv_items';\n        else if (action_name == 'recategorize')\n            f.action_doit.value = 'recategorize_items';\n        else {\n            showError('Invalid operation \\\"' + action_name + '\\\"');\n                return;\n        }\n        f.category_id_list.value = dst_category_ids;\n        f.submit();\n    }\n}\n\nfunction check_bulk_edit_form(doit)\n{\n    var f = document.itm_list_form;\n    f.doit.value = doit;\n    if(f.onsubmit())\n        f.submit();\n}\n\nfunction check_bulk_add_form()\n{\n    var f = document.itm_list_form;\n    f.doit.value = 'bulk_add_submit';\n    f.pipe_delim_item_ids.value = '';\n\n    var checkboxes = f.itm_chkbox;\n\n    var length = getLength(checkboxes);\n    var errStr = '';\n\n    errStr += required_checkbox_validator(checkboxes, \"";
private static final byte[] chunk51Bytes = getBytes(chunk51);
private static final String chunk52 = "\");\n\n    for (var i = 0; i < length; i++)\n    {\n        var obj = getObject(checkboxes,length, i);\n        if(obj.checked) {\n            errStr += check_item_by_row(i+1);\n        }\n    }\n\n    if(errStr == '')\n        f.submit();\n    else\n        showFormError(errStr);\n\n    return false;\n}\n\nfunction check_bulk_clone_form(doit)\n{\n    var f = document.itm_list_form;\n    f.doit.value = doit;\n\n    if(f.onsubmit())\n        f.submit();\n}\n\n</script>\n";
private static final byte[] chunk52Bytes = getBytes(chunk52);
/**
 * Defines submit_view_item_list_of_diff_type_form, which the preview buttons in the summary table
 * call; it fills diff_type_to_display and posts the form that chunk55 opens.
 */
private static final String chunk53 = "\n\n\n    <script language=\"JavaScript\">\nfunction submit_view_item_list_of_diff_type_form(diff_type_to_display)\n{\n    var f = document.view_item_list_of_diff_type_form;\n    f.diff_type_to_display.value = diff_type_to_display;\n    f.submit();\n}\n</script>\n\n\n";
private static final byte[] chunk53Bytes = getBytes(chunk53);
private static final String chunk54 = "\n\n        ";
private static final byte[] chunk54Bytes = getBytes(chunk54);
/**
 * chunk55 to chunk58 write that form: the gaps take its action URL, the kept hidden parameters and
 * the back-link fields.
 */
private static final String chunk55 = "\n            <form method=post name=view_item_list_of_diff_type_form action=\"";
private static final byte[] chunk55Bytes = getBytes(chunk55);
private static final String chunk56 = "\">\n            ";
private static final byte[] chunk56Bytes = getBytes(chunk56);
private static final String chunk57 = "\n            ";
private static final byte[] chunk57Bytes = getBytes(chunk57);
private static final String chunk58 = "\n            </form>\n";
private static final byte[] chunk58Bytes = getBytes(chunk58);
private static final String chunk59 = "\n\n<script language=\"JavaScript\">\n\nfunction submit_view_item_list_of_diff_type_form(diff_type_to_display)\n{\n    var f = document.view_item_list_of_diff_type_form;\n    f.diff_type_to_display.value = diff_type_to_display;\n    f.submit();\n}\n\n</script>\n\n\n";
private static final byte[] chunk59Bytes = getBytes(chunk59);
private static final String chunk60 = "\n\n\n<!-- start footer -->\n\n";
private static final byte[] chunk60Bytes = getBytes(chunk60);
private static final String chunk61 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
private static final byte[] chunk61Bytes = getBytes(chunk61);
private static final String chunk62 = "\n// alert(sPerformance);\n</script>\n\n";
private static final byte[] chunk62Bytes = getBytes(chunk62);
private static final String chunk63 = "\n\n</body>\n</html>\n";
private static final byte[] chunk63Bytes = getBytes(chunk63);

	static int subMenu = ResourceList.PAGE_OBJ_CAT_DIFFERENCES;

	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/cat_differences.jsp#1 $";
	static final String cvsTagName = "$Name:  $";

	private static javelin.jsp.JspFunctionMapper functionMapper = javelin.jsp.JspFunctionMapper.getInstance();

	/**
	 * Walks from the given tag up through its parents. Classic Tags are released, and any
	 * exception from release is swallowed so the walk goes on; SimpleTags are only stepped over to
	 * reach their parent. A null argument makes the loop exit at once.
	 */
	private static void __release(javax.servlet.jsp.tagext.JspTag tag){
		//Release tag
			Object tag_obj = tag;
			while (tag_obj != null){
				if(tag_obj instanceof javax.servlet.jsp.tagext.Tag){
					javax.servlet.jsp.tagext.Tag start_tag = (javax.servlet.jsp.tagext.Tag) tag_obj;
					tag_obj = ((javax.servlet.jsp.tagext.Tag) tag_obj).getParent();
					try{ 
						start_tag.release();
					}
					catch(Exception which_ex){
					}

				} else {
					tag_obj = ((javax.servlet.jsp.tagext.SimpleTag)tag_obj).getParent();
				}
			}

	}
	/**
	 * Hands the servlet context to _staticIsStale; the cast assumes the container's context
	 * implements StaleChecker.
	 */
	public boolean _isStale(){
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
	}

	/**
	 * Returns true as soon as the checker reports the page or any of its included fragments stale,
	 * so later checks are skipped; false only when all seven pass.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker){
		if(checker.isResourceStale("/ccd_content/cat_differences.jsp",1196976796000l,"9.2.2.0","America/Los_Angeles"))return true;
		if(checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))return true;
		if(checker.isResourceStale("//utils/header.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))return true;
		if(checker.isResourceStale("//utils/footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))return true;
		if(checker.isResourceStale("//js/itemAction.jsp.include",1196976809000l,"9.2.2.0","America/Los_Angeles"))return true;
		if(checker.isResourceStale("//utils/menus.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))return true;
		if(checker.isResourceStale("//utils/login.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))return true;
		return false;
	}
	/**
	 * Writes one fixed fragment. The byte path is used only while every chunk was encoded and the
	 * response charset still matches ISO-8859-1; otherwise the string is printed and the writer
	 * encodes it. The cast requires the writer to be a weblogic ByteWriter whenever that path is
	 * taken.
	 */
	private static void writeText(ServletResponse response, JspWriter out, String text, byte[] data) throws IOException {
		if( encodedBytesOk  && ! hasEncodingChanged(response) )
			((weblogic.servlet.jsp.ByteWriter)out).write(data,text);
		else
			out.print(text);
	}

	/**
	 * Treats ISO-8859-1 and the aliases Cp1252, ISO8859_1 and ASCII as unchanged. Any other value,
	 * including a null encoding, makes this return true and sends writeText to the print path.
	 */
	private static boolean hasEncodingChanged( ServletResponse response ){
	    String newEncoding = response.getCharacterEncoding();
	    if( originalEncoding.equals(newEncoding)  || 
			"Cp1252".equals(newEncoding) || 
			"ISO8859_1".equals(newEncoding) ||
			"ASCII".equals(newEncoding) )
			return false;
		else if (originalEncoding.equals(newEncoding))
			return false;

			return true;
	}
	/**
	 * On an unsupported encoding it clears encodedBytesOk and returns null, so writeText never
	 * reaches the byte path with a null array.
	 */
	private static byte[] getBytes( String text ){
		try {
	                return text.getBytes(originalEncoding);
		}catch(java.io.UnsupportedEncodingException uee){
                	encodedBytesOk = false;
        	}
		return null;
	}

	// escapes a value for use inside a quoted HTML attribute; null is written as "null"
	private static String escapeAttr(String value){
		if (value == null)
			return "null";
		// Replaces the five HTML-special characters with entities and copies every other
		// character; for example a"b<c becomes a&quot;b&lt;c.
		StringBuffer escaped = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': escaped.append("&amp;"); break;
				case '\'': escaped.append("&#39;"); break;
				case '"': escaped.append("&quot;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

  	/**
  	 * Serves one request. It checks the login and may forward to the login page before anything
  	 * else, then checks page access and writes the header. The body is either an access warning or
  	 * the differences workflow, followed by the footer. Every path past the login check runs the
  	 * finally cleanup, and a forward stored on the GUI context is carried out after it.
  	 */
  	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		getServletConfig().getServletContext();
		__cat_differences page = this;
		JspTag __jsp_tag_stack = null;
		// Creates the page context with a session, an 8 KB buffer and auto-flush. Output stays in
		// the buffer until 8 KB have been written, which is what lets the early out.clear() calls
		// discard it.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8*1024, true);
		// Declares ISO-8859-1, the same charset the chunk bytes were encoded with, so
		// hasEncodingChanged sees it and writeText can use the byte path.
		response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
		JspWriter out = pageContext.getOut();
    
          // Kept so the final catch can pop any nested body writers back to this one before
          // handing the error on.
          JspWriter __originalOut = out;

		HttpSession session = request.getSession(true);
	
	try {
		

// Only the comment block and blank lines are written up to the context setup; they are still
// buffered, so the login forward below can clear them.
writeText(response,out,chunk0,chunk0Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk2,chunk2Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk3,chunk3Bytes);
writeText(response,out,chunk4,chunk4Bytes);
writeText(response,out,chunk4,chunk4Bytes);
writeText(response,out,chunk3,chunk3Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk4,chunk4Bytes);
// Sets the HTML response headers while the response is uncommitted, since only a few hundred bytes
// are buffered at this point.
HTTPUtils.setHttpServletResponseHeadersForHTML(response);
writeText(response,out,chunk4,chunk4Bytes);
writeText(response,out,chunk3,chunk3Bytes);

// context
AustinContext ctx = null;
// set up context
synchronized (session) {
	// Synchronizing on the session keeps two concurrent requests of one session from each creating
	// and storing a separate context; the first one stored is reused by every later request.
	if ((ctx = (AustinContext) pageContext.getAttribute ("ctx", PageContext.SESSION_SCOPE)) == null) {
		ctx = new AustinContext();
		pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
	}
}

writeText(response,out,chunk5,chunk5Bytes);
// Bidi-region locales get dir RTL on the html element.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
				
writeText(response,out,chunk6,chunk6Bytes);
}
writeText(response,out,chunk7,chunk7Bytes);

// From here on, parameters and the request URI are read through this wrapper, including by the
// login forward and by ItemAction.
request = new FuzaoRequest(request);
// whether the page profile link may be shown
boolean showPageProfileId = true;
															
String tmpTrigoLoginStr = null;

// check login... 
tmpTrigoLoginStr = StringUtils.checkString(request.getParameter("trigo_login"),null);
// A trigo_login parameter means the request carries login data, so the context is set up from it
// before validity is checked.
if (null != tmpTrigoLoginStr) {
	ctx.initializeContextFromRequest(request);
}

if (!ctx.getSecurityContext().isValid ()) {
	// The page URL with its query string is kept as the forward URL only for the secure invoker
	// page or a login request, for example .../cat_differences.jsp?trigo_login=...; otherwise the
	// forward URL is set to null.
	String rURI = (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != tmpTrigoLoginStr) ? request.getRequestURI() + "?" + request.getQueryString() : null;
	ctx.getGUIContext().setJSPForwardURL(rURI);


writeText(response,out,chunk1,chunk1Bytes);
 // Discards the buffered output so the login page's response is not preceded by this page's text.
 out.clear();
		// Forward to login page
		    String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);

            // With an empty params array, the plain login URL is always forwarded to; charEncoding
            // is only needed by the makeURI branch.
            String[][] params = new String[0][0];
            
            String charEncoding = request.getCharacterEncoding();
            
            if (charEncoding == null)
            	charEncoding = "ISO-8859-1";
            
            if (params.length == 0)
                pageContext.forward(url);
            else
                pageContext.forward(HttpParsing.makeURI(url, params, charEncoding));
	// This return comes before the try below, so an unauthenticated request skips the
	// performance-log, database and thread cleanup in its finally block.
	return;
}

try {
	// Paired with FuzaoThread.unregisterThread at the end of the finally block below.
	FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
	//performance test

	ctx.getPerfLog().reset();
	// Starts the whole-page timing entry that the finally block ends; the header and body entries
	// nest inside it.
	ctx.getPerfLog().begin( "Page::" + ctx.getPageURL(subMenu) );

	// The view permission is looked up by the page id plus the suffix __view; some pages, matched
	// by name below, are treated as accessible whatever the check returned.
	int pageTestId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
	boolean pageAccess = ctx.getSecurityContext().hasAccess(pageTestId);
	// some pages are always accessible
	if ((ObjectActionInfo.getObjectActionName(pageTestId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
			|| (ObjectActionInfo.getObjectActionName(pageTestId).endsWith("PANE__view"))
			|| (ObjectActionInfo.getObjectActionName(pageTestId).endsWith("SERVER__view")))
		pageAccess = true;													
	// fail is true only when the user lacks view access and subMenu is none of the listed exempt
	// pages.
	boolean fail = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && (!pageAccess) &&
			(subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && (subMenu != ResourceList.PAGE_OBJ_RENDERER) && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

	// After this step, pageAustinOnly is true only when the page is marked Austin-only and the
	// current user is not an Austin user.
	boolean pageAustinOnly = ctx.getPageAustinOnlyFlag(subMenu);
	if (pageAustinOnly)	// if the page is austin-only, check if the user is an Austin user
		pageAustinOnly = !ctx.isAustin();

	// Pages whose id starts with HELP_ are never marked invalid. An invalid context still gets the
	// full header; only the body is replaced by the access warning.
	if ((fail || pageAustinOnly) && ctx.getPageId(subMenu).indexOf("HELP_")!=0)
		ctx.setValid (false);

	ctx.getGUIContext().setCurrentSubMenu(subMenu);

	// Read once here; the activity log uses it for Austin users.
	int companyId = ctx.getCompanyId();

writeText(response,out,chunk4,chunk4Bytes);


writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk8,chunk8Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk9,chunk9Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);

// Empty unless GB18030_enabled is on; then it holds a font-family style attribute for the popup
// cell.
String font_GB18030 = "";
if (Configuration.getValue("GB18030_enabled","off").equals("on")) {
	font_GB18030 = "style=\"font-family:宋体-18030\"";
}

writeText(response,out,chunk10,chunk10Bytes);
writeText(response,out,chunk11,chunk11Bytes);
out.print(String.valueOf(font_GB18030));
writeText(response,out,chunk12,chunk12Bytes);

// Measures server time from here to the footer, where it is stopped and written into sPerformance.
AustinTimer timer = new AustinTimer();

// special case: user has performed a "Switch Language"... which means we request the new locale string through an URL
String localeStr = request.getParameter("locale");
// Empty strings and the literal text "null" are ignored, so the current locale stays in place.
if (null != localeStr && !localeStr.equals("") && !localeStr.equals("null")) {
	String lang = "";
	String country = "";
	String variant = "";
	// Splits on underscores: fr_CA gives lang fr, country CA and an empty variant. StringTokenizer
	// skips empty tokens, so en__POSIX gives country POSIX rather than a variant.
	StringTokenizer tokenizer = new StringTokenizer(localeStr, "_");
	if (tokenizer.hasMoreTokens()) {
		lang = tokenizer.nextToken();
		if (tokenizer.hasMoreTokens()) {
			country = tokenizer.nextToken();
			if (tokenizer.hasMoreTokens()) {
				variant = tokenizer.nextToken();
			}
		}
	}
	
	Locale someLocale = new Locale(lang, country, variant);
	// The new locale is stored on the session's context, so it applies to the rest of this page
	// and to later requests.
	ctx.getLocaleContext().setLocale(someLocale);
}
	// set up info about page
	if ((ctx.getSecurityContext().getLogFlag() & 1) == 1) {
		int userId = ctx.getSecurityContext().getUserId();
		int logCompanyId = 0;
		// Austin users are logged under the context's company id; everyone else under their own
		// security company id.
		if (ctx.isAustin()) {
			logCompanyId = companyId;
		}
		else {
			logCompanyId = ctx.getSecurityContext().getCompanyId();
		}
		GenSecLogUseractivityTable.insert(ctx, 
			new GenSecLogUseractivity(userId, logCompanyId, subMenu, new Date()));
	}
	
	/// header
	ctx.getLocalContext().setPage(subMenu);

	// Ended at the hidden pageId fields once the header is written; the body entry starts right
	// after.
	ctx.getPerfLog().begin( "Page::Header::" + ctx.getPageURL(subMenu));

	// switch the display look if one is requested
	String newDisplayLook = null;
	// A display_look parameter rebuilds the look before any look-dependent output, such as the
	// stylesheet printed below.
	if (null != (newDisplayLook = request.getParameter("display_look"))){
		ctx.getGUIContext().buildLook(request.getParameter("display_look"));
	}

writeText(response,out,chunk13,chunk13Bytes);
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
				
writeText(response,out,chunk6,chunk6Bytes);
}
writeText(response,out,chunk14,chunk14Bytes);
// Fills the title element that chunk14 opens and chunk15 closes.
out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));
writeText(response,out,chunk15,chunk15Bytes);
// Completes the charset value of the meta tag that chunk15 opens.
out.print(String.valueOf(Const.CHARSET_VALUE));
writeText(response,out,chunk16,chunk16Bytes);
out.print(String.valueOf(UtilBean.getHeadFont()));
writeText(response,out,chunk17,chunk17Bytes);
writeText(response,out,chunk18,chunk18Bytes);
writeText(response,out,chunk4,chunk4Bytes);
out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
writeText(response,out,chunk4,chunk4Bytes);
out.print(String.valueOf(UtilBean.getAppFont(ctx)));
writeText(response,out,chunk4,chunk4Bytes);

//Display alert for session time out using Timer implemented 
//in this window.

int defaultTimeOutInSeconds = 30*60;
// The timeout is read in seconds from max_inactive_interval, with 1800 passed as the default.
int timeOutFromConfig = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),defaultTimeOutInSeconds);
// Warn one sixth of the timeout before it ends. With 1800 seconds: warningWindow is 300, the
// script delay is (1800-300)*1000 = 1,500,000 ms, and the message shows 300/60 = 5 minutes.
int warningWindow = timeOutFromConfig / 6;

{
writeText(response,out,chunk19,chunk19Bytes);
// Every delay gap in the timeout script takes this same millisecond value, both as the threshold
// on time since the last post and as the retry delay.
out.print(String.valueOf((timeOutFromConfig-warningWindow)*1000));
writeText(response,out,chunk20,chunk20Bytes);
// The message argument is whole minutes, so with integer division any timeout under 360 seconds
// gives 0.
out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[] {""+(warningWindow/60)})));
writeText(response,out,chunk21,chunk21Bytes);
out.print(String.valueOf((timeOutFromConfig-warningWindow)*1000));
writeText(response,out,chunk22,chunk22Bytes);
out.print(String.valueOf((timeOutFromConfig-warningWindow)*1000));
writeText(response,out,chunk23,chunk23Bytes);
out.print(String.valueOf((timeOutFromConfig-warningWindow)*1000));
writeText(response,out,chunk24,chunk24Bytes);
out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[] {""+(warningWindow/60)})));
writeText(response,out,chunk25,chunk25Bytes);
out.print(String.valueOf((timeOutFromConfig-warningWindow)*1000));
writeText(response,out,chunk26,chunk26Bytes);
out.print(String.valueOf((timeOutFromConfig-warningWindow)*1000));
writeText(response,out,chunk27,chunk27Bytes);
out.print(String.valueOf((timeOutFromConfig-warningWindow)*1000));
writeText(response,out,chunk28,chunk28Bytes);
out.print(String.valueOf((timeOutFromConfig-warningWindow)*1000));
writeText(response,out,chunk29,chunk29Bytes);
}
// Printed between the coolbuttons script and chunk30, which closes the head.
out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));

writeText(response,out,chunk30,chunk30Bytes);

// Builds the breadcrumb row. menu holds the outer table, and menuDisplay collects the cells
// starting from the current page.
StringBuffer menu = new StringBuffer();
StringBuffer menuDisplay = new StringBuffer();
TopMenu2 tmpMenu = ctx.getMenu(subMenu);
IColorScheme cSch = ctx.getGUIContext().getColorScheme(tmpMenu.getColorSchemeName());

menu.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
menuDisplay.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
menuDisplay.append("<b><font color='#111111'>");	// modify color here for change in nav colors
menuDisplay.append(tmpMenu.getMainPageName(ctx));
menuDisplay.append("</font></b></td>");
// Each pass wraps the cells built so far with a linked cell and separator for the next ancestor.
// For current page C under B under root A, the order becomes A, B, C. The root shows getName and
// the other levels getMainPageName.
while (tmpMenu.getParentMenu () != null) {
	tmpMenu = tmpMenu.getParentMenu();
	String name = 
		tmpMenu.getParentMenu() == null ? tmpMenu.getName() : tmpMenu.getMainPageName(ctx);
	StringBuffer last = menuDisplay;
	menuDisplay = new StringBuffer();

	/// open tag
	menuDisplay.append ("<td valign='middle' nowrap style='font-size:7pt'>");
	menuDisplay.append ("<a target=rightframe href='");
	/// get the URL
	menuDisplay.append (ctx.getPageURL(tmpMenu.getMainPageId()));
	/// build body
	menuDisplay.append ("'><b><font color='#111111'>");
	menuDisplay.append (name);	
	menuDisplay.append ("</font></b></a></td>");
	/// close cell
	menuDisplay.append ("<td valign='middle'>" + cSch.getSeparatorImgTag(ctx) + "</td>");
	// Appending the earlier cells after the new ancestor cell is what puts ancestors to the left.
	menuDisplay.append (last);
}
menu.append (menuDisplay);
menu.append ("</tr></table>");

// bookmark link script
writeText(response,out,chunk31,chunk31Bytes);
// check if the viewed page be linked as a bookmark or not
if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
	// Built only for pages that can be added or bookmarked. The link HTML is passed to the left
	// frame's addLink, when that frame chain exists, together with the page number.
	String bookmark_link = "<a class=popupMenu target=rightframe href=\""+ctx.getPageURL(subMenu)+"\">"+
	"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+ctx.getPageTitle(subMenu)+"</td></a>";
writeText(response,out,chunk32,chunk32Bytes);
out.print(String.valueOf(ctx.getPageId(subMenu)));
writeText(response,out,chunk33,chunk33Bytes);
out.print(String.valueOf(subMenu));
writeText(response,out,chunk34,chunk34Bytes);
// Escaped because it lands inside a single-quoted JavaScript string in chunk33 to chunk35.
out.print(String.valueOf(StringUtils.escapeForJS(bookmark_link)));
writeText(response,out,chunk35,chunk35Bytes);
}
writeText(response,out,chunk36,chunk36Bytes);
// If the parent window has a path_of_active_page element, this breadcrumb HTML becomes its
// content.
out.print(String.valueOf(menu.toString()));
writeText(response,out,chunk37,chunk37Bytes);

	// Page number and page id as hidden inputs for scripts on the page.
	out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
	out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
	ctx.getPerfLog().end( "Page::Header::" + ctx.getPageURL(subMenu));
	ctx.getPerfLog().begin( "Page::Body::" + ctx.getPageURL(subMenu));

	// An invalid context, set by the access checks above, gets only the warning paragraph; the
	// differences workflow is skipped.
	if (!ctx.isValid()) {
		out.println( ctx.getGUIContext().getLook().startParagraph(

			subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
		out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
		out.println(ctx.getGUIContext().getLook().endParagraph());
		// The context lives in the session, so the flag is reset here; otherwise the next page in
		// this session would also show the warning.
		ctx.setValid(true);
	} else {

writeText(response,out,chunk38,chunk38Bytes);
out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
writeText(response,out,chunk39,chunk39Bytes);
out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
writeText(response,out,chunk40,chunk40Bytes);
// Becomes the isBidiUser JavaScript flag, matching the dir attribute chosen for the html element.
out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())? "true":"false"));
writeText(response,out,chunk41,chunk41Bytes);
// ignoreLengthCheck is true only when the installation default locale is ja_JP.
out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")? "true":"false"));
writeText(response,out,chunk42,chunk42Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk43,chunk43Bytes);
// These messages are JS-escaped because each lands inside a quoted JavaScript string in the item
// action script.
out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.CATEGORY_ERROR_SELECT_ATLEAST_ONE_ITEM))));
writeText(response,out,chunk44,chunk44Bytes);
out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.ITEM_INFO_DELETE_SELECTED_ITEMS_ORNOT))));
writeText(response,out,chunk45,chunk45Bytes);
// Target of the category selection popup, which is opened with dst_ctr_id appended by
// openSelectCategoryWindow.
out.print(String.valueOf(Tools.getURL(ctx,ResourceList.PAGE_OBJ_SELECT_MKT_CATEGORY)));
writeText(response,out,chunk46,chunk46Bytes);
out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.ITEM_INFO_NO_CATEGORIES_SELECTED))));
writeText(response,out,chunk47,chunk47Bytes);
out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.ITEM_INFO_UNCATEGORIZE_ITEMS_IN_HIERARCHY))));
writeText(response,out,chunk48,chunk48Bytes);
out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.ITEM_INFO_COPY_SELECTED_ITEMS))));
writeText(response,out,chunk49,chunk49Bytes);
out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.ITEM_INFO_MOVE_SELECTED_ITEMS))));
writeText(response,out,chunk50,chunk50Bytes);
out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.ITEM_INFO_RECATEGORIZE_SELECTED_ITEMS))));
writeText(response,out,chunk51,chunk51Bytes);
out.print(String.valueOf(ctx.getMessage(ResourceList.ITEM_INFO_SELECT_ITEM_TO_ADD).toString()));
writeText(response,out,chunk52,chunk52Bytes);
writeText(response,out,chunk4,chunk4Bytes);
writeText(response,out,chunk53,chunk53Bytes);

// These four beans hold the chosen catalog, the two versions and the difference types. The select
// beans below edit them, and the summary step reads them.
CatalogBean ctgBean = SessionBeanBasket.getCtg(ctx);
CatalogVersionBean ctgVerBeanOne = SessionBeanBasket.getCtgVer(ctx,AvailableBeanTypes.WHICHBEAN_ONE);
CatalogVersionBean ctgVerBeanTwo = SessionBeanBasket.getCtgVer(ctx,AvailableBeanTypes.WHICHBEAN_TWO);
DiffTypeBean diffTypeBean = SessionBeanBasket.getDiffType(ctx);
Object catalogSecurityObject = ctx.getSecurityContext().getSelectBeanSecurityObject(ObjectActionInfo.Catalog__differences);

SelectCtg selectCtg = new SelectCtg(ctx,ctgBean,catalogSecurityObject);
SelectCtgVersion selectCtgVerOne = new SelectCtgVersion(ctx,ctgBean,ctgVerBeanOne);
// Version two's selector also gets version one's bean, unlike the selector for version one.
SelectCtgVersion selectCtgVerTwo = new SelectCtgVersion(ctx,ctgBean,ctgVerBeanTwo,ctgVerBeanOne);
SelectDiffType selectDiffType = new SelectDiffType(ctx,diffTypeBean,true);

// The array order is the order of the selection steps, and its length feeds the hidden sequence
// value in keepParams.
ISelectBean[] beans = new ISelectBean[] {
	selectCtg, selectCtgVerOne, selectCtgVerTwo, selectDiffType
};
// Drives the multi-step selection from this request's parameters. getSequence tells how many steps
// are done, and isComplete becomes true once every bean has a value.
SelectBeanManager manager = new SelectBeanManager(ctx,request,subMenu,ctx.getMessage(ResourceList.CATALOG_INFO_DIFFERENCES).toString(),"",false,beans);

int catalogId = Checks.checkCatalogId(request.getParameter("catalog_id"));

// this section is to make sure the defaults are set
try {
	// A valid catalog_id parameter chooses the catalog and moves the manager straight to step 2,
	// but only if it has not passed that step already; an existing later selection is kept.
	if (Checks.isCatalogIdValid(catalogId) && (manager.getSequence() < 2)) {
		ctgBean.setBean(ctx.getCatalogMgr().getCatalogById(catalogId));
		manager.setSequence(2);
	}
}
catch (AustinException ex) {
	// Catalog lookup failed, so the page shows the catalog-deleted message with the id and a
	// scroller holding only a back link.
	out.println(UtilBean.showError(ctx, ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_WITH_ID_DELETED, new Object [] { new Integer (catalogId).toString() }).toString()));
	// we show the scroller
	BackLink backLink = new BackLink(request);
	ButtonList buttonList = new ButtonList();
	buttonList.addButton(ctx, backLink);
	out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttonList));
writeText(response,out,chunk2,chunk2Bytes);
out.print(String.valueOf(buttonList));
writeText(response,out,chunk2,chunk2Bytes);					
	// This return is inside the outer try, so the finally cleanup still runs, but the footer and
	// the JSP forward check are skipped.
	return;
}

// Buttons are added at the bottom of the page, after the differences output.
ButtonList buttonList = new ButtonList();
BackLink backLink = new BackLink(request);

// get Catalog Bean to be used
ICatalog ctgBea = ctgBean.getBean();

 //for this page we would need view items perm.
boolean permToViewItems = ctgBea != null && ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__view_items, ctgBea.getObjectGroupId());
 //and differences perm
 boolean pagePermToDisplay = true;
// Until a catalog is chosen (sequence below 2), the page shows the selection steps without the
// differences permission check.
if (manager.getSequence() >= 2) {
	int ctgObjectGroupId = ctgBea.getObjectGroupId();
	pagePermToDisplay = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__differences, ctgObjectGroupId);						
}

// The user may select a catalog but lacks the differences permission on it, so only a notice is
// shown in place of the selectors and results.
if (!pagePermToDisplay) {
	// not allowed to see this page
	out.println(UtilBean.showResult(ctx, ctx.getMessage(ResourceList.CATALOG_INFO_DO_NOT_HAVE_PRIVILEGE_CATALOG_DIFFERENCES).toString()));
}
else {

writeText(response,out,chunk54,chunk54Bytes);
// Writes the selection steps; the summary below appears only when every step is done.
out.print(String.valueOf(manager.render(subMenu, ""+ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_DIFFERENCES)+"", "")));
writeText(response,out,chunk54,chunk54Bytes);
if (manager.isComplete()) {
	// Re-read because the manager may have changed the catalog bean while handling this request.
	ctgBea = ctgBean.getBean();
	
	int ctgIdVerOne = ctgVerBeanOne.getId();
	int ctgIdVerTwo = ctgVerBeanTwo.getId();

	// The chosen difference types as one string, matched below by substring against each enum's db
	// name.
	String crtList = diffTypeBean.diff_type_ids;		

	// Version two's bean is passed before version one's; the items are counted and listed from
	// this result.
	ICatalogDifferences catDiffs = ctx.getCatalogMgr().getCatalogDifferences(ctgBea,ctgVerBeanTwo, ctgVerBeanOne);
	
	// If the stored string equals the ALL entry's db name, every section shows; otherwise each
	// section shows only when its enum's db name occurs somewhere in the string.
	boolean show_all = crtList.equals(DiffTypeEnum.ALL_ENUM.db);
	boolean show_added = show_all ||
	(crtList.indexOf(DiffTypeEnum.getEnumFromIntValue(0).db) >= 0);
	boolean show_deleted = show_all ||
	(crtList.indexOf(DiffTypeEnum.getEnumFromIntValue(1).db) >= 0);
	boolean show_modified = show_all ||
	(crtList.indexOf(DiffTypeEnum.getEnumFromIntValue(2).db) >= 0);
	boolean show_unchanged = show_all ||
	(crtList.indexOf(DiffTypeEnum.getEnumFromIntValue(3).db) >= 0);

	Map diffitems = new HashMap();
	
	// Set by the preview buttons through submit_view_item_list_of_diff_type_form. When absent,
	// displayonly is false, the catalog is left alone and no list is built.
	String diff_type_to_display = StringUtils.checkString(request.getParameter("diff_type_to_display"),null);
	DiffTypeEnum diff_type_enum_to_display = DiffTypeEnum.getEnumFromDbName(diff_type_to_display);
	boolean displayonly = (diff_type_enum_to_display != null);
	if (displayonly) {
		// For the type whose num is 1, the deleted section's type, the catalog is reloaded at
		// version two; every other type reloads it at version one. The item list below reads its
		// items from this reloaded catalog.
		if (diff_type_enum_to_display.num==1) {
			ctgBean.setBean(ctgBea = ctx.getCatalogMgr().getCatalogByIdVersion(ctgBea.getId(),ctgIdVerTwo));
		} else {
			ctgBean.setBean(ctgBea = ctx.getCatalogMgr().getCatalogByIdVersion(ctgBea.getId(),ctgIdVerOne));						
		}
	}
	
	// Counts for hidden sections stay 0.
	int item_type_1 = 0;
	int item_type_2 = 0;
	int item_type_3 = 0;
	int item_type_4 = 0;
	
	// Opens the summary table; each enabled section adds one row of its own.
	out.println("<br>");
	out.println("<table cellspacing='1' cellpadding='0' border='0' bgcolor='"+ctx.getGUIContext().getLook().getTableBackGroundColor()+"'><tr><td>");
	out.println("<table cellspacing='0' cellpadding='2' border='0' width='100%' height='20'><tr><td align='left'>");
	out.println("<font color='#ffffff' size='2'><b>"+ctx.getMessage(ResourceList.CATALOG_INFO_DIFFERENCES_SUMMARY)+"</b></font>");
	out.println("</td></tr></table>");
	out.println("</td></tr>");

	// Each section works the same way: fetch the item map only when it is the type being
	// displayed, always count the type, and add a row with a preview button that posts the type's
	// db name.
	if (show_added) {
		// diffitems is replaced for at most one section, since diff_type_enum_to_display has a
		// single num.
		if (displayonly && (diff_type_enum_to_display.num==0)) diffitems = catDiffs.getItems(ctx,DiffTypeEnum.ADDED_ENUM);
		item_type_1 = catDiffs.getItemsCount(ctx,DiffTypeEnum.ADDED_ENUM);

		out.println("<tr><td><table border='0' bgcolor='#c4c4c4' cellpadding='3' cellspacing='0' width='100%'>");
		out.println("<tr><td nowrap width='100%'><p><b>"+ctx.getMessage(ResourceList.CATALOG_INFO_NUMBER_ADDED)+" </b></td><td nowrap align='right'><b>&nbsp;&nbsp;&nbsp;"+item_type_1+"</b></td>");
		out.println("<td align='right'>"+
			UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_PREVIEW_BUTTON),
			"onClick='submit_view_item_list_of_diff_type_form(\""+DiffTypeEnum.ADDED_ENUM.db+"\"); return false'", true, (String)null)+
			"</td></tr></table></td></tr>");
	}
	
	// Deleted section; its list comes from the version-two catalog chosen above.
	if (show_deleted) {		
		if (displayonly && (diff_type_enum_to_display.num==1)) diffitems = catDiffs.getItems(ctx,DiffTypeEnum.DELETED_ENUM);
		item_type_2 = catDiffs.getItemsCount(ctx,DiffTypeEnum.DELETED_ENUM);

		out.println("<tr><td><table border='0' bgcolor='#c4c4c4' cellpadding='3' cellspacing='0' width='100%'>");
		out.println("<tr><td nowrap width='100%'><p><b>"+ctx.getMessage(ResourceList.CATALOG_INFO_NUMBER_DELETED)+" </b></td><td nowrap align='right'><b>&nbsp;&nbsp;&nbsp;"+item_type_2+"</b></td>");
		out.println("<td align='right'>"+
			UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_PREVIEW_BUTTON), 
			"onClick='submit_view_item_list_of_diff_type_form(\""+DiffTypeEnum.DELETED_ENUM.db+"\"); return false'", true, (String)null)+
			"</td></tr></table></td></tr>");		
	}		
	
	// Modified section; its list is later rendered with changes highlighted against version two.
	if (show_modified) {
		if (displayonly && (diff_type_enum_to_display.num==2)) diffitems = catDiffs.getItems(ctx,DiffTypeEnum.MODIFIED_ENUM);		
		item_type_3 = catDiffs.getItemsCount(ctx,DiffTypeEnum.MODIFIED_ENUM);

		out.println("<tr><td><table border='0' bgcolor='#c4c4c4' cellpadding='3' cellspacing='0' width='100%'>");
		out.println("<tr><td nowrap width='100%'><p><b>"+ctx.getMessage(ResourceList.CATALOG_INFO_NUMBER_MODIFIED)+" </b></td><td nowrap align='right'><b>&nbsp;&nbsp;&nbsp;"+item_type_3+"</b></td>");
		out.println("<td align='right'>"+
			UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_PREVIEW_BUTTON), 
			"onClick='submit_view_item_list_of_diff_type_form(\""+DiffTypeEnum.MODIFIED_ENUM.db+"\"); return false'", true, (String)null)+
			"</td></tr></table></td></tr>");		
	}	
	
	// Unchanged section, shown the same way as the others.
	if (show_unchanged) {		
		if (displayonly && (diff_type_enum_to_display.num==3)) diffitems = catDiffs.getItems(ctx,DiffTypeEnum.UNCHANGED_ENUM);		
		item_type_4 = catDiffs.getItemsCount(ctx,DiffTypeEnum.UNCHANGED_ENUM);

		out.println("<tr><td><table border='0' bgcolor='#c4c4c4' cellpadding='3' cellspacing='0' width='100%'>");
		out.println("<tr><td nowrap width='100%'><p><b>"+ctx.getMessage(ResourceList.CATALOG_INFO_NUMBER_UNCHANGED)+" </b></td><td nowrap align='right'><b>&nbsp;&nbsp;&nbsp;"+item_type_4+"</b></td>");
		out.println("<td align='right'>"+
			UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_PREVIEW_BUTTON), 
			"onClick='submit_view_item_list_of_diff_type_form(\""+DiffTypeEnum.UNCHANGED_ENUM.db+"\"); return false'", true, (String)null)+
			"</td></tr></table></td></tr>");		
	}		
	
	out.println("</table>");
	
	String keepParams = "";
	// Hidden fields that carry this page's state through the back link and the preview form.
	// sequence is the number of beans plus one, here 5. Echoed request values go through
	// escapeAttr so a quote in them cannot end the value attribute.
	keepParams = "<input type=hidden name=sequence value='"+(beans.length+1)+"'>" +
		"<input type=hidden name=diff_type_names value='"+escapeAttr(request.getParameter("diff_type_names"))+"'>" +
		"<input type=hidden name=diff_type_ids value='"+escapeAttr(request.getParameter("diff_type_ids"))+"'>" +
		"<input type=hidden name=diff_type_to_display value='"+escapeAttr(diff_type_to_display)+"'>";

	// Registers this page, with its kept parameters, as a back-link target so item pages opened
	// from the list can return here.
	backLink.addNewLink(Tools.getURL(ctx, subMenu), ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_DIFFERENCES).toString(), keepParams);
	// Handles any item action posted with the request and writes its output before the list.
	out.println("<p>"+ItemAction.doAction(request, ctx));

	//now display the list of items from where the earlier table was found...
	if ((diffitems != null) && (diffitems.size() > 0)) {
		// The map's keys are the item ids; they are copied into an int array in iteration order.
		int got_item_arr[] = new int[diffitems.size()];

		int count = 0;
		java.util.Iterator keys = diffitems.keySet().iterator();
		while(keys.hasNext()) {
			Integer key = (Integer)keys.next();
			got_item_arr[count++] = key.intValue();
		}
						
		ItemDataSource ids = null;
		
		// Under 1000 items, the data source is built from the ids directly; at 1000 and above, the
		// ids are first passed through the catalog's item set, and its id source supplies the
		// list.
		if (diffitems.size() < 1000) {
			ids = new ItemDataSource(ctx,ctgBea,got_item_arr);
		}
		else {
			// large sets take their ids from the catalog's item set
			ids = new ItemDataSource(ctx,ctgBea,
				ctx.getCatalogMgr().getItemSet(ctgBea,got_item_arr,false).getIdSource().getIds());
		}

		// The data source may hold fewer ids than the map, and an empty one means no list is
		// drawn.
		if (ids.size() != 0) {
			
			String start_row_for_repagination = "";
						
			// The zero-based row to start at; the default is 0.
			start_row_for_repagination = StringUtils.checkString(request.getParameter("repaginate_start_at_row"), "0");
									
			// display the items, in pagination, etc
			int no_all_order_object_products = 0;
			no_all_order_object_products = ids.size();
			
			// we find first and last index, based upon np and page size that we are using
			
			int firstRow = (no_all_order_object_products == 0) ? 0 : Integer.parseInt(start_row_for_repagination)+1 ;
			int pageSize = ItemSetView.getPageSize(ctx,ctgBea);
						
			// With 250 items and a page size of 100: start 0 gives rows 1-100 (tmp 249, span 99);
			// start 200 gives rows 201-250 (tmp 49 is under 100, so the list runs to the end).
			int tmp = no_all_order_object_products - firstRow;
			int rowSpan;
			if (tmp < pageSize) { // how many more rows to show
				rowSpan =  tmp;
			}
			else {
				rowSpan = pageSize-1;
			}
			int lastRow = firstRow + rowSpan;
	
			// Start 300 with 250 items gives tmp -51 and lastRow 250 below firstRow 301, so the
			// view falls back to the first page, rows 1-100.
			if (lastRow < firstRow) { // the requested start row lies past the end
				firstRow = 1;
				lastRow = Math.min(pageSize, no_all_order_object_products);
			}						
			
			// For example "<type> Items (1-100 of 250)", with the type's localized name first.
			String ttl =  diff_type_enum_to_display.toString(ctx) + " Items";
			ttl = ttl + " (" + firstRow + "-" + lastRow + " of " + no_all_order_object_products + ")";
							
			// The list's form starts with keepParams so that paging and actions from the list keep
			// the page's state.
			StringBuffer formToCompose = new StringBuffer(keepParams);				
			StringBuffer listToCompose = new StringBuffer();
			StringBuffer buttonsToCompose = new StringBuffer();
			StringBuffer scriptToCompose = new StringBuffer();
							
			boolean permToView = false;
			boolean permToModify = false;
			boolean permToDelete = false;
			
			// do check if current ctg is lookup table
			boolean modifiable = ctgBea.isModifiable();
			// For ordinary catalogs, each granted permission sets a flag. Modify and delete count
			// as such only if the catalog is modifiable; otherwise they give view rights. The
			// view-items permission also gives view. Lookup tables skip these checks: a modifiable
			// one allows modify and delete, and every lookup table allows view.
			if (!ctgBea.isLookupTable())
			{
				if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__modify_items, 
						ctgBea.getObjectGroupId())) {
					if (modifiable) {
						permToModify = true;
					}
					else {
						permToView = true;
					}
				}
				// we also need delete perm for the list
				if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__delete_items, 
						ctgBea.getObjectGroupId())) {
					if (modifiable) {
						permToDelete = true;
					}
					else {
						permToView = true;
					}
				}
				// we also need view perm for the list
				if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__view_items, ctgBea.getObjectGroupId())) {
					permToView = true;
				}				
			}
			else {
				// this CTG is Lookup table
				if (modifiable) {
					// is  modifiable
					permToModify = true;
					// and delete
					permToDelete = true;
				}
				// simple view perms
				permToView = true;								
			}
			

			// Renders the item list into the four buffers instead of writing it directly. Changes
			// are highlighted only for modified items, and against version two.
			ItemSetView.displayItemListAttributes((HttpServletRequest)request,(ICatalog)ctgBea,null,ctx,ids,null,subMenu,
				ttl,
				permToView,permToModify,permToDelete,
				true,
				false,
				(diff_type_enum_to_display.num==2), // highlight changes for modified items
				ctgIdVerTwo, // we need to pass which version to do highlight for
				null,
				buttonList,listToCompose,buttonsToCompose,formToCompose,scriptToCompose
				);

			
			// List, then buttons, then the collected script, which is wrapped in its own script
			// element.
			out.println(listToCompose);
			out.println(buttonsToCompose);			
			out.println("<script language='JavaScript'>");
			out.println(scriptToCompose);
			out.println("</script>");
		}
				
	}
	
// The preview buttons post this form back to this page, carrying the kept parameters and the
// back-link fields.
writeText(response,out,chunk55,chunk55Bytes);
out.print(String.valueOf(Tools.getURL(ctx,ResourceList.PAGE_OBJ_CAT_DIFFERENCES)));
writeText(response,out,chunk56,chunk56Bytes);
out.print(String.valueOf(keepParams));
writeText(response,out,chunk57,chunk57Bytes);
out.print(String.valueOf(backLink.getIntoForm()));
writeText(response,out,chunk58,chunk58Bytes);
}
}

// Reached from every outcome of the valid branch, including missing permission and an incomplete
// selection, so the back link is always offered.
buttonList.addButton(ctx, backLink);
out.println(ctx.getGUIContext().getLook().getScroller(subMenu, buttonList));
out.println(buttonList.toString());
// Declares submit_view_item_list_of_diff_type_form again; in the browser, the later declaration
// replaces the one from chunk53.
writeText(response,out,chunk59,chunk59Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk60,chunk60Bytes);

	} // ctx.isValid()
	// finished page generation
	ctx.getPerfLog().end( "Page::Body::" + ctx.getPageURL(subMenu));

// The client-side timing script starts here; the server time is appended to sPerformance just
// below.
writeText(response,out,chunk61,chunk61Bytes);

	// Output Execution Time
	
	try{
		// Any failure in timing or in updating the statistics is only printed, so the footer is
		// still written.
		timer.stop();
		out.println("sPerformance += \"[Server (ms): " +timer.getDiff()+"]\";");
		// Records this page's server time under its subMenu number.
		AustinPerformance.update(subMenu,timer.getDiff());
	}
	catch(Throwable t){
		t.printStackTrace();
	}


writeText(response,out,chunk62,chunk62Bytes);

	// Bottom row from the current look, written before the closing body and html tags in chunk63.
	out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

writeText(response,out,chunk63,chunk63Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk4,chunk4Bytes);
writeText(response,out,chunk1,chunk1Bytes);

}
catch (Throwable t){
	// The user's locale setting is added to the error page URL; an empty string is used when none
	// is found.
	String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
	// By default, the page answers any failure with a script that sends the top window to the
	// static error page.
	String displayError = "<script language=\"JavaScript\">\n" +
		"top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + locale +"\"\n" +
		"</script>\n";
	try{
		// Only exceptions that are not AustinException are logged here.
		if (!(t instanceof AustinException)){
				Logger.getLogger("jsp.footer").error("Not an AustinException",t);
		}
		
		String trace = "true";
		// The stack trace is shown in place of the redirect only when exception_visible is "true"
		// and the user is an Austin user.
		boolean showTrace = trace.equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin();
		
		if(showTrace){
			// Captures the printed trace in memory so it can be shown in an error box.
			CharArrayWriter writer = new CharArrayWriter(1000);
			PrintWriter printout = new PrintWriter(writer);
			t.printStackTrace(printout);
			displayError = UtilBean.showError(ctx,writer.toString());
			printout.close();
		}
		
	}
	catch(Throwable internalException){}
	finally{
		// Runs even if building the trace failed, so the redirect script or the trace is always
		// written.
		out.println(displayError);
	}
}
finally{
	try {
		// Database work from the page is cleaned up before useTransaction, so the performance dump
		// below runs in a transaction of its own that the commit ends.
		ctx.getDBContext().cleanUp();
		ctx.getPerfLog().end( "Page::" + ctx.getPageURL(subMenu));
		ctx.getDBContext().useTransaction();
		// Writes the collected performance entries and returns the profile id shown in the link
		// below.
		int profileId = ctx.getPerfLog().dump();

		try {
			//to see if the session is currently under profiling mode
			Object profileSession = ctx.getSessionContext().getFromSession("PERF_POPUP");
	
			// The profile link is shown only when the session holds PERF_POPUP and
			// showPageProfileId is still true.
			if (profileSession != null && showPageProfileId) {
				String showprofilelink = null;
				String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+profileId;
				String line = "<b><u> Page Profile </u></b>";
				// The link opens the profile analysis page for this id in a popup.
				line = UtilBean.getSubmitButtonJS(ctx, line, "onClick=\"openTrigoPopupWin('"+ url +"'); return false;\"", false, (String)null);
				showprofilelink = "Profile info for " + profileId +" ready at "+line;
	
				out.println(UtilBean.showResult(ctx, showprofilelink));
			}
		}
		catch (Throwable t) {
			Logger.getLogger("jsp.footer").error("Could not display popup",t);
		}
		// Commits the dump. A failure anywhere in this block rolls back instead, and the last
		// finally cleans up in both cases.
		ctx.getDBContext().commit ();
	}
	catch (Throwable t) {
		ctx.getDBContext().rollback();
		t.printStackTrace();
		Logger.getLogger("jsp.footer").error("Performance: rollback",t);
	}
	finally {
		ctx.getDBContext().cleanUp();
	}
	// Runs after every path through the try, matching the registerJSP call at its start.
	FuzaoThread.unregisterThread();
	
}

// A forward URL stored on the GUI context during the page is followed only after the cleanup
// above.
if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
	StringBuffer queryString = new StringBuffer("");
	// The parameters come from a HashMap, so their order in the query string follows its iteration
	// order.
	HashMap params = ctx.getGUIContext().getJSPForwardParams();										
	if (null != params && params.size() > 0) {
		Iterator itrParams = params.entrySet().iterator();
		int arrIndex = 0;
		while(itrParams.hasNext()) {
			Map.Entry thisEntry = (Map.Entry)itrParams.next();
			String keyThis = (String)thisEntry.getKey();
			String valueThis = (String)thisEntry.getValue();
			// The first parameter starts the query with a question mark and the rest are joined
			// with ampersands, for example ?a=1&b=2.
			if (arrIndex == 0) {
				queryString.append("?"+keyThis+"="+valueThis+"");
			}
			else {
				queryString.append("&"+keyThis+"="+valueThis+"");							
			}
			arrIndex++;
		}			
	}
	// The query string's UTF-8 bytes are read back as ISO8859-1, one character per byte; for
	// example, é becomes the two characters Ã and ©.
	String redirectURL = ctx.getGUIContext().getJSPForwardURL() + (new String(queryString.toString().getBytes("UTF-8"),"ISO8859-1"));
	// Cleared so the same forward does not run again on the next request of this session.
	ctx.getGUIContext().setJSPForwardURL(null);
	// Discards the page output buffered so far so that only the forward target's output is sent.
	out.clear();
	pageContext.forward(redirectURL);
	return;
}
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
writeText(response,out,chunk1,chunk1Bytes);
return;

    } catch (Throwable __ee) {
      // SkipPageException is returned from quietly; every other error is handed to the page
      // context after the writer stack is unwound.
      if(!(__ee instanceof SkipPageException)){
		// Pops nested body writers until the original writer is current again, so the error output
		// goes to the real response.
		while(out != null && out != __originalOut)
        	out = pageContext.popBody();
		// Releases any tags still on the stack before the error is handed on.
		__release(__jsp_tag_stack);
		pageContext.handlePageException(__ee);
      }
      return;
    }
  }

}
