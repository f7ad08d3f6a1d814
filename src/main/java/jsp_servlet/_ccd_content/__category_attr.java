/*
 * Renders the page for viewing, editing, adding and cloning one category of a category tree, and
 * saves the submitted category when asked. _jspService checks login and page access, then resolves
 * the tree and the category from request parameters and session state. When a submit action is
 * posted and allowed, it saves inside a database transaction, then renders the attribute view, the
 * action buttons, the hidden forms and the footer scripts. The per-user AustinContext, the tree
 * bean in SessionBeanBasket and the entry kept under the session entry key carry state between
 * posts. Fixed text is encoded once when the class loads and written through _writeText.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.IQuery;
import com.ibm.ccd.common.db.Query;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.CatalogViewEnum;
import com.ibm.ccd.common.enums.gen.ContainerTypeEnum;
import com.ibm.ccd.common.enums.gen.EntryTypeEnum;
import com.ibm.ccd.common.enums.gen.SessionBeanEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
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
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.DelimitedStringTools;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.MultiTypeList;
import com.ibm.ccd.common.util.SQLConstJava;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.EditCategoryWA;
import com.ibm.ccd.common.web.webactions.gen.EditSpecWA;
import com.ibm.ccd.common.web.webactions.gen.ModifyItemWA;
import com.ibm.ccd.common.web.webactions.gen.NewSpecWA;
import com.ibm.ccd.common.web.webactions.gen.ViewItemWA;
import com.ibm.ccd.common.web.webactions.gen.ViewSpecWA;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.common.CategoryTree;
import com.ibm.ccd.content.common.CtgSubView;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.view.CategoryNodeView;
import com.ibm.ccd.content.view.EntryNodeView;
import com.ibm.ccd.content.view.ItemAction;
import com.ibm.ccd.element.common.EntryPopulator;
import com.ibm.ccd.element.common.EntryValidationErrors;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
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
 * Serves the page through _jspService; _isStale lets the servlet context ask whether the page or
 * any of its included fragments has changed.
 */
public final class __category_attr extends JspBase implements StaleIndicator {

    /**
     * Starts true and is set to false only by _getBytes when the ISO-8859-1 encoding is
     * unavailable. Once it is false, every _writeText call prints characters instead of bytes. It
     * is declared before the byte arrays on purpose: static fields initialise in text order, so a
     * false set by _getBytes is not overwritten later.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * Encoding used both to pre-encode every text block and as the reference that
     * _hasEncodingChanged compares the response encoding against.
     */
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/category_attr.jsp#1 $";
    static final String cvsTagName = "$Name:  $";
    /**
     * Page identifier shared by every request. It is used to build page URLs, to derive the access
     * action name, to key the performance log entries, to pick the menu and to look up page flags.
     */
    static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_CATEGORY_ATTR;
    /**
     * Receives the save exceptions that are caught and rolled back in the save block.
     */
    static Logger logger = Logger.getLogger("jsp.category_attr");

   	private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n- {COPYRIGHT-END} -->\n\n";

	/**
	 * Each text block has a byte twin filled by _getBytes when the class loads. If encoding fails
	 * the twin is null, but _WL_ENCODED_BYTES_OK is false by then, so _writeText never writes a
	 * null array.
	 */
	private static final byte _wl_block0Bytes[] = _getBytes( _wl_block0 );



	private static final String _wl_block1 ="\n";

	private static final byte _wl_block1Bytes[] = _getBytes( _wl_block1 );



	private static final String _wl_block2 ="\n\n";

	private static final byte _wl_block2Bytes[] = _getBytes( _wl_block2 );



	private static final String _wl_block3 ="\n\n\n";

	private static final byte _wl_block3Bytes[] = _getBytes( _wl_block3 );



	/**
	 * Opens the html tag without closing it, so that block5 can be inserted as a right-to-left
	 * attribute for bidi locales before block6 closes the tag.
	 */
	private static final String _wl_block4 ="\n<html ";

	private static final byte _wl_block4Bytes[] = _getBytes( _wl_block4 );



	private static final String _wl_block5 =" dir=\"RTL\" ";

	private static final byte _wl_block5Bytes[] = _getBytes( _wl_block5 );



	private static final String _wl_block6 =">\n";

	private static final byte _wl_block6Bytes[] = _getBytes( _wl_block6 );



	private static final String _wl_block7 ="<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft.\n-->\n";

	private static final byte _wl_block7Bytes[] = _getBytes( _wl_block7 );



	private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";

	private static final byte _wl_block8Bytes[] = _getBytes( _wl_block8 );



	private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";

	private static final byte _wl_block9Bytes[] = _getBytes( _wl_block9 );



	/**
	 * First half of the selection popup script; popupFontStyle is printed between this block and
	 * block11, so it lands inside the td tag of the popup markup.
	 */
	private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";

	private static final byte _wl_block10Bytes[] = _getBytes( _wl_block10 );



	private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";

	private static final byte _wl_block11Bytes[] = _getBytes( _wl_block11 );



	private static final String _wl_block12 ="\n\n<html ";

	private static final byte _wl_block12Bytes[] = _getBytes( _wl_block12 );



	private static final String _wl_block13 =">\n<head>\n<title>";

	private static final byte _wl_block13Bytes[] = _getBytes( _wl_block13 );



	private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";

	private static final byte _wl_block14Bytes[] = _getBytes( _wl_block14 );



	private static final String _wl_block15 ="\">\n\n";

	private static final byte _wl_block15Bytes[] = _getBytes( _wl_block15 );



	private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";

	private static final byte _wl_block16Bytes[] = _getBytes( _wl_block16 );



	private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";

	private static final byte _wl_block17Bytes[] = _getBytes( _wl_block17 );



	/**
	 * Session time-out script, split into many blocks. Each gap is filled with the same
	 * millisecond delay, (maxInactiveInterval - warningInterval) * 1000, or with the localised
	 * warning text. IE4 uses a hidden iframe and form; other browsers use a small popup window.
	 */
	private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

	private static final byte _wl_block18Bytes[] = _getBytes( _wl_block18 );



	private static final String _wl_block19 =")\n        {\n            if (window.confirm(\"";

	private static final byte _wl_block19Bytes[] = _getBytes( _wl_block19 );



	private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";

	private static final byte _wl_block20Bytes[] = _getBytes( _wl_block20 );



	private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";

	private static final byte _wl_block21Bytes[] = _getBytes( _wl_block21 );



	private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

	private static final byte _wl_block22Bytes[] = _getBytes( _wl_block22 );



	private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";

	private static final byte _wl_block23Bytes[] = _getBytes( _wl_block23 );



	private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";

	private static final byte _wl_block24Bytes[] = _getBytes( _wl_block24 );



	private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";

	private static final byte _wl_block25Bytes[] = _getBytes( _wl_block25 );



	private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";

	private static final byte _wl_block26Bytes[] = _getBytes( _wl_block26 );



	private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";

	private static final byte _wl_block27Bytes[] = _getBytes( _wl_block27 );



	private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";

	private static final byte _wl_block28Bytes[] = _getBytes( _wl_block28 );



	private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";

	private static final byte _wl_block29Bytes[] = _getBytes( _wl_block29 );



	private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";

	private static final byte _wl_block30Bytes[] = _getBytes( _wl_block30 );



	/**
	 * Bookmark registration script. The gaps receive the page id string, the numeric subMenu id
	 * and a JS-escaped anchor, in that order, and it is written only for pages flagged as addable
	 * or bookmarkable.
	 */
	private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";

	private static final byte _wl_block31Bytes[] = _getBytes( _wl_block31 );



	private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";

	private static final byte _wl_block32Bytes[] = _getBytes( _wl_block32 );



	private static final String _wl_block33 ="', '";

	private static final byte _wl_block33Bytes[] = _getBytes( _wl_block33 );



	private static final String _wl_block34 ="');\n           }\n        }\n    }\n";

	private static final byte _wl_block34Bytes[] = _getBytes( _wl_block34 );



	/**
	 * Writes the breadcrumb table into the parent frame's path_of_active_page element, if the
	 * parent has one; the table built from the menu chain is printed into the gap.
	 */
	private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";

	private static final byte _wl_block35Bytes[] = _getBytes( _wl_block35 );



	private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";

	private static final byte _wl_block36Bytes[] = _getBytes( _wl_block36 );



	/**
	 * Client globals read by page scripts. They hold two localised messages, a bidi flag and a
	 * flag that turns off client-side length checks.
	 */
	private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";

	private static final byte _wl_block37Bytes[] = _getBytes( _wl_block37 );



	private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";

	private static final byte _wl_block38Bytes[] = _getBytes( _wl_block38 );



	private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";

	private static final byte _wl_block39Bytes[] = _getBytes( _wl_block39 );



	private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";

	private static final byte _wl_block40Bytes[] = _getBytes( _wl_block40 );



	private static final String _wl_block41 =";\n\n</script>\n";

	private static final byte _wl_block41Bytes[] = _getBytes( _wl_block41 );



	/**
	 * Opens the main post form; its action is this page's own URL, so every submit comes back here
	 * with the hidden fields below.
	 */
	private static final String _wl_block42 ="\n\n<form method=post name=add_mod_category_form action=\"";

	private static final byte _wl_block42Bytes[] = _getBytes( _wl_block42 );



	private static final String _wl_block43 ="\" onsubmit='return check_add_mod_category_form()'>\n\n";

	private static final byte _wl_block43Bytes[] = _getBytes( _wl_block43 );



	private static final String _wl_block44 ="\n\n  <script language=\"JavaScript\">\n  ";

	private static final byte _wl_block44Bytes[] = _getBytes( _wl_block44 );



	/**
	 * The hidden fields from here to block51 carry the tree id, version, category id, clone
	 * option, parent id and added flag across posts. The parameter parsing near the top of the
	 * body reads them back.
	 */
	private static final String _wl_block45 ="\n  </script>\n  <p>\n\n  <input type=hidden name=ctr_id value='";

