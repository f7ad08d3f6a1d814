/*
 * Renders an HTML preview of one entry by running a preview script from the document store and
 * streaming that script's output into the page. Each request gets or creates a per-session
 * AustinContext. When the context's security context is not valid, the request is forwarded to the
 * login page. Otherwise the page checks view permission for the page id in subMenu, writes fixed
 * header markup, resolves the entry and the script from request parameters or session values, and
 * runs the script with a table of bindings whose writer feeds the page. Fixed markup goes through
 * _writeText, which uses the byte copies made by _getBytes unless the response charset falls
 * outside the accepted set. Once the main try block is entered, its finally block closes the
 * performance log, commits or rolls back the database context and unregisters the thread; a
 * forward stored in the GUI context then replaces the rendered output.
 */
package jsp_servlet._ccd_element;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DirectoriesEnum;
import com.ibm.ccd.common.enums.gen.ScriptContextEnum;
import com.ibm.ccd.common.enums.gen.SessionBeanEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.interpreter.engine.Script;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.content.common.Item;
import com.ibm.ccd.content.common.ItemSet;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.AbstractEntry;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.modules.common.LocationExplorerServer;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.jsp.PageContext;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * Compiled form of the entry preview JSP page. Large constant strings are
 * also kept as ISO-8859-1 bytes so they can be written without re-encoding.
 */
public final class __entry_preview
  extends weblogic.servlet.jsp.JspBase
  implements weblogic.servlet.jsp.StaleIndicator
{

  /**
   * Whether constant text can be written from its pre-encoded bytes.
   */
  private static boolean encodedBytesOk = true;

  /**
   * Compile-time charset of the text blocks; _hasEncodingChanged treats a response in this charset
   * as unchanged.
   */
  private static final String originalEncoding
    = "ISO-8859-1";

private static JspFunctionMapper __jsp_functionMapper =
  JspFunctionMapper.getInstance();


/**
 * Page id of this page, used for the title, the permission lookup, the per-page performance log
 * key and AustinPerformance.update.
 */
static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTRY_PREVIEW ;




  /**
   * Walks from the given tag up through its parents, calling release() on each classic Tag and
   * ignoring any exception it throws. Simple tags are only stepped past, because they have no
   * release(). Any tag that is not a classic Tag is cast to SimpleTag.
   */
  private static void  _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
    while(tag!=null) {
        if(tag instanceof javax.servlet.jsp.tagext.Tag) {
          javax.servlet.jsp.tagext.Tag t=(javax.servlet.jsp.tagext.Tag)tag;
          tag = t.getParent();
          try {
            t.release();
          } catch (java.lang.Exception e) {
          }
        }else{
          javax.servlet.jsp.tagext.SimpleTag st=(javax.servlet.jsp.tagext.SimpleTag)tag;
          tag = st.getParent();
        }
    }
   }


  /* Begin Page/Tag Load Dependencies Method */
  public boolean _isStale()
  {
    // Delegates to the static check, using the servlet context as the stale checker.
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }
  
  /**
   * Reports the page as stale if the page source or any of its five included fragments is newer
   * than the timestamp recorded here. The checks run in order and stop at the first stale
   * resource.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker)
  {
    if (checker.isResourceStale("/ccd_element/entry_preview.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/header-popup.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    if (checker.isResourceStale("//utils/footer-popup.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
      return true;

    return false;
  }
  /* End   Page/Tag Load Dependencies Method */

/**
 *  Use this method to get the byte representation of one of the JSP's
 *  large string constants.
 */
