/*
 * Renders the administration usage report page. It checks the session login and page privilege,
 * then writes a shared header with session-timeout and navigation scripts, then shows a date-range
 * form. On a submitted search it totals report rows by type and prints counts of feeds, catalogs,
 * SKUs, orders, users and users per role. Static HTML is kept as string constants, each paired
 * with a Latin-1 byte copy, and _writeText picks one of the two for each response. _jspService
 * does all of this in one pass, with a session-scoped AustinContext carrying security, locale,
 * database and performance state between steps. Its finally block always cleans up the database
 * context, commits or rolls back, and unregisters the thread; after that, a pending forward URL on
 * the context replaces the rendered output.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.context.common.DateContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.CatalogTypeEnum;
import com.ibm.ccd.common.enums.gen.UsageReportDataTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenSecRolRole;
import com.ibm.ccd.common.gendb.GenSecRolRoleTable;
import com.ibm.ccd.common.jspTools.TableBean;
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
import com.ibm.ccd.common.util.SQLConstJSP;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.controls.DateInputCtrl;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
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
 * Implements StaleIndicator so the container can ask, through _isStale, whether the page or any of
 * its included fragments has changed and must be reloaded.
 */
public final class __usage_report extends JspBase implements StaleIndicator {




    /**
     * Starts true and is cleared by _getBytes if Latin-1 encoding is unavailable. It is declared
     * before the byte-array constants, so static initialization sets it first and a later failing
     * _getBytes call is not overwritten by this initializer.
     */
    private static boolean _encodedBytesOk = true;


    private static final String originalEncoding = "ISO-8859-1";
    /**
     * Every text block below is paired with a byte copy made by _getBytes at class load.
     * _writeText writes one or the other, so editing a block string is enough to update its byte
     * array too.
     */
    private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n"
	;
    private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

    private static final String _wl_block1 ="\n"
	;
    private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

    private static final String _wl_block2 ="\n\n"
	;
    private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

    private static final String _wl_block3 ="\n\n\n"
	;
    private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

    private static final String _wl_block4 ="\n<html "
	;
    private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

    /**
     * Inserted into the opening html tag only for bidi-region locales, which gives the page
     * right-to-left direction.
     */
    private static final String _wl_block5 =" dir=\"RTL\" "
	;
    private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

    private static final String _wl_block6 =">\n"
	;
    private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

    private static final String _wl_block7 ="<!-- \n-- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n"
	;
    private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

    private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n"
	;
    private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

    private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n"
	;
    private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

