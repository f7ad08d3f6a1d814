/*
 * Serves the role security access administration page. It checks that the session's security
 * context is valid and may view the page, then acts on the "doit" request parameter to add, edit
 * or delete roles or to remove a role's locale mapping. It then shows the role's details, access
 * tables and locale mappings, along with the buttons and hidden forms the page scripts submit. The
 * context lives in the HTTP session, and getInitialParameters copies it into instance fields that
 * deleteRole reads, so it must run before any deleteRole call. The synchronized _jspService keeps
 * one request at a time on those fields, and static markup goes out through _writeText from bytes
 * encoded at class load.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.event.Enqueue;
import com.ibm.ccd.common.gendb.GenSecCmaCapRoleObjectMap;
import com.ibm.ccd.common.gendb.GenSecCmaCapRoleObjectMapTable;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenSecOacObjectAction;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroup;
import com.ibm.ccd.common.gendb.GenSecObgObjectGroupTable;
import com.ibm.ccd.common.gendb.GenSecRatRoleAttributes;
import com.ibm.ccd.common.gendb.GenSecRatRoleAttributesTable;
import com.ibm.ccd.common.gendb.GenSecRolRole;
import com.ibm.ccd.common.gendb.GenSecRolRoleTable;
import com.ibm.ccd.common.gendb.GenSecScuUser;
import com.ibm.ccd.common.gendb.GenSecScuUserTable;
import com.ibm.ccd.common.gendb.GenSecUrmUserRoleMap;
import com.ibm.ccd.common.gendb.GenSecUrmUserRoleMapTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.security.ObjectTypeInfo;
import com.ibm.ccd.common.security.gui.common.SecurityAccessInfoView;
import com.ibm.ccd.common.security.gui.common.SecurityAccessInfoViewHandler;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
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
 * As a StaleIndicator the class reports through _isStale whether the page source or its included
 * fragments changed; all request work happens in _jspService.
 */
public final class __role_security_access extends JspBase implements StaleIndicator
{

    /**
     * Page object id of this page. It keys the view-access check (page id plus "__view"), the
     * menu, the page URL, the title, the user-activity log row and the timing statistics.
     */
    static int subMenu = ResourceList.PAGE_OBJ_ROLE_SECURITY_ACCESS;
    static final String cvsHeader= "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/role_security_access.jsp#1 $";
    static final String cvsTagName= "$Name:  $";

		/**
		 * Per-request state kept in instance fields: getInitialParameters sets request and ctx,
		 * and deleteRole reads them instead of taking them as arguments. One instance serves every
		 * request, and _jspService is synchronized, so no two requests on this instance overwrite
		 * these fields at the same time.
		 */
		HttpServletRequest request = null;
		AustinContext ctx=null;

		/**
		 * Action requested by the client, "-1" when absent. deleteRole checks it for
		 * "delete_roles" so that the bulk-deletion summary line is added only once.
		 */
		String doit=null;

		/**
		 * Company of the current context, set in getInitialParameters and again in _jspService.
		 * deleteRole uses it for the role being removed, and the role update uses it as the
		 * company of the updated row.
		 */
		int companyID; //company

		/**
		 * Role name from the request, or an empty string after getInitialParameters when the
		 * parameter is missing. It is echoed into hidden fields and script calls through
		 * escapeForAttribute.
		 */
		String roleNameField = null;

/**
 * Cleared by _getBytes when ISO-8859-1 encoding is unavailable, which sends every _writeText call
 * down the character path. It is declared before the blocks because static initializers run in
 * source order: its "= true" has already run when their initializers call _getBytes, whereas a
 * later declaration would overwrite a false set earlier.
 */
private static boolean _WL_ENCODED_BYTES_OK = true;
/**
 * Encoding used both to pre-encode the static blocks and as the reference that _hasEncodingChanged
 * compares the response encoding against.
 */
private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

    /**
     * Each static text block is held twice, as a string and as its ISO-8859-1 bytes, so _writeText
     * can send the bytes directly when the response encoding matches. This first block is the
     * leading HTML comment written at the top of every response.
     */
    private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[] _wl_block0Bytes = _getBytes( _wl_block0 );

    private static final String _wl_block1 ="\n";
    private static final byte[] _wl_block1Bytes = _getBytes( _wl_block1 );

    private static final String _wl_block2 ="\n\n\n";
    private static final byte[] _wl_block2Bytes = _getBytes( _wl_block2 );

    private static final String _wl_block3 ="\n\n";
    private static final byte[] _wl_block3Bytes = _getBytes( _wl_block3 );

    /**
     * Blocks 4 to 6 form the opening html tag. _jspService inserts block 5, the right-to-left dir
     * attribute, between them only when the context locale is a bidi region. Blocks 12, 5 and 13
     * repeat the same pattern for the second html tag.
     */
    private static final String _wl_block4 ="\n<html ";
    private static final byte[] _wl_block4Bytes = _getBytes( _wl_block4 );

    private static final String _wl_block5 =" dir=\"RTL\" ";
    private static final byte[] _wl_block5Bytes = _getBytes( _wl_block5 );

    private static final String _wl_block6 =">\n";
    private static final byte[] _wl_block6Bytes = _getBytes( _wl_block6 );

    private static final String _wl_block7 ="<!-- \n-- Example Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";
    private static final byte[] _wl_block7Bytes = _getBytes( _wl_block7 );