private static byte[] _getBytes(String s) {
  // If ISO-8859-1 is unsupported, the flag is cleared and null is returned. Every later _writeText
  // call then prints the string, so a null byte array is never handed to the byte writer.
  try {
    return s.getBytes("ISO-8859-1");
  } catch (java.io.UnsupportedEncodingException ex) {
  encodedBytesOk = false;
    return null;
  }
}

  /** Use this method to write one of the JSP's large text constants.
   ** Writes the message using the byte array representation when
   ** possible; the byte[] representation represents a major optimization of the time
   ** required to render string data which is known a priori.
   */
  private static   void
  _writeText(javax.servlet.ServletResponse resp, javax.servlet.jsp.JspWriter out, String s, byte[] sb)
       throws java.io.IOException
  {
      // The byte path is taken only when every block was encoded and the response charset is one
      // of the accepted Latin-1 names. Otherwise the string is printed and re-encoded by the
      // writer.
      if(encodedBytesOk && !_hasEncodingChanged(resp)) {
        ((weblogic.servlet.jsp.ByteWriter)out).write(sb, s);
      } else {
        out.print(s);
      }
  }

  /**
  * Compare the encoding of the response to the JSP compile encoding
  *
  *@param resp	the servlet response object
  *@return 	true if the encoding has changed
  */
  private static boolean _isInPreviewScriptsDir(String path) {
    // Accepts a path only if it lies inside the preview scripts directory and has no ".." segment.
    // A null directory rejects everything. The path itself must be non-null.
    String base = DirectoriesEnum.ENTRY_PREVIEW_SCRIPTS_DIR_ENUM.str;
    if (base == null || !path.startsWith(base)) {
      return false;
    }
    String rest = path.substring(base.length());
    // When the directory string has no trailing separator, the remainder must be empty or begin
    // with one. This rejects a sibling such as dirX/a.js when the directory string is dir.
    if (!base.endsWith("/") && !base.endsWith("\\") && rest.length() > 0
        && !rest.startsWith("/") && !rest.startsWith("\\")) {
      return false;
    }
    // Splits on both slash kinds. For the remainder "/../x" the segments are "", ".." and "x", so
    // the path is rejected.
    for (String segment : rest.split("[/\\\\]")) {
      if ("..".equals(segment)) {
        return false;
      }
    }
    return true;
  }

  private static   boolean
  _hasEncodingChanged(javax.servlet.ServletResponse resp) {

    // A null charset matches none of the names, so it counts as changed and forces the print path.
    boolean ret = true;
    String enc= resp.getCharacterEncoding();

    // Any of these encodings counts as unchanged
    if ("ISO-8859-1".equals(enc) ||
        "Cp1252".equals(enc) ||
        "ISO8859_1".equals(enc) ||
        "ASCII".equals(enc) ||
        originalEncoding.equals(enc)) ret = false;
    return ret;
   }


  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {

    final javax.servlet.ServletContext application = getServletConfig().getServletContext();
    javax.servlet.jsp.tagext.JspTag __jsptag = null;
    // Session creation is on, with an 8192-character buffer and autoflush. Because of the buffer,
    // out.clear() before a forward can still discard text written so far.
    final javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

    // Set the page response content type
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");

    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    final javax.servlet.jsp.JspWriter _jsp_out = out;
    // Creates the session if absent, since the context below is stored in session scope.
    javax.servlet.http.HttpSession session = request.getSession(true);
    try {

      _writeText( response, out, _wl_block0,_wl_block0Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block2,_wl_block2Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block2,_wl_block2Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block2,_wl_block2Bytes);
      _writeText( response, out, _wl_block2,_wl_block2Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block2,_wl_block2Bytes);


      {
  // Sets the response headers used for HTML pages; it runs before any body text is flushed.
  com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      _writeText( response, out, _wl_block2,_wl_block2Bytes);

      }

      _writeText( response, out, _wl_block3,_wl_block3Bytes);

Object myctx = null;
AustinContext ctx = null;
// Lookup and creation run under the session lock, so concurrent requests in one session cannot
// each store a different context.
synchronized(session){
   ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
   if( ctx == null ){
      ctx = new AustinContext();
      pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
   }
}

      // Opens the html tag; its dir attribute depends on the locale held in the context before any
      // language parameter is applied.
      _writeText( response, out, _wl_block4,_wl_block4Bytes);

		if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
   _writeText( response, out, _wl_block5,_wl_block5Bytes);
}
   _writeText( response, out, _wl_block6,_wl_block6Bytes);

// All later parameter and attribute reads go through this wrapper, not the raw request.
final javax.servlet.http.HttpServletRequest fr = new FuzaoRequest( request );

// When trigo_login is present and non-null after checkString, the context is initialised from this
// request, possibly logging the user in before the validity check below.
String trigoLogin = StringUtils.checkString(fr.getParameter("trigo_login"), null);
if (null != trigoLogin) {
  ctx.initializeContextFromRequest(fr);
}

// Not logged in: remember where to come back to and forward to the login page
if(!ctx.getSecurityContext().isValid()){
  // Without trigo_login, and unless this page is the secure invoker, the stored return URL is
  // cleared to null rather than pointing back here.
  String returnUrl = (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == trigoLogin)
          ? null : fr.getRequestURI() + "?" + fr.getQueryString();
  ctx.getGUIContext().setJSPForwardURL(returnUrl);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
  // Drops the buffered header text; a forward needs the response to be uncommitted.
  out.clear();
  String loginUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
  String[][] loginParams = new String[0][];
  String requestEncoding = fr.getCharacterEncoding();
  if (requestEncoding == null) {
    requestEncoding = "ISO-8859-1";
  }
  // With no extra login parameters, the plain login URL is used. Otherwise the parameters would be
  // appended using the request charset, or ISO-8859-1 when none is set.
  if (loginParams.length == 0) {
    pageContext.forward(loginUrl);
    return;
  }
  pageContext.forward(HttpParsing.makeURI(loginUrl, loginParams, requestEncoding));
  return;
}

  // Entered only after the login check, so the finally below never runs for a forwarded login and
  // never unregisters a thread that was not registered.
  try{
   FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
   ctx.getPerfLog().reset();
   ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
   // Permission is looked up by the action named from this page id plus "__view".
   int requested_id = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");

   boolean hasPermSSO = ctx.getSecurityContext().hasAccess(requested_id);
   // Actions named PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or SERVER__view, count
   // as permitted whatever the security context says.
   if((ObjectActionInfo.getObjectActionName(requested_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) || (ObjectActionInfo.getObjectActionName(requested_id).endsWith("PANE__view")) || (ObjectActionInfo.getObjectActionName(requested_id).endsWith("SERVER__view"))) hasPermSSO = true;

   // Access is denied only if permission is missing and subMenu is none of the listed exempt
   // pages.
   boolean noPriv =
   ( subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu !=com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT && !hasPermSSO && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT);

   // A page flagged for isAustin contexts is refused to any other context.
   boolean noAusArea = ctx.getPageAustinOnlyFlag(subMenu) && !(ctx.isAustin());

   // A refusal only marks the context invalid, and not for page ids starting with HELP_. Rendering
   // below still continues in this request.
   if(noPriv || noAusArea){
      if ((ctx.getPageId(subMenu).indexOf("HELP_")!=0)){
      ctx.setValid(false);
      }
   }
    ctx.getGUIContext().setCurrentSubMenu(subMenu);
    ctx.getCompanyId();
      _writeText( response, out, _wl_block2,_wl_block2Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block2,_wl_block2Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block2,_wl_block2Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block2,_wl_block2Bytes);

// When the GB18030_enabled setting is "on" (default "off"), an inline font-family style is
// inserted into the table cell of the popup script written by blocks 7 and 8.
String optionStyle = "";
if (Configuration.getValue("GB18030_enabled","off").equals("on"))
{
    optionStyle = "style=\"font-family:\u5b8b\u4f53-18030\"";
}

      _writeText( response, out, _wl_block2,_wl_block2Bytes);
      _writeText( response, out, _wl_block7,_wl_block7Bytes);
      out.print(String.valueOf(optionStyle));
      _writeText( response, out, _wl_block8,_wl_block8Bytes);


// Times the server-side work; it is stopped after the preview and written into the client
// performance string.
AustinTimer oNewTimer = new AustinTimer();

/**
 * If the request has the parameter 'language', it gives the
 * locale to be set in the context for the current user.
*/
if (null != fr.getParameter("language"))
{
	// Splits a value such as fr_CA_EURO on underscores into language, country and variant. "fr_CA"
	// gives country CA and an empty variant, "en" gives only a language, and tokens after the
	// third are dropped.
	String sUserSelLanguage = fr.getParameter("language");
	String sLanguageValue = "";
	String sCountryValue = "";
	String sVariantValue = "";

	StringTokenizer oURLToken = new StringTokenizer (sUserSelLanguage, "_");

	if (oURLToken.hasMoreTokens()) 
	{
		sLanguageValue = oURLToken.nextToken();
		if (oURLToken.hasMoreTokens()) 
		{
			sCountryValue = oURLToken.nextToken();
			if (oURLToken.hasMoreTokens()) 
			{
				sVariantValue = oURLToken.nextToken();
			}
		}
	}

  // Applied before the second bidi check below, but after the html tag was already written.
  java.util.Locale setLocale = new java.util.Locale(sLanguageValue, sCountryValue, sVariantValue);

  ctx.getLocaleContext().setLocale(setLocale);
}


      // Block 9 opens an HTML comment that block 10 closes, so the dir attribute written between
      // them falls inside that comment.
      _writeText( response, out, _wl_block9,_wl_block9Bytes);
		if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
   _writeText( response, out, _wl_block5,_wl_block5Bytes);
}
   _writeText( response, out, _wl_block10,_wl_block10Bytes);
      out.print(String.valueOf( Tools.displayTitle(ctx,subMenu)));
      _writeText( response, out, _wl_block11,_wl_block11Bytes);
      out.print(String.valueOf(com.ibm.ccd.common.util.Const.CHARSET_VALUE));
      _writeText( response, out, _wl_block12,_wl_block12Bytes);
      out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean.getHeadFont()));
      _writeText( response, out, _wl_block13,_wl_block13Bytes);
      _writeText( response, out, _wl_block14,_wl_block14Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      out.print(String.valueOf( ctx.getGUIContext().getLook().getStyleSheet()));
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      out.print(String.valueOf( UtilBean.getAppFont( ctx )));
      _writeText( response, out, _wl_block15,_wl_block15Bytes);

// The page's body onload always runs doInitialStuff(), followed by any script in the
// header-popup-onload-js request attribute. For example, the value "f();" yields
// onload='doInitialStuff();f();'.
String jsInit = "doInitialStuff();";
String jsInit2 = (String)fr.getAttribute("header-popup-onload-js");
if (jsInit2 != null) {
  jsInit += jsInit2;
}

      _writeText( response, out, _wl_block16,_wl_block16Bytes);
      out.print(String.valueOf(jsInit));
      _writeText( response, out, _wl_block17,_wl_block17Bytes);
      _writeText( response, out, _wl_block2,_wl_block2Bytes);
      _writeText( response, out, _wl_block18,_wl_block18Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block2,_wl_block2Bytes);
      _writeText( response, out, _wl_block2,_wl_block2Bytes);

{

// Each Checks call yields an int id; the matching DEFAULT_VALUE constant, compared below, marks an
// absent parameter.
int catalog_ID = Checks.checkCatalogId(fr.getParameter("catalog_id"));
int item_ID    = Checks.checkItemId(fr.getParameter("item_id"));
int caId       = Checks.checkCollaborationAreaId(fr.getParameter("ca_id"));
int catId      = Checks.checkCategoryId(fr.getParameter("cat_id"));
int ctrId      = Checks.checkCategoryTreeId(fr.getParameter("ctr_id"));
int stepAtPathId   = Checks.checkStepId(fr.getParameter("step_at_path_id"));
String previewScriptPath = fr.getParameter("preview_script_path");

ICatalog oCatalog = null;

IEntry        item      = null;
String        script    = null;
Object scriptName = null;

// The catalog is loaded only for an explicit catalog_id; otherwise it stays null.
if( Checks.CATALOG_ID_DEFAULT_VALUE != catalog_ID )
  oCatalog = ctx.getCatalogMgr().getCatalogById(catalog_ID);

// The location explorer's item is tried first. If there is none, the item_id is used, but only
// when a catalog was loaded; otherwise the entry saved in the session is used.
item =  LocationExplorerServer.getItem(ctx,fr);

 if( item == null ){
   if ((Checks.ITEM_ID_DEFAULT_VALUE != item_ID) && (null!=oCatalog))
       item = oCatalog.getItemById( item_ID );
     else
       item  = (IEntry)ctx.getSessionContext().getFromSession(SessionBeanEnum.ENTRY_ENUM.db);
}

// If a script path has been passed in as a parameter, use it!

if( null != previewScriptPath )
{
  // An explicit path that fails the directory check leaves script null. Because the session script
  // name is then not read either, the request ends in the no-information error below.
  if (_isInPreviewScriptsDir(previewScriptPath))
    script = previewScriptPath;
}
else
  scriptName = ctx.getSessionContext().getFromSession(SessionBeanEnum.SCRIPT_ENUM.db);


// The session script name is prefixed with the preview scripts directory for container types 0 and
// 1. Any other type throws, and the outer catch turns that into the error redirect.
IContainer container = (item != null) ? item.getContainer() : null;
if (scriptName != null && container != null)
{
switch (container.getContainerType().num)
{
 case 0:
         script = DirectoriesEnum.ENTRY_PREVIEW_SCRIPTS_DIR_ENUM.str + (String) scriptName;
         break;

 case 1:
         script = DirectoriesEnum.ENTRY_PREVIEW_SCRIPTS_DIR_ENUM.str + (String) scriptName;
         break;
 default:
    throw new AustinException( "Unknown Container Type" );
}
}

// A missing entry or script is reported in the page as "no information available", and no script
// is run.
if( (null == item) || (null == script) )
  {
         out.println(UtilBean.showError(ctx,
                      ctx.getMessage( ResourceList.CATEGORY_ERROR_NO_INFORMATION_AVAILABLE_TO_RENDER).toString()));
  }
else
{
   try
            {
             // A script that cannot be found comes back as null, and the preview area is then left
             // empty without an error message.
             Script previewScript = Script.getScriptFromDocstore(ctx, null, script, true);
             if (null != previewScript)
             {
               HashMap scriptTable = new HashMap();
               scriptTable.put(ScriptContextEnum.CTX_ENUM.db, ctx );
               scriptTable.put(ScriptContextEnum.ERR_ENUM.db,Const.SYSTEM_ERR_PW );
               scriptTable.put(ScriptContextEnum.WRN_ENUM.db, Const.SYSTEM_ERR_PW);
               scriptTable.put(item.getScriptContextType().db, item);
               scriptTable.put(ScriptContextEnum.CURRENT_ENTRY_ENUM.db, item);
               // Script output is wrapped in an autoflushing PrintWriter over the page writer, so
               // it appears at this point in the page. The entry is bound both under its own
               // context type key and as the current entry.
               scriptTable.put(ScriptContextEnum.OUT_ENUM.db, new PrintWriter(out, true) );
               scriptTable.put(ScriptContextEnum.CTG_VIEW_NAME_ENUM.db,
               ctx.getCtgViewMgr().getDefaultCtgViewName(container));
               scriptTable.put(ScriptContextEnum.CURRENT_CONTAINER_ENUM.db, container);

switch (container.getContainerType().num)
{
 // catalog: the entry is also exposed as a one-item set
 case 0:
      // Type 0 is treated as a catalog, so the container and entry are cast to ICatalog and Item.
      scriptTable.put(ScriptContextEnum.ITEMS_ENUM.db, new ItemSet[]{new ItemSet(ctx, (ICatalog)container, new Item[]{(Item)item}, true)});
      scriptTable.put(ScriptContextEnum.CURRENT_ENTRY_SET_ENUM.db, new ItemSet(ctx, (ICatalog)container, new Item[]{(Item)item}, true));
         break;

 case 1:
    break;
 default:
    throw new AustinException(
        "Unknown Container Type");
}

ICollaborationArea oCollaborationArea = null;
IStepAtPath oStepAtPath = null;
// The category tree is looked up only when ctr_id is given. Otherwise null is passed on, as are
// the area and step below unless both of their ids are given.
ICategoryTree categoryTree = Checks.CATEGORY_TREE_ID_DEFAULT_VALUE == ctrId ? null : ctx.getCatalogMgr().getCategoryTreeById(ctrId);
if( (Checks.COLLABORATION_AREA_ID_DEFAULT_VALUE != caId) &&
    (Checks.STEP_ID_DEFAULT_VALUE               != stepAtPathId))
{
   oCollaborationArea =  ctx.getWorkflowMgr().getCollaborationAreaById(caId);
   oStepAtPath = StepAtPath.getById(ctx, stepAtPathId);
}
// Adds the workflow step, collaboration area, category tree and category id to the script
// bindings; any of these may be null.
AbstractEntry.initScriptContextForWorkflowAndLocation( scriptTable, oStepAtPath, oCollaborationArea, categoryTree, catId);

previewScript.run (ctx,
               "Entry Preview Script",
               scriptTable);
             }
   }
   catch (Exception e)
   {
      out.println(UtilBean.showError(ctx,
                      ctx.getMessage( ResourceList.CATEGORY_ERROR_RENDERING_PREVIEW_OF_ITEM).toString(), e));
   }
}
 
}


      _writeText( response, out, _wl_block2,_wl_block2Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block2,_wl_block2Bytes);
      _writeText( response, out, _wl_block19,_wl_block19Bytes);
// Timing errors are printed and swallowed, so they never reach the page-level handler. Block 19
// opens the script that sPerformance is appended to, and block 20 closes it.
try {
oNewTimer.stop();
out.println("sPerformance += \"[Server (ms): " + oNewTimer.getDiff() + "]\";");
AustinPerformance.update(subMenu, oNewTimer.getDiff());
} catch (Throwable e) {

e.printStackTrace();
}

      _writeText( response, out, _wl_block20,_wl_block20Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block2,_wl_block2Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
} catch (Throwable e) {
     // Reads the user's locale setting with DEFAULT_INSTANCE as the fallback, using an empty
     // string when the result is null. It is passed to the static error page in the redirect
     // script.
     String lh = StringUtils.checkString((String)(ctx.getSecurityContext().
                    getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,
                    "DEFAULT_INSTANCE")),"");
      String redirect=
   "<script language=\"JavaScript\">\n" +
   "top.document.location.href = \""+Tools.getURL(ctx,
        ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+lh+"\"\n"+
   "</script>\n";
        // The handler's own failures are swallowed, and finally still prints whichever redirect
        // text was last set.
        try {
        if((e instanceof AustinException) == false){
          Logger.getLogger("jsp.footer").error("Not an AustinException",e);
        }
        // The stack trace replaces the redirect only when exception_visible is "true" and
        // ctx.isAustin() holds; otherwise the browser's top frame is sent to the error page.
        if("true".equals(Configuration.getValue("exception_visible","")) && ctx.isAustin()){// should show error only for austin user AND if enabled in configuration
        CharArrayWriter cw = new CharArrayWriter(1000);
        PrintWriter pw = new PrintWriter(cw);
        e.printStackTrace(pw);
        redirect = UtilBean.showError(ctx,cw.toString());
        pw.close();
        }
        } catch (Throwable e_local2) { /* do nothing */
        }finally{
     out.println(redirect);
        }
}finally{


// The performance record is written inside its own database transaction. Its id is used for the
// optional profile link.
try {
  ctx.getDBContext().cleanUp();
ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
ctx.getDBContext().useTransaction();
   int profileId = ctx.getPerfLog().dump();

    try {
      // The profile link is shown only when the session holds PERF_POPUP. A failure to show it is
      // logged and does not undo the commit.
      if ((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && ("true".equals("true"))){
        String profileUrl = Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS )+"?profile_id="+profileId;
        String profileJS = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+profileUrl+"'); return false;\"",false, null);
        out.println(UtilBean.showResult(ctx,"Profile info for " + profileId + " ready at " + profileJS));
      }
    }catch (Throwable uie) {
       Logger.getLogger("jsp.footer").error("Could not display popup",uie);
    }
  ctx.getDBContext().commit();
} catch ( Throwable e ) {
    // Any failure in closing the log or committing rolls back, and finally cleans up the database
    // context in both cases.
    ctx.getDBContext().rollback();

    e.printStackTrace();
    Logger.getLogger("jsp.footer").error("Performance: rollback",e);
}
finally {
    ctx.getDBContext().cleanUp();
}
    // Runs after the database work whether that work succeeded or failed, pairing the registration
    // made at the start of the try.
    FuzaoThread.unregisterThread();
}

