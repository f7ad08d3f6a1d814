/*
 * Renders the selections console page. The request context lives in the session; a user who is not
 * signed in is forwarded to the login page, and the page's access rights are checked before any
 * content is drawn. The page then writes its HTML head, session-timeout scripts and breadcrumb,
 * and passes the selection list to ItemSelectionConsole. It adds buttons and hidden forms for
 * creating, previewing and deleting selections. Fixed text is kept both as strings and as
 * ISO-8859-1 bytes, and _writeText picks which to send. The body runs inside a register, perf-log
 * and DB-context lifecycle that is closed in a finally block before any pending forward is carried
 * out.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.SelectionTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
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
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webactions.gen.EditObjectGroupWA;
import com.ibm.ccd.common.web.webactions.gen.EditSelectionItemsWA;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.console.interfaces.IConsole;
import com.ibm.ccd.console.item.ItemSelectionConsole;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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
 * <p>Title: selections_console.jsp</p>
 * <p>Description: This displays the page for selections browser</p>
 */
public final class __selections_console extends JspBase implements StaleIndicator {

   /**
    * Cleared by _getBytes when the encoding is unsupported, which makes _writeText always print
    * strings instead of bytes. It is declared before the byte fields, so it is set to true before
    * their initializers can set it to false; declared later, its initializer would undo that.
    */
   private static boolean  _escapeIsLegal = true;
   /**
    * Used both to pre-encode every fixed text block below and as the charset in the Content-Type
    * header, so the bytes sent match what the header announces.
    */
   private static final  String encoding_0 = "ISO-8859-1";
   private static final  String string_0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme Systems\n- 5724-I68\n-\n- (C) Copyright Acme Systems 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Systems\n- {COPYRIGHT-END} -->\n\n";
   /**
    * Each string_N has a matching bytes_N holding the same text in encoding_0; _writeText receives
    * both and writes the bytes when the response encoding allows it.
    */
   private static final  byte[]  bytes_0 = _getBytes(string_0);
   private static final  String string_1 = "\n";
   private static final  byte[]  bytes_1 = _getBytes(string_1);
   private static final  String string_2 = "\n\n\n";
   private static final  byte[]  bytes_2 = _getBytes(string_2);
   private static final  String string_3 = "\n\n";
   private static final  byte[]  bytes_3 = _getBytes(string_3);
   private static final  String string_4 = "\n<html ";
   private static final  byte[]  bytes_4 = _getBytes(string_4);
   private static final  String string_5 = " dir=\"RTL\" ";
   private static final  byte[]  bytes_5 = _getBytes(string_5);
   private static final  String string_6 = ">\n";
   private static final  byte[]  bytes_6 = _getBytes(string_6);
   private static final  String string_7 = "<!-- \n-- Acme Systems Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Acme Systems 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Acme Systems\n-->\n";
   private static final  byte[]  bytes_7 = _getBytes(string_7);
   private static final  String string_8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>	\n\n";
   private static final  byte[]  bytes_8 = _getBytes(string_8);
   private static final  String string_9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
   private static final  byte[]  bytes_9 = _getBytes(string_9);
   private static final  String string_10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
   private static final  byte[]  bytes_10 = _getBytes(string_10);
   private static final  String string_11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
   private static final  byte[]  bytes_11 = _getBytes(string_11);
   private static final  String string_12 = "\n\n<html ";
   private static final  byte[]  bytes_12 = _getBytes(string_12);
   private static final  String string_13 = ">\n<head>\n<title>";
   private static final  byte[]  bytes_13 = _getBytes(string_13);
   private static final  String string_14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
   private static final  byte[]  bytes_14 = _getBytes(string_14);
   private static final  String string_15 = "\">\n\n";
   private static final  byte[]  bytes_15 = _getBytes(string_15);
   private static final  String string_16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
   private static final  byte[]  bytes_16 = _getBytes(string_16);
   private static final  String string_17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
   private static final  byte[]  bytes_17 = _getBytes(string_17);
   private static final  String string_18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
   private static final  byte[]  bytes_18 = _getBytes(string_18);
   private static final  String string_19 = ")\n        {\n            if (window.confirm(\"";
   private static final  byte[]  bytes_19 = _getBytes(string_19);
   private static final  String string_20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
   private static final  byte[]  bytes_20 = _getBytes(string_20);
   private static final  String string_21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
   private static final  byte[]  bytes_21 = _getBytes(string_21);
   private static final  String string_22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
   private static final  byte[]  bytes_22 = _getBytes(string_22);
   private static final  String string_23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
   private static final  byte[]  bytes_23 = _getBytes(string_23);
   private static final  String string_24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
   private static final  byte[]  bytes_24 = _getBytes(string_24);
   private static final  String string_25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
   private static final  byte[]  bytes_25 = _getBytes(string_25);
   private static final  String string_26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
   private static final  byte[]  bytes_26 = _getBytes(string_26);
   private static final  String string_27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
   private static final  byte[]  bytes_27 = _getBytes(string_27);
   private static final  String string_28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
   private static final  byte[]  bytes_28 = _getBytes(string_28);
   private static final  String string_29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
   private static final  byte[]  bytes_29 = _getBytes(string_29);
   private static final  String string_30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
   private static final  byte[]  bytes_30 = _getBytes(string_30);
   private static final  String string_31 = "\n   page_bookmark_mylinks_submenu_id = '";
   private static final  byte[]  bytes_31 = _getBytes(string_31);
   private static final  String string_32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
   private static final  byte[]  bytes_32 = _getBytes(string_32);
   private static final  String string_33 = "', '";
   private static final  byte[]  bytes_33 = _getBytes(string_33);
   private static final  String string_34 = "');\n           }\n        }\n    }\n";
   private static final  byte[]  bytes_34 = _getBytes(string_34);
   private static final  String string_35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
   private static final  byte[]  bytes_35 = _getBytes(string_35);
   private static final  String string_36 = "\";\n    }\n}\n\n</script>\n\n";
   private static final  byte[]  bytes_36 = _getBytes(string_36);
   private static final  String string_37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
   private static final  byte[]  bytes_37 = _getBytes(string_37);
   private static final  String string_38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
   private static final  byte[]  bytes_38 = _getBytes(string_38);
   private static final  String string_39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
   private static final  byte[]  bytes_39 = _getBytes(string_39);
   private static final  String string_40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
   private static final  byte[]  bytes_40 = _getBytes(string_40);
   private static final  String string_41 = ";\n\n</script>\n";
   private static final  byte[]  bytes_41 = _getBytes(string_41);
   private static final  String string_42 = "\n\n<script language=JavaScript>\n    function submitSelectionsForm(doit, selectionType, selectionId, catalogId, versionId)\n    {\n        var formObj = document.selection_form;\n        formObj.doit.value = doit;\n        formObj.selection_id.value = selectionId;\n        formObj.ctg_id.value = catalogId;\n        formObj.ctg_version.value = versionId;\n        if (selectionType == '";
   private static final  byte[]  bytes_42 = _getBytes(string_42);
   private static final  String string_43 = "')\n        {\n            formObj.action = '";
   private static final  byte[]  bytes_43 = _getBytes(string_43);
   private static final  String string_44 = "';\n        }\n		else if (selectionType == '";
   private static final  byte[]  bytes_44 = _getBytes(string_44);
   private static final  String string_45 = "')\n        {\n			//jsmith.\n            formObj.action = '";
   private static final  byte[]  bytes_45 = _getBytes(string_45);
   private static final  String string_46 = "';\n        }\n        else\n        {\n            return false;\n        }\n        formObj.submit();\n        return true;\n    }\n\n    function submitSelectionDelete(selectionId)\n    {\n        var formObj = document.sel_del_form;\n        formObj.selection_id.value = selectionId;\n        formObj.doit.value = 'del_sel';\n        formObj.submit();\n        return true;\n    }\n\n    function catPreviewForm(selectionId)\n    {\n        var formObj = document.cat_preview_form;\n        formObj.selection_id.value = selectionId;\n        formObj.submit();\n        return true;\n    }\n\n</script>\n\n";
   private static final  byte[]  bytes_46 = _getBytes(string_46);
   private static final  String string_47 = "\n<form method=post name=selection_form action=''>\n    <input type=hidden name=doit>\n    <input type=hidden name=selection_id>\n    <input type=hidden name=ctg_id>\n    <input type=hidden name=ctg_version>\n    ";
   private static final  byte[]  bytes_47 = _getBytes(string_47);
   private static final  String string_48 = "\n</form>\n\n<form method=\"post\" action=\"";
   private static final  byte[]  bytes_48 = _getBytes(string_48);
   private static final  String string_49 = "\" name=cat_preview_form >\n    <input type=hidden name=selection_id value=\"\">\n    ";
   private static final  byte[]  bytes_49 = _getBytes(string_49);
   private static final  String string_50 = "\" name=sel_del_form >\n    <input type=hidden name=selection_id value=\"\">\n    <input type=hidden name=doit value=\"\">\n</form>\n\n<p>\n\n";
   private static final  byte[]  bytes_50 = _getBytes(string_50);
   private static final  String string_51 = "\n\n\n<!-- start footer -->\n\n";
   private static final  byte[]  bytes_51 = _getBytes(string_51);
   private static final  String string_52 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
   private static final  byte[]  bytes_52 = _getBytes(string_52);
   private static final  String string_53 = "\n// alert(sPerformance);\n</script>\n\n";
   private static final  byte[]  bytes_53 = _getBytes(string_53);
   private static final  String string_54 = "\n\n</body>\n</html>\n";
   private static final  byte[]  bytes_54 = _getBytes(string_54);

