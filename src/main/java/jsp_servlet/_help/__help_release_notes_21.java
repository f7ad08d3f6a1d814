/*
 * Serves a static help page of release notes inside the application's shared page frame, writing
 * output as fixed markup chunks mixed with values computed per request. A session-scoped
 * AustinContext is fetched or created first, and every later step reads or updates it. If its
 * security context is not valid, the request is forwarded to the login page. Otherwise the page
 * checks privileges, writes the head (title, charset, fonts, session-timeout script, breadcrumb)
 * and then either a warning or the notes body, followed by a timing footer. Database and
 * performance-log cleanup run in a finally block, and a forward stored in the GUI context is
 * carried out only after that.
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
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

public final class __help_release_notes_21 extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator {


	/**
	 * Starts true and becomes false if any _getBytes call fails during class initialisation; after
	 * that _writeText always prints strings instead of writing bytes. It is declared before the
	 * byte arrays on purpose, because static initialisers run in textual order and a later `=
	 * true` would undo a failure that was already recorded.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * Charset used to pre-encode every markup chunk, and also the baseline that hasEncodingChanged
	 * compares the response charset against.
	 */
	private final static java.lang.String  originalEncoding = "ISO-8859-1";

	/**
	 * Each _wl_blockN string is markup that _jspService writes verbatim in a fixed order. Its
	 * _wl_blockNBytes twin holds the same text encoded once at class load, so most requests write
	 * bytes without encoding the text again.
	 */
	private static final java.lang.String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
	/**
	 * Computed after encodedBytesOk has been initialised, so a failure recorded here is kept.
	 */
	private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

	/**
	 * A lone newline chunk, written repeatedly between the computed parts of the page.
	 */
	private static final java.lang.String  _wl_block1 ="\n";
	private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

	private static final java.lang.String  _wl_block2 ="\n\n";
	private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

	private static final java.lang.String  _wl_block3 ="\n\n\n";
	private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

	/**
	 * _wl_block4, the optional _wl_block5 and _wl_block6 make up the first html start tag; the
	 * direction attribute goes in only for users in a bidi region.
	 */
	private static final java.lang.String  _wl_block4 ="\n<html ";
	private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

	private static final java.lang.String  _wl_block5 =" dir=\"RTL\" ";
	private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

	private static final java.lang.String  _wl_block6 =">\n";
	private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

	private static final java.lang.String  _wl_block7 ="<!-- \n-- IBM Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with IBM Corp.\n-->\n";
	private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

	private static final java.lang.String  _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
	private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

	private static final java.lang.String  _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
	private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

	/**
	 * Opens the client-side popup script; sstyle is printed between this chunk and _wl_block11,
	 * inside the popup's table cell tag.
	 */
	private static final java.lang.String  _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
	private static final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );

	private static final java.lang.String  _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
	private static final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );

	private static final java.lang.String  _wl_block12 ="\n\n<html ";
	private static final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );

	private static final java.lang.String  _wl_block13 =">\n<head>\n<title>";
	private static final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );

	private static final java.lang.String  _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
	private static final byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );

	private static final java.lang.String  _wl_block15 ="\">\n\n";
	private static final byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );

	private static final java.lang.String  _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
	private static final byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );

	private static final java.lang.String  _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
	private static final byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );

	/**
	 * _wl_block18 through _wl_block28 form the session-timeout script; the same millisecond delay
	 * and the localized timeout message are printed into the gaps between these chunks.
	 */
	private static final java.lang.String  _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );

	private static final java.lang.String  _wl_block19 =")\n        {\n            if (window.confirm(\"";
	private static final byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );

	private static final java.lang.String  _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );

	private static final java.lang.String  _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );

	private static final java.lang.String  _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
	private static final byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );

	private static final java.lang.String  _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
	private static final byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );

	private static final java.lang.String  _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );

	private static final java.lang.String  _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );

	private static final java.lang.String  _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
	private static final byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );

	private static final java.lang.String  _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
	private static final byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );

	private static final java.lang.String  _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
	private static final byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );

	private static final java.lang.String  _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
	private static final byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );

	private static final java.lang.String  _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
	private static final byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );

	/**
	 * _wl_block31 to _wl_block34 build a script call that adds this page to a link list in another
	 * frame; the page id, the numeric subMenu and an escaped link are inserted between them.
	 */
	private static final java.lang.String  _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '";
	private static final byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );

	private static final java.lang.String  _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
	private static final byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );

	private static final java.lang.String  _wl_block33 ="', '";
	private static final byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );

	private static final java.lang.String  _wl_block34 ="');\n           }\n        }\n    }\n";
	private static final byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );

	/**
	 * Ends in an open JavaScript double-quoted string that receives the breadcrumb HTML before
	 * _wl_block36 closes it.
	 */
	private static final java.lang.String  _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
	private static final byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );

	private static final java.lang.String  _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
	private static final byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );

	/**
	 * _wl_block37 to _wl_block41 define client-side message strings and two boolean flags; each
	 * gap takes an escaped message or a true/false literal.
	 */
	private static final java.lang.String  _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
	private static final byte[]  _wl_block37Bytes = _getBytes( _wl_block37 );

	private static final java.lang.String  _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
	private static final byte[]  _wl_block38Bytes = _getBytes( _wl_block38 );

	private static final java.lang.String  _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
	private static final byte[]  _wl_block39Bytes = _getBytes( _wl_block39 );

	private static final java.lang.String  _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
	private static final byte[]  _wl_block40Bytes = _getBytes( _wl_block40 );

	private static final java.lang.String  _wl_block41 =";\n\n</script>\n";
	private static final byte[]  _wl_block41Bytes = _getBytes( _wl_block41 );

	/**
	 * Help page banner; the help intro title is printed after it, and the search form action URL
	 * is printed between _wl_block43 and _wl_block44.
	 */
	private static final java.lang.String  _wl_block42 ="\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
	private static final byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );

	private static final java.lang.String  _wl_block43 ="</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
	private static final byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );

	private static final java.lang.String  _wl_block44 ="'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
	private static final byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );

	/**
	 * The fixed body of the release notes, written whole only when the context is valid.
	 */
	private static final java.lang.String  _wl_block45 ="\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"body\">\n    <br><br>\n      <a href=help_release_notes.jsp>[Back to Current Release Notes]</a>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>Trigo Enterprise Version 2.1 Release Notes</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nWe are pleased to introduce Trigo Enterprise version 2.1, a powerful solution for managing and optimizing on-line sales channels.\nThis document contains information about new features introduced in this release, as well as additional notes to assist with ongoing\nuse of the application.\n<br>\n<br>\n<b>Table of Contents</b><br>\n<ul>\n<li><a href=#new_features>New Features in Trigo Enterprise Version 2.1</a>\n<li><a href=#plat_reqs>Platform Requirements</a>\n<li><a href=#limitations>Known Limitations</a>\n<li><a href=#notes>Additional Notes</a>\n</ul>\n<br>\n<b><a name=\"new_features\"></a><u>New Features in Trigo Enterprise Version 2.1</u></b>\n<br>\n<br>\nTrigo Enterprise v2.1 delivers several enhancements primarily focused on improving overall performance across the application.\nThis release also contains enhancements of existing functionality including Content Management, Aggregation, Syndication, Online Help,\nand Security Administration. The major enhancements and defect fixes introduced in this release are:\n<br>\n<br>\n<b><i>Performance and Scalability</i></b><br>\nSeveral changes have been incorporated into the Trigo Enterprise infrastructure to improve the performance of key areas of the product.\nAreas of focus include Aggregation, Syndication, Aggregate Update, and Searches. In addition, several key components have been optimized\nto improve the overall performance of functionality across all modules of the application.\n<br>\n<br>\n<b><i>Content Management</i></b><br>\nSeveral enhancements related to category-specific attributes have been introduced with this release. Within Trigo Content Management,\nitems inherit a set of attributes based on their association with a given catalog. In addition, an item may inherit category specific\nattributes beyond the catalog attributes, based on the item's category within that catalog. The capability to handle these attributes\nhas been enhanced in several ways in this release.\n<ul>\n<li>Parametric searches may be performed based on category-specific attributes.\n<li>When re-categorizing items and categories, they are automatically updated to reflect the appropriate category-specific attributes.\n<li>Selections (for syndication) may be defined based on category-specific attributes.\n<li>Bulk updates may be executed on category-specific attributes using Aggregate Update capabilities.\n</ul>\n<b><i>Data Security</i></b><br>\nAccess Control Lists (ACL) have been introduced to support data security within Trigo Enterprise. This new feature enables flexible\nand granular control of users' access to catalogs. Access privileges may be defined that grant or restrict specific users' ability\nto delete, edit, view items, and search any given catalog. This feature does not preempt existing catalogs.\n<br>\n<br>\n<b><i>Online Documentation</i></b><br>\nThis release includes online documentation in the form of help files to guide usage of key product features. Product areas covered\ninclude Content Management (incl. categorization and category-specific attributes), Syndication, Aggregation, Administration, and\nOrder Gateway.\n<br>\n<br>\n<br>\n<br>\n<b><a name=\"plat_reqs\"></a><u>Platform Requirements</u></b>\n<br>\n<br>\nThis section is intended to assist you in planning enterprise access to Trigo's hosted solution.\n<br>\n<br>\n<b><i>Client Requirements</i></b><br>\nRelease 2.1 is certified for Microsoft Internet Explorer 5.0 SP1 and higher. The client system and hardware requirements are directly\nrelated to the requirements of the web browser as described at\n<a href=\"http://www.microsoft.com/Windows/IE/TechInfo/default.asp\">http://www.microsoft.com/Windows/IE/TechInfo/default.asp</a> for IE.\n<br>\n<br>\n<b><i>Network Requirements</i></b><br>\nThe network requirements for client access to the web server are as follows:\n<ul>\n<li>Local Area Network bandwidth requirement: 10 Mbps (100Mbps recommended)\n<li>Wide Area Network bandwidth requirement: 256Kbps (T1 recommended)\n</ul>\n<br>\n<br>\n<b><a name=\"limitations\"></a><u>Known Limitations</u></b>\n<br>\n<br>\n<b><i>Rolling Back Catalogs</i></b><br>\nIf both a catalog and its associated catalog spec are modified, a subsequent rollback of the catalog will not contain attributes\nthat were deleted from the catalog spec. It is advisable to avoid susceptibility to this situation by matching a single catalog to\na catalog spec.\n<br>\n<br>\n<br>\n<br>\n<b><a name=\"notes\"></a><u>Additional Notes</u></b>\n<br>\n<br>\n<b><i>Access Control Lists (ACL)</i></b><br>\nThe access control list feature does not preempt existing catalogs. A default control list will apply to all catalogs created\nbefore the upgrade. This access control list will grant the privileges as offered prior to the upgrade.\n<br>\n<br>\nNote that this capability does not exist for other objects such as purchase orders and specs.\n<br>\n<br>\n<b><i>Data Feeds</i></b><br>\nDatabase data sources are not supported for aggregation feeds in this release.\n<br>\n<br>\n<b><i>User Tutorials</i></b><br>\nUser Tutorials covering some of the new features in this release are available to customers. These tutorials can be downloaded\nby FTP from customer accounts at www.vendor.example.\n      </p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <a href=help_release_notes.jsp>[Back to Current Release Notes]</a>\n    <br><br>\n    </td>\n  </tr>\n</table>\n\n";
	private static final byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );

	private static final java.lang.String  _wl_block46 ="\n\n\n\n            <p>&nbsp;</p>\n";
	private static final byte[]  _wl_block46Bytes = _getBytes( _wl_block46 );

	private static final java.lang.String  _wl_block47 ="\n\n\n<!-- start footer -->\n\n";
	private static final byte[]  _wl_block47Bytes = _getBytes( _wl_block47 );

	/**
	 * Starts a script that measures client render time from initialTime; the server-time line
	 * printed after it appends to the same sPerformance variable.
	 */
	private static final java.lang.String  _wl_block48 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
	private static final byte[]  _wl_block48Bytes = _getBytes( _wl_block48 );

	private static final java.lang.String  _wl_block49 ="\n// alert(sPerformance);\n</script>\n\n";
	private static final byte[]  _wl_block49Bytes = _getBytes( _wl_block49 );

	private static final java.lang.String  _wl_block50 ="\n\n</body>\n</html>\n";
	private static final byte[]  _wl_block50Bytes = _getBytes( _wl_block50 );

    /**
     * Page identifier passed to nearly every context call: title, URL, page id, privilege check,
     * audit record and performance statistics. It is static and not final, so all requests share
     * one value.
     */
    static int  subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_HELP_INTRO;

    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/help_release_notes_21.jsp#1 $";
    static final String cvsTagName = "$Name:  $";
        
    private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();

