/*
 * Renders the alerts help page as HTML by writing fixed markup blocks and values taken from a
 * session-scoped AustinContext. The request first gets or creates that context under the session
 * lock. If its security context is not valid, the request forwards to the login page. Otherwise it
 * checks page access, logs the view, and writes the head (title, styles, session-timeout script)
 * and a breadcrumb built from the menu chain. It then writes one paragraph for each alerts subpage
 * the user may view. A finally block closes the performance log, commits or rolls back the
 * context's database work and unregisters the thread, after which a pending forward recorded on
 * the GUI context can redirect the request.
 */
package jsp_servlet._alerts;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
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
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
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
 * The unchecked warnings come from the raw HashMap, Set, Iterator and Map.Entry casts used when
 * the forward parameters are rebuilt near the end of _jspService.
 */
@SuppressWarnings("unchecked")

final public class __alerts_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * When true, _writeText sends each block's pre-encoded bytes. When false, it prints the string
     * and lets the writer encode it.
     */
    private static boolean _encode;
    static {
        // Static initialisers run in textual order, so this assignment runs before any _getBytes
        // call below. A false value set by a failed _getBytes therefore stays false; if this block
        // came after the byte fields, it would overwrite that false.
        _encode = true;
    }

    /**
     * Used both to pre-encode every block and to compare against the response encoding in
     * _hasEncodingChanged. It matches the Content-Type header that _jspService sets, so the byte
     * path is normally taken.
     */
    private static final String _encodingName = "ISO-8859-1";

    /**
     * Leading HTML comment, written first in every response, including one that is later cleared
     * and forwarded to the login page.
     */
    private static final String _block0    = "<!---- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Example Vendor 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n\n";
    /**
     * Each _blockBytesN holds its _blockN encoded once at class load. It is null only if the
     * encoding is unsupported, and in that case _encode is false so the bytes are never read.
     */
    private static final byte[] _blockBytes0 = _getBytes(_block0);

    /**
     * A single newline, reused many times for the whitespace between page sections.
     */
    private static final String _block1    = "\n";
    private static final byte[] _blockBytes1 = _getBytes(_block1);

    private static final String _block2    = "\n\n";
    private static final byte[] _blockBytes2 = _getBytes(_block2);

    private static final String _block3    = "\n\n\n";
    private static final byte[] _blockBytes3 = _getBytes(_block3);

    /**
     * Opens the html tag but leaves it unterminated so that _block5 can optionally be inserted
     * before _block6 closes it.
     */
    private static final String _block4    = "\n<html ";
    private static final byte[] _blockBytes4 = _getBytes(_block4);

    /**
     * Inserted only when the user's locale is a bidi region. The result is <html dir="RTL">
     * instead of <html>.
     */
    private static final String _block5    = " dir=\"RTL\" ";
    private static final byte[] _blockBytes5 = _getBytes(_block5);

    private static final String _block6    = ">\n";
    private static final byte[] _blockBytes6 = _getBytes(_block6);

    private static final String _block7    = "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
    private static final byte[] _blockBytes7 = _getBytes(_block7);

    private static final String _block8    = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] _blockBytes8 = _getBytes(_block8);

    private static final String _block9    = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] _blockBytes9 = _getBytes(_block9);

    /**
     * Starts the tooltip popup script with a td tag left open. readonlyProp (the GB18030 font
     * style, or nothing) is printed into that tag before _block11 continues it.
     */
    private static final String _block10    = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display=\'<table><tr><td nowrap ";
    private static final byte[] _blockBytes10 = _getBytes(_block10);

    private static final String _block11    = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>\';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don\'t want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+=\'</td></tr></table>\';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] _blockBytes11 = _getBytes(_block11);

    private static final String _block12    = "\n\n<html ";
    private static final byte[] _blockBytes12 = _getBytes(_block12);

    private static final String _block13    = ">\n<head>\n<title>";
    private static final byte[] _blockBytes13 = _getBytes(_block13);

    /**
     * Ends the title and leaves the meta charset attribute open. Const.CHARSET_VALUE is printed
     * between this block and _block15.
     */
    private static final String _block14    = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] _blockBytes14 = _getBytes(_block14);

    private static final String _block15    = "\">\n\n";
    private static final byte[] _blockBytes15 = _getBytes(_block15);

    private static final String _block16    = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] _blockBytes16 = _getBytes(_block16);

    private static final String _block17    = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert(\'not yet implemented\');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] _blockBytes17 = _getBytes(_block17);

    /**
     * Starts the session-keepalive script. Each gap after ">=" or a setTimeout argument is filled
     * with the warning delay in milliseconds computed in _jspService. Each confirm() gap is filled
     * with the localized timeout message.
     */
    private static final String _block18    = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n	        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n	        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] _blockBytes18 = _getBytes(_block18);

    private static final String _block19    = ")\n        {\n            if (window.confirm(\"";
    private static final byte[] _blockBytes19 = _getBytes(_block19);

    private static final String _block20    = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _blockBytes20 = _getBytes(_block20);

    private static final String _block21    = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _blockBytes21 = _getBytes(_block21);

    /**
     * "-timeSinceLastPost" follows the printed delay, so the client reschedules its check for the
     * remaining time rather than for a whole new interval.
     */
    private static final String _block22    = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] _blockBytes22 = _getBytes(_block22);

    private static final String _block23    = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = \'height=\' + h + \',width=\' + w + \',top=\' + y + \',left=\' + x + \',resizable\'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln(\'<html><body>\');\n            reset_session_window.document.writeln(\'<form name=reset_session_form action=\"/blank.jsp\"></form>\');\n            reset_session_window.document.writeln(\'<script language=\"JavaScript\">\');\n            reset_session_window.document.writeln(\'    if (window.confirm(\"";
    private static final byte[] _blockBytes23 = _getBytes(_block23);

    private static final String _block24    = "\"))\');\n            reset_session_window.document.writeln(\'    {\');\n            reset_session_window.document.writeln(\'        document.reset_session_form.submit();\');\n            reset_session_window.document.writeln(\'        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _blockBytes24 = _getBytes(_block24);

    private static final String _block25    = ");\');\n            reset_session_window.document.writeln(\'    }\');\n            reset_session_window.document.writeln(\'<\\/script>\');\n            reset_session_window.document.writeln(\'</body></html>\');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _blockBytes25 = _getBytes(_block25);

    /**
     * The IE4 branch submits a form in a hidden iframe to keep the session alive. Other browsers
     * get a small popup window that submits the same form.
     */
    private static final String _block26    = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src=\'/blank.html\' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action=\'/blank.jsp\'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] _blockBytes26 = _getBytes(_block26);

    private static final String _block27    = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] _blockBytes27 = _getBytes(_block27);

    private static final String _block28    = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] _blockBytes28 = _getBytes(_block28);

    private static final String _block29    = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton	{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload=\'doInitialStuff();\'>\n";
    private static final byte[] _blockBytes29 = _getBytes(_block29);

    /**
     * Declares the bookmark variables that _block31 to _block34 fill in when the page can be added
     * or bookmarked.
     */
    private static final String _block30    = "\n\n<div id=\'contentDiv\' style=\'width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;\'>\n\n<script language=\'JavaScript\'>\n\nvar page_bookmark_mylinks_extra = \'\';\nvar page_bookmark_mylinks_title = \'\';\nvar page_bookmark_mylinks_submenu_id = \'\';\nvar page_bookmark_mylinks_groupid = \'\';\n";
    private static final byte[] _blockBytes30 = _getBytes(_block30);

    private static final String _block31    = "\n   page_bookmark_mylinks_submenu_id = \'";
    private static final byte[] _blockBytes31 = _getBytes(_block31);

    /**
     * The addLink arguments that follow are subMenu and the JS-escaped menu anchor, separated by
     * _block33.
     */
    private static final String _block32    = "\';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink(\'";
    private static final byte[] _blockBytes32 = _getBytes(_block32);

    private static final String _block33    = "\', \'";
    private static final byte[] _blockBytes33 = _getBytes(_block33);

    private static final String _block34    = "\');\n           }\n        }\n    }\n";
    private static final byte[] _blockBytes34 = _getBytes(_block34);

    /**
     * The breadcrumb table built in _jspService is printed here as the innerHTML of the parent
     * frame's path_of_active_page element.
     */
    private static final String _block35    = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] _blockBytes35 = _getBytes(_block35);

    private static final String _block36    = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] _blockBytes36 = _getBytes(_block36);

    /**
     * Defines client-side message strings. The escaped SYNC_FAIL and ITEM_MODIFIED texts are
     * printed between this block and _block38, and between _block38 and _block39.
     */
    private static final String _block37    = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] _blockBytes37 = _getBytes(_block37);

    private static final String _block38    = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] _blockBytes38 = _getBytes(_block38);

    private static final String _block39    = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] _blockBytes39 = _getBytes(_block39);

    /**
     * Leaves ignoreLengthCheck's value open. It is printed as true only when Const.DEFAULT_LOCALE
     * equals "ja_JP".
     */
    private static final String _block40    = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] _blockBytes40 = _getBytes(_block40);

    private static final String _block41    = ";\n\n</script>\n";
    private static final byte[] _blockBytes41 = _getBytes(_block41);

    private static final String _block42    = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] _blockBytes42 = _getBytes(_block42);

    /**
     * Computes client render time. The server time is appended to sPerformance by an out.println
     * inside the script before _block44 closes it.
     */
    private static final String _block43    = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] _blockBytes43 = _getBytes(_block43);

    private static final String _block44    = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] _blockBytes44 = _getBytes(_block44);

    private static final String _block45    = "\n\n</body>\n</html>\n";
    private static final byte[] _blockBytes45 = _getBytes(_block45);


	
	/**
	 * Resource-list id of this page. It keys the access check, title, URLs, performance log
	 * sections and the activity log row.
	 */
	static int subMenu = ResourceList.PAGE_OBJ_ALERTS;
	/**
	 * Builds the page in one pass into the page context's buffer. The login forward and the
	 * pending-forward path both depend on nothing having been flushed yet, because they clear the
	 * buffer first.
	 */
	@Override
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws javax.servlet.ServletException, java.io.IOException
	{
		ServletConfig config   = getServletConfig();
		ServletContext ctx      = config.getServletContext();
		JspTag tag = null;
		Object page             = this;
		// Requests a session, an 8192-byte buffer and autoflush. out.clear() before a forward
		// works only while output stays inside that buffer.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192,
        true);
		// Declares the same ISO-8859-1 charset that the blocks were encoded with, so
		// _hasEncodingChanged returns false and the raw bytes are valid.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		JspWriter writer = pageContext.getOut();
        // The outer catch pops body writers until out is back to this page-level writer.
        JspWriter out=writer;
	    
	    // Creates the session if missing. It is needed both as the lock below and to hold the
	    // "ctx" attribute.
	    HttpSession session = request.getSession(true);

		try
		{
			_writeText(response, writer,_block0, _blockBytes0 );

			_writeText(response, writer,_block1, _blockBytes1 );

  			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block2, _blockBytes2 );

    // 1] getting/setting/validating context
    HTTPUtils.setHttpServletResponseHeadersForHTML(response);

			_writeText(response, writer,_block2, _blockBytes2 );
			_writeText(response, writer,_block3, _blockBytes3 );

    AustinContext context = null;
    // Locking the session makes the read-then-create atomic, so two concurrent first requests in
    // one session cannot each store their own AustinContext.
    synchronized (session) {
		context = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
		if (context == null) {
			context = new AustinContext();
			pageContext.setAttribute("ctx", context, PageContext.SESSION_SCOPE);
		}
	}

			_writeText(response, writer,_block4, _blockBytes4 );

    // add bidi support
	if(LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())){
			_writeText(response, writer,_block5, _blockBytes5 );
	}

			_writeText(response, writer,_block6, _blockBytes6 );

    FuzaoRequest fu_req = new FuzaoRequest(request); 
    HttpServletRequest ss = (HttpServletRequest) fu_req;

   // A trigo_login parameter marks a login submission. The context is initialised from that
   // request before the validity check, so a successful login can pass it.
   String trigo_login = StringUtils.checkString(ss.getParameter("trigo_login"), null);
   if (null != trigo_login)
   {
      context.initializeContextFromRequest(ss);
   }
    // Without a valid security context, the request remembers where to come back to and forwards
    // to the login page instead of rendering.
    if (!context.getSecurityContext().isValid())
    {
	   String jspForwardURL = null;
       // The return URL is kept only for the secure-invoker page or a login submission. In every
       // other case null is stored, which replaces any earlier forward URL.
       if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != trigo_login))
       {
           jspForwardURL = ss.getRequestURI() + "?" +
                                       ss.getQueryString();
       }
       context.getGUIContext().setJSPForwardURL(jspForwardURL);
	
			_writeText(response, writer,_block1, _blockBytes1 );

               // Discards the header comment and newlines already buffered so that the login page
               // starts clean. That text is a few hundred bytes, well inside the 8192-byte buffer,
               // so nothing has been flushed yet.
               out.clear();
	    String url = Tools.getURL(context, ResourceList.PAGE_OBJ_ENTER_LOGIN);
	    String[][] params = {};
	    String encoding = ss.getCharacterEncoding();
	    if (encoding == null)
	       encoding = "ISO-8859-1";
	    if (params.length == 0)
	       pageContext.forward(url);
	    else
	       pageContext.forward(HttpParsing.makeURI(url, params, encoding));
	    // Returning here skips the inner try. FuzaoThread.registerJSP has not run yet, so there is
	    // nothing for the finally block to unregister.
	    return;
    }

    try
    {
            // Paired with FuzaoThread.unregisterThread at the end of the finally block below,
            // which runs however rendering ends.
            FuzaoThread.registerJSP(context.getPageURL(subMenu));

            // added perf stuff
            context.getPerfLog().reset();
            // Opens the whole-page section that the finally block closes with the same key. The
            // header and body sections are nested inside it.
            context.getPerfLog().begin("Page::" + context.getPageURL(subMenu));


            // Looks up the "<pageId>__view" action and asks the security context whether the user
            // holds it.
            int actionId = ObjectActionInfo.getObjectActionId(context.getPageId(subMenu)+"__view");
            boolean hasAccess = context.getSecurityContext().hasAccess(actionId);
            String parent = ObjectActionInfo.getObjectActionName(actionId);
            // Views of the enterprise page, or of any action ending in PANE__view or SERVER__view,
            // are always treated as accessible.
            if ( parent.equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")  || (parent.endsWith("PANE__view")) || (parent.endsWith("SERVER__view")) ) {
            	hasAccess = true;
            }
            // True when the user lacks the view action and subMenu is not one of the listed exempt
            // pages.
            boolean admin_privilegeAccess = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
           		 subMenu != ResourceList.PAGE_OBJ_SIGN_OUT &&
           		 !hasAccess &&
           		 subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
                 subMenu != ResourceList.PAGE_OBJ_RENDERER &&
                subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
                subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

            // True for a page flagged as Austin-only when the current context is not an Austin
            // context.
            boolean isAustinOnlyPage = context.getPageAustinOnlyFlag(subMenu) && !context.isAustin();

            // Page ids beginning with "HELP_" are never invalidated. For example, an id "HELP_X"
            // gives indexOf 0 and is skipped. Any other id with a failed check is marked invalid,
            // and the body then shows a warning instead of content.
            if ((admin_privilegeAccess || isAustinOnlyPage) &&
                context.getPageId(subMenu).indexOf("HELP_") != 0)
            {
               context.setValid(false);
            }
            context.getGUIContext().setCurrentSubMenu(subMenu);

            // Read before any locale change below. It is used as the logged company id when the
            // context is an Austin context.
            int localeCompanyId = context.getCompanyId();


			_writeText(response, writer,_block2, _blockBytes2 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block7, _blockBytes7 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block8, _blockBytes8 );

			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );

    String readonlyProp = "";
    // When GB18030 support is on, a font-family style for the popup td is prepared; otherwise the
    // attribute stays empty.
    if(Configuration.getValue("GB18030_enabled","off").equals("on")){
        readonlyProp = "style=\"font-family:\u5b8b\u4f53-18030\"";
    }

			_writeText(response, writer,_block9, _blockBytes9 );
			_writeText(response, writer,_block10, _blockBytes10 );

        out.print(readonlyProp);

			_writeText(response, writer,_block11, _blockBytes11 );

     	//Run performance stuff
     	AustinTimer timer = new AustinTimer();

      	// set updated locale
      	String sLocale = ss.getParameter("locale");
      	// Ignores a missing, empty or literal "null" locale parameter. Parts are split on "_":
      	// "fr_CA" gives Locale("fr","CA",""), and "en" gives Locale("en","",""). StringTokenizer
      	// skips empty tokens, so "_US" yields language "US", and any fourth part is dropped.
      	if (null != sLocale && !sLocale.equals("") && !sLocale.equals("null")){
      		String language = "";
      		String county = "";
      		String variant = "";
      		StringTokenizer tokens = new StringTokenizer(sLocale, "_");
      		if (tokens.hasMoreTokens()){
      			language = tokens.nextToken();
      			if (tokens.hasMoreTokens()){
      				county = tokens.nextToken();
      				if (tokens.hasMoreTokens())
      					variant = tokens.nextToken();
      			}
      		}
      		context.getLocaleContext().setLocale(new Locale(language, county, variant));
      	}

        /**
         * Log page view for a user
         */
        int LOG_VIEW_MASK = 1;

        int logMsk = context.getSecurityContext().getLogFlag();
        if (((logMsk & LOG_VIEW_MASK) == LOG_VIEW_MASK))
        {
            int uId = context.getSecurityContext().getUserId();
            // Austin contexts log the company id captured earlier; others log the security
            // context's own company id.
            int cId = (context.isAustin() ? localeCompanyId : context.getSecurityContext().getCompanyId());
            GenSecLogUseractivityTable.insert(context, new GenSecLogUseractivity(uId, cId, subMenu, new java.util.Date()));
        }

        // Records the current page for performance logging.
        context.getLocalContext().setPage(subMenu); // setting page for perf logging

        // Page transformation header goes here
        context.getPerfLog().begin("Page::Header::" + context.getPageURL(subMenu));

        // apply the requested display look, if any
        String dl = ss.getParameter("display_look");
        // A display_look parameter rebuilds the GUI look before any styled output is written.
        if (null != dl)
           context.getGUIContext().buildLook(ss.getParameter("display_look"));

			_writeText(response, writer,_block12, _blockBytes12 );

