/*
 * Renders the web-service console: an HTML page that, for a signed-in user with access, lists the
 * company's web services in a sortable table with links to edit each one, view its transaction
 * messages, delete it or add a new one. All work happens in _jspService, in this order. It gets or
 * creates the session-scoped AustinContext and forwards to the login page when the security
 * context is invalid. It then checks page access, writes the shared header (session-timeout
 * script, menu path), the body and the footer, and commits or rolls back the database context.
 * Static markup is held twice, as a string and as pre-encoded bytes, and _writeText picks between
 * them per response. A forward URL left pending in the GUI context is followed only after all
 * cleanup has run.
 */
package jsp_servlet._ccd_connectivity;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.db.QueryExec;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.enums.gen.WebServiceProtocolEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.gendb.GenWbsWbsWebservice;
import com.ibm.ccd.common.gendb.GenWbsWbsWebserviceTable;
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
import com.ibm.ccd.connectivity.common.WebService;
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
 * Implements StaleIndicator so the container can ask, through _isStale, whether this page or any
 * of its included fragments has changed; every request is served by _jspService.
 */
public final class __wbs_console extends JspBase implements StaleIndicator
{
    /**
     * Starts true and is set false by _getBytes if the encoding below is not supported; once
     * false, every _writeText call prints the string form instead of the byte form.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * Charset used to pre-encode every text block, and the same charset named in the Content-Type
     * header, so the pre-encoded bytes match what the browser is told to expect.
     */
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
    /**
     * Each _wl_blockN string is paired with a _wl_blockNBytes array, and both are passed together
     * to _writeText so it can write whichever form suits the response charset; this first block is
     * an HTML comment at the top of the page.
     */
    private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme Software\n- 5724-I68\n-\n- (C) Copyright Acme Software 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Encoded once at class load; holds null if the charset is unsupported, which is safe only
     * because the flag cleared at the same time stops _writeText from using the bytes.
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

    /**
     * Written only for users in a bidi locale, between the opening "<html " and ">", so the page
     * renders right to left.
     */
    private static final String _wl_block5 =" dir=\"RTL\" ";
    private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

    private static final String _wl_block6 =">\n";
    private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

    private static final String _wl_block7 ="<!-- \n-- Acme Software Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Software 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Software.\n-->\n";
    private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

    private static final String _wl_block8 ="\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

    private static final String _wl_block9 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

    /**
     * Opens a tooltip script whose table cell tag is left open so the optional font style string
     * can be printed into it before the next block closes the tag.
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
     * Session-timeout script; each gap between this block and the following ones is filled with
     * the warning delay in milliseconds or with the localized timeout message computed before the
     * header is written.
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

    /**
     * Opens the page script that declares the bookmark variables the menu frames read; the
     * bookmark block and the breadcrumb assignment are appended after it.
     */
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

    /**
     * Puts the breadcrumb HTML built on the server into the parent window's path_of_active_page
     * element, if that element exists.
     */
    private static final String _wl_block35 ="\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[]  _wl_block35Bytes = _getBytes( _wl_block35 );

    private static final String _wl_block36 ="\";\n    }\n}\n\n</script>\n\n";
    private static final byte[]  _wl_block36Bytes = _getBytes( _wl_block36 );

    /**
     * Builds the SMARTRENDERER object and the isBidiUser and ignoreLengthCheck flags; the string
     * values printed into it are escaped for JavaScript first.
     */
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

    /**
     * Client functions that fill the hidden fields of the three forms written after the table
     * (wbs_messages, wbs_detail_form, wbs_delete_form) and submit them; submit_add_wbs sends wbsId
     * -1 with doit=add.
     */
    private static final String _wl_block42 ="\n\n\n<script language=\"JavaScript\">\n\nfunction submit_view_messages(wbs_id)\n{\n    document.wbs_messages.doit.value = \"view\";\n    document.wbs_messages.srch_by_wbs_id.value = wbs_id;\n    document.wbs_messages.submit();\n    return true;\n}\n\n\nfunction submit_edit_wbs(wbs_id)\n{\n    document.wbs_detail_form.doit.value = \"edit\";\n    document.wbs_detail_form.wbsId.value = wbs_id;\n    document.wbs_detail_form.submit();\n    return true;\n}\n\nfunction submit_wbs_delete_form(wbs_id)\n{\n    document.wbs_delete_form.wbs_id.value = wbs_id;\n    document.wbs_delete_form.submit();\n    return true;\n}\n\nfunction submit_add_wbs()\n{\n    document.wbs_detail_form.doit.value = \"add\";\n    document.wbs_detail_form.wbsId.value = -1;\n    document.wbs_detail_form.submit();\n    return true;\n}\n</script>\n\n";
    private static final byte[]  _wl_block42Bytes = _getBytes( _wl_block42 );

    /**
     * The messages form posts to the transaction console URL printed into its action, carrying the
     * service id in srch_by_wbs_id.
     */
    private static final String _wl_block43 ="\n\n\n<form method=post name=wbs_messages action='";
    private static final byte[]  _wl_block43Bytes = _getBytes( _wl_block43 );