    /**
     * The popup cell tag is left open here so the popupFont style attribute can be printed between
     * this block and the next.
     */
    private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap "
	;
    private static final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );

    private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n"
	;
    private static final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );

    private static final String _wl_block12 ="\n\n<html "
	;
    private static final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );

    private static final String _wl_block13 =">\n<head>\n<title>"
	;
    private static final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );

    private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset="
	;
    private static final byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );

    private static final String _wl_block15 ="\">\n\n"
	;
    private static final byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );

    private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n"
	;
    private static final byte[]  _wl_block16Bytes = _getBytes( _wl_block16 );

    private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n"
	;
    private static final byte[]  _wl_block17Bytes = _getBytes( _wl_block17 );

    /**
     * The numbers and messages printed between this block and block 28 fill the gaps in these
     * client timeout scripts. They come from the dbgMaxInActInt computation in _jspService.
     */
    private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "
	;
    private static final byte[]  _wl_block18Bytes = _getBytes( _wl_block18 );

    private static final String _wl_block19 =")\n        {\n            if (window.confirm(\""
	;
    private static final byte[]  _wl_block19Bytes = _getBytes( _wl_block19 );

    private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", "
	;
    private static final byte[]  _wl_block20Bytes = _getBytes( _wl_block20 );

    private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", "
	;
    private static final byte[]  _wl_block21Bytes = _getBytes( _wl_block21 );

    private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= "
	;
    private static final byte[]  _wl_block22Bytes = _getBytes( _wl_block22 );

    private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\""
	;
    private static final byte[]  _wl_block23Bytes = _getBytes( _wl_block23 );

    private static final String _wl_block24 ="\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", "
	;
    private static final byte[]  _wl_block24Bytes = _getBytes( _wl_block24 );

    private static final String _wl_block25 =");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", "
	;
    private static final byte[]  _wl_block25Bytes = _getBytes( _wl_block25 );

    private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", "
	;
    private static final byte[]  _wl_block26Bytes = _getBytes( _wl_block26 );

    private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", "
	;
    private static final byte[]  _wl_block27Bytes = _getBytes( _wl_block27 );

    private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n"
	;
    private static final byte[]  _wl_block28Bytes = _getBytes( _wl_block28 );

    private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n"
	;
    private static final byte[]  _wl_block29Bytes = _getBytes( _wl_block29 );

    private static final String _wl_block30 ="\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n"
	;
    private static final byte[]  _wl_block30Bytes = _getBytes( _wl_block30 );

    private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = '"
	;
    private static final byte[]  _wl_block31Bytes = _getBytes( _wl_block31 );

    private static final String _wl_block32 ="';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('"
	;
    private static final byte[]  _wl_block32Bytes = _getBytes( _wl_block32 );

    private static final String _wl_block33 ="', '"
	;
    private static final byte[]  _wl_block33Bytes = _getBytes( _wl_block33 );

    private static final String _wl_block34 ="');\n           }\n        }\n    }\n"
	;
    private static final byte[]  _wl_block34Bytes = _getBytes( _wl_block34 );

    private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \""
	;
    private static final byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );

    private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n"
	;
    private static final byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );

    private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \""
	;
    private static final byte[]  _wl_block37Bytes = _getBytes( _wl_block37 );

    private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \""
	;
    private static final byte[]  _wl_block38Bytes = _getBytes( _wl_block38 );

    private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = "
	;
    private static final byte[]  _wl_block39Bytes = _getBytes( _wl_block39 );

    private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = "
	;
    private static final byte[]  _wl_block40Bytes = _getBytes( _wl_block40 );

    private static final String _wl_block41 =";\n\n</script>\n"
	;
    private static final byte[]  _wl_block41Bytes = _getBytes( _wl_block41 );

    private static final String _wl_block42 ="\n\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/modules/utils.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/light_ui_location.js\"></script>\n<script src=\"/js/uicomponents/editors.js\"></script>\n<script>Editor.writeFrames();</script>\n<script language=\"JavaScript\">\nfunction check_usage_report_form()\n{\n    var f = document.usage_report_form;\n    var s = \"\"\n        + checkNonEmptyDate(f, \"usage_report_from\", \"\", \"Date From\", false)\n        + checkNonEmptyDate(f, \"usage_report_to\", \"\", \"Date To\", false);\n    if (s == \"\")\n        return true;\n    showFormError(s);\n    return false;\n}\n\n</script>\n\n"
	;
    private static final byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );

    private static final String _wl_block43 ="\n\n<form method=post name=usage_report_form action=\""
	;
    private static final byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );

    private static final String _wl_block44 ="\" onsubmit='return check_usage_report_form()'>\n<input type=hidden name=doit value='submit_search'>\n<input type=hidden name=page value=0>\n\n"
	;
    private static final byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );

    /**
     * Written only when the converted from date is later than the to date. The report tables are
     * then skipped.
     */
    private static final String _wl_block45 =" <script language=\"JavaScript\">alert(\"'To' date is prior to 'from' date.  Please choose again.\");</script>"
	;
    private static final byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );

    /**
     * Blocks 46 to 62 form the report tables. Each block ends where one computed value is printed,
     * so their order must match the order of the print calls in _jspService.
     */
    private static final String _wl_block46 ="\n\n<table border='0' cellspacing='0' cellpadding='0' width='100%'>\n  <tr align='center' valign='middle'>\n    <td colspan=3 bgcolor='875B53'><b><font size='3' color='#FFFFFF'>Usage Reports\n      for <font color='#FFcc66'>["
	;
    private static final byte[]  _wl_block46Bytes = _getBytes( _wl_block46 );

    private static final String _wl_block47 ="]</font></font></b></td>\n  </tr>\n  <tr align='center' valign='middle'>\n    <td colspan=3>&nbsp;</td>\n  </tr>\n  <tr align='center'>\n    <td width='50%' align='left' valign='top'>\n      <table width='90%' border='0' cellspacing='0' cellpadding='0'>\n        <tr>\n          <td bgcolor='AB8C86' align='center'><b>Aggregations</b></td>\n        </tr>\n        <tr>\n          <td align='center'>\n            <br>\n            <table border='0' cellspacing='1' cellpadding='5' bgcolor='#666666' width='70%'>\n              <tr>\n                <td bgcolor='#999999'>Feeds</td>\n                <td bgcolor='c4c4c4' width='100'>"
	;
    private static final byte[]  _wl_block47Bytes = _getBytes( _wl_block47 );

    private static final String _wl_block48 ="</td>\n              </tr>\n            </table>\n\n        </td>\n        </tr>\n        </table>\n    <p>&nbsp;</p></td>\n        <td width='2' bgcolor='#666666' align='left'><img src='/images/newlook/spacer.gif' width='2' height='1'></td>\n    <td width='50%' align='right' valign='top'>\n      <table width='90%' border='0' cellspacing='0' cellpadding='0'>\n        <tr>\n          <td bgcolor='AB8C86' align='center'><b>Syndications</b></td>\n        </tr>\n        <tr>\n          <td align='center' height='82'> <br>\n            <table border='0' cellspacing='1' cellpadding='5' bgcolor='#666666' width='70%'>\n              <tr>\n                <td bgcolor='#999999'>Catalogs</td>\n                <td bgcolor='c4c4c4' width='100'>"
	;
    private static final byte[]  _wl_block48Bytes = _getBytes( _wl_block48 );

    private static final String _wl_block49 ="</td>\n              </tr>\n              <tr>\n                <td bgcolor='#999999'>SKUs</td>\n                <td bgcolor='c4c4c4' width='100'>"
	;
    private static final byte[]  _wl_block49Bytes = _getBytes( _wl_block49 );

    private static final String _wl_block50 ="</td>\n              </tr>\n            </table>\n\n          </td>\n        </tr>\n      </table>\n    <p>&nbsp;</p></td>\n  </tr>\n  <tr align='center'>\n    <td width='50%' align='left' valign='top'>\n      <table width='90%' border='0' cellspacing='0' cellpadding='0'>\n        <tr>\n          <td bgcolor='AB8C86' align='center'><b>SKUs</b></td>\n        </tr>\n        <tr>\n          <td align='center'>\n            <br>\n            <table border='0' cellspacing='1' cellpadding='5' bgcolor='#666666' width='70%'>\n              <tr>\n                <td bgcolor='#999999'>Added</td>\n                <td bgcolor='c4c4c4' width='100'>"
	;
    private static final byte[]  _wl_block50Bytes = _getBytes( _wl_block50 );

    private static final String _wl_block51 ="</td>\n              </tr>\n              <tr>\n                <td bgcolor='#999999'>Modified</td>\n                <td bgcolor='c4c4c4' width='100'>"
	;
    private static final byte[]  _wl_block51Bytes = _getBytes( _wl_block51 );

    private static final String _wl_block52 ="</td>\n              </tr>\n              <tr>\n                <td bgcolor='#999999'>Deleted</td>\n                <td bgcolor='c4c4c4' width='100'>"
	;
    private static final byte[]  _wl_block52Bytes = _getBytes( _wl_block52 );

    private static final String _wl_block53 ="</td>\n              </tr>\n              <tr>\n                <td bgcolor='#999999'>Total Skus in the System</td>\n                <td bgcolor='c4c4c4' width='100'>"
	;
    private static final byte[]  _wl_block53Bytes = _getBytes( _wl_block53 );

    private static final String _wl_block54 ="</td>\n              </tr>\n            </table>\n\n          </td>\n        </tr>\n      </table>\n    <p>&nbsp;</p></td>\n    <td width='2' bgcolor='#666666' align='left'><img src='/images/newlook/spacer.gif' width='2' height='1'></td>\n    <td width='50%' align='right' valign='top'>\n      <table width='90%' border='0' cellspacing='0' cellpadding='0'>\n        <tr>\n          <td bgcolor='AB8C86' align='center'><b>Orders</b></td>\n        </tr>\n        <tr>\n          <td align='center'>\n        <br><table border='0' cellspacing='1' cellpadding='5' bgcolor='#666666' width='70%'>\n              <tr>\n                <td bgcolor='#999999'>New Orders</td>\n                <td bgcolor='c4c4c4' width='100'>"
	;
    private static final byte[]  _wl_block54Bytes = _getBytes( _wl_block54 );

    private static final String _wl_block55 ="</td>\n              </tr>\n              <tr>\n                <td bgcolor='#999999'>Closed Orders</td>\n                <td bgcolor='c4c4c4' width='100'>"
	;
    private static final byte[]  _wl_block55Bytes = _getBytes( _wl_block55 );

    private static final String _wl_block56 ="</td>\n              </tr>\n              <tr>\n                <td bgcolor='#999999'>Total Orders in the System</td>\n                <td bgcolor='c4c4c4' width='100'>"
	;
    private static final byte[]  _wl_block56Bytes = _getBytes( _wl_block56 );

    private static final String _wl_block57 ="</td>\n              </tr>\n            </table>\n\n          </td>\n        </tr>\n      </table>\n    <p>&nbsp;</p></td>\n  </tr>\n  <tr align='center'>\n    <td width='50%' colspan='3'>&nbsp;</td>\n  </tr>\n  <tr align='center' valign='middle'>\n    <td colspan=3 bgcolor='875B53'><b><font size='3' color='#FFFFFF'>System Users</font></b></td>\n  </tr>\n  <tr align='center'>\n    <td width='50%' colspan='3'>&nbsp;</td>\n  </tr>\n  <tr align='center' valign='top'>\n    <td width='50%' colspan='3'>\n      <table width='45%' border='0' cellspacing='0' cellpadding='0'>\n        <tr>\n          <td bgcolor='AB8C86' align='center'><b>Users</b></td>\n        </tr>\n        <tr>\n           <td align='center'>\n           <br><table border='0' cellspacing='1' cellpadding='5' bgcolor='#666666' width='70%'>\n              <tr>\n                <td bgcolor='#999999'>Unique Users</td>\n                <td bgcolor='c4c4c4' width='100'><font size='3'><b>"
	;
    private static final byte[]  _wl_block57Bytes = _getBytes( _wl_block57 );

    private static final String _wl_block58 ="</b></font></td>\n              </tr>\n            </table>\n    <br>\n<table border='0' cellspacing='1' cellpadding='5' bgcolor='#666666' width='70%'>\n              <tr>\n                <td bgcolor='#AB8C86' colspan='2'>By role</td>\n              </tr>\n                                            "
	;
    private static final byte[]  _wl_block58Bytes = _getBytes( _wl_block58 );

    /**
     * Blocks 59 to 61 are written once per company role, wrapping the role name and its user
     * count.
     */
    private static final String _wl_block59 ="\n              <tr>\n                <td bgcolor='#999999'>"
	;
    private static final byte[]  _wl_block59Bytes = _getBytes( _wl_block59 );

    private static final String _wl_block60 ="</td>\n                <td bgcolor='c4c4c4' width='100'>"
	;
    private static final byte[]  _wl_block60Bytes = _getBytes( _wl_block60 );

    private static final String _wl_block61 ="</td>\n              </tr>\n                                                "
	;
    private static final byte[]  _wl_block61Bytes = _getBytes( _wl_block61 );

    private static final String _wl_block62 ="\n            </table>\n</td>\n</tr>\n</table>\n<p>&nbsp;</p>\n    </td>\n  </tr>\n</table>\n\n"
	;
    private static final byte[]  _wl_block62Bytes = _getBytes( _wl_block62 );

    private static final String _wl_block63 ="\n\n\n<!-- start footer -->\n\n"
	;
    private static final byte[]  _wl_block63Bytes = _getBytes( _wl_block63 );

    private static final String _wl_block64 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n"
	;
    private static final byte[]  _wl_block64Bytes = _getBytes( _wl_block64 );

    private static final String _wl_block65 ="\n// alert(sPerformance);\n</script>\n\n"
	;
    private static final byte[]  _wl_block65Bytes = _getBytes( _wl_block65 );

    private static final String _wl_block66 ="\n\n</body>\n</html>\n"
	;
    private static final byte[]  _wl_block66Bytes = _getBytes( _wl_block66 );