    private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] _wl_block8Bytes = _getBytes( _wl_block8 );

    private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] _wl_block9Bytes = _getBytes( _wl_block9 );

    /**
     * Blocks 10 and 11 wrap the font style printed from MY_FONT into the cell markup of the
     * script's show function. That function displays the selected option text of a select in a
     * popup: it first shows and hides the popup to measure its scroll width, then shows it at the
     * pointer offset with that width.
     */
    private static final String _wl_block10 ="\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] _wl_block10Bytes = _getBytes( _wl_block10 );

    private static final String _wl_block11 =" style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don\'t want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+=\'</td></tr></table>\';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] _wl_block11Bytes = _getBytes( _wl_block11 );

    private static final String _wl_block12 ="\n\n<html ";
    private static final byte[] _wl_block12Bytes = _getBytes( _wl_block12 );

    private static final String _wl_block13 =">\n<head>\n<title>";
    private static final byte[] _wl_block13Bytes = _getBytes( _wl_block13 );

    private static final String _wl_block14 ="</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] _wl_block14Bytes = _getBytes( _wl_block14 );

    private static final String _wl_block15 ="\">\n\n";
    private static final byte[] _wl_block15Bytes = _getBytes( _wl_block15 );

    private static final String _wl_block16 ="\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] _wl_block16Bytes = _getBytes( _wl_block16 );

    private static final String _wl_block17 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert(\'not yet implemented\');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] _wl_block17Bytes = _getBytes( _wl_block17 );

    /**
     * Blocks 18 to 28 are pieces of the session-keepalive script. _jspService prints between them
     * the delay in milliseconds before the prompt appears and the localized timeout prompt. One
     * variant submits a hidden form through an iframe; the other writes a small popup window that
     * submits the form.
     */
    private static final String _wl_block18 ="\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] _wl_block18Bytes = _getBytes( _wl_block18 );

    private static final String _wl_block19 =")\n        {\n            if (window.confirm(\"";
    private static final byte[] _wl_block19Bytes = _getBytes( _wl_block19 );

    private static final String _wl_block20 ="\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block20Bytes = _getBytes( _wl_block20 );

    private static final String _wl_block21 =");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block21Bytes = _getBytes( _wl_block21 );

    private static final String _wl_block22 ="-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] _wl_block22Bytes = _getBytes( _wl_block22 );

    private static final String _wl_block23 =")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = \'height=\' + h + \',width=\' + w + \',top=\' + y + \',left=\' + x + \',resizable\'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln(\'<html><body>\');\n            reset_session_window.document.writeln(\'<form name=reset_session_form action=\"/blank.jsp\"></form>\');\n            reset_session_window.document.writeln(\'<script language=\"JavaScript\">\');\n            reset_session_window.document.writeln(\'    if (window.confirm(\"";
    private static final byte[] _wl_block23Bytes = _getBytes( _wl_block23 );

    private static final String _wl_block24 ="\"))\');\n            reset_session_window.document.writeln(\'    {\');\n            reset_session_window.document.writeln(\'        document.reset_session_form.submit();\');\n            reset_session_window.document.writeln(\'        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block24Bytes = _getBytes( _wl_block24 );

    private static final String _wl_block25 =");\');\n            reset_session_window.document.writeln(\'    }\');\n            reset_session_window.document.writeln(\'<\\/script>\');\n            reset_session_window.document.writeln(\'</body></html>\');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block25Bytes = _getBytes( _wl_block25 );

    private static final String _wl_block26 ="-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src=\'/blank.html\' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action=\'/blank.jsp\'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _wl_block26Bytes = _getBytes( _wl_block26 );

    private static final String _wl_block27 =");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _wl_block27Bytes = _getBytes( _wl_block27 );

    private static final String _wl_block28 =");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] _wl_block28Bytes = _getBytes( _wl_block28 );

    private static final String _wl_block29 ="\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload=\'doInitialStuff();\'>\n";
    private static final byte[] _wl_block29Bytes = _getBytes( _wl_block29 );

    private static final String _wl_block30 ="\n\n<div id=\'contentDiv\' style=\'width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;\'>\n\n<script language=\'JavaScript\'>\n\nvar page_bookmark_mylinks_extra = \'\';\nvar page_bookmark_mylinks_title = \'\';\nvar page_bookmark_mylinks_submenu_id = \'\';\nvar page_bookmark_mylinks_groupid = \'\';\n";
    private static final byte[] _wl_block30Bytes = _getBytes( _wl_block30 );

    private static final String _wl_block31 ="\n   page_bookmark_mylinks_submenu_id = \'";
    private static final byte[] _wl_block31Bytes = _getBytes( _wl_block31 );

    private static final String _wl_block32 ="\';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink(\'";
    private static final byte[] _wl_block32Bytes = _getBytes( _wl_block32 );

    private static final String _wl_block33 ="\', \'";
    private static final byte[] _wl_block33Bytes = _getBytes( _wl_block33 );

    private static final String _wl_block34 ="\');\n           }\n        }\n    }\n";
    private static final byte[] _wl_block34Bytes = _getBytes( _wl_block34 );

    private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] _wl_block35Bytes = _getBytes( _wl_block35 );

    private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] _wl_block36Bytes = _getBytes( _wl_block36 );

    private static final String _wl_block37 ="\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] _wl_block37Bytes = _getBytes( _wl_block37 );

    private static final String _wl_block38 ="\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] _wl_block38Bytes = _getBytes( _wl_block38 );

    private static final String _wl_block39 ="\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] _wl_block39Bytes = _getBytes( _wl_block39 );

    private static final String _wl_block40 =";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] _wl_block40Bytes = _getBytes( _wl_block40 );

    private static final String _wl_block41 =";\n\n</script>\n";
    private static final byte[] _wl_block41Bytes = _getBytes( _wl_block41 );

    /**
     * Blocks 42 to 48 define the client functions that fill and submit the hidden forms written
     * near the end of the page. The localized role name and description labels printed between
     * blocks 42 and 46 become the label arguments of the client-side name and description checks.
     */
    private static final String _wl_block42 ="\n\n<script src=\"/js/includefiles/js/perSelectListPlay_js_include.jsp\"></script>\n\n<script language=\'JavaScript\' src=\"/js/perSelectListPlay.js\"></script>\n\n<script language=\"JavaScript\">\n\nfunction edit_object_group()\n{\n    var f = document.chk_role_privileges_form;\n    f.doit.value=\"ok_edit_role\";\n    f.roleIDField.value=roleIDField;\n    f.roleNameField.value=roleNameField;\n    f.submit();\n    return true;\n\n}\n\nfunction ok_edit_role_privileges_form(roleIDField, roleNameField, obgId)\n{\n    var f = document.chk_role_privileges_form;\n    var s = \"\";\n    s += checkInvalidString(f.mRoleName, \"";
    private static final byte[] _wl_block42Bytes = _getBytes( _wl_block42 );

    private static final String _wl_block43 ="\", \'[]{}:\\\\/\"\\'#@<>,*|\', \'[]{}:\\\\/\"\\'#@<>,*|\')\n\t    + checkText(f.mRoleDesc, \"";
    private static final byte[] _wl_block43Bytes = _getBytes( _wl_block43 );

    private static final String _wl_block44 ="\");\n    if (s != \"\")\n    {\n        showFormError(s);\n        return false;\n    }\n    f.doit.value=\"ok_edit_role\";\n    f.roleIDField.value=roleIDField;\n    f.roleNameField.value=roleNameField;\n    f.obg_id.value=obgId;\n    f.submit();\n    return true;\n}\n\nfunction new_role_privileges_form()\n{\n    var f = document.chk_role_privileges_form;\n    f.doit.value=\"add_new_role\";\n    var s = \"\";\n    s += checkInvalidString(f.mRoleName, \"";
    private static final byte[] _wl_block44Bytes = _getBytes( _wl_block44 );

    private static final String _wl_block45 ="\",\'[]{}:\\\\/\"\\'#@<>,*|\', \'[]{}:\\\\/\"\\'#@<>,*|\')\n        + checkText(f.mRoleDesc, \"";
    private static final byte[] _wl_block45Bytes = _getBytes( _wl_block45 );

    private static final String _wl_block46 ="\");\n    f.roleIDField.value=\"-1\";\n    if (s != \"\")\n    {\n        showFormError(s);\n        return false;\n    }\n\n    f.submit();\n    return true;\n}\n\nfunction ok_delete_role_privileges_form(roleIDField, roleNameField)\n{\n    var f = document.chk_role_privileges_form;\n    f.doit.value=\"ok_delete_role\";\n    f.roleIDField.value=roleIDField;\n    f.roleNameField.value=roleNameField;\n    f.submit();\n    return true;\n}\n\nfunction edit_screens(doit, role_id, role_name, role_desc, view_all_screens)\n{\n    var f = document.edit_screens_form;\n    var s = \"\";\n    if (s != \"\")\n    {\n        showFormError(s);\n        return false;\n    }\n    f.doit.value = \"edit_role\";\n    f.role_id.value = role_id;\n    f.role_name.value = role_name;\n    f.role_desc.value = role_desc;\n    f.view_all_screens.value = view_all_screens;\n    f.submit();\n}\n\n";
    private static final byte[] _wl_block46Bytes = _getBytes( _wl_block46 );

    private static final String _wl_block47 ="\n\nfunction submit_role_locales_mapping_form(type_name,type_displayName, type_id, obj_id, locales, sequence)\n{\n    var f = document.role_locales_mapping_form;\n    f.object_type_bean_name.value = type_name;\n    f.object_type_bean_displayName.value = type_displayName; // add an input field to submit the display name\n    f.object_type_bean_id.value = type_id;\n    f.object_bean_id.value = obj_id;\n    f.role_locales.value = locales;\n    if(sequence != null)\n    {\n        f.sequence.value = sequence;\n    }\n\n    f.submit();\n    return true;\n}\n\n\n";
    private static final byte[] _wl_block47Bytes = _getBytes( _wl_block47 );

    private static final String _wl_block48 ="\n\nfunction submit_role_locales_delete_form(roleIDField, roleNameField, type_name, obj_id)\n{\n    var f = document.role_locales_delete_form;\n    f.roleIDField.value=roleIDField;\n    f.roleNameField.value=roleNameField;\n    f.type_name.value=type_name;\n    f.obj_id.value=obj_id;\n    f.submit();\n    return true;\n}\n\n</script>\n\n";
    private static final byte[] _wl_block48Bytes = _getBytes( _wl_block48 );

    /**
     * Blocks 49 to 57 open chk_role_privileges_form, which posts back to this page, and write its
     * hidden doit, obg_id, back-link, roleIDField, roleNameField and hasAPrivilege fields. The
     * role tables printed between block 55 and block 57 sit inside this form, because block 57
     * begins with its closing tag.
     */
    private static final String _wl_block49 ="\n\n            <form method=\"post\" name=chk_role_privileges_form action=\"";
    private static final byte[] _wl_block49Bytes = _getBytes( _wl_block49 );

    private static final String _wl_block50 ="\" onsubmit=\'return true\'>\n            <input type=hidden name=doit value=\'";
    private static final byte[] _wl_block50Bytes = _getBytes( _wl_block50 );

    private static final String _wl_block51 ="\'>\n            <input type=hidden name=obg_id value=\'";
    private static final byte[] _wl_block51Bytes = _getBytes( _wl_block51 );

    private static final String _wl_block52 ="\'>\n            ";
    private static final byte[] _wl_block52Bytes = _getBytes( _wl_block52 );

    private static final String _wl_block53 ="\n            <input type=hidden name=roleIDField value=\'";
    private static final byte[] _wl_block53Bytes = _getBytes( _wl_block53 );

    private static final String _wl_block54 ="\'>\n            <input type=hidden name=roleNameField value=\'";
    private static final byte[] _wl_block54Bytes = _getBytes( _wl_block54 );

    private static final String _wl_block55 ="\'>\n\n";
    private static final byte[] _wl_block55Bytes = _getBytes( _wl_block55 );

    private static final String _wl_block56 ="\n            <input type=hidden name=hasAPrivilege value=\'";
    private static final byte[] _wl_block56Bytes = _getBytes( _wl_block56 );

    private static final String _wl_block57 ="\n        </form>\n        <form method=\"post\" name=edit_screens_form action=\"";
    private static final byte[] _wl_block57Bytes = _getBytes( _wl_block57 );

    private static final String _wl_block58 ="\" onsubmit=\'return true\'>\n        <input type=hidden name=doit value=\'\'>\n        <input type=hidden name=view_all_screens value=\'\'>\n        ";
    private static final byte[] _wl_block58Bytes = _getBytes( _wl_block58 );

    private static final String _wl_block59 ="\n        <input type=hidden name=role_id value=\'";
    private static final byte[] _wl_block59Bytes = _getBytes( _wl_block59 );

    private static final String _wl_block60 ="\'>\n        <input type=hidden name=role_name value=\'";
    private static final byte[] _wl_block60Bytes = _getBytes( _wl_block60 );

    private static final String _wl_block61 ="\'>\n        <input type=hidden name=role_desc value=\'";
    private static final byte[] _wl_block61Bytes = _getBytes( _wl_block61 );

    private static final String _wl_block62 ="\'>\n        </form>\n\n        <form method=\"post\" name=role_locales_mapping_form action=\"";
    private static final byte[] _wl_block62Bytes = _getBytes( _wl_block62 );

    private static final String _wl_block63 ="\" onsubmit=\'return true\'>\n        <input type=hidden name=doit value=\'edit_locales\'>\n        ";
    private static final byte[] _wl_block63Bytes = _getBytes( _wl_block63 );

    private static final String _wl_block64 ="\n        <input type=hidden name=role_bean_id value=\'";
    private static final byte[] _wl_block64Bytes = _getBytes( _wl_block64 );

    private static final String _wl_block65 ="\'>\n        <input type=hidden name=role_bean_name value=\'";
    private static final byte[] _wl_block65Bytes = _getBytes( _wl_block65 );

    private static final String _wl_block66 ="\'>\n        <input type=hidden name=sequence value=\'2\'>\n        <input type=hidden name=object_type_bean_name>\n        <input type=hidden name=object_type_bean_displayName>\n        <input type=hidden name=object_type_bean_id>\n        <input type=hidden name=object_bean_id>\n        <input type=hidden name=role_locales>\n        </form>\n\n        <form method=\"post\" name=role_locales_delete_form action=\"";
    private static final byte[] _wl_block66Bytes = _getBytes( _wl_block66 );

    private static final String _wl_block67 ="\" onsubmit=\'return true\'>\n        <input type=hidden name=doit value=\'delete_role_locale\'>\n        ";
    private static final byte[] _wl_block67Bytes = _getBytes( _wl_block67 );

    private static final String _wl_block68 ="\n        <input type=hidden name=roleIDField value=\'";
    private static final byte[] _wl_block68Bytes = _getBytes( _wl_block68 );

    private static final String _wl_block69 ="\'>\n        <input type=hidden name=roleNameField value=\'";
    private static final byte[] _wl_block69Bytes = _getBytes( _wl_block69 );

    private static final String _wl_block70 ="\'>\n        <input type=hidden name=obg_id value=\'";
    private static final byte[] _wl_block70Bytes = _getBytes( _wl_block70 );

    private static final String _wl_block71 ="\'>\n        <input type=hidden name=type_name>\n        <input type=hidden name=obj_id>\n        </form>\n\n";
    private static final byte[] _wl_block71Bytes = _getBytes( _wl_block71 );

    private static final String _wl_block72 ="\n\n\n<!-- start footer -->\n\n";
    private static final byte[] _wl_block72Bytes = _getBytes( _wl_block72 );

    private static final String _wl_block73 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] _wl_block73Bytes = _getBytes( _wl_block73 );

    private static final String _wl_block74 ="\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] _wl_block74Bytes = _getBytes( _wl_block74 );

    private static final String _wl_block75 ="\n\n</body>\n</html>\n";
    private static final byte[] _wl_block75Bytes = _getBytes( _wl_block75 );

/**
 * Relies on the servlet context implementing StaleChecker and delegates to the static check.
 */
public boolean _isStale() {
    return _staticIsStale((StaleChecker)
        getServletConfig().getServletContext());
}