	/**
	 * Page identifier for this console, used throughout _jspService for access checks, menu
	 * lookup, perf-log keys, activity logging and the title.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_SELECTIONS_CONSOLE;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/selections_console.jsp#1 $";
    static final String cvsTagName = "$Name$";

    private static JspFunctionMapper functionMapper
        = JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up through its parents, calling release on each classic Tag.
     * SimpleTag entries are only stepped over. The parent is read before release so the chain can
     * still be followed, and exceptions from release are ignored so one failing tag does not stop
     * the rest. With null nothing happens.
     */
    private static void  _releaseTags (JspTag _jspx_page_tag) {
        JspTag _jspx_pop = _jspx_page_tag;
        while (_jspx_pop != null) {
            if (_jspx_pop instanceof Tag) {
                Tag _jspx_tag = (Tag)_jspx_pop;
                _jspx_pop = ((Tag)_jspx_pop).getParent();
                try {
                    _jspx_tag.release();
                } catch (Exception e) {
                }
            } else {
                // A SimpleTag has no release method, so only its parent is taken and the walk goes
                // on.
                _jspx_pop = ((SimpleTag)_jspx_pop).getParent();
            }
        }
    }

    /**
     * Lets the container ask whether this page must be rebuilt; the servlet context is cast to
     * StaleChecker and the check is handed to _staticIsStale.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker)
            getServletConfig().getServletContext());
    }

    /**
     * Reports stale as soon as the page itself or any one of the included header, footer, menu and
     * login fragments is reported stale; it returns false only if all six checks pass.
     */
    public static boolean _staticIsStale(StaleChecker _stale) {
        if (_stale.isResourceStale("/ccd_content/selections_console.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (_stale.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (_stale.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (_stale.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (_stale.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (_stale.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return false;
    }

    /**
     * Sends the pre-encoded bytes straight to the ByteWriter when bytes exist and the response
     * still uses a single-byte encoding from the accepted list; otherwise it prints the string so
     * the writer encodes it in the current charset.
     */
    private static void  _writeText (ServletResponse servletresponse, JspWriter _jspx_out, String string, byte[] bytes) throws IOException {
        if (_escapeIsLegal && !_hasEncodingChanged(servletresponse))
            ((ByteWriter)_jspx_out).write(bytes,string);
        else
            _jspx_out.print(string);
    }

    /**
     * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, the encodings for which the
     * stored bytes are assumed usable, and true for anything else, including a null encoding.
     */
    private static boolean  _hasEncodingChanged (ServletResponse servletresponse) {
        String outputEncoding = servletresponse.getCharacterEncoding();

        if ("ISO-8859-1".equals(outputEncoding) || "Cp1252".equals(outputEncoding)
                || "ISO8859_1".equals(outputEncoding) || "ASCII".equals(outputEncoding))
        {
            return false;
        }

        if ("ISO-8859-1".equals(outputEncoding)) {
            return false;
        }

        return true;
    }

    /**
     * Encodes a fixed text block once, when the class loads. On an unsupported encoding it returns
     * null and clears _escapeIsLegal, so those null arrays are never passed to the byte path.
     */
    private static byte[] _getBytes(String s) {
        try {
            return s.getBytes(encoding_0);
        } catch (UnsupportedEncodingException e) {
            _escapeIsLegal=false;
            return null;
        }
    }

    public void  _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        getServletConfig().getServletContext();
        Object page = this;
        JspTag __jspx_parent_tag;
        __jspx_parent_tag = null;
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // The page context is created with session support, an 8192-character buffer and
        // autoflush. out.clear before the forwards below works only while that buffer has not been
        // flushed yet.
        PageContext _jspx_page_context =
            _jspxFactory.getPageContext(this, request, response,
            null, true, 8192, true);
                response.setHeader("Content-Type", "text/html; charset=" +
                    encoding_0);
                JspWriter out = _jspx_page_context.getOut();

        // For direct output, send bytes to underling stream when possible.
        JspWriter _jspx_real_out = out;

        HttpSession session = request.getSession(true);
        try {
_writeText(response, out, string_0, bytes_0);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n\n\n",bytes_2);
_writeText(response, out, "\n\n",bytes_3);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n\n\n",bytes_2);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n\n",bytes_3);
HTTPUtils.setHttpServletResponseHeadersForHTML(response);

_writeText(response, out, "\n\n",bytes_3);
_writeText(response, out, "\n\n\n",bytes_2);
 
AustinContext austinContext;
        
// Locking on the session keeps two concurrent requests from the same session from each creating a
// context, where one would overwrite the other's "ctx" attribute.
synchronized(session)
{
    austinContext = (AustinContext)
        _jspx_page_context.getAttribute("ctx",PageContext.SESSION_SCOPE);

    if (austinContext == null) 
    {
		austinContext = new AustinContext();
        _jspx_page_context.setAttribute("ctx", austinContext, PageContext.SESSION_SCOPE);
	}
}
_writeText(response, out, "\n<html ",bytes_4);

// Uses the context locale as it stood before any "locale" parameter is applied further down, so
// this first html tag can differ in direction from the one written in the header section.
if(LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale()))
{
_writeText(response, out, " dir=\"RTL\" ",bytes_5);
}
_writeText(response, out, ">\n",bytes_6);



   // The wrapped request is used for every parameter read below instead of the raw request.
   HttpServletRequest fuzaoRequest = new FuzaoRequest(request);

    // Fixed at 1 and never changed, so the perf popup check in the finally block depends only on
    // the PERF_POPUP session entry.
    int perf_times = 1;

   //sign in
    String trigo_login = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
    
    // Only a request carrying a non-empty trigo_login parameter (re)initializes the context from
    // the request; other requests reuse the session context as is.
    if(trigo_login != null)
    {
        austinContext.initializeContextFromRequest(fuzaoRequest);
    }
    
    
   boolean validPage = austinContext.getSecurityContext().isValid();

   // An invalid security context means nobody is signed in, so no page content is produced and the
   // request is sent to the login page.
   if (validPage == false) 
   {
        // store the original request page,
        // so after login, will be forwarded to the original page
        String jspForwardURL = null;
        // The return URL is kept only for a login attempt or the secure invoker page. Otherwise
        // null is stored, which clears any earlier forward URL, so after login no return to this
        // page takes place.
        if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || trigo_login != null)
        {
            jspForwardURL = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
        }
        austinContext.getGUIContext().setJSPForwardURL(jspForwardURL);

        _writeText(response, out, "\n",bytes_1);
        // Throws away everything buffered so far, because a forward needs an uncommitted response
        // and the login page must start from empty output.
        out.clear();

        String url = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN);
        String[][] params = new String[][]{};