/**
 * Page identity passed to every context lookup: URL, page id, menu, flags, access check and
 * activity log. Changing it makes this code behave as another page.
 */
static int  subMenu = ResourceList.PAGE_OBJ_USAGE_REPORT;
static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/usage_report.jsp#1 $";
static final String cvsTagName = "$Name$";
   
    	
	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();
	/**
	 * Walks from the given tag up through its parents. It calls release on classic Tag handlers
	 * and ignores any exception they throw. SimpleTag handlers have no release, so the walk only
	 * moves past them to their parent. It stops at a tag with no parent.
	 */
	private static void _releaseTags(JspTag tag)
	{
		while (tag != null)
		{
			if (tag instanceof Tag)
			{
				Tag t = (Tag) tag;
				tag = t.getParent();
				try {
					t.release();
				}
				catch (Exception e) {}
			}
			else
			{
				SimpleTag st = (SimpleTag) tag;
				tag = st.getParent();
			}
		}
	}
	/**
	 * Delegates to the static check, using the servlet context as the container's StaleChecker.
	 */
	public boolean _isStale()
	{
		return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
	}

   /**
    * Returns true as soon as the page or any of its five included fragments reports stale against
    * its recorded timestamp. Any single hit decides the result, so the order of the checks has no
    * effect.
    */
   public static boolean _staticIsStale(StaleChecker sc)
   {
	if (sc.isResourceStale("/administration/usage_report.jsp",1196976795000l,"9.2.2.0","America/Los_Angeles"))
	{
		return true;
	}
	if (sc.isResourceStale("//utils/login_footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
	{
		return true;
	}
	if (sc.isResourceStale("//utils/header.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
	{
		return true;
	}
	if (sc.isResourceStale("//utils/footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
	{
		return true;
	}
	if (sc.isResourceStale("//utils/menus.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
	{
		return true;
	}
	if (sc.isResourceStale("//utils/login.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles"))
	{
		return true;
	}

	   return false;
   }

/**
 * When the byte copies exist and the response charset is Latin-1 compatible, hands the preencoded
 * bytes, along with the text, to the ByteWriter so they are not encoded again. Otherwise it prints
 * the string and the writer encodes it in the response charset. The first branch casts out to
 * ByteWriter.
 */
private static void _writeText(ServletResponse resp, JspWriter out, String text,byte[] textBytes) throws IOException
  {
    if (_encodedBytesOk  && !hasEncodingChanged(resp))
       ((ByteWriter)out).write(textBytes, text);
    else
		out.print(text);
  }

/**
 * Returns false only for the four charset names listed. Any other name, including a null result
 * from getCharacterEncoding, counts as changed and forces string output in _writeText.
 */
private static boolean hasEncodingChanged(ServletResponse resp)
  {
    String respEncoding = resp.getCharacterEncoding();

    if ("ISO-8859-1".equals(respEncoding)
    || "Cp1252".equals(respEncoding)
    || "ISO8859_1".equals(respEncoding)
    || "ASCII".equals(respEncoding))
    {
      return false;
    }
    else
    {
      if ("ISO-8859-1".equals(respEncoding))
      {
        return false;
      }
      return  true;
    }
  }

/**
 * Encodes a block as ISO-8859-1 bytes. If that charset is unsupported, it turns off byte output
 * for the whole class and returns null; _writeText then never reads that null array because the
 * flag is false.
 */
private static byte[] _getBytes(String s)
  {
    try
    {
      return s.getBytes("ISO-8859-1");
    }
    catch (UnsupportedEncodingException e)
    {
       _encodedBytesOk = false;
       return null;
    }
  }
/**
 * Serves one request in a fixed order: login check, privilege check, header, then either the
 * privilege warning or the form and report, then the footer. Database and thread cleanup run in
 * the inner finally, a pending context forward runs after it, and any escaping exception goes to
 * the page's exception handling.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException{

    getServletConfig().getServletContext();
    JspTag tag = null;
    final Object page = (Object) this;
    PageContext pageContext = null;
    HttpSession session = null;

    JspWriter out = null;
    JspWriter _jspx_out = null;

    // Requests a buffered page context with an 8192-character buffer, auto-flush and a session.
    // The buffer is what lets the later out.clear calls discard output before a forward, as long
    // as nothing has been flushed yet.
    pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
			      null, true, 8192, true);

      // The charset is fixed to ISO-8859-1, which matches the byte copies, so _writeText normally
      // takes its byte path.
      response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
      
      out = pageContext.getOut();
      _jspx_out = out;

    // getSession(true) creates a session when none exists, so the synchronized block below always
    // has a non-null monitor.
    session  = request.getSession(true);
    try
    {
  
_writeText(response, out, _wl_block0 ,_wl_block0Bytes);

_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block3 ,_wl_block3Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
 
    HTTPUtils.setHttpServletResponseHeadersForHTML(response);
    
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
_writeText(response, out, _wl_block3 ,_wl_block3Bytes);
 
    /* Retrieve or initialize ctx */
    AustinContext ctx;
    // Locking the session keeps two concurrent requests of one session from each creating and
    // storing their own context.
    synchronized (session)
      {
        // Scope 3 is PageContext.SESSION_SCOPE. One AustinContext is therefore shared by all
        // requests of a session and carries state such as the validity flag, locale and forward
        // URL from one request to the next.
        ctx = (AustinContext) pageContext.getAttribute("ctx", 3);
        if (ctx == null)
        {
          ctx = new AustinContext();
          pageContext.setAttribute("ctx", ctx, 3);
        }
    }
_writeText(response, out, _wl_block4 ,_wl_block4Bytes);
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
{
_writeText(response, out, _wl_block5 ,_wl_block5Bytes);
}
_writeText(response, out, _wl_block6 ,_wl_block6Bytes);
 
   // Every later getParameter call reads through this wrapper, including the login, locale,
   // display, date and doit parameters.
   request = new FuzaoRequest(request);

    /* Ensure the user is logged in */
    boolean isLoggedIn = true;
    // With an explicit login parameter, the context is re-initialized from this request before the
    // validity check, so a login submit can become valid within the same request.
    String trigoLoginParam = StringUtils.checkString(request.getParameter("trigo_login"), null);
    if (null != trigoLoginParam)
    {
      ctx.initializeContextFromRequest(request);
    }

    if (!ctx.getSecurityContext().isValid())
    {
      // The return URL is kept only for the secure-invoker page or a login submit. For example, an
      // invalid request to /x.jsp?trigo_login=1 stores /x.jsp?trigo_login=1 on the GUI context. In
      // every other case null is stored, which clears any earlier value.
      String jspForwardURL = ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != trigoLoginParam)) 
             ? request.getRequestURI() + "?" + request.getQueryString() : null;
      ctx.getGUIContext().setJSPForwardURL(jspForwardURL);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);


      // Discards everything buffered so far, because the forward to the login page requires that
      // no output has been sent.
      out.clear();
      String lpg_url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
      String[][] jsp_params = new String[0][];
      String qs_enc = request.getCharacterEncoding();
      if (qs_enc == null)
	  qs_enc = "ISO-8859-1";
      // The parameter array is created empty, so the forward always uses the plain login URL.
      if (jsp_params.length == 0) {
	  pageContext.forward(lpg_url);
      } else {
	  pageContext.forward(HttpParsing.makeURI(lpg_url, jsp_params, qs_enc));
      }
      // Returns before registerJSP and before the try whose finally cleans up, so there is no
      // thread registration or performance entry to close. Only the outermost catch still applies.
      return;
    }

    try{
      // Registers the page for this thread. The finally block below pairs it with unregisterThread
      // even when the body throws.
      FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
      // The performance log is reset per request. The Page:: entry begun here is ended in the
      // finally block before dump is called.
      ctx.getPerfLog().reset();
      ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
      // Page access is checked through the object action named by the page id plus "__view".
      int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");

      boolean access = ctx.getSecurityContext().hasAccess(objectActionId);
      // Grants access regardless of the security context for the enterprise view action and for
      // any action ending in PANE__view or SERVER__view.
      if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
          || (ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view"))
          || (ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")))
      {
        access = true;
      }
      // The page counts as unprivileged only when access is false and subMenu is none of the
      // listed exempt pages.
      boolean no_privilege = 
        (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
        && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
        && !access
        && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
        && (subMenu != ResourceList.PAGE_OBJ_RENDERER)
        && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
        && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
      boolean austin_only = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
      // An indexOf of 0 means the page id starts with HELP_. For example, a page id of HELP_X is
      // never invalidated here, even without privilege.
      if ((no_privilege || austin_only)
          && (ctx.getPageId(subMenu).indexOf("HELP_") != 0))
      {
        // Marks the context invalid instead of stopping the request. The header still renders, and
        // the body branch on ctx.isValid shows a warning and resets the flag.
        ctx.setValid(false);
      }

      ctx.getGUIContext().setCurrentSubMenu(subMenu);

      // Captured here so the activity log below records the context company for Austin users.
      int iCompanyId = ctx.getCompanyId();
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block7 ,_wl_block7Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block8 ,_wl_block8Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);


   // Stays empty unless configuration value GB18030_enabled is "on" (the default is "off"). When
   // on, it holds a fixed font-family style attribute for the popup cell.
   String popupFont="";
		if (Configuration.getValue("GB18030_enabled","off").equals("on")) {
		    popupFont = "style=\"font-family:\u5b8b\u4f53-18030\"";
		}

_writeText(response, out, _wl_block9 ,_wl_block9Bytes);
_writeText(response, out, _wl_block10 ,_wl_block10Bytes);
out.print( popupFont );
_writeText(response, out, _wl_block11 ,_wl_block11Bytes);


    // start timer for performance measurements
    AustinTimer timer = new AustinTimer();
    
    {
    /* Changes to the locale? */
    String tmpLocale = request.getParameter("locale");
    // Skips a missing parameter, an empty string and the literal text "null", so only a real
    // locale value changes the context.
    if (null != tmpLocale && !tmpLocale.equals("") && !tmpLocale.equals("null"))
    {
      String localeLanguage = "";
      String localeCountry = "";
      String localeVariant = "";
      // Splits on underscores into up to three parts. For example, "fr_CA" gives Locale("fr",
      // "CA", ""), "en" gives Locale("en", "", ""), and any fourth part is ignored.
      StringTokenizer localeTokens = new StringTokenizer(tmpLocale, "_");
      if (localeTokens.hasMoreTokens())
      {
        localeLanguage = localeTokens.nextToken();
        if (localeTokens.hasMoreTokens())
        {
          localeCountry = localeTokens.nextToken();
          if (localeTokens.hasMoreTokens())
          {
            localeVariant = localeTokens.nextToken();
          }
        }
      }

      // The locale is set on the session-scoped context, so it remains in effect for later
      // requests, not just this one.
      ctx.getLocaleContext().setLocale(new Locale(localeLanguage, localeCountry, localeVariant));
    }
  }


    // Log the action started in the JSP page
    if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
    {
        // Bit 1 of the log flag turns on activity logging. For example, a flag of 3 logs and a
        // flag of 2 does not. The company logged is the context company for Austin users and the
        // security context's company otherwise.
        int userId = ctx.getSecurityContext().getUserId();
        int logCompanyId = ctx.isAustin() ? iCompanyId : ctx.getSecurityContext().getCompanyId() ;
        GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, logCompanyId, subMenu, new java.util.Date() ));
    }

    // The header performance entry begun below is ended after the navigation script and hidden
    // fields are written.
    ctx.getLocalContext().setPage(subMenu);
    ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
 
  // A display_look parameter rebuilds the look on the session context before its stylesheet is
  // printed below.
  if (null != request.getParameter("display_look"))
  {
    ctx.getGUIContext().buildLook(request.getParameter("display_look"));
  }
  
_writeText(response, out, _wl_block12 ,_wl_block12Bytes);
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
{
_writeText(response, out, _wl_block5 ,_wl_block5Bytes);
}
_writeText(response, out, _wl_block13 ,_wl_block13Bytes);
out.print( Tools.displayTitle(ctx, subMenu) );
_writeText(response, out, _wl_block14 ,_wl_block14Bytes);
out.print( Const.CHARSET_VALUE );
_writeText(response, out, _wl_block15 ,_wl_block15Bytes);
out.print( UtilBean.getHeadFont() );
_writeText(response, out, _wl_block16 ,_wl_block16Bytes);
_writeText(response, out, _wl_block17 ,_wl_block17Bytes);
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
out.print( ctx.getGUIContext().getLook().getStyleSheet() );
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
out.print( UtilBean.getAppFont(ctx) );
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
// The inactivity limit is in seconds, with 1800 given as the fallback. The warning lead time is
// one sixth of it: with 1800 it is 300 seconds.
int dbgMaxInActInt = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800); 
  int dbgMaxNoticeInt = dbgMaxInActInt / 6;
_writeText(response, out, _wl_block18 ,_wl_block18Bytes);
// Client timers are in milliseconds. With the 1800 default, (1800 - 300) * 1000 = 1500000, so the
// prompt appears 25 minutes after the last post.
out.print( (dbgMaxInActInt - dbgMaxNoticeInt) * 1000 );
_writeText(response, out, _wl_block19 ,_wl_block19Bytes);
// Minutes for the message use integer division. For example, 300 / 60 gives 5, but a limit of 100
// gives a 16-second lead and 0 minutes.
out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (dbgMaxNoticeInt / 60) + ""}) );
_writeText(response, out, _wl_block20 ,_wl_block20Bytes);
out.print( (dbgMaxInActInt - dbgMaxNoticeInt) * 1000 );
_writeText(response, out, _wl_block21 ,_wl_block21Bytes);
out.print( (dbgMaxInActInt - dbgMaxNoticeInt) * 1000 );
_writeText(response, out, _wl_block22 ,_wl_block22Bytes);
out.print( (dbgMaxInActInt - dbgMaxNoticeInt) * 1000 );
_writeText(response, out, _wl_block23 ,_wl_block23Bytes);
out.print( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] { (dbgMaxNoticeInt / 60) + ""}) );
_writeText(response, out, _wl_block24 ,_wl_block24Bytes);
out.print( (dbgMaxInActInt - dbgMaxNoticeInt) * 1000 );
_writeText(response, out, _wl_block25 ,_wl_block25Bytes);
out.print( (dbgMaxInActInt - dbgMaxNoticeInt) * 1000 );
_writeText(response, out, _wl_block26 ,_wl_block26Bytes);
out.print( (dbgMaxInActInt - dbgMaxNoticeInt) * 1000 );
_writeText(response, out, _wl_block27 ,_wl_block27Bytes);
out.print( (dbgMaxInActInt - dbgMaxNoticeInt) * 1000 );
_writeText(response, out, _wl_block28 ,_wl_block28Bytes);
out.print( UtilBean.getToolbarPos(ctx) );
_writeText(response, out, _wl_block29 ,_wl_block29Bytes);


  
  // navigation line:
  StringBuffer sLabels = new StringBuffer();
  // sRes wraps the breadcrumb cells in one table row. sLabels holds the cells as they are built
  // from the current menu outward.
  StringBuffer sRes = new StringBuffer();
  
  
  TopMenu2 pageTopMenu = ctx.getMenu(subMenu);
  // The color scheme of the current menu supplies the separator image placed between breadcrumb
  // cells.
  IColorScheme cs = ctx.getGUIContext().getColorScheme(pageTopMenu.getColorSchemeName());

  sRes.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
  sLabels.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
  sLabels.append("<b><font color='#111111'>");
  sLabels.append(pageTopMenu.getMainPageName(ctx));
  sLabels.append("</font></b></td>");
  // Each parent is prepended ahead of what is already built. For example, a menu C under B under A
  // produces A, separator, B, separator, C. A and B are links to their main pages, and C is plain
  // bold text.
  while (pageTopMenu.getParentMenu() != null)
     {
      pageTopMenu = pageTopMenu.getParentMenu();
      // The top-most menu, which has no parent, is labeled by its name. Intermediate menus use
      // their main page name.
      String label = null == pageTopMenu.getParentMenu()
           ? pageTopMenu.getName()
           : pageTopMenu.getMainPageName(ctx);
      // Swaps in a fresh buffer and appends the old one last, which is how the new parent ends up
      // in front.
      StringBuffer sTmpLabels = sLabels;
      sLabels = new StringBuffer();
      sLabels.append("<td valign='middle' nowrap style='font-size:7pt'>");
      sLabels.append("<a target=rightframe href='");
      sLabels.append(ctx.getPageURL(pageTopMenu.getMainPageId()));
      sLabels.append("'><b><font color='#111111'>");
      sLabels.append(label);
      sLabels.append("</font></b></a></td>");
      sLabels.append( "<td valign='middle'>" + cs.getSeparatorImgTag(ctx) + "</td>");
      sLabels.append(sTmpLabels);
     }

  sRes.append(sLabels);
  sRes.append("</tr></table>");

