/*
 * Renders a small HTML toolbar page whose Save and spell-check buttons call into the editor loaded
 * in the parent's 'detail-bottom' frame, once the session's AustinContext holds a valid security
 * context. Each static text block is kept as an ISO-8859-1 byte array so _writeText can send
 * pre-encoded bytes when the response charset is Latin-1 compatible, and plain strings otherwise.
 * _jspService writes prolog text, gets or creates the context under a session lock, and forwards
 * to the login page when the security context is invalid. Otherwise it checks page privileges and
 * writes the page, then closes performance logging and the database transaction in a finally
 * block. A pending forward stored on the GUI context, if any, replaces the output after that.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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

public final class __relation_data_edit extends JspBase implements StaleIndicator {

  /**
   * Starts true and is cleared by _getBytes if ISO-8859-1 encoding fails; once false, _writeText
   * always prints strings. Static fields initialize in textual order, so this must stay declared
   * before the byte arrays, or its initializer would run later and reset a failure back to true.
   */
  private static boolean encodedBytesOk = true;
  /**
   * Fallback request encoding used only when building the login forward URI and the request
   * reports no character encoding.
   */
  private static final String ORIGINAL_ENCODING = "ISO-8859-1";
  private static final String copyrightBlock = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n";
  /**
   * On the fast path these bytes are what is sent, while the string literal passed with them in
   * _jspService is what is printed on the fallback path. Editing the markup therefore means
   * changing both the literal in _jspService and the argument here, or the two paths produce
   * different pages.
   */
  private static final byte copyrightBytes[] = _getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n");
  private static final String newlineBlock = "\n";
  private static final byte newlineBytes[] = _getBytes("\n");
  private static final String doubleNewlineBlock = "\n\n";
  private static final byte doubleNewlineBytes[] = _getBytes("\n\n");
  private static final String tripleNewlineBlock = "\n\n\n";
  private static final byte tripleNewlineBytes[] = _getBytes("\n\n\n");
  private static final String htmlOpenBlock = "\n<html ";
  private static final byte htmlOpenBytes[] = _getBytes("\n<html ");
  private static final String rtlAttrBlock = " dir=\"RTL\" ";
  private static final byte rtlAttrBytes[] = _getBytes(" dir=\"RTL\" ");
  private static final String htmlOpenEndBlock = ">\n";
  private static final byte htmlOpenEndBytes[] = _getBytes(">\n");
  /**
   * Script includes, styles and client helpers: save() and spellcheck() act on the parent's
   * 'detail-bottom' frame and alert if its app is not loaded yet, and setCatPath() swaps the
   * internal path separator for delimiter markup. The block ends inside the open save button,
   * whose label _jspService prints next.
   */
  private static final String headBlock = "\n<script language=\"JavaScript\" src=\"/js/tools.js\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/light_ui_js_include.jsp\"></script>\n\n<style>\nbody\n{\n    background-color:buttonface;\n}\n\n.ui-relation-data-edit-path\n{\n    padding-left: 5px;\n    width: 100%;\n}\n.ui-relation-data-edit-result-icon\n{\n    display: none;\n    background-color: rgb(255,255,225);\n    border: 1px solid black;\n    padding-left: 5px;\n    width: 100%;\n    font-size: 10pt;\n}\n</style>\n\n<script>\n  var g_modalWindow= null;\n  function CatalogExplorer(){}\n  CatalogExplorer.DB_INTERNAL_PATH_SEP = '\\uF8FF';\n  CatalogExplorer.PATH_DELIMITER = \"<span style=\\\"font-family: webdings\\\">&#052;</span>\";\n\n    function setSaveEnabled(enabled)\n    {\n //       document.getElementById(\"save-button\").disabled = !enabled;\n//        document.getElementById(\"logs-button\").disabled = !enabled;\n        if (enabled && g_modalWindow != null)\n        {\n            if (g_modalWindow != \"show_modal\")\n            {\n                g_modalWindow.safeClose();\n            }\n            g_modalWindow = null;\n        }\n    }\n\n    function setCatPath(path)\n    {\n        var pathDelim = CatalogExplorer.PATH_DELIMITER;\n        var re = new RegExp(CatalogExplorer.DB_INTERNAL_PATH_SEP, \"g\");\n        path = path.replace(re, pathDelim);\n        document.getElementById(\"cat-path\").innerHTML = path;\n    }\n\n    function hideInfo ()\n    {\n        var info = document.getElementById(\"result-info\");\n        info.style.display = 'none';\n    }\n\n    function showInfo(msg)\n    {\n        var info = document.getElementById(\"result-info\");\n        info.style.display = 'inline';\n        info.innerHTML = msg;\n    }\n\n\n    function save ()\n    {\n        var msg = \"Saving Item\";\n       // parent.setModalCnt(2);\n        if (parent.frames['detail-bottom'] && parent.frames['detail-bottom'].app)\n        {\n            parent.frames['detail-bottom'].app.save()\n        } else alert(LIGHT_UI.WAIT_TILL_PAGE_LOADING_JS);\n    }\n\n    function spellcheck()\n    {\n        if (parent.frames['detail-bottom'] && parent.frames['detail-bottom'].app)\n        {\n            var form = parent.frames['detail-bottom'].LightUI.getForm();\n            if (form)\n            {\n                spellCheckAllwithForm(form);\n            }\n        } \n        else alert(LIGHT_UI.WAIT_TILL_PAGE_LOADING_JS);\n    }\n</script>\n\n\n<body>\n<form name=\"preview_form\">\n<div class=\"ui-relation-data-edit-path\">\n    <button style=\"vertical-align:middle;\" id=\"save-button\" onclick=\"save(); return false;\">";
  private static final byte headBytes[] = _getBytes("\n<script language=\"JavaScript\" src=\"/js/tools.js\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/light_ui_js_include.jsp\"></script>\n\n<style>\nbody\n{\n    background-color:buttonface;\n}\n\n.ui-relation-data-edit-path\n{\n    padding-left: 5px;\n    width: 100%;\n}\n.ui-relation-data-edit-result-icon\n{\n    display: none;\n    background-color: rgb(255,255,225);\n    border: 1px solid black;\n    padding-left: 5px;\n    width: 100%;\n    font-size: 10pt;\n}\n</style>\n\n<script>\n  var g_modalWindow= null;\n  function CatalogExplorer(){}\n  CatalogExplorer.DB_INTERNAL_PATH_SEP = '\\uF8FF';\n  CatalogExplorer.PATH_DELIMITER = \"<span style=\\\"font-family: webdings\\\">&#052;</span>\";\n\n    function setSaveEnabled(enabled)\n    {\n //       document.getElementById(\"save-button\").disabled = !enabled;\n//        document.getElementById(\"logs-button\").disabled = !enabled;\n        if (enabled && g_modalWindow != null)\n        {\n            if (g_modalWindow != \"show_modal\")\n            {\n                g_modalWindow.safeClose();\n            }\n            g_modalWindow = null;\n        }\n    }\n\n    function setCatPath(path)\n    {\n        var pathDelim = CatalogExplorer.PATH_DELIMITER;\n        var re = new RegExp(CatalogExplorer.DB_INTERNAL_PATH_SEP, \"g\");\n        path = path.replace(re, pathDelim);\n        document.getElementById(\"cat-path\").innerHTML = path;\n    }\n\n    function hideInfo ()\n    {\n        var info = document.getElementById(\"result-info\");\n        info.style.display = 'none';\n    }\n\n    function showInfo(msg)\n    {\n        var info = document.getElementById(\"result-info\");\n        info.style.display = 'inline';\n        info.innerHTML = msg;\n    }\n\n\n    function save ()\n    {\n        var msg = \"Saving Item\";\n       // parent.setModalCnt(2);\n        if (parent.frames['detail-bottom'] && parent.frames['detail-bottom'].app)\n        {\n            parent.frames['detail-bottom'].app.save()\n        } else alert(LIGHT_UI.WAIT_TILL_PAGE_LOADING_JS);\n    }\n\n    function spellcheck()\n    {\n        if (parent.frames['detail-bottom'] && parent.frames['detail-bottom'].app)\n        {\n            var form = parent.frames['detail-bottom'].LightUI.getForm();\n            if (form)\n            {\n                spellCheckAllwithForm(form);\n            }\n        } \n        else alert(LIGHT_UI.WAIT_TILL_PAGE_LOADING_JS);\n    }\n</script>\n\n\n<body>\n<form name=\"preview_form\">\n<div class=\"ui-relation-data-edit-path\">\n    <button style=\"vertical-align:middle;\" id=\"save-button\" onclick=\"save(); return false;\">");
  /**
   * Ends inside the spell-check button's style attribute; _jspService prints the CSS display value
   * ("none" or "block") right after it.
   */
  private static final String spellButtonOpenBlock = "</button>   \n    <button style=\"vertical-align:middle;display:";
  private static final byte spellButtonOpenBytes[] = _getBytes("</button>   \n    <button style=\"vertical-align:middle;display:");
  /**
   * Closes the style attribute and opens the button body; the localized spell-check label follows.
   */
  private static final String spellButtonMidBlock = "\" id=\"spellcheck-button\" onclick=\"spellcheck(); return false;\">";
  private static final byte spellButtonMidBytes[] = _getBytes("\" id=\"spellcheck-button\" onclick=\"spellcheck(); return false;\">");
  /**
   * Closes the spell-check button, the div, the form and the body.
   */
  private static final String footerBlock = "</button>   \n</div>\n</form>\n</body>\n\n";
  private static final byte footerBytes[] = _getBytes("</button>   \n</div>\n</form>\n</body>\n\n");
   /**
    * Page id handed to the context for the page URL, page id, perf-log label and privilege checks.
    * It is static and not final, so one value is shared by every request to this page.
    */
   static int subMenu = ResourceList.PAGE_OBJ_CAT_CREATE;
    private static JspFunctionMapper functionMapper;
  
  static{
    // Looked up once at class load and shared by all requests.
    functionMapper = JspFunctionMapper.getInstance();
  }
  
  /**
   * Walks from the given tag up through its parents. Classic Tags get release() with exceptions
   * swallowed so one failing tag does not stop the walk, and SimpleTags are only stepped past. A
   * null argument returns at once.
   */
  private static void _releaseTags(JspTag tag) {
	    JspTag parent = null;
	    JspTag releaseTag = tag;
	    while(releaseTag != null) {
	      if(releaseTag instanceof Tag) {
	        Tag t = (Tag)releaseTag;
	        parent = t.getParent();
	        try { 
	          t.release();
	        } catch(Exception e) { }
	        releaseTag = parent;
	      } else {
	        SimpleTag st = (SimpleTag)releaseTag;
	        parent = st.getParent();
	        releaseTag = parent;
	      }
	    }
	  }
  
  /**
   * The container's servlet context is cast to StaleChecker, so this only works where the context
   * implements that interface.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }
        
  /**
   * Reports stale as soon as the page or either of its two included files fails the checker's test
   * against the timestamp recorded here; the checks run in order and stop at the first stale
   * resource.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if(checker.isResourceStale("/ccd_content/relation_data_edit.jsp",1196976796000L,"9.2.2.0","America/Los_Angeles"))
      return true;
    if(checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
      return true;
    if(checker.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles"))
      return true;
    return false;
  }
  
  /**
   * The fast path needs both a successful byte encoding and a Latin-1 compatible response charset,
   * and it casts out to ByteWriter. Example: with charset "UTF-8", _hasEncodingChanged returns
   * true, so the string is printed and the writer encodes it.
   */
  private static void _writeText(ServletResponse response, JspWriter out, String textBlock, byte textBytes[]) throws IOException {
    if (encodedBytesOk && !_hasEncodingChanged(response)) {
      ((ByteWriter)out).write(textBytes, textBlock);
    } else {
      out.print(textBlock);
    }
  }
  
  /**
   * Returns false only for the four listed charset names that match how the byte arrays were
   * encoded. Any other value, including null, returns true and forces the print path.
   */
  private static boolean _hasEncodingChanged(ServletResponse response) {
    String respEnc = response.getCharacterEncoding();
    if(
      "ISO-8859-1".equals(respEnc) ||
      "Cp1252".equals(respEnc)     ||
      "ISO8859_1".equals(respEnc)  ||
      "ASCII".equals(respEnc)) {
      return false;
    } else if("ISO-8859-1".equals(respEnc))
      return false;
    return true;
  }
  
  /**
   * On failure it returns null and clears encodedBytesOk, so _writeText never hands a null array
   * to the ByteWriter.
   */
  private static byte[] _getBytes(String data) {
    try {
      return data.getBytes("ISO-8859-1");
    } catch (UnsupportedEncodingException e) {
      encodedBytesOk = false;
      return null;
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
		    throws ServletException, IOException {
		    getServletConfig().getServletContext();
		    JspTag tmpTag = null;
		    // Session enabled, 8192-char buffer, autoflush on. The buffer matters: out.clear()
		    // before each forward only works while nothing has been flushed yet.
		    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
		      null, true, 8192, true);
		    // Declares the same charset the byte arrays are encoded in, so the fast path sends
		    // correctly labeled bytes.
		    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		    JspWriter out = pageContext.getOut();
		    JspWriter baseOut = out;
		    // Creates a session if there is none, because the AustinContext lives in session
		    // scope.
		    HttpSession session = request.getSession(true);
		 
		
		    try {

              
		// Prolog text: a comment block followed by blank lines, all still held in the buffer.
		_writeText(response, out,"<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n"
, copyrightBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n\n"
, doubleNewlineBytes);
_writeText(response, out,"\n\n"
, doubleNewlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n\n"
, doubleNewlineBytes);
// Runs while the output is still small and buffered, so the response is not committed and these
// headers still take effect.
HTTPUtils.setHttpServletResponseHeadersForHTML(response);
_writeText(response, out,"\n\n"
, doubleNewlineBytes);
_writeText(response, out,"\n\n\n"
, tripleNewlineBytes);


AustinContext ctx = null;

// Locking on the session keeps two concurrent requests in one session from each creating and
// storing a separate context.
synchronized (session) {
    ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
        if(ctx == null) {
        ctx = new AustinContext();
        pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
    }
}



      
_writeText(response, out,"\n<html "
, htmlOpenBytes);
// Adds dir="RTL" to the html tag when the user's locale is in a bidirectional region.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
_writeText(response, out," dir=\"RTL\" "
, rtlAttrBytes);
}
_writeText(response, out,">\n"
, htmlOpenEndBytes);

// rebuild request to use wrapping classes
final HttpServletRequest request1 = new FuzaoRequest(request);

final boolean isPerfTestRun = false;
// Check to see if the security context has been set up yet
boolean isLoggedIn = (null == StringUtils.checkString(request1.getParameter("trigo_login"), null)) ? false : true;
if(isLoggedIn)
{
    ctx.initializeContextFromRequest(request1);
}
// If the security context is still invalid, the user is sent to the login page and nothing more of
// this page runs.
if (!ctx.getSecurityContext().isValid()) {
    
    // Set the forward URL to be re-directed to after the user has logged in.
    String tmpURI = request1.getRequestURI()+"?"+request1.getQueryString();
    // The return URL is kept only for a login attempt or when this page is the secure invoker.
    // Since subMenu is PAGE_OBJ_CAT_CREATE, a plain visit without trigo_login stores null.
    if(subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && !isLoggedIn)
        tmpURI = null ;
    
    ctx.getGUIContext().setJSPForwardURL(tmpURI);

    // They are not logged in so force them to login page.
    
_writeText(response, out,"\n"
, newlineBytes);
 
// Drops the buffered prolog so the forward can replace the response.
out.clear();
 String loginPageURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
 // With this empty route array the check below always forwards to the plain login URL.
 String routeStr[][] = {};
 String reqEnc = request1.getCharacterEncoding();
 if (reqEnc == null)
     reqEnc = ORIGINAL_ENCODING;
 if(routeStr.length == 0)
     pageContext.forward(loginPageURL);
 else
     pageContext.forward(HttpParsing.makeURI(loginPageURL, routeStr, reqEnc));
   
 // Exits before the inner try, so the performance logging and database cleanup in its finally
 // block do not run on this path.
 return;   
}

try {
// The thread is registered here and unregistered in the finally below, which runs even if this
// call or the perf-log calls throw.
FuzaoThread.registerJSP(ctx.getPageURL(subMenu));      
ctx.getPerfLog().reset();
ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));

// The view permission is looked up from the page id plus "__view"; enterprise, PANE and SERVER
// view actions are then allowed regardless of that result.
int curr_page_oaid = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
boolean fSecurityCheck = ctx.getSecurityContext().hasAccess(curr_page_oaid);
if(ObjectActionInfo.getObjectActionName(curr_page_oaid).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") 
		|| ObjectActionInfo.getObjectActionName(curr_page_oaid).endsWith("PANE__view")
		|| ObjectActionInfo.getObjectActionName(curr_page_oaid).endsWith("SERVER__view")) {
 	fSecurityCheck = true;
}

// True only when access is denied and the page is none of the listed exempt pages.
boolean fPagePrivError = ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && 
  !fSecurityCheck && (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && (subMenu != ResourceList.PAGE_OBJ_RENDERER) 
  && (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT));
// Flags a page marked Austin-only being viewed by a context that is not Austin.
boolean fAustinPageError = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());
    
    // Either error marks the context invalid unless the page id starts with "HELP_". The page
    // still renders here; only the context state changes.
    if((fPagePrivError || fAustinPageError) && ctx.getPageId(subMenu).indexOf("HELP_")!=0)  {
	ctx.setValid(false);
	}