if(LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale())){

			_writeText(response, writer,_block5, _blockBytes5 );

}

			_writeText(response, writer,_block13, _blockBytes13 );

   out.print(Tools.displayTitle(context, subMenu));

			_writeText(response, writer,_block14, _blockBytes14 );

   out.print( Const.CHARSET_VALUE );

			_writeText(response, writer,_block15, _blockBytes15 );

   out.print( UtilBean.getHeadFont() );

			_writeText(response, writer,_block16, _blockBytes16 );
			_writeText(response, writer,_block17, _blockBytes17 );
			_writeText(response, writer,_block2, _blockBytes2 );

   out.print( context.getGUIContext().getLook().getStyleSheet() );

			_writeText(response, writer,_block2, _blockBytes2 );

   out.print( UtilBean.getAppFont(context) );

			_writeText(response, writer,_block2, _blockBytes2 );

    // Session length in seconds, defaulting to 1800. With 1800, timeToWarn is 300, every printed
    // delay is (1800-300)*1000 = 1500000 ms, and the message shows 300/60 = 5 minutes. Integer
    // division matters: with 100 seconds, the warning is 16 s, the delay 84000 ms, and the message
    // shows 0.
    int maxInactiveInterval = StringUtils.checkInt(
        Configuration.getValue("max_inactive_interval"),1800
        );

    int timeToWarn = (maxInactiveInterval / 6);

			_writeText(response, writer,_block18, _blockBytes18 );

   out.print( (maxInactiveInterval-timeToWarn)*1000 );

			_writeText(response, writer,_block19, _blockBytes19 );

  // The same minute count appears in both the IE4 confirm and the popup confirm.
  out.print(context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
     new Object[]{(timeToWarn/60) + ""})
  );

			_writeText(response, writer,_block20, _blockBytes20 );

   out.print( (maxInactiveInterval-timeToWarn)*1000 );

			_writeText(response, writer,_block21, _blockBytes21 );

   out.print( (maxInactiveInterval-timeToWarn)*1000 );

			_writeText(response, writer,_block22, _blockBytes22 );

   out.print( (maxInactiveInterval-timeToWarn)*1000 );

			_writeText(response, writer,_block23, _blockBytes23 );

  out.print(context.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
     new Object[]{(timeToWarn/60) + ""})
  );

			_writeText(response, writer,_block24, _blockBytes24 );

   out.print( (maxInactiveInterval-timeToWarn)*1000 );

			_writeText(response, writer,_block25, _blockBytes25 );

   out.print( (maxInactiveInterval-timeToWarn)*1000 );

			_writeText(response, writer,_block26, _blockBytes26 );

   out.print( (maxInactiveInterval-timeToWarn)*1000 );

			_writeText(response, writer,_block27, _blockBytes27 );

   out.print( (maxInactiveInterval-timeToWarn)*1000 );

			_writeText(response, writer,_block28, _blockBytes28 );

   out.print( UtilBean.getToolbarPos(context) );

			_writeText(response, writer,_block29, _blockBytes29 );

    // The breadcrumb is built right to left. The current page's name is bold, unlinked and 100%
    // wide. Each parent menu is prepended as a link plus separator. For a chain A, B, current C,
    // the result is A, sep, B, sep, C, and only the topmost level uses getName().
    StringBuffer searchHelpBuf = new StringBuffer();
    StringBuffer breadCrumbBuf = new StringBuffer();

    // breadcrum
    TopMenu2 menu = context.getMenu(subMenu);
    // The colour scheme comes from the starting menu, so its separator image is used between every
    // level.
    IColorScheme scheme = context.getGUIContext().getColorScheme(menu.getColorSchemeName());
    searchHelpBuf.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
    breadCrumbBuf.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
    breadCrumbBuf.append("<b><font color='#111111'>");
    breadCrumbBuf.append(menu.getMainPageName(context));
    breadCrumbBuf.append("</font></b></td>");
    while (null != menu.getParentMenu())
    {
        menu = menu.getParentMenu();
        // get name
        String menuName = null;
        if (null == menu.getParentMenu())
            menuName = menu.getName();
        else
            menuName = menu.getMainPageName(context);

        // add extra opening TD and separator
        StringBuffer temp = breadCrumbBuf;
        breadCrumbBuf = new StringBuffer();
        breadCrumbBuf.append("<td valign='middle' nowrap style='font-size:7pt'>");
        breadCrumbBuf.append("<a target=rightframe href='")
            .append(context.getPageURL(menu.getMainPageId()))
            .append("'>");
        breadCrumbBuf.append("<b><font color='#111111'>");
        breadCrumbBuf.append(menuName).append("</font></b></a></td>");

        breadCrumbBuf.append("<td valign='middle'>"
            + scheme.getSeparatorImgTag(context)
            +"</td>");

        breadCrumbBuf.append(temp);
    }
    searchHelpBuf.append(breadCrumbBuf);
    breadCrumbBuf = null;
    searchHelpBuf.append("</tr></table>");

			_writeText(response, writer,_block30, _blockBytes30 );

    // 1] adding page bookmarking/smart links
    if (context.getPageAddFlag(subMenu) || context.getPageBookmarkableFlag(subMenu))
    {
        // 2] create menu string
        String menuString = "<a class=popupMenu target=rightframe href=\"" + context.getPageURL(subMenu) + "\">"
        + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
        + context.getPageTitle(subMenu)
        + "</td></a>";

			_writeText(response, writer,_block31, _blockBytes31 );

   out.print(context.getPageId(subMenu));

			_writeText(response, writer,_block32, _blockBytes32 );

   out.print(subMenu);

			_writeText(response, writer,_block33, _blockBytes33 );

   out.print(StringUtils.escapeForJS(menuString));

			_writeText(response, writer,_block34, _blockBytes34 );

    }

			_writeText(response, writer,_block35, _blockBytes35 );

   out.print(searchHelpBuf.toString());

			_writeText(response, writer,_block36, _blockBytes36 );

	  // Writes the numeric page id and its string id as hidden inputs.
	  out.println("<input type=hidden name=pageId value='" + subMenu + "'>");
	  out.println("<input type=hidden name=pageStr value='" + context.getPageId(subMenu) + "'>");

            // The header section closes here and the body section opens, so their timings are
            // reported separately.
            context.getPerfLog().end("Page::Header::" + context.getPageURL(subMenu));

				// added perf stuff
			context.getPerfLog().begin("Page::Body::" + context.getPageURL(subMenu));

           // An invalid page shows only the no-privilege warning. setValid(true) afterwards keeps
           // the session-held flag from carrying over to the next page.
           if (!context.isValid())
           {
                out.println(context.getGUIContext().getLook().startParagraph(
                    subMenu
                    , context.getMessage(ResourceList.ADMIN_INFO_WARNING).toString()
                    , -1
                    ));
                out.println(context.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");

                out.println(context.getGUIContext().getLook().endParagraph());

		        // reset value for invalid js
		        context.setValid(true);

           } else {

			// Only valid pages get the smartrenderer messages, bidi flag and help paragraphs.
			_writeText(response, writer,_block37, _blockBytes37 );

  out.print(StringUtils.escapeForJS(context.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()));

			_writeText(response, writer,_block38, _blockBytes38 );

  out.print(StringUtils.escapeForJS(context.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()));

			_writeText(response, writer,_block39, _blockBytes39 );

  out.print((LocaleUtils.isBidiRegion(context.getLocaleContext().getLocale()) ? "true": "false"));

			_writeText(response, writer,_block40, _blockBytes40 );

  out.print((Const.DEFAULT_LOCALE.equals("ja_JP") ? "true": "false"));

			_writeText(response, writer,_block41, _blockBytes41 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );

				// Built from the request here and printed after the help paragraphs as the
				// back-link table.
				BackLink backlink = new BackLink(ss);

			_writeText(response, writer,_block1, _blockBytes1 );

				// Each of the three help paragraphs is written only if the user holds that
				// subpage's own view action. Each paragraph shows the subpage's title and
				// description.
				if (context.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_SHOW_ALERT_SUBS__view)) {

			_writeText(response, writer,_block1, _blockBytes1 );

				out.print(context.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_SHOW_ALERT_SUBS,context.getPageTitle(ResourceList.PAGE_OBJ_SHOW_ALERT_SUBS),  ResourceList.PAGE_OBJ_SHOW_ALERT_SUBS, ss));

			out.print(context.getPageDescription(ResourceList.PAGE_OBJ_SHOW_ALERT_SUBS));

			_writeText(response, writer,_block1, _blockBytes1 );

				out.print(context.getGUIContext().getLook().endParagraph());

			_writeText(response, writer,_block1, _blockBytes1 );

				}

			_writeText(response, writer,_block1, _blockBytes1 );

				if (context.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_SUBSCRIBE_ALERTS__view)) {

			_writeText(response, writer,_block1, _blockBytes1 );

				out.print(context.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_SUBSCRIBE_ALERTS,context.getPageTitle(ResourceList.PAGE_OBJ_SUBSCRIBE_ALERTS),  ResourceList.PAGE_OBJ_SUBSCRIBE_ALERTS, ss));

			out.print(context.getPageDescription(ResourceList.PAGE_OBJ_SUBSCRIBE_ALERTS));

			_writeText(response, writer,_block1, _blockBytes1 );

				out.print(context.getGUIContext().getLook().endParagraph());

			_writeText(response, writer,_block1, _blockBytes1 );

				}

			_writeText(response, writer,_block1, _blockBytes1 );

				if (context.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_ALERTS_DISPLAY__view)) {

			_writeText(response, writer,_block1, _blockBytes1 );

				out.print(context.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_ALERTS_DISPLAY,context.getPageTitle(ResourceList.PAGE_OBJ_ALERTS_DISPLAY),  ResourceList.PAGE_OBJ_ALERTS_DISPLAY, ss));

			out.print(context.getPageDescription(ResourceList.PAGE_OBJ_ALERTS_DISPLAY));

			_writeText(response, writer,_block1, _blockBytes1 );

				out.print(context.getGUIContext().getLook().endParagraph());

			_writeText(response, writer,_block1, _blockBytes1 );

				}

			_writeText(response, writer,_block1, _blockBytes1 );

  		out.print(backlink.displayBackTable(context));

			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block42, _blockBytes42 );

           }   // end of valid page section

				// Closed whether or not the page was valid, because both branches pass through
				// here.
				context.getPerfLog().end("Page::Body::" + context.getPageURL(subMenu));

			_writeText(response, writer,_block43, _blockBytes43 );

               // Stops the timer, prints the server time into the still-open script, and records
               // it per page. Any failure is only printed, so timing cannot abort the page.
               try
               {
               		timer.stop();
               	   out.println("sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";");
               	   AustinPerformance.update(subMenu, timer.getDiff());								// collect performance timing info
               }

               catch (Throwable t)
                      {
                          t.printStackTrace();
                      }

			_writeText(response, writer,_block44, _blockBytes44 );

               // Display the bottom part
               out.println(context.getGUIContext().getLook().displayBottomRow(subMenu));

			// Closes body and html; the newline blocks that follow are trailing whitespace.
			_writeText(response, writer,_block45, _blockBytes45 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block2, _blockBytes2 );
			_writeText(response, writer,_block1, _blockBytes1 );

        }
        catch (Throwable e)
        {
            // Uses the user's locale setting for the error page URL, or an empty string when there
            // is none.
            String locale = StringUtils.checkString(context.getSecurityContext().getUserSettingValue(
											UserSettingEnum.LOCALE_ENUM.db,
											"DEFAULT_INSTANCE"),
											"");
            // By default, any rendering failure makes the browser's top window load the static
            // error page with that locale.
            String ret = "<script language=\"JavaScript\">\ntop.document.location.href = \""
                         + Tools.getURL(context, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" +
                              locale + "\"\n" +
                             "</script>\n";
            try
            {
               // AustinException is not logged here; every other Throwable is logged to the
               // jsp.footer logger with its stack trace.
               if (!(e instanceof AustinException)) {
                  Logger q = Logger.getLogger("jsp.footer");
                  q.error("Not an AustinException", e);
               }
               String showError = Configuration.getValue("exception_visible", "");
               // Only when exception_visible is "true" and the context is an Austin context does
               // the stack trace replace the redirect script.
               if ("true".equals(showError) && context.isAustin())
               {
                  CharArrayWriter caw = new CharArrayWriter(1000);
                  PrintWriter pw = new PrintWriter(caw);
                  e.printStackTrace(pw);
                  ret = UtilBean.showError(context, caw.toString());
                  pw.close();
               }
            }
            catch (Throwable g)
            {
               ;
            }
            finally
            {
               // Written even if building the trace failed, in which case ret still holds the
               // redirect script.
               out.println(ret);
            }
       }
       finally
       {
		   try
		   {
		   	   // Database work from rendering is cleaned up first. The page section is then
		   	   // closed, and a transaction is started so that the performance dump below is
		   	   // covered by the commit.
		   	   context.getDBContext().cleanUp();
			   context.getPerfLog().end("Page::" + context.getPageURL(subMenu));
			   context.getDBContext().useTransaction();

			   // if authorized, display link to profile analysis at the end of the page
			   int i=1;

			   // dump returns the profile id that the optional popup link points at.
			   int id = context.getPerfLog().dump();

			   try {
					// A PERF_POPUP session entry turns on a link that opens the profile analysis
					// for this request's dump.
					if (context.getSessionContext().getFromSession("PERF_POPUP") != null && i==1) {
					   String url = Tools.getURL(context, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
					   url += "?profile_id=" + id;
					   String submitJS = UtilBean.getSubmitButtonJS(context,
								  "<b><u> Page Profile </u></b>",
								  "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"",
								  false, null);
					   out.println(UtilBean.showResult(context, "Profile info for " + id + " ready at " + submitJS));
				   }
			   }
			   catch (Throwable t) {
					Logger q = Logger.getLogger("jsp.footer");
				   	q.error("Could not display popup", t);
			   }

		   	   // Commits only if everything above succeeded. Any Throwable rolls back instead, and
		   	   // cleanUp runs in both cases.
		   	   context.getDBContext().commit();
		   }
		   catch (Throwable e)
		   {
		       context.getDBContext().rollback();
		       e.printStackTrace();
		       Logger q = Logger.getLogger("jsp.footer");
		       q.error("Performance: rollback", e );
		   }
		   finally
		   {
		       context.getDBContext().cleanUp();
		   }

		  // Unregister the JSP
          FuzaoThread.unregisterThread();
	 }
	 // Runs after the page when context code has recorded a forward URL. The forward parameters
	 // become a query string with "?" before the first and "&" before the rest; for example {a=1,
	 // b=2} gives "?a=1&b=2", in HashMap iteration order.
	 if (null != context && null != context.getGUIContext() &&
         context.getGUIContext().isJSPForwardSet())
     {
        StringBuffer queryString = new StringBuffer("");
        HashMap jspParams = context.getGUIContext().getJSPForwardParams();
        if (null != jspParams && jspParams.size() > 0)
        {
           int count = 0;
           Set parms = jspParams.entrySet();
           for (Iterator it = parms.iterator(); it.hasNext();)
           {
              Map.Entry entry = (Map.Entry)it.next();
              String name = (String)entry.getKey();
              String value = (String)entry.getValue();
              if (count == 0)
                 queryString.append("?" + name +"=" + value + "");
              else
                 queryString.append("&" + name +"=" + value + "");
              count += 1;
           }
        }
        // The query string's UTF-8 bytes are reread as ISO8859-1, so each non-ASCII character
        // becomes one character per UTF-8 byte. For example, "é" becomes two characters.
        String path = context.getGUIContext().getJSPForwardURL() +
          new String(queryString.toString().getBytes("UTF-8"), "ISO8859-1");
        // Cleared so the next request on this context does not forward again.
        context.getGUIContext().setJSPForwardURL(null);
	    // Drops the rendered page so only the forward target's output is sent. This requires that
	    // the buffer has not been flushed yet.
	    out.clear();
        pageContext.forward(path);
        return;

     }
           _writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );
			_writeText(response, writer,_block1, _blockBytes1 );





		}
		catch ( Throwable t )
		{
			// A SkipPageException ends the page quietly without error handling.
			if ( t instanceof SkipPageException )
				return;
			// Unwinds any nested body writers back to the page writer before the container's error
			// handling writes its output.
			while ( out != null && out != writer )
				out = pageContext.popBody();
			releaseTags( tag );
			pageContext.handlePageException( t );
		}
		finally
		{
		}
	}

    /**
     * Walks from a tag up through its parents. Classic tags are released, ignoring exceptions;
     * simple tags are only stepped past to their parent.
     */
    private static void releaseTags(javax.servlet.jsp.tagext.JspTag t) {
		while (t != null) {
	    	if (t instanceof javax.servlet.jsp.tagext.Tag) {
	    		javax.servlet.jsp.tagext.Tag t2 = (javax.servlet.jsp.tagext.Tag) t;
	    		t   = ((javax.servlet.jsp.tagext.Tag)t).getParent();

	    		try {
		    		t2.release();
		    	}
		    	catch (Exception e) {
		    		;
		    	}

	    	}
	    	else {
	    	    t   = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
	    	}
		}
    }

	/**
	 * Lets the container decide whether the page must be regenerated, using the servlet context as
	 * its stale checker.
	 */
	public boolean _isStale()
	{
		ServletConfig config   = getServletConfig();
		ServletContext ctx = config.getServletContext();
		return _staticIsStale( (weblogic.servlet.jsp.StaleChecker) ctx );
	}

	/**
	 * Returns true if the page itself or any of its five include fragments no longer matches the
	 * timestamp recorded here, checking them in order and stopping at the first stale one.
	 */
	public static boolean _staticIsStale( weblogic.servlet.jsp.StaleChecker ctx)
	{
		if (ctx.isResourceStale("/alerts/alerts_help.jsp",  
                  1196979708000L, "9.2.2.0", "America/Los_Angeles"))
					return true;
		if (ctx.isResourceStale("//utils/login_footer.jsp.include",  1196976837000L, "9.2.2.0", "America/Los_Angeles"))
					return true;
		if (ctx.isResourceStale("//utils/header.jsp.include",  
                  1196976837000L, "9.2.2.0", "America/Los_Angeles"))
					return true;
		if (ctx.isResourceStale("//utils/footer.jsp.include",  
                  1196976837000L, "9.2.2.0", "America/Los_Angeles"))
					return true;
		if (ctx.isResourceStale("//utils/menus.jsp.include",  
                  1196976837000L, "9.2.2.0", "America/Los_Angeles"))
					return true;
		if (ctx.isResourceStale("//utils/login.jsp.include",  
                  1196976837000L, "9.2.2.0", "America/Los_Angeles"))
					return true;
		return false;
	}


	/**
	 * Sends the pre-encoded bytes through the container's byte writer when they are usable.
	 * Otherwise it prints the string, so the writer encodes it in the response's actual charset.
	 */
	private static void _writeText(ServletResponse response, JspWriter out, String text, byte[] text2) throws java.io.IOException {
		if(_encode && !_hasEncodingChanged(response)){
			((weblogic.servlet.jsp.ByteWriter) out).write(text2,text);
		}
		else{
			out.print(text);
		}
	}

	/**
	 * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, whose bytes match the pre-encoded
	 * blocks. Any other value, null included, returns true; a response switched to UTF-8, for
	 * example, makes _writeText print strings.
	 */
	private static boolean _hasEncodingChanged(ServletResponse response){
		String encoding  = response.getCharacterEncoding();
		if(_encodingName.equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) || "ASCII".equals(encoding))
			return false;
		else if (_encodingName.equals(encoding))
			return false;
		else
			return true;
	}

	/**
	 * Encodes a block with _encodingName. On an unsupported-encoding error it clears _encode and
	 * returns null, which moves every later write to the string path.
	 */
	private static byte[] _getBytes(String s) {
		try {
			return s.getBytes(_encodingName);
		} catch (java.io.UnsupportedEncodingException e1) {
			_encode = false;
			return null;
		}
	}

	private static javelin.jsp.JspFunctionMapper fnmap = 
		javelin.jsp.JspFunctionMapper.getInstance();


}
