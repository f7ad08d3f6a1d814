/*
 * Renders a page for mapping each category of a source category tree onto categories of a
 * destination tree, and saves one source category's mapping per post. The single request method
 * writes fixed markup blocks between dynamic values, sends users without a valid login to the
 * login page, and builds the header, breadcrumb and session-timeout script. Two select beans
 * choose the trees; at sequence 3 the page can save the posted mapping under master locks in a
 * transaction, then writes a drill-down tree script and its form. The tree map and its
 * per-category id strings live in the session as "CategoryTreeMap" and "ExtraAttribs" between
 * requests. A finally block closes the performance log and database context, and a forward queued
 * in the GUI context then runs.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.austinBeans.CategoryTreeBean;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.LockObjectEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.event.Enqueue;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.CategoryTreeView;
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
import com.ibm.ccd.common.selectBeans.SelectCategoryTree;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.MultiTypeList;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICategoryTreeMap;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

/**
 * Servlet for one page; it also implements the container's stale check through _isStale, which
 * compares the page and its included files with the checker.
 */
public final class __cat_map_cat_generic extends JspBase
		implements
			StaleIndicator {

	/**
	 * Starts true and is cleared by _getBytes if the ISO-8859-1 charset is not supported; once
	 * false, every _writeText call prints the string form instead of the pre-encoded bytes.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
	/**
	 * Written first on every response; each text block below is a fixed run of markup or script,
	 * and the dynamic values are printed between consecutive blocks.
	 */
	private static final String _wl_block0 = "\u003C!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} --\u003E\n\n";
	/**
	 * Each block has a byte array twin, filled once in the static initializer, so the common path
	 * writes bytes without encoding the string again per request.
	 */
	private static final byte[] _wl_block0Bytes;

	private static final String _wl_block1 = "\n";
	private static final byte[] _wl_block1Bytes;

	private static final String _wl_block2 = "\n\n";
	private static final byte[] _wl_block2Bytes;

	private static final String _wl_block3 = "\n\n\n";
	private static final byte[] _wl_block3Bytes;

	private static final String _wl_block4 = "\n\u003Chtml ";
	private static final byte[] _wl_block4Bytes;

	/**
	 * Inserted only for bidirectional locales, between the opening of an html tag and its closing
	 * bracket; it is used for both html tags the page writes.
	 */
	private static final String _wl_block5 = " dir=\"RTL\" ";
	private static final byte[] _wl_block5Bytes;

	private static final String _wl_block6 = "\u003E\n";
	private static final byte[] _wl_block6Bytes;

	private static final String _wl_block7 = "\u003C!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n--\u003E\n";
	private static final byte[] _wl_block7Bytes;

	private static final String _wl_block8 = "\n\n\u003Cscript src=\"/js/includefiles/js/tools_js_include.jsp\"\u003E\u003C/script\u003E\t\n\n";
	private static final byte[] _wl_block8Bytes;

	private static final String _wl_block9 = "\n\n\u003Cscript\u003Evar initialTime = (new Date()).valueOf();\u003C/script\u003E\n\n";
	private static final byte[] _wl_block9Bytes;

	/**
	 * Ends inside a td start tag, so the boldStyle attribute printed after it becomes an attribute
	 * of the popup cell in the show() script.
	 */
	private static final String _wl_block10 = "\n\u003Cscript language=\"JavaScript\"\u003E\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='\u003Ctable\u003E\u003Ctr\u003E\u003Ctd nowrap ";
	private static final byte[] _wl_block10Bytes;

	private static final String _wl_block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/\u003E';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex \u003E= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='\u003C/td\u003E\u003C/tr\u003E\u003C/table\u003E';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n\u003C/script\u003E\n\n\u003Cscript\u003Evar initialTime = (new Date()).valueOf();\u003C/script\u003E\n";
	private static final byte[] _wl_block11Bytes;

	private static final String _wl_block12 = "\n\n\u003Chtml ";
	private static final byte[] _wl_block12Bytes;

	private static final String _wl_block13 = "\u003E\n\u003Chead\u003E\n\u003Ctitle\u003E";
	private static final byte[] _wl_block13Bytes;

	private static final String _wl_block14 = "\u003C/title\u003E\n\u003Clink rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\"\u003E\n\u003Clink rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\"\u003E\n\u003Cmeta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte[] _wl_block14Bytes;

	private static final String _wl_block15 = "\"\u003E\n\n";
	private static final byte[] _wl_block15Bytes;

	private static final String _wl_block16 = "\n\u003Cscript src=\"/js/tools.js\"\u003E\u003C/script\u003E\n\n";
	private static final byte[] _wl_block16Bytes;

	private static final String _wl_block17 = "\n\u003Cscript type=\"text/javascript\" src=\"/menu4/js/poslib.js\"\u003E\u003C/script\u003E\n\u003Cscript type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"\u003E\u003C/script\u003E\n\u003Cscript type=\"text/javascript\" src=\"/menu4/js/menu4.js\"\u003E\u003C/script\u003E\n\u003Cscript type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"\u003E\u003C/script\u003E\n\u003Clink type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" /\u003E\n\u003Clink type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" /\u003E\n\n\u003Cscript\u003E\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n\u003C/script\u003E\n\n\n";
	private static final byte[] _wl_block17Bytes;

	/**
	 * Blocks 18 to 28 together form the session-timeout script; each gap is filled with either the
	 * warning delay in milliseconds or the localized timeout message.
	 */
	private static final String _wl_block18 = "\n\u003Cscript language=\"JavaScript\"\u003E\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost \u003E= ";
	private static final byte[] _wl_block18Bytes;

	/**
	 * The text printed between this block and the previous one closes a numeric comparison, and
	 * the text after it sits inside a confirm() string literal, so it must be safe inside double
	 * quotes.
	 */
	private static final String _wl_block19 = ")\n        {\n            if (window.confirm(\"";
	private static final byte[] _wl_block19Bytes;

	private static final String _wl_block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _wl_block20Bytes;

	private static final String _wl_block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _wl_block21Bytes;

	private static final String _wl_block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost \u003E= ";
	private static final byte[] _wl_block22Bytes;

	private static final String _wl_block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('\u003Chtml\u003E\u003Cbody\u003E');\n            reset_session_window.document.writeln('\u003Cform name=reset_session_form action=\"/blank.jsp\"\u003E\u003C/form\u003E');\n            reset_session_window.document.writeln('\u003Cscript language=\"JavaScript\"\u003E');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte[] _wl_block23Bytes;

	private static final String _wl_block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _wl_block24Bytes;

	private static final String _wl_block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('\u003C\\/script\u003E');\n            reset_session_window.document.writeln('\u003C/body\u003E\u003C/html\u003E');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _wl_block25Bytes;

	/**
	 * The IE4 branch submits a hidden form into a zero-size iframe to keep the session alive; the
	 * other branch opens a small popup window that submits its own form.
	 */
	private static final String _wl_block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"\u003Ciframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form\u003E\u003C/iframe\u003E\");\n        document.writeln(\"\u003Cform name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'\u003E\u003C/form\u003E\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[] _wl_block26Bytes;

	private static final String _wl_block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[] _wl_block27Bytes;

	private static final String _wl_block28 = ");\n    }\n\u003C/script\u003E\n\n\u003Cscript type=\"text/javascript\" src=\"/js/coolbuttons.js\"\u003E\u003C/script\u003E\n\n";
	private static final byte[] _wl_block28Bytes;

	private static final String _wl_block29 = "\n\n\u003Cscript type=\"text/javascript\" src=\"/js/dockbar.js\"\u003E\u003C/script\u003E\n\n\u003Cstyle type=\"text/css\"\u003E\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n\u003C/style\u003E\n\n\u003C/head\u003E\n\n\u003Cbody bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'\u003E\n";
	private static final byte[] _wl_block29Bytes;

	private static final String _wl_block30 = "\n\n\u003Cdiv id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'\u003E\n\n\u003Cscript language='JavaScript'\u003E\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private static final byte[] _wl_block30Bytes;

	private static final String _wl_block31 = "\n   page_bookmark_mylinks_submenu_id = '";
	private static final byte[] _wl_block31Bytes;

	private static final String _wl_block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte[] _wl_block32Bytes;

	private static final String _wl_block33 = "', '";
	private static final byte[] _wl_block33Bytes;

	private static final String _wl_block34 = "');\n           }\n        }\n    }\n";
	private static final byte[] _wl_block34Bytes;

	private static final String _wl_block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte[] _wl_block35Bytes;

	private static final String _wl_block36 = "\";\n    }\n}\n\n\u003C/script\u003E\n\n";
	private static final byte[] _wl_block36Bytes;

	private static final String _wl_block37 = "\n\n\u003Cscript\u003E\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private static final byte[] _wl_block37Bytes;

	private static final String _wl_block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
	private static final byte[] _wl_block38Bytes;

	private static final String _wl_block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private static final byte[] _wl_block39Bytes;

	private static final String _wl_block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private static final byte[] _wl_block40Bytes;

	private static final String _wl_block41 = ";\n\n\u003C/script\u003E\n";
	private static final byte[] _wl_block41Bytes;

	private static final String _wl_block42 = "\n\n\u003Cscript src=\"/js/tree.js\"\u003E\u003C/script\u003E\n\n";
	private static final byte[] _wl_block42Bytes;

	private static final String _wl_block43 = "\n\n\n\n\n";
	private static final byte[] _wl_block43Bytes;

	/**
	 * Starts the category node script; no_map and map_exists receive image markup escaped for a
	 * JavaScript string, shown as the link text for unmapped and mapped nodes.
	 */
	private static final String _wl_block44 = "\n\n\n\n\u003Cscript language=\"JavaScript\"\u003E\n\n//================================================================================\n//\n// CatNode\n//\n//================================================================================\n\nvar cnList = new Array();\nvar no_map = \"";
	private static final byte[] _wl_block44Bytes;

	private static final String _wl_block45 = "\";\nvar map_exists = \"";
	private static final byte[] _wl_block45Bytes;

	/**
	 * Ends at "if (this.id == ", so the recenter id printed next completes the comparison; the
	 * matching node gets the selected_category anchor that form actions jump to.
	 */
	private static final String _wl_block46 = "\";\n\n\nfunction CatNode_toString()\n{\n    var s = \"\"\n        + \"\u0026nbsp; \" + this.name + (this.isLocalized \u0026\u0026 !this.hasLocalizedName ? \"\u003Cfont color=red\u003E\u0026nbsp;*\u003C/font\u003E\": \"\");\n\n\n    s += \"\u0026nbsp;\";\n    if  (this.parents.length != 0)\n    {\n        s += \"\u003Ca href='' onclick='openMapWin(\\\"\" + this.id + \"\\\",\\\"\" + this.dst_ids + \"\\\"); return false;'\u003E\";\n        if (this.dst_ids == \"\")\n        {\n            s+= no_map + \"\u003C/a\u003E\";\n        }\n        else\n        {\n            s+= map_exists + \"\u003C/a\u003E\";\n        }\n    }\n    return s;\n}\n\n/**\n * Who cares about the isLatest?\n */\nfunction CatNode(flattened_attribs)\n{\n    var attribs_array = unflattenAttribs(flattened_attribs);\n\n    this.id               = attribs_array[\"id\"];\n    this.name             = attribs_array[\"name\"];\n    this.hasChildren      = attribs_array[\"hasChildren\"];\n    this.isLatest         = attribs_array[\"isLatest\"];\n    this.isLocalized      = attribs_array[\"isLocalized\"];\n    this.hasLocalizedName = attribs_array[\"hasLocalizedName\"];\n    this.dst_ids          = attribs_array[\"dst_ids\"];\n\n    cnList[this.id] = this;\n\n    if (this.id == ";
	private static final byte[] _wl_block46Bytes;

	/**
	 * Ends inside the first argument of openTrigoPopupWin, which receives the category selection
	 * page URL; the popup is passed the source id, its current destination ids and the destination
	 * tree id.
	 */
	private static final String _wl_block47 = ")\n        this.name = \"\u003Ca name=selected_category\u003E\u003C/a\u003E\" + this.name;\n\n    this.dst_ids = (this.dst_ids == null ? \"\" : this.dst_ids);\n\n    this.parents    = new Array();\n    this.children   = new Array();\n    this.addChild   = Node_addChild;\n    this.toString   = CatNode_toString;\n    this.isLatest = (\"true\" == this.isLatest);\n    this.hasChildren = (\"true\" == this.hasChildren);\n    this.isLocalized = (\"true\" == this.isLocalized);\n    this.hasLocalizedName = (\"true\" == this.hasLocalizedName);\n}\n\nvar window_dst_categories = null;\n\nfunction openMapWin(id, dst_ids)\n{\n        window_dst_categories = openTrigoPopupWin(\n                                        '";
	private static final byte[] _wl_block47Bytes;

	private static final String _wl_block48 = "?src_id=' + id\n                                        + '\u0026dst_ids=' + dst_ids +'\u0026dst_ctr_id=' + ";
	private static final byte[] _wl_block48Bytes;

	/**
	 * Ends at f.action=" so the page URL is printed next; the following block appends
	 * "#selected_category" so the reloaded page scrolls to the recentered node.
	 */
	private static final String _wl_block49 = " + \"\u0026ignoreItemsOnlyOnLeaf=true\");\n}\n\nfunction closeWin()\n{\n    if (window_dst_categories != null \u0026\u0026 !window_dst_categories.closed)\n    {\n        window_dst_categories.close();\n    }\n}\n\nfunction postRes(src_id, dst_ids)\n{\n    closeWin();\n    var f = document.category_to_category_map;\n    f.dst_ids.value = dst_ids;\n    f.update_src_id.value = src_id;\n\n    f.doit.value = \"submit_map\";\n    f.submit();\n}\n\n\nfunction submit_refocus_form_blindly(cnId)\n{\n    var f = document.category_to_category_map;\n    f.refocus_ids.value = cnId;\n    f.doit.value = \"refocus\";\n    f.recenter_on.value = cnId;\n    f.action=\"";
	private static final byte[] _wl_block49Bytes;

	private static final String _wl_block50 = "#selected_category\";\n    f.submit();\n}\n\nfunction submit_refocus_form(cnId)\n{\n    var cn = cnList[cnId];\n    var f = document.category_to_category_map;\n    f.doit.value = \"refocus\";\n    f.recenter_on.value = cnId;\n    if (cn.hasChildren \u0026\u0026 (cn.children.length != 0))\n        deleteFromList(cnId);\n    else\n        addToList(cnId);\n    f.submit();\n}\n\n\n\nfunction addToList(cnId)\n{\n    var f = document.category_to_category_map;\n    var refocus_ids = f.refocus_ids.value;\n    f.refocus_ids.value = addToDelimited(refocus_ids, cnId);\n    f.action=\"";
	private static final byte[] _wl_block50Bytes;

	private static final String _wl_block51 = "#selected_category\";\n}\n\n\n\nfunction deleteFromList(cnId)\n{\n    var f = document.category_to_category_map;\n    var refocus_ids = f.refocus_ids.value;\n    f.refocus_ids.value = deleteFromDelimited(refocus_ids, cnId);\n\n    var cn = cnList[cnId];\n    for (var i = 0; i \u003C cn.children.length; ++i)\n    {\n        deleteFromList(cn.children[i].id);\n    }\n    f.action='";
	private static final byte[] _wl_block51Bytes;

	private static final String _wl_block52 = "#selected_category';\n}\n\n\u003C/script\u003E\n\n";
	private static final byte[] _wl_block52Bytes;

	/**
	 * Opens the mapping form; doit starts as "refocus" and sequence is fixed at 3 so a post
	 * returns to the mapping step; postRes fills update_src_id and dst_ids and switches doit to
	 * "submit_map".
	 */
	private static final String _wl_block53 = "\n\n\u003Cp\u003E\n\u003Cform method=post name=category_to_category_map action=\"";
	private static final byte[] _wl_block53Bytes;

	private static final String _wl_block54 = "\" onsubmit='closeWin(); return true'\u003E\n\u003Cinput type=hidden name=doit value=\"refocus\"\u003E\n\u003Cinput type=hidden name=sequence value=3\u003E\n\u003Cinput type=hidden name=update_src_id\u003E\n\u003Cinput type=hidden name=dst_ids\u003E\n\n";
	private static final byte[] _wl_block54Bytes;

	/**
	 * Closes the drill-down script and opens the refocus_ids hidden field, whose value carries the
	 * set of expanded node ids to the next request.
	 */
	private static final String _wl_block55 = "\ndocument.write(\"\u003Ctable cellspacing=0 cellpadding=0 border=0\u003E\");\ndocument.write(displayDrillDownNode(cnroot, \"\", true, true));\ndocument.write(\"\u003C/table\u003E\");\n\u003C/script\u003E\n\u003Cinput type=hidden name=refocus_ids value=\"";
	private static final byte[] _wl_block55Bytes;

	/**
	 * The source and destination tree ids are posted back as src_ctr_id and dst_ctr_id, and
	 * recenter_on is filled by the refocus script functions before submit.
	 */
	private static final String _wl_block56 = "\"\u003E\n\u003Cinput type=hidden name=src_ctr_id value=";
	private static final byte[] _wl_block56Bytes;

	private static final String _wl_block57 = "\u003E\n\u003Cinput type=hidden name=dst_ctr_id value=";
	private static final byte[] _wl_block57Bytes;

	private static final String _wl_block58 = "\u003E\n\u003Cinput type=hidden name=recenter_on\u003E\n    ";
	private static final byte[] _wl_block58Bytes;

	private static final String _wl_block59 = "\n\u003Cp\u003E\n\n";
	private static final byte[] _wl_block59Bytes;

	private static final String _wl_block60 = "\n\n\u003Cbr\u003E\n\u003Cp\u003E\n\n";
	private static final byte[] _wl_block60Bytes;

	private static final String _wl_block61 = "\n\n\n\u003C!-- start footer --\u003E\n\n";
	private static final byte[] _wl_block61Bytes;

	private static final String _wl_block62 = "\n\n\u003Cscript\u003E\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private static final byte[] _wl_block62Bytes;

	private static final String _wl_block63 = "\n// alert(sPerformance);\n\u003C/script\u003E\n\n";
	private static final byte[] _wl_block63Bytes;

	private static final String _wl_block64 = "\n\n\u003C/body\u003E\n\u003C/html\u003E\n";
	private static final byte[] _wl_block64Bytes;

	/**
	 * Page id used throughout for the URL, title, privilege lookup, menu, activity log and
	 * performance entries; all page behaviour keyed on the page follows from this one value.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_CAT_MAP_CAT_GENERIC;

	/**
	 * Function mapper instance obtained once when the class loads.
	 */
	private static JspFunctionMapper _jspx_fnmap;
	static {
		// Encodes all 65 text blocks once; if any encoding fails the flag is cleared and the
		// arrays for that block stay null, which is why _writeText checks the flag before using
		// them.
		_wl_block0Bytes = _getBytes(_wl_block0);
		_wl_block1Bytes = _getBytes(_wl_block1);
		_wl_block2Bytes = _getBytes(_wl_block2);
		_wl_block3Bytes = _getBytes(_wl_block3);
		_wl_block4Bytes = _getBytes(_wl_block4);
		_wl_block5Bytes = _getBytes(_wl_block5);
		_wl_block6Bytes = _getBytes(_wl_block6);
		_wl_block7Bytes = _getBytes(_wl_block7);
		_wl_block8Bytes = _getBytes(_wl_block8);
		_wl_block9Bytes = _getBytes(_wl_block9);
		_wl_block10Bytes = _getBytes(_wl_block10);
		_wl_block11Bytes = _getBytes(_wl_block11);
		_wl_block12Bytes = _getBytes(_wl_block12);
		_wl_block13Bytes = _getBytes(_wl_block13);
		_wl_block14Bytes = _getBytes(_wl_block14);
		_wl_block15Bytes = _getBytes(_wl_block15);
		_wl_block16Bytes = _getBytes(_wl_block16);
		_wl_block17Bytes = _getBytes(_wl_block17);
		_wl_block18Bytes = _getBytes(_wl_block18);
		_wl_block19Bytes = _getBytes(_wl_block19);
		_wl_block20Bytes = _getBytes(_wl_block20);
		_wl_block21Bytes = _getBytes(_wl_block21);
		_wl_block22Bytes = _getBytes(_wl_block22);
		_wl_block23Bytes = _getBytes(_wl_block23);
		_wl_block24Bytes = _getBytes(_wl_block24);
		_wl_block25Bytes = _getBytes(_wl_block25);
		_wl_block26Bytes = _getBytes(_wl_block26);
		_wl_block27Bytes = _getBytes(_wl_block27);
		_wl_block28Bytes = _getBytes(_wl_block28);
		_wl_block29Bytes = _getBytes(_wl_block29);
		_wl_block30Bytes = _getBytes(_wl_block30);
		_wl_block31Bytes = _getBytes(_wl_block31);
		_wl_block32Bytes = _getBytes(_wl_block32);
		_wl_block33Bytes = _getBytes(_wl_block33);
		_wl_block34Bytes = _getBytes(_wl_block34);
		_wl_block35Bytes = _getBytes(_wl_block35);
		_wl_block36Bytes = _getBytes(_wl_block36);
		_wl_block37Bytes = _getBytes(_wl_block37);
		_wl_block38Bytes = _getBytes(_wl_block38);
		_wl_block39Bytes = _getBytes(_wl_block39);
		_wl_block40Bytes = _getBytes(_wl_block40);
		_wl_block41Bytes = _getBytes(_wl_block41);
		_wl_block42Bytes = _getBytes(_wl_block42);
		_wl_block43Bytes = _getBytes(_wl_block43);
		_wl_block44Bytes = _getBytes(_wl_block44);
		_wl_block45Bytes = _getBytes(_wl_block45);
		_wl_block46Bytes = _getBytes(_wl_block46);
		_wl_block47Bytes = _getBytes(_wl_block47);
		_wl_block48Bytes = _getBytes(_wl_block48);
		_wl_block49Bytes = _getBytes(_wl_block49);
		_wl_block50Bytes = _getBytes(_wl_block50);
		_wl_block51Bytes = _getBytes(_wl_block51);
		_wl_block52Bytes = _getBytes(_wl_block52);
		_wl_block53Bytes = _getBytes(_wl_block53);
		_wl_block54Bytes = _getBytes(_wl_block54);
		_wl_block55Bytes = _getBytes(_wl_block55);
		_wl_block56Bytes = _getBytes(_wl_block56);
		_wl_block57Bytes = _getBytes(_wl_block57);
		_wl_block58Bytes = _getBytes(_wl_block58);
		_wl_block59Bytes = _getBytes(_wl_block59);
		_wl_block60Bytes = _getBytes(_wl_block60);
		_wl_block61Bytes = _getBytes(_wl_block61);
		_wl_block62Bytes = _getBytes(_wl_block62);
		_wl_block63Bytes = _getBytes(_wl_block63);
		_wl_block64Bytes = _getBytes(_wl_block64);

		_jspx_fnmap = JspFunctionMapper.getInstance();
	}

	/**
	 * Walks from the given tag up through its parents, calling release on each classic Tag and
	 * only stepping past SimpleTag instances; the parent is read before release so the walk can
	 * continue. A null start, as in this page, does nothing.
	 */
	private static void _releaseTags(JspTag tag) {
		while (tag != null) {
			if (tag instanceof Tag) {
				Tag t = (Tag) tag;
				tag = t.getParent();
				try {
					t.release();
				} catch (Exception e) {
					// a failed release does not stop the walk up the tag tree
				}
			} else {
				tag = ((SimpleTag) tag).getParent();
			}
		}
	}

	/**
	 * The servlet context is cast to the container's stale checker, so this only works where the
	 * context implements that interface.
	 */
	public boolean _isStale() {
		return _staticIsStale((StaleChecker) getServletConfig()
				.getServletContext());
	}

	/**
	 * Checks the page and five included files in turn and returns true at the first one the
	 * checker reports as stale; false only when all six are current.
	 */
	public static boolean _staticIsStale(StaleChecker checker) {
		if (checker.isResourceStale("/ccd_content/cat_map_cat_generic.jsp",
				1196976796000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/login_footer.jsp.include",
				1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/header.jsp.include",
				1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/footer.jsp.include",
				1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/menus.jsp.include",
				1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/login.jsp.include",
				1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		return false;
	}

	/**
	 * Writes pre-encoded bytes when they exist and the response still uses a Latin-1-compatible
	 * charset, otherwise prints the string so the writer encodes it. The byte path assumes the
	 * page writer is a ByteWriter.
	 */
	private static void _writeText(ServletResponse response, JspWriter w,
			String s, byte[] ba) throws IOException {
		if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
			((ByteWriter) w).write(ba, s);
		} else {
			w.print(s);
		}
	}

	/**
	 * Charset used to pre-encode every block; the Content-Type header set at the start of each
	 * request names the same charset.
	 */
	private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

	/**
	 * Returns false for the four names that share the pre-encoded byte form, for example "Cp1252";
	 * any other charset, such as "UTF-8", returns true and forces the string path.
	 */
	private static boolean _hasEncodingChanged(ServletResponse response) {
		String current = response.getCharacterEncoding();
		if ((_WL_ORIGINAL_ENCODING.equals(current))
				|| ("Cp1252".equals(current))
				|| ("ISO8859_1".equals(current))
				|| ("ASCII".equals(current))) {
			return false;
		} else if (_WL_ORIGINAL_ENCODING.equals(current)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Encodes a block in ISO-8859-1; on an unsupported charset it clears the shared flag and
	 * returns null, which switches every later write to the string path.
	 */
	private static byte[] _getBytes(String s) {
		try {
			return s.getBytes(_WL_ORIGINAL_ENCODING);
		} catch (UnsupportedEncodingException e) {
			_WL_ENCODED_BYTES_OK = false;
			return null;
		}
	}

	/**
	 * Handles one request in three phases: login and privilege checks, the header and mapping body
	 * inside an inner try whose finally cleans up the database and performance state, and then an
	 * optional forward. Any throwable that escapes goes to the page context's exception handling.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		getServletConfig().getServletContext();
		Object page = this;
		JspTag __jsp_tag_cache_tag0 = null;
		PageContext pageContext = null;
		// Page context with no error page, a session, an 8192-character buffer and auto flush; the
		// buffer is what lets out.clear drop earlier output before a forward.
		pageContext = JspFactory.getDefaultFactory().getPageContext(
				this,
				request,
				response,
				null,
				true,
				8192,
				true
		);
		// Set before any output so the declared charset matches the Latin-1 bytes that _writeText
		// sends.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		JspWriter out = pageContext.getOut();
		JspWriter _originalOut = out;
		// Creates the session if needed, so the synchronized block below always has a session
		// object to lock.
		HttpSession session = request.getSession(true);
		try {
			_writeText(response, out, _wl_block0, _wl_block0Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block2, _wl_block2Bytes);
			_writeText(response, out, _wl_block2, _wl_block2Bytes);
			_writeText(response, out, _wl_block3, _wl_block3Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block1, _wl_block1Bytes);
			_writeText(response, out, _wl_block2, _wl_block2Bytes);
			// Session-scoped application context; it stays null only until the synchronized block,
			// and every later step reads state from it.
			AustinContext DEFAULT_CONTEXT_NAME = null;
			HTTPUtils
					.setHttpServletResponseHeadersForHTML(response);
			_writeText(response, out, _wl_block2, _wl_block2Bytes);
			_writeText(response, out, _wl_block3, _wl_block3Bytes);
			Object DEFAULT_CONTEXT_SYNC = null;
			// Lookup and creation run under the session lock so two concurrent requests of one
			// session cannot each create and store a separate context.
			synchronized (session) {
				DEFAULT_CONTEXT_NAME = (AustinContext) pageContext
						.getAttribute(
								"ctx",
								javax.servlet.jsp.PageContext.SESSION_SCOPE
						);
				if (DEFAULT_CONTEXT_NAME == null) {
					DEFAULT_CONTEXT_NAME = new AustinContext();
					pageContext
							.setAttribute(
									"ctx",
									DEFAULT_CONTEXT_NAME,
									javax.servlet.jsp.PageContext.SESSION_SCOPE
							);
				}
			}

			// Outer html tag; the dir attribute is added only when the context locale is a
			// bidirectional region.
			_writeText(response, out, _wl_block4, _wl_block4Bytes);
			if (LocaleUtils.isBidiRegion(DEFAULT_CONTEXT_NAME
					.getLocaleContext().getLocale()))
				_writeText(response, out, _wl_block5, _wl_block5Bytes);
			_writeText(response, out, _wl_block6, _wl_block6Bytes);
			// Wrapped request; every parameter read after this point goes through the wrapper.
			HttpServletRequest fz_req = new FuzaoRequest(request);
			boolean needPerf = true;
			// When trigo_login is present, the context is set up from the request before the login
			// check, so a request carrying login parameters can pass.
			String trigologin = StringUtils
					.checkString(fz_req.getParameter("trigo_login"), null);
			if (null != trigologin)
				DEFAULT_CONTEXT_NAME.initializeContextFromRequest(fz_req);
			// Without a valid security context the page is abandoned for the login page; the
			// request URL is kept for returning only on the secure invoker page or when login
			// parameters were sent, otherwise the stored forward URL becomes null.
			if (!DEFAULT_CONTEXT_NAME.getSecurityContext().isValid()) {
				String forwardURL = null;
				if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER
						|| null != trigologin)
					forwardURL = fz_req.getRequestURI() + "?"
							+ fz_req.getQueryString();
				DEFAULT_CONTEXT_NAME.getGUIContext().setJSPForwardURL(forwardURL);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				// Only out.clear is under the if; the URL lookup, forward and return below run
				// unconditionally in this branch, and clearing the buffer lets the forward replace
				// everything written so far.
				if (true)
					out.clear();
					String URL = Tools.getURL(
						DEFAULT_CONTEXT_NAME,
						ResourceList.PAGE_OBJ_ENTER_LOGIN
					); 

					// The parameter array is empty, so the plain forward branch is always taken
					// and the makeURI branch is not reached.
					String[][] forwardparms = new String[][] {};
					// Charset for building a forward URI, defaulting to ISO-8859-1 when the
					// request names none.
					String charset = fz_req.getCharacterEncoding();
					if (null == charset)
						charset = "ISO-8859-1";
					if (forwardparms.length == 0)
						pageContext.forward(URL);
					else {
						pageContext.forward(HttpParsing.makeURI(
							URL,
							forwardparms,
							charset));
					}
					// Leaves before the inner try starts, so its finally cleanup and thread
					// unregistering do not run on this path.
					return;
			}
			try {
				// Registers the page for this thread; the inner finally unregisters it whatever
				// happens in the body.
				FuzaoThread.registerJSP(DEFAULT_CONTEXT_NAME.getPageURL(subMenu));
				// Clears earlier entries so the dump in the finally block covers only this
				// request; the "Page::" entry started here is ended there.
				DEFAULT_CONTEXT_NAME.getPerfLog().reset();
				DEFAULT_CONTEXT_NAME.getPerfLog().begin("Page::"+DEFAULT_CONTEXT_NAME.getPageURL(subMenu));

				// The view action is looked up by the page id plus "__view"; the three name checks
				// below grant access regardless for the enterprise page and any action ending in
				// PANE__view or SERVER__view.
				int act_id = ObjectActionInfo.getObjectActionId(DEFAULT_CONTEXT_NAME.getPageId(subMenu) + "__view");
				boolean hasAccess = DEFAULT_CONTEXT_NAME.getSecurityContext().hasAccess(act_id);
				if (ObjectActionInfo.getObjectActionName(act_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) hasAccess = true;
				if (ObjectActionInfo.getObjectActionName(act_id).endsWith("PANE__view")) hasAccess = true;
				if (ObjectActionInfo.getObjectActionName(act_id).endsWith("SERVER__view")) hasAccess = true;
				// Lack of access counts only for pages outside this exception list, so pages such
				// as sign out or no privilege stay reachable without the view right.
				boolean noPrivilege = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
									     subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
									     !hasAccess &&
									     subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
									     subMenu != ResourceList.PAGE_OBJ_RENDERER  &&
										 subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
										 subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

				// A page flagged as restricted to Austin users is blocked for other users.
				boolean austinOnly = DEFAULT_CONTEXT_NAME.getPageAustinOnlyFlag(subMenu) && !DEFAULT_CONTEXT_NAME.isAustin();
				// Pages whose id starts with HELP_ are never blocked; otherwise marking the
				// context invalid makes the body show the no-privilege warning instead of the page
				// content.
				if ((noPrivilege || austinOnly) && DEFAULT_CONTEXT_NAME.getPageId(subMenu).indexOf("HELP_") != 0)
					DEFAULT_CONTEXT_NAME.setValid(false);
				DEFAULT_CONTEXT_NAME.getGUIContext().setCurrentSubMenu(subMenu);
				// Kept for the activity log, where Austin users are logged under this company id
				// rather than the security context's.
				int userCompanyId = DEFAULT_CONTEXT_NAME.getCompanyId();
				_writeText(response, out, _wl_block2, _wl_block2Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block7, _wl_block7Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block8, _wl_block8Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				_writeText(response, out, _wl_block1, _wl_block1Bytes);
				// Stays empty unless the GB18030_enabled setting is "on" (default "off"); when set
				// it adds a font-family style to the popup cell markup.
				String boldStyle = "";
				if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
					boldStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
				_writeText(response, out, _wl_block9, _wl_block9Bytes);
				_writeText(response, out, _wl_block10, _wl_block10Bytes);
				out.print( String.valueOf(boldStyle));
				_writeText(response, out, _wl_block11, _wl_block11Bytes);
 					
				// Server timing starts here and is read in the footer, where it is printed and
				// reported per page.
				AustinTimer initTimer = new AustinTimer();
				// A locale parameter such as "fr_CA" becomes Locale("fr", "CA", ""); "de" gives
				// language only, and tokens past the third are dropped. StringTokenizer skips
				// empty tokens, so "en__X" yields country "X". Empty or "null" values leave the
				// locale unchanged.
				String locale = fz_req.getParameter("locale");
				if (null != locale && !locale.equals("") && !locale.equals("null")){
					String language = "";
					String country = "";
					String variant = "";

					StringTokenizer st = new StringTokenizer(locale,"_");
					if(st.hasMoreTokens())
					{
						language = st.nextToken();
						if(st.hasMoreTokens())
						{
							country = st.nextToken();
							if(st.hasMoreTokens())
							{
								variant = st.nextToken();
							}
						}
					}

					DEFAULT_CONTEXT_NAME.getLocaleContext().setLocale(new Locale(language, country, variant));	
				}
				// Bit 0 of the log flag turns on the activity log; each view inserts a row with
				// user, company, page id and the current time.
				if ((DEFAULT_CONTEXT_NAME.getSecurityContext().getLogFlag() & 1) == 1) {
					int userId = DEFAULT_CONTEXT_NAME.getSecurityContext()
							.getUserId();
					int companyId = (DEFAULT_CONTEXT_NAME.isAustin()) ? userCompanyId
							: DEFAULT_CONTEXT_NAME.getSecurityContext()
									.getCompanyId();
					GenSecLogUseractivityTable
							.insert(
									DEFAULT_CONTEXT_NAME,
									new GenSecLogUseractivity(
											userId,
											companyId,
											subMenu,
											new Date()
									)
							);
				}

				// Records this page in the local context before the header is built.
				DEFAULT_CONTEXT_NAME.getLocalContext().setPage(subMenu);
				DEFAULT_CONTEXT_NAME.getPerfLog().begin("Page::Header::"+DEFAULT_CONTEXT_NAME.getPageURL(subMenu));


				// A display_look parameter rebuilds the look before the style sheet and fonts of
				// that look are printed below.
				if (null != fz_req.getParameter("display_look"))
					DEFAULT_CONTEXT_NAME.getGUIContext().buildLook(fz_req.getParameter("display_look"));

				// Inner html and head; the same bidi check as for the outer tag decides the dir
				// attribute.
				_writeText(response, out, _wl_block12, _wl_block12Bytes);
				if (LocaleUtils.isBidiRegion(DEFAULT_CONTEXT_NAME
						.getLocaleContext().getLocale()))
					_writeText(response, out, _wl_block5, _wl_block5Bytes);
				_writeText(response, out, _wl_block13, _wl_block13Bytes);
				out.print( String.valueOf(Tools.displayTitle(
						DEFAULT_CONTEXT_NAME,
						subMenu
				)));
				_writeText(response, out, _wl_block14, _wl_block14Bytes);
				out.print( String.valueOf(Const.CHARSET_VALUE));
				_writeText(response, out, _wl_block15, _wl_block15Bytes);
				out.print( String.valueOf(UtilBean.getHeadFont()));
				_writeText(response, out, _wl_block16, _wl_block16Bytes);
				_writeText(response, out, _wl_block17, _wl_block17Bytes);
				_writeText(response, out, _wl_block2, _wl_block2Bytes);
				out.print( String.valueOf(DEFAULT_CONTEXT_NAME.getGUIContext()
						.getLook().getStyleSheet()));
				_writeText(response, out, _wl_block2, _wl_block2Bytes);
				out.print( String.valueOf(UtilBean
						.getAppFont(DEFAULT_CONTEXT_NAME)));
				_writeText(response, out, _wl_block2, _wl_block2Bytes);
				// Session length in seconds, defaulting to 1800 when unset or not a number; the
				// warning comes one sixth before the end. With 1800, EXPIRE_IN is 300, the script
				// waits (1800 - 300) * 1000 = 1500000 ms, and the message shows 300 / 60 = 5
				// minutes.
				final int TOTAL_TIME = StringUtils
						.checkInt(
								Configuration.getValue("max_inactive_interval"),
								1800
						);
				final int EXPIRE_IN = TOTAL_TIME / 6;
				_writeText(response, out, _wl_block18, _wl_block18Bytes);
				// The same warning delay is printed in every gap of the timeout script, both as
				// the comparison limit and as the setTimeout delay.
				out.print( String.valueOf((TOTAL_TIME - EXPIRE_IN) * 1000));
				_writeText(response, out, _wl_block19, _wl_block19Bytes);
				// The message argument is in whole minutes, so integer division drops seconds; an
				// EXPIRE_IN of 150 gives "2".
				out.print( String.valueOf(DEFAULT_CONTEXT_NAME.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
								new Object[] { EXPIRE_IN / 60 + "" })));
				_writeText(response, out, _wl_block20, _wl_block20Bytes);
				out.print( String.valueOf((TOTAL_TIME - EXPIRE_IN) * 1000));
				_writeText(response, out, _wl_block21, _wl_block21Bytes);
				out.print( String.valueOf((TOTAL_TIME - EXPIRE_IN) * 1000));
				_writeText(response, out, _wl_block22, _wl_block22Bytes);
				out.print( String.valueOf((TOTAL_TIME - EXPIRE_IN) * 1000));
				_writeText(response, out, _wl_block23, _wl_block23Bytes);
				out.print( String.valueOf(DEFAULT_CONTEXT_NAME.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
										new Object[] { EXPIRE_IN / 60 + "" })));
				_writeText(response, out, _wl_block24, _wl_block24Bytes);
				out.print( String.valueOf((TOTAL_TIME - EXPIRE_IN) * 1000));
				_writeText(response, out, _wl_block25, _wl_block25Bytes);
				out.print( String.valueOf((TOTAL_TIME - EXPIRE_IN) * 1000));
				_writeText(response, out, _wl_block26, _wl_block26Bytes);
				out.print( String.valueOf((TOTAL_TIME - EXPIRE_IN) * 1000));
				_writeText(response, out, _wl_block27, _wl_block27Bytes);
				out.print( String.valueOf((TOTAL_TIME - EXPIRE_IN) * 1000));
				_writeText(response, out, _wl_block28, _wl_block28Bytes);
				out.print( String.valueOf(UtilBean
						.getToolbarPos(DEFAULT_CONTEXT_NAME)));
				_writeText(response, out, _wl_block29, _wl_block29Bytes);

				 // Builds the breadcrumb from the current menu outward: it starts with the current
				 // page name unlinked, then for each parent menu wraps a link and separator in
				 // front of what was built so far. For menus A > B > C the result reads A,
				 // separator, B, separator, C.
				 StringBuffer sbNewTitlePath = new StringBuffer();
				 StringBuffer sbCrumb        = new StringBuffer();
			
 				 TopMenu2 menu = DEFAULT_CONTEXT_NAME.getMenu(subMenu);
				 IColorScheme cs = DEFAULT_CONTEXT_NAME.getGUIContext().getColorScheme(menu.getColorSchemeName());

				 sbNewTitlePath.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
				 sbCrumb.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
				 sbCrumb.append("<b><font color='#111111'>");
				 sbCrumb.append(menu.getMainPageName(DEFAULT_CONTEXT_NAME));
				 sbCrumb.append("</font></b></td>");

			
				 while (menu.getParentMenu() != null) 
				 {
				 	menu = menu.getParentMenu();
					// The topmost menu, which has no parent, shows its own name; every other
					// ancestor shows the name of its main page.
					String name = null == menu.getParentMenu() ? menu.getName() : menu.getMainPageName(DEFAULT_CONTEXT_NAME);

					StringBuffer sbPrev = sbCrumb;
					sbCrumb = new StringBuffer();
					sbCrumb.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
					sbCrumb.append(DEFAULT_CONTEXT_NAME.getPageURL(menu.getMainPageId()));
					sbCrumb.append("'><b><font color='#111111'>");
					sbCrumb.append(name);
					sbCrumb.append("</font></b></a></td>");
					sbCrumb.append("<td valign='middle'>" + cs.getSeparatorImgTag(DEFAULT_CONTEXT_NAME) + "</td>");
					sbCrumb.append(sbPrev);
				 }
				 sbNewTitlePath.append(sbCrumb);		
				 sbNewTitlePath.append("</tr></table>");				
				
				_writeText(response, out, _wl_block30, _wl_block30Bytes);
				// Bookmarkable or addable pages register themselves with the left frame's
				// LastVisitedModule if every frame level exists; the title is escaped for
				// JavaScript since it goes inside quotes.
				if (DEFAULT_CONTEXT_NAME.getPageAddFlag(subMenu) ||
					DEFAULT_CONTEXT_NAME.getPageBookmarkableFlag(subMenu))
				{
					String title = "<a class=popupMenu target=rightframe href=\"" +
									DEFAULT_CONTEXT_NAME.getPageURL(subMenu) + "\">" +
									"<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
									DEFAULT_CONTEXT_NAME.getPageTitle(subMenu) +
									"</td></a>";

					_writeText(response, out, _wl_block31, _wl_block31Bytes);
					out.print( String.valueOf(
							DEFAULT_CONTEXT_NAME.getPageId(subMenu)));
					_writeText(response, out, _wl_block32, _wl_block32Bytes);
					out.print( String.valueOf(subMenu));
					_writeText(response, out, _wl_block33, _wl_block33Bytes);
					out.print( String.valueOf(StringUtils.escapeForJS(title)));
					_writeText(response, out, _wl_block34, _wl_block34Bytes);

				}
				// The breadcrumb table is written into the parent document's path_of_active_page
				// element when that element exists.
				_writeText(response, out, _wl_block35, _wl_block35Bytes);
				out.print( String.valueOf(sbNewTitlePath.toString()));
				_writeText(response, out, _wl_block36, _wl_block36Bytes);

				// Numeric and string page ids for scripts on the page.
				out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
				out.println("<input type=hidden name=pageStr value='" + DEFAULT_CONTEXT_NAME.getPageId(subMenu) + "'>");
				DEFAULT_CONTEXT_NAME.getPerfLog().end("Page::Header::"+DEFAULT_CONTEXT_NAME.getPageURL(subMenu));
				DEFAULT_CONTEXT_NAME.getPerfLog().begin("Page::Body::"+DEFAULT_CONTEXT_NAME.getPageURL(subMenu));


				// Invalid context shows only a warning paragraph; the context is session scoped,
				// so valid is reset to true here or every later page of the session would also
				// show the warning.
				if (!DEFAULT_CONTEXT_NAME.isValid()) {
					out.println(DEFAULT_CONTEXT_NAME.getGUIContext().getLook()
							.startParagraph(
									subMenu,
									DEFAULT_CONTEXT_NAME.getMessage(ResourceList.ADMIN_INFO_WARNING)
											.toString(),
									-1
							));
					out.println(DEFAULT_CONTEXT_NAME
							.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS)
							.toString() + "<br>");
					out.println(DEFAULT_CONTEXT_NAME.getGUIContext().getLook()
							.endParagraph());
					DEFAULT_CONTEXT_NAME.setValid(true);
				} else {
					// Writes localized script messages and two flags: isBidiUser follows the
					// locale, and ignoreLengthCheck is true only when the default locale constant
					// equals "ja_JP".
					_writeText(response, out, _wl_block37, _wl_block37Bytes);
					out.print( String.valueOf(com.ibm.ccd.common.util.StringUtils
											.escapeForJS(DEFAULT_CONTEXT_NAME.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL)
													.toString())));
					_writeText(response, out, _wl_block38, _wl_block38Bytes);
					out.print( String.valueOf(com.ibm.ccd.common.util.StringUtils
									.escapeForJS(DEFAULT_CONTEXT_NAME
											.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED)
											.toString())));
					_writeText(response, out, _wl_block39, _wl_block39Bytes);
					out.print( String.valueOf(LocaleUtils.isBidiRegion(DEFAULT_CONTEXT_NAME
							.getLocaleContext().getLocale())
							? "true"
							: "false"));
					_writeText(response, out, _wl_block40, _wl_block40Bytes);
					out.print( String.valueOf(Const.DEFAULT_LOCALE
							.equals("ja_JP") ? "true" : "false"));
					_writeText(response, out, _wl_block41, _wl_block41Bytes);
					_writeText(response, out, _wl_block42, _wl_block42Bytes);

					// The source and destination tree beans come from the session basket, so the
					// trees picked on earlier requests carry over.
					CategoryTreeBean from_tree = SessionBeanBasket
							.getCatTree(
									DEFAULT_CONTEXT_NAME,
									AvailableBeanTypes.WHICHBEAN_FROM
							);
					CategoryTreeBean to_tree = SessionBeanBasket
							.getCatTree(
									DEFAULT_CONTEXT_NAME,
									AvailableBeanTypes.WHICHBEAN_TO
							);
					// Security object for viewing hierarchy nodes, given to both select beans so
					// they list only trees this right allows.
					Object sbo = DEFAULT_CONTEXT_NAME.getSecurityContext()
							.getSelectBeanSecurityObject(
									ObjectActionInfo.Hierarchy__view_hierarchy_nodes
							);
					SelectCategoryTree cat_from = new SelectCategoryTree(
							DEFAULT_CONTEXT_NAME,
							from_tree,
							sbo,
							AvailableBeanTypes.TYPE_HIERARCHY
									+ " "
									+ AvailableBeanTypes.WHICHBEAN_FROM
					);
					// The destination bean is also given the source tree bean, besides its own.
					SelectCategoryTree cat_to = new SelectCategoryTree(
							DEFAULT_CONTEXT_NAME,
							to_tree,
							from_tree,
							sbo,
							AvailableBeanTypes.TYPE_HIERARCHY
									+ " "
									+ AvailableBeanTypes.WHICHBEAN_TO
					);

					ISelectBean beans[] = { cat_from, cat_to };

					// Drives the tree-selection steps through the two beans; the mapping part of
					// the page runs only when its sequence is 3.
					SelectBeanManager select_bean_manager = new SelectBeanManager(
							DEFAULT_CONTEXT_NAME,
							fz_req,
							subMenu,
							DEFAULT_CONTEXT_NAME
									.getMessage(
											ResourceList.HIERARCHY_INFO_MAPPING)
									.toString()
									+ " ",
							"",
							false,
							beans
					);

					// Trees and map come from the session as left by the previous request; the map
					// and extra attributes are replaced below only on "edit" or when the
					// destination selection is posted.
					ICategoryTree src_ICatTree = from_tree.getBean();
					ICategoryTree dst_ICatTree = to_tree.getBean();
					ICategoryTreeMap tree_map = (ICategoryTreeMap) DEFAULT_CONTEXT_NAME.getSessionContext().getFromSession("CategoryTreeMap");
					HashMap extra_attribs = (HashMap) DEFAULT_CONTEXT_NAME.getSessionContext().getFromSession("ExtraAttribs");

					// "-1" stands for no action, so none of the action branches match when doit is
					// missing.
					String doit = StringUtils.checkString(fz_req.getParameter("doit"), "-1");
						// Tree ids are parsed through Checks and tested with isCategoryTreeIdValid
						// before use.
						int src_ctr_id = Checks.checkCategoryTreeId(fz_req.getParameter("src_ctr_id"));
						int dst_ctr_id = Checks.checkCategoryTreeId(fz_req.getParameter("dst_ctr_id"));

						// Back link built from the request; it is written into the form and added
						// as a button.
						BackLink bl = new BackLink(fz_req);
						ButtonList bb = new ButtonList();

						// An edit with two valid tree ids loads both trees by id, stores them in
						// the session beans, and updates the local references through the
						// assignments inside the calls.
						if (doit.equals("edit")
							&& Checks.isCategoryTreeIdValid(src_ctr_id)
							&& Checks.isCategoryTreeIdValid(dst_ctr_id)) {
							from_tree.setBean(src_ICatTree = DEFAULT_CONTEXT_NAME.getCatalogMgr().getCategoryTreeById(src_ctr_id));
							to_tree.setBean(dst_ICatTree = DEFAULT_CONTEXT_NAME.getCatalogMgr().getCategoryTreeById(dst_ctr_id));
						}


						// Rebuilds the map from the current trees and stores it in the session,
						// then builds extra_attribs: source id string to a one-element list of
						// "|"-prefixed destination ids. Source 12 mapped to 40 and 41 gives "12"
						// -> ["|40|41"]; sources without destinations get no entry.
						if (doit.equals("edit")
								|| doit.equals(cat_to.getSelectBeanString()))
						{
							tree_map = src_ICatTree.getCategoryTreeMap(dst_ICatTree);
							DEFAULT_CONTEXT_NAME.getSessionContext().saveIntoSession(
									"CategoryTreeMap",
									tree_map
							);
							extra_attribs = new HashMap();
							for (Iterator iter = tree_map.getSrcCategoryIdSet()
									.iterator(); iter.hasNext();) {
								int src_id = Checks
										.checkCategoryId(((Integer) iter.next())
												.toString());
								MultiTypeList dst_ids = tree_map
										.getDstCategoryIdList(src_id);
								if (null == dst_ids || dst_ids.size() == 0)
									continue;

								StringBuffer ids_str = new StringBuffer();
								for (int i = 0; i < dst_ids.size(); i++)
									ids_str.append("|" + dst_ids.getInt(i));
								ArrayList lst = new ArrayList();
								lst.add(ids_str.toString());
								extra_attribs
										.put(
												Integer.toString(src_id),
												lst
										);
							}
							DEFAULT_CONTEXT_NAME.getSessionContext().saveIntoSession(
									"ExtraAttribs",
									extra_attribs
							);

							// Moves the manager to the mapping step, so the drill-down below is
							// shown on this same request.
							select_bean_manager.setSequence(3);
						}
					// Renders the tree selection steps with the prompt to choose two hierarchies.
					_writeText(response, out, _wl_block43, _wl_block43Bytes);
					out.print( String.valueOf(select_bean_manager.render(
							subMenu,
							DEFAULT_CONTEXT_NAME
									.getMessage(
											ResourceList.HIERARCHY_INFO_CHOOSE_TWO_HIERARCHIES)
									.toString(),
							""
					)));
					_writeText(response, out, _wl_block43, _wl_block43Bytes);
					// Mapping step: optional save, then the drill-down tree and its form.
					if (select_bean_manager.isCurrentSequence(3)) {
						// Saves one source category's destinations as posted by postRes.
						if (doit.equals("submit_map")) //save the mappings
						{
							try {
								// The master lock is taken on the source tree first, then on the
								// destination tree, inside the save's transaction. Either failure
								// throws AustinException, which is caught below, rolls back, and
								// shows the save error instead of writing.
								DEFAULT_CONTEXT_NAME.getDBContext().useTransaction();
								if (!DEFAULT_CONTEXT_NAME
										.getLockMgr()
										.acquireMasterLock(
												LockObjectEnum.CATEGORY_TREE_ENUM,
												tree_map.getSrcId()
										))
								{
									throw new AustinException(
											DEFAULT_CONTEXT_NAME
													.getMessage(
															ResourceList.CATEGORY_ERROR_TREE_ALREADY_IN_USE,
															null
													)
									);
								}

								if (!DEFAULT_CONTEXT_NAME
										.getLockMgr()
										.acquireMasterLock(
												LockObjectEnum.CATEGORY_TREE_ENUM,
												tree_map.getDstId()
										))
								{
									throw new AustinException(
											DEFAULT_CONTEXT_NAME
													.getMessage(
															ResourceList.CATEGORY_ERROR_TREE_ALREADY_IN_USE,
															null
													)
									);
								}

								// dst_ids arrives as "|"-joined ids such as "|40|41";
								// StringTokenizer skips empty tokens, so the leading bar gives 40
								// and 41, and an empty string gives an empty list. An invalid
								// source id skips the update, but the locks are still released and
								// the success message still shown.
								int update_src_id = Checks
										.checkCategoryId(fz_req
												.getParameter("update_src_id"));
								String update_dst_ids = StringUtils
										.checkString(
												fz_req
														.getParameter("dst_ids"),
												""
										);

								if (Checks.isCategoryIdValid(update_src_id)) {
									ArrayList lst = new ArrayList();
									lst.add(update_dst_ids);
									// The session copy of the id string is updated too, so the
									// redrawn tree shows the new mapping without rebuilding it.
									extra_attribs.put("" + update_src_id, lst);

									StringTokenizer st = new StringTokenizer(
											update_dst_ids,
											"|"
									);
									ArrayList catlist = new ArrayList();
									while (st.hasMoreTokens())
										catlist.add(dst_ICatTree
												.getCategory(Checks
														.checkCategoryId(st
																.nextToken())));

									tree_map.setMappings(src_ICatTree
											.getCategory(update_src_id), catlist);
									// Queues a map-modified event with both tree ids and names and
									// the changed source id, inside the same transaction as the
									// update.
									Enqueue.enQueueCategoryTreeMapModified(
											DEFAULT_CONTEXT_NAME,
											DEFAULT_CONTEXT_NAME
													.getMessage(
															ResourceList.HIERARCHY_INFO_HIERARCHY_MAP_MODIFIED)
													.toString(),
											src_ICatTree.getId() + "",
											dst_ICatTree.getId() + "",
											src_ICatTree.getName(),
											dst_ICatTree.getName(),
											update_src_id + ""
									);
								}
								// The commit runs only after the mapping update and the event
								// enqueue, and releases the locks. Any exception on the way is
								// caught below and rolled back, so a partial save is not committed.
								DEFAULT_CONTEXT_NAME.getLockMgr().releaseMasterLock(LockObjectEnum.CATEGORY_TREE_ENUM, tree_map.getSrcId());
								DEFAULT_CONTEXT_NAME.getLockMgr().releaseMasterLock(LockObjectEnum.CATEGORY_TREE_ENUM, tree_map.getDstId());
								DEFAULT_CONTEXT_NAME.getDBContext().commit();
								out
										.println(UtilBean
												.showResult(
														DEFAULT_CONTEXT_NAME,
														DEFAULT_CONTEXT_NAME
																.getMessage(
																		ResourceList.HIERARCHY_INFO_MAPPING_WAS_SUCCESSFULLY_SAVED)
																.toString()
												));
							} catch (AustinException ex) {
								// Lock failures and other AustinException errors roll back and
								// show the save error with the exception.
								DEFAULT_CONTEXT_NAME.getDBContext().rollback();
								out
										.println(UtilBean
												.showError(
														DEFAULT_CONTEXT_NAME,
														DEFAULT_CONTEXT_NAME
																.getMessage(
																		ResourceList.HIERARCHY_ERROR_ERROR_SAVE_MAP)
																.toString(),
														ex
												));
							} catch (Exception ex) {
								// Any other exception takes the same rollback and error message.
								DEFAULT_CONTEXT_NAME.getDBContext().rollback();
								out
										.println(UtilBean
												.showError(
														DEFAULT_CONTEXT_NAME,
														DEFAULT_CONTEXT_NAME
																.getMessage(
																		ResourceList.HIERARCHY_ERROR_ERROR_SAVE_MAP)
																.toString(),
														ex
												));
							}
						}

						// Expanded node ids and the node to center on both default to the source
						// tree's root category id when not posted.
						String refocus_ids = StringUtils
								.checkString(fz_req
										.getParameter("refocus_ids"), src_ICatTree
										.getRootCategory().getId()
										+ "");
						String recenter_on = StringUtils
								.checkString(fz_req
										.getParameter("recenter_on"), src_ICatTree
										.getRootCategory().getId()
										+ "");
						// both values are written into the page, so only ids and delimiters are accepted
						if (!refocus_ids.matches("[-0-9|]*"))
							refocus_ids = src_ICatTree.getRootCategory().getId() + "";
						// recenter_on must be one optionally negative integer: "-5" passes, while
						// "5|6" falls back to the root id.
						if (!recenter_on.matches("-?[0-9]+"))
							recenter_on = src_ICatTree.getRootCategory().getId() + "";
						// Splits the expanded ids into an array sized by the token count; "12||40"
						// gives ["12", "40"], and an empty string gives a zero-length array.
						StringTokenizer st = new StringTokenizer(
								refocus_ids,
								"|"
						);
						String refocus_ids_arr[] = new String[st
								.countTokens()];
						int cur_ids_index = 0;
						if (st.hasMoreTokens()) {
							while (st.hasMoreTokens())
								refocus_ids_arr[cur_ids_index++] = st
										.nextToken();
						}

						_writeText(
								response,
								out,
								_wl_block44,
								_wl_block44Bytes
						);
						// Image markup for categories without a mapping, escaped for the no_map
						// string in the script.
						out
								.print(String
										.valueOf(StringUtils
												.escapeForJS(DEFAULT_CONTEXT_NAME
														.getImage(
																ResourceList.CATALOG_IMAGE_CATEGORY_MAPPING_POPUP)
														.toString(
																26,
																20,
																"absmiddle"
														))));
						_writeText(
								response,
								out,
								_wl_block45,
								_wl_block45Bytes
						);
						// Image markup for categories that already have a mapping, escaped for the
						// map_exists string.
						out
								.print(String
										.valueOf(StringUtils
												.escapeForJS(DEFAULT_CONTEXT_NAME
														.getImage(
																ResourceList.CATALOG_IMAGE_CATEGORY_MAPPING_EXISTS_POPUP)
														.toString(
																26,
																20,
																"absmiddle"
														))));
						_writeText(
								response,
								out,
								_wl_block46,
								_wl_block46Bytes
						);
						// Already limited to an integer, so it completes the id comparison in the
						// script as a number.
						out.print(String.valueOf(recenter_on));
						_writeText(
								response,
								out,
								_wl_block47,
								_wl_block47Bytes
						);
						// Category selection page opened in the popup to pick destination
						// categories.
						out
								.print(String.valueOf(Tools
										.getURL(
												DEFAULT_CONTEXT_NAME,
												ResourceList.PAGE_OBJ_SELECT_MKT_CATEGORY
										)));
						_writeText(
								response,
								out,
								_wl_block48,
								_wl_block48Bytes
						);
						// Destination tree id for the popup's dst_ctr_id parameter.
						out.print(String.valueOf(dst_ICatTree.getId()));
						_writeText(
								response,
								out,
								_wl_block49,
								_wl_block49Bytes
						);
						// This page's URL becomes the form action in the refocus function; the
						// same URL is printed for the add and delete list functions below.
						out.print(String.valueOf(Tools
								.getURL(DEFAULT_CONTEXT_NAME, subMenu)));
						_writeText(
								response,
								out,
								_wl_block50,
								_wl_block50Bytes
						);
						out.print(String.valueOf(Tools
								.getURL(DEFAULT_CONTEXT_NAME, subMenu)));
						_writeText(
								response,
								out,
								_wl_block51,
								_wl_block51Bytes
						);
						out.print(String.valueOf(Tools
								.getURL(DEFAULT_CONTEXT_NAME, subMenu)));
						_writeText(
								response,
								out,
								_wl_block52,
								_wl_block52Bytes
						);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
						// Heading paragraph naming the source tree.
						out
								.print(String
										.valueOf(DEFAULT_CONTEXT_NAME
												.getGUIContext()
												.getLook()
												.startParagraph(
														subMenu,
														DEFAULT_CONTEXT_NAME
																.getMessage(
																		ResourceList.HIERARCHY_INFO_HIERARCHY_MAP_FOR,
																		new Object[] { src_ICatTree
																				.getName() }
																),
														-1
												)));
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
						out
								.print(String.valueOf(DEFAULT_CONTEXT_NAME
										.getGUIContext().getLook()
										.endParagraph()));
						// Mapping form posting back to this page.
						_writeText(
								response,
								out,
								_wl_block53,
								_wl_block53Bytes
						);
						out.print(String.valueOf(Tools
								.getURL(DEFAULT_CONTEXT_NAME, subMenu)));
						_writeText(
								response,
								out,
								_wl_block54,
								_wl_block54Bytes
						);
out.println("<script language=\"JavaScript\">");
// Drill-down of the source tree with the nodes listed in refocus_ids_arr expanded, using
// extra_attribs to give each node its current destination ids.
out.println(CategoryTreeView.displayDrillDown(DEFAULT_CONTEXT_NAME, src_ICatTree, refocus_ids_arr, extra_attribs, dst_ICatTree));
						_writeText(
								response,
								out,
								_wl_block55,
								_wl_block55Bytes
						);
						// Written back so the next post keeps the same expanded nodes; the pattern
						// check above limits it to digits, minus signs and bars.
						out.print(String.valueOf(refocus_ids));
						_writeText(
								response,
								out,
								_wl_block56,
								_wl_block56Bytes
						);
						// Tree ids posted back so a later request can name both trees.
						out.print(String.valueOf(src_ICatTree.getId()));
						_writeText(
								response,
								out,
								_wl_block57,
								_wl_block57Bytes
						);
						out.print(String.valueOf(dst_ICatTree.getId()));
						_writeText(
								response,
								out,
								_wl_block58,
								_wl_block58Bytes
						);
						// Back link fields inside the form.
						out.print(String.valueOf(bl.getIntoForm()));
						_writeText(
								response,
								out,
								_wl_block59,
								_wl_block59Bytes
						);
// Closes the mapping form.
out.println("</form>");
						_writeText(
								response,
								out,
								_wl_block60,
								_wl_block60Bytes
						);
// Scroller built from the look for this page and the button list.
out.println(DEFAULT_CONTEXT_NAME.getGUIContext().getLook().getScroller(subMenu, bb));
						_writeText(
								response,
								out,
								_wl_block2,
								_wl_block2Bytes
						);
					}
					// The back button is added and printed in both the selection and mapping
					// steps.
					bb.addButton(
							DEFAULT_CONTEXT_NAME,
							bl
					);
out.println(bb);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
					_writeText(response, out, _wl_block61, _wl_block61Bytes);
				}
				// Ends the body timing started after the header.
				DEFAULT_CONTEXT_NAME.getPerfLog().end("Page::Body::"+DEFAULT_CONTEXT_NAME.getPageURL(subMenu));

				// Client timing script; the server time is appended to sPerformance next.
				_writeText(response, out, _wl_block62, _wl_block62Bytes);
				// Timer and performance report failures are only printed, so they cannot break the
				// page footer.
				try
				{
					initTimer.stop();
					out.println("sPerformance += \"[Server (ms): " + initTimer.getDiff() + "]\";");
					AustinPerformance.update(subMenu, initTimer.getDiff());
				}
				catch(Throwable t)
				{
					t.printStackTrace();
				}
				_writeText(response, out, _wl_block63, _wl_block63Bytes);
// Bottom row of the page look.
out.println(DEFAULT_CONTEXT_NAME.getGUIContext().getLook().displayBottomRow(subMenu));
				_writeText(response, out, _wl_block64, _wl_block64Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block2, _wl_block2Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
			} catch (Throwable __ex) {
				String HANDLE_EXCEPTION = StringUtils.checkString(
						DEFAULT_CONTEXT_NAME.getSecurityContext()
								.getUserSettingValue(
										UserSettingEnum.LOCALE_ENUM.db,
										"DEFAULT_INSTANCE"
								),
						""
				);
				String errorOut = "<script language=\"JavaScript\">\n"
								   + "top.document.location.href = \""
								   +  Tools.getURL(
										DEFAULT_CONTEXT_NAME,
										ResourceList.PAGE_OBJ_STATIC_ERROR
								   )
								   + "?locale=" + HANDLE_EXCEPTION + "\"\n"
								   + "</script>\n";

				try {
					// Only exceptions that are not AustinException are logged here.
					if (!(__ex instanceof AustinException)) {
						Logger
								.getLogger("jsp.footer")
								.error("Not an AustinException", __ex);
					}
					// With exception_visible set to "true" and an Austin user, the stack trace is
					// shown in an error box instead of the redirect script.
					if ("true".equals(Configuration.getValue(
							"exception_visible",
							""
					))
							&& DEFAULT_CONTEXT_NAME.isAustin()) {
						CharArrayWriter caw = new CharArrayWriter(1000);
						PrintWriter pw = new PrintWriter(caw);
						__ex.printStackTrace(pw);
						errorOut = UtilBean.showError(
								DEFAULT_CONTEXT_NAME,
								caw.toString()
						);
						pw.close();
					}
				} catch (Throwable __ex2) {

				} finally {

					out.println(errorOut);
				}
			} finally {
				// Cleanup runs on every path out of the body: the page's database context is
				// cleaned up, the page timing is closed, and a fresh transaction holds the
				// performance dump, whose returned id is the profile id.
				try {
					DEFAULT_CONTEXT_NAME.getDBContext().cleanUp();
					DEFAULT_CONTEXT_NAME.getPerfLog().end("Page::"+DEFAULT_CONTEXT_NAME.getPageURL(subMenu));
					DEFAULT_CONTEXT_NAME.getDBContext().useTransaction();
					int ret = DEFAULT_CONTEXT_NAME.getPerfLog().dump();
					try
					{
						// When the session holds PERF_POPUP, a result box links to the profile
						// analysis page for this request's profile id.
						if (DEFAULT_CONTEXT_NAME
								.getSessionContext()
								.getFromSession("PERF_POPUP") != null
								&& needPerf)
						{
							String URL = Tools.getURL(
											DEFAULT_CONTEXT_NAME,
											ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
							URL += "?profile_id=" + ret;
							String form = UtilBean.getSubmitButtonJS(
											DEFAULT_CONTEXT_NAME,
											"<b><u> Page Profile </u></b>",
											"onClick=\"openTrigoPopupWin('"
													+ URL + "'); return false;\"",
											false,
											null
										);
							out
									.println(UtilBean
											.showResult(
													DEFAULT_CONTEXT_NAME,
													"Profile info for " + ret
															+ " ready at "
															+ form
											));
						}
					} catch (Throwable t) {
						Logger.getLogger("jsp.footer").error(
								"Could not display popup",
								t
						);
					}
					// Commits the performance dump; any failure in this cleanup rolls back and is
					// logged, and the context is cleaned up again either way.
					DEFAULT_CONTEXT_NAME.getDBContext().commit();
				} catch (Throwable __tr) {
					DEFAULT_CONTEXT_NAME.getDBContext().rollback();
					__tr.printStackTrace();
					Logger.getLogger("jsp.footer")
							.error("Performance: rollback", __tr);
				} finally {
					DEFAULT_CONTEXT_NAME.getDBContext().cleanUp();
				}
				// Pairs with the registration at the start of the body.
				FuzaoThread.unregisterThread();
			}
			// A forward queued in the GUI context during the page runs after cleanup: the
			// parameters are appended as a query string, the stored URL is cleared so it does not
			// fire again, and the buffer is cleared before forwarding.
			if (null != DEFAULT_CONTEXT_NAME
					&& null != DEFAULT_CONTEXT_NAME.getGUIContext()
					&& DEFAULT_CONTEXT_NAME.getGUIContext().isJSPForwardSet()) {

				StringBuffer strParms = new StringBuffer("");
				HashMap fwdParams = DEFAULT_CONTEXT_NAME
						.getGUIContext().getJSPForwardParams();
				// The first parameter starts with "?" and the rest with "&"; {a=1, b=2} gives
				// "?a=1&b=2", in HashMap iteration order. Keys and values are appended as they
				// are.
				if (null != fwdParams && fwdParams.size() > 0) {
					Set fwdEntries = fwdParams.entrySet();
					Iterator fwdIter = fwdEntries.iterator();
					int iter_count = 0;
					while (fwdIter.hasNext()) {
						Map.Entry fwdEntry = (Map.Entry) fwdIter.next();
						String key = (String) fwdEntry.getKey();
						String value = (String) fwdEntry.getValue();
						if (iter_count == 0)
							strParms.append("?" + key + "=" + value + "");
						else
							strParms.append("&" + key + "=" + value + "");
						iter_count++;
					}
				}

				// The query's UTF-8 bytes are turned back into a string one char per byte using
				// ISO8859-1 before being appended to the stored URL.
				String forwardURL = DEFAULT_CONTEXT_NAME
						.getGUIContext().getJSPForwardURL()
						+ new String(strParms.toString().getBytes("UTF-8"),
								"ISO8859-1");

				DEFAULT_CONTEXT_NAME.getGUIContext().setJSPForwardURL(null);
				if (true)
					out.clear();
				pageContext.forward(forwardURL);
				return;
			}
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
_writeText(response, out, _wl_block1, _wl_block1Bytes);
		} catch (Throwable t) {
			// SkipPageException ends the page quietly; other throwables unwind any pushed body
			// writers to the original writer, release tags, and go to the page context's exception
			// handling.
			if (!(t instanceof SkipPageException)) {
				while (out != null && out != _originalOut)
					out = pageContext.popBody();
				_releaseTags(__jsp_tag_cache_tag0);
				pageContext.handlePageException(t);
			}
		}
	}

}