// A forward requested during the page is carried out after rendering
if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
  // Builds a query string such as "?a=1&b=2" from the forward parameters, in the map's iteration
  // order, without encoding keys or values.
  StringBuffer forwardQuery = new StringBuffer("");
  HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
  if (null != jspForwardParams && jspForwardParams.size() > 0) {
    int paramIndex = 0;
    for (Map.Entry entry : (Set<Map.Entry>) jspForwardParams.entrySet()) {
      String key = (String) entry.getKey();
      String value = (String) entry.getValue();
      if (paramIndex == 0) {
        forwardQuery.append("?" + key + "=" + value);
      } else {
        forwardQuery.append("&" + key + "=" + value);
      }
      paramIndex++;
    }
  }
  // Re-reads the UTF-8 bytes of the query as ISO8859-1, so each non-ASCII character becomes one
  // char per byte; for example, é becomes two chars.
  String forwardUrl = ctx.getGUIContext().getJSPForwardURL()
          + new String(forwardQuery.toString().getBytes("UTF-8"), "ISO8859-1");
  ctx.getGUIContext().setJSPForwardURL(null);
  // The forward URL is cleared first, so a later page in this session does not forward again. The
  // buffered page text is then discarded, which needs the 8192-character buffer not to have been
  // flushed yet.
  out.clear();
  pageContext.forward(forwardUrl);
  return;
}

      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
      _writeText( response, out, _wl_block1,_wl_block1Bytes);
    } catch(java.lang.Throwable __ee) {
      if(!(__ee instanceof javax.servlet.jsp.SkipPageException)) {
      // Unwinds any nested body writers back to the page's own writer before the error is handed
      // to the page context.
      while (out != null && out != _jsp_out) {
        out = pageContext.popBody();
      }
_releaseTags(__jsptag);
      pageContext.handlePageException(__ee);
      }
    }
  }