    private static final String _wl_block44 ="'>\n<input type=hidden name=doit>\n<input type=hidden name=srch_by_wbs_id>\n";
    private static final byte[]  _wl_block44Bytes = _getBytes( _wl_block44 );

    private static final String _wl_block45 ="\n</form>\n\n\n<form method=post name=wbs_detail_form action='";
    private static final byte[]  _wl_block45Bytes = _getBytes( _wl_block45 );

    private static final String _wl_block46 ="'>\n<input type=hidden name=doit>\n<input type=hidden name=wbsId>\n";
    private static final byte[]  _wl_block46Bytes = _getBytes( _wl_block46 );

    /**
     * The delete form posts back to this page with doit=delete, which the body handles before it
     * lists the services again.
     */
    private static final String _wl_block47 ="\n</form>\n\n<form method=post name=wbs_delete_form action='";
    private static final byte[]  _wl_block47Bytes = _getBytes( _wl_block47 );

    private static final String _wl_block48 ="'>\n<input type=hidden name=doit value=delete>\n<input type=hidden name=wbs_id>\n";
    private static final byte[]  _wl_block48Bytes = _getBytes( _wl_block48 );

    private static final String _wl_block49 ="\n</form>\n\n\n\n";
    private static final byte[]  _wl_block49Bytes = _getBytes( _wl_block49 );

    private static final String _wl_block50 ="\n\n\n<!-- start footer -->\n\n";
    private static final byte[]  _wl_block50Bytes = _getBytes( _wl_block50 );

    /**
     * Client-side timing script: it measures from initialTime set in the header, and the server
     * time is appended to sPerformance just after this block.
     */
    private static final String _wl_block51 ="\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[]  _wl_block51Bytes = _getBytes( _wl_block51 );

    private static final String _wl_block52 ="\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[]  _wl_block52Bytes = _getBytes( _wl_block52 );

    private static final String _wl_block53 ="\n\n</body>\n</html>\n";
    private static final byte[]  _wl_block53Bytes = _getBytes( _wl_block53 );

    /**
     * Fixes this page's id once per class; every URL, page id, access check, menu lookup and
     * performance record in the request is keyed on it.
     */
    static
    {
        subMenu = ResourceList.PAGE_OBJ_WBS_CONSOLE;
    }
    static int subMenu;

    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up its parent chain, calling release on each classic Tag and
     * ignoring any error it throws; SimpleTag instances are only stepped over. A null argument
     * makes the loop end at once.
     */
    private static void _releaseTags(JspTag tag) {
        JspTag current = tag;
        while (current != null) {
            
              if (current instanceof Tag) {
                  Tag t = (Tag)current;
                  // The parent is read before release is called so that the walk can continue
                  // upward from this tag.
                  current = (JspTag)((Tag) current).getParent();
                  try {
                      t.release();
                  }
                  catch (Exception e) {
                      
                  }
              }
              else {
                  current = (JspTag)((SimpleTag) current).getParent();
              }
        }
    }

	/**
	 * Lets the container's servlet context, used as a StaleChecker, decide whether to reload this
	 * page.
	 */
	public boolean _isStale()  {
		return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
	}

	/**
	 * Returns true as soon as the page or any one of its five included fragments is reported
	 * stale, checking them in the order listed; false only when none are.
	 */
	public static boolean _staticIsStale(StaleChecker checker)  {
		if (checker.isResourceStale("/ccd_connectivity/wbs_console.jsp",1196976796000L,"9.2.2.0", "America/Los_Angeles")) { return true; }
		if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0", "America/Los_Angeles")) { return true; }
		if (checker.isResourceStale("//utils/header.jsp.include",1196976837000L,"9.2.2.0", "America/Los_Angeles")) { return true; }
		if (checker.isResourceStale("//utils/footer.jsp.include",1196976837000L,"9.2.2.0", "America/Los_Angeles")) { return true; }
		if (checker.isResourceStale("//utils/menus.jsp.include",1196976837000L,"9.2.2.0", "America/Los_Angeles")) { return true; }
		if (checker.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0", "America/Los_Angeles")) { return true; }
		return false;
	}

   /**
    * Writes the pre-encoded bytes straight to the byte-capable writer when encoding worked and the
    * response charset is still a Latin-1 style one; otherwise prints the string so the writer
    * encodes it in the current charset.
    */
   private static void _writeText(ServletResponse rsp, JspWriter out, String block, byte[] blockBytes) throws IOException {
       if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(rsp)) {
           ((ByteWriter) out).write(blockBytes, block);
       } else {
           out.print(block);
       }
   }

   /**
    * Returns false only for the four Latin-1 or ASCII charset names; any other value, including
    * null, counts as changed and sends _writeText down the string path.
    */
   private static final boolean _hasEncodingChanged(ServletResponse response) {
       String charset = response.getCharacterEncoding();
       if ("ISO-8859-1".equals(charset) || "Cp1252".equals(charset) ||
           "ISO8859_1".equals(charset) || "ASCII".equals(charset)) {
           return false;
       } else if ("ISO-8859-1".equals(charset)) {
          return false;
       } else {
          return true;
       }
   }