        String strCharacterEncoding = fuzaoRequest.getCharacterEncoding();
        if (strCharacterEncoding == null) strCharacterEncoding = "ISO-8859-1";

        // params is always empty here, so the plain URL branch is the one taken; the makeURI
        // branch would add the parameters using the request encoding, or ISO-8859-1 when none is
        // set.
        if (params.length == 0) 
        {
            _jspx_page_context.forward(url);
        }
        else 
        {     
            _jspx_page_context.forward(HttpParsing.makeURI(url, params, strCharacterEncoding));
        }
            // Returns before the inner try, so no thread registration or perf logging has started
            // that would need undoing.
            return;
    }

   try 
   {
        // Paired with FuzaoThread.unregisterThread in the finally of this try, so the registration
        // is removed on every path, errors included.
        FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));

        austinContext.getPerfLog().reset();
        austinContext.getPerfLog().begin("Page::" + austinContext.getPageURL(subMenu));

        boolean valid = false;
        

        // Access is checked against the object action named by this page's id plus "__view"; the
        // name is then checked for the enterprise, pane and server views, which are always
        // allowed.
        int ordinal = ObjectActionInfo.getObjectActionId(austinContext.getPageId(subMenu)+"__view");

        valid = austinContext.getSecurityContext().hasAccess(ordinal);

        if(ObjectActionInfo.getObjectActionName(ordinal).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
          || ObjectActionInfo.getObjectActionName(ordinal).endsWith("PANE__view")
          || ObjectActionInfo.getObjectActionName(ordinal).endsWith("SERVER__view"))
        {
            valid = true;
        }
    
        // The no-privilege and sign-out pages skip the access check entirely.
        boolean checkSecurity = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
            (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
        valid = checkSecurity ? valid : true;
        
        // Net effect: valid stays true when access was granted and is forced true for the
        // effective-company, renderer, item-workflow-step and sign-out pages even without access.
        // It stays false only for other pages without access.
        if(   valid == false 
           && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
           && subMenu != ResourceList.PAGE_OBJ_RENDERER
           && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
           && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
        {
            valid = false;
        }
        else 
        {
            valid = true;
        }

        // Pages flagged for Austin users only are refused to everyone else, whatever access was
        // granted above.
        if(austinContext.getPageAustinOnlyFlag(subMenu) && !austinContext.isAustin())
        {
            valid = false;
        }

        if ((valid == false))
        {
            // Pages whose id starts with "HELP_" are never marked invalid. For others the flag
            // stays on the context and is read at the start of the body, where a warning replaces
            // the page content.
            if(austinContext.getPageId(subMenu).indexOf("HELP_") != 0)
            {
                austinContext.setValid(false);
            }

        }

        austinContext.getGUIContext().setCurrentSubMenu(subMenu);

        int selectedAccount = austinContext.getCompanyId();

_writeText(response, out, "\n\n",bytes_3);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);

_writeText(response, out, string_7,bytes_7);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);