ctx.getGUIContext().setCurrentSubMenu(subMenu);
ctx.getCompanyId();     
_writeText(response, out,"\n\n"
, doubleNewlineBytes);
_writeText(response, out,"\n"
, newlineBytes);




_writeText(response, out,"\n"
, newlineBytes);
 
    // CSS display value for the spell-check button: "none" unless the spell_check setting is
    // exactly "true", which gives "block". A value such as "TRUE" still yields "none".
    String spellCheckBtnVisible = "none";
	
	if("true".equals(Configuration.getValue("spell_check"))){
		spellCheckBtnVisible= "block" ;
	}

_writeText(response, out,"\n<script language=\"JavaScript\" src=\"/js/tools.js\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/light_ui_js_include.jsp\"></script>\n\n<style>\nbody\n{\n    background-color:buttonface;\n}\n\n.ui-relation-data-edit-path\n{\n    padding-left: 5px;\n    width: 100%;\n}\n.ui-relation-data-edit-result-icon\n{\n    display: none;\n    background-color: rgb(255,255,225);\n    border: 1px solid black;\n    padding-left: 5px;\n    width: 100%;\n    font-size: 10pt;\n}\n</style>\n\n<script>\n  var g_modalWindow= null;\n  function CatalogExplorer(){}\n  CatalogExplorer.DB_INTERNAL_PATH_SEP = '\\uF8FF';\n  CatalogExplorer.PATH_DELIMITER = \"<span style=\\\"font-family: webdings\\\">&#052;</span>\";\n\n    function setSaveEnabled(enabled)\n    {\n //       document.getElementById(\"save-button\").disabled = !enabled;\n//        document.getElementById(\"logs-button\").disabled = !enabled;\n        if (enabled && g_modalWindow != null)\n        {\n            if (g_modalWindow != \"show_modal\")\n            {\n                g_modalWindow.safeClose();\n            }\n            g_modalWindow = null;\n        }\n    }\n\n    function setCatPath(path)\n    {\n        var pathDelim = CatalogExplorer.PATH_DELIMITER;\n        var re = new RegExp(CatalogExplorer.DB_INTERNAL_PATH_SEP, \"g\");\n        path = path.replace(re, pathDelim);\n        document.getElementById(\"cat-path\").innerHTML = path;\n    }\n\n    function hideInfo ()\n    {\n        var info = document.getElementById(\"result-info\");\n        info.style.display = 'none';\n    }\n\n    function showInfo(msg)\n    {\n        var info = document.getElementById(\"result-info\");\n        info.style.display = 'inline';\n        info.innerHTML = msg;\n    }\n\n\n    function save ()\n    {\n        var msg = \"Saving Item\";\n       // parent.setModalCnt(2);\n        if (parent.frames['detail-bottom'] && parent.frames['detail-bottom'].app)\n        {\n            parent.frames['detail-bottom'].app.save()\n        } else alert(LIGHT_UI.WAIT_TILL_PAGE_LOADING_JS);\n    }\n\n    function spellcheck()\n    {\n        if (parent.frames['detail-bottom'] && parent.frames['detail-bottom'].app)\n        {\n            var form = parent.frames['detail-bottom'].LightUI.getForm();\n            if (form)\n            {\n                spellCheckAllwithForm(form);\n            }\n        } \n        else alert(LIGHT_UI.WAIT_TILL_PAGE_LOADING_JS);\n    }\n</script>\n\n\n<body>\n<form name=\"preview_form\">\n<div class=\"ui-relation-data-edit-path\">\n    <button style=\"vertical-align:middle;\" id=\"save-button\" onclick=\"save(); return false;\">"
, headBytes);
// Localized label printed as is between the button tags.
out.print( String.valueOf(ctx.getMessage(ResourceList.CONTENT_INFO_SAVE)) );
_writeText(response, out,"</button>   \n    <button style=\"vertical-align:middle;display:"
, spellButtonOpenBytes);
// Written straight into the style attribute opened by the previous block.
out.print( String.valueOf(spellCheckBtnVisible) );
_writeText(response, out,"\" id=\"spellcheck-button\" onclick=\"spellcheck(); return false;\">"
, spellButtonMidBytes);
out.print( String.valueOf(ctx.getMessage(ResourceList.CONTENT_INFO_SPELL_CHECK)) );
_writeText(response, out,"</button>   \n</div>\n</form>\n</body>\n\n"
, footerBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n\n"
, doubleNewlineBytes);

