/*
 * Serves the staging-area console page: it checks that the session is logged in and may view the
 * page, then writes an HTML page with header scripts, a session-timeout warning script, a
 * breadcrumb of the menu path, and a table of the company's staging areas, each listed with the
 * documents under its document-store path. Fixed page text is kept as string and byte pairs and
 * goes out through writeText, which writes the pre-encoded bytes while the response encoding still
 * matches them and prints the string otherwise. Per-user state lives in an AustinContext held in
 * the session; _jspService reads and updates it and times the page in its perf log. A finally
 * block then cleans up its DB context and commits it, or rolls it back on failure. When the
 * context has a JSP forward set, the buffered output is dropped and the request is forwarded with
 * query parameters built from the context's map.
 */
package jsp_servlet._ccd_connectivity;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenDocStaStagingArea;
import com.ibm.ccd.common.gendb.GenDocStaStagingAreaTable;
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
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.connectivity.staging.StagingArea;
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

public final class __staging_area_console
  extends JspBase
  implements StaleIndicator
{

    // Set to false when static text cannot be pre-encoded; writeText then prints the text.
    static private boolean encodedBytesOk = true;
    
    // The encoding the static text bytes are built with
    static private final String originalEncoding = "ISO-8859-1";
    
    // Static page text together with its bytes, pre-encoded once in the page encoding
    static private final String NEWLINE = "\n";
    /**
     * Static fields are initialised in textual order, so encodedBytesOk must stay declared above
     * the first getBytes call; if its initializer ran later, it would reset to true a false that
     * getBytes had already set.
     */
    static private final byte[] NEWLINE_BYTES = getBytes( NEWLINE );    
    
    static private final String DOUBLE_NEWLINE = "\n\n";
    static private final byte[] DOUBLE_NEWLINE_BYTES = getBytes( DOUBLE_NEWLINE );
    
    static private final String TRIPLE_NEWLINE = "\n\n\n";
    static private final byte[] TRIPLE_NEWLINE_BYTES = getBytes( TRIPLE_NEWLINE ); 
    
    static private final String HTML_TAG_OPEN = "\n<html ";
    static private final byte[] HTML_TAG_OPEN_BYTES = getBytes( HTML_TAG_OPEN );     
    
    static private final String RTL_DIR_ATTRIBUTE = " dir=\"RTL\" ";
    static private final byte[] RTL_DIR_ATTRIBUTE_BYTES = getBytes( RTL_DIR_ATTRIBUTE );
    
    static private final String HTML_TAG_CLOSE = ">\n";
    static private final byte[] HTML_TAG_CLOSE_BYTES = getBytes( HTML_TAG_CLOSE );  
    
    static private final String TOOLS_JS_INCLUDE = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    static private final byte[] TOOLS_JS_INCLUDE_BYTES = getBytes( TOOLS_JS_INCLUDE ); 
    
    static private final String INITIAL_TIME_SCRIPT = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    static private final byte[] INITIAL_TIME_SCRIPT_BYTES = getBytes( INITIAL_TIME_SCRIPT ); 
    
    /**
     * The head ends inside an open td tag, so the optional szfontStyle printed between head and
     * tail becomes an attribute of that cell.
     */
    static private final String POPUP_SCRIPT_HEAD = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    static private final byte[] POPUP_SCRIPT_HEAD_BYTES = getBytes( POPUP_SCRIPT_HEAD ); 
    
    static private final String POPUP_SCRIPT_TAIL = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    static private final byte[] POPUP_SCRIPT_TAIL_BYTES = getBytes( POPUP_SCRIPT_TAIL ); 
    
    static private final String HTML_START_AFTER_SCRIPTS = "\n\n<html ";
    static private final byte[] HTML_START_AFTER_SCRIPTS_BYTES = getBytes( HTML_START_AFTER_SCRIPTS ); 
    
    static private final String HEAD_OPEN_TITLE = ">\n<head>\n<title>";
    static private final byte[] HEAD_OPEN_TITLE_BYTES = getBytes( HEAD_OPEN_TITLE ); 
    
    static private final String TITLE_CLOSE_LINKS = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    static private final byte[] TITLE_CLOSE_LINKS_BYTES = getBytes( TITLE_CLOSE_LINKS ); 
    
    static private final String META_CLOSE = "\">\n\n";
    static private final byte[] META_CLOSE_BYTES = getBytes( META_CLOSE ); 
    
    static private final String TOOLS_JS_SCRIPT = "\n<script src=\"/js/tools.js\"></script>\n\n";
    static private final byte[] TOOLS_JS_SCRIPT_BYTES = getBytes( TOOLS_JS_SCRIPT ); 
    
    static private final String MENU_SCRIPTS = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    static private final byte[] MENU_SCRIPTS_BYTES = getBytes( MENU_SCRIPTS ); 
    
    /**
     * The session-timer script is cut at every point where a computed value is spliced in;
     * _jspService writes these pieces in order with a millisecond count or a message between them,
     * so reordering or merging them breaks the emitted JavaScript.
     */
    static private final String SESSION_TIMER_SCRIPT_HEAD = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    static private final byte[] SESSION_TIMER_SCRIPT_HEAD_BYTES = getBytes( SESSION_TIMER_SCRIPT_HEAD ); 
    
    /**
     * Text printed before this piece ends the "timeSinceLastPost >=" comparison, and the message
     * printed after it sits inside a double-quoted confirm string.
     */
    static private final String SESSION_CONFIRM_HEAD = ")\n        {\n            if (window.confirm(\"";
    static private final byte[] SESSION_CONFIRM_HEAD_BYTES = getBytes( SESSION_CONFIRM_HEAD ); 
    
    static private final String SESSION_CONFIRM_TAIL = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    static private final byte[] SESSION_CONFIRM_TAIL_BYTES = getBytes( SESSION_CONFIRM_TAIL ); 
    
    static private final String SESSION_ELSE_HEAD = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    static private final byte[] SESSION_ELSE_HEAD_BYTES = getBytes( SESSION_ELSE_HEAD ); 
    
    /**
     * Begins with "-timeSinceLastPost", so the millisecond count printed just before it becomes
     * the expression "warn time minus elapsed time", the delay until the next check.
     */
    static private final String SESSION_POPUP_FUNC_HEAD = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    static private final byte[] SESSION_POPUP_FUNC_HEAD_BYTES = getBytes( SESSION_POPUP_FUNC_HEAD ); 
    /**
     * The message printed after this piece ends up inside a double-quoted confirm call, which is
     * itself inside a single-quoted writeln argument of the popup window.
     */
    static private final String POPUP_CONFIRM_HEAD = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    static private final byte[] POPUP_CONFIRM_HEAD_BYTES = getBytes( POPUP_CONFIRM_HEAD ); 
    
    static private final String POPUP_CONFIRM_TAIL = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    static private final byte[] POPUP_CONFIRM_TAIL_BYTES = getBytes( POPUP_CONFIRM_TAIL ); 
    static private final String POPUP_ELSE_HEAD = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    static private final byte[] POPUP_ELSE_HEAD_BYTES = getBytes( POPUP_ELSE_HEAD ); 
    
    /**
     * Ends inside the first setTimeout call of the IE4 branch, so the delay printed next starts
     * the first check; the else piece that follows does the same for the popup variant.
     */
    static private final String IE4_RESET_HEAD = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    static private final byte[] IE4_RESET_HEAD_BYTES = getBytes( IE4_RESET_HEAD ); 
    static private final String IE4_RESET_ELSE_HEAD = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    static private final byte[] IE4_RESET_ELSE_HEAD_BYTES = getBytes( IE4_RESET_ELSE_HEAD ); 
    static private final String COOL_BUTTONS_SCRIPT_TAIL = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    static private final byte[] COOL_BUTTONS_SCRIPT_TAIL_BYTES = getBytes( COOL_BUTTONS_SCRIPT_TAIL ); 
    
    static private final String BODY_OPEN = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    static private final byte[] BODY_OPEN_BYTES = getBytes( BODY_OPEN ); 
    
    static private final String CONTENT_DIV_OPEN = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    static private final byte[] CONTENT_DIV_OPEN_BYTES = getBytes( CONTENT_DIV_OPEN ); 
    
    static private final String BOOKMARK_SUBMENU_PREFIX = "\n   page_bookmark_mylinks_submenu_id = '";
    static private final byte[] BOOKMARK_SUBMENU_PREFIX_BYTES = getBytes( BOOKMARK_SUBMENU_PREFIX ); 
    
    /**
     * Followed by the numeric page id, BOOKMARK_ARG_SEPARATOR, the JavaScript-escaped link HTML
     * and BOOKMARK_ADD_LINK_TAIL, which together form a two-argument addLink call.
     */
    static private final String BOOKMARK_ADD_LINK_HEAD = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    static private final byte[] BOOKMARK_ADD_LINK_HEAD_BYTES = getBytes( BOOKMARK_ADD_LINK_HEAD ); 
    
    static private final String BOOKMARK_ARG_SEPARATOR = "', '";
    static private final byte[] BOOKMARK_ARG_SEPARATOR_BYTES = getBytes( BOOKMARK_ARG_SEPARATOR ); 
    
    static private final String BOOKMARK_ADD_LINK_TAIL = "');\n           }\n        }\n    }\n";
    static private final byte[] BOOKMARK_ADD_LINK_TAIL_BYTES = getBytes( BOOKMARK_ADD_LINK_TAIL ); 
    
    /**
     * The breadcrumb HTML printed after this piece is placed inside a double-quoted JavaScript
     * string assigned to the parent frame's path element.
     */
    static private final String PATH_ACTIVE_PAGE_HEAD = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    static private final byte[] PATH_ACTIVE_PAGE_HEAD_BYTES = getBytes( PATH_ACTIVE_PAGE_HEAD ); 
    
    static private final String PATH_ACTIVE_PAGE_TAIL = "\";\n    }\n}\n\n</script>\n\n";
    static private final byte[] PATH_ACTIVE_PAGE_TAIL_BYTES = getBytes( PATH_ACTIVE_PAGE_TAIL ); 
    
    /**
     * The two messages written between this piece and SMART_RENDERER_BIDI sit inside double-quoted
     * JavaScript strings, which is why _jspService passes them through escapeForJS.
     */
    static private final String SMART_RENDERER_HEAD = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    static private final byte[] SMART_RENDERER_HEAD_BYTES = getBytes( SMART_RENDERER_HEAD ); 
    
    static private final String SMART_RENDERER_ITEM_MODIFIED = "\";\n  this.ITEM_MODIFIED_JS = \"";
    static private final byte[] SMART_RENDERER_ITEM_MODIFIED_BYTES = getBytes( SMART_RENDERER_ITEM_MODIFIED ); 
    
    /**
     * Followed by a bare true or false literal, as is IGNORE_LENGTH_CHECK.
     */
    static private final String SMART_RENDERER_BIDI = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    static private final byte[] SMART_RENDERER_BIDI_BYTES = getBytes( SMART_RENDERER_BIDI ); 
    
    static private final String IGNORE_LENGTH_CHECK = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    static private final byte[] IGNORE_LENGTH_CHECK_BYTES = getBytes( IGNORE_LENGTH_CHECK ); 
    
    static private final String SCRIPT_CLOSE = ";\n\n</script>\n";
    static private final byte[] SCRIPT_CLOSE_BYTES = getBytes( SCRIPT_CLOSE ); 
    
    static private final String SEL_FILE_FORM_SCRIPT = "\n\n<script language='JavaScript'>\nfunction submit_sel_file_form(sPath)\n{\n    var f = document.sel_file_form;\n    f.docstore_selected_path.value = sPath;\n    f.submit();\n}\n</script>\n\n";
    static private final byte[] SEL_FILE_FORM_SCRIPT_BYTES = getBytes( SEL_FILE_FORM_SCRIPT ); 
    
    static private final String PARAGRAPH_OPEN = "\n<p>\n\n";
    static private final byte[] PARAGRAPH_OPEN_BYTES = getBytes( PARAGRAPH_OPEN ); 
    
    static private final String NEW_SA_FORM_HEAD = "\n\n<form method=\"post\" name=\"new_sa\" action=\"";
    static private final byte[] NEW_SA_FORM_HEAD_BYTES = getBytes( NEW_SA_FORM_HEAD ); 
    
    static private final String NEW_SA_FORM_TAIL = "\" onsubmit='return true;'>\n";
    static private final byte[] NEW_SA_FORM_TAIL_BYTES = getBytes( NEW_SA_FORM_TAIL ); 
    
    /**
     * Closes the new_sa form and opens sel_file_form; submit_sel_file_form from
     * SEL_FILE_FORM_SCRIPT fills its docstore_selected_path field and submits it.
     */
    static private final String SEL_FILE_FORM_HEAD = "\n</form>\n\n<form method=post name=sel_file_form action='";
    static private final byte[] SEL_FILE_FORM_HEAD_BYTES = getBytes( SEL_FILE_FORM_HEAD ); 
    
    static private final String SEL_FILE_FORM_HIDDEN = "' onsubmit='return true'>\n<input type=hidden name=docstore_selected_path>\n";
    static private final byte[] SEL_FILE_FORM_HIDDEN_BYTES = getBytes( SEL_FILE_FORM_HIDDEN ); 
    
    static private final String FORM_CLOSE = "\n</form>\n\n";
    static private final byte[] FORM_CLOSE_BYTES = getBytes( FORM_CLOSE ); 
    
    static private final String FOOTER_START = "\n\n\n<!-- start footer -->\n\n";
    static private final byte[] FOOTER_START_BYTES = getBytes( FOOTER_START ); 
    
    static private final String PERFORMANCE_SCRIPT = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    static private final byte[] PERFORMANCE_SCRIPT_BYTES = getBytes( PERFORMANCE_SCRIPT ); 
    
    static private final String PERFORMANCE_SCRIPT_TAIL = "\n// alert(sPerformance);\n</script>\n\n";
    static private final byte[] PERFORMANCE_SCRIPT_TAIL_BYTES = getBytes( PERFORMANCE_SCRIPT_TAIL ); 
    
    static private final String BODY_HTML_END = "\n\n</body>\n</html>\n";
    static private final byte[] BODY_HTML_END_BYTES = getBytes( BODY_HTML_END ); 
  
  /**
   * Page id for this console; every ctx page lookup, the access check, the performance keys and
   * the user-activity log entry use it.
   */
  static int subMenu = ResourceList.PAGE_OBJ_STAGING_AREA_CONSOLE;
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_connectivity/staging_area_console.jsp#1 $";
  static final String cvsTagName = "$Name:  $";

  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
  /**
   * Walks from the given tag up its parent chain: classic Tag handlers are released, with
   * exceptions swallowed so one failing handler does not stop the rest, and SimpleTag nodes are
   * only stepped over. A null start leaves the loop at once.
   */
  private static void releaseTags(JspTag tag) {
    Object parent = tag;
    while (parent != null) {
      if (parent instanceof Tag) {
        Tag t = (Tag) parent;
        // The parent is fetched before release because release resets the handler's state.
        parent = ((Tag) parent).getParent();
        try {
          t.release();
        } catch (Exception ex) {
        }
      } else {
        parent = ((SimpleTag) parent).getParent();
      }
    }
  }
  
	/**
	 * The container asks whether the page must be rebuilt; the answer comes from _staticIsStale
	 * with the servlet context acting as the StaleChecker.
	 */
	public boolean _isStale() {
		StaleChecker sc = (StaleChecker)(getServletConfig().getServletContext());
		return _staticIsStale(sc);
	}
  
	/**
	 * Checks the page and then each included fragment against its recorded stamp; the first stale
	 * resource returns true, and false means none of them changed.
	 */
	public static boolean _staticIsStale(StaleChecker ctx) {
		if (ctx.isResourceStale("/ccd_connectivity/staging_area_console.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (ctx.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (ctx.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (ctx.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (ctx.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (ctx.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		return false;
	}
  
 
    // Writes the pre-encoded bytes while the response encoding still matches them,
    // otherwise prints the text.
    static private void writeText( ServletResponse response, JspWriter myout,  String textOause, byte[] textBytes)
      throws IOException
    {
       // The encoding is checked on every call because response headers may change it during the
       // request. The byte path needs myout to be a ByteWriter, since the cast would throw
       // otherwise. Example: a response encoding of "UTF-8" makes hasEncodingChanged return true,
       // so the string is printed and the writer encodes it.
       if (encodedBytesOk && !hasEncodingChanged( response ))
       {         
          ((ByteWriter)myout).write( textBytes, textOause );     
       }
       else    
          myout.print( textOause );
    }
    
    static private boolean hasEncodingChanged( ServletResponse response )
    {           
       // False means the pre-encoded bytes may be written as they are. Any other name returns
       // true, including null, since neither the equals calls nor the originalEncoding check match
       // it.
       String responseEncoding = response.getCharacterEncoding();
       
       if ("ISO-8859-1".equals(responseEncoding) ||
           "Cp1252".equals( responseEncoding )   ||
           "ISO8859_1".equals( responseEncoding ) ||
           "ASCII".equals( responseEncoding )  )
           return false;     
       if ( originalEncoding.equals(responseEncoding) )  
          return false;
      
        return true;
    }
    
    // Encodes text for output inside HTML content or attribute values
    static private String escapeHtml( String str )
    {
        // Null in gives null out. Each character is replaced on its own, so "a<b & 'c'" becomes
        // "a&lt;b &amp; &#39;c&#39;", and text that is already escaped gets escaped again: "&amp;"
        // becomes "&amp;amp;".
        if (str == null)
            return null;
        // The buffer starts at the input length and grows as the five-character and longer
        // entities are appended.
        StringBuffer sb = new StringBuffer( str.length() );
        for (int i = 0; i < str.length(); i++)
        {
            char c = str.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
    // Encodes static text once in the page encoding
    static private byte[] getBytes( String str ) 
    {
        byte[] bytes = null;
        try
        { 
            // On an unsupported encoding the result stays null and the flag is cleared, so
            // writeText takes the print path and never reaches the null array.
            bytes = str.getBytes( originalEncoding );
        } catch (UnsupportedEncodingException e)
        {
            encodedBytesOk = false;
        }	
        return bytes;
    }
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    JspTag __jsp_tag_parent = null;
    __staging_area_console page = this;
    // The page context gets a session and an 8192-character buffer with autoflush; the out.clear
    // calls before each forward only work while the output written so far has not yet been flushed
    // out of this buffer.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);        
    
    // The declared charset matches originalEncoding, which is what lets writeText send the
    // pre-encoded bytes unchanged.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter myout = out;
    // A session is created if none exists, since the AustinContext below is stored in it.
    HttpSession session = request.getSession(true);
    
    try {

      // ----------------------- Set Header attribs ----------------------------
      out.print(""
                + "\n"
                + "\n"
                + "\n"
                + "\n"
                + "\n");
      out.print(""
                + "\n"
                + "\n"
                + "\n"
                + "\n"
                + "\n");
      writeText( response, out, DOUBLE_NEWLINE, DOUBLE_NEWLINE_BYTES );  
      out.print("\n");
      writeText( response, out, DOUBLE_NEWLINE, DOUBLE_NEWLINE_BYTES );
      out.print("\n");
      writeText( response, out, DOUBLE_NEWLINE, DOUBLE_NEWLINE_BYTES );
      out.print("\n");
      writeText( response, out, TRIPLE_NEWLINE, TRIPLE_NEWLINE_BYTES );
    
      out.print(""
                + "\n"
                + "\n"
                + "\n"
                + "\n");
      out.print(""
                + "\n"
                + "\n"
                + "\n"
                + "\n");
      writeText( response, out, DOUBLE_NEWLINE, DOUBLE_NEWLINE_BYTES );
      
      // writeText re-reads the response encoding on each call, so output written after this header
      // change still picks bytes or print correctly.
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      writeText( response, out, DOUBLE_NEWLINE, DOUBLE_NEWLINE_BYTES );
      out.print(""
          + "\n\n\n");
      // ****************************************************
      // Attributes items common to all page_objs
      // ****************************************************
      AustinContext ctx = null;
              
      // The context is kept in the session scope
      synchronized (session) 
      {
          // Locking the session keeps two concurrent requests of one user from each finding no
          // context and each storing a new one, one overwriting the other.
          ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
          
          if(ctx == null)
          {
             ctx = new AustinContext();
    
             pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
          }
      }
          
      writeText(response, out, "\n<html ", HTML_TAG_OPEN_BYTES); 
      // Users whose locale is a bidi region get a right-to-left html element.
      if ( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
        writeText(response, out, " dir=\"RTL\" ", RTL_DIR_ATTRIBUTE_BYTES ); 
      }
      writeText(response, out, ">\n", HTML_TAG_CLOSE_BYTES);       
      
      // ****************************************************
      // Initialization Area
      // ****************************************************
      HttpServletRequest fuzaoRequest = new FuzaoRequest( request );
      // Only consulted when deciding whether to show the profile popup; zero would suppress it.
      int perfFlag = 1; // page performance info 0 - off; 1 - on.

      // ****************************************************
      // A trigo_login parameter means the context is initialized
      // from the request.
      // ****************************************************
      String szSSO = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
      // A trigo_login parameter makes the context load its state from this request before the
      // login check below.
      if (null != szSSO) 
      {
        ctx.initializeContextFromRequest(fuzaoRequest);
      }

      /* Not logged on: remember where to come back to and forward to the login page */
      if (!ctx.getSecurityContext().isValid()) 
      {
          // For this page the return URL is kept only when trigo_login was given, because subMenu
          // is compared against the secure-invoker page. Example: a request with query
          // "trigo_login=x" stores its URI plus "?trigo_login=x".
          String szReturnURL = subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == szSSO
              ? null
              : fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
          ctx.getGUIContext().setJSPForwardURL(szReturnURL);
          
          out.print("\n");
          // Discards the text buffered so far so that the forwarded login page starts with an
          // empty response.
          out.clear();
          
          String loginURL = Tools.getURL( ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN );
          String[][] loginParams = new String[0][];
          String szEncoding = fuzaoRequest.getCharacterEncoding();
          if (szEncoding == null) 
          {
              szEncoding = "ISO-8859-1";
          }
          if (loginParams.length == 0) 
          {
              pageContext.forward( loginURL );
              // This path returns before registerJSP and the inner try, so none of the cleanup in
              // the later finally blocks runs for it.
              return;
          }
          pageContext.forward( HttpParsing.makeURI( loginURL, loginParams, szEncoding ) );
          
          return;
      }

      try 
      {
          // Paired with unregisterThread in the outer finally, which runs on every path that gets
          // past this point.
          FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

          // The perf log is reset and then a Page entry is begun; it is ended in the finally
          // block, with the Header and Body entries nested inside it.
          ctx.getPerfLog().reset();
          ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

          // The view permission is looked up by the page id with "__view" appended.
          int objActionID = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
        
          /* Does the user have the correct security? */
          boolean bHasAccess = ctx.getSecurityContext().hasAccess(objActionID);
                  
          // Allow trigo enterprise page to pass through
          String szObjAction = ObjectActionInfo.getObjectActionName(objActionID);
          // The enterprise page and any action whose name ends in PANE__view or SERVER__view are
          // let through whatever hasAccess returned.
          if( szObjAction.equals( "PAGE_OBJ_TRIGO_ENTERPRISE__view" )
              || szObjAction.endsWith( "PANE__view" )
              || szObjAction.endsWith( "SERVER__view" ) )
          {
            bHasAccess = true;
          }
          
          /* If the user does not have level of access. */
          boolean bPriv = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
              && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !bHasAccess
              && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
              && subMenu != ResourceList.PAGE_OBJ_RENDERER
              && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
              ? true : false;

          boolean bAustinOnly = ctx.getPageAustinOnlyFlag(subMenu);
          // Pages flagged Austin-only also count as forbidden for users who are not Austin.
          boolean bNotAdmin = bAustinOnly && !ctx.isAustin();

          // indexOf equal to 0 means the page id starts with "HELP_"; such pages are never marked
          // invalid here.
          if ((bPriv || bNotAdmin)
              && ctx.getPageId(subMenu).indexOf("HELP_") != 0) 
          {
            // The invalid flag lives on the session context; the body section below shows a
            // warning instead of the table and sets it back to valid, so the flag does not carry
            // over to the next request.
            ctx.setValid(false);
          }
          
          ctx.getGUIContext().setCurrentSubMenu(subMenu);
          
          int companyId = ctx.getCompanyId();
          
          out.print(""                      
              + "\n\n");
          
          out.print(""                     
              + "\n");

          out.print(""                     
              + "\n");

          out.print("\n"
              + "\n" 
              + "\n"
              + "\n"
              + "\n"
              + "\n"
              + "\n");
          out.print("\n"
              + "\n" 
              + "\n"
              + "\n"
              + "\n"
              + "\n"
              + "\n");

          writeText(response, out, TOOLS_JS_INCLUDE, TOOLS_JS_INCLUDE_BYTES ); 
          

          out.print("\n"
              + "\n");
          
          // Only the exact value "on" adds the font style; the default "off" or any other value
          // leaves it empty.
          String szfontStyle = "";
          String szGB18030 = Configuration.getValue("GB18030_enabled", "off");
          if( szGB18030.equals( "on" ) )
            szfontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
          
          writeText(response, out, INITIAL_TIME_SCRIPT, INITIAL_TIME_SCRIPT_BYTES  );
                       
          writeText(response, out, POPUP_SCRIPT_HEAD, POPUP_SCRIPT_HEAD_BYTES );
          out.print( szfontStyle );
          writeText(response, out, POPUP_SCRIPT_TAIL, POPUP_SCRIPT_TAIL_BYTES );
                      
          // Server time is measured from here, not from the start of the request, and the timer is
          // stopped in the footer.
          AustinTimer timer = new AustinTimer();
          
          /* If the request was made with a different locale */
          String szLocale = fuzaoRequest.getParameter("locale");
          // Empty or "null" values are ignored. Otherwise the value is split on "_": "fr_CA" gives
          // Locale("fr","CA",""), "de" gives Locale("de","",""), and tokens after the third are
          // dropped. The new locale stays on the session context for later requests.
          if (null != szLocale && !szLocale.equals("") && !szLocale.equals("null")) 
          {
              String szCountry = "";
              String szLang = "";
              String szVar = "";
        
              StringTokenizer st = new StringTokenizer(szLocale, "_");
              if (st.hasMoreTokens()) 
              {
                  szLang = st.nextToken();
              } 
        
              if (st.hasMoreTokens()) 
              {
                  szCountry = st.nextToken();
              } 
        
              if (st.hasMoreTokens()) 
              {
                  szVar = st.nextToken();
              } 
         
              ctx.getLocaleContext().setLocale(
                    new Locale(szLang, szCountry, szVar));
          }
          
          /* If this has been flagged for logging.... do it! */
          if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) 
          {
              int userId = ctx.getSecurityContext().getUserId();
              int subMenuId = subMenu;
              // Austin users log the company taken from the context at the top, others the company
              // of their security context.
              int localCoId = ctx.isAustin() ? companyId : ctx.getSecurityContext()
                      .getCompanyId();
          
          	GenSecLogUseractivityTable.insert(ctx, new GenSecLogUseractivity(userId, localCoId,
                          subMenuId, new Date()));
          }
          
          ctx.getLocalContext().setPage(subMenu);
          ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
          
          /* check see if there is a look param on the URL */
          if (null != fuzaoRequest.getParameter("display_look")) 
          {
              ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
          }
        
          // ------------------------------------------------------------------------------
          // -- Header
          // ------------------------------------------------------------------------------
          writeText(response, out, "\n\n<html ", HTML_START_AFTER_SCRIPTS_BYTES);
          
          if ( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
            writeText(response, out, " dir=\"RTL\" ", RTL_DIR_ATTRIBUTE_BYTES);
          }                                 
          writeText(response, out, HEAD_OPEN_TITLE, HEAD_OPEN_TITLE_BYTES);
          out.print(Tools.displayTitle(ctx, subMenu));
          writeText(response, out, TITLE_CLOSE_LINKS, TITLE_CLOSE_LINKS_BYTES);
         
          out.print(Const.CHARSET_VALUE);
          writeText(response, out, META_CLOSE, META_CLOSE_BYTES);
          out.print(UtilBean.getHeadFont());
          
          // console needs tools.js    
          writeText(response, out, TOOLS_JS_SCRIPT, TOOLS_JS_SCRIPT_BYTES);
          writeText(response, out, MENU_SCRIPTS, MENU_SCRIPTS_BYTES);    
                    
          out.print("\n\n");
          out.print(ctx.getGUIContext().getLook().getStyleSheet());
          out.print("\n\n");
          
          out.print(UtilBean.getAppFont(ctx));
          out.print("\n\n");
          
          // include session timeout
          int iIdleTime = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
          int iWarn = iIdleTime/6;
          
          writeText(response, out, SESSION_TIMER_SCRIPT_HEAD, SESSION_TIMER_SCRIPT_HEAD_BYTES );
         
          // The threshold in resetTrigoSessionIE4 that elapsed milliseconds are compared with.
          out.print((iIdleTime-iWarn)*1000);
          writeText(response, out, SESSION_CONFIRM_HEAD, SESSION_CONFIRM_HEAD_BYTES ); 
       
          // The message argument is the warning period in whole minutes.
          out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, 
                  new Object[] {(iWarn/60)+""}).toString()));
          writeText(response, out, SESSION_CONFIRM_TAIL, SESSION_CONFIRM_TAIL_BYTES );
           
          // Delay of the recheck scheduled after the user confirms and the reset form is
          // submitted.
          out.print((iIdleTime-iWarn)*1000);
          writeText(response, out, SESSION_ELSE_HEAD, SESSION_ELSE_HEAD_BYTES );
          // Combined with the "-timeSinceLastPost" that starts the next piece, this reschedules
          // the check for the time still left before the warning.
          out.print((iIdleTime-iWarn)*1000);

          // Same timeout handling for popups
          writeText(response, out, SESSION_POPUP_FUNC_HEAD, SESSION_POPUP_FUNC_HEAD_BYTES  );
                 
          // The same threshold, delay and message follow for resetTrigoSessionPopup, used when the
          // page is not running under IE4.
          out.print((iIdleTime-iWarn)*1000); 
          writeText(response, out, POPUP_CONFIRM_HEAD, POPUP_CONFIRM_HEAD_BYTES );
                        
          out.print(StringUtils.escapeForJS(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, 
                  new Object[] {(iWarn/60)+""}).toString())));
          writeText(response, out, POPUP_CONFIRM_TAIL, POPUP_CONFIRM_TAIL_BYTES  );
                      
          out.print((iIdleTime-iWarn)*1000);
          writeText(response, out, POPUP_ELSE_HEAD, POPUP_ELSE_HEAD_BYTES  );
           
          out.print((iIdleTime-iWarn)*1000);
          // The last two values set the first check's delay, for the IE4 function or the popup
          // function, whichever the browser branch picks.
          writeText(response, out, IE4_RESET_HEAD, IE4_RESET_HEAD_BYTES  );
          
          out.print((iIdleTime-iWarn)*1000);
          writeText(response, out, IE4_RESET_ELSE_HEAD, IE4_RESET_ELSE_HEAD_BYTES  );
          
          out.print((iIdleTime-iWarn)*1000);
          writeText(response, out, COOL_BUTTONS_SCRIPT_TAIL, COOL_BUTTONS_SCRIPT_TAIL_BYTES  );
           
          out.print(UtilBean.getToolbarPos(ctx));

          writeText(response, out, BODY_OPEN, BODY_OPEN_BYTES  );
       
          // sbMenuOutput receives the finished breadcrumb table; sbTmpMenu collects its cells from
          // the current page upward.
          StringBuffer sbMenuOutput = new StringBuffer();
          StringBuffer sbTmpMenu = new StringBuffer();
        
          TopMenu2 menu = ctx.getMenu(subMenu);
          String szMainMenuName, szParentName;
          IColorScheme colorScheme;
        
          colorScheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());
          sbMenuOutput.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
          szMainMenuName = menu.getMainPageName(ctx);
        
          /*
           * Set up the link to the top front page.
           */        
          sbTmpMenu.append("<td valign='middle' nowrap " + "style='font-size:7pt' width='100%'>");
          sbTmpMenu.append("<b><font color='#111111'>");
          
          // The current page's own entry is bold text without a link.
          sbTmpMenu.append( szMainMenuName );
          sbTmpMenu.append("</font></b></td>");
          // Each step wraps the cells gathered so far in a new buffer that starts with the
          // parent's link and a separator, so the result runs from the top menu down. Example: a
          // page under menu B under top menu A gives A link, separator, B link, separator, page
          // name.
          while (menu.getParentMenu() != null) { // this menu is a sub menu
            menu = menu.getParentMenu();
            // Intermediate menus show their main page name; the top menu, which has no parent,
            // shows its own name.
            szParentName = null != menu.getParentMenu() 
               ? menu.getMainPageName(ctx) // this menu is a sub menu
               : menu.getName(); // this menu is the top menu   
               
            // the parent's entry goes in front of the entries collected so far
            StringBuffer sbPrevMenu = sbTmpMenu;
            sbTmpMenu = new StringBuffer();
            sbTmpMenu.append("<td valign='middle' nowrap "
                + "style='font-size:7pt'><a target=rightframe href='");
            sbTmpMenu.append(ctx.getPageURL(menu.getMainPageId())); 
            sbTmpMenu.append("'><b><font color='#111111'>");
            sbTmpMenu.append(szParentName);
            sbTmpMenu.append("</font></b></a></td>");                 
            sbTmpMenu.append("<td valign='middle'>" 
                + colorScheme.getSeparatorImgTag(ctx) 
                + "</td>");
            
            sbTmpMenu.append(sbPrevMenu);
          } /* end of while loop */
                               
          sbMenuOutput.append(sbTmpMenu);
          sbMenuOutput.append("</tr></table>");  
          
          
          writeText(response, out, CONTENT_DIV_OPEN, CONTENT_DIV_OPEN_BYTES);
          
          // Create the proper string to add the link to the Mylinks menu
          // This is used to add the page to the Mylinks menu without a refresh.
            if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu) )
            {
                String szHTMLTemp = "<a class=popupMenu target=rightframe href=\"" +
                                        ctx.getPageURL(subMenu) + "\">" +
                                        "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\"" 
                                        + " onMouseOut=this.style.backgroundColor=\"\">" +
                                        ctx.getPageTitle(subMenu) + "</td></a>";
                writeText(response, out, BOOKMARK_SUBMENU_PREFIX, BOOKMARK_SUBMENU_PREFIX_BYTES);
                out.print(ctx.getPageId(subMenu));
                writeText(response, out, BOOKMARK_ADD_LINK_HEAD, BOOKMARK_ADD_LINK_HEAD_BYTES);
                out.print(subMenu);
                writeText(response, out, BOOKMARK_ARG_SEPARATOR, BOOKMARK_ARG_SEPARATOR_BYTES);
              out.print(StringUtils.escapeForJS(szHTMLTemp));
                writeText(response, out, BOOKMARK_ADD_LINK_TAIL, BOOKMARK_ADD_LINK_TAIL_BYTES);
            }    
            
            /* Note that this prints the active page path to the parent frame.  */
          writeText(response, out, PATH_ACTIVE_PAGE_HEAD, PATH_ACTIVE_PAGE_HEAD_BYTES);    
            // The breadcrumb goes into the double-quoted string opened by PATH_ACTIVE_PAGE_HEAD.
            out.print(sbMenuOutput.toString());
          writeText(response, out, PATH_ACTIVE_PAGE_TAIL, PATH_ACTIVE_PAGE_TAIL_BYTES);

          out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
          out.println("<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");
       
          ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
          ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));                              
          // The invalid flag set by the access check replaces the whole body with the privilege
          // warning.
          if(!ctx.isValid()) 
          {
              out.println(ctx.getGUIContext()
                .getLook()
                .startParagraph(subMenu,
                    ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
              out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
              out.println(ctx.getGUIContext().getLook().endParagraph());              
              ctx.setValid(true);
          }
          else 
          {  
             // ****************************************************
             // Body
             // ****************************************************
             // USED FOR SMART RENDERER
             writeText(response, out, SMART_RENDERER_HEAD, SMART_RENDERER_HEAD_BYTES  );
             // Both messages are escaped for JavaScript because they sit inside double-quoted
             // strings of the smartrenderer object.
             out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));
             writeText(response, out, SMART_RENDERER_ITEM_MODIFIED, SMART_RENDERER_ITEM_MODIFIED_BYTES  );
             out.print(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));
             writeText(response, out, SMART_RENDERER_BIDI, SMART_RENDERER_BIDI_BYTES );
             out.print(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false");
             writeText(response, out, IGNORE_LENGTH_CHECK, IGNORE_LENGTH_CHECK_BYTES );
             // Depends on the server's default locale constant, not on the user's locale.
             out.print(Const.DEFAULT_LOCALE.equals("ja_JP")?"true":"false");
             writeText(response, out, SCRIPT_CLOSE, SCRIPT_CLOSE_BYTES);
             writeText(response, out, SEL_FILE_FORM_SCRIPT, SEL_FILE_FORM_SCRIPT_BYTES );
             
              // back link initialization code
              StringUtils.checkString(fuzaoRequest.getParameter("doit"), "");
              // The back link to this console is written into both forms below, so pages opened
              // from either of them can link back here.
              BackLink backLink = new BackLink(fuzaoRequest).addNewLink(
                  Tools.getURL(ctx, subMenu), 
                  ctx.getMessage(ResourceList.DISTRIBUTION_INFO_STAGING_AREA_CONSOLE).toString(),
                  "");
              
              ButtonList pagemaps = new ButtonList();

              // Only staging areas of the current company are listed.
              GenDocStaStagingArea[] temp = GenDocStaStagingAreaTable.getByCmpId( ctx, ctx.getCompanyId() );
              
              // The constructor below receives these header labels; after that the same array is
              // refilled as the cell buffer for each row.
              String[] szColumns = { ctx.getMessage(ResourceList.GENERAL_INFO_NAME).toString(),
                  ctx.getMessage(ResourceList.GENERAL_INFO_DOCUMENTS).toString() };

              // Only the name column is sortable, and it is also the default sort column.
              boolean[] bSort = { true, false };

              TableBean tbDocuments = new TableBean(fuzaoRequest, ctx, subMenu,
                  ctx.getMessage(ResourceList.DISTRIBUTION_INFO_STAGING_AREA_CONSOLE).toString(), szColumns.length, 
                  szColumns, null, "");
              tbDocuments.setMsgIfEmpty(ctx.getMessage(ResourceList.DISTRIBUTION_INFO_NO_STAGING_AREA_FOUND).toString());
              tbDocuments.setSortColumns(bSort);
              tbDocuments.setConfigurable(true);
              tbDocuments.setDefaultSortColumn(0);
              
            
              // A null or empty result adds no rows, leaving the table to the message set by
              // setMsgIfEmpty.
              if (null != temp && 0 != temp.length) 
              {
                  for (int j = 0; j < temp.length; j++) 
                  {
                      
                  String stagingName = temp[j].getName();
                  // Each staging area is looked up by name to get its document-store path, whose
                  // subtree gives the file paths listed in the second column.
                  String stPath = new StagingArea(ctx, stagingName ).getDocStorePath();
                  
                  String files[] = 
                      ctx.getDocStoreMgr().getSubTree( stPath );
                  
                  if (null != files && 0 != files.length) {
                      // The name links to the document-store browser with the path URL-encoded, so
                      // "/staging/a b" becomes "%2Fstaging%2Fa+b", while the display name is
                      // HTML-escaped.
                      szColumns[0] = "<a href='" +
                          ctx.getPageURL(ResourceList.PAGE_OBJ_ADM_BROWSE_DOCSTORE) + "?docstore_selected_path="
                          + URLEncoder.encode(stPath, Const.CHARSET_VALUE) + "'>" + escapeHtml(stagingName) + "</a>";
                      
                      StringBuffer sbFileList = new StringBuffer( 5000 );
                      String docURL;
                      for( int k = 0; k < files.length; k++ ){
                          String szCurFile = files[k];
                          docURL = Tools.getDocURL( ctx, szCurFile );
                          // Each file opens in a window named _new through its document URL, with
                          // both the URL and the file name HTML-escaped.
                          sbFileList.append( "<li><a href='" 
                             + escapeHtml(docURL)
                             + "' target=_new>" +
                             escapeHtml(StringUtils.getNameFromPath(szCurFile)) + "</a>\n" );
                          // The path is escaped for JavaScript first and for HTML second, because
                          // the browser decodes the single-quoted onclick attribute as HTML before
                          // running it as script. The empty href together with return false keeps
                          // the browser from following the link.
                          sbFileList.append( "<a href='' " +
                              "onclick='submit_sel_file_form(\"" +
                              escapeHtml(StringUtils.escapeForJS(szCurFile)) + 
                              "\"); return false;'><img align=absmiddle " +
                              "src='" + 
                              ctx.getImageSrc(ResourceList.SPECS_IMAGE_SPEC_NODE_DETAILS) +
                              "' border=0 " +
                              " width=20 height=25>" +
                              "</a>" );
                          sbFileList.append( "</li>" );
                      }
                      szColumns[1] = sbFileList.toString();
                  } 
                  else {
                      // Areas without files show their escaped name as plain text and a no-files
                      // message.
                      szColumns[0] = escapeHtml(stagingName);
                      szColumns[1] = ctx.getMessage(ResourceList.DISTRIBUTION_INFO_NO_FILES_AVAILABLE).toString();
                  }
                  
                  tbDocuments.addRow( szColumns );
              }
              }

              out.write(tbDocuments.displayTable());

              // The button submits the form named new_sa, which is written further down.
              pagemaps.addButton(UtilBean.getSubmitButton(ctx, ctx.getMap(ResourceList.WORKFLOW_MAP_NEW_STAGING_AREA), "new_sa", true));
              
              writeText(response, out, PARAGRAPH_OPEN, PARAGRAPH_OPEN_BYTES);
              out.println(ctx.getGUIContext().getLook().getScroller(subMenu, pagemaps));
              
              writeText(response, out, DOUBLE_NEWLINE, DOUBLE_NEWLINE_BYTES);
              
              out.print(pagemaps);
              
              writeText(response, out, NEWLINE, NEWLINE_BYTES);
              
              out.print(TableBean.displayForm(ctx, fuzaoRequest, subMenu));
              
              // The new_sa form posts to the staging-area create page.
              writeText(response, out, NEW_SA_FORM_HEAD, NEW_SA_FORM_HEAD_BYTES);
              out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_STAGING_AREA_CREATE));
              writeText(response, out, NEW_SA_FORM_TAIL, NEW_SA_FORM_TAIL_BYTES);
              out.print(backLink.getIntoForm());
              // sel_file_form posts the path chosen through submit_sel_file_form to the
              // view-document page.
              writeText(response, out, SEL_FILE_FORM_HEAD, SEL_FILE_FORM_HEAD_BYTES);
              out.print(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_VIEW_DOCUMENT));
              writeText(response, out, SEL_FILE_FORM_HIDDEN, SEL_FILE_FORM_HIDDEN_BYTES);
              out.print(backLink.getIntoForm());
              writeText(response, out, FORM_CLOSE,FORM_CLOSE_BYTES);
              
              writeText(response, out, NEWLINE, NEWLINE_BYTES);
              writeText(response, out, NEWLINE, NEWLINE_BYTES);
              writeText(response, out, NEWLINE, NEWLINE_BYTES);
              writeText(response, out, FOOTER_START, FOOTER_START_BYTES);         
          }
          
          // ------------------------------------------------------------------------------
          // -- Footer
          // ------------------------------------------------------------------------------
          ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));
          
          // The client-side time runs from initialTime, set in an early script; the server time is
          // appended to the same sPerformance string next.
          writeText(response, out, PERFORMANCE_SCRIPT, PERFORMANCE_SCRIPT_BYTES);    
          
          
          // Any Throwable from stopping the timer or updating the statistics is only printed, so
          // the rest of the footer is still written.
          try 
          {
              timer.stop();
              
              out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
              AustinPerformance.update(subMenu, timer.getDiff());
          } 
          catch (Throwable t) 
          {
              t.printStackTrace();
          }
          
          writeText(response, out, PERFORMANCE_SCRIPT_TAIL, PERFORMANCE_SCRIPT_TAIL_BYTES);
          
          out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

          writeText(response, out, BODY_HTML_END, BODY_HTML_END_BYTES);
          out.print(""
              + "\n"
              + "\n"
              + "\n"
              + "\n");
          out.print(""
              + "\n"
              + "\n"
              + "\n"
              + "\n");
          out.print(""
              + "\n" 
              + "\n"
              + "\n");
          writeText( response, out, DOUBLE_NEWLINE, DOUBLE_NEWLINE_BYTES );
          
          writeText(response, out, NEWLINE, NEWLINE_BYTES);
          
        } catch (Throwable t) 
        {
          // Any failure in the page builds a script that sends the top window to the static error
          // page, carrying the user's locale setting; it is appended after whatever output was
          // already written.
          String szLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(
                      UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
    
          String szRet = "<script language=\"JavaScript\">\n"
                  + "top.document.location.href = \""
                  + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + szLocale + "\"\n" + "</script>\n";
          try 
          {
              // AustinExceptions are not logged here; all other throwables are logged with their
              // stack trace.
              if (!(t instanceof AustinException)) {
                  // log regular exceptions here.
                  Logger logger1 = Logger.getLogger("jsp.footer");
                    logger1.error("Not an AustinException", t);
              }
              
              // With exception_visible set to "true", Austin users get the stack trace rendered in
              // place of the redirect script; other users still get the redirect.
              if ("true".equals(Configuration.getValue("exception_visible", ""))) 
              {
                  // Show the stack trace instead of the error page redirect to Austin users
                  // when exceptions are configured to be visible.
                  if (ctx.isAustin()) {
                      CharArrayWriter str = new CharArrayWriter(1000);
                      PrintWriter ps = new PrintWriter(str);
            
                      t.printStackTrace(ps);
                        szRet = UtilBean.showError(ctx, str.toString());
                      ps.close();
                  }
              } 
          } 
          catch (Throwable t1) 
          {
          } 
          finally 
          {
              // Printed in finally so the redirect or error text is written even if logging or
              // formatting the trace fails.
              out.println(szRet);
              
          }
        } 
        finally 
        {
          try 
          {

              // The profile dump and the popup happen between useTransaction and commit, and any
              // Throwable among these steps leads to rollback instead; the final cleanUp runs
              // either way.
              ctx.getDBContext().cleanUp();
              
              ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
              
              ctx.getDBContext().useTransaction();

              int iProfileId = ctx.getPerfLog().dump();
        
              /* We should be able to view the profile information */
              try 
              {
                  // The profile link is shown only while the session holds a PERF_POPUP entry and
                  // perfFlag is nonzero.
                  if (null != ctx.getSessionContext().getFromSession("PERF_POPUP")
                          && perfFlag != 0) 
                  {
                      String tmpString = Tools.getURL(ctx, 
                              ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
                              + "?profile_id="
                                      + iProfileId;
                    tmpString = UtilBean.getSubmitButtonJS( ctx,
                        "<b><u> Page Profile </u></b>",
                        "onClick=\"openTrigoPopupWin('" + tmpString +"'); return false;\"", false, null);
                    
                                          
                    // A failure while building or printing the profile link is only logged and
                    // does not prevent the commit below.
                    out.println(UtilBean.showResult(ctx,  
                              "Profile info for " + iProfileId + 
                              " ready at " + tmpString)); 
                    
                  }
              } 
              catch (Throwable t) 
              {
                  Logger logger2 = Logger.getLogger("jsp.footer");
                  logger2.error("Could not display popup", t);
              }
              
              ctx.getDBContext().commit();
          } 
          catch (Throwable t) 
          {
            ctx.getDBContext().rollback();            
            t.printStackTrace();
            
            Logger logger2 = Logger.getLogger("jsp.footer");
            logger2.error("Performance: rollback", t);
          } 
          finally 
          {
            ctx.getDBContext().cleanUp();
          }
          
          // Runs on every path that reached registerJSP, after the DB work is finished.
          FuzaoThread.unregisterThread();
        }
        
      // A forward requested through the context during this request replaces the rendered page.
      if (null != ctx && ctx.getGUIContext() != null
          && ctx.getGUIContext().isJSPForwardSet()) {
        String forwardParams = "";
        
        HashMap forwardParamsMap = ctx.getGUIContext().getJSPForwardParams();
        
        if (null != forwardParamsMap && forwardParamsMap.size() > 0) {
          int paramCount = 0;         
          
          // paramCount is raised in the loop update, so only the first entry gets "?" and the rest
          // get "&". Example: a map with a=1 and b=2 gives "?a=1&b=2", in whatever order the
          // HashMap iterates.
          for(Iterator it = forwardParamsMap.entrySet().iterator(); it.hasNext() ;paramCount++) {
            Map.Entry pairs = (Map.Entry)it.next();

            String key = (String)pairs.getKey();
            String value = (String)pairs.getValue();
            
            if (paramCount == 0) {
              forwardParams += "?"+ key +"=" + value + "";
            } else {
              // separating by ampersand if more than one parameters in the URL
              forwardParams += "&"+ key +"=" + value +"";
            }                    
          }
        }
        
       String forwardURL;

       // The parameter string is turned into UTF-8 bytes and each byte is read back as one
       // ISO8859-1 character, so "é" becomes the two characters for bytes C3 and A9.
       forwardURL = ctx.getGUIContext().getJSPForwardURL() + 
         new String(forwardParams.getBytes( "UTF-8" ), 
             "ISO8859-1");
       // Clearing the URL on the session-scoped context keeps the next request from forwarding
       // again.
       ctx.getGUIContext().setJSPForwardURL(null);

        
        // The rendered page is dropped from the buffer so that only the forwarded page's output
        // reaches the client.
        out.clear();
        pageContext.forward(forwardURL);
        
        return;
      } else {   
          
        out.print(""
            + "\n"
            + "\n");
        out.print(""
            + "\n");
      } 

    } 
    catch (Throwable t) 
    {
        // SkipPageException ends the page quietly. For anything else, out is popped back to the
        // original writer, tags are released and the container's page error handling takes over.
        if (!(t instanceof SkipPageException)) 
        {
            while(out != null && out != myout) 
            {
                out = pageContext.popBody();
            }
            
            releaseTags(__jsp_tag_parent);
            pageContext.handlePageException(t);
        }
    }
  }
}
