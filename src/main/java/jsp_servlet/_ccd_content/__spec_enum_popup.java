/*
 * Serves a popup page that lists the values of one enumeration attribute on a spec node kept in
 * the session, and lets the user add or remove a value by posting back to the same page.
 * _jspService writes fixed HTML blocks through writeText and gets or creates the session's
 * AustinContext. It sends invalid sessions to the login page, works out page access and applies an
 * optional language parameter. It then carries out the add or remove named by the doit parameter
 * and renders the value table with an input row. A finally block then closes the performance log
 * and the database work. A forward URL left in the GUI context then redirects the request. Each
 * static block string is stored next to its ISO-8859-1 bytes, made when the class loads, so
 * writeText can write bytes directly while the response encoding is unchanged.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.BasicTypeEnum;
import com.ibm.ccd.common.enums.gen.SchemaFacetEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.globalization.NumberGlobalizationHelper;
import com.ibm.ccd.common.globalization.SortingHelper;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.common.web.webobjects.Form;
import com.ibm.ccd.common.web.webobjects.controls.InputCtrl;
import com.ibm.ccd.common.web.webobjects.controls.TextInputCtrl;
import com.ibm.ccd.common.web.webobjects.validators.RequiredValidator;
import com.ibm.ccd.common.web.webobjects.validators.TypeValidator;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.ISpecView;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * The only instance field is the logger, so each request's state lives in the local variables of
 * _jspService and requests do not share anything through this object.
 */