_writeText(response, out,"\n"
, newlineBytes);



			} catch(Throwable t) {
				
				// Default response for any error thrown by the page body: a script that sends the
				// top window to the static error page with the user's locale setting as a
				// parameter.
				String logonJs = "<script language=\"JavaScript\">\n"+
				"top.document.location.href = \""+Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)+
				"?locale="+StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "")+"\"\n"+
				"</script>\n";
				
				try {
					// AustinExceptions are not logged here; every other throwable is logged with
					// its stack trace.
					if(!(t instanceof AustinException)) {
                        Logger.getLogger("jsp.footer").error("Not an AustinException",t);
					}

					// When exception_visible is "true" and the context is Austin, the stack trace
					// is shown in place of the redirect script.
					if("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
						CharArrayWriter baos = new CharArrayWriter(1000);
						PrintWriter pw = new PrintWriter(baos);
						t.printStackTrace(pw);
						logonJs = UtilBean.showError(ctx, baos.toString());
						pw.close();
					}
				} catch(Throwable t2) {
				} finally {
					// Runs in finally, so whatever logonJs holds is printed even if logging or
					// showError threw; such a second error is swallowed.
					out.println(logonJs);
				}
			}finally {
				// Close-out order: clean up, end the perf-log entry, start a transaction, dump the
				// perf log (which returns a profile id), optionally show the profile link, then
				// commit. Any failure rolls back and is logged, and cleanUp runs again in every
				// case.
				try{
					ctx.getDBContext().cleanUp();
					ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
					ctx.getDBContext().useTransaction();
					int profile_id = ctx.getPerfLog().dump();
					try{
						// isPerfTestRun is false here, so only the PERF_POPUP session entry
						// decides. Example: profile id 42 gives a link to the analysis page with
						// "?profile_id=42".
						if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && (isPerfTestRun == false)) {
                            String perfUrlStr = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profile_id;
                            String perfUrl = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+ perfUrlStr+"'); return false;\"", false, null);	
							out.println(UtilBean.showResult(ctx, "Profile info for " +profile_id + " ready at " + perfUrl)); 
						}
					}catch(Throwable t) {
						Logger.getLogger("jsp.footer").error("Could not display popup",t);
					}
					ctx.getDBContext().commit();
				}catch(Throwable t) {
					ctx.getDBContext().rollback();
					t.printStackTrace();
					Logger.getLogger("jsp.footer").error("Performance: rollback",t);
				}finally {
					ctx.getDBContext().cleanUp();
				}