	private static final byte _wl_block45Bytes[] = _getBytes( _wl_block45 );



	private static final String _wl_block46 ="'>\n  <input type=hidden name=version_id value='";

	private static final byte _wl_block46Bytes[] = _getBytes( _wl_block46 );



	private static final String _wl_block47 ="'>\n  <input type=hidden name=category_id value='";

	private static final byte _wl_block47Bytes[] = _getBytes( _wl_block47 );



	private static final String _wl_block48 ="'>\n  <input type=hidden name=clone_icm value='";

	private static final byte _wl_block48Bytes[] = _getBytes( _wl_block48 );



	private static final String _wl_block49 ="'>\n  <input type=hidden name=add_parent_id value='";

	private static final byte _wl_block49Bytes[] = _getBytes( _wl_block49 );



	private static final String _wl_block50 ="'>\n  <input type=hidden name=category_added value='";

	private static final byte _wl_block50Bytes[] = _getBytes( _wl_block50 );



	private static final String _wl_block51 ="'>\n  <input type=hidden name=refresh_entry>\n  ";

	private static final byte _wl_block51Bytes[] = _getBytes( _wl_block51 );



	private static final String _wl_block52 ="\n</form>\n\n\n";

	private static final byte _wl_block52Bytes[] = _getBytes( _wl_block52 );



	/**
	 * Form submit helpers. This block ends mid-assignment so that DOIT_CLONE_CATEGORY is printed
	 * as the clone action. Block54 then names the field that is cleared, which is CAT_NEW_NAME,
	 * before the clone form is submitted.
	 */
	private static final String _wl_block53 ="\n\n<script language=\"JavaScript\">\n\n\nfunction submit_add_mod_category_form(action)\n{\n    var f = document.add_mod_category_form;\n    f.doit.value=action;\n    if (f.onsubmit())\n        f.submit();\n    return false;\n}\n\nfunction submit_clone_form()\n{\n    var f = document.clone_form;\n    var g = document.add_mod_category_form;\n    g.clone_icm.value = f.clone_option.checked;\n    g.doit.value='";

	private static final byte _wl_block53Bytes[] = _getBytes( _wl_block53 );



	private static final String _wl_block54 ="';\n    g.";

	private static final byte _wl_block54Bytes[] = _getBytes( _wl_block54 );



	private static final String _wl_block55 =".value='';\n    g.submit();\n}\n\n\nfunction submit_refresh_entry()\n{\n    var f = document.add_mod_category_form;\n    f.doit.value='modify_category';\n    f.refresh_entry.value = 'true';\n    if (f.onsubmit())\n    {\n        f.submit();\n    }\n}\n\nfunction submit_goto_item_list(ctg_id)\n{\n    var f = document.goto_item_list_form;\n    f.ctg_id.value = ctg_id;\n    if (f.onsubmit())\n    {\n        f.submit();\n    }\n}\n\n\n</script>\n";

	private static final byte _wl_block55Bytes[] = _getBytes( _wl_block55 );



	/**
	 * Replacements for the web action submit functions. A tab argument of -1 is swapped for the
	 * current active_tab value printed into each gap, so the target page opens on the tab the user
	 * is viewing.
	 */
	private static final String _wl_block56 ="\n\n<script language=\"JavaScript\">\n////////////////////////////////////////////////////////////////////////////\n// XXX hack to overwrite ModifyItemWA  submit javascript\n////////////////////////////////////////////////////////////////////////////\nfunction modifyitem_webaction(f, arg0, arg1, arg2, arg3, arg4)\n{\n    if (arg4 != null && arg4 == -1)\n    {\n        arg4 = '";

	private static final byte _wl_block56Bytes[] = _getBytes( _wl_block56 );



	private static final String _wl_block57 ="';\n    }\n    if(arg0 == null) return false;        f.catalog_id.value=arg0;\n    if(arg1 == null) return false;        f.item_id.value=arg1;\n    if(arg2 == null) return false;        f.version_id.value=arg2;\n    if(arg3 == null) return false;        f.ctr_id.value=arg3;\n    if(arg4 == null) return false;        f.active_tab.value=arg4;\n    f.submit();return false;\n}\n\n\n////////////////////////////////////////////////////////////////////////////\n// XXX hack to overwrite ViewItemWA  submit javascript\n////////////////////////////////////////////////////////////////////////////\nfunction viewitem_webaction(f, arg0, arg1, arg2, arg3)\n{\n    if (arg3 != null && arg3 == -1)\n    {\n        arg3 = '";

	private static final byte _wl_block57Bytes[] = _getBytes( _wl_block57 );



	private static final String _wl_block58 ="';\n    }\n    if(arg0 == null) return false;        f.catalog_id.value=arg0;\n    if(arg1 == null) return false;        f.item_id.value=arg1;\n    if(arg2 == null) return false;        f.version_id.value=arg2;\n    if(arg3 == null) return false;        f.active_tab.value=arg3;\n    f.submit();return false;\n}\n\n////////////////////////////////////////////////////////////////////////////\n// XXX hack to overwrite EditCategoryWA  submit javascript\n////////////////////////////////////////////////////////////////////////////\nfunction editcategory_webaction(f, arg0, arg1, arg2, arg3)\n{\n    if (arg3 != null && arg3 == -1)\n    {\n        arg3 = '";

	private static final byte _wl_block58Bytes[] = _getBytes( _wl_block58 );



	/**
	 * Closes the override script and opens the user defined logs form. The gaps that follow
	 * receive the tree id, the container and entry type codes and the category id.
	 */
	private static final String _wl_block59 ="';\n    }\n    if(arg0 == null) return false;        f.ctr_id.value=arg0;\n    if(arg1 == null) return false;        f.category_id.value=arg1;\n    if(arg2 == null) return false;        f.version_id.value=arg2;\n    if(arg3 == null) return false;        f.active_tab.value=arg3;\n    f.submit();return false;\n}\n</script>\n\n\n\n<form name='user_defined_logs_form' action=\"";

	private static final byte _wl_block59Bytes[] = _getBytes( _wl_block59 );



	private static final String _wl_block60 ="\" onsubmit='return true'>\n<input type=hidden name=doit value='edit'>\n<input type=hidden name=udl_container_id value='";

	private static final byte _wl_block60Bytes[] = _getBytes( _wl_block60 );



	private static final String _wl_block61 ="'>\n<input type=hidden name=udl_container_type value='";

	private static final byte _wl_block61Bytes[] = _getBytes( _wl_block61 );



	private static final String _wl_block62 ="'>\n<input type=hidden name=entry_type value='";

	private static final byte _wl_block62Bytes[] = _getBytes( _wl_block62 );



	private static final String _wl_block63 ="'>\n<input type=hidden name=entry_id value='";

	private static final byte _wl_block63Bytes[] = _getBytes( _wl_block63 );



	private static final String _wl_block64 ="'>\n";

	private static final byte _wl_block64Bytes[] = _getBytes( _wl_block64 );



	/**
	 * Form used by submit_goto_item_list. ctg_id is filled on the client; the selected category,
	 * tree id and version are printed in.
	 */
	private static final String _wl_block65 ="\n</form>\n\n<form method=post name=goto_item_list_form action='";

	private static final byte _wl_block65Bytes[] = _getBytes( _wl_block65 );



	private static final String _wl_block66 ="' onsubmit='return true;'>\n<input type=hidden name=doit value='get_items'>\n<input type=hidden name=selected_category value='";

	private static final byte _wl_block66Bytes[] = _getBytes( _wl_block66 );



	private static final String _wl_block67 ="'>\n<input type=hidden name=ctr_id value='";

	private static final byte _wl_block67Bytes[] = _getBytes( _wl_block67 );



	private static final String _wl_block68 ="'>\n<input type=hidden name=version_id value='";

	private static final byte _wl_block68Bytes[] = _getBytes( _wl_block68 );



	private static final String _wl_block69 ="'>\n<input type=hidden name=ctg_id>\n";

	private static final byte _wl_block69Bytes[] = _getBytes( _wl_block69 );



	private static final String _wl_block70 ="\n\n\n<!-- start footer -->\n\n";

	private static final byte _wl_block70Bytes[] = _getBytes( _wl_block70 );



	/**
	 * Client timing script. sPerformance gets the milliseconds since initialTime was set near the
	 * top of the page, and the server time is appended after it.
	 */
	private static final String _wl_block71 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";

	private static final byte _wl_block71Bytes[] = _getBytes( _wl_block71 );



	private static final String _wl_block72 ="\n// alert(sPerformance);\n</script>\n\n";

	private static final byte _wl_block72Bytes[] = _getBytes( _wl_block72 );



	private static final String _wl_block73 ="\n\n</body>\n</html>\n";

	private static final byte _wl_block73Bytes[] = _getBytes( _wl_block73 );


private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();


    
		/**
		 * Walks from the given tag up through its parents until a null parent. It calls release on
		 * each classic Tag and skips release for SimpleTag nodes. The parent is read before
		 * release, and exceptions from release are ignored, so one failing tag does not stop the
		 * walk.
		 */
		private static void _releaseTags(JspTag tag) {
			while (tag != null) {
						if (tag instanceof Tag) {
						Tag aTag = (Tag)tag;
					tag = aTag.getParent();
					try {
						aTag.release();
					} catch (Exception re) {}
				}else {
					tag = ((SimpleTag)tag).getParent();
				}
			}
		}

	/**
	 * The servlet context is cast to StaleChecker, so this works only in a container whose context
	 * implements that interface.
	 */
	public boolean _isStale() {
		StaleChecker checker = (StaleChecker)getServletConfig().getServletContext();
		return _staticIsStale(checker);
	}