   /**
    * Encodes a block in ISO-8859-1; on failure it returns null and clears the shared flag so no
    * null array is ever written.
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
   * Serves one request: session context, login gate, access check, header, console body, footer,
   * then transaction commit and any pending forward. Everything after the page context is created
   * runs inside one try, so any Throwable that escapes the inner handlers reaches the container's
   * page-exception handling.
   */
  public  void  _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspTag __jspx_rightmostOpenTag = null;
    getServletConfig().getServletContext();
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    Object page = this;
    // The page context gets a session, an 8192-byte buffer and auto-flush; the buffer is what lets
    // out.clear() and forward() succeed later, as long as less than that has been flushed.
    pageContext = JspFactory.getDefaultFactory().getPageContext(this,request, response, null, true, 8192, true);
    response.setHeader( "Content-Type", "text/html; charset=ISO-8859-1");
    out = pageContext.getOut();
    _jspx_out = out;
    // Creates the session if none exists, so the synchronized block below always has an object to
    // lock on.
    session = request.getSession(true);
    try {
      _writeText( response,out,_wl_block0,_wl_block0Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block2,_wl_block2Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block2,_wl_block2Bytes);

HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      _writeText( response,out,_wl_block2,_wl_block2Bytes);
      _writeText( response,out,_wl_block3,_wl_block3Bytes);

    AustinContext ctx = null;
    // Locking on the session keeps two concurrent requests of one user from each creating their
    // own context and overwriting the other's.
    synchronized(session)
    {
        ctx = (AustinContext)  pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
        if (ctx == null)
        {
            ctx = new AustinContext();
            pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
        }
    }

      _writeText( response,out,_wl_block4,_wl_block4Bytes);
 // Bidi check on the context locale; it runs before any locale parameter is applied, so a locale
 // passed on this request affects only the second html tag written in the header.
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
      _writeText( response,out,_wl_block5,_wl_block5Bytes);
 } 
      _writeText( response,out,_wl_block6,_wl_block6Bytes);

        HttpServletRequest req = new FuzaoRequest(request);
        // Never changed in this page, so the performance popup condition in the final block
        // depends only on the session flag.
        boolean handled_login = true;

        // A non-null trigo_login parameter makes the context read login data from the request
        // before validity is checked.
        String trigoLogin = StringUtils.checkString(req.getParameter("trigo_login"), null);
        if (null != trigoLogin)
        {
            ctx.initializeContextFromRequest(req);
        }

        // Unauthenticated path: it stores where to return after login and forwards to the login
        // page without running the rest of the page.
        if (!ctx.getSecurityContext().isValid() )
        {
           String forwardURL = null;
           // if this jsp was called by unauthed user update JSPForwardURL so after login jsp will be invoked
           if (  (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER)
        	   ||(trigoLogin != null )
           )
           forwardURL= req.getRequestURI()+"?"+req.getQueryString();
           ctx.getGUIContext().setJSPForwardURL(forwardURL);
 
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
 
     // Discards the markup buffered so far, because a forward needs an uncommitted response with
     // an empty buffer.
     out.clear(); 

            String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
            // The parameter list is empty, so the plain forward branch below is always the one
            // taken.
            String param[][] = {     
            };
            String queryStringEncoding = req.getCharacterEncoding();        
            if (queryStringEncoding == null)
            {
                queryStringEncoding =  "ISO-8859-1";
            }
            
            
            if (param.length == 0) {
            pageContext.forward(url); 
            } else {
            pageContext.forward(HttpParsing.makeURI(url, param, queryStringEncoding)); 
            }
    
            // Returns before the inner try, so none of the cleanup, commit or thread-unregister
            // steps in its finally run on this path.
            return;
        }