_writeText(response, out, _wl_block30 ,_wl_block30Bytes);
// The bookmark script is written only for pages flagged as addable or bookmarkable.
if  (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
{

    String bookmarkLink = 
             "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu)+"\">"  +
             "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + 
             ctx.getPageTitle(subMenu) + "</td>" +
             "</a>";
  

_writeText(response, out, _wl_block31 ,_wl_block31Bytes);
out.print( ctx.getPageId(subMenu) );
_writeText(response, out, _wl_block32 ,_wl_block32Bytes);
out.print( subMenu );
_writeText(response, out, _wl_block33 ,_wl_block33Bytes);
// The link HTML is escaped because it is placed inside a quoted JavaScript string argument to
// addLink.
out.print( StringUtils.escapeForJS(bookmarkLink) );
_writeText(response, out, _wl_block34 ,_wl_block34Bytes);
}
_writeText(response, out, _wl_block35 ,_wl_block35Bytes);
// The breadcrumb HTML becomes the innerHTML of the parent page's path_of_active_page element,
// through the script string opened in block 35.
out.print( sRes.toString() );
_writeText(response, out, _wl_block36 ,_wl_block36Bytes);

  out.println ("<input type=hidden name=pageId value='" + subMenu + "'>");
  out.println ("<input type=hidden name=pageStr value='" 
               + ctx.getPageId(subMenu) + "'>");
  // Ends the header entry begun earlier and starts the body entry. The body entry is ended only if
  // the body finishes without throwing.
  ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
  ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));
  
      // Reached when the privilege checks above set the context invalid. Only a warning paragraph
      // is shown, with no form or report.
      if (! ctx.isValid())
      {
        out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
        out.println((ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>"));
        out.println(ctx.getGUIContext().getLook().endParagraph());
        // Restores validity on the session context, so the next request is judged by its own
        // checks.
        ctx.setValid(true);
      } 
      else
      {
          
// These localized messages are escaped because each is placed inside a quoted JavaScript string.
_writeText(response, out, _wl_block37 ,_wl_block37Bytes);
out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) );
_writeText(response, out, _wl_block38 ,_wl_block38Bytes);
out.print( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) );
_writeText(response, out, _wl_block39 ,_wl_block39Bytes);
out.print( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false" );
_writeText(response, out, _wl_block40 ,_wl_block40Bytes);
// ignoreLengthCheck is true only when the default locale is exactly ja_JP.
out.print( Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false" );
_writeText(response, out, _wl_block41 ,_wl_block41Bytes);

_writeText(response, out, _wl_block42 ,_wl_block42Bytes);

            // doit defaults to "-1", so only a posted form, whose hidden field is submit_search,
            // produces a report.
            String doit      = StringUtils.checkString(request.getParameter("doit"), "-1");
            String sFromDate = StringUtils.checkString(request.getParameter("usage_report_from_date"), "");
            String sToDate   = StringUtils.checkString(request.getParameter("usage_report_to_date"), "");
            java.util.Date dFromDate=null, dToDate=null;
	    // A date that cannot be parsed cancels the search, and the user is asked to choose again.
	    try {
		dFromDate   = sFromDate.length() == 0 ? null : DateInputCtrl.parseDate(ctx, 2,   sFromDate);
	    } catch(AustinException ae) {
		doit = "";
		out.println("<script language=\"JavaScript\">alert(\"'From' date could not be read.  Please choose again.\");</script>");
	    }
	    try {
		dToDate     = sToDate.length()   == 0 ? null : DateInputCtrl.parseDate(ctx, 2,   sToDate);
	    } catch(AustinException ae) {
		doit = "";
		out.println("<script language=\"JavaScript\">alert(\"'To' date could not be read.  Please choose again.\");</script>");
	    }
            // Missing or unparsable dates default to the current moment. The form is therefore
            // always pre-filled, and a search with no dates covers today.
            if (dFromDate == null) {
	      dFromDate = new Date();
            }
            if (dToDate == null) {
	      dToDate = new Date();
            }
            
_writeText(response, out, _wl_block43 ,_wl_block43Bytes);
// The form posts back to this same page. The hidden fields doit=submit_search and page=0 are set
// in the block written next.
out.print( Tools.getURL(ctx, ResourceList.PAGE_OBJ_USAGE_REPORT) );
_writeText(response, out, _wl_block44 ,_wl_block44Bytes);
// One table row of four cells holds both date labels and both date controls.
String[] cells = new String[4];
            TableBean tb = new TableBean(null, ctx, subMenu, "Set Timeframe", 4, null,null,"");
            cells[0] = "Date From:";
            // Concatenating with "" renders the control through its string form.
            cells[1] = new DateInputCtrl(ctx, "usage_report_from_date", dFromDate, 2) + "";
            cells[2] = "Date To:";
            cells[3] = new DateInputCtrl(ctx, "usage_report_to_date", dToDate, 2) + "";
            tb.addRow(cells);
            out.println(tb.displayTable());
            out.println("<p>"+ UtilBean.getSubmitButton(ctx,ctx.getImage(ResourceList.COMMON_IMAGE_SEARCH_BUTTON),"usage_report_form",
                    true,null));
         
            out.println("</form>");
            // The report runs only on a submit. Without one, the page ends after the form.
            if ("submit_search".equals(doit))
            {
                final DateContext benrDateContext = (DateContext) ctx.getDateContext();
                // Both dates pass through the date context's conversion. The converted values
                // drive the comparison, the heading and the database query.
                java.util.Date dFromDateJava = ctx.getDateContext().addDateForJava(dFromDate);
                java.util.Date dToDateJava = ctx.getDateContext().addDateForJava(dToDate);
                String sDate = "";
                boolean isSameDay = false;
                // Date.compareTo yields -1, 0 or 1 here. -1 proceeds normally, 0 marks a single
                // day, and 1 rejects the range.
                switch (dFromDateJava.compareTo(dToDateJava)) {
                case -1:
                    break;
                case 1: _writeText(response, out, _wl_block45, _wl_block45Bytes);
                    // Clearing doit makes the second submit_search check fail, so no report tables
                    // follow the alert.
                    doit = "";
                    break;
                case 0:
                    isSameDay = true;
                    break;
                default: System.out.println("USAGE_REPORT - Date comparison error");
                    break;
                }
                // Equal dates give one formatted date in the heading. Otherwise the heading reads
                // "from to to", for example "date A to date B".
                if (isSameDay) {
                    sDate = benrDateContext.formatDateAsUserSpecified(dToDateJava, false);
                } else {
                    sDate = benrDateContext.formatDateAsUserSpecified(dFromDateJava, false) + " to "
                        + benrDateContext.formatDateAsUserSpecified(dToDateJava, false);
                }
                
                if ("submit_search".equals(doit))
                {
                    // Each returned row is read positionally. Column 2 holds a usage type code and
                    // column 3 a count in text form.
                    String[][] reportData = QueryExec.getBetweenDates(ctx, ctx.getDateContext().formatJava4DBDate(dFromDateJava), 
                            ctx.getDateContext().formatJava4DBDate(dToDateJava));
                    int total_feeds = 0;
                    int total_USC = 0;
                    int total_catalog = 0;
                    int item_added = 0;
                    int item_modified = 0;
                    int item_deleted = 0;
                    int po_ctr = 0;
                    int po_new = 0;
                    int po_closed = 0;
                    int po_sup_cnt = 0;
                    int po_bf_cnt = 0;
                    
                    // Sums column 3 into the total whose enum db code matches column 2. Rows of
                    // any other type are ignored. For example, two ITEM_ADDED rows with counts "5"
                    // and "3" give item_added 8. A non-numeric count throws, and the error handler
                    // below takes over.
                    for (int i = 0; i < reportData.length; i++)
                    {
                        if (reportData[i][2].equals(UsageReportDataTypeEnum.DB_TO_MKT_ENUM.db))
                        {
                            total_catalog += Integer.parseInt(reportData[i][3]);
                        } else if (reportData[i][2].equals(UsageReportDataTypeEnum.CTG_FILE_TO_DB_UPLOADED_ENUM.db))
                        {
                            total_feeds += Integer.parseInt(reportData[i][3]);
                        } else if (reportData[i][2].equals(UsageReportDataTypeEnum.PO_STATUS_NEW_ENUM.db))
                        {
                            po_new += Integer.parseInt(reportData[i][3]);
                        } else if (reportData[i][2].equals(UsageReportDataTypeEnum.PO_STATUS_CLOSED_ENUM.db))
                        {
                            po_closed += Integer.parseInt(reportData[i][3]);
                        } else if (reportData[i][2].equals(UsageReportDataTypeEnum.ITEM_ADDED_ENUM.db))
                        {
                            item_added += Integer.parseInt(reportData[i][3]);
                        } else if (reportData[i][2].equals(UsageReportDataTypeEnum.ITEM_DELETED_ENUM.db))
                        {
                            item_deleted += Integer.parseInt(reportData[i][3]);
                        } else if (reportData[i][2].equals(UsageReportDataTypeEnum.ITEM_MODIFIED_ENUM.db))
                        {
                            item_modified += Integer.parseInt(reportData[i][3]);
                        }else if (reportData[i][2].equals(UsageReportDataTypeEnum.CATALOG_ITEMS_ENUM.db))
                        {
                            // CATALOG_ITEMS counts are summed into po_ctr, which is printed as the
                            // SKUs figure under Syndications.
                            po_ctr += Integer.parseInt(reportData[i][3]);
                        } 
                    } 
                    
                    // Selects items of the current company whose container id matches a catalog
                    // code of catalog type, through a nested exists subquery.
                    String[][]  rowsITM = ctx.getDBContext().executeQuery(
                                        SQLConstJSP.getSelectQuery(null, "tctg_itm_item", true, true, "*"
                                        , new String[]{"itm_company_id = "+ctx.getCompanyId()
                                                                    ,"and exists"+SQLConstJSP
                                                                    .getSelectQuery(new String[]{"1"}, "tcg_ctg_catalog", true, false, null
                                                                                 , new String[]{"ctg_catalog_cd = itm_container_id"," and ctg_type = '"+CatalogTypeEnum.CATALOG_ENUM.db+"'"}
                                                                                 , false, null)}
                                        ,false,null)); 
                    // Selects purchase orders whose supplier company is the current company.
                    String[][]  rows_por = ctx.getDBContext().executeQuery(
                            SQLConstJSP.getSelectQuery(null, "tpor_por_purchase_order", true, true, "*"
                            , new String[]{"por_sup_company_id = "+ctx.getCompanyId()+""}
                            ,false,null));  
                    // Selects users whose company is the current company.
                    String[][]  rows_usr = ctx.getDBContext().executeQuery(
                            SQLConstJSP.getSelectQuery(null, "tsec_scu_user", true, true, "*"
                            , new String[]{"scu_company_id = "+ctx.getCompanyId()+" "}
                            ,false,null));  
                    // The first cell of the first row of each result is read as an integer. An
                    // empty result or non-numeric cell throws into the error handler below.
                    int po_def_cnt = Integer.parseInt(rowsITM[0][0]);
                    int po_sup_cnt_lol = Integer.parseInt(rows_por[0][0]);
                    int total_usc_users = Integer.parseInt(rows_usr[0][0]);
 // To count the # of roles per company
                    
                    GenSecRolRole[] gsrRole = GenSecRolRoleTable.getByCompany(ctx, ctx.getCompanyId());
                
  
  
// Writes the report. The date heading comes first, then the totals in the order blocks 47 to 57
// expect.
_writeText(response, out, _wl_block46 ,_wl_block46Bytes);
out.print( sDate );
_writeText(response, out, _wl_block47 ,_wl_block47Bytes);
out.print( total_feeds );
_writeText(response, out, _wl_block48 ,_wl_block48Bytes);
out.print( total_catalog );
_writeText(response, out, _wl_block49 ,_wl_block49Bytes);
out.print( po_ctr );
_writeText(response, out, _wl_block50 ,_wl_block50Bytes);
out.print( item_added );
_writeText(response, out, _wl_block51 ,_wl_block51Bytes);
out.print( item_modified );
_writeText(response, out, _wl_block52 ,_wl_block52Bytes);
out.print( item_deleted );
_writeText(response, out, _wl_block53 ,_wl_block53Bytes);
// The catalog-item query result is printed as Total Skus in the System.
out.print( po_def_cnt );
_writeText(response, out, _wl_block54 ,_wl_block54Bytes);
out.print( po_new );
_writeText(response, out, _wl_block55 ,_wl_block55Bytes);
out.print( po_closed );
_writeText(response, out, _wl_block56 ,_wl_block56Bytes);
// The purchase-order query result is printed as Total Orders in the System.
out.print( po_sup_cnt_lol );
_writeText(response, out, _wl_block57 ,_wl_block57Bytes);
out.print( total_usc_users );
_writeText(response, out, _wl_block58 ,_wl_block58Bytes);

                    // Issues one query per role of the company, so the number of queries grows
                    // with the role count. Each query restricts the user-role map to this company
                    // and role id.
                    for(int h = 0; h<gsrRole.length; h++)
                    {
                    	String qRole = gsrRole[h].getRoleName();
                    	String[][] qRes = ctx.getDBContext().executeQuery(
                                                                SQLConstJSP.getSelectQuery(
                                                                null, "tsec_urm_user_role_map", true, true, "*"
                                                                , new String[]{"urm_company_id = "+ctx.getCompanyId(),
                                                                			   " and urm_role_id = "+gsrRole[h].getRoleId()+""}
                                                                ,false,null));  
                    	// The first cell of the role query is read as that role's user count and
                    	// printed beside the role name.
                    	int qRoleCnt = Integer.parseInt(qRes[0][0]);
_writeText(response, out, _wl_block59 ,_wl_block59Bytes);
out.print( qRole );
_writeText(response, out, _wl_block60 ,_wl_block60Bytes);
out.print( qRoleCnt );
_writeText(response, out, _wl_block61 ,_wl_block61Bytes);
}
_writeText(response, out, _wl_block62 ,_wl_block62Bytes);
}
} 
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block63 ,_wl_block63Bytes);
      }
  // Skipped when the body throws, in which case the body performance entry stays open until the
  // log is dumped.
  ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
  