	/**
	 * Returns true at the first resource reported stale. It checks this page and then five
	 * included fragments, and returns false only when none is stale.
	 */
	public static boolean _staticIsStale(StaleChecker checker) {
		if (checker.isResourceStale("/ccd_content/category_attr.jsp",1196976796000l,"9.2.2.0","America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/header.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/menus.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
			return true;
		if (checker.isResourceStale("//utils/login.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
			return true;
		return false;
	}

/**
 * Writes one fixed block, using the pre-encoded bytes when encoding succeeded at class load and
 * the response still uses a compatible encoding. Otherwise it prints the string and lets the
 * writer encode it. The cast to ByteWriter assumes the container's writer type.
 */
private static void _writeText(ServletResponse res,JspWriter out,String s, byte b[] ) throws IOException
{
    // try to use the bytes if writing to a ServletOutputStream
    // and the character encoding is the same as it was at compile
    // time
    if ( _WL_ENCODED_BYTES_OK && ! _hasEncodingChanged( res ) )
    {
        ((ByteWriter)out).write( b , s );
    }
    else
    {
        // Character path, taken when bytes are unusable or the response encoding differs, so the
        // text is encoded in the response's own charset.
        out.print(s);
    }
}

/**
 * Treats four encoding names as unchanged: ISO-8859-1, Cp1252, ISO8859_1 and ASCII. For example,
 * "UTF-8" returns true and the block is printed as characters, while "Cp1252" returns false and
 * the ISO-8859-1 bytes are written directly.
 */
private static boolean _hasEncodingChanged( ServletResponse res )
{
  // check to see if the encoding has changed.
  // most of the time it won't change
  //
  String currentCE = res.getCharacterEncoding();
  if ( ! _WL_ORIGINAL_ENCODING.equals( currentCE ) &&
       ! "Cp1252".equals( currentCE ) && ! "ISO8859_1".equals( currentCE ) &&
       ! "ASCII".equals( currentCE ) )
  {
    if (! _WL_ORIGINAL_ENCODING.equals( currentCE ))
    {
      return true;
    }
  }

    return false;

}

/**
 * Encodes a block in ISO-8859-1 when the class loads. On failure it clears _WL_ENCODED_BYTES_OK
 * and returns null, which makes every later write take the character path.
 */
private static byte[] _getBytes( String s )
{
    try
    {
        return s.getBytes( _WL_ORIGINAL_ENCODING );
    }
    catch ( UnsupportedEncodingException e )
    {
        // fall back to the default String write method
        _WL_ENCODED_BYTES_OK = false;
        return null;
    }
}

/**
 * Handles one request. It first runs the login gate, then the access check and header, then the
 * category body, then the footer. A finally block releases database resources and the performance
 * log, and a pending JSP forward is applied last.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		getServletConfig().getServletContext();

		//declarations
		JspTag _activeTag = null;
		__category_attr page = this;
		// Page context with a session and an 8192-character buffer that auto-flushes. Output up to
		// the login check stays buffered, so out.clear and forward can still succeed there.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, ((String)null), true, 8192, true);

		response.setHeader( "Content-Type", "text/html; charset=ISO-8859-1");
		JspWriter out = pageContext.getOut();
		// Kept so the outer error handler can pop any nested body writers back to the original
		// writer before handling the exception.
		JspWriter _originalOut = out;

		// Creates the session if needed, because the context bean below lives in session scope.
		HttpSession session = request.getSession(true);

		try {

			// Leading comment block followed by blank lines, all written before the html tag.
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
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block2,_wl_block2Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block2,_wl_block2Bytes);
			_writeText(response,out,_wl_block2,_wl_block2Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block2,_wl_block2Bytes);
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
			HTTPUtils.setHttpServletResponseHeadersForHTML(response);
			_writeText(response,out,_wl_block2,_wl_block2Bytes);
			_writeText(response,out,_wl_block3,_wl_block3Bytes);

			// the context bean lives in the session scope
			AustinContext ctx;
			// Locking on the session stops two concurrent requests of the same user from each
			// creating a context and one overwriting the other.
			synchronized (session) {
				ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
				if (ctx == null) {
					ctx = new AustinContext();
					pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
				}
			}

			_writeText(response,out,_wl_block4,_wl_block4Bytes);
			// Adds the right-to-left direction attribute to the html tag only for bidi locales.
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
			{
				_writeText(response,out,_wl_block5,_wl_block5Bytes);
			}
			_writeText(response,out,_wl_block6,_wl_block6Bytes);

			/*
			 * validate the user has logged in and has privilege to access the page.
			 */
			request = new FuzaoRequest(request);
			// Stays 1 in this method, so the profile popup in the final block depends only on the
			// PERF_POPUP session value.
			int showPopup = 1;

			// A trigo_login parameter means the request carries login data: checkString returns
			// null when it is absent, and the context is initialised from the request below.
			String trigoLoginStr = StringUtils.checkString(request.getParameter("trigo_login"),null);

			if ( null != trigoLoginStr)
			{
				ctx.initializeContextFromRequest(request);
			}

			// When the user is not logged in, the page records a return URL, discards its output
			// and forwards to the login page. Nothing below runs.
			if( !ctx.getSecurityContext().isValid() )
			{
				// remember the original URL so the login page can return to it
				String pageURL = null ;
				// The return URL is kept only for the secure invoker page or a login-bearing
				// request, for example "/page.jsp?x=1". In every other case null is passed as the
				// forward URL.
				if( subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLoginStr )
					pageURL = request.getRequestURI() + "?" + request.getQueryString();

				ctx.getGUIContext().setJSPForwardURL(pageURL);
				_writeText(response,out,_wl_block1,_wl_block1Bytes);

				// Clears the buffered output so the forward replaces it. This works only while the
				// 8192-character buffer has not been flushed.
				out.clear();

				String nextURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);

				String[][] args = new String[ 0][];
				String enc = null;

				enc = request.getCharacterEncoding();
				if ( enc == null ) {
				enc = "ISO-8859-1";
				}
				// args is always empty here, so the forward goes to the login URL with no extra
				// query parameters and the encoding is not used.
				if ( args.length == 0 )
				{ 
				  pageContext.forward( nextURL );  
				}
				else
				{
				    pageContext.forward( HttpParsing.makeURI( nextURL , args ,enc ) );                    
				}
				return;
			}

			try {

				// Registers the page URL with the current thread; the final block undoes it with
				// unregisterThread.
				FuzaoThread.registerJSP(ctx.getPageURL( subMenu ));
				ctx.getPerfLog().reset();
				// Opens the outer performance scope; the finally block closes it with the same key
				// before dumping the log.
				ctx.getPerfLog().begin("Page::"+ctx.getPageURL( subMenu ));

				// The access action is named by the page id plus "__view", and the user's access
				// to it decides ok.
				int actionId = ObjectActionInfo.getObjectActionId(ctx.getPageId( subMenu ) + "__view");
				boolean ok = ctx.getSecurityContext().hasAccess(actionId);

				// Actions named PAGE_OBJ_TRIGO_ENTERPRISE__view or ending in PANE__view or
				// SERVER__view are granted whatever hasAccess returned.
				if ( ObjectActionInfo.getObjectActionName(actionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
				     ObjectActionInfo.getObjectActionName(actionId).endsWith("PANE__view")                     ||
					 ObjectActionInfo.getObjectActionName(actionId).endsWith("SERVER__view") )
					ok = true;

				// Should we display the no access exception page?
				int showNoAccessPage =  ( subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !ok &&
				                subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && 
				                subMenu != ResourceList.PAGE_OBJ_RENDERER && 
				                subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP  && 
								subMenu != ResourceList.PAGE_OBJ_SIGN_OUT ) 
								? 1 : 0;

				// 1 when the page is flagged for Austin users only and the current user is not
				// one.
				int austinOnly = ctx.getPageAustinOnlyFlag( subMenu ) && ( !ctx.isAustin() ) ? 1 : 0;

				// Denied or Austin-only pages mark the context invalid unless the page id starts
				// with HELP_. The body then shows the privilege warning instead of the editor.
				if (  ( showNoAccessPage == 1 || austinOnly == 1) && ctx.getPageId(subMenu).indexOf("HELP_") != 0 )  
					ctx.setValid(false);

				// set the submenu id as the current submenu
				ctx.getGUIContext().setCurrentSubMenu(subMenu);

				// Company used for activity logging when the user is an Austin user.
				int viewCompanyId = ctx.getCompanyId() ;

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

				// font used by the selection popup when GB18030 is enabled
				String popupFontStyle = "";
				// When GB18030 support is on, the popup uses a GB18030-capable font; otherwise
				// popupFontStyle stays empty and adds nothing to the tag.
				if (Configuration.getValue("GB18030_enabled", "off").equals("on"))
				{
					popupFontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
				}
				_writeText(response,out,_wl_block9,_wl_block9Bytes);
				_writeText(response,out,_wl_block10,_wl_block10Bytes);
				out.print(popupFontStyle);
				_writeText(response,out,_wl_block11,_wl_block11Bytes);

				AustinTimer austinTimer = new AustinTimer();

				// an explicit locale parameter has the form language_country_variant
				String localeParam = request.getParameter("locale");
				// An explicit locale parameter overrides the session locale. Empty values and the
				// literal "null" are ignored. For example "fr_CA" gives language fr, country CA
				// and an empty variant, and "de" gives only the language.
				if (null != localeParam && !localeParam.equals("") && !localeParam.equals("null"))
				{
					String country = "";
					String language = "";
					String variant = "";
					StringTokenizer tokenizer = new StringTokenizer(localeParam, "_");
					if (tokenizer.hasMoreTokens())
					{
						language = tokenizer.nextToken();
						if (tokenizer.hasMoreTokens())
						{
							country = tokenizer.nextToken();
							if (tokenizer.hasMoreTokens())
							{
								variant = tokenizer.nextToken();
							}
						}
					}
					ctx.getLocaleContext().setLocale(new Locale(language, country, variant));
				}

				// user activity logging
				if ( (1 & ctx.getSecurityContext().getLogFlag()) == 1 )
				{
					 // Reached only when the lowest bit of the user's log flag is set, so flag 3
					 // logs and flag 2 does not. One activity row with user, company, page and
					 // time is inserted per request.
					 int auid = ctx.getSecurityContext().getUserId();
					 // Austin users are logged under the company they are viewing, and other users
					 // under their own company.
					 int cid = ctx.isAustin()? viewCompanyId:ctx.getSecurityContext().getCompanyId();
					 GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(auid,cid,subMenu,new Date()));	
				}

				// header : support localization
				ctx.getLocalContext().setPage(subMenu);

				// Header timing scope; it is ended with the same key after the hidden page id
				// inputs are printed.
				ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL( subMenu ));

				// parse the display look argument
				if ( null != request.getParameter("display_look"))
				{
					// Rebuilds the display look from the display_look parameter before the
					// stylesheet below is taken from it.
					ctx.getGUIContext().buildLook(request.getParameter("display_look"));
				}
				_writeText(response,out,_wl_block12,_wl_block12Bytes);

				if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
				{
					_writeText(response,out,_wl_block5,_wl_block5Bytes);
				}
				_writeText(response,out,_wl_block13,_wl_block13Bytes);
				out.print(Tools.displayTitle(ctx, subMenu));
				_writeText(response,out,_wl_block14,_wl_block14Bytes);
				out.print(Const.CHARSET_VALUE);				
				_writeText(response,out,_wl_block15,_wl_block15Bytes);

				out.print(UtilBean.getHeadFont());
				_writeText(response,out,_wl_block16,_wl_block16Bytes);

				/* menu4 script and stylesheet */
				_writeText(response,out,_wl_block17,_wl_block17Bytes);

				_writeText(response,out,_wl_block2,_wl_block2Bytes);

				out.print(ctx.getGUIContext().getLook().getStyleSheet());

				_writeText(response,out,_wl_block2,_wl_block2Bytes);

				out.print(UtilBean.getAppFont(ctx));

				_writeText(response,out,_wl_block2,_wl_block2Bytes);

				// the session time-out warning is shown one sixth of the interval before expiry
				int maxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
				// The warning fires one sixth of the interval before expiry. With the 1800-second
				// default, warningInterval is 300, the script delay is (1800 - 300) * 1000 =
				// 1500000 ms, and the message shows 300 / 60 = 5 minutes.
				int warningInterval = maxInactiveInterval/6;
				_writeText(response,out,_wl_block18,_wl_block18Bytes);
				out.print((maxInactiveInterval - warningInterval) * 1000);
				_writeText(response,out,_wl_block19,_wl_block19Bytes);
				// Warning text for the confirm dialog, with the number of minutes left as its
				// argument; integer division rounds down.
				out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[] {(warningInterval / 60)+""}));
				_writeText(response,out,_wl_block20,_wl_block20Bytes);
				out.print((maxInactiveInterval - warningInterval) * 1000);
				_writeText(response,out,_wl_block21,_wl_block21Bytes);
				out.print((maxInactiveInterval - warningInterval) * 1000);
				_writeText(response,out,_wl_block22,_wl_block22Bytes);
				out.print((maxInactiveInterval - warningInterval) * 1000);
				_writeText(response,out,_wl_block23,_wl_block23Bytes);
				out.print(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,new Object[] {(warningInterval / 60)+""}));
				_writeText(response,out,_wl_block24,_wl_block24Bytes);
				out.print((maxInactiveInterval - warningInterval) * 1000);
				_writeText(response,out,_wl_block25,_wl_block25Bytes);
				out.print((maxInactiveInterval - warningInterval) * 1000);
				_writeText(response,out,_wl_block26,_wl_block26Bytes);
				out.print((maxInactiveInterval - warningInterval) * 1000);
				_writeText(response,out,_wl_block27,_wl_block27Bytes);
				out.print((maxInactiveInterval - warningInterval) * 1000);
				_writeText(response,out,_wl_block28,_wl_block28Bytes);
				out.print(UtilBean.getToolbarPos(ctx));
				_writeText(response,out,_wl_block29,_wl_block29Bytes);