        try  
        {
        
        // Registers the page URL with the current thread; the finally block at the end of the
        // inner try calls unregisterThread so the registration does not outlive the request.
        FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
        
        
        // Resets the performance log and opens the whole-page section; the matching end call is in
        // the finally block, so it closes even when the body throws.
        ctx.getPerfLog().reset();
        ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));
         
       // access control
        int name = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
        boolean ok = ctx.getSecurityContext().hasAccess(name);
        String perm = ObjectActionInfo.getObjectActionName(name);
        if ((perm.equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) || (perm.endsWith("PANE__view")) || (perm.endsWith("SERVER__view")) )
                   ok = true;
                
        // True only when access was denied and the page is not one of the exempt ones
        // (no-privilege, sign-out, effective company, renderer, workflow step).
        boolean noPrivilege = ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) 
            &&(subMenu!=ResourceList.PAGE_OBJ_SIGN_OUT) 
            &&(!ok ) 
            && (subMenu!=ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
            &&(subMenu!=ResourceList.PAGE_OBJ_RENDERER)
            &&(subMenu!=ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
            &&(subMenu!=ResourceList.PAGE_OBJ_SIGN_OUT)
                    );
        
        //if optional austin only page and is not austin             
        boolean austinOnlyPage = (ctx.getPageAustinOnlyFlag(subMenu) && !(ctx.isAustin())) ;

        // Pages whose id begins with HELP_ (indexOf returns 0) are never marked invalid; for any
        // other page, missing privilege or an Austin-only page for a non-Austin context marks it
        // invalid.
        if (
            (noPrivilege || austinOnlyPage)
            && (ctx.getPageId(subMenu).indexOf("HELP_") != 0)
           )
        {
            // The invalid flag lives on the session context; the body reads it to show the
            // no-permission message instead of the console and then sets it back to true.
            ctx.setValid(false);
        }
        
        ctx.getGUIContext().setCurrentSubMenu(subMenu);

        // Company id from the context, used for the activity log entry when the context is Austin.
        int compId = ctx.getCompanyId();

      _writeText( response,out,_wl_block2,_wl_block2Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      
//##############################################################################
//                               copy of header.jsp.include
//##############################################################################

      _writeText( response,out,_wl_block7,_wl_block7Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block8,_wl_block8Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
// When GB18030 is switched on in configuration, a font-family style is inserted into the tooltip
// cell; otherwise the empty string is printed there.
String fontstylegbk ="";
	if (Configuration.getValue("GB18030_enabled","off").equals("on")){
fontstylegbk = "style=\"font-family:宋体-18030\""; 
  	}
      _writeText( response,out,_wl_block9,_wl_block9Bytes);
      _writeText( response,out,_wl_block10,_wl_block10Bytes);
     out.print( String.valueOf( fontstylegbk) );
      _writeText( response,out,_wl_block11,_wl_block11Bytes);
      

// Server timer for this page; the footer stops it and reports the difference both to the browser
// script and to AustinPerformance.
AustinTimer timer = new AustinTimer();

    
        // force locale of user
        String localeStr = req.getParameter("locale");
        if ((null != localeStr) && 
            !localeStr.equals("") && !localeStr.equals("null"))
        {
            String language = "";
            String country = "";
            String variant = "";
            // Splits on underscores into language, country and variant: "fr_CA_X" gives
            // ("fr","CA","X"), "de" gives ("de","",""); tokens after the third are ignored, and
            // empty tokens are skipped, so "_US" gives language "US".
            StringTokenizer st = new StringTokenizer(localeStr, "_");
            if (st.hasMoreTokens())
            {
                language = st.nextToken();
                if (st.hasMoreTokens())
                {
                    country = st.nextToken();
                    if (st.hasMoreTokens())
                    {
                        variant = st.nextToken();
                    }
                }
            }
            ctx.getLocaleContext().setLocale(new Locale(language, country, variant)); 
        }
        
        // Bit 0 of the log flag turns on user-activity logging: one row with user, company and
        // page id per page view, the company taken from the page context for Austin and from the
        // security context otherwise.
        if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
        {
               GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(ctx.getSecurityContext().getUserId(), 
                    (ctx.isAustin()?compId:ctx.getSecurityContext().getCompanyId()), subMenu, new Date()));
        }
            
        ctx.getLocalContext().setPage(subMenu);

        // Opens the header timing section; it is closed just before the body section begins.
        ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu));

        // An optional display_look parameter rebuilds the GUI look before the style sheet and
        // fonts below are taken from it.
        if (null != req.getParameter("display_look"))
        {
            ctx.getGUIContext().buildLook(req.getParameter("display_look"));
        }

      _writeText( response,out,_wl_block12,_wl_block12Bytes);
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
      _writeText( response,out,_wl_block5,_wl_block5Bytes);
 } 
      _writeText( response,out,_wl_block13,_wl_block13Bytes);
     out.print( String.valueOf( Tools.displayTitle(ctx,subMenu)) );
      _writeText( response,out,_wl_block14,_wl_block14Bytes);
     out.print( String.valueOf( Const.CHARSET_VALUE) );
      _writeText( response,out,_wl_block15,_wl_block15Bytes);
     out.print( String.valueOf( UtilBean.getHeadFont() ));
      _writeText( response,out,_wl_block16,_wl_block16Bytes);
      _writeText( response,out,_wl_block17,_wl_block17Bytes);
      _writeText( response,out,_wl_block2,_wl_block2Bytes);
     out.print( String.valueOf( ctx.getGUIContext().getLook().getStyleSheet()) );
      _writeText( response,out,_wl_block2,_wl_block2Bytes);
     out.print( String.valueOf( UtilBean.getAppFont(ctx)) );
      _writeText( response,out,_wl_block2,_wl_block2Bytes);
    final String MAX_INACTIVE_INTERVAL = "max_inactive_interval";
    // Session length in seconds from configuration, falling back to 1800 when the value is missing
    // or not a number.
    int  maxInactiveInterval       = StringUtils.checkInt(Configuration.getValue(MAX_INACTIVE_INTERVAL), 1800);  //1800 is 30 minutes
    // we'll present the alert during the last sixth of the time the session has left.
    int  sessionWarningTimeLeadInMilli = ((maxInactiveInterval / 6) * 1000);  // in milliseconds
    
      _writeText( response,out,_wl_block18,_wl_block18Bytes);
     // Warning delay printed into each timer slot: 1800*1000 - 300000 = 1500000 ms, so the confirm
     // appears 25 minutes after the last post.
     out.print( String.valueOf( (maxInactiveInterval*1000-sessionWarningTimeLeadInMilli)) );
      _writeText( response,out,_wl_block19,_wl_block19Bytes);
     // The minutes argument of the timeout message is maxInactiveInterval/6/60: 5 for 1800
     // seconds, and 0 for any setting below 360 seconds.
     out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(maxInactiveInterval/6/60)+""})) );
      _writeText( response,out,_wl_block20,_wl_block20Bytes);
     out.print( String.valueOf( (maxInactiveInterval*1000-sessionWarningTimeLeadInMilli)) );
      _writeText( response,out,_wl_block21,_wl_block21Bytes);
     out.print( String.valueOf( (maxInactiveInterval*1000-sessionWarningTimeLeadInMilli)) );
      _writeText( response,out,_wl_block22,_wl_block22Bytes);
     out.print( String.valueOf( (maxInactiveInterval*1000-sessionWarningTimeLeadInMilli)) );
      _writeText( response,out,_wl_block23,_wl_block23Bytes);
     out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(maxInactiveInterval/6/60)+""})) );
      _writeText( response,out,_wl_block24,_wl_block24Bytes);
     out.print( String.valueOf( (maxInactiveInterval*1000-sessionWarningTimeLeadInMilli)) );
      _writeText( response,out,_wl_block25,_wl_block25Bytes);
     out.print( String.valueOf( (maxInactiveInterval*1000-sessionWarningTimeLeadInMilli)) );
      _writeText( response,out,_wl_block26,_wl_block26Bytes);
     out.print( String.valueOf( (maxInactiveInterval*1000-sessionWarningTimeLeadInMilli)) );
      _writeText( response,out,_wl_block27,_wl_block27Bytes);
     out.print( String.valueOf( (maxInactiveInterval*1000-sessionWarningTimeLeadInMilli)) );
      _writeText( response,out,_wl_block28,_wl_block28Bytes);
     out.print( String.valueOf( UtilBean.getToolbarPos(ctx)) );
      _writeText( response,out,_wl_block29,_wl_block29Bytes);


        // Build the menu path of the current page.
        StringBuffer menu_html = new StringBuffer();
        StringBuffer only_links = new StringBuffer();
        TopMenu2 topmenu = ctx.getMenu(subMenu);
        IColorScheme scheme = ctx.getGUIContext().getColorScheme(topmenu.getColorSchemeName());
        menu_html.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
        only_links.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
        only_links.append("<b><font color='#111111'>"+topmenu.getMainPageName(ctx)+"</font></b></td>");

        while ( topmenu.getParentMenu() != null)
        {
            topmenu = topmenu.getParentMenu();
            String s_link = "<b><font color='#111111'>";
            String e_link = "</font></b>";
            StringBuffer temp_sb = only_links;
            only_links = new StringBuffer();
            // The top-most menu (no parent) shows its own name; intermediate menus show their main
            // page name. For menus A > B with current page C the result reads A, separator, B,
            // separator, C, with A and B linked.
            String link = (topmenu.getParentMenu() == null) ? topmenu.getName() : topmenu.getMainPageName(ctx);
            only_links.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='" + ctx.getPageURL(topmenu.getMainPageId()) + "'>" + s_link + link + e_link + "</a></td>" );
            only_links.append("<td valign='middle'>" + scheme.getSeparatorImgTag(ctx) + "</td>"); 
            only_links.append(temp_sb);
         }
        menu_html.append(only_links);

        menu_html.append("</tr></table>");
      _writeText( response,out,_wl_block30,_wl_block30Bytes);
                  // Only for pages flagged as addable or bookmarkable: the page id, page number
                  // and a JavaScript-escaped link are handed to the left frame's LastVisitedModule
                  // so the page can be added to the user's links.
                  if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
                     String link = "<a class=popupMenu target=rightframe href=\""+ctx.getPageURL(subMenu)+"\">" + "<td "
                                   +"onMouseOver=this.style.backgroundColor=\"e4e4e4\" "
                                   +"onMouseOut=this.style.backgroundColor=\"\""
                                   +">"+ ctx.getPageTitle(subMenu) + "</td></a>"; 

      _writeText( response,out,_wl_block31,_wl_block31Bytes);
     out.print(String.valueOf(ctx.getPageId(subMenu)) );
      _writeText( response,out,_wl_block32,_wl_block32Bytes);
     out.print(String.valueOf(subMenu));
      _writeText( response,out,_wl_block33,_wl_block33Bytes);
     out.print( String.valueOf( StringUtils.escapeForJS(link)) );
      _writeText( response,out,_wl_block34,_wl_block34Bytes);
 } 
      _writeText( response,out,_wl_block35,_wl_block35Bytes);
     out.print( String.valueOf( menu_html.toString()) );
      _writeText( response,out,_wl_block36,_wl_block36Bytes);

    // Hidden page id and page name inputs written outside any form on the page.
    out.println("<input type=hidden name=pageId value=\'" + subMenu + "\'>");
    out.println("<input type=hidden name=pageStr value=\'" + ctx.getPageId(subMenu) + "\'>");

        ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));
        

        ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));      
        
        // Invalid context: prints the warning paragraph instead of the console and sets the flag
        // back, so the session-scoped context does not carry the denial into the next page.
        if (!ctx.isValid() ) {
        // display the no-permission message
            out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),-1));                        
            out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
            out.println(ctx.getGUIContext().getLook().endParagraph());
            ctx.setValid(true);                    
        }
        else
        {

      _writeText( response,out,_wl_block37,_wl_block37Bytes);
     out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())) );
      _writeText( response,out,_wl_block38,_wl_block38Bytes);
     out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())) );
      _writeText( response,out,_wl_block39,_wl_block39Bytes);
     out.print( String.valueOf( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())?"true":"false") );
      _writeText( response,out,_wl_block40,_wl_block40Bytes);
     // ignoreLengthCheck is true only when the default locale is exactly ja_JP.
     out.print( String.valueOf( Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false") );
      _writeText( response,out,_wl_block41,_wl_block41Bytes);
      _writeText( response,out,_wl_block42,_wl_block42Bytes);

    BackLink back_link = null;
    
    AustinContext adminsvr = null;

    // A checked error or either class-loading error while obtaining the web-service context leaves
    // it null, and the page then shows the configuration message instead of failing.
    try 
    {
      adminsvr = WebService.getContextForWebServices();
    }
    catch (AustinException e){
      adminsvr = null;
    }
    catch (NoClassDefFoundError e) {
      adminsvr = null;
    }
    catch (ExceptionInInitializerError e) {
      adminsvr = null;
    }

    // Without a web-service context the body is only the SOAP configuration message and a back
    // button; no delete is processed and no table is built.
    if (adminsvr == null) 
    {
      back_link = new BackLink(req);
      ButtonList back_btn_list = new ButtonList();
      back_btn_list.addFirstButton(back_link.displayBackButton(ctx));
      out.println(ctx.getMessage(ResourceList.WBS_INFO_NEED_TO_CONFIG_SOAP));
      out.print(String.valueOf(back_btn_list));
    }
    else 
    {
    //  default mode is a table listing the web services

    String doit = StringUtils.checkString(req.getParameter("doit"),"-1");

    //  process deletions on this page if there are any
    int tmp_id = StringUtils.checkInt(req.getParameter("wbs_id"), -1);

    // A delete runs before the table is filled so the removed service is already gone from the
    // list; an id that matches no service (including the default -1) returns null and nothing
    // happens.
    if ( "delete".equals(doit) )
    {
      WebService tmp_wbs = WebService.getWebServiceById(tmp_id);
      if (tmp_wbs != null)
      {
        tmp_wbs.delete();
      }
    }

//  page level back link object
    back_link  = new BackLink(req);

//  additional back link carried by the forms of the table buttons
    BackLink back_link_for_tbl_btns = back_link.addNewLink( Tools.getURL(ctx,subMenu),
        ctx.getMessage(ResourceList.WBS_INFO_WEB_SERVICE_CONSOLE).toString() 
          , "" );

    ButtonList btn_list = new ButtonList();

    // The add button calls submit_add_wbs, which posts the detail form with doit=add and wbsId -1.
    btn_list.addButton(
        UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON_LONG), 
            ctx.getMessage(ResourceList.WBS_INFO_ADD_NEW_WEB_SERVICE).toString(), 
                "onclick='submit_add_wbs() ; return false'",true,
                  ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_NEW).toString()));

    btn_list.addButton(ctx, back_link);

    // The header array doubles as the row buffer: each loop pass overwrites all five cells and
    // then calls addRow.
    String[] headers = {ctx.getMessage(ResourceList.WBS_INFO_NAME).toString(), ctx.getMessage(ResourceList.WBS_INFO_DESCRIPTION).toString(), ctx.getMessage(ResourceList.WBS_INFO_PROTOCOL).toString(), ctx.getMessage(ResourceList.WBS_INFO_TRANSACTIONS).toString(), ""};
    // Only the length is used, giving the table five columns: name, description, protocol,
    // transactions and an untitled delete column.
    String[] columns = new String[headers.length];

    boolean[] searchable = { true,  // name
        true, // desc
        true, // protocol
        true,  // transactions
        true,
        true,
        true};

    // The table takes its sort and paging state from the request and the page id; the message
    // below is shown when no row is added.
    TableBean table = new TableBean(req, ctx, subMenu, ctx.getMessage(ResourceList.WBS_INFO_WEB_SERVICE_CONSOLE).toString(), columns.length, headers, null, "");
    table.setMsgIfEmpty(ctx.getMessage(ResourceList.WBS_INFO_NO_WEB_SERVICES_FOUND).toString());
    table.setSortColumns(searchable);
    table.setConfigurable(true);
    // Sorts by column 0, the service name, unless the request says otherwise.
    table.setDefaultSortColumn(0);

    // each row is filled into the headers array before it is added
    GenWbsWbsWebservice[] wbs_array = GenWbsWbsWebserviceTable.getByCompany(adminsvr, adminsvr.getCompanyId());
    for (int i=0; i < wbs_array.length; i++)
    {
      // The name is HTML-escaped for display, while the numeric id is put into the onClick call
      // that opens the detail form.
      headers[0] = "<a href='' onClick='submit_edit_wbs(\"" + wbs_array[i].getId() + "\"); return false'>" + StringUtils.escapeForHTML(wbs_array[i].getName()) + "</a>";
      headers[1] = StringUtils.escapeForHTML(wbs_array[i].getDesc());

      String protocol = wbs_array[i].getProtocol();
      // Only SOAP over HTTP gets the protocol icon; the protocol text is appended in every case
      // after a non-breaking space, so any other protocol shows as "&nbsp;" plus its name.
      if (WebServiceProtocolEnum.SOAP_HTTP_ENUM.db.equals(protocol)) 
      {
        headers[2] = ctx.getImageString(ResourceList.NEWLOOK_IMAGE_MSG_PROTOCOL_HTTP, -1, -1, "absmiddle");
      }
      else 
      {
        headers[2] = "";
      }
      headers[2] = headers[2] + "&nbsp;" + protocol;

      // One transaction count query is run for every listed service, scoped to the web-service
      // context's company.
      int transactions = QueryExec.getTransactionCountForWbs(adminsvr,wbs_array[i].getId(), adminsvr.getCompanyId());

      // The count links to submit_view_messages, which posts the service id to the transaction
      // console.
      headers[3] = "<a href='' onClick='submit_view_messages(\"" + wbs_array[i].getId() + "\"); return false'>" + transactions + "</a>";

      // Delete button for the row; its onclick posts the delete form with this row's id.
      headers[4] = UtilBean.getSubmitButtonJS (ctx,ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
          ctx.getMessage(ResourceList.WBS_INFO_DELETE_WEB_SERVICE).toString(),"onclick='submit_wbs_delete_form(\"" 
          + wbs_array[i].getId() + "\") ; return false'",true, null);

      table.addRow(headers);
    }

    out.println(table.displayTable());

      _writeText( response,out,_wl_block2,_wl_block2Bytes);
     // The scroller takes the button list, and the same list is then printed again right after it.
     out.print( String.valueOf( ctx.getGUIContext().getLook().getScroller(subMenu,btn_list)) );
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
     out.print( String.valueOf( btn_list) );
      // The three hidden forms that the client functions fill: messages and detail forms carry the
      // table back link, and the delete form carries the page-level back link and posts to this
      // page.
      _writeText( response,out,_wl_block43,_wl_block43Bytes);
     out.print( String.valueOf( Tools.getURL(ctx, ResourceList.PAGE_OBJ_TRANSACTION_CONSOLE)) );
      _writeText( response,out,_wl_block44,_wl_block44Bytes);
     out.print( String.valueOf( back_link_for_tbl_btns.getIntoForm()) );
      _writeText( response,out,_wl_block45,_wl_block45Bytes);
     out.print( String.valueOf( Tools.getURL(ctx, ResourceList.PAGE_OBJ_WBS_DETAIL)) );
      _writeText( response,out,_wl_block46,_wl_block46Bytes);
     out.print( String.valueOf( back_link_for_tbl_btns.getIntoForm()) );
      _writeText( response,out,_wl_block47,_wl_block47Bytes);
     out.print( String.valueOf( Tools.getURL(ctx,subMenu)) );
      _writeText( response,out,_wl_block48,_wl_block48Bytes);
     out.print( String.valueOf( back_link.getIntoForm()) );
      _writeText( response,out,_wl_block49,_wl_block49Bytes);
     out.print( String.valueOf( TableBean.displayForm(ctx,req,subMenu)) );
      _writeText( response,out,_wl_block2,_wl_block2Bytes);

    }



      _writeText( response,out,_wl_block2,_wl_block2Bytes);
              
                   