/**
 * Closes the HTML comment opened by block 9, then starts the head and the title, which is filled
 * from Tools.displayTitle.
 */
private static final String _wl_block10 =">\n"+
"  -->\n"+
"<head>\n"+
"<title>";


private static final byte[]  _wl_block10Bytes = _getBytes(_wl_block10);


private static final String _wl_block11 ="</title>\n"+
"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";


private static final byte[]  _wl_block11Bytes = _getBytes(_wl_block11);


private static final String _wl_block12 ="\">\n";


private static final byte[]  _wl_block12Bytes = _getBytes(_wl_block12);


private static final String _wl_block13 ="\n"+
"<script src=\"/js/tools.js\"></script>\n";


private static final byte[]  _wl_block13Bytes = _getBytes(_wl_block13);


private static final String _wl_block14 ="\n"+
"<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n"+
"<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n"+
"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n"+
"<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n"+
"\n"+
"<script>\n"+
"function nyi() { alert('not yet implemented');}\n"+
"Menu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n"+
"//Menu.prototype.mouseHoverDisabled = true;\n"+
"Menu.prototype.showTimeout = 250;\n"+
"Menu.prototype.closeTimeout = 250;\n"+
"</script>\n"+
"\n"+
"\n";


private static final byte[]  _wl_block14Bytes = _getBytes(_wl_block14);


