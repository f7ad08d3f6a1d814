/*
 * Renders the result screen for a file pushed into the document store. The page makes sure the
 * session holds an AustinContext and forwards users who are not logged in to the login page. It
 * then checks view permission and writes the HTML head, the session-timeout script and a
 * breadcrumb, followed by either a privilege warning or the upload outcome. Fixed HTML fragments
 * are stored as String/byte pairs and written through writeText, with dynamic values printed
 * between them, so the output order is exactly the order of the calls. Perf-log sections, thread
 * registration and the database context are opened during rendering and closed in a finally block,
 * and at the end a stored forward URL, if one is set, replaces the output.
 */
package jsp_servlet._ccd_connectivity;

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
import com.ibm.ccd.common.screen.UploadHandler;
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
import java.net.URLEncoder;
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
 * Implements StaleIndicator so the container can ask _isStale whether the page or its included
 * fragments are newer than the recorded values. All rendering happens in _jspService, once per
 * request. Across requests only static data is shared, and of that only encodedBytesOk can change
 * at run time.
 */
public final class __fetch_process_push_www extends JspBase implements StaleIndicator {

    /**
     * Set to false by getBytes if ISO-8859-1 encoding fails; once it is false, writeText prints
     * Strings for every block. It must be declared before the block fields: static initializers
     * run in textual order, so its true value is assigned before the first getBytes call and
     * cannot overwrite a false set there.
     */
    private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "ISO-8859-1";

    /**
     * Each fixed fragment is held both as a String and as its ISO-8859-1 bytes, encoded once at
     * class load so writeText can copy the bytes on every request. block0 to block3 are runs of
     * newlines that keep the output layout.
     */
    private static final String  block0 = "\n\n";
    private static final byte[] block0Bytes = getBytes(block0);

    private static final String  block1 = "\n";
    private static final byte[] block1Bytes = getBytes(block1);

    private static final String  block2 = "\n\n";
    private static final byte[] block2Bytes = getBytes(block2);

    private static final String  block3 = "\n\n\n";
    private static final byte[] block3Bytes = getBytes(block3);

    /**
     * block4, the optional block5 and block6 together form the first opening html tag; block5 adds
     * right-to-left direction and is reused for the second html tag, between block12 and block13.
     */
    private static final String  block4 = "\n<html ";
    private static final byte[] block4Bytes = getBytes(block4);

    private static final String  block5 = " dir=\"RTL\" ";
    private static final byte[] block5Bytes = getBytes(block5);

    private static final String  block6 = ">\n";
    private static final byte[] block6Bytes = getBytes(block6);

    private static final String  block7 = "";
    private static final byte[] block7Bytes = getBytes(block7);

    private static final String  block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[] block8Bytes = getBytes(block8);

    private static final String  block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[] block9Bytes = getBytes(block9);

    /**
     * block10 and block11 surround multiByteFontStyle: they emit a script whose show function
     * fills a popup table cell with the selected option's text, so the printed style lands inside
     * that cell's td tag.
     */
    private static final String  block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[] block10Bytes = getBytes(block10);

    private static final String  block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[] block11Bytes = getBytes(block11);

    private static final String  block12 = "\n\n<html ";
    private static final byte[] block12Bytes = getBytes(block12);

    private static final String  block13 = ">\n<head>\n<title>";
    private static final byte[] block13Bytes = getBytes(block13);