				// breadcrumb of the menu path leading to this page
				StringBuffer menu = new StringBuffer();
				StringBuffer sub = new StringBuffer();
				// Menu of this page and its colour scheme; the scheme supplies the separator image
				// placed between breadcrumb entries.
				TopMenu2 topMenu = ctx.getMenu( subMenu );
                IColorScheme clrsch = ctx.getGUIContext().getColorScheme(topMenu.getColorSchemeName());					
				menu.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

				sub.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
				sub.append("<b><font color='#111111'>");
				sub.append( topMenu.getMainPageName( ctx ) );
				sub.append("</font></b></td>");

				// Climbs the menu chain to its root and puts each parent link in front of what is
				// built so far. For page C under B under root A, the result is link B, separator,
				// C, and then link A, separator, link B, separator, C. The root shows its plain
				// name and the others show their main page name.
				while ( topMenu.getParentMenu() != null)
				{
					topMenu = topMenu.getParentMenu();
					String parentName = null == topMenu.getParentMenu() ? topMenu.getName() : topMenu.getMainPageName( ctx );
					StringBuffer temp = sub;
					sub = new StringBuffer();

					sub.append("<td valign='middle' nowrap style='font-size:7pt'>");
					sub.append("<a target=rightframe href='");
					sub.append( ctx.getPageURL( topMenu.getMainPageId() ) );
					sub.append("'>");

					sub.append("<b><font color='#111111'>");
					sub.append( parentName );
					sub.append("</font></b></a></td>");
					sub.append( "<td valign='middle'>").append(clrsch.getSeparatorImgTag(ctx)).append("</td>");
					sub.append(temp);
				}

				menu.append(sub);					
				menu.append("</tr></table>");
				_writeText(response,out,_wl_block30,_wl_block30Bytes);

