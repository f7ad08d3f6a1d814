/*
 * Renders an HTML page that offers links to the staging-area console and creation pages, each
 * shown only to users who have view access to it. _jspService finds or creates a session-scoped
 * AustinContext and forwards to the login page when that context is not valid. It then writes
 * header markup: a session-timeout warning script, a breadcrumb path, bookmark registration, and
 * the body paragraphs the user may see, followed by a footer with timing. A nested finally block
 * commits or rolls back the database context and unregisters the thread, and a forward URL left
 * pending on the GUI context is followed at the end. writeText writes each static text block
 * either as pre-encoded bytes or as a string, and _staticIsStale reports whether the page or its
 * include fragments have changed.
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
 * Generated class extracted from /ccd_connectivity/staging_area_parent.jsp
 */
public final class __staging_area_parent extends JspBase implements StaleIndicator {
  /**
   * Starts true and is only ever cleared, by getBytes, when the pre-encoding charset is
   * unsupported. Because it is static, one failure makes writeText print strings for every later
   * request. It is declared before the block fields on purpose: static initializers run in textual
   * order, so a later `= true` initializer would undo a false set while the blocks were being
   * encoded.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Charset used to pre-encode every static block. It matches the charset that _jspService puts in
   * the Content-Type header, which is what lets the cached bytes be written unchanged.
   */
  private static final String originalEncoding = "ISO-8859-1";



	/**
	 * Walks from the given tag up through its parents, calling release() on each classic Tag. A
	 * SimpleTag is only stepped over. An exception from one release is swallowed so the walk still
	 * reaches the outer tags. A null argument returns at once.
	 */
	private static void releaseTags(JspTag t)
	{
		while (t != null)
		{
			if (t instanceof Tag)
			{
				Tag tag = (Tag)t;
				// The parent is read before release() so the walk does not depend on the tag's
				// state after it has been released.
				t = tag.getParent();
				try
				{
					tag.release();
				}
				catch (Exception e)
				{
				}
			}
			else
			{
				t = ((SimpleTag)t).getParent();
			}
		}
	}
	/**
	 * Delegates to the static check, casting the servlet context to StaleChecker; a context of any
	 * other type makes the cast throw ClassCastException.
	 */
	public boolean _isStale() {
		return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
	}