    private static final String  block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] block14Bytes = getBytes(block14);

    private static final String  block15 = "\">\n\n";
    private static final byte[] block15Bytes = getBytes(block15);

    private static final String  block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[] block16Bytes = getBytes(block16);

    private static final String  block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] block17Bytes = getBytes(block17);

    /**
     * block18 to block28 make up the session-timeout script. Between each pair, _jspService prints
     * either the warning delay in milliseconds or the localized timeout message, so the order of
     * these blocks must match the order of the print calls.
     */
    private static final String  block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] block18Bytes = getBytes(block18);

    private static final String  block19 = ")\n        {\n            if (window.confirm(\"";
    private static final byte[] block19Bytes = getBytes(block19);

    private static final String  block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block20Bytes = getBytes(block20);

    private static final String  block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block21Bytes = getBytes(block21);

    private static final String  block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[] block22Bytes = getBytes(block22);

    private static final String  block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[] block23Bytes = getBytes(block23);

    private static final String  block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block24Bytes = getBytes(block24);

    private static final String  block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block25Bytes = getBytes(block25);

    private static final String  block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[] block26Bytes = getBytes(block26);

    private static final String  block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[] block27Bytes = getBytes(block27);

    private static final String  block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[] block28Bytes = getBytes(block28);

    private static final String  block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[] block29Bytes = getBytes(block29);

    private static final String  block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[] block30Bytes = getBytes(block30);

    /**
     * block31 to block34 wrap the page id, the subMenu number and the JS-escaped link into a call
     * to addLink on the left frame's LastVisitedModule.
     */
    private static final String  block31 = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[] block31Bytes = getBytes(block31);

    private static final String  block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[] block32Bytes = getBytes(block32);

    private static final String  block33 = "', '";
    private static final byte[] block33Bytes = getBytes(block33);

    private static final String  block34 = "');\n           }\n        }\n    }\n";
    private static final byte[] block34Bytes = getBytes(block34);

    /**
     * block35 and block36 place the breadcrumb HTML into the parent window's path_of_active_page
     * element, inside a double-quoted JS string.
     */
    private static final String  block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[] block35Bytes = getBytes(block35);

    private static final String  block36 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[] block36Bytes = getBytes(block36);

    /**
     * block37 to block41 define the smartrenderer message strings and the isBidiUser and
     * ignoreLengthCheck script flags; the values are printed between the blocks.
     */
    private static final String  block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[] block37Bytes = getBytes(block37);

    private static final String  block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[] block38Bytes = getBytes(block38);

    private static final String  block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[] block39Bytes = getBytes(block39);

    private static final String  block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[] block40Bytes = getBytes(block40);

    private static final String  block41 = ";\n\n</script>\n";
    private static final byte[] block41Bytes = getBytes(block41);

    private static final String  block42 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[] block42Bytes = getBytes(block42);

    /**
     * block43 opens a script that sets sPerformance from the client-side elapsed time; the server
     * timing line is printed after it, and block44 closes the script.
     */
    private static final String  block43 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] block43Bytes = getBytes(block43);

    private static final String  block44 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[] block44Bytes = getBytes(block44);

    private static final String  block45 = "\n\n</body>\n</html>\n";
    private static final byte[] block45Bytes = getBytes(block45);

    /**
     * Resource id of this page. Every page URL, page id, title, menu, permission lookup and
     * perf-log key below is derived from it, and the comparisons against other ResourceList ids
     * decide which special cases apply to this page.
     */
    static int subMenu  = ResourceList.PAGE_OBJ_FETCH_PROCESS_PUSH_WWW;
	static final String  cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_connectivity/fetch_process_push_www.jsp#1 $"; 
    static final String  cvsTagName = "$Name:  $"; 

	/**
	 * Walks from the given tag up its parent chain. Classic Tags get release() with any exception
	 * ignored, while SimpleTags are only used to step to their parent. A null argument returns at
	 * once.
	 */
	private static void releaseTags(JspTag tag) {
        while (tag != null) {
            Tag t;
            if (tag instanceof Tag) {
                t = (Tag)tag;
                tag = t.getParent();
				try {
					t.release();
				} catch (Exception ignored) {
					
				}
            } else {
                SimpleTag st = (SimpleTag)tag;
                tag = st.getParent();
            }
        }
    }

    /**
     * Passes the servlet context, cast to StaleChecker, to the static check, so the answer depends
     * only on the recorded resources.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
    }

    /**
     * Checks the page and its five included fragments in turn and returns true at the first one
     * the checker reports as stale; it returns false only if none is stale.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/ccd_connectivity/fetch_process_push_www.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        } else if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        } else if (checker.isResourceStale("//utils/header.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        } else if (checker.isResourceStale("//utils/footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        } else if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        } else if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        } else {
            return false;
        }
    }



	/**
	 * Takes the fast path, writing the pre-encoded bytes through the ByteWriter cast of out, only
	 * if every block encoded successfully and the response charset is still one treated as
	 * matching ISO-8859-1. Otherwise it prints the String, leaving encoding to the writer. The
	 * byte array can be null only when encodedBytesOk is false, so the byte path never receives
	 * null.
	 */
	private static void writeText(ServletResponse response, JspWriter out, String text, byte[] blockBytes)
		throws IOException
	{
		if (encodedBytesOk && !hasEncodingChanged(response))
			((ByteWriter) out).write(blockBytes,text);
		else
			out.print(text);
	}

	/**
	 * Returns false only for the listed Latin-1 and ASCII charset names. Any other name, including
	 * a null charset, returns true and forces writeText to print Strings.
	 */
	private static boolean hasEncodingChanged(ServletResponse response)
	{
		// double check how was encoded
		String newEncoding = response.getCharacterEncoding();

		if ("ISO-8859-1".equals(newEncoding) ||
			"Cp1252".equals(newEncoding) ||
			"ISO8859_1".equals(newEncoding)|| 
		    "ASCII".equals(newEncoding))
		{
			return false;
		}
		else if ("ISO-8859-1".equals(newEncoding))
		{
			return false;
		}
		return true;
	}

	/**
	 * Encodes with ISO-8859-1. On failure it clears encodedBytesOk and returns null, which
	 * writeText never passes on because the flag is checked first.
	 */
	private static byte[] getBytes(String s)
	{
		try
		{
			return s.getBytes("ISO-8859-1");
		}
		catch (UnsupportedEncodingException e)
		{
			encodedBytesOk = false;
			return null;
		}
	}

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {

        this.getServletConfig().getServletContext();
        JspFactory     jspxFactory        = JspFactory.getDefaultFactory();
        Object         page               = this;
        // The page context is created with session support and an 8192-character buffer that
        // autoflushes. Output stays in this buffer until it fills, which is what lets the later
        // out.clear() and forward calls discard what was written.
        PageContext    pageContext        = jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
        // Declaring ISO-8859-1 here keeps hasEncodingChanged false, so writeText can use the
        // precomputed block bytes.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter      out                = pageContext.getOut();
        JspWriter      _jspx_out          = out;
        // getSession(true) creates a session if none exists, so the synchronized block below
        // always has a non-null monitor.
        HttpSession    session            = request.getSession(true);

        try {
			writeText((ServletResponse) response, out, block0,block0Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block2,block2Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block2,block2Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block2,block2Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block3,block3Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block2,block2Bytes);
  HTTPUtils.setHttpServletResponseHeadersForHTML(response); 
			writeText((ServletResponse) response, out, block2,block2Bytes);
			writeText((ServletResponse) response, out, block3,block3Bytes);


	Object session1 = null;
	
	// The context is looked up and, if it is missing, created under the session lock. This makes
	// concurrent first requests in one session share a single AustinContext instead of each
	// storing its own, with only the last one kept.
	AustinContext ctx = null;
	// retrieve context from session, not from thread!
	synchronized (session) {
		ctx = (AustinContext)
		pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
		if (ctx == null) {
			ctx = new AustinContext();
			pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
		}
	}

			writeText((ServletResponse) response, out, block4,block4Bytes);
			// Right-to-left direction is added only for locales that LocaleUtils reports as a bidi
			// region.
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
			{
			writeText((ServletResponse) response, out, block5,block5Bytes);
			}
			writeText((ServletResponse) response, out, block6,block6Bytes);


	// All parameters, the URI and the encoding are read through this wrapper rather than the raw
	// request.
	HttpServletRequest request1                 = new FuzaoRequest(request);

	// Never changes in this page, so only the PERF_POPUP session attribute decides whether the
	// profile link is shown.
	boolean perfPopupEnabled    = true;

	// Check if we have to authenticate the user
	String trigoLogin = StringUtils.checkString(request1.getParameter("trigo_login"), null);
	// Runs before the validity check below, so whatever initializeContextFromRequest sets is seen
	// by that check in the same request.
	if (null != trigoLogin)
	{
		ctx.initializeContextFromRequest (request1);
	}
	  

	// Check if we are in the login process.
	if(!ctx.getSecurityContext().isValid()) {

		// do we need to store the requested URL
		String JSPForwardURL = null;
		// A return URL is kept only for the secure-invoker page or when trigo_login was sent; in
		// every other case null is stored.
		if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin) // trigo_login is special
		{
			JSPForwardURL = request1.getRequestURI() + "?" + request1.getQueryString() ;
		}

		// The end of _jspService forwards to a stored URL whenever isJSPForwardSet reports one, so
		// this value can redirect a later request.
		ctx.getGUIContext().setJSPForwardURL(JSPForwardURL);

			writeText((ServletResponse) response, out, block1,block1Bytes);


		// Only a few newlines have been written so far, well under the buffer size, so clear
		// discards them and the forward starts with empty output.
		out.clear();
		String loginPage        = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ENTER_LOGIN);
		// overrides is always empty, so the first branch forwards straight to loginPage; charSet
		// is used only by the makeURI branch.
		String[][] overrides    = new String[0][];

		// Forward the request to the login jsp
		String charSet  = request1.getCharacterEncoding();
        if (charSet == null)
            charSet = "ISO-8859-1";
		if (overrides.length == 0) 
			pageContext.forward(loginPage);
		else pageContext.forward(HttpParsing.makeURI(loginPage,overrides,charSet));
		// Returning here skips the inner try block, so for this path no thread registration,
		// perf-log section or database cleanup takes place.
		return;
	}

	try {

		// Pairs with FuzaoThread.unregisterThread after the finally block below. The Page:: perf
		// section begun here is ended in that finally.
		FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
		ctx.getPerfLog().reset();
		ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

		boolean authorized = true;
		// The permission is looked up under the page id with "__view" appended, so each page has
		// its own view action.
		int permissionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
		authorized = ctx.getSecurityContext().hasAccess(permissionId);
	
		// these pages are always viewable
		if (ObjectActionInfo.getObjectActionName(permissionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || 
		    ObjectActionInfo.getObjectActionName(permissionId).endsWith("PANE__view") ||
		    ObjectActionInfo.getObjectActionName(permissionId).endsWith("SERVER__view"))
		{
			// Actions named PAGE_OBJ_TRIGO_ENTERPRISE__view, or whose names end in PANE__view or
			// SERVER__view, are viewable whatever hasAccess returned.
			authorized = true;				
		}
		
		// The result is true if the earlier checks passed or if this page is one of the listed
		// ids. subMenu is fixed per page, so for this page the id comparisons have a constant
		// outcome.
		authorized = (subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE ||
					  subMenu == ResourceList.PAGE_OBJ_SIGN_OUT || 
					  authorized ||
					  subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY ||
					  subMenu == ResourceList.PAGE_OBJ_RENDERER ||
					  subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP||
                      subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)?true:false;

		// True only when the page is flagged Austin-only and the current context is not Austin.
		boolean isAustinPage = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin() ? true : false;


		// Page ids beginning with "HELP_" (indexOf returns 0) are never invalidated.
		// setValid(false) does not stop rendering: it selects the warning branch further down,
		// which resets the flag.
		if ((!authorized || isAustinPage) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
			ctx.setValid(false);
		}

		// set the current submenu (for menu display)
		ctx.getGUIContext().setCurrentSubMenu(subMenu);

		// Used only as the company id in the activity log when the user is Austin.
		int companyId = ctx.getCompanyId();

			writeText((ServletResponse) response, out, block2,block2Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block7,block7Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block8,block8Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);


	    String multiByteFontStyle = "";
	    // Stays empty unless the GB18030_enabled setting is exactly "on", in which case a
	    // font-family style is printed into the popup cell between block10 and block11.
	    if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
            multiByteFontStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
	    }

			writeText((ServletResponse) response, out, block9,block9Bytes);
			writeText((ServletResponse) response, out, block10,block10Bytes);
			out.print( String.valueOf(  multiByteFontStyle ) );
			writeText((ServletResponse) response, out, block11,block11Bytes);


	// Server timing starts here, after the early head output, and is stopped in the footer.
	AustinTimer timer = new AustinTimer();

	// apply a locale given as request parameter
	String fuzaoLocale = request1.getParameter("locale");
	// An empty value or the literal string "null" is ignored, and the current locale is kept.
	if (null != fuzaoLocale && !fuzaoLocale.equals("") && !fuzaoLocale.equals("null"))
    {
        String lang = "";
        String country = "";
        String variant = "";
        
        // Splits on underscores into at most three parts. For example, "fr_CA" gives lang "fr",
        // country "CA" and variant "", and a fourth part would be ignored.
        StringTokenizer st = new StringTokenizer(fuzaoLocale, "_");
        if (st.hasMoreTokens())
        {
            lang = st.nextToken();
            if (st.hasMoreTokens())
            {
                country = st.nextToken();
                if (st.hasMoreTokens())
                {
                    variant = st.nextToken();
                }
            }
        }
        
        ctx.getLocaleContext().setLocale(new Locale(lang, country, variant));
    }

	// Only bit 0 of the log flag enables activity logging. For example, a flag of 3 gives 3&1=1
	// and logs, while a flag of 2 gives 0 and does not.
	if ((1 & ctx.getSecurityContext().getLogFlag()) == 1)
	{
			int userId  = ctx.getSecurityContext().getUserId();
			// Austin users are logged against the context's company id, all others against the
			// security context's company id.
			int logCompanyId = ctx.isAustin() ? companyId : ctx.getSecurityContext().getCompanyId();
			GenSecLogUseractivityTable.insert(ctx,new GenSecLogUseractivity(userId,logCompanyId,subMenu, new Date()));
	}

	ctx.getLocalContext().setPage(subMenu);

	// The Header perf section ends just before the body begins, so only header rendering is timed
	// under this key.
	ctx.getPerfLog().begin("Page::Header::"+ctx.getPageURL(subMenu));

	//we need to determine what look / gui based on request param
	if (null != request1.getParameter("display_look"))
	{
		// A display_look parameter rebuilds the look before any look-dependent output, such as the
		// style sheet, is printed.
		ctx.getGUIContext().buildLook(request1.getParameter("display_look"));
	}


			writeText((ServletResponse) response, out, block12,block12Bytes);
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
			{
			writeText((ServletResponse) response, out, block5,block5Bytes);
			}
			writeText((ServletResponse) response, out, block13,block13Bytes);
			out.print( String.valueOf(  Tools.displayTitle(ctx,subMenu) ) );
			writeText((ServletResponse) response, out, block14,block14Bytes);
			out.print( String.valueOf(  Const.CHARSET_VALUE ) );
			writeText((ServletResponse) response, out, block15,block15Bytes);
			out.print( String.valueOf(  UtilBean.getHeadFont() ) );
			writeText((ServletResponse) response, out, block16,block16Bytes);
			writeText((ServletResponse) response, out, block17,block17Bytes);
			writeText((ServletResponse) response, out, block2,block2Bytes);
			out.print( String.valueOf(  ctx.getGUIContext().getLook().getStyleSheet() ) );
			writeText((ServletResponse) response, out, block2,block2Bytes);
			out.print( String.valueOf(  UtilBean.getAppFont(ctx) ) );
			writeText((ServletResponse) response, out, block2,block2Bytes);


	// Timeout in seconds, with 1800 as the default. The warning buffer is one sixth of it: 1800
	// gives 300.
	int iMaxInactiveInterval = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"),1800);
	int iWarningBuffer       = iMaxInactiveInterval/6;

			writeText((ServletResponse) response, out, block18,block18Bytes);
			// The delay before the warning, in milliseconds. With the default: (1800-300)*1000 =
			// 1500000. The same value is printed into every setTimeout and threshold slot of the
			// script below.
			out.print( String.valueOf(  (iMaxInactiveInterval-iWarningBuffer)*1000 ) );
			writeText((ServletResponse) response, out, block19,block19Bytes);
			// The message argument is the buffer in whole minutes, as a string: 300/60 gives "5",
			// and 100/60 would give "1" because of integer division.
			out.print( String.valueOf(  ctx.getMessage(
                    ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                    new Object[]{(iWarningBuffer/60)+""}) ) );
			writeText((ServletResponse) response, out, block20,block20Bytes);
			out.print( String.valueOf(  (iMaxInactiveInterval-iWarningBuffer)*1000 ) );
			writeText((ServletResponse) response, out, block21,block21Bytes);
			out.print( String.valueOf(  (iMaxInactiveInterval-iWarningBuffer)*1000 ) );
			writeText((ServletResponse) response, out, block22,block22Bytes);
			out.print( String.valueOf(  (iMaxInactiveInterval-iWarningBuffer)*1000 ) );
			writeText((ServletResponse) response, out, block23,block23Bytes);
			out.print( String.valueOf(  (ctx.getMessage(
                    ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                    new Object[]{(iWarningBuffer/60)+""})) ) );
			writeText((ServletResponse) response, out, block24,block24Bytes);
			out.print( String.valueOf(  (iMaxInactiveInterval-iWarningBuffer)*1000 ) );
			writeText((ServletResponse) response, out, block25,block25Bytes);
			out.print( String.valueOf(  (iMaxInactiveInterval-iWarningBuffer)*1000 ) );
			// The IE4 path uses a hidden iframe and form to submit the reset, and other browsers
			// use a popup window; both start their first timer with the same delay.
			writeText((ServletResponse) response, out, block26,block26Bytes);
			out.print( String.valueOf(  (iMaxInactiveInterval-iWarningBuffer)*1000 ) );
			writeText((ServletResponse) response, out, block27,block27Bytes);
			out.print( String.valueOf(  (iMaxInactiveInterval-iWarningBuffer)*1000 ) );
			writeText((ServletResponse) response, out, block28,block28Bytes);
			out.print( String.valueOf(  UtilBean.getToolbarPos(ctx) ) );
			writeText((ServletResponse) response, out, block29,block29Bytes);

	// innerPropertyCrumbHTML holds the outer table, and propertyCrumbHTML is rebuilt on each pass
	// so that every parent's cell ends up in front of its children's.
	StringBuffer innerPropertyCrumbHTML = new StringBuffer();
	StringBuffer propertyCrumbHTML      = new StringBuffer();

	TopMenu2 menu                        = ctx.getMenu(subMenu);
	// The separator image used between crumbs comes from the color scheme named by this page's
	// menu.
	IColorScheme cScheme                 = ctx.getGUIContext().getColorScheme(menu.getColorSchemeName());

	innerPropertyCrumbHTML.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
	// The current page's own cell is plain bold text without a link, and it takes the remaining
	// width.
	propertyCrumbHTML.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
	propertyCrumbHTML.append("<b><font color='#111111'>");
	propertyCrumbHTML.append(menu.getMainPageName(ctx));
	propertyCrumbHTML.append("</font></b></td>");

	// gen nav paths
	while (null != menu.getParentMenu())
	{
		// Each pass moves up one menu level and puts a linked cell and a separator in front of the
		// crumbs built so far. For a page C under B under A: the buffer starts with C, then
		// becomes B > C (labelled with B's main page name), then A > B > C, where A has no parent
		// and is labelled with getName.
		menu                    = menu.getParentMenu();
		String label            = ((null == menu.getParentMenu()) ? menu.getName() : menu.getMainPageName(ctx));
		StringBuffer childCrumbHTML = propertyCrumbHTML;
		propertyCrumbHTML       = new StringBuffer();
		propertyCrumbHTML.append("<td valign='middle' nowrap style='font-size:7pt'>");
		propertyCrumbHTML.append("<a target=rightframe href='");
		propertyCrumbHTML.append(ctx.getPageURL(menu.getMainPageId()));
		propertyCrumbHTML.append("'><b><font color='#111111'>");
		propertyCrumbHTML.append(label);
		propertyCrumbHTML.append("</font></b></a></td>");
		propertyCrumbHTML.append("<td valign='middle'>"+cScheme.getSeparatorImgTag(ctx)+"</td>");
		propertyCrumbHTML.append(childCrumbHTML);
	}

	// The table is closed after all levels, so the completed row reads from the root menu down to
	// this page.
	innerPropertyCrumbHTML.append(propertyCrumbHTML);
	innerPropertyCrumbHTML.append("</tr></table>");

			writeText((ServletResponse) response, out, block30,block30Bytes);

	// The bookmark script is emitted only for pages flagged as addable or bookmarkable.
	if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
	{
		String hyperLinkToMyLinksAdmin = 
            "<a class=popupMenu target=rightframe href=\"" + ctx.getPageURL(subMenu) + "\">" +
            "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">" + 
            ctx.getPageTitle(subMenu) + "</td></a>";

			writeText((ServletResponse) response, out, block31,block31Bytes);
			out.print( String.valueOf(  ctx.getPageId(subMenu) ) );
			writeText((ServletResponse) response, out, block32,block32Bytes);
			out.print( String.valueOf(  subMenu ) );
			writeText((ServletResponse) response, out, block33,block33Bytes);
			// The link HTML goes inside a single-quoted JS string argument, so it is escaped for
			// JS first.
			out.print( String.valueOf(  StringUtils.escapeForJS(hyperLinkToMyLinksAdmin) ) );
			writeText((ServletResponse) response, out, block34,block34Bytes);
	}

			writeText((ServletResponse) response, out, block35,block35Bytes);
			out.print( String.valueOf(  innerPropertyCrumbHTML.toString() ) );
			writeText((ServletResponse) response, out, block36,block36Bytes);

// These hidden inputs are printed directly, not through writeText, and carry both the numeric page
// id and the string page id.
out.println("<input type=hidden name=pageId value='"+subMenu+"'>");
out.println("<input type=hidden name=pageStr value='"+ctx.getPageId(subMenu)+"'>");
	ctx.getPerfLog().end("Page::Header::"+ctx.getPageURL(subMenu));
	// The Body perf section spans either the warning or the upload result and is ended after the
	// branch.
	ctx.getPerfLog().begin("Page::Body::"+ctx.getPageURL(subMenu));

	// When the context was invalidated by the access check, only a warning paragraph is shown, and
	// the flag is then reset to true.
	if(!ctx.isValid()) { // display warning message

		out.println(ctx.getGUIContext().getLook().startParagraph(subMenu,ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(),-1));
		out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()+"<br>");
		out.println(ctx.getGUIContext().getLook().endParagraph());

		// The reset keeps the next request from starting with an invalid context left over from
		// this page's access check.
		ctx.setValid(true);

	} else {

		// Display body


			writeText((ServletResponse) response, out, block37,block37Bytes);
			// Both messages are escaped because they are placed inside double-quoted JS strings in
			// block37 and block38.
			out.print( String.valueOf(  StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) ) );
			writeText((ServletResponse) response, out, block38,block38Bytes);
			out.print( String.valueOf(  StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) ) );
			writeText((ServletResponse) response, out, block39,block39Bytes);
			// Printed as a literal true or false into the isBidiUser script variable.
			out.print( String.valueOf(  (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))?"true":"false" ) );
			writeText((ServletResponse) response, out, block40,block40Bytes);
			// Depends on the configured default locale, not on the user's locale:
			// ignoreLengthCheck is true only when Const.DEFAULT_LOCALE equals "ja_JP".
			out.print( String.valueOf(  (Const.DEFAULT_LOCALE.equals("ja_JP"))?"true":"false" ) );
			writeText((ServletResponse) response, out, block41,block41Bytes);
			writeText((ServletResponse) response, out, block3,block3Bytes);


	String doit = StringUtils.checkString(request1.getParameter("doit"),"-1");

	UploadHandler tmp  = new UploadHandler(ctx );
	// The upload is processed first; the back links and the display file name are then read from
	// the same handler, so these reads must come after processRequest.
	boolean success                 = tmp.processRequest(request1);
	BackLink back                   = new BackLink(tmp.back_links);
	String  displayFileName         = tmp.getDisplayFileName();
	if (success) {
		// link is only an opening anchor tag to the document-store browser, with the stored path
		// URL-encoded in Const.CHARSET_VALUE. It is passed with the file name as arguments to the
		// placed-in-store message.
		String link = "<a href='"+ctx.getPageURL(ResourceList.PAGE_OBJ_ADM_BROWSE_DOCSTORE)+"?docstore_selected_path="+URLEncoder.encode(tmp.docStorePath,Const.CHARSET_VALUE) +"'>";
			writeText((ServletResponse) response, out, block2,block2Bytes);
			out.print( String.valueOf(  ctx.getGUIContext().getLook().startParagraph(subMenu,displayFileName,-1) ) );
			writeText((ServletResponse) response, out, block2,block2Bytes);
			out.print( String.valueOf(  ctx.getMessage(ResourceList.FILE_INFO_FILE_PLACED_IN_DOCUMENT_STORE,
                    new Object[]{displayFileName, link} ).toString() ) );
			writeText((ServletResponse) response, out, block1,block1Bytes);
			out.print( String.valueOf(  ctx.getGUIContext().getLook().endParagraph() ) );
			writeText((ServletResponse) response, out, block2,block2Bytes);
	} else {
		// On failure only a generic upload error is shown; the back table below is printed in both
		// cases.
		out.println( UtilBean.showError(ctx,ctx.getMessage(ResourceList.FILE_ERROR_PROBLEM_WITH_FILE_UPLOAD).toString()));
	}

			writeText((ServletResponse) response, out, block2,block2Bytes);
			out.print( String.valueOf(  back.displayBackTable(ctx) ) );
			writeText((ServletResponse) response, out, block2,block2Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block42,block42Bytes);
	}
	// Not reached if the body throws, so in that case the Body section is left open in the perf
	// log.
	ctx.getPerfLog().end("Page::Body::"+ctx.getPageURL(subMenu));



			writeText((ServletResponse) response, out, block43,block43Bytes);

	try {

	   // Measure performance
		timer.stop();
		// Prints a script line that appends the server time to sPerformance, inside the script
		// opened by block43. For example, 42 ms gives sPerformance += "[Server (ms): 42]";.
		out.println("sPerformance += \"[Server (ms): "+timer.getDiff()+"]\";");

	   // Update the diff
		AustinPerformance.update(subMenu, timer.getDiff());

	} catch (Throwable t) {
		// Any failure while timing only prints a stack trace, so the rest of the footer is still
		// written.
		t.printStackTrace();
	}

			writeText((ServletResponse) response, out, block44,block44Bytes);

	// display footer
	out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

			writeText((ServletResponse) response, out, block45,block45Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block2,block2Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);


	} catch (Throwable e) {


		// The default error output is a script that sends the top window to the static error page,
		// carrying the user's locale setting as the locale parameter; the setting is passed
		// through checkString with "" as the default.
		String errorHTML            = "<script language=\"JavaScript\">\n"+
		"top.document.location.href = \""+Tools.getURL(ctx,ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+
		StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"")+"\"\n"+
		"</script>\n";

		try {
			// AustinException is not logged here, so only other throwables reach the jsp.footer
			// log.
			if (!(e instanceof AustinException)) {
				Logger.getLogger("jsp.footer").error("Not an AustinException",e);
			}
			// Only when exception_visible is "true" and the context is Austin is the redirect
			// script replaced by the stack trace, shown through showError.
			if ("true".equals(Configuration.getValue("exception_visible","")) 
					&& ctx.isAustin()) {
				CharArrayWriter baos      = new CharArrayWriter(1000);
				PrintWriter    printWriter = new PrintWriter(baos);
				e.printStackTrace(printWriter);
				errorHTML = UtilBean.showError(ctx,baos.toString());
				printWriter.close();
			}
		} catch (Throwable t2) {

		} finally {
			// Printed from finally so the user always gets some error output, even when logging or
			// stack-trace rendering throws; those failures are swallowed by the empty catch.
			out.println(errorHTML);
		}

	} finally  {


		try {
           

			// Runs on every path that reached the inner try, before the Page:: section is closed
			// and the perf log is dumped under a transaction.
			ctx.getDBContext().cleanUp();

			ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
			ctx.getDBContext().useTransaction();
			// dump returns the id of the stored profile, which the popup link below passes as
			// profile_id.
			int profileId = ctx.getPerfLog().dump();

			try {
				// The profile link is shown only when the session holds PERF_POPUP; a failure here
				// is logged without affecting the commit.
				if (null != ctx.getSessionContext().getFromSession("PERF_POPUP") && perfPopupEnabled) {
				   StringBuffer urlSb = new StringBuffer(Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS));
				   urlSb.append("?profile_id="+profileId); 

				   String profileLink = "<b><u> Page Profile </u></b>";
				   profileLink        = UtilBean.getSubmitButtonJS(ctx,profileLink,"onClick=\"openTrigoPopupWin('"+urlSb.toString()+"'); return false;\"",false,null);
				   out.println(UtilBean.showResult(ctx,"Profile info for "+profileId+ " ready at "+profileLink));
				}
			} catch (Throwable t) {
            Logger.getLogger("jsp.footer").error("Could not display popup",t);
			}

			// The perf-log dump is committed only after the popup step. Any throwable in this
			// block causes a rollback instead, and cleanUp always runs last.
			ctx.getDBContext().commit();

		} catch (Throwable t) {

			ctx.getDBContext().rollback();
			t.printStackTrace();
			Logger.getLogger("jsp.footer").error("Performance: rollback",t);

		} finally {

			ctx.getDBContext().cleanUp();

		}
        // Sits outside the try blocks of this finally, so it runs only if the inner finally's
        // cleanUp returns normally.
        FuzaoThread.unregisterThread();
	}


	// A forward URL stored in the GUI context, for example by the login path, overrides this
	// page's output once rendering and cleanup are done.
	if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet() )
	{
		// we need to forward to the stored path
		StringBuffer params = new StringBuffer("");

        // Retrieve stored params
        HashMap tempJSPForwardParams = ctx.getGUIContext().getJSPForwardParams();

		// Stored parameters become a query string, with "?" before the first and "&" before the
		// rest. For example, {a=1, b=2} gives "?a=1&b=2"; the order follows the HashMap's
		// iteration order, and neither keys nor values are encoded.
		if (null != tempJSPForwardParams && tempJSPForwardParams.size()>0)
		{
            // Append the stored params to the URL
            int i=0;
            Set set = tempJSPForwardParams.entrySet();

            for (Iterator iterator = set.iterator(); iterator.hasNext();)
            {
              Map.Entry fuzaoEntry = (Map.Entry) iterator.next();
              String key = (String) fuzaoEntry.getKey();
              String value = (String) fuzaoEntry.getValue();

              if (0==i++)
              {
                  params.append("?"+key+"="+value+"");
              }
              else
              {
                  params.append("&"+key+"="+value+"");
              }
            }
		}

		String forwardURL = ctx.getGUIContext().getJSPForwardURL();
		// re-read the UTF-8 bytes of the params as ISO8859-1
		forwardURL = forwardURL + new String(params.toString().getBytes("UTF-8"),"ISO8859-1");
		// Cleared before forwarding so that the next page does not forward again.
		ctx.getGUIContext().setJSPForwardURL(null);
         // Once the buffer has been flushed the response is committed and cannot be forwarded,
         // so the browser is sent to the stored URL by script instead.
         if (response.isCommitted())
         {
             out.println("<script language=\"JavaScript\">\ndocument.location.href = \""+StringUtils.escapeForJS(forwardURL)+"\"\n</script>");
             return;
         }
         // The buffered page output is discarded so that only the forwarded page's output is sent.
         out.clear();
   		pageContext.forward(forwardURL);
   		return;
	}
	else
	{

			// Without a stored forward URL, the rendered page stays in the buffer and is sent as
			// is.
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);
			writeText((ServletResponse) response, out, block1,block1Bytes);


	}
        } catch (Throwable t) {
            // SkipPageException ends the page quietly; any other throwable is passed to
            // handlePageException after out is restored to the page's top-level writer.
            if (t instanceof SkipPageException) return;
            while ((out != null) && (out != _jspx_out)) out = pageContext.popBody();
			releaseTags(null);
            pageContext.handlePageException(t);
		} 
    }



}