_writeText(response, out, _wl_block64 ,_wl_block64Bytes);

  try
      {
        // Stops the timer started before the header. The server time is appended to the client
        // sPerformance script and recorded for this page, and any failure is only printed.
        timer.stop();
        out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
        AustinPerformance.update(subMenu, timer.getDiff());
      }
    catch(Throwable thr)
      {
        thr.printStackTrace();
      } 
  
_writeText(response, out, _wl_block65 ,_wl_block65Bytes);

      // The look's bottom row for this page comes after the performance script and before the
      // closing body and html tags.
      out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
      
_writeText(response, out, _wl_block66 ,_wl_block66Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
  }catch (Throwable t) {
        // The fallback output is a script that sends the top window to the static error page,
        // passing the user's locale setting (an empty string if unset).
        String sLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
    	String tmpString = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) +  "?locale=" + sLocale + "\"\n" + "</script>\n";
    	try {
      
          // Only exceptions that are not AustinException are logged here.
          if (!(t instanceof AustinException))
          {
            Logger.getLogger("jsp.footer").error("Not an AustinException", t);
          }

    	  // For Austin users, when configuration exception_visible is "true", the redirect is
    	  // replaced by the stack trace shown through UtilBean.showError.
    	  if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
    	  {      
            CharArrayWriter chrOut = new CharArrayWriter(1000);
            PrintWriter out0 = new PrintWriter(chrOut);
            t.printStackTrace(out0);
            tmpString = UtilBean.showError(ctx, chrOut.toString());
            out0.close();
    	  }
      	} catch (Throwable e) {

        }
   	 	finally
   	 	{
            // Printing in finally means the redirect or the trace is written even if building the
            // trace fails.
            out.println(tmpString);
   	 	}
   	 	
}finally{
  try {
    
      // Cleanup runs before the Page:: entry is closed and the log is dumped. The dump runs after
      // useTransaction so it happens inside the transaction committed below.
      ctx.getDBContext().cleanUp();
      ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
      ctx.getDBContext().useTransaction();
      // The profile id returned by the dump is used only for the optional profile link.
      int profile_id = ctx.getPerfLog().dump();
      
      try
      {
        // The PERF_POPUP session value alone turns on the profile link. A failure in this step is
        // logged and does not block the commit.
        boolean isPerformanceProfiling = (null != ctx.getSessionContext().getFromSession("PERF_POPUP"));
        if (isPerformanceProfiling && isLoggedIn)
        {
          String profile_url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profile_id;
          String tmpScript = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", 
            "onClick=\"openTrigoPopupWin('" + profile_url + "'); return false;\"", false, null);
          out.println(UtilBean.showResult(ctx, "Profile info for " + profile_id + " ready at " + tmpScript));
        }        
      } catch(Throwable e) {
        Logger.getLogger("jsp.footer").error("Could not display popup", e);
      }
      
      // Commits the dump and any other pending database work. If anything above throws, it is
      // rolled back instead.
      ctx.getDBContext().commit();
    } catch(Throwable th) {
    	ctx.getDBContext().rollback();
    	th.printStackTrace();
    	Logger.getLogger("jsp.footer").error("Performance: rollback", th);
    } finally {
      // Cleanup runs again here so it happens on both the commit and rollback paths.
      ctx.getDBContext().cleanUp();
    }
  
    // Pairs with registerJSP. It runs after the database work, on every path that reached the
    // registration.
    FuzaoThread.unregisterThread();
  }

  // A forward URL set on the GUI context during this request replaces the rendered page.
  if (null != ctx && null != ctx.getGUIContext())
  {
    if (ctx.getGUIContext().isJSPForwardSet())
    {
      
      StringBuffer params = new StringBuffer("");
      // The forward parameters are appended as a query string.
      HashMap hm = ctx.getGUIContext().getJSPForwardParams(); 
      if(null != hm && hm.size() > 0)
      {
          int i = 0;
          for (java.util.Iterator it = hm.entrySet().iterator(); it.hasNext(); ) 
          {
            Map.Entry entry = (Map.Entry) it.next(); 
            String key = (String)entry.getKey();             
            String value = (String)entry.getValue();
            
            // The first entry gets "?" and the rest "&". For example, {a=1, b=2} gives "?a=1&b=2",
            // although HashMap order decides which comes first.
            if(i == 0)
            {
            	params.append("?"+key+"="+value+"");
            }
            else
            {
            	params.append("&"+key+"="+value+"");
            }
            i++;
      	}
      }
      // The UTF-8 bytes of the query string are reread as ISO8859-1 characters, one per byte. For
      // example, a character that takes two UTF-8 bytes becomes two characters in the URL.
      String forwardUrl = ctx.getGUIContext().getJSPForwardURL() + new String(params.toString().getBytes("UTF-8"), "ISO8859-1");
      // Cleared on the session context so a later request does not forward again.
      ctx.getGUIContext().setJSPForwardURL(null);
      // Drops the buffered page, so the forward target's output is the only output sent.
      out.clear();
      
      pageContext.forward(forwardUrl);
      return;
    }
  }

_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
  } catch (Throwable thrPage) {
  		// A SkipPageException ends the page quietly, with no error handling.
  		if ( thrPage instanceof SkipPageException )
   		{

   		}
		else
		{
			// Pops any nested body writers until out is back to the page's own writer before the
			// error is handled.
			while (out != null && out != _jspx_out)
			{
				out = pageContext.popBody();
			}
			// Releases any open tag handlers before the page context handles the exception.
			_releaseTags(tag);
			// Every other throwable goes to the page context's exception handling.
			pageContext.handlePageException(thrPage);
		}
		

   }
}
}