	/**
	 * Checks the page and five include fragments in order and returns true at the first one
	 * reported stale. It returns false only when all six pass. Each check passes the resource path
	 * together with the values recorded for that resource.
	 */
	public static boolean _staticIsStale(StaleChecker application) {
		if (application.isResourceStale(
				"/ccd_connectivity/staging_area_parent.jsp", 1196979708000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (application.isResourceStale(
				"//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (application.isResourceStale(
				"//utils/header.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (application.isResourceStale(
				"//utils/footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (application.isResourceStale(
				"//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		if (application.isResourceStale(
				"//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
			return true;
		return false;
	}

  /**
   * Callers pass a block's text together with its pre-encoded bytes. The bytes are written
   * straight through the ByteWriter only while encoding succeeded and the response charset still
   * agrees with the pre-encoding. Otherwise the text is printed so the writer encodes it. The byte
   * path requires out to be a ByteWriter.
   */
  private static void writeText(ServletResponse resp, JspWriter out,
                                String text, byte[] bytes) throws IOException {
    if (!encodedBytesOk || hasEncodingChanged(resp))
      out.print(text);
    else
      ((ByteWriter) out).write(bytes, text);
  }

  /**
   * Reports false for the four charset names treated as byte-compatible. For example "Cp1252"
   * gives false, while "UTF-8" gives true.
   */
  private static boolean hasEncodingChanged(ServletResponse resp) {
    String respEncoding = resp.getCharacterEncoding();
    if (originalEncoding.equals(respEncoding) ||
        "Cp1252".equals(respEncoding) ||
        "ISO8859_1".equals(respEncoding) ||
        "ASCII".equals(respEncoding))
      return false;

    // Control only reaches here when respEncoding is none of the four names, so this returns true,
    // and that includes a null encoding.
    return !"ISO-8859-1".equals(respEncoding);
  }

  /**
   * Encodes once at class load. On UnsupportedEncodingException it returns null and clears
   * encodedBytesOk, so writeText takes the string path and never touches the null array.
   */
  private static byte[] getBytes(String src) {
    byte dest[] = null;
    try {
      dest = src.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException uee) {
      encodedBytesOk = false;
    }
    return dest;
  }

    /**
     * Each static markup block below is paired with a byte array built once when the class loads.
     * _jspService writes them in block order, filling dynamic values into the gaps between them.
     */
    private static final String  block0 = "<!---- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- \u00a9 Copyright Example Vendor 2000, 2007 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure\n -- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n\n";
    private static final byte[]  block0Bytes =
    getBytes( block0 );

    private static final String  block1 = "\n";
    private static final byte[]  block1Bytes =
    getBytes( block1 );

    private static final String  block2 = "\n\n";
    private static final byte[]  block2Bytes =
    getBytes( block2 );

    private static final String  block3 = "\n\n\n";
    private static final byte[]  block3Bytes =
    getBytes( block3 );

    /**
     * Blocks 4 to 6 open the first html element, with the right-to-left dir attribute inserted
     * between them only for bidi locales.
     */
    private static final String  block4 = "\n<html ";
    private static final byte[]  block4Bytes =
    getBytes( block4 );

    private static final String  block5 = " dir=\"RTL\" ";
    private static final byte[]  block5Bytes =
    getBytes( block5 );

    private static final String  block6 = ">\n";
    private static final byte[]  block6Bytes =
    getBytes( block6 );

    private static final String  block7 = "<!-- \n-- Example Vendor Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Vendor.\n-->\n";
    private static final byte[]  block7Bytes =
    getBytes( block7 );

    private static final String  block8 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";
    private static final byte[]  block8Bytes =
    getBytes( block8 );

    private static final String  block9 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[]  block9Bytes =
    getBytes( block9 );

    /**
     * Blocks 10 and 11 form the client-side show() popup script; the optional font style is
     * printed between them, inside the td tag that block 10 leaves open.
     */
    private static final String  block10 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";
    private static final byte[]  block10Bytes =
    getBytes( block10 );

    private static final String  block11 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";
    private static final byte[]  block11Bytes =
    getBytes( block11 );

    private static final String  block12 = "\n\n<html ";
    private static final byte[]  block12Bytes =
    getBytes( block12 );

    private static final String  block13 = ">\n<head>\n<title>";
    private static final byte[]  block13Bytes =
    getBytes( block13 );

    private static final String  block14 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[]  block14Bytes =
    getBytes( block14 );

    private static final String  block15 = "\">\n\n";
    private static final byte[]  block15Bytes =
    getBytes( block15 );

    private static final String  block16 = "\n<script src=\"/js/tools.js\"></script>\n\n";
    private static final byte[]  block16Bytes =
    getBytes( block16 );

    private static final String  block17 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[]  block17Bytes =
    getBytes( block17 );

    /**
     * Blocks 18 through 28 make up the session-timeout script. Each gap between them is filled
     * with either the warning threshold in milliseconds or the localized timeout message.
     */
    private static final String  block18 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[]  block18Bytes =
    getBytes( block18 );

    private static final String  block19 = ")\n        {\n            if (window.confirm(\"";
    private static final byte[]  block19Bytes =
    getBytes( block19 );

    private static final String  block20 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  block20Bytes =
    getBytes( block20 );

    private static final String  block21 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  block21Bytes =
    getBytes( block21 );

    private static final String  block22 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";
    private static final byte[]  block22Bytes =
    getBytes( block22 );

    private static final String  block23 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";
    private static final byte[]  block23Bytes =
    getBytes( block23 );

    private static final String  block24 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  block24Bytes =
    getBytes( block24 );

    private static final String  block25 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  block25Bytes =
    getBytes( block25 );

    private static final String  block26 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";
    private static final byte[]  block26Bytes =
    getBytes( block26 );

    private static final String  block27 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";
    private static final byte[]  block27Bytes =
    getBytes( block27 );

    private static final String  block28 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";
    private static final byte[]  block28Bytes =
    getBytes( block28 );

    private static final String  block29 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";
    private static final byte[]  block29Bytes =
    getBytes( block29 );

    private static final String  block30 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";
    private static final byte[]  block30Bytes =
    getBytes( block30 );

    /**
     * Blocks 31 to 34 assign the bookmark submenu id and register the page link with the left
     * frame's LastVisitedModule when that object exists.
     */
    private static final String  block31 = "\n   page_bookmark_mylinks_submenu_id = '";
    private static final byte[]  block31Bytes =
    getBytes( block31 );

    private static final String  block32 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";
    private static final byte[]  block32Bytes =
    getBytes( block32 );

    private static final String  block33 = "', '";
    private static final byte[]  block33Bytes =
    getBytes( block33 );

    private static final String  block34 = "');\n           }\n        }\n    }\n";
    private static final byte[]  block34Bytes =
    getBytes( block34 );

    /**
     * Blocks 35 and 36 wrap the breadcrumb markup in a script that writes it into the parent
     * document's path_of_active_page element.
     */
    private static final String  block35 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";
    private static final byte[]  block35Bytes =
    getBytes( block35 );

    private static final String  block36 = "\";\n    }\n}\n\n</script>\n\n";
    private static final byte[]  block36Bytes =
    getBytes( block36 );

    /**
     * Blocks 37 to 41 define the smartrenderer messages and the isBidiUser and ignoreLengthCheck
     * flags; values are printed into each gap.
     */
    private static final String  block37 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";
    private static final byte[]  block37Bytes =
    getBytes( block37 );

    private static final String  block38 = "\";\n  this.ITEM_MODIFIED_JS = \"";
    private static final byte[]  block38Bytes =
    getBytes( block38 );

    private static final String  block39 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";
    private static final byte[]  block39Bytes =
    getBytes( block39 );

    private static final String  block40 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";
    private static final byte[]  block40Bytes =
    getBytes( block40 );

    private static final String  block41 = ";\n\n</script>\n";
    private static final byte[]  block41Bytes =
    getBytes( block41 );

    private static final String  block42 = "\n\n\n<!-- start footer -->\n\n";
    private static final byte[]  block42Bytes =
    getBytes( block42 );

    private static final String  block43 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[]  block43Bytes =
    getBytes( block43 );

    private static final String  block44 = "\n// alert(sPerformance);\n</script>\n\n";
    private static final byte[]  block44Bytes =
    getBytes( block44 );

    private static final String  block45 = "\n\n</body>\n</html>\n";
    private static final byte[]  block45Bytes =
    getBytes( block45 );

  /**
   * Page id used throughout for the page URL, the view-permission name, the menu lookup, the
   * activity log and the performance log keys. It is compared against other page constants to pick
   * the login and privilege behavior.
   */
  static int subMenu = ResourceList.PAGE_OBJ_STAGING_AREA_PARENT;
  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    JspTag activeTag = null;
    PageContext pageContext;
    // Asks for a session and an 8192-character buffer with autoflush. The buffer matters: the
    // out.clear() calls before each forward only work while nothing has been flushed, and header
    // setting below relies on the response not being committed.
    pageContext = JspFactory.getDefaultFactory().getPageContext(this, request,response, (String) null, true, 8192, true);
    // Declares the same charset the static blocks were encoded with, so hasEncodingChanged stays
    // false unless something later changes it.
    response.setHeader("Content-Type", "text/html; charset=" + "ISO-8859-1");

      JspWriter out = pageContext.getOut();

    JspWriter _jspx_out = out;
    // Creating the session here guarantees a non-null object for the synchronized block below.
    HttpSession session = request.getSession(true);

    try {
        writeText(response, out, block0, block0Bytes);
        // Leading blank lines stay in the buffer; they are discarded by out.clear() if the login
        // forward happens.
        writeText(response, out, "\n", block1Bytes);
        writeText(response, out, "\n", block1Bytes);
        writeText(response, out, "\n", block1Bytes);
        writeText(response, out, "\n", block1Bytes);
        writeText(response, out, "\n", block1Bytes);
        writeText(response, out, "\n", block1Bytes);
        writeText(response, out, "\n", block1Bytes);
        writeText(response, out, "\n", block1Bytes);
        writeText(response, out, "\n", block1Bytes);
        writeText(response, out, "\n", block1Bytes);
        writeText(response, out, "\n\n", block2Bytes);
        // Runs after some text has been written, which works only because that text is still
        // buffered and the response is not committed.
        HTTPUtils.setHttpServletResponseHeadersForHTML(response);
        writeText(response, out, "\n\n", block2Bytes);
        writeText(response, out, "\n\n\n", block3Bytes);
        AustinContext ctx = null;
        // Locking on the session keeps two concurrent requests of one session from each creating a
        // context and one overwriting the other.
        synchronized (session) {
          ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
          if (ctx == null) {
            ctx = new AustinContext();
            pageContext.setAttribute("ctx",ctx, PageContext.SESSION_SCOPE);
          }
        }
        // First html element; its dir attribute depends on the context's locale as it was before
        // any locale parameter is applied further down.
        writeText(response, out, "\n<html ",block4Bytes);

       // Read before the locale request parameter is handled, so a locale change takes effect only
       // from the second html element onward.
       Locale locale=ctx.getLocaleContext().getLocale();
       if(LocaleUtils.isBidiRegion(locale)){

        writeText(response, out, " dir=\"RTL\" ",block5Bytes);

       }

        writeText(response, out, ">\n",block6Bytes);

  // use FuzaoRequest instead of the actual request
  HttpServletRequest request2 = new FuzaoRequest(request);

  // performance popup flag
  int doPerfPopup = 1;

  // Holds the optional look name; stays null when the display_look parameter is absent.
  String display_look = null;
  // check for external login, if so set the context
  String external_login = StringUtils.checkString(request2.getParameter("trigo_login"), null);
  // Only a request carrying a non-empty trigo_login parameter initializes the context from request
  // data; other requests keep the session context as is.
  if (null != external_login)
  {
    ctx.initializeContextFromRequest(request2);
  }

  // User is not logged in: remember the page only for a secure invoker
  // or an external login, then forward to the login page.
  if (!ctx.getSecurityContext().isValid())
  {
    // Stays null unless the page is the secure invoker or the request is an external login, and
    // that null clears any forward URL left on the GUI context.
    String currentPage = null;
    if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER
        || (null != external_login))
       {
        // Rebuilt from the request URI and its query string, joined with "?".
        currentPage = request2.getRequestURI()+"?"+request2.getQueryString();
       }

    // Stored on the GUI context, which lives in the session.
    ctx.getGUIContext().setJSPForwardURL(currentPage);

    writeText(response, out, "\n",block1Bytes);
     // Discards the buffered preamble so only the login page's output reaches the client; it would
     // throw if the buffer had already been flushed.
     out.clear();
     String defaultPage = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
     // With no extra parameters the login URL is forwarded to unchanged; otherwise the parameters
     // would be appended using the request charset, with ISO-8859-1 as the default.
     String paramNames[][] = new String[0][];
     String charset = request2.getCharacterEncoding();
     if (charset == null)
	charset = "ISO-8859-1";
     if (paramNames.length == 0)
         pageContext.forward(defaultPage);
     else
         pageContext.forward(HttpParsing.makeURI(defaultPage, paramNames,charset));
     // Leaves before the inner try, so no thread registration or performance entry is opened that
     // would need closing.
     return;
  }
// The finally attached to this try always cleans up the database context and unregisters the
// thread registered just below; keep any new work inside it.
try
{

  FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

  // Resetting first means the log holds only this request; the matching end for this "Page::"
  // entry is in the finally block.
  ctx.getPerfLog().reset();
  ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

  // view permission for this page
  int objActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
  // The permission name is the page id plus "__view"; for a page id "X" the action looked up is
  // "X__view".
  boolean canViewPage = ctx.getSecurityContext().hasAccess(objActionId);

  // If entering a Hierarchy pane, Server, or Enterprise page,
  // always assume the user has the proper access to view it.
  if (ObjectActionInfo.getObjectActionName(objActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
      || ObjectActionInfo.getObjectActionName(objActionId).endsWith("PANE__view")
      || ObjectActionInfo.getObjectActionName(objActionId).endsWith("SERVER__view"))
  {
    // Action names equal to the enterprise view, or ending in PANE__view or SERVER__view, always
    // pass regardless of hasAccess.
    canViewPage = true;
  }


  // check for privilege
  boolean positionFilterFlag = true;

  // Only positionFilterFlag if this isnt a PAGE_OBJ_NO_PRIVILEGE
  // or PAGE_OBJ_RENDERER, or PAGE_OBJ_ITEM_WORKFLOW_STEP, or PAGE_OBJ_SIGN_OUT
  // and the user has no privilege.
  // Also don't positionFilterFlag in the case where a person uses
  // the effective company form to log in to a company they don't have effective.

   if (subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE ||
     subMenu == ResourceList.PAGE_OBJ_SIGN_OUT || canViewPage || subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
      || subMenu == ResourceList.PAGE_OBJ_RENDERER
      || subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
      || subMenu == ResourceList.PAGE_OBJ_SIGN_OUT

     )
   {
      // The flag stays true, meaning access is denied, only when the user lacks view access and
      // the page is none of the exempt page ids.
      positionFilterFlag = false;
    }

  // Also denies pages flagged for isAustin() users only when the current user is not one.
  if (positionFilterFlag || (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin()))
  {

    // help pages stay accessible even when access was denied
    if (ctx.getPageId(subMenu).indexOf("HELP_") != 0)
    {
       // Help pages stay valid because their id starts with "HELP_". For "HELP_ABOUT" indexOf
       // returns 0, so the context is kept valid, while "X_HELP_" returns 2 and is invalidated.
       // The false value makes the body show a warning instead of the page.
       ctx.setValid(false);
    }

  }

  // set the current page id
  ctx.getGUIContext().setCurrentSubMenu(subMenu);


  // current company
  int companyId = ctx.getCompanyId();


  // Second page header section starts here: the markup of the shared header fragment follows.
  writeText(response, out, "\n\n", block2Bytes);

	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, block7, block7Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	// Loads the shared script include before the popup helper that uses it.
	writeText(response, out, block8, block8Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	String resultStyle = "";
     // Only the exact value "on" enables the extra font style; a missing setting defaults to
     // "off", leaving resultStyle empty.
     if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
           resultStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
     }
	writeText(response, out, block9, block9Bytes);
	writeText(response, out, block10, block10Bytes);
	// Printed inside the td tag opened by block 10, so an empty string leaves that tag unchanged.
	out.print( String.valueOf( resultStyle ));
	writeText(response, out, block11, block11Bytes);


      // server-side timer
      AustinTimer t = new AustinTimer();

     // locale passed in as a request parameter
     String cookieSetLocale = request2.getParameter("locale");
     // The locale parameter is ignored when missing, empty or the literal text "null".
     if ((null != cookieSetLocale)
        && (!cookieSetLocale.equals(""))
        && (!cookieSetLocale.equals("null")))

     {
       String newLang = "";
       String newCountry = "";
       String newVariant = "";

       // Splits on "_". "fr_CA" gives language fr, country CA and an empty variant; "en" leaves
       // country and variant empty; "a_b_c_d" drops "d". Adjacent underscores yield no empty
       // token, so "en__X" sets country to X.
       StringTokenizer st2 = new StringTokenizer(cookieSetLocale, "_");
       if (st2.hasMoreTokens())
       {
          newLang = st2.nextToken();
          if (st2.hasMoreTokens())
          {
            newCountry = st2.nextToken();
            if (st2.hasMoreTokens())
            {
              newVariant = st2.nextToken();
            }
          }
       }

       Locale cookieSetLocaleObj = new Locale(newLang, newCountry, newVariant);
       // The new locale drives the second html dir attribute and the isBidiUser flag below.
       ctx.getLocaleContext().setLocale(cookieSetLocaleObj);
     }

      // log the fact that a user has visited this page if logging is enabled
      int logFlag = ctx.getSecurityContext().getLogFlag(); // get the flag
      // Only bit 0 of the flag enables logging: a flag of 3 logs, a flag of 2 does not.
      if ((1 & logFlag) == 1)
      {
        int userId = ctx.getSecurityContext().getUserId();
        // isAustin() users are logged against the context's current company, other users against
        // their security company.
        int currentCompanyId = ctx.isAustin()? companyId : ctx.getSecurityContext().getCompanyId();
        GenSecLogUseractivity gsl = new GenSecLogUseractivity(userId, currentCompanyId, subMenu, new Date());
	// One activity row per page view, holding user, company, page id and the current time.
	GenSecLogUseractivityTable.insert(ctx, gsl);
     }

      ctx.getLocalContext().setPage(subMenu);

// Header timing entry; it is closed once the hidden fields have been written.
ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));
  // A different look can be passed in as a parameter.
  display_look = request2.getParameter("display_look");
  // A display_look parameter rebuilds the look before any look-dependent markup is written.
  if (null != display_look)
  {
    ctx.getGUIContext().buildLook(request2.getParameter("display_look"));
  }

	// Second html element. Unlike the first, it reflects any locale set from the request
	// parameter.
	writeText(response, out, "\n\n<html ",block12Bytes);


       Locale loc=ctx.getLocaleContext().getLocale();
       if(LocaleUtils.isBidiRegion(loc)){

	writeText(response, out, " dir=\"RTL\" ",block5Bytes);

       }

	writeText(response, out, ">\n<head>\n<title>",block13Bytes);
	// Page title resolved from the page id.
	out.print( String.valueOf( Tools.displayTitle(ctx, subMenu )));
	writeText(response, out, block14,block14Bytes);
	// Fills the charset in the meta content-type tag that block 14 leaves open.
	out.print( String.valueOf( Const.CHARSET_VALUE));
	writeText(response, out, "\">\n\n",block15Bytes);
	out.print( String.valueOf( UtilBean.getHeadFont()));
	writeText(response, out, "\n<script src=\"/js/tools.js\"></script>\n\n",block16Bytes);


	writeText(response, out, block17,block17Bytes);

	writeText(response, out, "\n\n",block2Bytes);
	// Style sheet of the current look, which may have been rebuilt from display_look above.
	out.print( String.valueOf( ctx.getGUIContext().getLook().getStyleSheet()));
	writeText(response, out, "\n\n",block2Bytes);
	out.print( String.valueOf( UtilBean.getAppFont(ctx)));
	writeText(response, out, "\n\n",block2Bytes);
	// The config value is treated as seconds, defaulting to 1800 when missing or not an integer.
	// The warning lead is one sixth of it by integer division. For 1800 that gives 300, a
	// threshold of (1800-300)*1000 = 1,500,000 ms, and a message argument of 300/60 = "5". For 100
	// the message argument becomes "0".
	int timeOut = StringUtils.checkInt(Configuration.getValue("max_inactive_interval"), 30*60);
        int giveWarningTime = timeOut/6; // warning time is set as 1/6th of timeout time.
	writeText(response, out, block18,block18Bytes);
	// The same millisecond value fills every numeric gap: the comparison with time since the last
	// post and each setTimeout delay in both the IE4 and the popup branch.
	out.print( String.valueOf( ((timeOut-giveWarningTime)*1000) ));
	writeText(response, out, ")\n        {\n            if (window.confirm(\"",block19Bytes);
	// Localized session-timeout text with the warning lead in whole minutes, placed inside a
	// double-quoted JavaScript confirm call.
	out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{giveWarningTime/60+""})  ));
	writeText(response, out, block20,block20Bytes);
	out.print( String.valueOf( ((timeOut-giveWarningTime)*1000) ));
	writeText(response, out, block21,block21Bytes);
	out.print( String.valueOf( ((timeOut-giveWarningTime)*1000) ));
	writeText(response, out, block22,block22Bytes);
	out.print( String.valueOf( ((timeOut-giveWarningTime)*1000) ));
	writeText(response, out, block23,block23Bytes);
	out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT, new Object[]{giveWarningTime/60+""})  ));
	writeText(response, out, block24,block24Bytes);
	out.print( String.valueOf( ((timeOut-giveWarningTime)*1000) ));
	writeText(response, out, block25,block25Bytes);
	out.print( String.valueOf( ((timeOut-giveWarningTime)*1000) ));
	writeText(response, out, block26,block26Bytes);
	out.print( String.valueOf( ((timeOut-giveWarningTime)*1000) ));
	writeText(response, out, block27,block27Bytes);
	out.print( String.valueOf( ((timeOut-giveWarningTime)*1000) ));
	writeText(response, out, block28,block28Bytes);
	// Toolbar position markup printed between the coolbuttons and dockbar scripts.
	out.print( String.valueOf( UtilBean.getToolbarPos(ctx)));
	writeText(response, out, block29,block29Bytes);

  // display at the top of the frame the current page if user is at the tab bar level
  StringBuffer tabbarBuffer = new StringBuffer();
  // Breadcrumb cells; the loop below prepends each ancestor so the root ends up leftmost.
  StringBuffer pathOfActivePage = new StringBuffer();

  // Menu of this page; its color scheme supplies the separator image placed between breadcrumb
  // cells.
  TopMenu2 submenu = ctx.getMenu(subMenu);
  IColorScheme colorScheme = ctx.getGUIContext().getColorScheme(submenu.getColorSchemeName());

  tabbarBuffer.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");

  // Rightmost cell, holding the current page's main name unlinked and widened to fill the row.
  pathOfActivePage.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
  pathOfActivePage.append("<b><font color='#111111'>");
  pathOfActivePage.append(submenu.getMainPageName(ctx));
  pathOfActivePage.append("</font></b></td>");

  // Each pass wraps the existing cells behind a new ancestor cell and a separator. For the chain
  // Root > A > Page the result is Root, separator, A, separator, Page. The topmost ancestor, which
  // has no parent, is labeled with getName; the others use getMainPageName.
  while(submenu.getParentMenu() != null)
  {
    submenu = submenu.getParentMenu();
    String label = null == submenu.getParentMenu() ? submenu.getName() : submenu.getMainPageName(ctx); 

    // Keeps the cells built so far so they can be appended after the new ancestor cell.
    StringBuffer aux = pathOfActivePage;
    pathOfActivePage = new StringBuffer();

    pathOfActivePage.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
    pathOfActivePage.append(ctx.getPageURL(submenu.getMainPageId()));

    pathOfActivePage.append("'><b><font color='#111111'>");
    pathOfActivePage.append(label);
    pathOfActivePage.append("</font></b></a></td>");
    pathOfActivePage.append("<td valign='middle'>" + colorScheme.getSeparatorImgTag(ctx) + "</td>");
    pathOfActivePage.append(aux);
  }
    
  // The finished breadcrumb row goes inside the single-row table started above.
  tabbarBuffer.append(pathOfActivePage);
  tabbarBuffer.append("</tr></table>");
    
	// Declares the bookmark variables with empty defaults so they exist even when the branch below
	// is skipped.
	writeText(response, out, block30,block30Bytes);

  // Only addable or bookmarkable pages register a link with the left frame.
  if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu))
  {
    // Link markup naming the page URL and title. It is escaped for JavaScript when printed,
    // because it lands inside a single-quoted script string.
    String link = "<a class=popupMenu target=rightframe href=\""+ctx.getPageURL(subMenu)+"\">"+
             "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"+
              ctx.getPageTitle(subMenu)+
              "</td></a>";


	writeText(response, out, "\n   page_bookmark_mylinks_submenu_id = '",block31Bytes);
	out.print( String.valueOf( ctx.getPageId(subMenu) ));
	writeText(response, out, block32,block32Bytes);
	out.print( String.valueOf( subMenu ));
	writeText(response, out, "', '",block33Bytes);
	out.print( String.valueOf( StringUtils.escapeForJS(link) ));
	writeText(response, out, "');\n           }\n        }\n    }\n",block34Bytes);
	 }

	writeText(response, out, block35,block35Bytes);
	// Printed inside the double-quoted string opened by block 35; the breadcrumb markup uses
	// single-quoted attributes so that string is not closed early.
	out.print( String.valueOf( tabbarBuffer.toString() ));
	writeText(response, out, "\";\n    }\n}\n\n</script>\n\n",block36Bytes);
  // Display the hidden fields for posting.

           out.println( "<input type=hidden name=pageId value='" + subMenu + "'>");
           // The numeric page id and the string page id are both exposed as hidden inputs.
           out.println( "<input type=hidden name=pageStr value='" + ctx.getPageId(subMenu) + "'>");

ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
// Body timing entry, closed after either branch below.
ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

   // without privilege show a warning, otherwise show the page
   if (!ctx.isValid())
   {
     // Warning paragraph shown instead of the page body when the privilege check marked the
     // context invalid; -1 is passed in place of a page id for the help link.
     out.println(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
     out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString() + "<br>");
     out.println(ctx.getGUIContext().getLook().endParagraph());

     // reset status for next page
     ctx.setValid(true);
   }
   else
   {

	// Messages are escaped because they are printed inside double-quoted JavaScript strings.
	writeText(response, out, block37,block37Bytes);
	out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString()) ));
	writeText(response, out, "\";\n  this.ITEM_MODIFIED_JS = \"",block38Bytes);
	out.print( String.valueOf( StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString()) ));
	writeText(response, out, block39,block39Bytes);
	// Uses the context locale, which may have been changed by the locale parameter.
	out.print( String.valueOf( LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())? "true" : "false" ));
	writeText(response, out, block40,block40Bytes);
	// True only when the default locale constant is exactly "ja_JP".
	out.print( String.valueOf( Const.DEFAULT_LOCALE.equals("ja_JP")? "true" : "false" ));
	writeText(response, out, ";\n\n</script>\n",block41Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);