_writeText(response, out, string_8,bytes_8);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);

String fontparameter = "";

// With the GB18030_enabled setting "on", a font-family style is placed into the popup table cell
// written by the show() script; otherwise an empty string is inserted there.
if(Configuration.getValue("GB18030_enabled", "off").equals("on"))
{

	fontparameter = "style=\"font-family:\u5b8b\u4f53-18030\"";

}

_writeText(response, out, string_9,bytes_9);
_writeText(response, out, string_10,bytes_10);
out.print( String.valueOf( fontparameter ) );
_writeText(response, out, string_11,bytes_11);

    AustinTimer timer = new AustinTimer();

    String loc = fuzaoRequest.getParameter("locale");
    // Parameter handling for "locale": null, empty or the literal "null" leave the locale alone.
    // "en_US" gives language "en", country "US" and an empty variant. "fr" gives language "fr"
    // alone. A third token after a second underscore becomes the variant.
    if ((null!=loc && !loc.equals("")) && !loc.equals("null"))
    {
        StringTokenizer defLoc = new StringTokenizer(loc,"_");
        String lang = "";
        String country = "";
        String variant = "";

        if(defLoc.hasMoreTokens())
        {
            lang= defLoc.nextToken();
            if(defLoc.hasMoreTokens())
            {
                country= defLoc.nextToken();
                if(defLoc.hasMoreTokens())
                {
                    variant= defLoc.nextToken();
                }
            }
        }
             
        Locale locale = new Locale(lang,country,variant);
                    
        // Set before the header section, so the direction check, title and messages written below
        // already use the requested locale.
        austinContext.getLocaleContext().setLocale(locale);
    }

    // Only bit 0 of the log flag controls activity logging: a flag of 3 logs (3&1 is 1), a flag of
    // 2 does not (2&1 is 0).
    if ( 1 == (1&austinContext.getSecurityContext().getLogFlag()))
    {
        int uId = austinContext.getSecurityContext().getUserId();
        // Austin users are logged against the currently selected account; other users against the
        // company of their security context.
        int cId = austinContext.isAustin() ? selectedAccount : austinContext.getSecurityContext().getCompanyId();

        GenSecLogUseractivity logObject = new GenSecLogUseractivity(uId, cId, subMenu, new Date());
        GenSecLogUseractivityTable.insert(austinContext, logObject);
    }

    austinContext.getLocalContext().setPage(subMenu);

    austinContext.getPerfLog().begin("Page::Header::" + austinContext.getPageURL(subMenu));

                     // Must run before getStyleSheet is printed in the head, otherwise the page
                     // would still use the previous look's styles.
                     if (null != fuzaoRequest.getParameter("display_look"))
                     {
                        austinContext.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
                     }