public final class __spec_enum_popup extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    //
    //  fast-path support
    private static boolean encodedBytesOk = true;
    /**
     * Charset used by toBytes to encode every block, and one of the names hasEncodingChanged
     * accepts as unchanged; any other response encoding sends writeText to the String path.
     */
    private static final String originalEncoding  = "ISO-8859-1";
    /**
     * Every blockN String is paired with a blockNBytes array holding the same text in
     * originalEncoding, and writeText receives both and picks one per call; field initializers run
     * in textual order, so encodedBytesOk is already true before the first toBytes call can clear
     * it.
     */
    private static final String block0  = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of ExampleCo\n- 5724-I68\n-\n- (C) Copyright ExampleCo 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with ExampleCo.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[]  block0Bytes = toBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of ExampleCo\n- 5724-I68\n-\n- (C) Copyright ExampleCo 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with ExampleCo.\n- {COPYRIGHT-END} -->\n\n");
    private static final String  block1  = "\n";
    private static final byte[]  block1Bytes = toBytes("\n");
    private static final String  block2  = "\n\n";
    private static final byte[]  block2Bytes = toBytes("\n\n");
    private static final String  block3  = "\n\n\n";
    private static final byte[]  block3Bytes = toBytes("\n\n\n");
    private static final String  block4  = "\n<html ";
    private static final byte[]  block4Bytes = toBytes("\n<html ");
    private static final String  block5  = " dir=\"RTL\" ";
    private static final byte[]  block5Bytes = toBytes(" dir=\"RTL\" ");
    private static final String  block6  = ">\n";
    private static final byte[]  block6Bytes = toBytes(">\n");
    /**
     * block7 and block8 wrap the i18nStyle attribute printed between them; together they define a
     * client show() that renders the selected option once at zero width to read its scrollWidth,
     * hides it, then shows it at the event offset with that width.
     */
    private static final String  block7  = "\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script src=\"/js/ignore_length_check.jsp\"></script>\n\n<script>\nvar initialTime = (new Date()).valueOf();\n\n// i18n_begin by dev, 2004-07-12\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    var display='<table><tr><td nowrap ";
    private static final byte[]  block7Bytes = toBytes("\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script src=\"/js/ignore_length_check.jsp\"></script>\n\n<script>\nvar initialTime = (new Date()).valueOf();\n\n// i18n_begin by dev, 2004-07-12\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    var display='<table><tr><td nowrap ");
    private static final String  block8  = "  style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt ; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n    display+=obj.options[obj.selectedIndex].text;\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n\n//i18n_end\n</script>\n";
    private static final byte[]  block8Bytes = toBytes("  style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt ; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n    display+=obj.options[obj.selectedIndex].text;\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n\n//i18n_end\n</script>\n");
    /**
     * block9 and block10 place a second html tag and its optional dir attribute inside an HTML
     * comment, so the browser does not parse that tag.
     */
    private static final String  block9  = "\n<!-- WPC00032497 - removed as duplicate of same line in login.jsp.include, which\n  -- is included prior to every include of this file\n  --\n  -- <html ";
    private static final byte[]  block9Bytes = toBytes("\n<!-- WPC00032497 - removed as duplicate of same line in login.jsp.include, which\n  -- is included prior to every include of this file\n  --\n  -- <html ");
    private static final String  block10  = ">\n  -->\n<head>\n<title>";
    private static final byte[]  block10Bytes = toBytes(">\n  -->\n<head>\n<title>");
    private static final String  block11  = "</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[]  block11Bytes = toBytes("</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
    private static final String  block12  = "\">\n";
    private static final byte[]  block12Bytes = toBytes("\">\n");
    private static final String  block13  = "\n<script src=\"/js/tools.js\"></script>\n";
    private static final byte[]  block13Bytes = toBytes("\n<script src=\"/js/tools.js\"></script>\n");
    private static final String  block14  = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[]  block14Bytes = toBytes("\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n");
    private static final String  block15  = "\n\n\n\n</head>\n<!-- body bgcolor=\"#FFFFFF\" onload='doInitialStuff()' oncontextmenu=\"showCopyPasteContextMenu()\" -->\n<!-- <body bgcolor=\"#FFFFFF\" onload='doInitialStuff()'> -->\n";
    private static final byte[]  block15Bytes = toBytes("\n\n\n\n</head>\n<!-- body bgcolor=\"#FFFFFF\" onload='doInitialStuff()' oncontextmenu=\"showCopyPasteContextMenu()\" -->\n<!-- <body bgcolor=\"#FFFFFF\" onload='doInitialStuff()'> -->\n");
    private static final String  block16  = "  \n<body bgcolor=\"#FFFFFF\" onload='";
    private static final byte[]  block16Bytes = toBytes("  \n<body bgcolor=\"#FFFFFF\" onload='");
    private static final String  block17  = "'>\n";
    private static final byte[]  block17Bytes = toBytes("'>\n");
    private static final String  block18  = "\n<script language=\"JavaScript\">\n    setLastPostTime();\n    var pagectx = new Object();\n</script>\n\n\n\n";
    private static final byte[]  block18Bytes = toBytes("\n<script language=\"JavaScript\">\n    setLastPostTime();\n    var pagectx = new Object();\n</script>\n\n\n\n");
    private static final String  block19  = "\n\n<p>\n\n";
    private static final byte[]  block19Bytes = toBytes("\n\n<p>\n\n");
    /**
     * blocks 20 to 22 define add_enum_form and rem_enum_form, which fill the hidden doit and
     * enum_value fields and submit; the add_enum and remove_enum names are printed between these
     * blocks, so the doit values posted back always equal the strings _jspService compares
     * against.
     */
    private static final String  block20  = "\n\n<script language=\"JavaScript\">\n    function add_enum_form() {\n        var f = document.enum_action_form;\n        f.doit.value = '";
    private static final byte[]  block20Bytes = toBytes("\n\n<script language=\"JavaScript\">\n    function add_enum_form() {\n        var f = document.enum_action_form;\n        f.doit.value = '");
    private static final String  block21  = "';\n        f.enum_value.value = f.input_enum_value.value;\n        f.submit();\n        return false;\n    }\n    function rem_enum_form(val) {\n        var f = document.enum_action_form;\n        f.doit.value = '";
    private static final byte[]  block21Bytes = toBytes("';\n        f.enum_value.value = f.input_enum_value.value;\n        f.submit();\n        return false;\n    }\n    function rem_enum_form(val) {\n        var f = document.enum_action_form;\n        f.doit.value = '");
    private static final String  block22  = "';\n        f.enum_value.value = val;\n        f.submit();\n        return false;\n    }\n";
    private static final byte[]  block22Bytes = toBytes("';\n        f.enum_value.value = val;\n        f.submit();\n        return false;\n    }\n");
    private static final String  block23  = "\n</script>\n\n\n";
    private static final byte[]  block23Bytes = toBytes("\n</script>\n\n\n");
    /**
     * block24 opens the client timing script and block25 closes it; the server-time line is
     * printed between them after the timer stops.
     */
    private static final String  block24  = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[]  block24Bytes = toBytes("\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n");
    private static final String  block25  = "\n// alert(sPerformance);\n</script>\n\n  </body>\n";
    private static final byte[]  block25Bytes = toBytes("\n// alert(sPerformance);\n</script>\n\n  </body>\n");
    private static final String  block26  = "\n\n\n\n";
    private static final byte[]  block26Bytes = toBytes("\n\n\n\n");


/* Spec Enumeration Popup Page 
 
   Popup for adding and removing enumeration values to/from
   enumeration attributes
*/

 static int subMenu = ResourceList.PAGE_OBJ_SPEC_ENUM_POPUP;

//  header for CVS
static final String cvsHeader =
    "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/spec_enum_popup.jsp#1 $";