// build back table from the current page view
BackLink backLink = new BackLink(request2);

	// Body sections follow; each staging-area entry is shown only to users with that page's view
	// permission.
	writeText(response, out, "\n", block1Bytes);
// Without console view access this paragraph is omitted entirely.
if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_STAGING_AREA_CONSOLE__view))
{

	writeText(response, out, "\n", block1Bytes);
// Paragraph headed by the console page title, with the page id and request passed through,
// followed by the page description.
out.print( String.valueOf( ctx.getGUIContext().getLook().startParagraph( ResourceList.PAGE_OBJ_STAGING_AREA_CONSOLE, 
    ctx.getPageTitle(ResourceList.PAGE_OBJ_STAGING_AREA_CONSOLE), ResourceList.PAGE_OBJ_STAGING_AREA_CONSOLE, request2 ) ));
	out.print( String.valueOf( ctx.getPageDescription(ResourceList.PAGE_OBJ_STAGING_AREA_CONSOLE) ));
	writeText(response, out, "\n", block1Bytes);
out.print( String.valueOf( ctx.getGUIContext().getLook().endParagraph() ));
	writeText(response, out, "\n", block1Bytes);

}

	writeText(response, out, "\n", block1Bytes);
// Without create view access this paragraph is omitted; with neither permission only the back
// table appears.
if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_STAGING_AREA_CREATE__view))
{

	writeText(response, out, "\n", block1Bytes);
out.print( String.valueOf( ctx.getGUIContext().getLook().startParagraph( ResourceList.PAGE_OBJ_STAGING_AREA_CREATE, 
    ctx.getPageTitle(ResourceList.PAGE_OBJ_STAGING_AREA_CREATE), ResourceList.PAGE_OBJ_STAGING_AREA_CREATE, request2 ) ));
	out.print( String.valueOf( ctx.getPageDescription(ResourceList.PAGE_OBJ_STAGING_AREA_CREATE) ));
	writeText(response, out, "\n", block1Bytes);
out.print( String.valueOf( ctx.getGUIContext().getLook().endParagraph() ));
	writeText(response, out, "\n", block1Bytes);

}

	writeText(response, out, "\n", block1Bytes);
	// Back-navigation table built from the BackLink made from the wrapped request.
	out.print( String.valueOf( backLink.displayBackTable(ctx) ));
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n\n\n<!-- start footer -->\n\n",block42Bytes);

 }