_writeText(response, out, "\n\n<html ",bytes_12);
if(LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale()))
{
_writeText(response, out, " dir=\"RTL\" ",bytes_5);
}
_writeText(response, out, ">\n<head>\n<title>",bytes_13);
out.print( String.valueOf(Tools.displayTitle(austinContext, subMenu)) );
_writeText(response, out, "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=",bytes_14);
out.print( String.valueOf(Const.CHARSET_VALUE));
_writeText(response, out, "\">\n\n",bytes_15);
out.print( String.valueOf(UtilBean.getHeadFont()) );
_writeText(response, out, string_16,bytes_16);
_writeText(response, out, string_17,bytes_17);
_writeText(response, out, "\n\n",bytes_3);
out.print( String.valueOf(austinContext.getGUIContext().getLook().getStyleSheet()) );
_writeText(response, out, "\n\n",bytes_3);
out.print( String.valueOf(UtilBean.getAppFont(austinContext)) );
_writeText(response, out, "\n\n",bytes_3);

            // Session timeout in seconds from the configuration, 1800 when missing or not a
            // number. One sixth of it becomes the warning margin: with 1800 the margin is 300, the
            // scripts below wait (1800-300)*1000 = 1,500,000 ms, and the message receives 300/60 =
            // 5.
            int inactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
            int minutesInactive = inactiveInterval / 6;