private static final String _wl_block15 ="\n\n"+
"\n"+
"\n"+
"</head>\n"+
"<!-- body bgcolor=\"#FFFFFF\" onload='doInitialStuff()' oncontextmenu=\"showCopyPasteContextMenu()\" -->\n"+
"<!-- <body bgcolor=\"#FFFFFF\" onload='doInitialStuff()'> -->\n";


private static final byte[]  _wl_block15Bytes = _getBytes(_wl_block15);


/**
 * Blocks 16 and 17 wrap the onload value in single quotes, so jsInit must not contain a single
 * quote.
 */
private static final String _wl_block16 ="  \n"+
"<body bgcolor=\"#FFFFFF\" onload='";


private static final byte[]  _wl_block16Bytes = _getBytes(_wl_block16);


private static final String _wl_block17 ="'>\n";


private static final byte[]  _wl_block17Bytes = _getBytes(_wl_block17);


private static final String _wl_block18 ="\n"+
"<script language=\"JavaScript\">\n"+
"    setLastPostTime();\n"+
"    var pagectx = new Object();\n"+
"</script>\n"+
"\n"+
"\n"+
"\n"+
"";


private static final byte[]  _wl_block18Bytes = _getBytes(_wl_block18);


/**
 * Opens a script that starts sPerformance with the client time since initialTime; the server time
 * is appended before block 20 closes the script.
 */