// Closes the body timing in both the warning and the normal branch.
ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

	// Opens the footer script that computes client time from initialTime, set in the earlier
	// script block.
	writeText(response, out, block43,block43Bytes);

 // Any failure while stopping or recording the timer is printed and swallowed so the footer still
 // completes. The server time is appended to the client-side sPerformance string and recorded per
 // page id.
 try {
   t.stop();
   out.println("sPerformance += \"[Server (ms): " + t.getDiff() + "]\";");
   AustinPerformance.update(subMenu,t.getDiff());
  } catch(Throwable e) {
     e.printStackTrace();
}

	writeText(response, out, "\n// alert(sPerformance);\n</script>\n\n",block44Bytes);
 // Bottom row of the current look, written before the closing body and html tags.
 out.println(ctx.getGUIContext().getLook().displayBottomRow(subMenu));

	writeText(response, out, "\n\n</body>\n</html>\n",block45Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n\n", block2Bytes);

	writeText(response, out, "\n", block1Bytes);
} catch (Throwable e) {
   // Locale from the user's settings, or an empty string, appended to the error page URL.
   String s = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
   // By default the error output is a script that sends the top window to the static error page.
   String errorForward = "<script language=\"JavaScript\">\n"
    + "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + s + "\"\n"
    + "</script>\n";

  try {
   // Exceptions other than AustinException are logged with their stack trace.
   if (!((e instanceof AustinException)))
   {
     // another java exception was found.
     Logger.getLogger("jsp.footer").error("Not an AustinException", e);
    }

     // Only when the exception_visible setting is exactly "true" and the user isAustin(), the
     // redirect is replaced by a display of the stack trace.
     if ("true".equals(Configuration.getValue("exception_visible", "")) &&
         ctx.isAustin())
      {
        // The buffer starts at 1000 characters and grows as the stack trace is written.
        CharArrayWriter writer = new CharArrayWriter(1000);
        PrintWriter pw = new PrintWriter(writer);
        e.printStackTrace(pw);
        errorForward = UtilBean.showError(ctx, writer.toString());
        pw.close();
    }
  }
  catch (Throwable t2) {} finally
  {
      // Runs even if building the error output failed, printing whichever errorForward value was
      // assigned last.
      out.println(errorForward);
  }
} finally {
  // Ordering here: clean up, close the "Page::" entry, switch to a transaction, dump the log and
  // commit. A Throwable at any step rolls back instead.
  try {

    ctx.getDBContext().cleanUp();
    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
    ctx.getDBContext().useTransaction();
    // The dump returns the profile id used in the popup link.
    int pid = ctx.getPerfLog().dump();
    try {
      // The profile link appears only when the session holds PERF_POPUP and doPerfPopup is 1;
      // display failures are logged, not rethrown, so the commit still runs.
      if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null)
      {
        if (doPerfPopup == 1)
        {
         // For a profile id of 42 the link target is the profile analysis URL followed by
         // "?profile_id=42".
         String profileURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + pid;
         String button = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+profileURL+"'); return false;\"", false, null);
         out.println(UtilBean.showResult(ctx, "Profile info for " + pid + " ready at " + button));
       }
     }
    }catch(Throwable t2)
    {
       // Couldnt display the page to show the profile
       Logger.getLogger("jsp.footer").error("Could not display popup", t2);
    }

    // Commits only after the performance log was dumped and the optional popup attempted.
    ctx.getDBContext().commit();
  }
  catch (Throwable t2)
  {
    // Any failure in the block above rolls back the database context and is logged.
    ctx.getDBContext().rollback();
    t2.printStackTrace();
    Logger.getLogger("jsp.footer").error("Performance: rollback",t2);
  } finally {
    // Nested finally: the thread is unregistered even if cleanUp throws, matching the registration
    // at the start of the inner try.
    try {
      ctx.getDBContext().cleanUp();
    } finally {
      FuzaoThread.unregisterThread();
    }
  }
}