/**
 * Walks from the given tag up through its parents, calling release() on classic tags and ignoring
 * any exception from it; simple tags are only stepped past. In this class activeTag is never
 * reassigned from null, so the loop exits at once.
 */
private static final void _releaseTags(javax.servlet.jsp.tagext.JspTag t) {
    while (t != null) {
	if (t instanceof javax.servlet.jsp.tagext.Tag) {
	    javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag)t;
	    // The parent is read before release() so that the walk can go on after the tag's state has
	    // been released.
	    t = tag.getParent();
	    try {
		tag.release();
	    } catch (Exception e) {}
	} else {
	    javax.servlet.jsp.tagext.SimpleTag tag = (javax.servlet.jsp.tagext.SimpleTag)t;
	    t = tag.getParent();
	}
    }
}

    /**
     * Passes the servlet context, cast to the container's StaleChecker, to the static check below.
     */
    public boolean _isStale() {
        return _staticIsStale(
            (weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Asks the checker about this page and each fragment it includes, and returns true as soon as
     * any one is reported stale. The numeric and string arguments are handed to isResourceStale
     * unchanged.
     */
    public static boolean _staticIsStale(
            weblogic.servlet.jsp.StaleChecker checker) {
        if (checker.isResourceStale(
            "/help/help_release_notes_21.jsp", 1196976798000L, "9.2.2.0",
                "America/Los_Angeles")) {
                return true;}
        if (checker.isResourceStale("//utils/login_footer.jsp.include",
            1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;}
        if (checker.isResourceStale("//utils/header.jsp.include",
            1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;}
        if (checker.isResourceStale("//utils/footer.jsp.include",
            1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;}
        if (checker.isResourceStale("//help/help_header.jsp.include",
            1196976798000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;}
        if (checker.isResourceStale("//utils/menus.jsp.include",
            1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;}
        if (checker.isResourceStale("//help/help_footer.jsp.include",
            1196976798000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;}
        if (checker.isResourceStale("//utils/login.jsp.include",
            1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;}
return false;
    }

    /**
     * Fast path: when every chunk encoded and the response still uses an ISO-8859-1-compatible
     * charset, the pre-encoded bytes are written directly. Otherwise the string is printed, so the
     * writer encodes it in the current charset. The cast assumes the page writer is a ByteWriter.
     */
    private static void _writeText(javax.servlet.ServletResponse response, 
        javax.servlet.jsp.JspWriter out, String str, byte[] ba)
        throws java.io.IOException {
        if (encodedBytesOk && !hasEncodingChanged(response))
            ((weblogic.servlet.jsp.ByteWriter)out).write(ba, str);
        else
            out.print(str);
    }
 
    /**
     * Returns false only for the listed charset names that the pre-encoded bytes can be sent under
     * unchanged. Any other name returns true, and so does null, because equals(null) is false. For
     * example, "UTF-8" returns true and _writeText prints the string.
     */
    private static boolean hasEncodingChanged(javax.servlet.ServletResponse response) {
        String currentEncoding = response.getCharacterEncoding();
        if (originalEncoding.equals(currentEncoding)
            || "Cp1252".equals(currentEncoding)
            || "ISO8859_1".equals(currentEncoding)
            || "ASCII".equals(currentEncoding)) {
            return false;
        } else if ("ISO-8859-1".equals(currentEncoding)) {
            return false;
        } else 
            return true;
    }

    /**
     * On an unsupported charset this returns null and clears encodedBytesOk, so the null array is
     * never passed to the byte writer.
     */
    private static byte[] _getBytes(String s) {
        try {
            return s.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException uee) {
            encodedBytesOk = false;
            return null;
        }
    }

    /**
     * Renders one request. The order matters: context, then login check, then privilege check,
     * then header, then body, then footer, then cleanup, then any pending forward. Any Throwable
     * that escapes is handed to the page-exception handler at the end.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
	throws java.io.IOException, javax.servlet.ServletException
    {
	javax.servlet.ServletConfig config = getServletConfig();
	javax.servlet.ServletContext application = config.getServletContext();
	javax.servlet.jsp.tagext.JspTag activeTag = null;
	__help_release_notes_21 page = this;
	// The page gets a session and an 8192-character auto-flushing buffer. The later out.clear()
	// calls before a forward work only while no more than this has been written, because a flushed
	// buffer can no longer be cleared.
	javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response,
			null, true, 8192, true);
	// Fixes the response charset to ISO-8859-1, which matches originalEncoding, so _writeText
	// normally takes the byte path.
	response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
	javax.servlet.jsp.JspWriter out = pageContext.getOut();
	javax.servlet.jsp.JspWriter _wl_writer = out;
    // Creates the session if it is absent, because the context below is stored in session scope.
    javax.servlet.http.HttpSession session = request.getSession(true);
	try {

        // Leading chunks, written before any request-specific logic.
        _writeText(response, out,  _wl_block0, _wl_block0Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block2, _wl_block2Bytes);
        _writeText(response, out,  _wl_block2, _wl_block2Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block2, _wl_block2Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block2, _wl_block2Bytes);

	// Applies the shared HTML response headers before any markup that depends on the request.
	HTTPUtils.setHttpServletResponseHeadersForHTML(response);

        _writeText(response, out,  _wl_block2, _wl_block2Bytes);
        _writeText(response, out,  _wl_block3, _wl_block3Bytes);

// RTL specific settings
boolean bidiUser = false;
AustinContext ctx = null;
// Locks on the session so that two concurrent requests from one session cannot each create and
// store a different context.
synchronized(session) {
    if ((ctx = (AustinContext) pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE)) == null)
    {
        ctx = new AustinContext();
        pageContext.setAttribute("ctx", ctx, javax.servlet.jsp.PageContext.SESSION_SCOPE);
    }
}       
// Reads the bidi decision from the context locale as it stands at this point; a locale parameter
// handled later does not change this first html tag.
if( LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale() ) ) {
    bidiUser = true;
}

        _writeText(response, out,  _wl_block4, _wl_block4Bytes);
if (bidiUser) {
        _writeText(response, out,  _wl_block5, _wl_block5Bytes);
}
        _writeText(response, out,  _wl_block6, _wl_block6Bytes);
 
    // From here on, request parameters are read through this wrapper rather than through the raw
    // request.
    HttpServletRequest req = new FuzaoRequest(request);
    
    boolean profile = true;    
    
    // When a trigo_login parameter is present, the context is filled from the request before
    // validity is checked, which can make an otherwise unauthenticated request valid.
    String sCookieString = StringUtils.checkString(req.getParameter("trigo_login"), null);
    if ( null != sCookieString )
        ctx.initializeContextFromRequest(req);

    // Without a valid security context, the page stores where to return to, discards its buffered
    // output and forwards to the login page.
    if (!ctx.getSecurityContext().isValid())
    {
        // Finding out the page URL which has a parameter for the list
        String sReturnPageURL = subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER || null != sCookieString 
                               ? req.getRequestURI() + "?" + req.getQueryString() : null;

        ctx.getGUIContext( ).setJSPForwardURL(sReturnPageURL);

        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        // Discards the markup already buffered so that only the login page's output reaches the
        // client.
        out.clear();
        String sURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
        // With an empty parameter array the login URL is forwarded as it is; makeURI would be
        // needed only to append parameters encoded in sCharSet.
        String[][] sParams = new String[][]{};
        String sCharSet = req.getCharacterEncoding();
        if (null == sCharSet) sCharSet = "ISO-8859-1";
        if (sParams.length == 0)
        {
            pageContext.forward(sURL);
        }
        else
        {
            pageContext.forward(HttpParsing.makeURI(sURL, sParams, sCharSet));
        }            
        // Ends the request here; the inner try below is never entered, so the thread registration
        // and the performance log are neither begun nor closed.
        return;
    }

    try
    {
        // Registers the current thread with the page URL; FuzaoThread.unregisterThread in the
        // inner finally undoes this for every path through the try.
        FuzaoThread.registerJSP( ctx.getPageURL( subMenu ) );
        // Resets the performance log so that the dump in the finally block covers only this
        // request, then opens the page-level span that the finally block ends.
        ctx.getPerfLog().reset();
        ctx.getPerfLog().begin("Page::" + ctx.getPageURL( subMenu ));
        
        // The view privilege is looked up by the page id with "__view" appended.
        int pageActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
        boolean hasRendererPrivilege = ctx.getSecurityContext().hasAccess(pageActionId);
        
        // Action names that equal PAGE_OBJ_TRIGO_ENTERPRISE__view or end in PANE__view or
        // SERVER__view count as viewable whatever the privilege check returned.
        if( ObjectActionInfo.getObjectActionName(pageActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
            || ObjectActionInfo.getObjectActionName(pageActionId).endsWith("PANE__view")
            || ObjectActionInfo.getObjectActionName(pageActionId).endsWith("SERVER__view")) {
		hasRendererPrivilege = true;
	}

        // Help pages stay accessible even without the page privilege
        if( (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
         && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
         && !hasRendererPrivilege
         && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
         && subMenu != ResourceList.PAGE_OBJ_RENDERER   
         && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP   
         && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) 
         || (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin() ) )
        {
            // indexOf returns 0 only when the page id begins with "HELP_"; for example
            // "HELP_INTRO" keeps the context valid, while an id without that prefix at the start
            // (indexOf of -1 or above 0) marks it invalid.
            if(ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
                // An invalid context switches the body to the warning branch further down, which
                // then resets the flag.
                ctx.setValid(false);
            }
        }
        // Records this page as the current submenu in the GUI context before the header is built.
        ctx.getGUIContext().setCurrentSubMenu( subMenu );
        // Read here for the audit record of users for whom isAustin is true.
        int companyId = ctx.getCompanyId();
        
        _writeText(response, out,  _wl_block2, _wl_block2Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block7, _wl_block7Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block8, _wl_block8Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
 
    String sstyle = "";
        // The setting defaults to "off"; only the exact value "on" adds a font-family style
        // attribute to the popup cell, and otherwise an empty string is printed.
        if ( Configuration.getValue("GB18030_enabled", "off").equals("on") ) {
	    	sstyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
        }
    

        _writeText(response, out,  _wl_block9, _wl_block9Bytes);
        _writeText(response, out,  _wl_block10, _wl_block10Bytes);
        out.print( String.valueOf(sstyle));
        _writeText(response, out,  _wl_block11, _wl_block11Bytes);

    // Server-side timer; it is stopped in the footer, and its difference is both shown to the
    // client and recorded per page.
    AustinTimer timer = new AustinTimer();

    //Load and set the locale based on user's language selection
    String sLangVal = req.getParameter("locale");

    // Handles a locale parameter only when it is neither null, nor empty, nor the literal text
    // "null".
    if ((null != sLangVal) &&
        !sLangVal.equals("") &&
        !sLangVal.equals("null"))
    {
        Locale loc = null;
        String lang = "";
        String cntry = "";
        String vrnt = "";

        // Splits on underscores into language, country and variant. StringTokenizer skips empty
        // tokens, so "fr_CA" gives ("fr", "CA", "") while "en__X" gives ("en", "X", ""), with X
        // taken as the country.
        StringTokenizer stk = new StringTokenizer(sLangVal, "_");
        if (stk.hasMoreTokens())
        {
            lang = stk.nextToken();
            if (stk.hasMoreTokens())
            {
                cntry = stk.nextToken();
                if (stk.hasMoreTokens())
                {
                    vrnt = stk.nextToken();
                }
            }
        }
        // Missing parts stay empty strings; for example "de" becomes new Locale("de", "", "").
        loc = new Locale(lang, cntry, vrnt);
        
        // Set before the header is written, so the title, the second html tag and the messages
        // below use the new locale.
        ctx.getLocaleContext().setLocale(loc);
    }

    
    // AUDIT LOGGING
    if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
    {
        // Runs only when the lowest bit of the log flag is set; for example flag 5 (binary 101)
        // writes an audit row and flag 4 (binary 100) does not.
        int logUserId = ctx.getSecurityContext().getUserId();
        // When isAustin is true the context's company id is logged; otherwise the security
        // context's own company id is logged.
        int logCompanyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
        GenSecLogUseractivityTable.insert( ctx, new GenSecLogUseractivity(logUserId, logCompanyId, subMenu, new java.util.Date()) );
    }
    
    // Records the page in the local context before the header and body are rendered.
    ctx.getLocalContext().setPage(subMenu);
    
    
    // Header span of the performance log, closed after the hidden inputs are written.
    ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL( subMenu ));
    
      // A display_look parameter rebuilds the look before its stylesheet is read a few lines
      // below.
      if( null != req.getParameter("display_look"))
      {
        ctx.getGUIContext().buildLook(req.getParameter("display_look"));
      }
        
        // Second html start tag; the bidi check runs again here, so a locale changed by the
        // request parameter is reflected in it.
        _writeText(response, out,  _wl_block12, _wl_block12Bytes);
if (LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale() )) {
        _writeText(response, out,  _wl_block5, _wl_block5Bytes);
}
        _writeText(response, out,  _wl_block13, _wl_block13Bytes);
        // Page title derived from the context and subMenu.
        out.print( String.valueOf(Tools.displayTitle(ctx,subMenu)));
        _writeText(response, out,  _wl_block14, _wl_block14Bytes);
        // Charset value placed in the content-type meta tag.
        out.print( String.valueOf(Const.CHARSET_VALUE));
        _writeText(response, out,  _wl_block15, _wl_block15Bytes);
        // Head font markup; the look's stylesheet and the application font follow, each between
        // newline chunks.
        out.print( String.valueOf(UtilBean.getHeadFont()));
        _writeText(response, out,  _wl_block16, _wl_block16Bytes);
        _writeText(response, out,  _wl_block17, _wl_block17Bytes);
        _writeText(response, out,  _wl_block2, _wl_block2Bytes);
        out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
        _writeText(response, out,  _wl_block2, _wl_block2Bytes);
        out.print( String.valueOf(UtilBean.getAppFont(ctx)));
        _writeText(response, out,  _wl_block2, _wl_block2Bytes);

    //BEGIN IE4 and SESSION-TIME-OUT CHECK
    
    int nMaxInactiveInteval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);    
    // The warning comes one sixth of the way before expiry. With the default of 1800 seconds the
    // warning interval is 300, the script delay is (1800 - 300) * 1000 = 1500000 ms and the
    // message says 300 / 60 = 5 minutes. Integer division applies: 100 seconds gives 16, and the
    // message then says 0.
    int nWarningInterval = nMaxInactiveInteval / 6;  // in seconds
    
        _writeText(response, out,  _wl_block18, _wl_block18Bytes);
        // The same millisecond value fills every threshold and setTimeout slot in both the
        // hidden-form and the popup variants of the script.
        out.print( String.valueOf((nMaxInactiveInteval - nWarningInterval) * 1000));
        _writeText(response, out,  _wl_block19, _wl_block19Bytes);
        // The message argument is the warning interval in whole minutes, passed as a string.
        out.print( String.valueOf(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(nWarningInterval/60) + ""})));
        _writeText(response, out,  _wl_block20, _wl_block20Bytes);
        out.print( String.valueOf((nMaxInactiveInteval - nWarningInterval) * 1000));
        _writeText(response, out,  _wl_block21, _wl_block21Bytes);
        out.print( String.valueOf((nMaxInactiveInteval - nWarningInterval) * 1000));
        _writeText(response, out,  _wl_block22, _wl_block22Bytes);
        out.print( String.valueOf((nMaxInactiveInteval - nWarningInterval) * 1000));
        _writeText(response, out,  _wl_block23, _wl_block23Bytes);
        out.print( String.valueOf(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(nWarningInterval/60) + ""})));
        _writeText(response, out,  _wl_block24, _wl_block24Bytes);
        out.print( String.valueOf((nMaxInactiveInteval - nWarningInterval) * 1000));
        _writeText(response, out,  _wl_block25, _wl_block25Bytes);
        out.print( String.valueOf((nMaxInactiveInteval - nWarningInterval) * 1000));
        _writeText(response, out,  _wl_block26, _wl_block26Bytes);
        out.print( String.valueOf((nMaxInactiveInteval - nWarningInterval) * 1000));
        _writeText(response, out,  _wl_block27, _wl_block27Bytes);
        out.print( String.valueOf((nMaxInactiveInteval - nWarningInterval) * 1000));
        _writeText(response, out,  _wl_block28, _wl_block28Bytes);
        // Toolbar position placed just before the body tag is opened.
        out.print( String.valueOf(UtilBean.getToolbarPos(ctx)));
        _writeText(response, out,  _wl_block29, _wl_block29Bytes);

    // Breadcrumb path of the active page: main page first, parent menus prepended
    StringBuffer sReturnBuffer = new StringBuffer();
    // The breadcrumb is built from the current page outward: each step up the menu tree puts a new
    // link cell and separator in front of what has been built so far.
    StringBuffer sBuffer = new StringBuffer();
    TopMenu2 mainMenu = ctx.getMenu(subMenu);
    // The color scheme supplies the separator image placed between breadcrumb cells.
    IColorScheme scheme = ctx.getGUIContext().getColorScheme( mainMenu.getColorSchemeName() );
    
    sReturnBuffer.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
    sBuffer.append( "<td valign='middle' nowrap style='font-size:7pt' width='100%'>" );
    sBuffer.append( "<b><font color='#111111'>" ); 
    sBuffer.append( mainMenu.getMainPageName(ctx) );
    sBuffer.append( "</font></b></td>" );

    // For a page C under B under A, the loop ends with cells reading A, separator, B, separator,
    // C; only C is plain bold text and not a link.
    while( mainMenu.getParentMenu() != null ) {
        mainMenu = mainMenu.getParentMenu();
        
        // The top-most menu, the one with no parent, shows its own name; intermediate menus show
        // their main page name.
        String sName = (null == (mainMenu.getParentMenu()) ? mainMenu.getName() : mainMenu.getMainPageName(ctx));
        // The previous cells are kept and appended after the new cell, which is how each ancestor
        // ends up in front.
        StringBuffer sPrevious = sBuffer;
        sBuffer = new StringBuffer();
        sBuffer.append( "<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='" );
        sBuffer.append( ctx.getPageURL(mainMenu.getMainPageId()) );
        sBuffer.append( "'><b><font color='#111111'>" );
        sBuffer.append( sName );
        sBuffer.append( "</font></b></a></td>" );
        sBuffer.append( "<td valign='middle'>" + scheme.getSeparatorImgTag(ctx) + "</td>" );
        sBuffer.append( sPrevious );
    }
    
    sReturnBuffer.append( sBuffer );
    sReturnBuffer.append("</tr></table>");           
    
        _writeText(response, out,  _wl_block30, _wl_block30Bytes);
// The bookmark script is emitted only when the page is flagged as addable or bookmarkable.
if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
	// HTML for the link entry; it is escaped for JavaScript when printed because it is placed
	// inside a single-quoted script string.
	String sBookmarkLink = 
	                 "<a class=popupMenu target=rightframe href=\""
                    + ctx.getPageURL(subMenu) + "\">"
                    + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
                    + ctx.getPageTitle(subMenu) + "</td>"
                    + "</a>";
        _writeText(response, out,  _wl_block31, _wl_block31Bytes);
        out.print(String.valueOf(ctx.getPageId(subMenu)));
        _writeText(response, out,  _wl_block32, _wl_block32Bytes);
        out.print(String.valueOf(subMenu));
        _writeText(response, out,  _wl_block33, _wl_block33Bytes);
        out.print(String.valueOf(StringUtils.escapeForJS(sBookmarkLink)));
        _writeText(response, out,  _wl_block34, _wl_block34Bytes);
}
        _writeText(response, out,  _wl_block35, _wl_block35Bytes);
        // The finished breadcrumb table is placed into the double-quoted string opened by
        // _wl_block35.
        out.print( String.valueOf(sReturnBuffer.toString()));
        _writeText(response, out,  _wl_block36, _wl_block36Bytes);

        // Hidden inputs carrying the numeric page id and its string form.
        out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
        out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
    
        // Closes the header span opened before the head markup.
        ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL( subMenu ));

    ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL( subMenu ));
    
    // When the privilege check marked the context invalid, a warning paragraph replaces the
    // release notes, and the flag is set back to true so the next page starts valid.
    if (!ctx.isValid())
    {
        out.println(ctx.getGUIContext().getLook().startParagraph(subMenu ,ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_WARNING).toString(), -1));
        out.println(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");    
        out.println(ctx.getGUIContext().getLook().endParagraph());    

        //reset flag for next page.
        ctx.setValid(true);           
    }
    else
    {           
        //Updating body here
        
        _writeText(response, out,  _wl_block37, _wl_block37Bytes);
        // Messages are escaped for JavaScript because each is printed inside a double-quoted
        // script string.
        out.print( String.valueOf(com.ibm.ccd.common.util.StringUtils.escapeForJS(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
        _writeText(response, out,  _wl_block38, _wl_block38Bytes);
        out.print( String.valueOf(com.ibm.ccd.common.util.StringUtils.escapeForJS(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
        _writeText(response, out,  _wl_block39, _wl_block39Bytes);
        // Printed as a bare JavaScript boolean literal, so only the texts "true" or "false" may
        // appear here.
        out.print( String.valueOf(LocaleUtils.isBidiRegion( ctx.getLocaleContext().getLocale() ) ? "true" : "false"));
        _writeText(response, out,  _wl_block40, _wl_block40Bytes);
        // The length-check flag is true only when the default locale is exactly "ja_JP".
        out.print( String.valueOf(com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP") ?  "true" : "false"));
        _writeText(response, out,  _wl_block41, _wl_block41Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block42, _wl_block42Bytes);
        // The help intro message becomes the bold banner title.
        out.print( String.valueOf(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
        _writeText(response, out,  _wl_block43, _wl_block43Bytes);
        // The search URL is placed inside the banner's commented-out search form.
        out.print( String.valueOf(HelpTools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_HELP_SEARCH)));
        _writeText(response, out,  _wl_block44, _wl_block44Bytes);
        // The fixed release notes body follows the banner.
        _writeText(response, out,  _wl_block45, _wl_block45Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block46, _wl_block46Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block47, _wl_block47Bytes);
    }        
    // Closes the body span in both branches, warning or notes.
    ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL( subMenu ));
        
        // Opens the client timing script that the server-time line below extends.
        _writeText(response, out,  _wl_block48, _wl_block48Bytes);
    
    try
      {
        // Failures while stopping or recording the timer are printed and swallowed, so the footer
        // is still written.
        timer.stop();
        
        // Appends the server time to the sPerformance variable declared in _wl_block48.
        out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
      
        // Records this page's server time under subMenu.
        AustinPerformance.update(subMenu, timer.getDiff());
      }
    catch(Throwable e)
      {
      e.printStackTrace();
      }
    
        _writeText(response, out,  _wl_block49, _wl_block49Bytes);
        // The look's bottom row is written inside the closing script area, before the body and
        // html end tags.
        out.println(ctx.getGUIContext().getLook().displayBottomRow( subMenu ));
        _writeText(response, out,  _wl_block50, _wl_block50Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block2, _wl_block2Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
    }
    catch(Throwable e)
    {
        // The error redirect carries the user's locale setting as a query parameter, with an empty
        // string when the setting is absent.
        String sJavaScriptError = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
        // Default error output: a script that sends the top window to the static error page.
        String errorString = "<script language=\"JavaScript\">\n" + "top.document.location.href = \"" + Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + sJavaScriptError + "\"\n" + "</script>\n";

        try
        {
            // Exceptions other than AustinException are logged with their stack trace.
            if (!(e instanceof AustinException))
            {
                Logger.getLogger("jsp.footer").error("Not an AustinException", e);
            }

            // Show error window.
            if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
            {
                CharArrayWriter cw = new CharArrayWriter(1000);
                PrintWriter writer = new PrintWriter(cw);
                e.printStackTrace(writer);

                errorString = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, cw.toString());
                writer.close();
            }
        }
        catch(Throwable ex)
        {
            // Do nothing (prevent the last opportunity to display error from dying itself).
        }
        finally
        {
            // Runs even if building the error display failed, so the client gets either the
            // redirect or the stack-trace display.
            out.println(errorString);
        }
    }
    finally
    {
        try
        {
            // Cleans up the database context, ends the page span and dumps the performance log in
            // a transaction; the dump returns an id used for the profile link. A failure rolls
            // back, and cleanUp runs again in the finally block.
            ctx.getDBContext().cleanUp();
                    
            ctx.getPerfLog().end("Page::" + ctx.getPageURL( subMenu ));
            ctx.getDBContext().useTransaction();
            int gid = ctx.getPerfLog().dump();
            
            try
            {
                // profile is never reassigned from true, so the link appears exactly when the
                // session holds a PERF_POPUP entry.
                if (null != ctx.getSessionContext().getFromSession("PERF_POPUP") && profile)
                {
                    String sBaseURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                    // For a dump id of 42 the link opens the profile analysis page with
                    // "?profile_id=42".
                    sBaseURL += "?profile_id=" + gid;
                    String sSubmitButton = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + sBaseURL + "'); return false;\"", false, null);
                    sSubmitButton = UtilBean.showResult(ctx, "Profile info for " + gid + " ready at " + sSubmitButton);
                    out.println(sSubmitButton);
                }
            }
            catch(Throwable ppe)
            {
                // A failure here is logged and does not stop the commit below.
                Logger.getLogger("jsp.footer").error("Could not display popup", ppe);
            }
            
            // Commits the transaction started by useTransaction, which saves the performance dump.
            ctx.getDBContext().commit();
        }
        catch(Throwable tmpe)
        {
            // Any failure in the cleanup sequence rolls the transaction back and is logged under
            // the same logger as the footer errors.
            ctx.getDBContext().rollback();
            tmpe.printStackTrace();
            Logger.getLogger("jsp.footer").error("Performance: rollback", tmpe);
        }
        finally
        {
            // cleanUp runs again whatever the commit or rollback did.
            ctx.getDBContext().cleanUp();
        }
        
        /*
         * If there is a trace of forwarding the user to a different page, then add
         * forward parameter setting the last visited page and its forward parameters. 
         */
        FuzaoThread.unregisterThread();

    }
    
    // After the page has been rendered and cleaned up, a forward stored in the GUI context is
    // carried out: its parameters are joined into a query string and the request is forwarded
    // there.
    if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
    {
        StringBuffer jspForwardStringParamBuffer = new StringBuffer( "" );
        HashMap  jspForwardURLParams  = ctx.getGUIContext().getJSPForwardParams();
        // The first entry gets "?" and every later one "&"; for {a=1, b=2} the result is
        // "?a=1&b=2", in the map's iteration order.
        int      urlParamOrderIndex = 0;
      
        if(null != jspForwardURLParams && jspForwardURLParams.size() > 0 )
        {
            Iterator iter = jspForwardURLParams.entrySet().iterator();
            while (iter.hasNext())
            {
                Map.Entry entry = (Map.Entry)iter.next();
                String key      = (String)entry.getKey();
                String value    = (String)entry.getValue();
                if ( 0 == urlParamOrderIndex ) 
                    jspForwardStringParamBuffer.append("?" + key + "=" + value + "");
                else
                    jspForwardStringParamBuffer.append("&" + key + "=" + value + "");
                    
               urlParamOrderIndex ++;
            }
        }    

      // making sure the above string is encoded correctly
      String jspForwardStringParam = new String(jspForwardStringParamBuffer.toString().getBytes("UTF-8"), "ISO8859-1");                                           
      // The query was turned into UTF-8 bytes and read back as ISO8859-1, so each byte is now one
      // char; a two-byte UTF-8 character becomes two chars.
      String jspForwardString = ctx.getGUIContext().getJSPForwardURL() + jspForwardStringParam;
      
      //reset the forward url which has been set and saved in the guidcontext.
      ctx.getGUIContext().setJSPForwardURL(null);
      // The stored URL is cleared first so that the next page does not forward again, and the
      // buffer is cleared so that only the target page's output is sent.
      out.clear();
      pageContext.forward(jspForwardString);
      return;
    }
    
 
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
        _writeText(response, out,  _wl_block1, _wl_block1Bytes);
    } catch (Throwable __ee) {
		// SkipPageException ends the page quietly. Any other Throwable pops nested body writers
		// back to the base writer, releases tags and goes to the container's page-exception
		// handler.
		if (__ee instanceof javax.servlet.jsp.SkipPageException)
			;
		else {
            while (out != null && out != _wl_writer) out = pageContext.popBody();
	    	_releaseTags(activeTag);
	    	pageContext.handlePageException(__ee);
    	}
	}
    }
}