private static final String _wl_block19 ="\n"+
"\n"+
"<script>\n"+
"if (null != initialTime)\n"+
"{\n"+
"  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n"+
"}\n"+
"";


private static final byte[]  _wl_block19Bytes = _getBytes(_wl_block19);


private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n"+
"- Licensed Materials - Property of Example Corp\n"+
"- 5724-I68\n"+
"-\n"+
"- (C) Copyright Example Corp. 2000, 2006\n"+
"-\n"+
"- US Government Users Restricted Rights - Use, duplication, or\n"+
"- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n"+
"- {COPYRIGHT-END} -->\n"+
"\n";


private static final byte[]  _wl_block0Bytes = _getBytes(_wl_block0);


private static final String _wl_block1 ="\n";


private static final byte[]  _wl_block1Bytes = _getBytes(_wl_block1);


private static final String _wl_block20 ="\n"+
"// alert(sPerformance);\n"+
"</script>\n"+
"\n"+
"  </body>\n";


private static final byte[]  _wl_block20Bytes = _getBytes(_wl_block20);


private static final String _wl_block2 ="\n"+
"\n";


private static final byte[]  _wl_block2Bytes = _getBytes(_wl_block2);


private static final String _wl_block3 ="\n"+
"\n"+
"\n";


private static final byte[]  _wl_block3Bytes = _getBytes(_wl_block3);