// A forward URL pending on the GUI context is followed after all output and cleanup; this also
// runs after the error handler has printed its output.
if (null != ctx && null != ctx.getGUIContext()
    && ctx.getGUIContext().isJSPForwardSet())
{
  // Query string built from the pending forward parameters; it stays empty when there are none.
  StringBuffer params = new StringBuffer("");

  // append the forward parameters as a query string
  HashMap hmParam = ctx.getGUIContext().getJSPForwardParams();
  // The first entry gets "?", later ones "&": {a=1, b=2} yields "?a=1&b=2". The order follows
  // HashMap iteration, not insertion.
  if ((null != hmParam) && (hmParam.size() > 0))
  {
    Iterator iterParam = hmParam.entrySet().iterator();
    int cnt = 0;
    while (iterParam.hasNext())
    {
      Map.Entry me = (Map.Entry) iterParam.next();
      String key = (String) me.getKey();
      String val = (String) me.getValue();

      if (cnt == 0)
      {
        params.append("?" + key + "=" + val + "");
      }
      else
      {
        params.append("&" + key + "=" + val + "");
      }
      cnt++;
    }
  }

  // The query string is encoded to UTF-8 and read back as ISO8859-1, so ASCII is unchanged while
  // each non-ASCII character becomes one character per UTF-8 byte.
  String forwardJSPURL = ctx.getGUIContext().getJSPForwardURL() +
   new String(params.toString().getBytes("UTF-8"),"ISO8859-1");

  // Re-set the forward URL so the page is not forwarded again.
  ctx.getGUIContext().setJSPForwardURL(null);

    // Drops everything this page wrote so only the forward target's output is sent.
    out.clear();
    pageContext.forward(forwardJSPURL);
// Returns so the trailing newlines below are not written after the forward.
return;
}

	// Trailing newlines written only when no forward took place.
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
	writeText(response, out, "\n", block1Bytes);
  } catch (Throwable t) {
    // SkipPageException ends the page quietly. Any other Throwable first unwinds nested body
    // writers back to the original writer and releases active tags.
    if (!(t instanceof SkipPageException)) {
      while (out != null && out != _jspx_out) out = pageContext.popBody();
      // activeTag stays null throughout this page, so this call returns without releasing
      // anything.
      releaseTags(activeTag);

      // Hands the failure to the page context, which forwards to the configured error page or
      // rethrows.
      pageContext.handlePageException(t);
    }
  } 
}

}