//##############################################################################
//                              copy of footer.jsp.include
//##############################################################################
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block50,_wl_block50Bytes);
        }
        // Closes the body timing section; this runs for the no-permission, unconfigured and normal
        // paths alike.
        ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu));

          _writeText( response,out,_wl_block51,_wl_block51Bytes);
       
            // report performance time on client side
            try
            {
                timer.stop();
                out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
            
                // record the server time of this page
                AustinPerformance.update(subMenu, timer.getDiff());
            } 
            catch (Throwable t)
            {
                t.printStackTrace();
            }    

          _writeText( response,out,_wl_block52,_wl_block52Bytes);
      // Bottom row of the page look, written before the closing body and html tags.
      out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));
      _writeText( response,out,_wl_block53,_wl_block53Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block2,_wl_block2Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
    }
    catch (Throwable t)
    {
        // send the browser to the error page, or show the stack trace when exceptions are visible
            String loc = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
            String msg = "<script language=\"JavaScript\">"
                + "\ntop.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
                + "?locale=" + loc + "\"\n</script>\n";

            try
            {
                // Anything that is not an AustinException is logged with its stack trace before
                // the message is chosen.
                if (!(t instanceof AustinException))
                {
                    Logger.getLogger("jsp.footer").error("Not an AustinException", t);
                }
                // Only when exception_visible is "true" and the context is Austin is the redirect
                // replaced by the formatted stack trace.
                if ("true".equals(Configuration.getValue("exception_visible","")) && ctx.isAustin())
                {
                        CharArrayWriter cw = new CharArrayWriter(1000);
                        PrintWriter pw = new PrintWriter(cw);
                        t.printStackTrace(pw);
                        msg = UtilBean.showError(ctx,cw.toString());
                        pw.close();
                }
            }
            catch (Throwable t1){}
            finally
            {
                out.println(msg);
            }
       
    }
    finally
    {
      
        // Final steps for every request that got past login: clean up, close the page timing,
        // switch to the transaction, dump the performance log, show the optional profile link and
        // commit; any failure rolls back, and cleanUp runs again either way.
        try
        {
            ctx.getDBContext().cleanUp();
            ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
           
            //close the transaction after all other processing is done.
            ctx.getDBContext().useTransaction();

            // The dump returns the profile id that the optional popup link below points to.
            int perfId=ctx.getPerfLog().dump();
            
                          
            try
            {
                // The profile link is shown only when PERF_POPUP is set in the session; errors
                // while building it are logged and do not stop the commit.
                if ( (ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && handled_login )
                {
                   String profileUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id="+perfId;
                   String popup = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>","onClick=\"openTrigoPopupWin('"+profileUrl+"'); return false;\"",false,null);
                   out.println(UtilBean.showResult(ctx,"Profile info for " + perfId + " ready at " + popup));
                }  
            }
            catch (Throwable t)
            {
                Logger.getLogger("jsp.footer").error("Could not display popup",t);
            }

            ctx.getDBContext().commit(); 
        }
        catch (Throwable t)
        {
             // On any failure during cleanup or commit the transaction is rolled back and the
             // error is logged; it is not rethrown.
             ctx.getDBContext().rollback();
             t.printStackTrace();
             Logger.getLogger("jsp.footer").error("Performance: rollback",t);
        }
        finally
        {
            ctx.getDBContext().cleanUp();        
        }
        // Paired with the registration at the start of the inner try, and placed after the inner
        // finally so it runs whether the commit succeeded or not.
        FuzaoThread.unregisterThread();
    }
    // A forward URL left pending in the GUI context is followed now, after all cleanup; its
    // parameters are appended as a query string.
    if ((null != ctx) && (null != ctx.getGUIContext()) && ctx.getGUIContext().isJSPForwardSet())
    {
     StringBuffer addon_param = new StringBuffer("");
     HashMap paramMap = ctx.getGUIContext().getJSPForwardParams();
     if ((null != paramMap) && (paramMap.size() > 0))
     {
      Set paramSet =  paramMap.entrySet();     
      java.util.Iterator paramIterator = paramSet.iterator();
      int param_counter = 0;
      // The first entry gets "?" and every later one "&": {a=1, b=2} gives "?a=1&b=2", or
      // "?b=2&a=1", because HashMap iteration order is not fixed.
      while(paramIterator.hasNext())
      {
       Map.Entry mapEntry = (Map.Entry)paramIterator.next();
       String param_key = (String)mapEntry.getKey();
       String param_value = (String) mapEntry.getValue();
       if (param_counter == 0)
       {
        addon_param.append("?" + param_key + "=" + param_value +"");
       } 
       else
       {
        addon_param.append("&" + param_key + "=" + param_value +"");
       }
       param_counter++;        
      }
     } 
     // The query string is encoded as UTF-8 and each byte becomes one ISO8859-1 char, so a
     // non-ASCII char such as "é" turns into two chars before being joined to the URL.
     String forward_url = ctx.getGUIContext().getJSPForwardURL() + new String(addon_param.toString().getBytes("UTF-8"), "ISO8859-1");
     // Cleared so the forward is followed once and not again on the next page that uses this
     // context.
     ctx.getGUIContext().setJSPForwardURL(null);
 
        // Clears the buffered page so the forward starts from an empty response.
        out.clear();
      
        
     pageContext.forward(forward_url); 
     return;
    }

      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);
      _writeText( response,out,_wl_block1,_wl_block1Bytes);

    }
    catch (Throwable __ee) {
      // SkipPageException ends the page quietly; for anything else, nested body writers are popped
      // back to the page writer and open tags released before the page context handles the error.
      if (!(__ee instanceof SkipPageException)) {
        while (out != null && out != _jspx_out) out = pageContext.popBody();
        _releaseTags(__jspx_rightmostOpenTag);
        pageContext.handlePageException(__ee);
      }
      
    }  
  }
}
