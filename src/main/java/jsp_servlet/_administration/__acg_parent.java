/*
 * Renders an administration page listing access-control-group sections, each shown only when the
 * session user holds that section's view permission. _jspService gets or creates the
 * session-scoped AustinContext and forwards users without a valid security context to the login
 * page. It then decides page access and writes the HTML head, session-timeout scripts, menu trail
 * and body: fixed markup goes through writeText, dynamic values through out.print. A rendering
 * failure becomes a client-side redirect to a static error page, and a finally block ends the
 * performance log and commits or rolls back the database context. After that, a forward URL left
 * pending on the GUI context replaces the buffered output.
 */
package jsp_servlet._administration;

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
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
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
 * Served through _jspService; implementing StaleIndicator lets the container query _isStale
 * against the page and its included resources.
 */
public final class __acg_parent
    extends    JspBase
    implements StaleIndicator
{
    /**
     * Must be declared before the byte-array fields: static initializers run in textual order, so
     * a later declaration would reset to true any false set by getBytes. Once false, writeText
     * prints the String for every fragment.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Charset used to pre-encode every static fragment; it matches the Content-Type header set at
     * the start of _jspService, which lets writeText usually take the byte path.
     */
    private static final String originalEncoding = "ISO-8859-1";

    /**
     * Static markup emitted as the very first output of every response, before any header logic
     * runs.
     */
    private static final String licenseComment = "<!---- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Examplesoft 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Examplesoft.\n-->\n\n";
    /**
     * Every String fragment is paired with its pre-encoded bytes; writeText needs both, because it
     * falls back to the String whenever the response charset no longer matches.
     */
    private static final byte[] licenseCommentBytes = getBytes(licenseComment);
    private static final String newline = "\n";
    private static final byte[] newlineBytes = getBytes(newline);
    private static final String doubleNewline = "\n\n";
    private static final byte[] doubleNewlineBytes = getBytes(doubleNewline);
    private static final String tripleNewline = "\n\n\n";
    private static final byte[] tripleNewlineBytes = getBytes(tripleNewline);
    private static final String htmlOpenStart = "\n<html ";
    private static final byte[] htmlOpenStartBytes = getBytes(htmlOpenStart);
    /**
     * Inserted into both opening html tags only when the context locale is a bidi region, making
     * the page right-to-left.
     */
    private static final String rtlDirAttr = " dir=\"RTL\" ";
    private static final byte[] rtlDirAttrBytes = getBytes(rtlDirAttr);
    private static final String htmlOpenEnd = ">\n";
    private static final byte[] htmlOpenEndBytes = getBytes(htmlOpenEnd);
    private static final String copyrightComment = "<!-- \n-- Examplesoft Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Examplesoft.\n-->\n";
    private static final byte[] copyrightCommentBytes = getBytes(copyrightComment);
    private static final String toolsJsInclude = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] toolsJsIncludeBytes = getBytes(toolsJsInclude);
    private static final String initialTimeScript = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] initialTimeScriptBytes = getBytes(initialTimeScript);
    /**
     * Ends inside a td tag of a JavaScript string, so the optional GB18030 font style is printed
     * next, before showPopupEnd closes the tag and the script.
     */
    private static final String showPopupStart = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] showPopupStartBytes = getBytes(showPopupStart);
    private static final String showPopupEnd = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] showPopupEndBytes = getBytes(showPopupEnd);
    private static final String htmlStart = "\n\n<html ";
    private static final byte[] htmlStartBytes = getBytes(htmlStart);
    private static final String headStart = ">\n<head>\n<title>";
    private static final byte[] headStartBytes = getBytes(headStart);
    /**
     * Ends inside the meta charset attribute; _jspService prints Const.CHARSET_VALUE right after
     * it and metaEnd closes the quote and tag.
     */
    private static final String titleEnd = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] titleEndBytes = getBytes(titleEnd);
    private static final String metaEnd = "\">\n\n";
    private static final byte[] metaEndBytes = getBytes(metaEnd);
    private static final String toolsJs = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] toolsJsBytes = getBytes(toolsJs);
    private static final String menuScripts = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] menuScriptsBytes = getBytes(menuScripts);
    /**
     * First of a chain of fragments (through coolButtonsScript) that together form one script;
     * each ends exactly where _jspService splices in a millisecond threshold or the localized
     * timeout message.
     */
    private static final String sessionScriptStart = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] sessionScriptStartBytes = getBytes(sessionScriptStart);
    private static final String sessionConfirmStart = ")\n        {\n            if (window.confirm(\"";
    private static final byte[] sessionConfirmStartBytes = getBytes(sessionConfirmStart);
    private static final String sessionConfirmEnd = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] sessionConfirmEndBytes = getBytes(sessionConfirmEnd);
    private static final String sessionElseStart = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] sessionElseStartBytes = getBytes(sessionElseStart);
    private static final String sessionPopupStart = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] sessionPopupStartBytes = getBytes(sessionPopupStart);
    /**
     * Builds a small popup that asks the timeout question; the localized message printed after
     * this fragment lands inside a window.confirm call written into that popup.
     */
    private static final String popupWindowStart = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] popupWindowStartBytes = getBytes(popupWindowStart);
    private static final String popupWindowMid = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] popupWindowMidBytes = getBytes(popupWindowMid);
    private static final String popupWindowEnd = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] popupWindowEndBytes = getBytes(popupWindowEnd);
    /**
     * For IE4 browsers the script creates a hidden iframe and a GET form to /blank.jsp that the
     * timeout handler submits; other browsers use the popup variant.
     */
    private static final String sessionIE4End = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] sessionIE4EndBytes = getBytes(sessionIE4End);
    private static final String sessionPopupElse = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] sessionPopupElseBytes = getBytes(sessionPopupElse);
    private static final String coolButtonsScript = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] coolButtonsScriptBytes = getBytes(coolButtonsScript);
    private static final String bodyStart = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] bodyStartBytes = getBytes(bodyStart);
    private static final String contentDivStart = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] contentDivStartBytes = getBytes(contentDivStart);
    private static final String bookmarkSubmenuStart = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] bookmarkSubmenuStartBytes = getBytes(bookmarkSubmenuStart);
    /**
     * Adds a link to the left frame's LastVisitedModule only when each nested frame and the
     * instance exist; the page number and escaped link markup are printed between this,
     * bookmarkSeparator and bookmarkLinkEnd.
     */
    private static final String bookmarkLinkStart = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] bookmarkLinkStartBytes = getBytes(bookmarkLinkStart);
    private static final String bookmarkSeparator = "', '";
    private static final byte[] bookmarkSeparatorBytes = getBytes(bookmarkSeparator);
    private static final String bookmarkLinkEnd = "');\n           }\n        }\n    }\n";
    private static final byte[] bookmarkLinkEndBytes = getBytes(bookmarkLinkEnd);
    /**
     * Writes the menu trail into the parent window's path_of_active_page element through
     * innerHTML; the trail is printed raw between this and pathScriptEnd inside a double-quoted
     * string.
     */
    private static final String pathScriptStart = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] pathScriptStartBytes = getBytes(pathScriptStart);
    private static final String pathScriptEnd = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] pathScriptEndBytes = getBytes(pathScriptEnd);
    private static final String smartrendererStart = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] smartrendererStartBytes = getBytes(smartrendererStart);
    private static final String smartrendererItem = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] smartrendererItemBytes = getBytes(smartrendererItem);
    /**
     * Ends at the isBidiUser assignment, so the literal true or false printed next becomes the
     * JavaScript value.
     */
    private static final String smartrendererEnd = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] smartrendererEndBytes = getBytes(smartrendererEnd);
    private static final String ignoreLengthStart = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] ignoreLengthStartBytes = getBytes(ignoreLengthStart);
    private static final String scriptEnd = ";\n\n</script>\n";
    private static final byte[] scriptEndBytes = getBytes(scriptEnd);
    private static final String footerComment = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] footerCommentBytes = getBytes(footerComment);
    /**
     * Opens a script that is left unterminated; _jspService appends the server-time statement and
     * performanceEnd closes the script.
     */
    private static final String performanceScript = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] performanceScriptBytes = getBytes(performanceScript);
    private static final String performanceEnd = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] performanceEndBytes = getBytes(performanceEnd);
    private static final String pageEnd = "\n\n</body>\n</html>\n";
    private static final byte[] pageEndBytes = getBytes(pageEnd);

    /**
     * Page identifier from ResourceList that drives every lookup in _jspService: URL, page id,
     * menu, access checks, activity log and performance records.
     */
    static int subMenu = ResourceList.PAGE_OBJ_ACG_PARENT;
    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

	/* Release resources after their last use */
	private static void releaseTags(JspTag t) {
		// Walks from the given tag up to the root through getParent, calling release on classic
		// Tag handlers and ignoring their failures; SimpleTag handlers are only stepped past.
		while (t != null) {
			if(t instanceof Tag){
				Tag it = (Tag)t;
				// The parent is read before release so the walk can still continue after the tag's
				// state is released.
				t = ((Tag)t).getParent();
				try{
					it.release();
				}catch(Exception e){} // ignore it
			}else{
				t = ((SimpleTag)t).getParent();
			}
		}
	}

    /**
     * Requires the servlet context to implement StaleChecker; otherwise the cast throws
     * ClassCastException.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Reports stale as soon as the page or any of its included utility resources is reported stale
     * by the checker; later checks are skipped after the first hit.
     */
    public static boolean _staticIsStale(StaleChecker sc) {
        if (sc.isResourceStale("/administration/acg_parent.jsp", 1196979708000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        return false;
    }

    /**
     * This method will write text to the response buffer 
     * using the most efficient method.
     */
    private static void writeText(ServletResponse response, JspWriter out, String text, byte[] encodedText) throws IOException
    {
        // If encoded bytes are available and
        //   charset has not changed -> write encoded bytes
        
        if (encodedBytesOk && !hasEncodingChanged(response))
            ((ByteWriter)out).write(encodedText, text);
        else
            out.print(text);
    }

    /**
     * This method returns true if the charset has changed from the original.
     */
    private static boolean hasEncodingChanged(ServletResponse response)
    {
        // Compared after headers may have changed the charset: for example "UTF-8" returns true so
        // writeText prints the String and lets the writer encode it, while "Cp1252", "ISO8859_1"
        // or "ASCII" reuse the pre-encoded ISO-8859-1 bytes.
        String newEncoding = response.getCharacterEncoding();
        
        // handle most common case for speed
        if ( originalEncoding.equals(newEncoding) )
            return false;

        // Cp1252 uses most of ISO-8859-1 codepoint space
        if ( "Cp1252".equals(newEncoding) )
            return false;

		// alternate formats for ISO-8859-1 
        if ( "ISO8859_1".equals(newEncoding) || "ASCII".equals(newEncoding) )
            return false;

        // Any other value, including a null encoding, counts as changed, so writeText falls back
        // to out.print.
        return true;
    }

    /**
     * This method will encode the text and return a byte array.
     */
    private static byte[] getBytes(String s)
    {
        byte[] encodedBytes = null;
        try {
            // The Java platform requires ISO-8859-1 support, so with this charset the catch below
            // does not fire in practice.
            encodedBytes = s.getBytes(originalEncoding);
        }
        catch (UnsupportedEncodingException uee) {
            // Clears the shared flag for the whole class, because the returned array is null and
            // writeText must then never use any byte array.
            encodedBytesOk = false;
        }
        // Returns null only on failure; writeText never reads the array when encodedBytesOk is
        // false.
        return encodedBytes;
    }


    public __acg_parent() {}
    /**
     * Request entry point; statements run in order: context lookup, login check, access decision,
     * head, body, cleanup, then an optional forward, so every ctx value read later depends on the
     * earlier steps.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException
    {
        JspTag tag = null;
        // Creates a session and an 8192-byte buffered writer with autoFlush; out.clear before the
        // two forwards only works while nothing has been flushed.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Fixes the charset to ISO-8859-1 so hasEncodingChanged normally returns false and
        // writeText writes pre-encoded bytes.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
        // Kept so the outer catch can pop any body writers pushed after this point back to the
        // page's own writer.
        JspWriter _originalOut = out;
        // The session object is needed right away as the lock that guards creation of the shared
        // context.
        HttpSession session = request.getSession(true);
        try {
            // Leading static output; it is only buffered, so the login path can still discard it
            // with out.clear.
            writeText(response, out, licenseComment, licenseCommentBytes);
            writeText(response, out, newline, newlineBytes);
            writeText(response, out, newline, newlineBytes);
            writeText(response, out, newline, newlineBytes);
            writeText(response, out, newline, newlineBytes);
            writeText(response, out, newline, newlineBytes);
            writeText(response, out, newline, newlineBytes);
            writeText(response, out, newline, newlineBytes);
            writeText(response, out, newline, newlineBytes);
            writeText(response, out, newline, newlineBytes);
            writeText(response, out, newline, newlineBytes);
            writeText(response, out, doubleNewline, doubleNewlineBytes);

            // Runs while output is still buffered and uncommitted, so the headers it sets still
            // reach the client.
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);

            writeText(response, out, doubleNewline, doubleNewlineBytes);
            writeText(response, out, tripleNewline, tripleNewlineBytes);

            AustinContext ctx = null;
            // Locks on the session so two concurrent requests of the same session cannot each
            // create a context and overwrite the other's.
            synchronized (session)
            {
                ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
                if (ctx == null)
                {
                    ctx = new AustinContext();
                    pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
                }
            }

            writeText(response, out, htmlOpenStart, htmlOpenStartBytes);
            // The locale here is the one before any locale parameter below is applied, so this
            // first html tag can differ from the second one.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                writeText(response, out, rtlDirAttr, rtlDirAttrBytes);
            }
            writeText(response, out, htmlOpenEnd, htmlOpenEndBytes);

            // Every parameter read from here on goes through this wrapper rather than the raw
            // request.
            HttpServletRequest fuzaoRequest = new FuzaoRequest(request);

            // initialize the context from the request when the user logs in via trigo_login
            boolean isTest = true;
            // Uses null as the default, so the test below treats a missing parameter as no login
            // request and leaves the context untouched.
            String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
            if (null != trigoLogin) {
                ctx.initializeContextFromRequest(fuzaoRequest);
            }

            // Without a valid security context the page is not rendered at all; control forwards
            // to the login page instead.
            if (!ctx.getSecurityContext().isValid()) {

                String redirectUrl = null;

                // only come back to this page after login when it was reached
                // through secure_invoker or a trigo_login request
                if ( subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER ||
                     null != trigoLogin) {

                    // Rebuilds the current address so the user can return here after login, for
                    // example /administration/acg_parent.jsp?trigo_login=... including the login
                    // parameter.
                    redirectUrl = fuzaoRequest.getRequestURI()+"?"+fuzaoRequest.getQueryString();

                } else {
                    redirectUrl = null;
                }
                // Stores the return address, or null to clear any earlier one, on the session's
                // GUI context.
                ctx.getGUIContext().setJSPForwardURL(redirectUrl);

                writeText(response, out, newline, newlineBytes);
                // Discards all buffered output so the forwarded login page starts from an empty
                // response.
                out.clear();
                String pageURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                // The array is empty, so the plain forward below is taken; the encoded-URI branch
                // only applies when parameters are present.
                String[][] params = new String[0][];
                String enc = fuzaoRequest.getCharacterEncoding();
                if (enc == null) {
                    enc = "ISO-8859-1";
                }
                if (params.length == 0) {
                    pageContext.forward(pageURL);
                    // Returns before the inner try starts, so neither the cleanup finally nor the
                    // pending-forward block below runs on this path.
                    return;
                } else {
                    pageContext.forward(HttpParsing.makeURI(pageURL, params, enc));
                    return;
                }
            }

            try {
                /**
                 * this is the real start of processing
                 */
                FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
                // Reset before begin so this request's timings do not mix with earlier ones; the
                // matching end for this key is in the finally block.
                ctx.getPerfLog().reset();

                ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

                // The view permission name is the page id plus "__view"; a page id X gives the
                // action X__view.
                int objAction = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
                boolean isValidAction = ctx.getSecurityContext().hasAccess(objAction);

                // These three overrides grant view access regardless of the user's rights for the
                // enterprise page and for any action ending in PANE__view or SERVER__view.
                if (ObjectActionInfo.getObjectActionName(objAction).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) {
                    isValidAction = true;
                }
                // allow the main tab users to bring up their sections
                if (ObjectActionInfo.getObjectActionName(objAction).endsWith("PANE__view")) {
                    isValidAction = true;
                }

                // allow the website tab users to bring up their panes and servers
                if (ObjectActionInfo.getObjectActionName(objAction).endsWith("SERVER__view")) {
                    isValidAction = true;
                }

                // Access is denied only when the permission check failed and the page is none of
                // the listed always-reachable pages.
                boolean denyAccess = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
                                     (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
                                     !isValidAction &&
                                     (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
                                     (subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
                                     (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
                                     (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

                // Pages flagged Austin-only are additionally denied to contexts where isAustin is
                // false.
                boolean denyAustinOnly = ctx.getPageAustinOnlyFlag(subMenu) &&
                                         !ctx.isAustin();

                // Page ids that start with HELP_ (indexOf returns 0) are never invalidated;
                // "HELP_X" gives 0 and stays valid, "X_HELP_" gives 2 and can be denied.
                if ((denyAccess || denyAustinOnly) && (ctx.getPageId(subMenu).indexOf("HELP_")!=0))
                {
                    // Rendering continues: the header is still written and only the body is
                    // replaced by the warning further down.
                    ctx.setValid(false);
                }

                ctx.getGUIContext().setCurrentSubMenu(subMenu);

                // Captured after the access checks and used as the logged company when
                // ctx.isAustin() is true.
                int secCompanyId = ctx.getCompanyId();

                writeText(response, out, doubleNewline, doubleNewlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, copyrightComment, copyrightCommentBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, toolsJsInclude, toolsJsIncludeBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);

                String fontStyle = "";
                // Reads the GB18030_enabled setting with default "off"; only the exact value "on"
                // adds the font style.
                if (Configuration.getValue("GB18030_enabled","off").equals("on"))
                {
                    fontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
                }

                // output javascript to set start time, to be used for performance computation
                writeText(response, out, initialTimeScript, initialTimeScriptBytes);
                writeText(response, out, showPopupStart, showPopupStartBytes);
                out.print(String.valueOf(fontStyle));
                writeText(response, out, showPopupEnd, showPopupEndBytes);

                // Stopped after the body is rendered; its difference is reported to the client
                // script and to AustinPerformance.
                AustinTimer aAustinTimer = new AustinTimer();

                /**
                 * If the url contains the request param "locale", set the
                 * matching locale on the context.
                 */
                String locale = fuzaoRequest.getParameter("locale");
                if (null != locale &&
                    !locale.equals("") &&
                    !locale.equals("null")) {

                    String language = "";
                    String country = "";
                    String variant = "";

                    // StringTokenizer skips empty tokens, so "_US" yields language "US" and no
                    // country.
                    StringTokenizer stokens = new StringTokenizer(locale,"_");
                    if (stokens.hasMoreTokens())
                        language = stokens.nextToken();
                    if (stokens.hasMoreTokens())
                        country = stokens.nextToken();
                    if (stokens.hasMoreTokens())
                        variant = stokens.nextToken();
                    Locale finalLocale = new Locale(language,country,variant);
                    // Set before the header is written, so the second html tag, title and messages
                    // already use the requested locale.
                    ctx.getLocaleContext().setLocale(finalLocale);
                }

                // log the user activity when the user activity log flag is set
                if ((ctx.getSecurityContext().getLogFlag() & 1) == 1)
                {
                    int userId = ctx.getSecurityContext().getUserId();
                    int sysCompanyId = ctx.getSecurityContext().getCompanyId();

                    // Austin admins working in another company are logged against that company
                    if (ctx.isAustin()) sysCompanyId=secCompanyId;

                    // Records one row per page view with user, company, page id and the current
                    // time, inside the request's database context committed in the finally block.
                    GenSecLogUseractivityTable.insert(ctx,
                                                      new GenSecLogUseractivity(
                                                         userId, sysCompanyId, subMenu, new Date()));
                }

                /**
                 * init the current page!
                 */
                ctx.getLocalContext().setPage(subMenu);

                // display the header
                ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu));

                // apply the requested display look, if any
                if (null != fuzaoRequest.getParameter("display_look"))
                {
                    // Applied before the stylesheet is printed below, so the requested look
                    // already affects this response.
                    ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
                }

                writeText(response, out, htmlStart, htmlStartBytes);
                if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                    writeText(response, out, rtlDirAttr, rtlDirAttrBytes);
                }
                writeText(response, out, headStart, headStartBytes);
                // Title text is printed as returned by Tools.displayTitle, between the title tags.
                out.print(String.valueOf(Tools.displayTitle(ctx,subMenu)));
                writeText(response, out, titleEnd, titleEndBytes);
                out.print(String.valueOf(Const.CHARSET_VALUE));
                writeText(response, out, metaEnd, metaEndBytes);
                out.print(String.valueOf(UtilBean.getHeadFont()));
                writeText(response, out, toolsJs, toolsJsBytes);
                writeText(response, out, menuScripts, menuScriptsBytes);

                // include the CSS
                writeText(response, out, doubleNewline, doubleNewlineBytes);
                out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
                writeText(response, out, doubleNewline, doubleNewlineBytes);
                out.print(String.valueOf(UtilBean.getAppFont(ctx)));
                writeText(response, out, doubleNewline, doubleNewlineBytes);

                // logic for timing out the session goes in here
                int sessionMaxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 1800);
                // Integer division: a 100-second interval gives warningTime 16, a threshold of
                // 84000 ms and a message of 0 minutes.
                int warningTime = sessionMaxInactiveInterval/6;

                writeText(response, out, sessionScriptStart, sessionScriptStartBytes);
                // Every numeric slot in the timeout script receives this same threshold, both as
                // the comparison limit and as the base of the setTimeout delays.
                out.print(String.valueOf((sessionMaxInactiveInterval-warningTime)*1000));
                writeText(response, out, sessionConfirmStart, sessionConfirmStartBytes);
                // Localized warning inserted into window.confirm; the minutes argument is
                // warningTime/60 as a string.
                out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                    new Object[] {(warningTime/60)+""})));
                writeText(response, out, sessionConfirmEnd, sessionConfirmEndBytes);
                out.print(String.valueOf((sessionMaxInactiveInterval-warningTime)*1000));
                writeText(response, out, sessionElseStart, sessionElseStartBytes);
                out.print(String.valueOf((sessionMaxInactiveInterval-warningTime)*1000));
                writeText(response, out, sessionPopupStart, sessionPopupStartBytes);
                out.print(String.valueOf((sessionMaxInactiveInterval-warningTime)*1000));
                writeText(response, out, popupWindowStart, popupWindowStartBytes);
                out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                    new Object[] {(warningTime/60)+""})));
                writeText(response, out, popupWindowMid, popupWindowMidBytes);
                out.print(String.valueOf((sessionMaxInactiveInterval-warningTime)*1000));
                writeText(response, out, popupWindowEnd, popupWindowEndBytes);
                out.print(String.valueOf((sessionMaxInactiveInterval-warningTime)*1000));
                writeText(response, out, sessionIE4End, sessionIE4EndBytes);
                out.print(String.valueOf((sessionMaxInactiveInterval-warningTime)*1000));
                writeText(response, out, sessionPopupElse, sessionPopupElseBytes);
                out.print(String.valueOf((sessionMaxInactiveInterval-warningTime)*1000));
                writeText(response, out, coolButtonsScript, coolButtonsScriptBytes);
                // Printed between the coolbuttons include and the dockbar script that opens the
                // body markup.
                out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));
                writeText(response, out, bodyStart, bodyStartBytes);

                /* build the menu trail */
                StringBuffer sMenuTrail = new StringBuffer();
                StringBuffer sPageBack = new StringBuffer();
                TopMenu2 menu = ctx.getMenu(subMenu);
                IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());
                sMenuTrail.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                sPageBack.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                sPageBack.append("<b><font color='#111111'>");
                sPageBack.append(menu.getMainPageName(ctx));
                sPageBack.append("</font></b></td>");
                // For a chain Root > Admin > Page, the first pass prepends an Admin link and
                // separator before the bold "Page" cell, and the second prepends Root the same
                // way.
                while (menu.getParentMenu()!=null)
                {
                    menu = menu.getParentMenu();
                    // The topmost menu shows its own name; intermediate menus show their main page
                    // name.
                    String sName = null == menu.getParentMenu() ? menu.getName() : menu.getMainPageName(ctx);
                    // Swapping buffers prepends the new cell: the old content is appended after
                    // the link and separator.
                    StringBuffer tmp = sPageBack;
                    sPageBack = new StringBuffer();
                    sPageBack.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                    sPageBack.append(ctx.getPageURL(menu.getMainPageId()));
                    sPageBack.append("'><b><font color='#111111'>");
                    sPageBack.append(sName);
                    sPageBack.append("</font></b></a></td>");
                    sPageBack.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx)+ "</td>");
                    sPageBack.append(tmp);
                }
                sMenuTrail.append(sPageBack);
                sMenuTrail.append("</tr></table>");

                writeText(response, out, contentDivStart, contentDivStartBytes);

                // The bookmark script is emitted only for pages flagged as addable or
                // bookmarkable.
                if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {

                    // the link passed to addLink() as a text param
                    String descString = ctx.getPageTitle(subMenu);

                    // Link markup passed to addLink; it is escaped for JavaScript before being
                    // printed inside a single-quoted string.
                    String fullSqr3 = "<a class=popupMenu target=rightframe href=\"" +
                                      ctx.getPageURL(subMenu) + "\">" +
                                      "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" +
                                      descString + "</td></a>";

                    writeText(response, out, bookmarkSubmenuStart, bookmarkSubmenuStartBytes);
                    // Printed unescaped inside single quotes, so the page id must not contain a
                    // single quote.
                    out.print(String.valueOf(ctx.getPageId(subMenu)));
                    writeText(response, out, bookmarkLinkStart, bookmarkLinkStartBytes);
                    out.print(String.valueOf(subMenu));
                    writeText(response, out, bookmarkSeparator, bookmarkSeparatorBytes);
                    out.print(String.valueOf(StringUtils.escapeForJS(fullSqr3)));
                    writeText(response, out, bookmarkLinkEnd, bookmarkLinkEndBytes);
                }

                writeText(response, out, pathScriptStart, pathScriptStartBytes);
                // The trail must hold no unescaped double quote or line break, since it is printed
                // raw inside a double-quoted JavaScript string.
                out.print(String.valueOf(sMenuTrail.toString()));
                writeText(response, out, pathScriptEnd, pathScriptEndBytes);

                // hidden page identifiers
                out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
                out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");

                ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));
                ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));

                /**
                 * print message if user doesn't have proper permissions, otherwise display
                 * the page
                 */
                if (!ctx.isValid()) {

                    out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),-1));

                    out.println(
                        ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");

                    out.println(ctx.getGUIContext().getLook().
                            endParagraph());

                    ctx.setValid(true);
                } else {

                    // Both messages are escaped for JavaScript because they are printed inside
                    // double-quoted string literals of the smartrenderer object.
                    writeText(response, out, smartrendererStart, smartrendererStartBytes);
                    out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
                    writeText(response, out, smartrendererItem, smartrendererItemBytes);
                    out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
                    writeText(response, out, smartrendererEnd, smartrendererEndBytes);
                    out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));
                    writeText(response, out, ignoreLengthStart, ignoreLengthStartBytes);
                    // ignoreLengthCheck is true only when the default locale is exactly "ja_JP".
                    out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
                    writeText(response, out, scriptEnd, scriptEndBytes);

                    writeText(response, out, newline, newlineBytes);
                    writeText(response, out, newline, newlineBytes);
                    writeText(response, out, newline, newlineBytes);
                    writeText(response, out, newline, newlineBytes);
                    writeText(response, out, newline, newlineBytes);
                    writeText(response, out, newline, newlineBytes);

                    // Built from the current request here and rendered as the back table after the
                    // sections.
                    BackLink link = new BackLink(fuzaoRequest);

                    writeText(response, out, newline, newlineBytes);

                    // Each of the four sections is shown only with its own view permission; a user
                    // with none sees just the back table.
                    if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_MAP_OBJECT_TO_ACCESS_CONTROL_GROUP__view)) {
                        writeText(response, out, newline, newlineBytes);
                        // Each section uses the page id as both paragraph id and link target, with
                        // the page title as heading and the page description as text.
                        out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_MAP_OBJECT_TO_ACCESS_CONTROL_GROUP, ctx.getPageTitle(ResourceList.PAGE_OBJ_MAP_OBJECT_TO_ACCESS_CONTROL_GROUP), ResourceList.PAGE_OBJ_MAP_OBJECT_TO_ACCESS_CONTROL_GROUP,fuzaoRequest)));
                        out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_MAP_OBJECT_TO_ACCESS_CONTROL_GROUP)));
                        writeText(response, out, newline, newlineBytes);
                        out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
                        writeText(response, out, newline, newlineBytes);
                    }

                    writeText(response, out, newline, newlineBytes);

                    if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE__view)) {
                        writeText(response, out, newline, newlineBytes);
                        out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE, ctx.getPageTitle(ResourceList.PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE), ResourceList.PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE,fuzaoRequest)));
                        out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE)));
                        writeText(response, out, newline, newlineBytes);
                        out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
                        writeText(response, out, newline, newlineBytes);
                    }

                    writeText(response, out, newline, newlineBytes);

                    if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP__view)) {
                        writeText(response, out, newline, newlineBytes);
                        out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP, ctx.getPageTitle(ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP), ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP,fuzaoRequest)));
                        out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP)));
                        writeText(response, out, newline, newlineBytes);
                        out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
                        writeText(response, out, newline, newlineBytes);
                    }

                    writeText(response, out, newline, newlineBytes);

                    if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_EDIT_SYSTEM_WIDE_ACCESS__view)) {
                        writeText(response, out, newline, newlineBytes);
                        out.print(String.valueOf(ctx.getGUIContext().getLook().startParagraph(ResourceList.PAGE_OBJ_EDIT_SYSTEM_WIDE_ACCESS, ctx.getPageTitle(ResourceList.PAGE_OBJ_EDIT_SYSTEM_WIDE_ACCESS), ResourceList.PAGE_OBJ_EDIT_SYSTEM_WIDE_ACCESS,fuzaoRequest)));
                        out.print(String.valueOf(ctx.getPageDescription(ResourceList.PAGE_OBJ_EDIT_SYSTEM_WIDE_ACCESS)));
                        writeText(response, out, newline, newlineBytes);
                        out.print(String.valueOf(ctx.getGUIContext().getLook().endParagraph()));
                        writeText(response, out, newline, newlineBytes);
                    }

                    writeText(response, out, newline, newlineBytes);
                    // Printed after all sections so the back table is always the last body element
                    // before the footer.
                    out.print(String.valueOf(link.displayBackTable(ctx)));
                    writeText(response, out, newline, newlineBytes);
                    writeText(response, out, newline, newlineBytes);
                    writeText(response, out, newline, newlineBytes);
                    writeText(response, out, newline, newlineBytes);
                    writeText(response, out, footerComment, footerCommentBytes);
                }

                // Closes the body timing before client and server performance output is written.
                ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu));

                // output javascript to calculate client side performance (load time)
                writeText(response, out, performanceScript, performanceScriptBytes);

                /**
                 * output performance section
                 */
                try
                {
                    aAustinTimer.stop();
                    // Appended inside the still-open performance script, so the line must remain a
                    // valid JavaScript statement.
                    out.println("sPerformance += \"[Server (ms): " + aAustinTimer.getDiff() + "]\";");
                    // Records the server time for this page under the page id.
                    AustinPerformance.update(subMenu, aAustinTimer.getDiff());
                }
                catch(Throwable t)
                {
                    // Timing failures are only printed, so the performance script is still closed
                    // below.
                    t.printStackTrace();
                }

                writeText(response, out, performanceEnd, performanceEndBytes);

                // Bottom row comes after the performance script and before the closing body and
                // html tags.
                out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

                writeText(response, out, pageEnd, pageEndBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, doubleNewline, doubleNewlineBytes);
                writeText(response, out, newline, newlineBytes);

            } catch (Throwable t) {

                // The user's locale setting, or an empty string, is passed to the error page as
                // its locale parameter.
                String userLocale = StringUtils.checkString(ctx.getSecurityContext().
                    getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");

                String display_error_message =
                    "<script language=\"JavaScript\">\n" +
                    "top.document.location.href = \"" + Tools.getURL(ctx,ResourceList.PAGE_OBJ_STATIC_ERROR) +
                    "?locale=" + userLocale + "\"\n" +
                    "</script>\n";

                try
                {
                    // Exceptions that are not AustinException are logged with their stack trace.
                    if (!(t instanceof AustinException))
                    {
                        // A non-AustinException is a coding error, so log it with its stack trace.
                        Logger log = Logger.getLogger("jsp.footer");
                        log.error("Not an AustinException", t);
                    }

                    // Only when exception_visible is "true" and ctx.isAustin() is true, the
                    // redirect script is replaced by the formatted stack trace.
                    if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
                    {
                        // Output the stack trace back to the browser, since exception_visible = true
                        CharArrayWriter outerBuf = new CharArrayWriter(1000);
                        PrintWriter outerWriter = new PrintWriter(outerBuf);

                        t.printStackTrace(outerWriter);

                        display_error_message = UtilBean.showError(ctx, outerBuf.toString());
                        outerWriter.close();
                    }
                }
                catch(Throwable t2)
                {
                    //ignore any other exceptions, this code should never get exceptions
                }
                finally
                {
                    // Runs even if building the message failed, so the client always receives
                    // either the redirect script or the stack-trace message.
                    out.println(display_error_message);
                }

            } finally {
                try
                {
                    // Runs after rendering whether it succeeded or failed; the order is cleanup,
                    // end of page timing, new transaction, dump, then commit at the end of the
                    // try.
                    ctx.getDBContext().cleanUp();
                    ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
                    ctx.getDBContext().useTransaction();
                    // The returned id is the profile_id in the profile link below.
                    int dump = ctx.getPerfLog().dump();

                    try
                    {
                        // The profile link is added only when the session holds a PERF_POPUP
                        // entry.
                        if(ctx.getSessionContext().getFromSession("PERF_POPUP") != null && isTest)
                        {
                            StringBuffer anUrl = new StringBuffer(Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS));
                            anUrl.append("?profile_id=");
                            anUrl.append(dump);

                            StringBuffer anOnclick = new StringBuffer("onClick=\"openTrigoPopupWin('");
                            anOnclick.append(anUrl);
                            anOnclick.append("'); return false;\"");

                            String submitButtonJS = UtilBean.getSubmitButtonJS(ctx,
                                                                "<b><u> Page Profile </u></b>",
                                                                anOnclick.toString(),
                                                                false, null);

                            out.println(UtilBean.showResult(ctx,
                                                            "Profile info for " + dump + " ready at " + submitButtonJS));
                        }
                    }
                    catch(Throwable t)
                    {
                        // Failures building the link are logged and swallowed so the commit still
                        // runs.
                        Logger.getLogger("jsp.footer").error("Could not display popup", t);
                    }
                    ctx.getDBContext().commit();
                }
                catch(Throwable t)
                {
                    // Any failure in cleanup, perf dump or commit rolls back the database context;
                    // the last cleanUp always runs.
                    ctx.getDBContext().rollback();
                    t.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", t);
                }
                finally
                {
                    ctx.getDBContext().cleanUp();
                }

                // Pairs with registerJSP at the start of the inner try.
                FuzaoThread.unregisterThread();
            }

            // forward to the pending JSP forward URL, if any
            if (null != ctx && null != ctx.getGUIContext() &&
                ctx.getGUIContext().isJSPForwardSet()) {

                StringBuffer sParam = new StringBuffer("");
                HashMap aForwardParams = ctx.getGUIContext().getJSPForwardParams();

                // Builds the query string in HashMap iteration order: the first pair gets "?",
                // later ones "&", so {a=1, b=2} can give "?a=1&b=2"; keys and values are appended
                // as stored.
                if (null != aForwardParams && aForwardParams.size()>0) {
                    int count = 0;
                    Set entrySet = aForwardParams.entrySet();
                    Map.Entry entry;
                    String key;
                    String val;

                    for (Iterator iter = entrySet.iterator(); iter.hasNext(); )
                    {
                        entry = (Map.Entry)iter.next();
                        key = (String)entry.getKey();
                        val = (String)entry.getValue();
                        if (count == 0) {
                            sParam.append("?"+key+"="+val+"");
                        } else {
                            sParam.append("&"+key+"="+val+"");
                        }
                        count++;
                    }
                }
                // The query is turned into UTF-8 bytes and read back as ISO8859-1, one char per
                // byte, so a two-byte UTF-8 character becomes two chars.
                String url = ctx.getGUIContext().getJSPForwardURL()
                             + new String(sParam.toString().getBytes("UTF-8"), "ISO8859-1");
                // Cleared before forwarding so the next request does not forward again.
                ctx.getGUIContext().setJSPForwardURL(null);

                // clear throws IOException once autoFlush has already written part of the
                // 8192-byte buffer, and that exception reaches the outer catch.
                out.clear();
                pageContext.forward(url);

            } else {
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
                writeText(response, out, newline, newlineBytes);
            }

        } catch (Throwable t) {
            // SkipPageException ends the page silently; any other error pops body writers back to
            // the original, releases tags and goes to the container's page exception handling.
            if (!(t instanceof SkipPageException)) {
                // Pops until the page's own writer is current, so the error output is not written
                // into a body buffer.
                while (out != null && out != _originalOut) {
                    out = pageContext.popBody();
                }
                releaseTags(tag);
                pageContext.handlePageException(t);
            }
        }
    }
}