/** Reports whether the page or one of its includes has changed. */
public static boolean _staticIsStale(StaleChecker sc) {

    // Each resource is compared with its recorded timestamp, release and time zone. The page and
    // its five included fragments are checked in turn, and the first stale one returns true.
    if (sc.isResourceStale("/administration/role_security_access.jsp", (long) 1196976795000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (sc.isResourceStale("//utils/login_footer.jsp.include", (long) 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (sc.isResourceStale("//utils/header.jsp.include", (long) 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (sc.isResourceStale("//utils/footer.jsp.include", (long) 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (sc.isResourceStale("//utils/menus.jsp.include", (long) 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        return true;
    if (sc.isResourceStale("//utils/login.jsp.include", (long) 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
        return true;

    // None of the six resources changed, so the loaded page is current.
    return false;
}

private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

/**
 * Walks from the given tag up through its parents, releasing each classic Tag. SimpleTag instances
 * have no release call here and are only stepped past. A null start does nothing.
 */
private static void _releaseTags(JspTag aTag)
{
	for (JspTag current = aTag; current != null; ) {
		if (current instanceof Tag)
		{
			 Tag tag = (Tag)current;

			 // The parent is read before release, so the walk does not depend on the tag's state
			 // after release.
			 current = tag.getParent();
			 try {
				// A failure in one tag's release is swallowed so that the remaining ancestors are
				// still released.
				tag.release();
			 } catch (Exception e) {
				/* ignore */
			 }
		}
		else
		{
			 current = ((SimpleTag)current).getParent();
		}
	}
}
/**
 * Writes one static block. It sends the pre-encoded bytes when encoding succeeded at class load
 * and the response still uses a compatible single-byte encoding; otherwise it prints the string
 * and lets the writer encode it.
 */
private static void _writeText(ServletResponse response, JspWriter out, String text, byte[] bytes) throws IOException {
    // The byte path casts out to ByteWriter, so it depends on the container's writer implementing
    // that interface.
    if (_WL_ENCODED_BYTES_OK && ! _hasEncodingChanged(response)) {
        ((ByteWriter) out).write(bytes,text);
    } else {
        out.print(text);
    }
}

/**
 * Returns false when the response encoding is one of the four names listed, all treated as
 * matching the pre-encoded bytes, and true for anything else, including null. Example: "UTF-8"
 * gives true, so blocks are printed as text.
 */
private static boolean _hasEncodingChanged(ServletResponse response) {
    String enc = response.getCharacterEncoding();

    if (_WL_ORIGINAL_ENCODING.equals(enc) ||
        "Cp1252".equals(enc) ||
        "ISO8859_1".equals(enc) ||
        "ASCII".equals(enc)) {
        return false;
    }

    if (_WL_ORIGINAL_ENCODING.equals(enc))
        return false;
    else
        return true;
}

/**
 * Encodes a block in ISO-8859-1 during class initialization. If that encoding is unsupported, it
 * returns null and clears _WL_ENCODED_BYTES_OK, so _writeText never reads the null arrays.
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
 * Builds a checkbox parameter name from the prefix, object name and action name joined by
 * underscores. With objectName "Catalog" and accessName "view" the result is
 * "obg_cb_Catalog_view". buildAccess uses the same name to read the box back.
 */
static String getCheckBoxName(String accessName, String objectName)
	{
		return sPREFIX + "_" + objectName + "_" + accessName;
	}

/**
 * Prepares a value for the quoted attributes and script arguments this page writes. It
 * HTML-escapes the value, then turns apostrophes into &#39; so they cannot close a single-quoted
 * attribute. A null input yields the four-letter text "null".
 */
private static String escapeForAttribute(String s)
	{
		if (null == s)
			return "null";
		return StringUtils.replaceString(StringUtils.escapeForHTML(s), "'", "&#39;");
	}

/**
 * Returns the subset of the given actions whose checkbox for objectName was submitted as "on", in
 * their original order. Unchecked boxes send no parameter, so getParameter returns null and the
 * action is left out. An empty input or no checked boxes yields an empty array.
 */
static GenSecOacObjectAction[] buildAccess(GenSecOacObjectAction[] access,
														String objectName, HttpServletRequest request)
	{
		ArrayList list = new ArrayList(access.length);
		for (int i = 0; i < access.length; i++)
		{
			GenSecOacObjectAction oa = access[i];
			if ("on".equals(request.getParameter(getCheckBoxName(oa.getName(), objectName))))
			{
				list.add(oa);
			}
		}
		return (GenSecOacObjectAction[]) list.toArray(new GenSecOacObjectAction[0]);
	}

/**
 * Prefix of every checkbox name produced by getCheckBoxName. As a compile-time constant it is
 * usable even though it is declared after that method.
 */
static final String sPREFIX= "obg_cb";

	/**
	 * Copies the context and request into instance fields and rereads doit and roleNameField from
	 * the request, defaulting to "-1" and "" respectively. _jspService calls it before dispatching
	 * on doit, and deleteRole depends on the fields it sets.
	 */
	private void  getInitialParameters(AustinContext ctx, HttpServletRequest request)
				throws Exception
	{

		this.ctx=ctx;
		this.request=request;
		companyID = ctx.getCompanyId();
		doit=StringUtils.checkString(this.request.getParameter("doit"),"-1");
		roleNameField=StringUtils.checkString(this.request.getParameter("roleNameField"),"");

	}

	/**
	 * Deletes a role together with its object actions when no users and no
	 * access mappings refer to it; the outcome is stored in the request
	 * attribute "showMessage".
	 */
	private void deleteRole(int roleIdChk, String roleNameField)
	{
		// Messages accumulate in the "showMessage" request attribute. When delete_roles calls this
		// once per role, each call appends to the text the previous calls left, and _jspService
		// prints the final text.
		String showMessage = (String)request.getAttribute("showMessage");
		String mesg = null != showMessage ? showMessage : "";
		String roleNameHtml = escapeForAttribute(roleNameField);

		GenSecUrmUserRoleMap[] urole=new GenSecUrmUserRoleMap[0];
		GenSecCmaCapRoleObjectMap[] roleaccess = new GenSecCmaCapRoleObjectMap[0];
		// Counts mapped users that belong to the security context's company, or any user when that
		// company id is 1, skipping the user named trigo_root. Example: three mappings, where one
		// is trigo_root and one belongs to company 7 while the context company is 5, give
		// ct_okuser 1. The count only shapes the message text.
		int ct_okuser = 0;
		try{		
			urole= GenSecUrmUserRoleMapTable.getByRole(ctx,roleIdChk);
			for(int i=0;i<urole.length;i++){
				//count only users that belong to the company
				int cs_user = urole[i].getUserId();
				int ids_user = ctx.getSecurityContext().getCompanyId();
				int ct_user = -1;
				GenSecScuUser user = new GenSecScuUser();
				try{
					// A failed user lookup is ignored and leaves user as a freshly created bean; a
					// null result skips the user.
					user = GenSecScuUserTable.getById(ctx, cs_user);
				}catch (Exception e){
				}
				if((null != user)&&(!user.getUsername().equals("trigo_root"))){
					if ((user.getCompanyId() == ids_user) || (ids_user ==1)){
						ct_okuser = ct_okuser+1;
					}
				}

			}
	
		
		// Loads the role's access mappings. Any exception in this block, from either lookup, ends
		// the method with a "problem deleting role" message and deletes nothing.
		roleaccess = GenSecCmaCapRoleObjectMapTable.getByRole(ctx,roleIdChk);
		
		} catch (Exception e){
			mesg = mesg + ctx.getMessage(ResourceList.SECURITY_ERROR_PROBLEM_DELETING_ROLE, new Object[] {roleNameHtml})+"<br>";
			request.setAttribute("showMessage", mesg);
			return;
		}

		// Deletion proceeds only when the role has no user mappings at all and no access mappings.
		// A role mapped only to users outside the counted set is still kept, because this test
		// uses the raw mapping count.
		boolean ok_user = ((null == urole)||(urole.length <=0));
		boolean ok_access = ((null == roleaccess)||(roleaccess.length <=0));

		// Removal runs as two separate transactions: first the role's object actions, then the
		// role row. Each commits or rolls back on its own and is followed by cleanUp, so a failure
		// in the second step leaves the first step committed.
		if(ok_user && ok_access)
		{
			ctx.getDBContext().useTransaction();
			try{
				ctx.getSecurityContext().removeObjectActionsForRole(companyID, roleIdChk);
				mesg=mesg+ctx.getMessage(ResourceList.ACG_INFO_DELETED_ALL_FOR_ROLE, new Object[] {roleNameHtml})+"<br>";
				ctx.getDBContext().commit();
			}
			catch(Exception e)
			{
				ctx.getDBContext().rollback();						
				mesg=mesg+ctx.getMessage(ResourceList.SECURITY_ERROR_DELETING_ACG_FOR_ROLE, new Object[] {roleNameHtml})+"<br>";
			}
			finally
			{
				ctx.getDBContext().cleanUp();
			}
			
			// The event text uses the unescaped role name, while the page messages use
			// roleNameHtml.
			Enqueue.enQueueRoleObgsDeleted(ctx, ctx.getMessage(ResourceList.ACG_INFO_DELETED_ALL_FOR_ROLE, new Object[] {roleNameField}), roleNameField);

			//delete Role
			GenSecRolRole roleBean=new GenSecRolRole();
			  roleBean.setRoleId(roleIdChk);
			  roleBean.setCompanyId(companyID);
			boolean roleDeleted = false;

			ctx.getDBContext().useTransaction();
			try{
				ctx.getSecurityContext().deleteRole(roleBean);
				ctx.getDBContext().commit();
				roleDeleted = true;
			}
			catch(Exception e)
			{
				ctx.getDBContext().rollback();						
				mesg=mesg+ctx.getMessage(ResourceList.SECURITY_ERROR_PROBLEM_DELETING_ROLE, new Object[] {roleNameHtml})+"<br>";
			}
			finally
			{
				ctx.getDBContext().cleanUp();	
			}
			
			// Success messages and the role-deleted event follow only a committed deletion.
			if (roleDeleted) {
			mesg=mesg+ctx.getMessage(ResourceList.ACG_INFO_DELETED_THE_ROLE, new Object[] {roleNameHtml})+"<br>";
			
			Enqueue.enQueueRoleDeleted(ctx, ctx.getMessage(ResourceList.ACG_INFO_DELETED_ROLE_SUCCESSFULLY, new Object[] {roleNameField}), roleNameField);

			// During a delete_roles run, the shared summary line is appended once: indexOf finds
			// it in the text left by an earlier call and skips it. Deleting three roles therefore
			// yields the per-role lines for all three and a single summary.
			if(doit.equals("delete_roles") && mesg.indexOf(ctx.getMessage(ResourceList.ACG_INFO_ROLES_DELETED)) < 0)
				mesg=mesg+ctx.getMessage(ResourceList.ACG_INFO_ROLES_DELETED)+"<br>";
			}

		}
		else{
			// A role with user mappings gets an explanation that includes the counted users. The
			// access-mapping explanation is added only when there are no user mappings.
			if (ok_user == false){
				String user_li = ctx.getMessage(ResourceList.SECURITY_INFO_NO_USERS);
				//craft link for displaying user for this role
				if (ct_okuser >=1){
					// With at least one counted user, the message becomes a link that sends the
					// parent window to the users-for-role page with this role id and name. The
					// name passes through escapeForJS and then escapeForAttribute because it sits
					// in a script string inside an attribute.
					user_li = "<a href=\'\' onClick=\"parent.location=\'"+
						Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS_FOR_ROLE)+
						"?doit=display_users_for_role&role_id="+roleIdChk+"&role_name="+escapeForAttribute(StringUtils.escapeForJS(roleNameField))+
						"\'; return false;\" >";	
				}
				//craft the usercount
				if (ct_okuser ==1){
					// The count and the singular or plural label close the link. With zero counted
					// users the text stays the plain no-users message without a link. Example:
					// ct_okuser 2 gives link text "2" followed by the plural label.
					user_li = user_li + ct_okuser+ctx.getMessage(ResourceList.SECURITY_INFO_ASSIGNED_USER)+"</a>";
				}else if(ct_okuser >1){
					user_li = user_li + ct_okuser+ctx.getMessage(ResourceList.SECURITY_INFO_ASSIGNED_USERS)+"</a>";
				}
				//construct the show error message

				mesg = mesg + ctx.getMessage(ResourceList.SECURITY_ERROR_PROBLEM_DELETING_ROLE_USERS_ASSOCIATED, new Object[] {roleNameHtml,user_li})+"<br>";
			}else if (roleaccess.length >0){
				mesg = mesg+ "Problem deleting the role: "+roleNameHtml+". "+
					   "Please delete the Access Priviledge Mappings associated with this role "+
					   "before deleting the role itself.<br>";
			}		
		}
		// Stored on every path that reaches here, so callers read the combined outcome from the
		// request attribute.
		request.setAttribute("showMessage", mesg);
	}

/**
 * Handles each request for the page. It is synchronized so that the instance fields used by
 * getInitialParameters and deleteRole belong to one request at a time.
 */
public synchronized void _jspService(HttpServletRequest request, HttpServletResponse response) 
    throws ServletException, IOException
{
    getServletConfig().getServletContext();
	JspTag __jsp_tag_stack = null;

    PageContext pageContext;
    JspWriter out = null;
    // The page context uses an 8192-byte buffer with auto-flush. The buffer lets the later
    // out.clear calls drop pending output before forwarding, as long as nothing has been flushed
    // yet.
    pageContext = JspFactory.getDefaultFactory().getPageContext(this,request, response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    out = pageContext.getOut();
    JspWriter __out = out;
    // Creates a session when none exists, since the context is kept in session scope.
    HttpSession session = request.getSession(true);

    try {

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
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
_writeText(response, out, _wl_block3 ,_wl_block3Bytes);
_writeText(response, out, _wl_block3 ,_wl_block3Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block2 ,_wl_block2Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block1 ,_wl_block1Bytes);
_writeText(response, out, _wl_block3 ,_wl_block3Bytes);

HTTPUtils.setHttpServletResponseHeadersForHTML(response);

_writeText(response, out, _wl_block3 ,_wl_block3Bytes);

    // the context is kept in the session
    AustinContext ctx2;

	// Locking the session makes the check-then-create step atomic, so concurrent requests in one
	// session share a single context rather than each storing its own.
	synchronized (session)
	{
        ctx2 = (AustinContext)pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE);
  
		if(ctx2 == null)
		{
			ctx2 = new AustinContext();
            pageContext.setAttribute("ctx", ctx2, pageContext.SESSION_SCOPE);
        }

	}

           _writeText(response, out, _wl_block2 ,_wl_block2Bytes);  

           _writeText(response, out, _wl_block4 ,_wl_block4Bytes);
if (LocaleUtils.isBidiRegion(ctx2.getLocaleContext().getLocale())){
           _writeText(response, out, _wl_block5 ,_wl_block5Bytes);  }
           _writeText(response, out, _wl_block6 ,_wl_block6Bytes);  

	boolean perfPopupRequired = true;

    // All later parameter reads go through this wrapper instead of the raw request, and
    // getInitialParameters stores it as the instance request.
    HttpServletRequest newRequest = new FuzaoRequest(request);

    //call initialize context after newRequest is assigned
    String lgi_val = StringUtils.checkString(newRequest.getParameter("trigo_login"), null);
    // A request carrying the trigo_login parameter initializes the context from the request before
    // the validity check, so the check below sees the result of that initialization.
    if(null != lgi_val)
        ctx2.initializeContextFromRequest(newRequest);

    if (!ctx2.getSecurityContext().isValid()){
        
        // The current URL and its query string are remembered as the return target only for the
        // secure-invoker page or a login request. Otherwise the stored forward URL is set to null.
        String forwardUrl =(subMenu== ResourceList.PAGE_OBJ_SECURE_INVOKER || null != lgi_val) ? newRequest.getRequestURI()+"?"+newRequest.getQueryString() : null;
        ctx2.getGUIContext().setJSPForwardURL(forwardUrl);
           _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  

            // Buffered output is discarded before forwarding to the login page. The return skips
            // the page body and also the cleanup blocks below, which belong to the try that starts
            // after this check.
            out.clear();

            String fwdTarget=Tools.getURL(ctx2,ResourceList.PAGE_OBJ_ENTER_LOGIN);
            String[][]	qPair= new String[0][];
            String	charset;
            if((charset=newRequest.getCharacterEncoding())==null){charset="ISO-8859-1";}
            // qPair was just created empty, so the plain target is used and the encoded-URI branch
            // is not taken.
            if(qPair.length==0){pageContext.forward(fwdTarget);}
            else{pageContext.forward(HttpParsing.makeURI(fwdTarget,qPair,charset));}
            return;
        }

        // Starts true and is cleared only when the view check fails on a page outside the
        // exemption list below.
        boolean authorized = true;

        try{
            FuzaoThread.registerJSP(ctx2.getPageURL(subMenu));
            ctx2.getPerfLog().reset();
            ctx2.getPerfLog().begin("Page::"+ctx2.getPageURL(subMenu));

                boolean hasAccess = false;

                // The view action name is the page id followed by "__view"; with page id P the
                // checked action is "P__view".
                hasAccess = ctx2.getSecurityContext().hasAccess(ObjectActionInfo.getObjectActionId(ctx2.getPageId(subMenu)+"__view"));
                
                // Some actions are granted regardless of the check: the enterprise view action and
                // any action whose name ends in PANE__view or SERVER__view.
                if (ObjectActionInfo.getObjectActionName(ObjectActionInfo.getObjectActionId(ctx2.getPageId(subMenu)+"__view")).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                  ||ObjectActionInfo.getObjectActionName(ObjectActionInfo.getObjectActionId(ctx2.getPageId(subMenu)+"__view")).endsWith("PANE__view")
                  ||ObjectActionInfo.getObjectActionName(ObjectActionInfo.getObjectActionId(ctx2.getPageId(subMenu)+"__view")).endsWith("SERVER__view"))
                  hasAccess=true;
                
                // check on all pages.
                if((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)&&(subMenu != ResourceList.PAGE_OBJ_SIGN_OUT )&&(!hasAccess)&&(subMenu!=ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)&&(subMenu!=ResourceList.PAGE_OBJ_RENDERER)&&(subMenu!=ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)&&(!(subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)))
                    authorized = false;
                
                // Pages with the austin-only flag are refused when ctx2.isAustin() is false, and
                // that refusal is handled together with the unauthorized case.
                boolean austinOnly = false;
                if (ctx2.getPageAustinOnlyFlag(subMenu) && !ctx2.isAustin())
                {
                    austinOnly = true;
                }
                // A refused page marks the context invalid, which the body check further down
                // turns into a warning instead of content. Page ids starting with "HELP_" are
                // exempt.
                if((!authorized || austinOnly) && ctx2.getPageId(subMenu).indexOf("HELP_")!=0 )
                {							
                    ctx2.setValid(false);
                }
                ctx2.getGUIContext().setCurrentSubMenu(subMenu);
                int companyId=ctx2.getCompanyId();
                
           _writeText(response, out, _wl_block3 ,_wl_block3Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  
          _writeText(response, out, _wl_block7 ,_wl_block7Bytes);  
          _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  

           _writeText(response, out, _wl_block8 ,_wl_block8Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  

                    // When the GB18030_enabled setting is "on", MY_FONT holds a font style
                    // attribute that is inserted into the popup cell markup; otherwise it stays
                    // empty.
                    String MY_FONT="";
                    String value=Configuration.getValue("GB18030_enabled", "off");
                    if(value.equals("on"))
                        MY_FONT="style=\"font-family:\u5b8b\u4f53-18030\"";
           _writeText(response, out, _wl_block9 ,_wl_block9Bytes);  

           _writeText(response, out, _wl_block10 ,_wl_block10Bytes);  out.print( String.valueOf(MY_FONT) );  _writeText(response, out, _wl_block11 ,_wl_block11Bytes);  

                    // the locale parameter has the form language_country_variant
                    AustinTimer timer = new AustinTimer();
                    // Example: "fr_CA" sets language "fr", country "CA" and an empty variant,
                    // while "en" leaves country and variant empty. An absent value, the empty
                    // string and the literal text "null" leave the context locale unchanged.
                    String currentLocale = newRequest.getParameter("locale");

                    if (null != currentLocale && !currentLocale.equals("")
                        && !currentLocale.equals("null"))
                    {
                        String language = "";
                        String country = "";
                        String variant = "";
                        StringTokenizer stLocale = new StringTokenizer(currentLocale, "_");
                        if(stLocale.hasMoreTokens())
                        {
                            language = stLocale.nextToken();  //language
                        }
                        if(stLocale.hasMoreTokens())
                        {
                            country = stLocale.nextToken();  //country
                        }
                        if(stLocale.hasMoreTokens())
                        {
                            variant = stLocale.nextToken();  //variant
                        }
                        // Setting the context locale here, before any localized header text is
                        // produced, makes the rest of this response use it.
                        ctx2.getLocaleContext().setLocale(new Locale(language, country, variant));
                    }

                    // log user activity for page load requests
                    if((ctx2.getSecurityContext().getLogFlag() & 1) == 1)
                    {
                        // When the log flag's lowest bit is set, one activity row per page load
                        // records the user, the page id and the current time. For austin contexts,
                        // the company is the context company rather than the security context's
                        // company.
                        int userId = ctx2.getSecurityContext().getUserId();
                        int logCompId = ctx2.isAustin() ? companyId : ctx2.getSecurityContext().getCompanyId();
                        GenSecLogUseractivityTable.insert(ctx2, new GenSecLogUseractivity(userId, logCompId, subMenu, new Date()));
                    }
                    ctx2.getLocalContext().setPage(subMenu);

                    ctx2.getPerfLog().begin("Page::Header::"+ctx2.getPageURL(subMenu));
                     // A display_look parameter rebuilds the GUI look before the header reads its
                     // style sheet.
                     String lookStr = newRequest.getParameter("display_look");
                     
                     if (null != lookStr)
                     {
                        ctx2.getGUIContext().buildLook(lookStr);
                     }

           _writeText(response, out, _wl_block12 ,_wl_block12Bytes);
if (LocaleUtils.isBidiRegion(ctx2.getLocaleContext().getLocale())){
           _writeText(response, out, _wl_block5 ,_wl_block5Bytes);  }
           _writeText(response, out, _wl_block13 ,_wl_block13Bytes);  out.print( String.valueOf(Tools.displayTitle(ctx2, subMenu)) );  _writeText(response, out, _wl_block14 ,_wl_block14Bytes);  out.print( String.valueOf(Const.CHARSET_VALUE) );  _writeText(response, out, _wl_block15 ,_wl_block15Bytes);  out.print( String.valueOf(UtilBean.getHeadFont()) );  _writeText(response, out, _wl_block16 ,_wl_block16Bytes);  _writeText(response, out, _wl_block17 ,_wl_block17Bytes);  _writeText(response, out, _wl_block3 ,_wl_block3Bytes);  out.print( String.valueOf(ctx2.getGUIContext().getLook().getStyleSheet()) );  _writeText(response, out, _wl_block3 ,_wl_block3Bytes);  out.print( String.valueOf(UtilBean.getAppFont(ctx2)) );  _writeText(response, out, _wl_block3 ,_wl_block3Bytes);  
                
                // the session reset prompt appears after five sixths of the session length
                int sessionDuration=StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
                // With the default 1800 seconds, one sixth is 300, the prompt timer is (1800 -
                // 300) * 1000 = 1,500,000 ms, and the message names 5 minutes. Integer division
                // rounds down, so a 300-second setting gives 50 seconds and a message that says 0
                // minutes.
                int sixthSecsBeforeReset= sessionDuration/6;
                String sixthMinsBeforeReset= (sixthSecsBeforeReset/60) + "";

           // The same millisecond delay is printed into every threshold and timer slot of the
           // keepalive script, and the localized prompt is printed into both confirm calls.
           _writeText(response, out, _wl_block18 ,_wl_block18Bytes);  out.print( String.valueOf((sessionDuration - sixthSecsBeforeReset)*1000) );  _writeText(response, out, _wl_block19 ,_wl_block19Bytes);  out.print( String.valueOf( ctx2.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {sixthMinsBeforeReset})) );  _writeText(response, out, _wl_block20 ,_wl_block20Bytes);  out.print( String.valueOf((sessionDuration - sixthSecsBeforeReset)*1000) );  _writeText(response, out, _wl_block21 ,_wl_block21Bytes);  out.print( String.valueOf((sessionDuration - sixthSecsBeforeReset)*1000) );  _writeText(response, out, _wl_block22 ,_wl_block22Bytes);  out.print( String.valueOf((sessionDuration - sixthSecsBeforeReset)*1000) );  _writeText(response, out, _wl_block23 ,_wl_block23Bytes);  out.print( String.valueOf( ctx2.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {sixthMinsBeforeReset})) );  _writeText(response, out, _wl_block24 ,_wl_block24Bytes);  out.print( String.valueOf((sessionDuration - sixthSecsBeforeReset)*1000) );  _writeText(response, out, _wl_block25 ,_wl_block25Bytes);  out.print( String.valueOf((sessionDuration - sixthSecsBeforeReset)*1000) );  _writeText(response, out, _wl_block26 ,_wl_block26Bytes);  out.print( String.valueOf((sessionDuration - sixthSecsBeforeReset)*1000) );  _writeText(response, out, _wl_block27 ,_wl_block27Bytes);  out.print( String.valueOf((sessionDuration - sixthSecsBeforeReset)*1000) );  _writeText(response, out, _wl_block28 ,_wl_block28Bytes);  out.print( String.valueOf(UtilBean.getToolbarPos(ctx2)) );  _writeText(response, out, _wl_block29 ,_wl_block29Bytes);  
                
                // build the breadcrumb trail
                StringBuffer sbBreadCrumb = new StringBuffer();
                // sbCrumb accumulates the trail from the current page outward: each parent found
                // is placed in front of what was built so far, followed by a separator image.
                StringBuffer sbCrumb = new StringBuffer();
                
                //get current menu
                TopMenu2 menu = ctx2.getMenu(subMenu);
                
                // The current menu's color scheme supplies the separator image placed between
                // crumbs.
                IColorScheme col = ctx2.getGUIContext().getColorScheme(menu.getColorSchemeName());
                
                sbBreadCrumb.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                
                // The current page is the last cell, bold and not linked, and is the only cell
                // given width 100%.
                sbCrumb.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                sbCrumb.append("<b><font color='#111111'>");
                sbCrumb.append(menu.getMainPageName(ctx2));
                sbCrumb.append("</font></b></td>");
                
                //get page title list
                while(menu.getParentMenu() != null)
                {
                    // Example: for menus Root > Section > Page, the loop first adds Section,
                    // titled by its main page name and linked to its main page, then Root, titled
                    // by its own name because it has no parent. The result reads Root, separator,
                    // Section, separator, Page.
                    menu = menu.getParentMenu();
                    
                    String sTitle = null;
                    
                    if(null == menu.getParentMenu())
                    {
                        sTitle = menu.getName();
                    }
                    else
                    {
                        sTitle = menu.getMainPageName(ctx2);
                    }
                    
                    // The previous trail is kept and appended after the new crumb, which is how
                    // each parent ends up in front of its children.
                    StringBuffer sbTmpCrumb = sbCrumb;
                    
                    sbCrumb = new StringBuffer();
                    
                    sbCrumb.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                    sbCrumb.append(ctx2.getPageURL(menu.getMainPageId()));
                    sbCrumb.append("'><b><font color='#111111'>");
                    sbCrumb.append(sTitle);
                    sbCrumb.append("</font></b></a></td>");
                    sbCrumb.append("<td valign='middle'>" + col.getSeparatorImgTag(ctx2) + "</td>");
                    sbCrumb.append(sbTmpCrumb);
                }
                sbBreadCrumb.append(sbCrumb);
                sbBreadCrumb.append("</tr></table>");

           _writeText(response, out, _wl_block30 ,_wl_block30Bytes);  

        // Pages flagged as addable or bookmarkable register a link with the left frame's
        // last-visited list, provided that frame and its list object exist. The link markup is
        // escaped for use inside a script string.
        if (ctx2.getPageAddFlag(subMenu) || ctx2.getPageBookmarkableFlag(subMenu)) {

            String page_bookmark = "<a class=popupMenu target=rightframe "
                                 + "href=\""+ctx2.getPageURL(subMenu)+"\">"
                                 + "<td "
                                 + "onMouseOver=this.style.backgroundColor=\"e4e4e4\" "
                                 + "onMouseOut=this.style.backgroundColor=\"\"" 
                                 + ">"
                                 + ctx2.getPageTitle(subMenu)+"</td></a>";

           _writeText(response, out, _wl_block31 ,_wl_block31Bytes);  out.print( String.valueOf(ctx2.getPageId(subMenu)) );  _writeText(response, out, _wl_block32 ,_wl_block32Bytes);  out.print( String.valueOf(subMenu) );  _writeText(response, out, _wl_block33 ,_wl_block33Bytes);  out.print( String.valueOf(StringUtils.escapeForJS(page_bookmark)) );  _writeText(response, out, _wl_block34 ,_wl_block34Bytes);  

        }

           _writeText(response, out, _wl_block35 ,_wl_block35Bytes);  out.print( String.valueOf(sbBreadCrumb.toString()) );  _writeText(response, out, _wl_block36 ,_wl_block36Bytes);  
                    
                out.println("<input type=hidden name=pageId value='"+subMenu +"'>" );
                out.println("<input type=hidden name=pageStr value='"+ctx2.getPageId(subMenu) +"'>" );
                ctx2.getPerfLog().end("Page::Header::"+ctx2.getPageURL(subMenu));
                
                ctx2.getPerfLog().begin("Page::Body::"+ctx2.getPageURL(subMenu));
                
                // An invalid context shows only the no-privilege warning. setValid(true) then
                // resets the flag, so it affects this response alone.
                if (! ctx2.isValid())
                {
                    out.println(ctx2.getGUIContext().getLook().startParagraph(subMenu, ctx2.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
                    out.println(ctx2.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
                    out.println(ctx2.getGUIContext().getLook().endParagraph());
                    ctx2.setValid(true);
                }else
                {
                    
           // The smartrenderer messages are escaped for script strings, and ignoreLengthCheck is
           // true only when the default locale is ja_JP.
           _writeText(response, out, _wl_block37 ,_wl_block37Bytes);  out.print( String.valueOf(StringUtils.escapeForJS(ctx2.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())) );  _writeText(response, out, _wl_block38 ,_wl_block38Bytes);  out.print( String.valueOf(StringUtils.escapeForJS(ctx2.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())) );  _writeText(response, out, _wl_block39 ,_wl_block39Bytes);  out.print( String.valueOf(LocaleUtils.isBidiRegion(ctx2.getLocaleContext().getLocale())?"true":"false") );  _writeText(response, out, _wl_block40 ,_wl_block40Bytes);  out.print( String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false") );  _writeText(response, out, _wl_block41 ,_wl_block41Bytes);  
           _writeText(response, out, _wl_block42 ,_wl_block42Bytes);  out.print( String.valueOf(ctx2.getMessage(ResourceList.SECURITY_INFO_ROLE_NAME_LOWERCASE)) );  _writeText(response, out, _wl_block43 ,_wl_block43Bytes);  out.print( String.valueOf(ctx2.getMessage(ResourceList.SECURITY_INFO_ROLE_DESC_LOWERCASE)) );  _writeText(response, out, _wl_block44 ,_wl_block44Bytes);  out.print( String.valueOf(ctx2.getMessage(ResourceList.SECURITY_INFO_ROLE_NAME_LOWERCASE)) );  _writeText(response, out, _wl_block45 ,_wl_block45Bytes);  out.print( String.valueOf(ctx2.getMessage(ResourceList.SECURITY_INFO_ROLE_DESC_LOWERCASE)) );  _writeText(response, out, _wl_block46 ,_wl_block46Bytes);  _writeText(response, out, _wl_block47 ,_wl_block47Bytes);  _writeText(response, out, _wl_block48 ,_wl_block48Bytes);  _writeText(response, out, _wl_block3 ,_wl_block3Bytes);  

    // The role id and object group id pass through the Checks helpers, which turn the raw
    // parameters into ints. new_role and add_new_role replace the object group with the security
    // context's default group.
    int roleIdChk = Checks.checkRoleId(newRequest.getParameter("roleIDField"));
    doit=StringUtils.checkString(newRequest.getParameter("doit"),"-1");
    int obgIdChk = Checks.checkObjectGroupId((newRequest.getParameter("obg_id")));

    if (doit.equals("new_role") || doit.equals("add_new_role"))
    {
        obgIdChk = ctx2.getSecurityContext().getDefaultObjectGroupId();
    }

    // True whenever a doit parameter other than "-1" arrived. It keeps that value even if the
    // privilege check later changes doit to "view_role".
    boolean changeRole=(null!=doit&&!doit.equals("-1"));

    GenSecRolRole roleBean = null;
    // A failed role lookup prints an error and leaves roleBean null. That later produces the
    // not-valid-role message unless a role is being created.
    try 
    {
        roleBean = ctx2.getSecurityContext().getRoleInfo(roleIdChk);
    }
    catch (Exception e){
        out.println(UtilBean.showError(ctx2, ctx2.getMessage(ResourceList.SECURITY_ERROR_INVALID_ROLE), e));
        
    }
    
    companyID = ctx2.getCompanyId();

    // Echoed back into the hidden hasAPrivilege field of chk_role_privileges_form.
    String hasAPrivilege=StringUtils.checkString(newRequest.getParameter("hasAPrivilege"), "-1");

    // A missing roleNameField falls back to the loaded role's name, and roleDescField below falls
    // back to the role's description in the same way.
    roleNameField=StringUtils.checkString(newRequest.getParameter("roleNameField"),"-1");

    // if roleNameField is "-1", take it from the role
    if (roleNameField.equals("-1") && null != roleBean)    
    {
        roleNameField = roleBean.getRoleName();
    }
    
    String roleDescField = StringUtils.checkString(newRequest.getParameter("roleDescField"),"-1");
    if (roleDescField.equals("-1") && null != roleBean)
    {
        
        roleDescField = roleBean.getRoleDesc(); 
    }   

    // Binds ctx2, the wrapped request and the company into the instance fields and rereads doit
    // and roleNameField. It must precede the dispatch because deleteRole reads those fields. After
    // it, roleNameField holds the request value or an empty string.
    getInitialParameters(ctx2, newRequest);

    // As the buttons show: adding, changing and deleting roles take the right to modify roles, and
    // a role with full access is not edited; a refused action only shows the role.
    boolean editsRole = doit.equals("ok_edit_role") || doit.equals("delete_role_locale");
    // Java precedence groups the last two tests as !modify || (editsRole && role has
    // Admin__access). Adding and deleting therefore need only the modify right, while editing also
    // refuses roles that hold full admin access.
    if ((editsRole || doit.equals("add_new_role") || doit.equals("ok_delete_role") || doit.equals("delete_roles"))
        && (!ctx2.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access)
            || editsRole && ctx2.getSecurityContext().hasAccessToObjectActionForRole(roleIdChk, ObjectActionInfo.Admin__access)))
    {
        out.println(UtilBean.showError(ctx2, ctx2.getMessage(ResourceList.ALERT_ERROR_NO_SUFFICIENT_PRIVILEGES)));
        doit = "view_role";
    }

        // The back link reposts to this page with the role id, escaped role name, object group and
        // doit=edit_role, so returning from a later page reopens the role in edit mode.
        BackLink roleLink = new BackLink(newRequest);
        roleLink.addNewLink( Tools.getURL(ctx2,subMenu),
            ctx2.getMessage(ResourceList.SECURITY_INFO_ROLE_SECURITY_ACCESS_MAP),                                
            "<input type=hidden name=roleIDField value="+ roleIdChk+ ">"+
                "<input type=hidden name=roleNameField value=\""+ escapeForAttribute(roleNameField)+ "\">"+
                "<input type=hidden name=obg_id value="+ obgIdChk+ ">"+
            
            "<input type=hidden name=doit value=edit_role>");  
        // Buttons collected here are rendered at the end, first through the look's scroller and
        // then by printing the list directly.
        ButtonList bl = new ButtonList();
        bl.addButton( ctx2,roleLink);
        // ok_flag false suppresses the role tables; it is set for an existing or empty name, for
        // ok_delete_role, and for delete_roles with at least one well-formed entry. valid_role
        // turns false when the access view fails, which hides the save buttons.
        boolean ok_flag = true;
        boolean valid_role = true;
    
        if (doit.equals("add_new_role"))
        {
            String roleName = StringUtils.checkString(newRequest.getParameter("mRoleName"),"");
            String roleDesc = StringUtils.checkString(newRequest.getParameter("mRoleDesc"),"");
            if ((null != roleName) && (!roleName.equals("")))
            {
               // A role counts as existing only when the name lookup within the company returns a
               // bean with a valid id; otherwise the name is free.
               GenSecRolRole roleVB = GenSecRolRoleTable.getByRoleName(ctx2, roleName, ctx2.getCompanyId());
               if ((null == roleVB) || !Checks.isRoleIdValid(roleVB.getRoleId()))
               {
                int maxId=0;
                try{
                   ctx2.getDBContext().useTransaction();
                   // The new role id comes from the table sequence inside the transaction. The
                   // role starts mapped to the company's locales, as the comma-separated string
                   // LocaleUtils builds.
                   maxId = GenSecRolRoleTable.getSequence(ctx2);
                    GenSecRolRole vb= new GenSecRolRole();
                    vb.setRoleId( maxId);
                    vb.setRoleName( roleName);
                    vb.setRoleDesc(roleDesc);
                    vb.setCompanyId(ctx2.getCompanyId());
                    int CompType=0;

                    GenSecRolRoleTable.insertAll(ctx2,vb);
                    
                    LocaleUtils.setRoleLocales(ctx2, maxId, LocaleUtils.getCSVLocaleStringForLocales(ctx2.getSecurityContext().getCompanyLocales()), null);
                    
                    //Enqueue event here
                    Enqueue.enQueueRoleAdded(ctx2, ctx2.getMessage(ResourceList.ACG_INFO_ROLE_ADDED_SUCCESSFULLY, new Object[] {roleName}), roleName);
                    // The commit follows the insert, the locale mapping and the queued event. A
                    // failure in any of them rolls back, reports the error and leaves roleIdChk
                    // pointing at the previous role.
                    ctx2.getDBContext().commit();
                    
                    out.println(UtilBean.showResult(ctx2,
                        ctx2.getMessage(ResourceList.ACG_INFO_NEW_ROLE_ADDED, new Object[] {StringUtils.escapeForHTML(roleName)})));
                    // After a successful insert the page continues with the new id, name and
                    // description, so the later edit and display steps act on the new role.
                    // roleBean is not reloaded here.
                    roleIdChk = maxId;
                    roleNameField = roleName;
                    roleDescField = roleDesc;
                 }catch(Exception e)
                 {
                    ctx2.getDBContext().rollback();
                    out.println(UtilBean.showError(ctx2, ctx2.getMessage(ResourceList.SECURITY_ERROR_PROBLEM_INSERTING_ROLE, new Object[] {roleName}), e));
                    Logger.getLogger("jsp.role_security_access").warn(e.toString());
                 }finally{
                    ctx2.getDBContext().cleanUp();
                 }
               }else
               { 
                  //Already have this role
                  out.println(UtilBean.showResult(ctx2, ctx2.getMessage(ResourceList.SECURITY_INFO_ROLENAME_EXISTS, new Object[] {roleName} )));
                  // A duplicate name only prints a notice: nothing is written and the role tables
                  // are skipped.
                  ok_flag = false;
               }
            }else{
                out.println(UtilBean.showResult(ctx2,
                ctx2.getMessage(ResourceList.SECURITY_ERROR_ROLE_NAME_INCORRECT)));
                ok_flag = false;
                
            }
        }
        else if(doit.equals("delete_role"))
        {   
            // role_chkbox carries "id#name". Example: "17#Editors" gives id 17 and name "Editors".
            // Input that does not split into exactly two tokens leaves the id at the value Checks
            // gives for null and the name empty. The role is then reloaded and shown read-only.
            String roleValPair = newRequest.getParameter("role_chkbox");
            if (roleValPair != null)
            {
                try
                {
                    int role_id=Checks.checkRoleId(null);
                    String role_name="";
                    StringTokenizer tk=new StringTokenizer(roleValPair,"#");
                    
                    //Retrieve role id
                    if(tk.countTokens()==2)
                    {
                        role_id=Checks.checkRoleId(tk.nextToken());
                        role_name=tk.nextToken();
                    }
                 
                    roleIdChk = role_id;
                    roleNameField = role_name;
                    
                    try {
                        roleBean = ctx2.getSecurityContext().getRoleInfo(roleIdChk);
                    }
                    catch (Exception e){
                        out.println(UtilBean.showError(ctx2, ctx2.getMessage(ResourceList.SECURITY_ERROR_INVALID_ROLE), e));
                    }
                } catch (Exception e) {
                }
            }
        }
        else if (doit.equals("ok_delete_role"))
        {          
          // Deletes the role named by the posted roleIDField and roleNameField. The outcome
          // travels through the showMessage attribute, and ok_flag false skips the role tables
          // afterwards.
          deleteRole(roleIdChk, roleNameField);
          ok_flag=false;
        }
        else if(doit.compareTo("delete_roles")==0)
        {
            // role_chkbox holds "|"-separated "id#name" pairs, and each well-formed pair is
            // deleted in turn. Example: "3#A|5#B" deletes roles 3 and 5, while an entry that does
            // not split into exactly two tokens is skipped. An exception stops the loop and is
            // swallowed, keeping the messages gathered so far.
            String[] multiObject = StringUtils.getFields(newRequest.getParameter("role_chkbox"), "|");
            
            if (multiObject != null)
            {
                try 
                {
                    int count = multiObject.length;
                    int role_id=Checks.checkRoleId(null);
                    String role_name="";
                    for (int i=0; i<count; i++) 
                    {

                        StringTokenizer tk = new StringTokenizer(multiObject[i], "#");

                        if(tk.countTokens()==2)
                        {
                            role_id = Checks.checkRoleId(tk.nextToken());
                            role_name=tk.nextToken();
                            
                            deleteRole(role_id, role_name);
                            ok_flag=false; 
                        }
                    }
                }
                catch (Exception e)
                {                
                }
            }
        }       
        else if(doit.equals("delete_role_locale"))
        {
            String typeName = newRequest.getParameter("type_name");
            String objId = newRequest.getParameter("obj_id");
            try
            {       
                // The attribute name is ROLE_LOCALES_CATALOG_<id> when type_name is "Catalog", and
                // ROLE_LOCALES_CATEGORY_TREE_<id> for any other type, null included. Example:
                // type_name "Catalog" with obj_id "12" deletes ROLE_LOCALES_CATALOG_12.
                LocaleUtils.deleteRoleLocales(ctx2, roleIdChk, "ROLE_LOCALES_"+("Catalog".equals(typeName)?"CATALOG":"CATEGORY_TREE")+"_"+objId);
                out.println(UtilBean.showResult(ctx2, ctx2.getMessage(ResourceList.SECURITY_INFO_MAPPING_DELETED)));
            }
            catch (Exception e)
            {
                out.println(UtilBean.showError(ctx2, ctx2.getMessage(ResourceList.SECURITY_ERROR_PROBLEM_DELETING_ROLE_TO_LOCALES), e));
            }
        }

        //add show message
        String showMessage = (String)newRequest.getAttribute("showMessage");
        // Deletion results are printed once here. For add_new_role the attribute is not printed,
        // because the insert already reported its result.
        if (null!= showMessage && !doit.equals("add_new_role"))
        {
            out.println(UtilBean.showResult(ctx2, showMessage));
        }

        if (ok_flag) 
        {
            // Without a loaded role, only new_role and add_new_role continue; any other action
            // reports an invalid role.
            if (roleBean == null && !doit.equals("new_role") && !doit.equals("add_new_role"))
            {
                out.println(UtilBean.showResult(ctx2, ctx2.getMessage(ResourceList.SECURITY_INFO_NOT_VALID_ROLE)));
            }
            else
            {
                int roleID = -1;

                String roleName = "";
                String roleDesc = "";
                // For a new role the values stay at id -1 with an empty name and description until
                // the posted values are applied below.
                if (roleBean != null)
                {
                    roleID = roleBean.getRoleId();
                    roleName = roleBean.getRoleName();
                    roleDesc = roleBean.getRoleDesc();
                    roleDescField = roleDesc;
                }

                // Only the save actions update the role row and its access settings.
                if ( doit.equals("ok_edit_role") || doit.equals("add_new_role") )
                {
                    String res_msg="";
                    String msg [] = new String[1];
                    msg[0] = res_msg;
                    boolean role_changed = false;

                    //add code to update
                    String roleName1= StringUtils.checkString(newRequest.getParameter("mRoleName"),"");
                    String roleDesc1 = StringUtils.checkString(newRequest.getParameter("mRoleDesc"),"");
                    // The row is updated only when both posted fields are non-empty and at least
                    // one differs from the current values. Example: an unchanged name with a new
                    // description triggers an update, while an empty description updates nothing.
                    if ((roleName1!=null)&&(!roleName1.equals("")) && (!roleDesc1.equals("")) && (!roleName.equals(roleName1)||!roleDesc.equals(roleDesc1)))
                    {
                        roleName = roleName1;
                        roleDesc = roleDesc1;
                        
                        GenSecRolRole roleBean1=new GenSecRolRole();
                        roleBean1.setRoleId(roleIdChk);
                        roleBean1.setRoleName( roleName);
                        roleBean1.setRoleDesc(roleDesc);
                        roleBean1.setCompanyId( companyID);
                        // The update runs in its own transaction. Success appends an escaped
                        // confirmation and queues a modification event with the raw values;
                        // failure rolls back and appends an error.
                        try{
                            ctx2.getDBContext().useTransaction();
                            ctx2.getSecurityContext().updateRole(roleBean1);
                            ctx2.getDBContext().commit();
                            msg[0] = msg[0] + (ctx2.getMessage(ResourceList.SECURITY_INFO_UPDATED_ROLE, new Object[] {StringUtils.escapeForHTML(roleName),StringUtils.escapeForHTML(roleDesc)}))+ "<br>";
                            
                            Enqueue.enQueueRoleModified(ctx2, ctx2.getMessage(ResourceList.SECURITY_INFO_UPDATED_ROLE, new Object[] {roleName,roleDesc}), roleName);
                        }catch(Exception e){
                            ctx2.getDBContext().rollback();
                            msg[0] = msg[0] + (ctx2.getMessage(ResourceList.SECURITY_ERROR_PROBLEM_UPDATING_ROLE, new Object[] {roleName,roleDesc}))+ "<br>";
                            
                        }finally{
                            ctx2.getDBContext().cleanUp();}
                        role_changed = true;
                        
                    }
                    //Update every object that has changed
                    if(changeRole==true)
                    {
                        // The handler receives the request, doit, role id and object group id in
                        // that order, and returns message text that is appended to the update
                        // messages.
                        Object[] params = new Object[4];
                        params[0] = newRequest;
                        params[1] = doit;
                        params[2] = new Integer(roleIdChk);
                        params[3] = new Integer(obgIdChk);
                        
                        try
                        {
                            msg[0] = msg[0] + SecurityAccessInfoViewHandler.getInstance().handleSecurityAccessInfo(ctx2, params);
                        }catch (Exception e){
                            out.println(UtilBean.showError(ctx2, ctx2.getMessage(ResourceList.SECURITY_ERROR_PROBLEM_UPDATING_ROLE, new Object[] {StringUtils.escapeForHTML(roleName),StringUtils.escapeForHTML(roleDesc)}), e));
                        }
                    }
                    
                    // Collected messages are printed for edits. For add_new_role the insert result
                    // printed earlier stands alone.
                    if ((!msg[0].equals("")) && (!doit.equals("add_new_role")))
                        out.println(UtilBean.showResult(ctx2, msg[0]));
                }
                String mess_cnr[] = new String[2];
                String mess_pvt[] = new String[2];
                String mess_aloi[] = new String[1];
                
                String roleInfoMessage = "";

                        // The first column of each returned row is read as the id of an object
                        // group mapped to the role.
                        String[][] objectgroups = QueryExec.getOrmByRoleId(ctx2, roleIdChk, companyId);

                        int[] ogrpArray = new int[objectgroups.length];

                        for(int i=0;i<objectgroups.length;i++)
                        {
                            int refTmp=Checks.checkObjectGroupId(objectgroups[i][0]);
                            ogrpArray[i] = refTmp  ;
                            
                        }
                        // The company's groups that are not among the mapped ids are collected, so
                        // the group table can reserve a column for them.
                        GenSecObgObjectGroup[] all_object_groups = GenSecObgObjectGroupTable.getAll(ctx2, ctx2.getCompanyId());
                
                        // object groups that are not mapped to the role
                        ArrayList smallilist = new ArrayList(all_object_groups.length);
                        for(int i = 0; i < all_object_groups.length; i++)
                        {
                            GenSecObgObjectGroup temp_object_group = (GenSecObgObjectGroup)all_object_groups[i];
                            int idtemp = temp_object_group.getId();
                            boolean cont_id = false;

                            for(int j = 0; j < ogrpArray.length; j++)
                            {
                                int ref = ogrpArray[j];
                                if ((ref) == idtemp)
                                    cont_id = true;
                            }
                
                            if (!cont_id)
                                smallilist.add(temp_object_group);
                        }
                        // Column count: one label column, one per mapped group, and one more when
                        // unmapped groups exist. Example: two mapped groups and three unmapped
                        // give 1 + 2 + 1 = 4; with no unmapped groups the count is 3.
                        int numCols = 1 + ogrpArray.length + ((0 == smallilist.size()) ? 0 : 1);
                                    
                        roleInfoMessage = ctx2.getMessage(ResourceList.SECURITY_INFO_ROLE_INFO_FOR, new Object[] {StringUtils.escapeForHTML(roleName)});
                        mess_pvt[0] = ctx2.getMessage(ResourceList.SECURITY_INFO_GROUP_SPECIFIC_ACCESS_FOR, new Object[] {StringUtils.escapeForHTML(roleName)});
                        mess_cnr[0] = ctx2.getMessage(ResourceList.SECURITY_INFO_SYSTEM_WIDE_ACCESS_FOR, new Object[] {StringUtils.escapeForHTML(roleName)});
                        mess_aloi[0] = ctx2.getMessage(ResourceList.SECURITY_INFO_LOCALE_ACCESS_FOR, new Object[] { StringUtils.escapeForHTML(roleName)});
                        // A new role gets generic headings instead of headings that name the role.
                        if (doit.equals("new_role"))
                        {
                            roleInfoMessage = ctx2.getMessage(ResourceList.SECURITY_INFO_ROLE_INFO_FOR_NEW);
                            mess_pvt[0] = ctx2.getMessage(ResourceList.SECURITY_INFO_GROUP_SPECIFIC_ACCESS_FOR_NEW);
                            mess_cnr[0] = ctx2.getMessage(ResourceList.SECURITY_INFO_SYSTEM_WIDE_ACCESS_FOR_NEW);
                            mess_aloi[0] = ctx2.getMessage(ResourceList.SECURITY_INFO_LOCALE_ACCESS_FOR_NEW);
                        }
                        // tb2 holds the name and description, tb3 the group-specific access with
                        // numCols columns, and tb4 the system-wide access. tb3 and tb4 are filled
                        // by the access view below.
                        TableBean tb2 = new TableBean(newRequest, ctx2, subMenu, roleInfoMessage,2,null,null,"");
                        TableBean tb3 = new TableBean(newRequest, ctx2, subMenu, mess_pvt [0],numCols,null,null,"");
                        TableBean tb4 = new TableBean(newRequest, ctx2, subMenu, mess_cnr [0],2,null,null,"");

           // The doit value and role name printed into single-quoted attributes go through
           // escapeForAttribute.
           _writeText(response, out, _wl_block49 ,_wl_block49Bytes);  out.print( String.valueOf(Tools.getURL(ctx2, ResourceList.PAGE_OBJ_ROLE_SECURITY_ACCESS)) );  _writeText(response, out, _wl_block50 ,_wl_block50Bytes);  out.print( escapeForAttribute(doit) );  _writeText(response, out, _wl_block51 ,_wl_block51Bytes);  out.print( String.valueOf(obgIdChk) );  _writeText(response, out, _wl_block52 ,_wl_block52Bytes);  out.print( String.valueOf(roleLink.getIntoForm()) );  _writeText(response, out, _wl_block53 ,_wl_block53Bytes);  out.print( String.valueOf(roleIdChk) );  _writeText(response, out, _wl_block54 ,_wl_block54Bytes);  out.print( escapeForAttribute(roleNameField) );  _writeText(response, out, _wl_block55 ,_wl_block55Bytes);  

        String[] arr = new String[2];
        arr[0] = ctx2.getMessage(ResourceList.SECURITY_INFO_ROLE_NAME_LABEL)+"&nbsp;"+ctx2.getImageString(ResourceList.COMMON_IMAGE_REQUIRED,ctx2.getMessage(ResourceList.GENERAL_INFO_REQUIRED),16,16,"absmiddle",0);
        // view_role and delete_role show the name and description as escaped text. Every other
        // action shows editable fields named mRoleName and mRoleDesc, which the add and edit
        // actions read back.
        if(doit.equals("view_role") || doit.equals("delete_role"))
        {
            String str = "";
            str = StringUtils.escapeForHTML(roleName);
            arr[1] = str;
        }
        else
        {    
            arr[1] = "<input class=\"form\" type=text name=mRoleName value = \""+StringUtils.escapeForHTML(roleName)+"\" size=80>";
        }
        tb2.addRow(arr);
                
        arr[0] = ctx2.getMessage(ResourceList.SECURITY_INFO_ROLE_DESC_LABEL)+"&nbsp;"+ctx2.getImageString(ResourceList.COMMON_IMAGE_REQUIRED,ctx2.getMessage(ResourceList.GENERAL_INFO_REQUIRED),16,16,"absmiddle",0);
        if(doit.equals("view_role") || doit.equals("delete_role"))
            arr[1] = StringUtils.escapeForHTML(roleDesc);
        else
            arr[1] = "<textarea class=\"form\" name=mRoleDesc rows=5 cols=60>"+StringUtils.escapeForHTML(roleDesc)+"</textarea>";
        
        tb2.addRow(arr);
        String arr3[] = new String[2];

            // The access view runs unless a deletion was just carried out, and only with a valid
            // object group.
            if(!(doit.equals("ok_delete_role")) && (Checks.isObjectGroupIdValid(obgIdChk)))
            {
                String msg[] = new String[1];
                msg[0] = "";

                // Parameter order for the view: doit, role id, group id, then the two tables it
                // fills.
                Object[] params = new Object[5];
                params[0] = doit;
                params[1] = new Integer(roleIdChk);
                params[2] = new Integer(obgIdChk);
                params[3] = tb3;
                params[4] = tb4;
                
                try
                {
                    // A failure is logged and marks the role invalid, which later withholds the
                    // save and locale buttons.
                    SecurityAccessInfoView.getInstance().getView(ctx2, params);
                }catch (Exception e)
                {
                    Logger.getLogger("jsp.role_security_access").warn(e.toString());
                    e.printStackTrace();
                    msg[0] = msg[0] + UtilBean.showResult(ctx2, ctx2.getMessage(ResourceList.ACG_INFO_NO_VALID_PRIVILEGES_FOR_ROLE));
                    valid_role = false;
                }
                String colSpanTemp[] = new String[1];
                colSpanTemp[0] = "colspan=2 nowrap align=left";
                if(!valid_role)
                    colSpanTemp[0] = "colspan=2 nowrap align=left";

                arr3[0] = "nowrap colspan=2 align=center";
           }
          _writeText(response, out, _wl_block56 ,_wl_block56Bytes);  out.println(escapeForAttribute(hasAPrivilege) );  _writeText(response, out, _wl_block55 ,_wl_block55Bytes);  

        // The condition holds only when doit is delete_role. The delete button it adds calls
        // ok_delete_role_privileges_form with the role id and the script-escaped name.
        if ((doit.equals("delete_role") || doit.equals("ok_delete_role")) && !doit.equals("ok_delete_role"))
        {
            bl.addButton(UtilBean.getSubmitButtonJS(ctx2, 
                ctx2.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
                "onclick=' ok_delete_role_privileges_form(\""+roleIdChk+"\", \"" + escapeForAttribute(StringUtils.escapeForJS(roleNameField)) + "\") ; return false'",
                true,
                                    null));
        } 
        
        boolean someSpecialPrivs;
        boolean showMapLocalesTable = false;

        // someSpecialPrivs requires a valid object group, and also a valid role id unless a new
        // role is being created.
        if(doit.equals("new_role")) 
        {
            someSpecialPrivs = Checks.isObjectGroupIdValid(obgIdChk);
        } else {
            someSpecialPrivs = Checks.isRoleIdValid(roleIdChk) && Checks.isObjectGroupIdValid(obgIdChk);
        }
        
        //Determine if we need to display role save button
        if ( doit.equals("edit_role") || doit.equals("ok_edit_role")|| doit.equals("add_new_role") || doit.equals("delete_role_locale"))
        {            
            // For the edit actions, the save and new-locale buttons appear only when all of these
            // hold: the access view succeeded, the user may modify roles, the role lacks full
            // admin access, and the role and group are valid. The same test enables the locale
            // table.
            boolean admin = ctx2.getSecurityContext().hasAccessToObjectActionForRole(roleIdChk,
                ObjectActionInfo.Admin__access);
            boolean canModify = ctx2.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access);
            if (valid_role && canModify && !admin && someSpecialPrivs)
            {
                showMapLocalesTable = true;
                bl.addButton(UtilBean.getSubmitButtonJS(ctx2, 
                    ctx2.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
                    ctx2.getMessage(ResourceList.ACG_INFO_SAVE_ROLE).toString(),
                    "onclick=' ok_edit_role_privileges_form(\""+roleIdChk+"\", \"" + escapeForAttribute(StringUtils.escapeForJS(roleNameField)) + "\", \"" + obgIdChk + "\") ; return false'",
                    true,
                    null));

                bl.addButton(UtilBean.getSubmitButtonJS(ctx2, 
                    ctx2.getMap(ResourceList.SECURITY_MAP_NEW_LOCALE_ACCESS),
                    ctx2.getMessage(ResourceList.SECURITY_INFO_CREATE_NEW_LOCALE_ACCESS),
                    "onclick='" +"submit_role_locales_mapping_form("+")"+ " ; return false'", true, null));

            }
        }
        //Determine if we need to display role save button
        if (doit.equals("new_role") && someSpecialPrivs)
        {
            // A new role gets only the save button. It runs the client checks and posts
            // doit=add_new_role with role id -1.
            bl.addButton(UtilBean.getSubmitButtonJS(ctx2, 
                ctx2.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
                ctx2.getMessage(ResourceList.ACG_INFO_SAVE_ROLE),
                "onclick=' " + "new_role_privileges_form() ; return false'",
                true,
                                    null));  
        }
        
        if(someSpecialPrivs)
        {
            TableBean tb5 = new TableBean(newRequest, ctx2, subMenu, mess_aloi[0], 4,null,null,"");
            GenSecRatRoleAttributes[] rolelocales = null;
               
            // Reads every role attribute whose name starts with ROLE_LOCALES for this role within
            // the company. Each attribute becomes one row of four cells: scope, locales, edit
            // button and delete button.
            rolelocales = (GenSecRatRoleAttributes[]) QueryExec.getAllRoleLocalesQ(ctx2, ctx2.getCompanyId(), roleIdChk, "ROLE_LOCALES%").execute(GenSecRatRoleAttributesTable.inst());
            
            if(rolelocales != null && rolelocales.length > 0)
            {
                String[] a = new String[4];
                
                for(int j = 0; j < rolelocales.length; j++)
                {
                    String specificName = ctx2.getMessage(ResourceList.GENERAL_INFO_DEFAULT_FOR_CATALOG_AND_HIERARCHY);
                    String actualName;
                    String actualnameLabel=ctx2.getMessage(ResourceList.ITEM_INFO_ALL);
                    String shortName="All";
                    int objectId=-1;
                    int objectTypeId=-3;
                    // The defaults describe the role-wide row named exactly ROLE_LOCALES: scope
                    // text covering all catalogs and hierarchies, objectId -1 and sequence 3.
                    int sequence = 3;
                    int pos = 0;
                    int nlength = rolelocales[j].getName().length();
                    // names are ROLE_LOCALES, ROLE_LOCALES_CATALOG_<id> or ROLE_LOCALES_CATEGORY_TREE_<id>
                    if(nlength > "ROLE_LOCALES".length())
                    {
                        sequence = 4;
                        // Longer names drop the 12-character prefix and its underscore. charAt(3)
                        // tells the two kinds apart: "CATALOG_12" has 'A' there, and
                        // "CATEGORY_TREE_7" has 'E'.
                        actualName = rolelocales[j].getName().substring("ROLE_LOCALES".length()+1, nlength);
                      
                        if(actualName.charAt(3) == 'A')
                        {
                            // The id follows "CATALOG_" (8 characters): "CATALOG_12" gives 12, and
                            // non-numeric text gives -1. The catalog's name is looked up for the
                            // scope cell.
                            objectId=StringUtils.checkInt(actualName.substring("CATALOG".length()+1, actualName.length()),-1);
                            specificName = ctx2.getMessage(ResourceList.GENERAL_INFO_CATALOG) + " " + ctx2.getCatalogMgr().getCatalogNameById(objectId);
                            objectTypeId = ObjectTypeInfo.Catalog;
                            shortName ="Catalog";
                            actualnameLabel=ctx2.getMessage(ResourceList.GENERAL_INFO_CATALOG);
                        }
                        else
                        {
                            // The id follows "CATEGORY_TREE_" (14 characters), so
                            // "CATEGORY_TREE_7" gives 7. The hierarchy's name is looked up for the
                            // scope cell.
                            objectId=StringUtils.checkInt(actualName.substring("CATEGORY_TREE".length()+1, actualName.length()),-1);
                            specificName = ctx2.getMessage(ResourceList.CATALOG_INFO_HIERARCHY) + " " + ctx2.getCatalogMgr().getCategoryTreeNameById( objectId);
                            objectTypeId = ObjectTypeInfo.Hierarchy;
                            shortName ="Hierarchy";
                            actualnameLabel=ctx2.getMessage(ResourceList.CATALOG_INFO_HIERARCHY);
                        }
                    }
                    // pos restarts at 0 for each row, so the four cells are written at indexes 0
                    // to 3.
                    a[pos++] = specificName;
                    a[pos] = rolelocales[j].getAttrValue();
                    // Commas between locales are replaced by the localized comma. An empty value
                    // means all available locales.
                    if(!StringUtils.isEmpty(a[pos]))
                    	a[pos] = StringUtils.replaceString(a[pos], ",", ctx2.getMessage(ResourceList.CATALOG_INFO_COMMA));
                    else
                    	a[pos] = ctx2.getMessage(ResourceList.SECURITY_INFO_ALL_AVAILABLE_LOCALES);
                    // The edit button passes the type, label, type id, object id, raw locale list
                    // and sequence to submit_role_locales_mapping_form, which fills
                    // role_locales_mapping_form.
                    a[++pos] = UtilBean.getSubmitButtonJS(ctx2,
                              ctx2.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON),
                              ctx2.getMessage(ResourceList.SECURITY_INFO_EDIT_LOCALES_MAPPING).toString(),
                              "onclick='" + "submit_role_locales_mapping_form(" 
                              + '"' + shortName +'"' + "," + '"' + actualnameLabel +'"'+ "," + '"' +objectTypeId+'"'+ "," + '"' +objectId+'"'
                              + "," + '"' + rolelocales[j].getAttrValue() + '"' 
                              + "," + '"' + sequence + '"'                              
                              + ") ; return false'", true, null);
                    // Only catalog or hierarchy rows get a delete button; the role-wide row gets
                    // an empty fourth cell.
                    if(nlength > "ROLE_LOCALES".length())
                    	  a[++pos] = UtilBean.getSubmitButtonJS(ctx2,
                              ctx2.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
                              ctx2.getMessage(ResourceList.SECURITY_INFO_DELETE_LOCALES_MAPPING),
                              "onclick='" + "submit_role_locales_delete_form(" 
                              + '"' + roleIdChk + '"' 
                              + "," + '"' + escapeForAttribute(StringUtils.escapeForJS(roleNameField)) +'"'
                              + "," + '"' + shortName  + '"'
                              + "," + '"' + objectId  + '"' 
                              + ") ; return false'", true, null);
                    else
                    	  a[++pos] = "";
                    tb5.addRow(a);
                }
            }
            else
            {
                // With no locale rows, the locale table stays hidden even when the button
                // conditions allowed it.
                showMapLocalesTable = false;
            }
            // The tables print only when someSpecialPrivs holds. The locale table additionally
            // needs rows and the edit-button conditions.
            out.println(tb2.displayTable());
            out.println("<br>");
            out.println(tb3.displayTable());
            out.println("<br>");
            out.println(tb4.displayTable());
            if (showMapLocalesTable)
            {
                out.println("<br>");
                out.println(tb5.displayTable());
                out.println("<br>");
            }
        }
            }
        // addNewLink is called again on roleLink, and its result, roleLink2, supplies the
        // back-link fields of edit_screens_form and role_locales_mapping_form.
        // role_locales_delete_form uses roleLink.
        BackLink roleLink2 = roleLink.addNewLink( Tools.getURL(ctx2,subMenu),
            ctx2.getMessage(ResourceList.SECURITY_INFO_ROLE_SECURITY_ACCESS_MAP),                                
            "<input type=hidden name=roleIDField value="+roleIdChk+ ">"+
                "<input type=hidden name=roleNameField value=\""+ escapeForAttribute(roleNameField)+ "\">"+
                "<input type=hidden name=obg_id value="+ obgIdChk+ ">"+
            
            "<input type=hidden name=doit value=edit_role>");
        // hidden form that is used to maintain state
           _writeText(response, out, _wl_block57 ,_wl_block57Bytes);  out.print( String.valueOf(Tools.getURL(ctx2, ResourceList.PAGE_OBJ_EDIT_SCREEN_ACCESS_POPUP)) );  _writeText(response, out, _wl_block58 ,_wl_block58Bytes);  out.print( String.valueOf(roleLink2.getIntoForm()) );  _writeText(response, out, _wl_block59 ,_wl_block59Bytes);  out.print( String.valueOf(roleIdChk) );  _writeText(response, out, _wl_block60 ,_wl_block60Bytes);  out.print( escapeForAttribute(roleNameField) );  _writeText(response, out, _wl_block61 ,_wl_block61Bytes);  out.print( escapeForAttribute(roleDescField) );  _writeText(response, out, _wl_block62 ,_wl_block62Bytes);  out.print( String.valueOf(Tools.getURL(ctx2, ResourceList.PAGE_OBJ_MAP_CONTAINER_TO_LOCALES)) );  _writeText(response, out, _wl_block63 ,_wl_block63Bytes);  out.print( String.valueOf(roleLink2.getIntoForm()) );  _writeText(response, out, _wl_block64 ,_wl_block64Bytes);  out.print( String.valueOf(roleIdChk) );  _writeText(response, out, _wl_block65 ,_wl_block65Bytes);  out.print( escapeForAttribute(roleNameField) );  _writeText(response, out, _wl_block66 ,_wl_block66Bytes);  out.print( String.valueOf(Tools.getURL(ctx2, ResourceList.PAGE_OBJ_ROLE_SECURITY_ACCESS)) );  _writeText(response, out, _wl_block67 ,_wl_block67Bytes);  out.print( String.valueOf(roleLink.getIntoForm()) );  _writeText(response, out, _wl_block68 ,_wl_block68Bytes);  out.print( String.valueOf(roleIdChk) );  _writeText(response, out, _wl_block69 ,_wl_block69Bytes);  out.print( escapeForAttribute(roleNameField) );  _writeText(response, out, _wl_block70 ,_wl_block70Bytes);  out.print( String.valueOf(obgIdChk) );  _writeText(response, out, _wl_block71 ,_wl_block71Bytes);  
        }
    
                // Buttons are rendered in the look's scroller, the ButtonList is printed again
                // after it, and the table form markup follows.
                out.println(ctx2.getGUIContext().getLook().getScroller(subMenu, bl));
                
           _writeText(response, out, _wl_block3 ,_wl_block3Bytes);  out.print( String.valueOf(bl) );  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  out.print( String.valueOf(TableBean.displayForm(ctx2,newRequest,subMenu)) );  
			_writeText(response, out, _wl_block3 ,_wl_block3Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block72 ,_wl_block72Bytes);  }
            // Body timing ends here on both the warning path and the content path.
            ctx2.getPerfLog().end("Page::Body::"+ctx2.getPageURL(subMenu));

           _writeText(response, out, _wl_block73 ,_wl_block73Bytes);  
try
{
    // The timer started when it was created during the header, so the difference covers server
    // time from that point. The value is appended to the client performance script and added to
    // the page statistics; failures are printed and ignored.
    timer.stop();
    out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
    AustinPerformance.update(subMenu, timer.getDiff());
}
catch (Throwable t)
{
    t.printStackTrace();
}

           _writeText(response, out, _wl_block74 ,_wl_block74Bytes);
out.println(ctx2.getGUIContext().getLook().displayBottomRow(subMenu));

           _writeText(response, out, _wl_block75 ,_wl_block75Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block3 ,_wl_block3Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  

        }
        catch(Throwable ex){
            // Any failure in the page is replaced by a script that sends the top window to the
            // static error page, passing the user's locale setting.
            String scriptRedirect = "<script language=\"JavaScript\">\ntop.document.location.href = \""+Tools.getURL(ctx2, ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+StringUtils.checkString(ctx2.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"")+"\"\n"+"</script>\n";

            try
            {
                // Exceptions that are not AustinException are logged as unexpected.
                if (!(ex instanceof AustinException))
                {
                    Logger.getLogger("jsp.footer").error("Not an AustinException", ex);
                }

                // With exception_visible set to "true" and an austin context, the stack trace is
                // shown instead of the redirect.
                if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx2.isAustin())
                {
                    CharArrayWriter ca = new CharArrayWriter(1000);
                    PrintWriter pw = new PrintWriter(ca);
                    ex.printStackTrace(pw);
                    scriptRedirect = UtilBean.showError(ctx2, ca.toString());
                    pw.close();
                }
            }catch(Throwable t)
            {
            
            }
            finally
            {
                // Printed in finally, so the redirect or trace is written even when building the
                // detailed message fails.
                out.println(scriptRedirect);
            }
        }
        
        finally{
            try{
            // Runs after both success and failure of the page. It cleans the database context,
            // closes the page timing entry, and dumps the performance log in a fresh transaction
            // that is committed, or rolled back on error, and then cleaned.
            ctx2.getDBContext().cleanUp();

           ctx2.getPerfLog().end("Page::"+ctx2.getPageURL(subMenu));
           ctx2.getDBContext().useTransaction();
           int profileId = ctx2.getPerfLog().dump();
           try
           {
               // When the session holds PERF_POPUP, a link to the profile analysis page for the
               // dumped profile id is shown.
               if (null != ctx2.getSessionContext().getFromSession("PERF_POPUP") && perfPopupRequired)
              {
                    // Write a link to open the jsp performance profile page.
                    String url = Tools.getURL(ctx2, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
                String linkTag = UtilBean.getSubmitButtonJS(ctx2, "<b><u> Page Profile </u></b>",  "onClick=\"openTrigoPopupWin('"+ url + "'); return false;\"" ,
                    false, null);
                out.println(UtilBean.showResult(ctx2,"Profile info for "+
                                                profileId + " ready at " + linkTag));

            }
           } catch (Throwable t)
           {
            Logger.getLogger("jsp.footer").error("Could not display popup", t);
           }
           ctx2.getDBContext().commit();
       } catch(Throwable th)
       {
           ctx2.getDBContext().rollback();
            th.printStackTrace();

            Logger.getLogger("jsp.footer").error("Performance: rollback", th);
       }
       finally
       {
           ctx2.getDBContext().cleanUp();
       }

        // Unregisters the thread registered for this page by registerJSP, including after errors,
        // because it sits in the finally block.
        FuzaoThread.unregisterThread();

        }

        	// A forward requested during the page through the GUI context is carried out last,
        	// after the footer.
        	if((null!=ctx2)&&(null!=ctx2.getGUIContext())&&(ctx2.getGUIContext().isJSPForwardSet()))
        	{
                	String fwdTarget = ctx2.getGUIContext().getJSPForwardURL();
                	StringBuffer strQPair =new StringBuffer("");

                	HashMap queryPara = (HashMap)ctx2.getGUIContext().getJSPForwardParams();
                	Iterator setIt;
                	Map.Entry ent;
	 		int para_num=0;
                	// Parameters are appended as "?key=value" for the first entry and "&key=value"
                	// for the rest, in the map's iteration order, with keys and values inserted as
                	// given.
                	if((null!=queryPara)&&(queryPara.size()>0))
                	{
                    	    setIt = queryPara.entrySet().iterator();
                            while (setIt.hasNext())
                            {
				ent = (Map.Entry)(setIt.next());
                                String key = (String)(ent.getKey());
                                String value = (String)(ent.getValue());
		                if (para_num==0)
                    			strQPair.append("?"+key + "=" + value + "");
				else
					strQPair.append("&"+key + "=" + value + "");
				para_num++;
			    }
 		    }

		    // The query string is turned into UTF-8 bytes, and each byte becomes one ISO-8859-1
		    // character, so a character such as "é" becomes two characters in the forward URL.
		    fwdTarget=fwdTarget + (new String(strQPair.toString().getBytes("UTF-8"),"ISO8859-1"));
                    // The stored forward URL is cleared first so the next request does not forward
                    // again, and pending output is dropped before forwarding.
                    ctx2.getGUIContext().setJSPForwardURL(null);
                    out.clear();
                    pageContext.forward(fwdTarget);
                    return;

            	}
           _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  _writeText(response, out, _wl_block1 ,_wl_block1Bytes);  } catch (Throwable t) {
			if ( !(t instanceof SkipPageException)){
				// Unless a SkipPageException ended the page, nested body writers are popped back
				// to the page's own writer, tags are released, and the exception is handed to the
				// page context's error handling.
				while ( out != null && out != __out) {
                    out = pageContext.popBody();
                }

                _releaseTags(__jsp_tag_stack);

                pageContext.handlePageException(t);
			}
		}
	}
}