				// The bookmark script is written only for pages flagged as addable or
				// bookmarkable; the link is JS-escaped because it is placed inside a quoted script
				// string.
				if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {

				    String link = "<a class=popupMenu target=rightframe href=\""
				            + ctx.getPageURL(subMenu) + "\">"
				            + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
				            + ctx.getPageTitle(subMenu) + "</td></a>";
					_writeText(response,out,_wl_block31,_wl_block31Bytes);
					out.print(ctx.getPageId(subMenu));
					_writeText(response,out,_wl_block32,_wl_block32Bytes);
					out.print(subMenu);
					_writeText(response,out,_wl_block33,_wl_block33Bytes);
					out.print(StringUtils.escapeForJS(link));
					_writeText(response,out,_wl_block34,_wl_block34Bytes);
				}
				_writeText(response,out,_wl_block35,_wl_block35Bytes);
				out.print(menu.toString());
				_writeText(response,out,_wl_block36,_wl_block36Bytes);
				// The numeric page id and the page id string go out as hidden inputs.
				out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
				out.println("<input type=hidden name=pageStr value='" + ctx.getPageId( subMenu ) + "'>");
				// PERF LOG 
				ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL( subMenu ));   			    

				ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL( subMenu ));
				// BODY

				if ( !ctx.isValid())
				{
					// The privilege warning is shown instead of the editor when the access check
					// above marked the context invalid.
					out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,ctx.getMessage( ResourceList.ADMIN_INFO_WARNING ).toString(), -1 ));
					out.println(ctx.getMessage( ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS ).toString()+"<br>");
					out.println(ctx.getGUIContext().getLook().endParagraph());
					// Resets the flag so the next request starts valid again; otherwise the
					// warning would stick to every later page that uses this context.
					ctx.setValid(true);
				}
					else 
					{
						_writeText(response,out,_wl_block37,_wl_block37Bytes);
						out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));
						_writeText(response,out,_wl_block38,_wl_block38Bytes);
						out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
						_writeText(response,out,_wl_block39,_wl_block39Bytes);
						out.print(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true": "false");
						_writeText(response,out,_wl_block40,_wl_block40Bytes);
						// Length checks are turned off on the client only when the default locale
						// is exactly "ja_JP".
						out.print(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true": "false");
						_writeText(response,out,_wl_block41,_wl_block41Bytes);
						_writeText(response,out,_wl_block2,_wl_block2Bytes);

						// The tree the user last chose, taken from the session basket; it may be
						// replaced below when the request names a different tree or version.
						ICategoryTree theCategoryTree = (SessionBeanBasket.getCatTree( ctx )).getBean();
						// Shared by the save step and the view, so errors from toDB are both
						// reported in the message and marked on the attributes.
						EntryValidationErrors validationErrors = new EntryValidationErrors();

						// The matching finally calls rollback on the tree object whatever happens,
						// including after a commit.
						try {
                        // Legend after the view title, showing the required, validation and unique
                        // icons each followed by its caption.
                        String REQUIRED_DESCR =
                            " (&nbsp;" + ctx.getImageString(com.ibm.ccd.common.locale.ResourceList.COMMON_IMAGE_REQUIRED,
                            ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_REQUIRED).toString(),16,16,"absmiddle",0)
                                    + ctx.getMessage(ResourceList.CATEGORY_INFO_REQUIRED).toString()             
                                    + ctx.getImageString(com.ibm.ccd.common.locale.ResourceList.ADMINISTRATION_IMAGE_NODE_ATTRIB_VALIDATION,"",16,16,"absmiddle",0) 
                                    + ctx.getMessage(ResourceList.CATEGORY_INFO_VALIDATION).toString()                  
                                    + ctx.getImageString(com.ibm.ccd.common.locale.ResourceList.ADMINISTRATION_IMAGE_NODE_ATTRIB_UNIQUE,"",16,16,"absmiddle",0) 
                                    + ctx.getMessage(ResourceList.CATEGORY_INFO_UNIQUE).toString()
                                    +
                                    "&nbsp;)";

                        	ButtonList buttonList = new ButtonList();
							// Back link built from the current request; the category back link
							// below is added to it, so returning leads back to this page.
							BackLink bl = new BackLink(request);

							// a stringbuffer for accumulating invalid modification messages to be reported to user
							StringBuffer invalidModifications = new StringBuffer();
							// a stringbuffer for accumulating modification warning messages to be reported to user
							StringBuffer modificationWarnings = new StringBuffer();

							// Collects the validation script for the main form; it is printed
							// inside add_mod_category_form once the view has been rendered.
							Form form = new Form(ctx, "add_mod_category_form" );

							buttonList.addButton(ctx, bl);

							// the category tree the user chose is the parent of the category to be modified
							String doIt = StringUtils.checkString(request.getParameter("doit"), CategoryNodeView.DOIT_MODIFY);
							// checkCategoryId is applied to the category_id parameter; whether the
							// result names a real category is tested later with isCategoryIdValid.
							int theCategoryId = Checks.checkCategoryId(request.getParameter("category_id"));
							boolean refrEntry = StringUtils.checkBoolean(request.getParameter("refresh_entry"), false);
							boolean categoryAdded = StringUtils.checkBoolean(request.getParameter("category_added"), false);
							int ctr_id = Checks.checkCategoryTreeId(request.getParameter("ctr_id"));
							// A missing version_id defaults to the string 999999999 before it is
							// checked; the same number is used below when no valid tree version is
							// known.
							int version_id = Checks.checkVersionId(StringUtils.checkString(request.getParameter("version_id"), "999999999"));
							boolean clone_icm = StringUtils.checkBoolean(request.getParameter("clone_icm"),false);
							int add_parent_id = Checks.checkCategoryId(request.getParameter("add_parent_id"));
							String across_mapping_list = StringUtils.checkString(request.getParameter("add_across_mapping_list"), "");  

							// An invalid tree id from the request falls back to the session tree's
							// id.
							if (!Checks.isCategoryTreeIdValid(ctr_id))
							{
								ctr_id = theCategoryTree.getId();
							}

							// An invalid version is taken from the session tree when that tree has
							// a valid id, and otherwise is set to 999999999.
							if (!Checks.isVersionIdValid(version_id))
							{
								if (theCategoryTree != null && Checks.isCategoryTreeIdValid(theCategoryTree.getId()))
								{
									version_id = theCategoryTree.getVersionId();
								}
								else
								{
									version_id = 999999999;
								}
							}

							// The tree is reloaded when the id is invalid or the id or version
							// differs from the session tree, and the new tree is stored back in
							// the basket for later posts.
							if (!Checks.isCategoryTreeIdValid(ctr_id) || 
									theCategoryTree.getId() != ctr_id ||
									theCategoryTree.getVersionId() != version_id) {
								theCategoryTree = ctx.getCatalogMgr().getCategoryTreeByIdVersion(ctr_id, version_id);
								(SessionBeanBasket.getCatTree( ctx )).setBean(theCategoryTree);
							}

							// When the tree still has no valid id, a script is written that sends
							// the browser to the tree detail page; the rest of this page is still
							// rendered on the server.
							if (!Checks.isCategoryTreeIdValid(theCategoryTree.getId()))
							{
								out.println("<script language=\"JavaScript\">");
								out.println("document.location.href=\"" + Tools.getURL(ctx,ResourceList.PAGE_OBJ_CATEGORY_TREE_DETAIL) + "\"");
								out.println("</script>");
							}

							// Permissions for the tree's object group, filled in by the checks
							// below.
							boolean canView = false;
							boolean deleteAccess = false;
							boolean addAccess = false;
							boolean cloneAccess = false;

							boolean changeAttributesAccess = false;
							boolean templateManager = false;
							boolean categoryReport = false;
							boolean itemMapping = false;

							// determine if the current user has access to this category tree
							int objectGroupId = theCategoryTree.getObjectGroupId();

							// The report, template and mapping flags need both the permission and
							// a modifiable tree; an unmodifiable tree leaves them false.
							if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__recategorize_hierarchy_nodes,objectGroupId) && theCategoryTree.isModifiable())
							{
								categoryReport = true;
							}
							if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__summary_hierarchy_nodes,objectGroupId) && theCategoryTree.isModifiable())
							{
								templateManager = true;
							}
							if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__specmap_hierarchy_nodes,objectGroupId)  && theCategoryTree.isModifiable())
							{
								itemMapping = true;
							}
							// For modify, delete, add and clone, a permission on an unmodifiable
							// tree turns into view-only. So a user with modify permission on a
							// locked tree can see attributes but gets no save button.
							if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__modify_hierarchy_node_attributes,objectGroupId))
							{
								if (theCategoryTree.isModifiable())
									changeAttributesAccess = true;
								else
									canView = true;
							}
							if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__delete_hierarchy_nodes,objectGroupId))
							{
								if (theCategoryTree.isModifiable())
									deleteAccess = true;
								else
									canView = true;
							}

							if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__add_hierarchy_nodes,objectGroupId))
							{
								if (theCategoryTree.isModifiable())
									addAccess = true;
								else
									canView = true;
							}
							if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__clone_hierarchy_nodes,objectGroupId))
							{
								if (theCategoryTree.isModifiable())
									cloneAccess = true;
								else
									canView = true;
							}

							// The view permission alone also allows the page; without any
							// permission that sets canView, only the no-privilege message is
							// shown.
							if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__view_hierarchy_nodes,objectGroupId))
							{
								canView = true;
							}

							if (!canView)
							{
								out.println(UtilBean.showResult(ctx,ctx.getMessage( ResourceList.CATEGORY_INFO_NO_PRIVILEGES_TO_SEE_CATALOG ).toString()));
							}
							else
							{
								// get the category view which controls how we render the category and what class to use
								ICtgView myView = ctx.getCtgViewMgr().getDefault(theCategoryTree, new CtgSubView(CatalogViewEnum.CATEGORY_EDIT_ENUM, 0));

								// check if we are adding or cloning a category
								boolean addingCategory = (doIt.equals(CategoryNodeView.DOIT_NEW_CATEGORY) || doIt.equals(CategoryNodeView.DOIT_SUBMIT_CLONE_CATEGORY));
								// check if one of the submit buttons was pressed
								boolean updateCategory = (doIt.equals(CategoryNodeView.DOIT_SUBMIT_ADD_CATEGORY) || doIt.equals(CategoryNodeView.DOIT_SUBMIT_UPDATE) || doIt.equals(CategoryNodeView.DOIT_SUBMIT_CLONE_CATEGORY));
								// any other action reloads the attribute values from the request
								boolean reloadAttributes = !(doIt.equals(CategoryNodeView.DOIT_MODIFY) || doIt.equals(CategoryNodeView.DOIT_NEW_CATEGORY) || doIt.equals(CategoryNodeView.DOIT_SUBMIT_ADD_CATEGORY) || doIt.equals(CategoryNodeView.DOIT_SUBMIT_UPDATE) || doIt.equals(CategoryNodeView.DOIT_SUBMIT_CLONE_CATEGORY));

								// the entry kept in the session is reused unless the page is refreshed
								Object sessionEntry = ctx.getSessionContext().getFromSession(SessionBeanEnum.ENTRY_ENUM.db);
								// The entry saved in the session is reused so unsaved edits
								// survive between posts. It is dropped when refresh_entry is true,
								// when nothing is stored, or when the stored object is not a
								// category.
								ICategory theEntry = !refrEntry && sessionEntry != null && sessionEntry instanceof ICategory ? (ICategory) sessionEntry : null;

                                // Post-backs other than modify or new, on the same category id,
                                // keep the session entry. Submit-add and submit-clone reset
                                // categoryAdded to false; other post-backs take it from the entry.
                                // A plain modify of a valid id loads the category from the tree.
                                // Everything else builds a new category.
                                if (!doIt.equals(CategoryNodeView.DOIT_MODIFY) && 
                                    !doIt.equals(CategoryNodeView.DOIT_NEW_CATEGORY) && 
                                    theEntry != null && theEntry.getId() == theCategoryId)
                                {
                                    if (!doIt.equals(CategoryNodeView.DOIT_SUBMIT_ADD_CATEGORY) && !doIt.equals(CategoryNodeView.DOIT_SUBMIT_CLONE_CATEGORY))
                                    {
                                        categoryAdded = theEntry.isNewCategory();
                                    }
                                    else
                                    {
                                        categoryAdded = false;
                                    }
                                }
                                else if (!doIt.equals(CategoryNodeView.DOIT_NEW_CATEGORY) && Checks.isCategoryIdValid(theCategoryId))
                                {
                                    // modification
                                    theEntry = theCategoryTree.getCategory(theCategoryId);
                                }
                                else
                                {
                                    categoryAdded = true;

                                    // The new category gets one parent, the category named by
                                    // add_parent_id.
                                    ICategory parentCategory = theCategoryTree.getCategory(add_parent_id);
                                    Collection parentCategories = new ArrayList(1);
                                    parentCategories.add(parentCategory);   

                                    // New category created with empty name strings and the given
                                    // parents; the entry is then stored in the session so the next
                                    // post can find it.
                                    theEntry =theCategoryTree.newCategory("", "", false, true, false, parentCategories);
                                }

                                // put it in the session
                                ctx.getSessionContext().saveIntoSession(SessionBeanEnum.ENTRY_ENUM.db,theEntry);

								// Captured before saving, because a clone later gets a fresh id
								// from setIdForClone, and the original id is needed as the source
								// of copied mappings.
								int newId = theEntry.getId();

								_writeText(response,out,_wl_block42,_wl_block42Bytes);
								out.print(Tools.getURL(ctx,subMenu));
								_writeText(response,out,_wl_block43,_wl_block43Bytes);

                        // Working copy of the action; it becomes DOIT_MODIFY after a successful
                        // save, and comparing it with doIt afterwards tells success from failure.
                        String doit = doIt;
                        String errorMessage = "";

								// Each submit action needs its own permission: add needs
								// addAccess, clone needs cloneAccess, and update needs
								// changeAttributesAccess. For example, an update posted by a user
								// with only addAccess falls through to rendering without saving.
								if (updateCategory && (doIt.equals(CategoryNodeView.DOIT_SUBMIT_ADD_CATEGORY) ? addAccess
										: doIt.equals(CategoryNodeView.DOIT_SUBMIT_CLONE_CATEGORY) ? cloneAccess
										: changeAttributesAccess))
								{
									// Copies the posted attribute values into the entry and
									// collects invalid modifications and warnings in the two
									// buffers.
									CategoryNodeView.setAttributeValues(theEntry, ctx, request, -1, invalidModifications, modificationWarnings, false);

									// Only the latest version of a tree is written; for an older
									// version the posted values are applied to the entry but
									// nothing is saved.
									if (theCategoryTree.isLatest())
									{
										String errorMSG = ctx.getMessage(ResourceList.CATEGORY_INFO_PROBLEM_SAVING_CATEGORY).toString() + "\n";
										String addMSG = ctx.getMessage(ResourceList.CATEGORY_INFO_CATEGORY_SAVED).toString();
										try
										{
											// The writes below run in one transaction. It commits
											// after all tree writes and rolls back in either catch
											// branch.
											ctx.getDBContext().useTransaction();

											// The new name field becomes the entry's primary key
											// for every submit action, not only for add.
											theEntry.setPrimaryKey(StringUtils.checkString(request.getParameter(CategoryNodeView.CAT_NEW_NAME)));

											if (doIt.equals(CategoryNodeView.DOIT_SUBMIT_ADD_CATEGORY)) {
												// A new category is attached to the parent named by
												// add_parent_id before the tree is written.
												theCategoryTree.getCategory( add_parent_id ).addChild(theEntry);
												theEntry.markForAttribUpdate();
												theEntry.markForPathUpdate(false);
											}
											else if (doIt.equals(CategoryNodeView.DOIT_SUBMIT_CLONE_CATEGORY)) {

												// The clone takes a new id, and the query then
												// copies the node's mappings from orig_node to that
												// id, but only when the clone option was checked.
												int orig_node = newId;
												theEntry.setIdForClone();
												// check to see if we want mappings
												if (clone_icm) 
												{
													// copy all the category node mapping
													String cloneMappingsQuery = SQLConstJava.categoryToDBCloneCategorySetMappings(theEntry.getId(),
													        ctx.getCatalogMgr().getCurrentVersion(), ctx.getCompanyId(), 999999999,
													        orig_node, theCategoryTree.getId());
													IQuery query = new Query(ctx, cloneMappingsQuery, null);
													query.setErrMsg(ctx.getMessage(ResourceList.CATEGORY_ERROR_FAILED_TO_MAP_CATEGORY_ITEMS).toString());
													query.execute();
												}
												theEntry.markForAttribUpdate();
												theEntry.markForPathUpdate(false);
											}
											else if (doIt.equals(CategoryNodeView.DOIT_SUBMIT_UPDATE)) {
												theEntry.markForAttribUpdate();
											}

											// Writes the tree, collecting validation problems in
											// validationErrors for the display below.
											theCategoryTree.toDB(2,validationErrors);

											// copy the item specs to the child categories and to the mapped categories
									        MultiTypeList item_specs = DelimitedStringTools.delimStringToIntArrayList(StringUtils.checkString(request.getParameter("add_to_children_list"), ""), "|");
									        // Both lists arrive pipe-delimited, so "12|15" becomes
									        // the ints 12 and 15. The first list names item specs
									        // to push to descendant categories, and the second
									        // names specs to push to mapped categories.
									        MultiTypeList mapped_categoryIds = DelimitedStringTools.delimStringToIntArrayList(StringUtils.checkString(request.getParameter("add_across_mapping_list"), ""), "|");
									        if ((mapped_categoryIds.size() > 0) || (item_specs.size() > 0))
									        {
									            MultiTypeList all_children_category_ids = new MultiTypeList();
									            // Fetches every category below the saved entry;
									            // column 1 of each row holds the category id
									            // collected here.
									            String[][] all_children = QueryExec.getChiBelowCatId(ctx,ctx.getCompanyId(), theCategoryTree.getId(), 999999999, 999999999, ctx.getCompanyId(), theCategoryTree.getId(), theEntry.getId(), 999999999, 999999999);
									            for (int i = 0; i < all_children.length; i++)
									            {
										  		  all_children_category_ids.addInt(Integer.parseInt(all_children[i][1]));
									            }

									            if (item_specs.size() > 0)
									            {
									                // Each descendant gets every listed item spec, using
									                // the saved entry's category ids for that spec.
									                for (int i = 0; i < all_children_category_ids.size(); i++)
									                {
									                    ICategory child_category = theCategoryTree.getCategory(all_children_category_ids.getInt(i));
									                    for (int j = 0; j < item_specs.size(); j++)
									                    {
									                        child_category.addItemSpecById(item_specs.getInt(j), theEntry.getCtgIdsForItemSpecId(item_specs.getInt(j)));
									                    }
									                }
									            }
									            // Second write for the spec changes. It uses a fresh
									            // error collector, so these errors are not added to
									            // the ones shown to the user.
									            theCategoryTree.toDB(2,new EntryValidationErrors());

									            if (mapped_categoryIds.size() > 0)
									            {
									            	// The saved entry is added to the list so categories
									            	// mapped to it also receive the specs, not only
									            	// those mapped to its descendants.
									            	all_children_category_ids.addInt(theEntry.getId());
									            	// Caches trees by their id string, so each mapped
									            	// tree is loaded once even when several of its
									            	// categories appear, and is written once afterwards.
									            	HashMap treeCache = new HashMap();
									                String query = SQLConstJava.ccmGetAssociatedCategoriesFromQuery( 
									                       ctx.getCompanyId(), 999999999,
                                                           all_children_category_ids );
									                // Each row gives a mapped tree id in column 0 and a
									                // category id in column 1; every listed spec is
									                // added to that category.
									                String[][] associated_categories = ctx.getDBContext().executeQuery(query);
									                for (int i = 0; i < associated_categories.length; i++)
									                {
														    ICategoryTree mappedCategoryTree = (ICategoryTree)treeCache.get(associated_categories[i][0]);
														    if (mappedCategoryTree == null) {
																    mappedCategoryTree = ctx.getCatalogMgr().getCategoryTreeById(Integer.parseInt(associated_categories[i][0]));
																    treeCache.put(associated_categories[i][0], mappedCategoryTree);
														    }

                                ICategory mapped_category = mappedCategoryTree.getCategory(Integer.parseInt(associated_categories[i][1]));
									                   for (int j = 0; j < mapped_categoryIds.size(); j++)
									                   {
									                       mapped_category.addItemSpecById(mapped_categoryIds.getInt(j), theEntry.getCtgIdsForItemSpecId(mapped_categoryIds.getInt(j)));
									                   }
									                }
											    	// Each changed mapped tree is written once, each
											    	// with its own error collector.
											    	Iterator treeItr = treeCache.values().iterator();
											    	while(treeItr.hasNext()) 
											    	{
											    		EntryValidationErrors childErrors = new EntryValidationErrors();
											    		((ICategoryTree)treeItr.next()).toDB(2,childErrors);
											    	}
									            }
									        }

											ctx.getDBContext().commit();

			                                // Shown only when every write above finished without
			                                // throwing.
			                                out.println(UtilBean.showResult(ctx,addMSG));

											// for all successful updates go back to modify
									        doit = CategoryNodeView.DOIT_MODIFY;

										} catch (AustinException e)
										{
	                                        // Both catch branches log, roll back and set the
	                                        // generic save error; details from validationErrors
	                                        // are added below.
	                                        logger.info(e);
											ctx.getDBContext().rollback();
											errorMessage = errorMSG;

										} catch (Exception e)
										{
	                                        logger.info(e);
											ctx.getDBContext().rollback();
											errorMessage = errorMSG;
										}
										finally
										{
											((CategoryTree) theCategoryTree).rollback();
											// Runs after the save whatever the outcome, after
											// rollback has been called on the tree.
											ctx.getDBContext().cleanUp();
										}
									}
								}

								// Validation problems are added to any save error, so a save that
								// ends with validation errors still shows them.
								if (validationErrors != null && validationErrors.size() > 0)
								{
									errorMessage = errorMessage + "\n" + ItemAction.renderAllErrors(ctx, validationErrors);
								}

                                if (!"".equals(errorMessage))
                                {
                                    out.println(UtilBean.showError(ctx,errorMessage));
                                }

								// theEntry could have been set from the session, however, it could also be new, so let's populate anyway.
								if (addingCategory) {
									// Added or cloned categories are populated every time, because
									// the entry may have just been created rather than taken from
									// the session.
									EntryPopulator entryPopulator = new EntryPopulator(ctx, false, false, false, false, true, true);
									entryPopulator.populateEntry(theEntry, null);
								}

								EntryNodeView nodeView = new CategoryNodeView(ctx, request, theCategoryTree, theEntry, myView, form); 

                                // A submit whose save did not succeed leaves doit equal to doIt,
                                // and the view's own action then becomes doIt. After a successful
                                // save doit is DOIT_MODIFY, which is pushed into the view so the
                                // next post edits the saved category.
                                if ( doit.equals(doIt) && updateCategory )
                                {
                                    doIt = nodeView.getDoit();
								}
								else
								{
									nodeView.setDoit(doit);
								}

								// For actions outside the modify, new and submit set, the posted
								// values are applied again so a redisplay keeps what the user
								// typed.
								if (reloadAttributes) 
								{
									CategoryNodeView.setAttributeValues(theEntry, ctx, request, -1,invalidModifications,modificationWarnings, false);
								}

								// tab view: render the summary above the additional tabs
								if (nodeView.isTabView())
								{
									// In tab view, a header row with the tree name and the preview
									// control is placed above the tabs as extra entry pane
									// content.
									StringBuffer ctr = new StringBuffer(5000);
									ctr.append("<table width=100% cellspacing=0 cellpadding=1 border=0 style='border-style:solid; border-width:1; border-color:#646464'><tr bgcolor='b1bbcc'><td width=100% align=left nowrap>&nbsp;"+ctx.getMessage(ResourceList.CATEGORY_INFO_CATEGORY_TREE_NAME).toString()+"&nbsp;<font size=2><b>"+theCategoryTree.getName()+"</b></font></td><td width=1 nowrap>");
									ctr.append(nodeView.getPreviewEntryCtrl2());
									ctr.append("</td></tr></table>");

									if (nodeView.isTabView())
									{
										nodeView.setEntryPaneCtrInfoExtra(ctr);
									}
									boolean tabViewEnabled = !"new_category".equals(doIt) && !"clone_category".equals(doIt);
								}

                                 // Title is the tree name, the attributes caption and the required
                                 // legend; the collected validation errors are marked on their
                                 // attributes.
                                 String viewTitle = theCategoryTree.getName() + ctx.getMessage(ResourceList.CATEGORY_INFO_CATEGORY_ATTRIBUTES).toString() + REQUIRED_DESCR;
                                 nodeView.setInvalidAttribs(validationErrors);

						         // Editing is enabled only with changeAttributesAccess; the last
						         // argument tells the table whether this is the clone flow.
						         out.println(((CategoryNodeView)nodeView).displayViewTable(viewTitle 
								         , changeAttributesAccess
								         , CategoryNodeView.DOIT_CLONE_CATEGORY.equals(doIt)));

								_writeText(response,out,_wl_block44,_wl_block44Bytes);
								// Prints the validation code collected by form while the view
								// table was rendered, so it must come after displayViewTable.
								out.print(form.getJSValidationCode());
								_writeText(response,out,_wl_block45,_wl_block45Bytes);
								out.print(ctr_id);
								_writeText(response,out,_wl_block46,_wl_block46Bytes);
								out.print(version_id);
								_writeText(response,out,_wl_block47,_wl_block47Bytes);
								// The entry's current id is sent back, which after a successful
								// add or clone is the new id rather than the one posted.
								out.print(theEntry.getId());
								_writeText(response,out,_wl_block48,_wl_block48Bytes);
								out.print(clone_icm);
								_writeText(response,out,_wl_block49,_wl_block49Bytes);
								out.print(add_parent_id);
								_writeText(response,out,_wl_block50,_wl_block50Bytes);
								out.print(categoryAdded);
								_writeText(response,out,_wl_block51,_wl_block51Bytes);
								out.print(bl.getIntoForm());
								_writeText(response,out,_wl_block52,_wl_block52Bytes);

	                            // Outside the clone flow, an existing category that was not just
	                            // added gets refresh, save, clone and logs buttons. A new or
	                            // just-added category gets the add button instead. The clone flow
	                            // gets an add button that posts a clone submit.
	                            if (!CategoryNodeView.DOIT_CLONE_CATEGORY.equals(doIt) && !"clone_category_backlink".equals(doIt)) 
								{

									if ( (!CategoryNodeView.DOIT_NEW_CATEGORY.equals(doIt) && !"add_category_backlink".equals(doIt)) && !categoryAdded) 
									{

										if (changeAttributesAccess) 
										{
											// refresh button
											    	      buttonList.addButton(UtilBean.getSubmitButtonJS(ctx,
											    	              ctx.getImage(com.ibm.ccd.common.locale.ResourceList.CATALOG_IMAGE_REFRESH),
                                                                "onClick='submit_refresh_entry(); return false'", true, null));

											// save button
											                               buttonList.addButton(UtilBean.getSubmitButtonJS(ctx,
												                               ctx.getImage(com.ibm.ccd.common.locale.ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
			                                                                   ctx.getMessage(ResourceList.CATEGORY_INFO_SAVE_AND_NOT_COMMITTED).toString(),
	                                                                   "onClick='submit_add_mod_category_form(\""+CategoryNodeView.DOIT_SUBMIT_UPDATE+"\");return false'", true, null));

											// Cloning is offered only for a category that is not
											// the tree's root, and only outside the new and clone
											// flows.
											if (cloneAccess && theEntry.getId() != theCategoryTree.getRootCategory().getId() && !doIt.equals(CategoryNodeView.DOIT_NEW_CATEGORY) && !doIt.equals(CategoryNodeView.DOIT_CLONE_CATEGORY) )
											{
												// The retain checkbox lives in its own clone_form;
												// submit_clone_form copies its state into clone_icm
												// on the main form before posting.
												StringBuilder tmp1=new StringBuilder();
												tmp1.append("<table border=0 cellspacing=0 cellpadding=0>");
												tmp1.append("<tr>");
												tmp1.append("<form name=clone_form>");
												tmp1.append("<td><input type=checkbox name=clone_option>");
												tmp1.append(ctx.getMessage(ResourceList.CATEGORY_INFO_RETAIN_CATEGORIZED_ITEMS).toString());
												tmp1.append("</td>");
												tmp1.append("</form>");
												tmp1.append("</tr>");
												tmp1.append("</table>");					
												buttonList.addButton(tmp1.toString());

                                                  buttonList.addButton(UtilBean.getSubmitButtonJS(ctx,
								                  ctx.getMap(com.ibm.ccd.common.locale.ResourceList.CATALOG_MAP_CLONE_CATEGORY),
                                                   	ctx.getMessage(ResourceList.CATEGORY_INFO_ADD_CLONE_OF_CATEGORY).toString(),
	                                           "onclick='submit_clone_form();return false'", true, null));

											}

											// The logs button submits user_defined_logs_form,
											// which is written further down the page.
											if (templateManager) 
											{
	                                              buttonList.addButton(UtilBean.getSubmitButton(ctx,
		                                               ctx.getMap(com.ibm.ccd.common.locale.ResourceList.CATALOG_MAP_USER_DEFINED_LOGS),"user_defined_logs_form",true));

											}

										}
									} 
									else 
									{

										// Add flow: the button submits DOIT_SUBMIT_ADD_CATEGORY,
										// which needs addAccess again when the save runs.
										if (addAccess) 
										{
											                                  buttonList.addButton(UtilBean.getSubmitButtonJS(ctx,
								                  ctx.getMap(com.ibm.ccd.common.locale.ResourceList.CATALOG_MAP_ADD_CATEGORY),
                                                   	ctx.getMessage(ResourceList.CATEGORY_INFO_ADD_CATEGORY_TO_CATEGORY_TREE).toString(),
	                                           "onClick='submit_add_mod_category_form(\""+CategoryNodeView.DOIT_SUBMIT_ADD_CATEGORY+"\");return false'", true, null));

										}

									}
								}
								else 
								{
									// The clone flow still needs addAccess to show its button, but
									// the submitted clone is checked against cloneAccess when it
									// is saved.
									if (addAccess) 
									{

                                            buttonList.addButton(UtilBean.getSubmitButtonJS(ctx,
								                  ctx.getMap(com.ibm.ccd.common.locale.ResourceList.CATALOG_MAP_ADD_CATEGORY),
                                                   	ctx.getMessage(ResourceList.CATEGORY_INFO_ADD_CATEGORY_TO_CATEGORY_TREE).toString(),
	                                           	"onClick='submit_add_mod_category_form(\""+CategoryNodeView.DOIT_SUBMIT_CLONE_CATEGORY+"\");return false'", true, null));

									}

								}

							// Fills the submit helpers' gaps with the clone action and the field
							// holding the new name, which submit_clone_form clears.
							_writeText(response,out,_wl_block53,_wl_block53Bytes);
							out.print(CategoryNodeView.DOIT_CLONE_CATEGORY);
							_writeText(response,out,_wl_block54,_wl_block54Bytes);
							out.print(CategoryNodeView.CAT_NEW_NAME);
							_writeText(response,out,_wl_block55,_wl_block55Bytes);

							// doit value used when returning through the back link
							String _doit = doIt;
							// Maps the action to the doit sent back through the back link. New
							// becomes add_category_backlink, submit-clone becomes
							// clone_category_backlink and submit-update becomes
							// update_category_backlink, and these values steer the button choice
							// when the user comes back.
							if ( doIt.equals(CategoryNodeView.DOIT_NEW_CATEGORY) )
							    _doit = "add_category_backlink";
							else if ( doIt.equals(CategoryNodeView.DOIT_SUBMIT_CLONE_CATEGORY)  )
							    _doit = "clone_category_backlink";
							else if ( doIt.equals(CategoryNodeView.DOIT_SUBMIT_UPDATE)  )
							    _doit = "update_category_backlink";

        					// Back link to this page that restores the tab, action, category,
        					// tree, version, parent, clone option and mapping list.
        					// Request-derived text values are HTML-escaped before being placed in
        					// the attribute values.
        					BackLink catBackLink = bl.addNewLink(Tools.getURL(ctx,subMenu)
                                    ,ctx.getMessage(ResourceList.CATEGORY_INFO_CATEGORY_ATTRIBUTES_IN_TREE,new Object[]{ theEntry.getName(), theCategoryTree.getName() }).toString()
                                    ,"<input type=\"hidden\" name=\"active_tab\" value=\""+StringUtils.escapeForHTML(StringUtils.checkString(request.getParameter("active_tab"), "0"))+"\">"
                                        + "<input type=hidden name=doit value=\""+StringUtils.escapeForHTML(_doit)+"\">"
                                        + "<input type=hidden name=category_id value=\""+theEntry.getId()+"\">"
                                        + "<input type=hidden name=ctr_id value=\""+ctr_id+"\">"
                                        + "<input type=hidden name=version_id value=\""+version_id+"\">"
                                        + "<input type=hidden name=add_parent_id value="+add_parent_id+">"
                                        + "<input type=hidden name=clone_icm value="+clone_icm+">"
                                        + "<input type=hidden name=add_across_mapping_list value=\""+StringUtils.escapeForHTML(across_mapping_list)+"\">"
                                         );
							_writeText(response,out,_wl_block1,_wl_block1Bytes);
							// Each web action form is tied to the category back link, so spec,
							// category and item pages can return here.
							out.print(NewSpecWA.getFormAndJS(ctx, catBackLink));
							_writeText(response,out,_wl_block1,_wl_block1Bytes);
							out.print(ViewSpecWA.getFormAndJS(ctx, catBackLink));
							_writeText(response,out,_wl_block1,_wl_block1Bytes);
							out.print(EditSpecWA.getFormAndJS(ctx, catBackLink));
							_writeText(response,out,_wl_block1,_wl_block1Bytes);
							out.print(EditCategoryWA.getFormAndJS(ctx, catBackLink));
							_writeText(response,out,_wl_block1,_wl_block1Bytes);
							out.print(ModifyItemWA.getFormAndJS(ctx, catBackLink));
							_writeText(response,out,_wl_block1,_wl_block1Bytes);
							out.print(ViewItemWA.getFormAndJS(ctx, catBackLink));
							_writeText(response,out,_wl_block56,_wl_block56Bytes);
							// active_tab defaults to "0" and is JS-escaped because it is printed
							// inside quoted script strings.
							out.print(StringUtils.escapeForJS(StringUtils.checkString(request.getParameter("active_tab"), "0")));
							_writeText(response,out,_wl_block57,_wl_block57Bytes);
							out.print(StringUtils.escapeForJS(StringUtils.checkString(request.getParameter("active_tab"), "0")));
							_writeText(response,out,_wl_block58,_wl_block58Bytes);
							out.print(StringUtils.escapeForJS(StringUtils.checkString(request.getParameter("active_tab"), "0")));
							_writeText(response,out,_wl_block59,_wl_block59Bytes);
							// Logs form target, followed by the tree id, container and entry type
							// codes and the category id it posts.
							out.print(Tools.getURL(ctx,ResourceList.PAGE_OBJ_USER_DEFINED_LOGS_FOR_ENTRY));
							_writeText(response,out,_wl_block60,_wl_block60Bytes);
							out.print(theEntry.getCategoryTreeId());
							_writeText(response,out,_wl_block61,_wl_block61Bytes);
							out.print(ContainerTypeEnum.CATEGORY_TREE_ENUM.db);
							_writeText(response,out,_wl_block62,_wl_block62Bytes);
							out.print(EntryTypeEnum.CATEGORY_ENUM.db);
							_writeText(response,out,_wl_block63,_wl_block63Bytes);
							out.print(theEntry.getId());
							_writeText(response,out,_wl_block64,_wl_block64Bytes);
							out.print(catBackLink.getIntoForm());
							_writeText(response,out,_wl_block65,_wl_block65Bytes);
							// The item list form is pointed at the current tree and version; the
							// category to list is set on the client by submit_goto_item_list.
							out.print(Tools.getURL(ctx,ResourceList.PAGE_OBJ_CAT_ITEM_LIST));
							_writeText(response,out,_wl_block66,_wl_block66Bytes);
							out.print(theEntry.getId());
							_writeText(response,out,_wl_block67,_wl_block67Bytes);
							out.print(theCategoryTree.getId());
							_writeText(response,out,_wl_block68,_wl_block68Bytes);
							out.print(theCategoryTree.getVersionId());
							_writeText(response,out,_wl_block69,_wl_block69Bytes);
							out.print(catBackLink.getIntoForm());
							_writeText(response,out,_wl_block52,_wl_block52Bytes);

								// tab view renders its own preview control
								if (!nodeView.isTabView())
									nodeView.getPreviewEntryCtrl(buttonList);
									// The scroller with the button list is printed in every case;
									// only the preview call above depends on the view not being a
									// tab view.
									out.println(ctx.getGUIContext().getLook().getScroller(subMenu,buttonList));

							_writeText(response,out,_wl_block2,_wl_block2Bytes);
							out.print(buttonList);
							_writeText(response,out,_wl_block2,_wl_block2Bytes);

							}

						} finally {

							((CategoryTree) theCategoryTree).rollback();

						}

						_writeText(response,out,_wl_block1,_wl_block1Bytes);
						// Printed after the tree rollback has run, once the category body is
						// complete.
						out.print(TableBean.displayForm(ctx,request,subMenu));
						_writeText(response,out,_wl_block2,_wl_block2Bytes);
						_writeText(response,out,_wl_block1,_wl_block1Bytes);
						_writeText(response,out,_wl_block1,_wl_block1Bytes);
						_writeText(response,out,_wl_block1,_wl_block1Bytes);
						// FOOTER
						_writeText(response,out,_wl_block70,_wl_block70Bytes);
					}
					// Closes the body timing scope for both the warning path and the editor path.
					ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL( subMenu ));
				_writeText(response,out,_wl_block71,_wl_block71Bytes);

				try
				{
					austinTimer.stop();
					// Appends the server time in milliseconds to the client timing string and
					// records it for this page.
					String perfStr =	"sPerformance += \"[Server (ms): " + austinTimer.getDiff() + "]\";";
					out.println(perfStr);
					AustinPerformance.update(subMenu, austinTimer.getDiff());
				} catch (Throwable t)
				{
				        t.printStackTrace();
				}
				_writeText(response,out,_wl_block72,_wl_block72Bytes);
				// Bottom row of the page look, printed before the body and html tags are closed.
				out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

				_writeText(response,out,_wl_block73,_wl_block73Bytes);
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

			} catch (Throwable t) {

                // Any failure in the page replaces the rest with a script that sends the whole
                // window to the static error page, passing the user's locale setting, or an empty
                // string when none is found.
                String localeStr = com.ibm.ccd.common.util.StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
					String errorScript = new StringBuilder().append("<script language=\"JavaScript\">\n")
				        .append("top.document.location.href = \"")
				        .append(Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR))
				        .append("?locale=")
				        .append(localeStr)
				        .append("\"\n")
				        .append("</script>\n").toString();

				try {
    			    // Failures that are not AustinException are also logged with their stack
    			    // trace.
    			    if ( !(t instanceof AustinException) )
			    	{
				    Logger.getLogger("jsp.footer").error("Not an AustinException",t);
			    	}

					String fontstr =  Configuration.getValue("exception_visible", "");

			        // When exception_visible is "true" and the user is an Austin user, the stack
			        // trace is shown in place of the redirect script.
			        if ("true".equals(fontstr) && ctx.isAustin()) 
					{
					    // print the exception in pop-up
	                    CharArrayWriter aw = new CharArrayWriter(1000);
	                    PrintWriter pw = new PrintWriter(aw);
	                    t.printStackTrace(pw);

						errorScript = UtilBean.showError(ctx,aw.toString());
	                    pw.close();

				    }
				} catch (Throwable t2) {
					// fail gracefully
				} finally {
					// The chosen script is printed even if building the stack trace view failed.
					out.println(errorScript);
				}

			} finally {

				// ensure we release all connections back to the pool
				try {
					// Releases connections, closes the outer timing scope and writes the
					// performance log in its own transaction. It commits on success and rolls back
					// on failure, then cleans up again and unregisters the thread.
					ctx.getDBContext().cleanUp();
					ctx.getPerfLog().end("Page::"+ctx.getPageURL( subMenu ));   			    										
					ctx.getDBContext().useTransaction();
					int logid = ctx.getPerfLog().dump();
					try {
						// The profile link appears only when PERF_POPUP is set in the session, and
						// points at the log id just dumped.
						if ( ctx.getSessionContext().getFromSession("PERF_POPUP") != null && showPopup != 0 )
						{
						    String url = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + logid;

							String message = "Profile info for " + logid + " ready at " + UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "')" + "; return false;\"",false,null);
							out.println(UtilBean.showResult(ctx,message));
						}
					}
					catch (Throwable t)
					{
				        Logger.getLogger("jsp.footer").error("Could not display popup", t);
					}

					ctx.getDBContext().commit();
				} catch (Throwable t){
					ctx.getDBContext().rollback();
                                        t.printStackTrace();
                                        Logger.getLogger("jsp.footer").error("Performance: rollback", t);
				} finally {

					ctx.getDBContext().cleanUp();
				}
				FuzaoThread.unregisterThread();

			}
			// A forward requested during the page is carried out here, after the final block has
			// released resources. Parameters become a query string whose first entry starts with ?
			// and the rest with &, so a=1 and b=2 give "?a=1&b=2" in HashMap iteration order.
			if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet() )
			{
				StringBuffer parameters = new StringBuffer("");
				HashMap paras = ctx.getGUIContext().getJSPForwardParams();
				if ( null != paras && paras.size() > 0 )
				{
					int i = 0;
				    Iterator params = paras.entrySet().iterator();
						while ( params.hasNext() )
						{
							Map.Entry param = (Map.Entry)params.next();
							String key = (String) param.getKey();
							String value = (String)param.getValue();

							if ( i == 0 )
							{
								parameters.append("?"+ key + "=" + value + "");
							}
							else
							{
								parameters.append("&"+ key + "=" + value + "");
							}
							i++;
						}
				}
				// The query text is turned into UTF-8 bytes and read back as ISO-8859-1, so a
				// character such as é becomes two characters in the URL.
				String url =  ctx.getGUIContext().getJSPForwardURL()+ new String(parameters.toString().getBytes("UTF-8"),"ISO8859-1");
				// The forward URL is reset to null before forwarding, so a later request of this
				// user starts with no forward URL set.
				ctx.getGUIContext().setJSPForwardURL(null);
				out.clear();
				pageContext.forward(url);
				return;
		}
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);
			_writeText(response,out,_wl_block1,_wl_block1Bytes);

			} catch (Throwable e) {
				// SkipPageException ends the page quietly. Anything else pops nested writers,
				// releases tags from the active tag upward and is handed to the page context's
				// error handling.
				if (e instanceof SkipPageException)   return;
				while(out != null && out != _originalOut)  out = pageContext.popBody();
				_releaseTags(_activeTag);
				pageContext.handlePageException(e);
		}
	}
}