// Runs after the success path and the error path alike, once the database close-out finishes.
FuzaoThread.unregisterThread();
}

     /* performs a forward if necessary           */
    if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
    {
        // perform forward
        StringBuffer addingParams = new StringBuffer("");

     
        // A forward URL left on the GUI context takes over the response, whether the page rendered
        // or failed. Its parameters become a query string, "?" before the first and "&" before the
        // rest: {a=1, b=2} yields "?a=1&b=2", in HashMap iteration order.
        HashMap currForwardParams = ctx.getGUIContext().getJSPForwardParams();
        
        if (null != currForwardParams && currForwardParams.size() > 0) 
        {    
            int i = 0;
            Iterator iter = currForwardParams.entrySet().iterator();
            while(iter.hasNext())
            {
                // Get key and value
                Map.Entry mapEntry = (Map.Entry) iter.next();
            
                String paramKey = (String) mapEntry.getKey();
                String paramValue = (String) mapEntry.getValue();
            
                if (i == 0)
                    addingParams.append("?" + paramKey + "=" + paramValue + "");
                else
                    addingParams.append("&" + paramKey + "=" + paramValue + "");
                
                i++;
            }
        }
        
        // The query string's UTF-8 bytes are read back as ISO8859-1, one char per byte, so "é"
        // becomes two chars. The URL is cleared first so a later request does not forward again.
        String forwardPage = ctx.getGUIContext().getJSPForwardURL() + new String(addingParams.toString().getBytes("UTF-8"),"ISO8859-1");
	                ctx.getGUIContext().setJSPForwardURL(null);
        
// Discards buffered page output before forwarding; this fails if the buffer was already flushed.
out.clear();

        pageContext.forward(forwardPage);
        return;
    }

// Trailing blank lines, written only when no forward took place.
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
_writeText(response, out,"\n"
, newlineBytes);
} catch(Throwable t) {
  // SkipPageException ends the page quietly. Any other error unwinds nested body writers back to
  // the base writer, releases tags, and lets the page context report it.
  if(!(t instanceof SkipPageException)) {
    while(out != null && out != baseOut) {
      out = pageContext.popBody();
    }
    _releaseTags(tmpTag);
    pageContext.handlePageException(t);
  }
} 
}
}