_writeText(response, out, string_18,bytes_18);
// The same millisecond threshold is written into every timer and comparison of both the IE4 iframe
// path and the popup path, so the client warns at the same point whichever path runs.
out.print( String.valueOf((inactiveInterval - minutesInactive) * 1000) );
_writeText(response, out, ")\n        {\n            if (window.confirm(\"",bytes_19);
// The argument is the margin in seconds divided by 60, so a timeout of 1800 passes "5". Integer
// division rounds down, so a margin under 60 passes "0".
out.print( String.valueOf(austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(minutesInactive / 60) + ""})) );
_writeText(response, out, "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ",bytes_20);
out.print( String.valueOf((inactiveInterval - minutesInactive) * 1000) );
_writeText(response, out, ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ",bytes_21);
out.print( String.valueOf((inactiveInterval - minutesInactive) * 1000) );
_writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ",bytes_22);
out.print( String.valueOf((inactiveInterval - minutesInactive) * 1000) );
_writeText(response, out, ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"",bytes_23);
out.print( String.valueOf(austinContext.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[] {(minutesInactive / 60) + ""})) );
_writeText(response, out, "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ",bytes_24);
out.print( String.valueOf((inactiveInterval - minutesInactive) * 1000) );
_writeText(response, out, ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ",bytes_25);
out.print( String.valueOf((inactiveInterval - minutesInactive) * 1000) );
_writeText(response, out, "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ",bytes_26);
out.print( String.valueOf((inactiveInterval - minutesInactive) * 1000) );
_writeText(response, out, ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ",bytes_27);
out.print( String.valueOf((inactiveInterval - minutesInactive) * 1000) );
_writeText(response, out, ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n",bytes_28);
out.print( String.valueOf(UtilBean.getToolbarPos(austinContext)) );
_writeText(response, out, "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n",bytes_29);
 
    
    StringBuffer links = new StringBuffer();
    StringBuffer bottomLine = new StringBuffer();

    // The breadcrumb starts from this page's menu; its color scheme supplies the separator image
    // written between levels.
    TopMenu2 currentMenu = austinContext.getMenu(subMenu);
    
    IColorScheme cs = austinContext.getGUIContext().getColorScheme(currentMenu.getColorSchemeName());
    
    links.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
    
    String linkTitle = null;
    
    // The current page's own entry is bold text without a link and takes the full remaining width.
    bottomLine.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
    bottomLine.append("<b><font color='#111111'>");
    bottomLine.append(currentMenu.getMainPageName(austinContext));
    bottomLine.append("</font></b></td>");
    
    String tmp = null;
    
    // walk up the menu tree, prepending a link for each parent menu
    while (currentMenu.getParentMenu() != null)
    {
        // The current trail is saved and the buffer emptied so the new parent link can be placed
        // before it, then the saved text is appended again below.
        tmp = bottomLine.toString();
        bottomLine.delete(0, bottomLine.length());
    
        currentMenu = currentMenu.getParentMenu();
    
    
        linkTitle = (currentMenu.getParentMenu() == null) ? currentMenu.getName() : currentMenu.getMainPageName(austinContext);
    
        bottomLine.append("<td valign='middle' nowrap style='font-size:7pt'>");
    
        bottomLine.append("<a target=rightframe href='");
        bottomLine.append(austinContext.getPageURL(currentMenu.getMainPageId()));
        bottomLine.append("'>");
    
        bottomLine.append("<b><font color='#111111'>");
        bottomLine.append(linkTitle);
        bottomLine.append("</font></b></a></td>");
        bottomLine.append("<td valign='middle'>" + cs.getSeparatorImgTag(austinContext) + "</td>");
    
        bottomLine.append(tmp);
    }
    
    links.append(bottomLine);
    links.append("</tr></table>");
        
_writeText(response, out, "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n",bytes_30);
 

    // The bookmark data is written only for pages flagged addable or bookmarkable. The link markup
    // is escaped for JavaScript because it is put inside a single-quoted string in the generated
    // script.
    if(austinContext.getPageAddFlag(subMenu) || austinContext.getPageBookmarkableFlag(subMenu) )
    {
        String bookmarksURL = "<a class=popupMenu target=rightframe href=\"" + austinContext.getPageURL(subMenu)+ "\">";
        bookmarksURL+= "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">";
        bookmarksURL+= austinContext.getPageTitle(subMenu)+ "</td></a>";

_writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '",bytes_31);
out.print( String.valueOf(austinContext.getPageId(subMenu)) );
_writeText(response, out, "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('",bytes_32);
out.print( String.valueOf(subMenu) );
_writeText(response, out, "', '",bytes_33);
out.print( String.valueOf(StringUtils.escapeForJS(bookmarksURL)) );
_writeText(response, out, "');\n           }\n        }\n    }\n",bytes_34);

    }
_writeText(response, out, "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"",bytes_35);
// The breadcrumb table is copied into the parent frame's path_of_active_page element when that
// element exists; the table markup built above uses single-quoted attributes, which fit inside
// this double-quoted script string.
out.print( String.valueOf(links.toString()) );
_writeText(response, out, "\";\n    }\n}\n\n</script>\n\n",bytes_36);

    // The numeric page id and the page id string are written as hidden inputs for client scripts.
    out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
    out.println("<input type=hidden name=pageStr value='" + austinContext.getPageId(subMenu) + "'>");

    austinContext.getPerfLog().end("Page::Header::" + austinContext.getPageURL(subMenu));
    austinContext.getPerfLog().begin("Page::Body::" + austinContext.getPageURL(subMenu));

    // Reads the flag set during the access check. A refused page shows only a warning paragraph,
    // and the flag is reset to true at once so later requests in the same session are not refused
    // by a leftover value.
    if (austinContext.isValid() == false) 
    {
        out.println(austinContext.getGUIContext().getLook().startParagraph(subMenu, austinContext.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
        out.println(austinContext.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
        out.println(austinContext.getGUIContext().getLook().endParagraph());
        austinContext.setValid(true);
    }
    else
    {
    
_writeText(response, out, string_37,bytes_37);
out.print( String.valueOf(StringUtils.escapeForJS(austinContext.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())) );
_writeText(response, out, string_38,bytes_38);
out.print( String.valueOf(StringUtils.escapeForJS(austinContext.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())) );
_writeText(response, out, string_39,bytes_39);
// The bidi flag is recomputed from the possibly just-changed locale so client scripts match the
// html direction written in the header.
out.print( String.valueOf(LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())?"true":"false"));
_writeText(response, out, string_40,bytes_40);
// Client-side length checks are turned off only when the installation's default locale is ja_JP.
out.print( String.valueOf( Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false") );
_writeText(response, out, string_41,bytes_41);
_writeText(response, out, string_42,bytes_42);
// The JavaScript submitSelectionsForm compares the selection type with these database codes.
// Static selections post to the browse-select page and dynamic ones to the dynamic item-selection
// page. Any other type returns false without submitting.
out.print( String.valueOf(SelectionTypeEnum.STATICSELECTION_ENUM.db) );
_writeText(response, out, string_43,bytes_43);
out.print( String.valueOf(Tools.getURL(austinContext, ResourceList.PAGE_OBJ_CAT_BROWSE_SELECT)) );
_writeText(response, out, string_44,bytes_44);
out.print( String.valueOf(SelectionTypeEnum.DYNAMICSELECTION_ENUM.db) );
_writeText(response, out, string_45,bytes_45);
out.print( String.valueOf(Tools.getURL(austinContext, ResourceList.PAGE_OBJ_CAT_ITEM_SEL_DYNAMIC)) );
_writeText(response, out, string_46,bytes_46);


// The console writes straight to out. startTableForm, display and endTableForm must be called in
// this order so the listing sits inside the form the console opens and closes.
IConsole selectionsEditor = new ItemSelectionConsole(austinContext, fuzaoRequest, out, subMenu);

    selectionsEditor.startTableForm();

        selectionsEditor.display();
selectionsEditor.endTableForm();

BackLink backLinks = new BackLink(fuzaoRequest);
// Records this console as a back-link target along with the console's own parameters. The returned
// object is written into each form below, so pages reached from here can return to this state.
BackLink parms = backLinks.addNewLink(Tools.getURL(austinContext,subMenu),austinContext.getMessage(ResourceList.ITEM_INFO_SELECTION_CONSOLE).toString(),selectionsEditor.getBackLinkParameters());

    ButtonList btnList = new ButtonList();

    btnList.addButton(backLinks.displayBackButton(austinContext));
// Creates a new static selection by posting doit="new" with empty selection, catalog and version
// ids, which submitSelectionsForm sends to the browse-select page.
btnList.addButton(UtilBean.getSubmitButtonJS(austinContext, austinContext.getMap(ResourceList.CATALOG_MAP_NEW_BASIC_SELECTION), "onclick=\"submitSelectionsForm('new', '" + SelectionTypeEnum.STATICSELECTION_ENUM.db + "','', '', ''); return false\"", true));

btnList.addButton(UtilBean.getSubmitButtonJS(austinContext, austinContext.getMap(ResourceList.CATALOG_MAP_NEW_DYNAMIC_SELECTION), "onclick=\"submitSelectionsForm('new', '" + SelectionTypeEnum.DYNAMICSELECTION_ENUM.db + "','','', '', ''); return false\"", true));
    // The button list is passed first to the look's scroller and then printed itself, so the
    // buttons are written out twice in a row.
    out.println(austinContext.getGUIContext().getLook().getScroller(subMenu, btnList));

    out.println(btnList.display());

_writeText(response, out, "\n\n",bytes_3);
// Each web action adds its own form and script, carrying the same back-link parameters as the
// forms below.
out.print( String.valueOf(EditObjectGroupWA.getFormAndJS(austinContext, parms))  );
_writeText(response, out, "\n",bytes_1);
out.print( String.valueOf(EditSelectionItemsWA.getFormAndJS(austinContext, parms) ));
_writeText(response, out, "\n<form method=post name=selection_form action=''>\n    <input type=hidden name=doit>\n    <input type=hidden name=selection_id>\n    <input type=hidden name=ctg_id>\n    <input type=hidden name=ctg_version>\n    ",bytes_47);
out.print( String.valueOf(parms.getIntoForm()));
_writeText(response, out, "\n</form>\n\n<form method=\"post\" action=\"",bytes_48);
out.print( String.valueOf(Tools.getURL(austinContext, ResourceList.PAGE_OBJ_CAT_PREVIEW_SELECT)) );
_writeText(response, out, "\" name=cat_preview_form >\n    <input type=hidden name=selection_id value=\"\">\n    ",bytes_49);
out.print( String.valueOf(parms.getIntoForm()));
// The delete form posts back to this console; submitSelectionDelete fills in the id and sets doit
// to "del_sel".
_writeText(response, out, "\n</form>\n\n<form method=\"post\" action=\"",bytes_48);
out.print( String.valueOf(Tools.getURL(austinContext, ResourceList.PAGE_OBJ_SELECTIONS_CONSOLE)) );
_writeText(response, out, "\" name=sel_del_form >\n    <input type=hidden name=selection_id value=\"\">\n    <input type=hidden name=doit value=\"\">\n</form>\n\n<p>\n\n",bytes_50);

                    // Written after the hidden forms, so the reload form comes last in the body
                    // before the footer.
                    selectionsEditor.displayReloadForm();

_writeText(response, out, "\n\n",bytes_3);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, string_51,bytes_51);
}
            // Closes the body timing section on both the refused and the normal path, since it
            // sits after the if/else.
            austinContext.getPerfLog().end("Page::Body::" + austinContext.getPageURL(subMenu));
_writeText(response, out, string_52,bytes_52);
// The timer was started before the header was written, so the figure covers nearly all server work
// for this page. Failures here only print a stack trace so the footer is still written.
try { timer.stop();
out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
AustinPerformance.update(subMenu, timer.getDiff());
} 
		        catch (Throwable t) 
		        { t.printStackTrace();
} 
_writeText(response, out, string_53,bytes_53);
out.println(austinContext.getGUIContext().getLook().displayBottomRow(subMenu)); 
_writeText(response, out, "\n\n</body>\n</html>\n",bytes_54);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n\n",bytes_3);
_writeText(response, out, "\n",bytes_1);
} catch (Throwable ex) {
            // The user's locale setting, or an empty string, goes on the error page URL,
            // URL-encoded as UTF-8.
            String locale = StringUtils.checkString(austinContext.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");

            // By default the error text is a script that moves the top window to the static error
            // page.
            String errorMsg = "<script language=\"JavaScript\">\n" +
                "top.document.location.href = \"" + Tools.getURL(austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + URLEncoder.encode(locale, "UTF-8") + "\"\n" +
                "</script>\n";

            try {
                //Handle the exception in the display
                if(!( ex instanceof AustinException))
                {
                    Logger.getLogger("jsp.footer").error("Not an AustinException", ex);
                }

                // Only when exception_visible is "true" and the user is an Austin user is the
                // redirect replaced by the full stack trace, written to a CharArrayWriter and
                // shown inline.
                if ("true".equals(Configuration.getValue("exception_visible", ""))
                    && austinContext.isAustin())
                {
                    CharArrayWriter caw = new CharArrayWriter(1000);
                    PrintWriter pw = new PrintWriter(caw);
                    ex.printStackTrace(pw);
                    errorMsg = UtilBean.showError(austinContext, caw.toString());
                    pw.close();
                }
            } catch (Throwable t) {
            } finally {
                // Runs even if building the message failed, so the client always gets either the
                // redirect script or the trace.
                out.println(errorMsg);
            }
        } 
		finally{
		    try
		    {
                // Runs after the body and after the error handler, so the DB context is cleaned
                // up, the page perf entry closed and the log stored in every case.
                austinContext.getDBContext().cleanUp();
		        austinContext.getPerfLog().end("Page::" + austinContext.getPageURL(subMenu));

		        austinContext.getDBContext().useTransaction();
		        // Writing the perf log goes through the DB context. The returned key names the
		        // stored profile and is used in the analysis link below.
		        int key = austinContext.getPerfLog().dump();

                try 
				{
			            // Only sessions with a PERF_POPUP entry get a button that opens the
			            // profile analysis page for this request's key.
			            if ((austinContext.getSessionContext().getFromSession("PERF_POPUP") != null) && (perf_times != 0)) 
						{
			                String target = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + key;
			                String myText = UtilBean.getSubmitButtonJS( austinContext, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + target + "'); return false;\"", false, null);

							out.println(UtilBean.showResult(austinContext, "Profile info for " + key + " ready at " + myText));
						}
				}
				catch(Throwable t) 
				{
				               Logger.getLogger("jsp.footer").error("Could not display popup",t );
				}
                // Commits the perf dump. Any failure in this block rolls back instead; the inner
                // catch covers only the popup, so a broken popup still lets the commit happen.
                austinContext.getDBContext().commit();
            }
            catch (Throwable t0) { 
                austinContext.getDBContext().rollback(); 
                t0.printStackTrace();
                Logger.getLogger("jsp.footer").error("Performance: rollback", t0);
            }
            finally{
                // Cleans up again after the commit or rollback so no DB resources outlast the
                // request.
                austinContext.getDBContext().cleanUp();
		    }
		    FuzaoThread.unregisterThread();
		}


        // A forward URL set on the GUI context during the body is handled only here, after the
        // finally block has committed and unregistered. Forwards thus take place after all DB work
        // is finished.
        if (null != austinContext && null != austinContext.getGUIContext() && austinContext.getGUIContext().isJSPForwardSet() )
        {
            //initialize the parameters to empty string as there can be no parameter sent to JSP
            StringBuffer strParams = new StringBuffer("");
            int paramsCount = 0;
            HashMap forwardParams = austinContext.getGUIContext().getJSPForwardParams();
            if (null != forwardParams && forwardParams.size() > 0)
            {
                Map.Entry entry = null;
                Iterator it = forwardParams.entrySet().iterator();
                String paramName = null;
                String paramValue = null;
                // The first parameter gets "?" and each later one "&": {a=1, b=2} gives
                // "?a=1&b=2", in HashMap order. An empty or null map adds nothing.
                while(it.hasNext())
                {
                    entry = (Map.Entry)it.next();
                    paramName = (String)entry.getKey();
                    paramValue = (String)entry.getValue();
                    if (paramsCount == 0)
                    {
                        strParams.append("?" + paramName + "=" + paramValue + "");
                    }
                    else
                    {
                        strParams.append("&" + paramName + "=" + paramValue + "");
                    }
                    paramsCount++;
                }
            }
            // The query text is encoded as UTF-8 and read back as ISO8859-1, one char per byte.
            // ASCII text is unchanged, while each non-ASCII char becomes several chars.
            String url = austinContext.getGUIContext().getJSPForwardURL() + new String(strParams.toString().getBytes("UTF-8"), "ISO8859-1");
            // Cleared before forwarding so the next request through this context does not repeat
            // the forward.
            austinContext.getGUIContext().setJSPForwardURL(null);
            out.clear();
            _jspx_page_context.forward(url);
            return;
        }

_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
_writeText(response, out, "\n",bytes_1);
        } catch( Throwable _ex) {
            // SkipPageException ends the page quietly. Anything else unwinds nested body writers
            // back to the original one, releases tags and goes to the page's error handling.
            if (!(_ex instanceof SkipPageException)) {
                while (out != null && out != _jspx_real_out) {
                    out = _jspx_page_context.popBody();
                }
                 _releaseTags(__jspx_parent_tag);
                _jspx_page_context.handlePageException(_ex);
            }
        }
    }
}