static final String cvsTagName = "$Name:  $";
    /**
     * Used only by the catch around the enumeration work; the outer error handler and the footer
     * code log through separate "jsp.footer" loggers instead.
     */
    Logger logger = Logger.getLogger("jsp.spec_enum_popup");

    private static javelin.jsp.JspFunctionMapper functionMapper = javelin.jsp.JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up through its ancestors and releases each classic Tag, ignoring
     * any failure; SimpleTag ancestors are stepped over without release, and a null start makes
     * the loop do nothing.
     */
    static private void releaseTags( javax.servlet.jsp.tagext.JspTag t ) {
        Object o = t;
        while ( o != null ) {
            if (( o instanceof javax.servlet.jsp.tagext.Tag ) ) {
	        javax.servlet.jsp.tagext.Tag tt =
                    (javax.servlet.jsp.tagext.Tag) o;

                // The parent is read before release() because a released tag may no longer report
                // its parent, which would end the walk early.
                o = ((javax.servlet.jsp.tagext.Tag) o).getParent();
                try { tt.release(); }
                catch ( Exception e ) { }
            } else
                o = ((javax.servlet.jsp.tagext.SimpleTag) o).getParent();
        }
    }

    /**
     * Delegates to the static check, using the servlet context as the StaleChecker.
     */
    public boolean _isStale() {
	return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as the page itself or any of the five listed fragments is reported
     * stale against its recorded timestamp, and false only when none are.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
    	if (sc.isResourceStale("/ccd_content/spec_enum_popup.jsp",1196976796000L,"9.2.2.0","America/Los_Angeles")) return true;
    	if (sc.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
    	if (sc.isResourceStale("//utils/header-popup.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
    	if (sc.isResourceStale("//utils/menus.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
    	if (sc.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
    	if (sc.isResourceStale("//utils/footer-popup.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        return false;
    }
    /**
     * Takes the byte path only when all blocks encoded at load and the response encoding is still
     * one hasEncodingChanged accepts; otherwise out.print lets the writer encode the String for
     * the current charset, for example when the response uses "UTF-8".
     */
    private static void writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String s, byte[] bytes) throws IOException {
        if(encodedBytesOk && !hasEncodingChanged(response)) {
	    ((weblogic.servlet.jsp.ByteWriter) out).write(bytes,s);
        }else{
	    out.print(s);
        }
    }
    /**
     * Returns false for originalEncoding, "Cp1252", "ISO8859_1" or "ASCII" and true for anything
     * else; a null encoding matches none of them, so it counts as changed and writeText prints
     * Strings.
     */
    private static boolean hasEncodingChanged(javax.servlet.ServletResponse response){
        String loc = response.getCharacterEncoding();
        if (originalEncoding.equals(loc) || "Cp1252".equals(loc) || "ISO8859_1".equals(loc) || "ASCII".equals(loc) ) return false;
        if (originalEncoding.equals(loc)) return false;
        return true;
    }
    /**
     * On an unsupported encoding it clears the shared encodedBytesOk flag and returns null, which
     * turns off the byte path for every block, so the null arrays are never handed to the
     * ByteWriter.
     */
    private static byte[] toBytes(String s){
	try{
	    return s.getBytes(originalEncoding);
	}catch(java.io.UnsupportedEncodingException u){
	    encodedBytesOk = false;
	    return null;
	}
    }
    /**
     * Runs one request in a fixed order: context and login check, access rules, head and body
     * markup, the enumeration action and table, the footer and performance work, and last any
     * pending forward.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request,
	                    javax.servlet.http.HttpServletResponse response)
	throws javax.servlet.ServletException, java.io.IOException
    {
      getServletConfig().getServletContext();
      javax.servlet.jsp.tagext.JspTag _activeTag  = null;
      __spec_enum_popup spec_enum_popup = this;
      // The page context has a session and an 8192-character buffer; because output is buffered,
      // out.clear() before each forward can still discard the markup already written.
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
      response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
      JspWriter out = pageContext.getOut();
      final JspWriter _jspx_out = out;
      // getSession(true) creates the session if there is none, so the synchronized block below
      // always has an object to lock.
      HttpSession session = request.getSession(true);

      try {

    writeText(response,out, "<!-- {COPYRIGHT-TOP} -\n" +
                  "- Licensed Materials - Property of ExampleCo\n" +
                  "- 5724-I68\n" +
                  "-\n" +
                  "- (C) Copyright ExampleCo 2000, 2006\n" +
                  "-\n" +
                  "- US Government Users Restricted Rights - Use, duplication, or\n" +
                  "- disclosure restricted by GSA ADP Schedule Contract with ExampleCo.\n" +
                  "- {COPYRIGHT-END} -->\n\n",block0Bytes);

    writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n\n",block2Bytes);
  writeText(response,out, "\n\n",block2Bytes);
  writeText(response,out, "\n\n",block2Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n\n",block2Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n\n",block2Bytes);
      
// The HTML response headers are set before any page logic runs or content is flushed.
HTTPUtils.setHttpServletResponseHeadersForHTML(response);
  writeText(response,out, "\n\n",block2Bytes);
  writeText(response,out, "\n\n\n",block3Bytes);
	AustinContext ctx = null;
	// Locking the session stops two concurrent requests of one session from each creating and
	// storing a different AustinContext; both then read the same instance.
	synchronized(session) {
	    ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
	    if (ctx == null) {
		ctx = new AustinContext();
		
		pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
	    }
	    
	}
    writeText(response,out, "\n<html ",block4Bytes);
 // Adds dir="RTL" to the html tag when the context locale belongs to a bidi region.
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
  writeText(response,out, " dir=\"RTL\" ",block5Bytes);
 } 
  writeText(response,out, ">\n",block6Bytes);
   // For encoding cookies and URLs
	request = new FuzaoRequest(request);
	// Stays 1 throughout, so the profile link in the finally block depends only on the PERF_POPUP
	// session attribute.
	int popupInWin = 1;
	
	// get trigo_login parameter if any
	String code = (String) StringUtils.checkString(
	    request.getParameter("trigo_login"), null);

	// A trigo_login value makes the context initialize itself from the request before its validity
	// is checked.
	if (null != code) {
	    ctx.initializeContextFromRequest(request);
	}

        // For an invalid security context the current URI and query are kept as the later forward
        // target only for the secure invoker page or when a login code was sent; otherwise the
        // target is cleared.
        if (!ctx.getSecurityContext().isValid()) {
            if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != code)
		ctx.getGUIContext().setJSPForwardURL(
		    request.getRequestURI() + "?" + request.getQueryString());
	else	
		ctx.getGUIContext().setJSPForwardURL(null);

	  writeText(response,out, "\n",block1Bytes);
  // The buffered output is discarded so the login page forwarded to starts from an empty response,
  // and return skips the rest of the page, including the outer finally.
  out.clear();
  pageContext.forward(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN));
  return;
}



// From here on any Throwable is turned into an error script, and the finally block always ends the
// performance log, settles the database context and unregisters the thread.
try {
    // Registered under the page URL; the matching FuzaoThread.unregisterThread call sits in the
    // finally block below.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
    ctx.getPerfLog().reset();
    ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

    // The view action id is looked up by the page id plus "__view"; for a page id X the name is
    // "X__view".
    int objectActionId = ObjectActionInfo.getObjectActionId(
       ctx.getPageId(subMenu) + "__view");
    boolean bPrivAccess = ctx.getSecurityContext().hasAccess(objectActionId);
    // for Enterprise page
    if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
        || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
	|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) bPrivAccess = true;
    boolean forceNoPrivLogic = subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE ||  subMenu == ResourceList.PAGE_OBJ_SIGN_OUT;
    // Collapses to one rule: access is false only when the page is not forced into no-privilege
    // logic, has no privilege, and is none of the listed exempt pages; a page equal to
    // PAGE_OBJ_SIGN_OUT, for example, always ends with true.
    if (!forceNoPrivLogic && !bPrivAccess && 
       subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
       subMenu != ResourceList.PAGE_OBJ_RENDERER &&
       subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
       subMenu != ResourceList.PAGE_OBJ_SIGN_OUT )
       bPrivAccess = false;
    else
       bPrivAccess = true;
    // False only when the page is flagged Austin-only and the context is not Austin.
    boolean bAustinAccess = !(ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());
    // A denied page marks the context invalid unless its id starts with "HELP_"; the markup below
    // is still written either way.
    if (!bPrivAccess || !bAustinAccess) {
	if( ctx.getPageId(subMenu).indexOf("HELP_") != 0 )
	    ctx.setValid(false);
    }
    ctx.getGUIContext().setCurrentSubMenu(subMenu);
   ctx.getCompanyId();


  writeText(response,out, "\n\n",block2Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n\n",block2Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n\n",block2Bytes);
 // Empty unless the GB18030_enabled setting is "on", in which case a font-family style is printed
 // into the popup cell built by the client show() function.
 String i18nStyle = "";
 if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
      i18nStyle =  "style=\"font-family:宋体-18030\"";
 	} 
 
  writeText(response,out, "\n\n",block2Bytes);
  writeText(response,out, "\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script src=\"/js/ignore_length_check.jsp\"></script>\n\n<script>\nvar initialTime = (new Date()).valueOf();\n\n// i18n_begin by dev, 2004-07-12\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    var display='<table><tr><td nowrap ",block7Bytes);

out.print(String.valueOf(i18nStyle));

  writeText(response,out, "  style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt ; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n    display+=obj.options[obj.selectedIndex].text;\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n\n//i18n_end\n</script>\n",block8Bytes);
  
     // Started before the locale and body work; it is stopped near the end of the page to report
     // the server time.
     AustinTimer timer = new AustinTimer();
 // grab the language parameter and set it into ctx 
     if (null != request.getParameter("language")) {
 	String requestParm =  request.getParameter("language");
 	String lang = "";
 	String country = "";
 	String variant = "";
 	StringTokenizer st = new StringTokenizer(requestParm, "_");
 
 	if ( st.hasMoreTokens() ) { 
 	    lang = st.nextToken();
 	    if ( st.hasMoreTokens() ) { 
 	        country = st.nextToken();
 		if ( st.hasMoreTokens() ) { 
 	            variant = st.nextToken();
 		}
 	    }
 	}
 	// The locale is set before the title, fonts and messages below are produced, so they all use
 	// it.
 	ctx.getLocaleContext().setLocale(new Locale(lang, country, variant));
     }
  writeText(response,out, "\n<!-- WPC00032497 - removed as duplicate of same line in login.jsp.include, which\n  -- is included prior to every include of this file\n  --\n  -- <html ",block9Bytes);
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
  writeText(response,out, " dir=\"RTL\" ",block5Bytes);
 } 
  writeText(response,out, ">\n  -->\n<head>\n<title>",block10Bytes);
out.print(String.valueOf( Tools.displayTitle(ctx, subMenu)));
  writeText(response,out, "</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=",block11Bytes);
out.print(String.valueOf(Const.CHARSET_VALUE));
  writeText(response,out, "\">\n",block12Bytes);
out.print(String.valueOf(UtilBean.getHeadFont()));
  writeText(response,out, "\n<script src=\"/js/tools.js\"></script>\n",block13Bytes);
  writeText(response,out, "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n",block14Bytes);
  writeText(response,out, "\n",block1Bytes);
out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
  writeText(response,out, "\n",block1Bytes);
out.print(String.valueOf(UtilBean.getAppFont(ctx)));
  writeText(response,out, "\n\n\n\n</head>\n<!-- body bgcolor=\"#FFFFFF\" onload='doInitialStuff()' oncontextmenu=\"showCopyPasteContextMenu()\" -->\n<!-- <body bgcolor=\"#FFFFFF\" onload='doInitialStuff()'> -->\n",block15Bytes);
  
      // Every body onload runs doInitialStuff(); any script left in the "header-popup-onload-js"
      // request attribute is appended after it.
      String initializationJS="doInitialStuff();";
      // If special onload script is added to the header-popup include, append it to the body onload.
      String headerPopup=(String)request.getAttribute("header-popup-onload-js");
      if(headerPopup!=null) {
	  initializationJS=initializationJS + headerPopup;
      }
      
  writeText(response,out, "  \n<body bgcolor=\"#FFFFFF\" onload='",block16Bytes);
 
		out.print(String.valueOf(initializationJS));
	
  writeText(response,out, "'>\n",block17Bytes);
  writeText(response,out, "\n\n",block2Bytes);
  writeText(response,out, "\n<script language=\"JavaScript\">\n    setLastPostTime();\n    var pagectx = new Object();\n</script>\n\n\n\n",block18Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n\n",block2Bytes);
  writeText(response,out, "\n\n",block2Bytes);
      
      // These are the doit values the client functions post back; the same variables are printed
      // into the script, so the two sides match.
      String add_enum = "_add_enum";
      String remove_enum = "_remove_enum";
      // 0 shows remove buttons and the input row; only a doit of "readonly" sets it to 1.
      int readonly = 0;

      // nodepath is unescaped and defaults to empty, type defaults to the number-enumeration facet
      // name, and doit defaults to "-1", which matches no action, so a first load only displays
      // the values.
      String nodePath = StringUtils.checkString(StringUtils.unescapeEntities(request.getParameter("nodepath")),"");
      String type = StringUtils.checkString(StringUtils.unescapeEntities(request.getParameter("type")),
	                                SchemaFacetEnum.NUMBER_ENUMERATION_ENUM.db);
      String enumValue = StringUtils.checkString(request.getParameter("enum_value"),"");
      String doit = StringUtils.checkString(request.getParameter("doit"),"-1");
      // Collects the input control so its client check function and validation code can be printed
      // later in the page script.
      Form f = new Form(ctx, "enum_action_form");
      SchemaFacetEnum enumType2 = SchemaFacetEnum.getEnumFromDbName(type);

      try {
          // The node comes from the session's spec view by path; with no view, or a path that is
          // not in the path map, node stays null and an error message is printed instead of the
          // table.
          ISpecView spec_view_entry = (ISpecView) ctx.getSessionContext().getFromSession("spec_view_entry");
	  IMutableNode node = spec_view_entry == null ? null : (IMutableNode) spec_view_entry.getSpec().getPathMap().get(nodePath);
          // An add needs a non-empty value; when addToAttributeValues returns false, num 16 prints
          // the number-enumeration error and num 20 the string-enumeration error, other values
          // print nothing, and the value is HTML-escaped in the message.
          if (node != null && add_enum.equals(doit) && !"".equals(enumValue)) { 
	      if(!node.addToAttributeValues(enumType2.db, enumValue)) {
                  if (enumType2.num == 16) {
	              out.println(UtilBean.showFormError(ctx.getMessage(ResourceList.ITEM_INFO_ERROR_VALIDATING_NUM_ENUM,new String[]{StringUtils.escapeForHTMLNoPreserve(enumValue)})));
		  } else if (enumType2.num == 20) {
                      out.println(UtilBean.showFormError(ctx.getMessage(ResourceList.ITEM_INFO_ERROR_VALIDATE_STRING_ENUMERATION,new String[]{StringUtils.escapeForHTMLNoPreserve(enumValue)})));
                  }
	      }
	  } 
          // The value is removed straight from the collection the node stores under the facet
          // name, so the node sees the change; a value not present leaves the collection
          // unchanged.
          if (node != null && remove_enum.equals(doit) && !"".equals(enumValue)) ((Collection)node.getAttributes().get(enumType2.db)).remove(enumValue);
	  if ("readonly".equals(doit)) readonly = 1;

	  // The same two-slot array is refilled for each row passed to addRow; the header labels only
	  // set the column count.
	  String[] titles = new String []{"Value", "Action"};
	  String tableHeader = ctx.getMessage(ResourceList.ITEM_INFO_SPEC_ENUM_DETAILS);
	  TableBean tbl = new TableBean(request, ctx, subMenu, tableHeader, titles.length, null, null);
	  // The form posts back to this page; the hidden type and nodepath fields carry the state
	  // across the post, and onsubmit returns false so only the scripts' f.submit() calls send it.
	  String formOpening = "<form method=post name=enum_action_form action='" + 
                               Tools.getURL(ctx, ResourceList.PAGE_OBJ_SPEC_ENUM_POPUP) +
                               "' onsubmit='return false;'>\n" +
                               "<input type=hidden name=type value=\"" + enumType2.db + "\">\n" +
                               "<input type=hidden name=nodepath value=\"" + StringUtils.escapeForHTMLNoPreserve(nodePath) + "\">\n" +
                               "<input type=hidden name=enum_value>\n" + "<input type=hidden name=doit>\n"; 
	  if (node == null)
	      out.println(ctx.getMessage(ResourceList.CATALOG_INFO_ERROR_RETRIEVING_SPEC));
	  else {
	      // A null collection gives no value rows, but the input row below is still added when the
	      // page is editable.
	      Collection valCol = (Collection)node.getAttributes().get(enumType2.db);

	      if (valCol != null) {
                  // A new list is built from the stored collection so it can be sorted and
                  // indexed.
                  ArrayList valList = new ArrayList(valCol);
		  // Sorting happens only for doit "edit" or "readonly", and the sorted list replaces the
		  // stored collection under the facet key; a type string other than the two literals keeps
		  // the stored order.
		  if (doit.equals("edit") || doit.equals("readonly")) {
	              if (type.equals("STRING_ENUMERATION")) {
			  Collections.sort(valList, SortingHelper.getCollator(ctx.getLocaleContext().getLocale()));
	              } else if (type.equals("NUMBER_ENUMERATION")){
		          // Values are compared as parsed Doubles, so "9.5" sorts before "10" where string
		          // order would put "10" first; a value that does not parse throws and lands in
		          // the catch below, which skips the table.
		          Comparator comparator = new Comparator () {
		              public boolean equals(Object obj) {
                                  return true;
                              }
                              public int compare(Object first, Object second) {
                                  Double firstObj = new Double((String) first);
                                  Double secondObj = new Double((String) second);
                                  return firstObj.compareTo(secondObj);
                              }
		          }; 
                          Collections.sort(valList, comparator);
                      }
                      node.getAttributes().put(enumType2.db, valList);
		  }
		  // Number values are shown formatted with the node's precision and the locale, and all
		  // others HTML-escaped; the remove button passes the raw value, escaped for JavaScript
		  // and then for HTML, so the posted enum_value equals the stored string.
		  for (int i = 0; i < valList.size(); i++) {
                      String s = (String) valList.get(i);

		      if (type.equals("NUMBER_ENUMERATION"))
		          titles[0] = NumberGlobalizationHelper.formatNumberToLocalizedString(new Double (s), node.getPrecision(), ctx.getLocaleContext().getLocale());
		      else titles[0] = 
                          StringUtils.escapeForHTMLNoPreserve(s);
		      if (readonly == 0)
                          titles[1] = UtilBean.getSubmitButtonJS(ctx,
                              ctx.getImage(ResourceList.SPECS_IMAGE_REMOVE_SPEC_NODE),
                              "onclick='" + StringUtils.escapeForHTMLNoPreserve("rem_enum_form(\"" +  StringUtils.escapeForJS(s) + "\");return false;") + "'",
                              true, null);
		      else titles[1] = "-";
		      tbl.addRow(titles);
		  }
	      }
	      // The input row exists only when editable, with a required check for string enumerations
	      // and a numeric type check for every other type.
	      if (readonly == 0) {
                  InputCtrl inputEnum = new TextInputCtrl(ctx, "input_enum_value", "", 30);
                  ((TextInputCtrl)inputEnum).setTextAreaAllowed(false);
		  f.addCtrl(inputEnum);
		  if (enumType2 == SchemaFacetEnum.STRING_ENUMERATION_ENUM)
                      inputEnum.addValidator(new RequiredValidator(inputEnum, 
		         ctx.getMessage(ResourceList.CATEGORY_INFO_FIELD_MUST_HAVE_VALUE)));
	          else
		      inputEnum.addValidator(new TypeValidator(inputEnum, BasicTypeEnum.NUMBER_ENUM, 
		          ctx.getMessage(ResourceList.CATEGORY_INFO_ONLY_NUMBER_ALLOWED)));
	          titles[0] = inputEnum.toString();
		  // The add button runs the form's client check first and calls add_enum_form only when it
		  // passes.
		  titles[1] = UtilBean.getSubmitButtonJS(ctx,
                      ctx.getImage(ResourceList.SPECS_IMAGE_ADD_SPEC_NODE),
                      "onclick='if (" +  f.getJSCheckFunction() + ") { add_enum_form() }; return false;'" , true, null);
		  tbl.addRow(titles);
	      }
              // The form opening, table and closing tag are printed together, and only once node
              // was found and the rows were built without an exception.
              out.println(formOpening);
	      out.println(tbl.displayTable());
	      out.println("</form>\n");
	  }
          
      } catch (Exception e) {
          // Any failure in the enumeration work is logged with an empty message, and the page
          // still prints the close button and scripts below.
          logger.error("", e);
      }
      
    
  writeText(response,out, "\n\n<p>\n\n",block19Bytes);
 // The Close button only closes the popup window and does not submit the form.
 out.print(String.valueOf(UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.COMMON_MAP_CLOSE_WINDOW), "onClick='self.close();return false;'", true)));
  writeText(response,out, "\n\n<script language=\"JavaScript\">\n    function add_enum_form() {\n        var f = document.enum_action_form;\n        f.doit.value = '",block20Bytes);
out.print(String.valueOf(add_enum));
  writeText(response,out, "';\n        f.enum_value.value = f.input_enum_value.value;\n        f.submit();\n        return false;\n    }\n    function rem_enum_form(val) {\n        var f = document.enum_action_form;\n        f.doit.value = '",block21Bytes);
out.print(String.valueOf(remove_enum));
  writeText(response,out, "';\n        f.enum_value.value = val;\n        f.submit();\n        return false;\n    }\n",block22Bytes);
// The form's validation code is printed in the same script block as add_enum_form, so the check
// function called from the add button is defined there.
out.print(String.valueOf(f.getJSValidationCode()));
  writeText(response,out, "\n</script>\n\n\n",block23Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n\n",block2Bytes);
  writeText(response,out, "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n",block24Bytes);
// Stops the timer, appends the server time to sPerformance and records it for this page; a failure
// here is printed and does not reach the outer handler.
try {
  timer.stop(); 
  out.println( "sPerformance += \"[Server (ms): " + timer.getDiff() + "]\";" );  
  AustinPerformance.update( subMenu, timer.getDiff() );
} catch ( Throwable th ){ th.printStackTrace(); }
  writeText(response,out, "\n// alert(sPerformance);\n</script>\n\n  </body>\n",block25Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n\n",block2Bytes);
  writeText(response,out, "\n",block1Bytes);
            
} catch (Throwable e) {
   
   // The default error output is a script that sends the top window to the static error page,
   // passing the user's locale setting or an empty string.
   String forwardString = "<script language=\"JavaScript\">\n" + 
            "top.document.location.href = \"" +
            Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) +
            "?locale=" +
            StringUtils.checkString(
                ctx.getSecurityContext().getUserSettingValue(
		    UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") +
            "\"\n" +
            "</script>\n";
  
     
    try {
    	// Only non-AustinException throwables are logged here.
    	if (!(e instanceof AustinException)) {
    	    Logger.getLogger("jsp.footer").error("Not an AustinException", e);
    	}
    	// When exception_visible is "true" and the context is Austin, the stack trace is shown in
    	// the page instead of the redirect script.
    	if ("true".equals(Configuration.getValue("exception_visible", ""))  && ctx.isAustin()) {
    	    CharArrayWriter cs = new CharArrayWriter(1000);
    	    PrintWriter pw = new PrintWriter(cs);
            e.printStackTrace(pw);
    	    forwardString = UtilBean.showError(ctx, cs.toString());
    	    pw.close();
    	}
    } catch(Throwable th2) { // catch whatever happen in the code above
    } finally {
       // Printing from finally means the redirect or the trace is written even if building the
       // trace fails.
       out.println(forwardString);
    } 
    
} finally {
   
    // Performance
    try {
    	// Cleans up first, ends the page's performance entry, then opens a transaction so dumping
    	// the log can be committed or rolled back as one unit.
    	ctx.getDBContext().cleanUp();
    	ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
    	ctx.getDBContext().useTransaction();
        // The dump returns the profile id used in the report link below.
        int id = ctx.getPerfLog().dump();
    	try {
    	    // The profile link is printed only while the PERF_POPUP session attribute is set; a
    	    // failure here is logged and does not stop the commit.
    	    if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && popupInWin != 0) {
    		String report_url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
    		String profileUrl = report_url + "?profile_id=" + id;
    		String linkToReport = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + profileUrl + "'); return false;\"", false, null);
    		out.println(UtilBean.showResult(ctx, "Profile info for " + id + " ready at " + linkToReport));
    	    }
    	} catch(Throwable th) {
    	    Logger.getLogger("jsp.footer").error("Could not display popup", th);
    	}
    	ctx.getDBContext().commit();
    } catch (Throwable th) {
    	// A failure anywhere in the performance work rolls back the transaction, and the inner
    	// finally still cleans up the database context.
    	ctx.getDBContext().rollback();
    	th.printStackTrace();
    	Logger.getLogger("jsp.footer").error("Performance: rollback", th);
    } finally {
    	ctx.getDBContext().cleanUp();
    }

    // Unregisters the thread after the database work, pairing with registerJSP at the start of the
    // try.
    FuzaoThread.unregisterThread();
} // end finally block for exceptions

    // Runs when code during this request left a forward target in the GUI context; the login path
    // never gets here because it already returned.
    if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) { 
	StringBuffer params = new StringBuffer("");
	HashMap param_map = ctx.getGUIContext().getJSPForwardParams();
	
	if ( null != param_map  && param_map.size() > 0 ) {
	    
	    int i = 0;
	    
	    // The first entry gets "?" and the rest get "&", so {a=1, b=2} gives "?a=1&b=2" in HashMap
	    // iteration order, with keys and values appended as given.
	    for ( Iterator it = param_map.entrySet().iterator(); it.hasNext(); ) {
		Map.Entry e = (Map.Entry) it.next();
		String key	= (String) e.getKey();
		String value = (String) e.getValue();
		
		if( i == 0 )
		    params.append( "?" + key + "=" + value + "" );
		else
		    params.append( "&" + key + "=" + value + "" );
		
		i++;
	    }
	}
	// The parameter text is encoded as UTF-8 and the bytes are read back as ISO8859-1, one char
	// per byte, so a non-ASCII char such as "é" becomes two chars; the target is then cleared so a
	// later request does not reuse it.
	String forwardURL = ctx.getGUIContext().getJSPForwardURL() + new String(params.toString().getBytes("UTF-8"),"ISO8859-1");
	ctx.getGUIContext().setJSPForwardURL(null);
	// Buffered page output is discarded so the forwarded resource writes into an empty response.
	out.clear();
	pageContext.forward(forwardURL);
	return;
    }

  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n",block1Bytes);
  writeText(response,out, "\n\n\n\n",block26Bytes);
  
      } catch (Throwable _ee) {
          // SkipPageException ends the page quietly; any other throwable pops nested body writers
          // back to the page writer, releases tags and is handed to the page context's exception
          // handling.
          if (!(_ee instanceof SkipPageException)) {
              while(out != null && out != _jspx_out)
                  out = pageContext.popBody();
              releaseTags(_activeTag);
              pageContext.handlePageException(_ee);
          }
      }
    }

}