/**
 * Blocks 4 to 6 form the opening html tag, with block 5 adding dir="RTL" in bidi regions.
 */
private static final String _wl_block4 ="\n"+
"<html ";


private static final byte[]  _wl_block4Bytes = _getBytes(_wl_block4);


private static final String _wl_block5 =" dir=\"RTL\" ";


private static final byte[]  _wl_block5Bytes = _getBytes(_wl_block5);


private static final String _wl_block6 =">\n";


private static final byte[]  _wl_block6Bytes = _getBytes(_wl_block6);


/**
 * Ends in the middle of a td tag, so the optional font style and then block 8 must follow directly
 * to complete it.
 */
private static final String _wl_block7 ="\n"+
"<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n"+
"<script src=\"/js/ignore_length_check.jsp\"></script>\n"+
"\n"+
"<script>\n"+
"var initialTime = (new Date()).valueOf();\n"+
"\n"+
"// i18n_begin by devA, 2004-07-12\n"+
"var oPopup = window.createPopup();\n"+
"\n"+
"function show(obj)\n"+
"{   \n"+
"    var display='<table><tr><td nowrap ";


private static final byte[]  _wl_block7Bytes = _getBytes(_wl_block7);


private static final String _wl_block8 ="  style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt ; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n"+
"    display+=obj.options[obj.selectedIndex].text;\n"+
"    display+='</td></tr></table>';\n"+
"    oPopup.document.body.innerHTML =display; \n"+
"    var popupBody = oPopup.document.body; \n"+
"    // The following popup object is used only to detect what height the\n"+
"    // displayed popup object should be using the scrollHeight property.\n"+
"    // This is important because the size of the popup object varies\n"+
"    // depending on the length of the definition text. This first\n"+
"    // popup object is not seen by the user.\n"+
"    oPopup.show(0, 0, 0, 25); \n"+
"    var realWidth= popupBody.scrollWidth;\n"+
"    // Hides the dimension detector popup object.\n"+
"    oPopup.hide(); \n"+
"    \n"+
"    var lefter2 = event.offsetY+0;\n"+
"    var topper2 = event.offsetX+0; \n"+
"    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n"+
"}\n"+
"\n"+
"//i18n_end\n"+
"</script>\n";


private static final byte[]  _wl_block8Bytes = _getBytes(_wl_block8);


/**
 * Opens an HTML comment holding a disabled html tag; block 10 closes the comment.
 */
private static final String _wl_block9 ="\n"+
"<!-- WPC00032497 - removed as duplicate of same line in login.jsp.include, which\n"+
"  -- is included prior to every include of this file\n"+
"  --\n"+
"  -- <html ";


private static final byte[]  _wl_block9Bytes = _getBytes(_wl_block9);

}
