/*
 * Renders an HTML page whose inline script finds a catalog explorer object in the parent window by
 * the request's ctgExplorerId. A server-side catalog explorer writes its JavaScript into that
 * script, and the script then unlocks the object. Before rendering, the session's context is
 * created or reused, an invalid security context forwards to the login page, and view privilege is
 * worked out. Fixed markup lives in string constants, each with a byte copy, and _writeText picks
 * bytes or characters by the response charset. Cleanup, the performance log, an optional profile
 * popup and any pending forward run after the body.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.JspTag;

import javelin.jsp.JspFunctionMapper;

/**
 * Servlet for one page; _isStale and _staticIsStale let the container ask whether the page's
 * source resources have changed.
 */
public final class __catalogExplorerServer extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Initialized before the block constants below, because static initializers run in textual
     * order; _getBytes may clear it while those constants load, and moving this declaration below
     * them would reset it to true.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * Charset the byte copies are built with; the Content-Type header set in _jspService names the
     * same charset.
     */
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
    private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n"+
"- Licensed Materials - Property of Example Vendor\n"+
"- 5724-I68\n"+
"-\n"+
"- (C) Copyright Example Vendor 2000, 2006\n"+
"-\n"+
"- US Government Users Restricted Rights - Use, duplication, or\n"+
"- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n"+
"- {COPYRIGHT-END} -->\n"+
"\n";
    /**
     * Each text block gets a byte twin built once at class load; a twin is null only when encoding
     * failed, and then the cleared flag keeps _writeText from using it.
     */
    static private final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

    private final static String _wl_block1 ="\n";
    static private final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

    private final static String _wl_block2 ="\n\n";
    static private final byte[] _wl_block2Bytes = _getBytes(_wl_block2);

    private final static String _wl_block3 ="\n\n\n";
    static private final byte[] _wl_block3Bytes = _getBytes(_wl_block3);

    private final static String _wl_block4 ="\n<html ";
    static private final byte[] _wl_block4Bytes = _getBytes(_wl_block4);

    private final static String _wl_block5 =" dir=\"RTL\" ";
    static private final byte[] _wl_block5Bytes = _getBytes(_wl_block5);

    private final static String _wl_block6 =">\n";
    static private final byte[] _wl_block6Bytes = _getBytes(_wl_block6);

    /**
     * Ends inside an open body tag so bodyOnLoadString is printed as its attribute, and block 6
     * then closes the tag.
     */
    private final static String _wl_block7 ="\n\n<html>\n  // onload, clear iframe so that IE progress bar doesn't get stuck forever\n  <body ";
    static private final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

    private final static String _wl_block8 ="\n<script src=\"/js/includefiles/js/utils_js_include.jsp\" ></script>\n    <script src=\"/js/modules/utils.js\"></script>\n";
    static private final byte[] _wl_block8Bytes = _getBytes(_wl_block8);

    private final static String _wl_block9 ="\n\n    <script>\n\n    ";
    static private final byte[] _wl_block9Bytes = _getBytes(_wl_block9);

    /**
     * Ends inside a single-quoted bracket lookup, so the printed ctgExplorerId becomes the key and
     * block 11 closes it.
     */
    private final static String _wl_block10 ="\n    function main()\n    {\n        setLastPostTime();\n        var ctgExplorer = window.parent.CatalogExplorer['";
    static private final byte[] _wl_block10Bytes = _getBytes(_wl_block10);

    /**
     * Ends inside alert(' so the localized back-button message becomes the alert text; that
     * script's return sits inside a try, so its finally still unlocks the explorer.
     */
    private final static String _wl_block11 ="'];\n        if(ctgExplorer != null)\n        {\n            try\n            {\r\n            \tif(ctgExplorer.setBackButtonFlag()) {\r\n            \t\talert('";
    static private final byte[] _wl_block11Bytes = _getBytes(_wl_block11);

    private final static String _wl_block12 ="');\r\n            \t\treturn;\r\n            \t}\n               ";
    static private final byte[] _wl_block12Bytes = _getBytes(_wl_block12);

    /**
     * Adds a repaint call to the script; _jspService writes it only when hideNodeExpander is true.
     */
    private final static String _wl_block13 ="\n               ctgExplorer.repaint();\n               ";
    static private final byte[] _wl_block13Bytes = _getBytes(_wl_block13);

    /**
     * Closes the script's try with a finally that unlocks the explorer, then opens a double-quoted
     * alert for the not-found message in the else branch.
     */
    private final static String _wl_block14 ="\n\n            }\n            finally\n            {\n                ctgExplorer.unlock();\n            }\n        }\n        else\n        {\n            alert( \"";
    static private final byte[] _wl_block14Bytes = _getBytes(_wl_block14);

    private final static String _wl_block15 ="\" );\n        }\n    }\n    main();\n\n    </script>\n  </body>\n</html>\n\n";
    static private final byte[] _wl_block15Bytes = _getBytes(_wl_block15);

	/**
	 * Page id shared by all requests; it selects the page URL, page id, view privilege, perf log
	 * label and current submenu.
	 */
	static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_CATALOG_EXPLORER_SERVER;
        private static Logger logger = Logger.getLogger("jsp.catalogExplorerServer");
	private static JspFunctionMapper _jspx_fnmap= JspFunctionMapper.getInstance();

	/**
	 * Walks up the parent chain, calling release on classic tags and ignoring their errors, while
	 * simple tags are only stepped past; with null input the loop never runs.
	 */
	private static void _releaseTags(javax.servlet.jsp.tagext.JspTag t){
		Object parent = t;
		while(parent != null) {
			if (parent instanceof javax.servlet.jsp.tagext.Tag){
				javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag)parent;
				// The parent is read before release because release may reset the tag's state,
				// which would lose the link to the next ancestor.
				parent = ((javax.servlet.jsp.tagext.Tag)parent).getParent();
				try{
					tag.release();
				}catch(Exception e){}
			}else{
				parent = ((javax.servlet.jsp.tagext.SimpleTag)parent).getParent();
			}
		}
	}

	/**
	 * Casts the servlet context to a stale checker and delegates to the static check.
	 */
	public boolean _isStale(){return _staticIsStale(
	(weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());}
	/**
	 * Returns true as soon as the page or either of its two included files reports stale, checked
	 * in that order, and false only if none does.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc){
		if(sc.isResourceStale("/ccd_content/catalogExplorerServer.jsp",1196976796000L,"9.2.2.0","America/Los_Angeles")) return true;
		if(sc.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
		if(sc.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
		return false;
	}


    /**
     * Writes the cached bytes only when every block encoded at load time and the response charset
     * is one of the names accepted below; otherwise prints the text so the writer encodes it for
     * the actual charset.
     */
    private static void _writeText(javax.servlet.ServletResponse response,
    			javax.servlet.jsp.JspWriter out,
     			String text, byte[] bytes) throws java.io.IOException {
		if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response))
			((weblogic.servlet.jsp.ByteWriter) out).write(bytes, text);
		else
			out.print(text);
    }

    /**
     * Treats ISO-8859-1, Cp1252, ISO8859_1 and ASCII as matching the charset of the byte copies;
     * any other name, for example UTF-8, returns true and forces character output.
     */
    private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
		String final_encoding = response.getCharacterEncoding();
		if (_WL_ORIGINAL_ENCODING.equals(final_encoding) ||
				"Cp1252".equals(final_encoding) ||
				"ISO8859_1".equals(final_encoding) ||
				"ASCII".equals(final_encoding)) {
			return false;
		} else if (_WL_ORIGINAL_ENCODING.equals(final_encoding)) {
		        return false;
		} else {
                    return true;
		}
    }

    /**
     * Encodes with the fixed charset; if that charset is unsupported it clears the shared flag and
     * returns null, so later writes print the text.
     */
    private static byte[] _getBytes(String s) {
		try {
			return s.getBytes(_WL_ORIGINAL_ENCODING);
		} catch (java.io.UnsupportedEncodingException e) {
			_WL_ENCODED_BYTES_OK = false;
			return null;
		}
    }

	/**
	 * Renders the page in order: static text, context setup, login check, privilege check, the
	 * explorer script, then cleanup and a possible forward; the outer catch passes any escaped
	 * throwable to the page context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException
	{
		getServletConfig().getServletContext();
		JspTag __jsp_tag_0=null;
		final javax.servlet.jsp.PageContext pageContext;
		__catalogExplorerServer  page = this;
		// Arguments ask for a session, an 8192-character buffer and autoflush; out.clear before a
		// forward only works while that buffer has not yet been flushed to the client.
		pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(
			this, request, response,
			null, true, 8192, true);
		response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		final javax.servlet.jsp.JspWriter _oldOut = out;
		// Creates the session if absent; it is later both the store for ctx and the lock guarding
		// its creation.
		javax.servlet.http.HttpSession session = request.getSession(true);
		try{
		// Static text is written before the login check and is discarded by out.clear if the
		// request is forwarded.
		_writeText(response,out,_wl_block0,_wl_block0Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block2,_wl_block2Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block2,_wl_block2Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
  _writeText(response,out,_wl_block2,_wl_block2Bytes);
 
			AustinContext ctx = null;
	  com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);   
	  _writeText(response,out,_wl_block2,_wl_block2Bytes);
  _writeText(response,out,_wl_block3,_wl_block3Bytes);
 
			Object bean = null;

			// Locks the session so two concurrent requests cannot each create a context with one
			// overwriting the other; every later step uses the single shared ctx.
			synchronized (session){
				bean = pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
				if (bean == null){
					bean = new com.ibm.ccd.common.context.AustinContext();
					pageContext.setAttribute("ctx", bean, javax.servlet.jsp.PageContext.SESSION_SCOPE);
				}
				ctx = (com.ibm.ccd.common.context.AustinContext) bean;
			} // end synchronized

  _writeText(response,out,_wl_block4,_wl_block4Bytes);

	// Inserts dir="RTL" into the open html tag when the context's locale is a bidi region.
	if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
 _writeText(response,out,_wl_block5,_wl_block5Bytes);
} 
 _writeText(response,out,_wl_block6,_wl_block6Bytes);

  
	// All parameter reads below go through this wrapper rather than the raw request.
	HttpServletRequest fuzaoRequest = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
	String fwdUri = null;
	// Stays true in this method; it gates the performance popup in the cleanup block.
	boolean setwinId = true;
	// Yields null when the parameter is absent; its presence alone triggers initializing the
	// context from the request.
	String trigoLogin = com.ibm.ccd.common.util.StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),null);
	if ( null != trigoLogin ){
		ctx.initializeContextFromRequest(fuzaoRequest);
	}	    

	//	Check to see if a valid session already exists. if yes, then go on with request. Else forward to the login page.
	if ( !ctx.getSecurityContext().isValid() ) {
		// Keeps the full URI and query only for the secure-invoker page or a trigo_login request,
		// e.g. /p?trigo_login=1 is kept as is; otherwise null is stored as the forward URL.
		if ( ( subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER ) || ( null != trigoLogin ) ){
			fwdUri = fuzaoRequest.getRequestURI()+"?"
				+fuzaoRequest.getQueryString();
		}	
		
		ctx.getGUIContext().setJSPForwardURL( fwdUri );
 _writeText(response,out,_wl_block1,_wl_block1Bytes);

// Drops buffered output, because a forward needs an uncommitted response.
out.clear();
String fwdURL = com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
// The parameter array is empty, so the plain forward branch is the one taken and charsetName only
// feeds the other branch.
String [][] _fwdParams = new String [0][];
String charsetName = fuzaoRequest.getCharacterEncoding();
if ( charsetName == null ){
	charsetName = "ISO-8859-1";
}
if ( _fwdParams.length == 0 ){
	pageContext.forward( fwdURL );
} else {
	pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(fwdURL,_fwdParams,charsetName));
}
// Returns before the inner try, so its finally (DB cleanup, perf log end, thread unregister) does
// not run for the login forward.
return; 
	}	
        try{
		// Registration and the perf log begin here are paired with unregisterThread and the perf
		// log end in the finally below.
		com.ibm.ccd.common.util.FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
		ctx.getPerfLog().reset();
		ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
 		boolean hasPrivilegeToView = false;
		int securityId = 0;
		// Privilege id comes from the page id plus "__view", e.g. a page id X gives "X__view".
		securityId = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(
		ctx.getPageId(subMenu)+"__view");
	
		hasPrivilegeToView = ctx.getSecurityContext().hasAccess(securityId);
		// Name-based override: the enterprise view action, or any action ending in PANE__view or
		// SERVER__view, counts as viewable whatever hasAccess returned.
		if ( com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(securityId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") 
			|| com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(securityId).endsWith("PANE__view")
			|| com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(securityId).endsWith("SERVER__view")
		){
			hasPrivilegeToView = true;
		}

		boolean errorPage = (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE 
				     || subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT);
		// An access failure needs no privilege, a non-error page and a page outside the four
		// exempt ids.
		boolean endUserException = (!errorPage && !hasPrivilegeToView 
					 && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
					 && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER
					 && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
					 && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT);

		boolean noViewForPage=endUserException;
		boolean austinOnlyPage = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
		// indexOf != 0 means the page id does not start with HELP_; help pages never mark the
		// context invalid here, and rendering continues below either way.
		if((noViewForPage || austinOnlyPage)&& (ctx.getPageId(subMenu).indexOf("HELP_") != 0) ) {  
			ctx.setValid(false);
 		}
		ctx.getGUIContext().setCurrentSubMenu(subMenu);
		ctx.getCompanyId();
 _writeText(response,out,_wl_block2,_wl_block2Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block2,_wl_block2Bytes);

          String ctgExplorerId = fuzaoRequest.getParameter("ctgExplorerId");
          String catalogType = fuzaoRequest.getParameter("catalogType");
          // Missing or unparsable debug parameter defaults to false.
          boolean debugMode = com.ibm.ccd.common.util.StringUtils.checkBoolean(fuzaoRequest.getParameter("debug"),false);
          boolean hideNodeExpander = false;     
          // Comparing from the constant side makes a null catalogType leave hideNodeExpander
          // false.
          if (com.ibm.ccd.common.enums.gen.CatalogTypeEnum.CATALOG_ENUM.db.equals(catalogType)) hideNodeExpander = true;
          // Outside debug mode the body's onload moves the frame to a blank page after the script
          // ran; in debug mode the attribute is empty and the written script stays loaded.
          String bodyOnLoadString = (debugMode)?("" ):("onload=\"window.location.href='/blank.html';\"" );

 _writeText(response,out,_wl_block7,_wl_block7Bytes);
 out.print( String.valueOf( bodyOnLoadString ) );
 _writeText(response,out,_wl_block6,_wl_block6Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block8,_wl_block8Bytes);
 _writeText(response,out,_wl_block9,_wl_block9Bytes);
 _writeText(response,out,_wl_block10,_wl_block10Bytes);
 // the id is written into a single-quoted script string, so it is escaped
 out.print( String.valueOf( ctgExplorerId ).replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C") );
 _writeText(response,out,_wl_block11,_wl_block11Bytes);
 out.print( String.valueOf(  ctx
                   .getMessage(
                     com.ibm.ccd.common.locale.ResourceList.CATALOG_JAVASCRIPT_BACK_BUTTON_DISABLED)
                   .toString() ) );
 _writeText(response,out,_wl_block12,_wl_block12Bytes);

                // The factory chooses the explorer server from catalogType; genJavaScript writes
                // straight into out between the back-button check and the optional repaint.
                com.ibm.ccd.content.view.CatalogExplorerServer catalogExplorerServer =
                   com.ibm.ccd.content.view.CatalogExplorerServerFactory
                      .getCatalogExplorerServerForCatalogType(catalogType, ctx, fuzaoRequest);

 					catalogExplorerServer.genJavaScript(out);
 if (hideNodeExpander) { 
 _writeText(response,out,_wl_block13,_wl_block13Bytes);
 } 
 _writeText(response,out,_wl_block14,_wl_block14Bytes);
 out.print( String.valueOf( ctx
              .getMessage(
                com.ibm.ccd.common.locale.ResourceList.CATALOG_ERROR_CATALOG_EXPLR_NOT_FOUND)
              .toString() ) );
 _writeText(response,out,_wl_block15,_wl_block15Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block2,_wl_block2Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
} 
		catch (Throwable e){
			// Any failure while rendering the page body lands here; the default output is a script
			// that sends the top window to the static error page with the user's locale setting.
			String localeString = "" ;
			String staticPageLocation = "";
			String invalidObject = "";
			localeString = com.ibm.ccd.common.util.StringUtils.checkString(
			ctx.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"),"");
			staticPageLocation = com.ibm.ccd.common.menu.Tools.getURL(ctx,com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR);
			invalidObject = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + staticPageLocation + "?locale=" 
			+localeString+"\"\n</script>\n";
			try{
				// Only exceptions that are not AustinException are logged here.
				if (!(e instanceof com.ibm.ccd.common.error.AustinException) ){
					Logger.getLogger("jsp.footer").error("Not an AustinException", e);
				}
				// The stack trace replaces the redirect script only when the exception_visible
				// setting is exactly "true" and ctx.isAustin() holds.
				if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible",""))){
					if (ctx.isAustin()){
						java.io.CharArrayWriter outputStreamWriter = new java.io.CharArrayWriter(1000);
						java.io.PrintWriter printWriter = new java.io.PrintWriter( outputStreamWriter );
						e.printStackTrace(printWriter);
						String errorstr = outputStreamWriter.toString();
						String errorMessage="";
						errorMessage = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx,errorstr);
						invalidObject=errorMessage;
						printWriter.close();				
					}
				}
			}catch (Throwable ex2){
			}finally {
			// Prints the redirect or error markup even if building it threw, since the inner catch
			// swallows that failure.
			out.println(invalidObject);
			}	
		}finally {

			 // Closes out the request: DB cleanup, perf log end and dump inside a transaction,
			 // optional popup, then commit; any failure rolls back, and cleanup runs in every
			 // case.
			 try {                 
                                 ctx.getDBContext().cleanUp();
                                 ctx.getPerfLog().end("Page::" +	
					ctx.getPageURL(subMenu));
				 ctx.getDBContext().useTransaction();
                                 int infoId = ctx.getPerfLog().dump();
				 try{
                                 boolean ppStatus = false;
				 String popupString = null;
				 // The popup appears only when the session holds a PERF_POPUP entry; its link
				 // carries the id returned by dump.
				 if ( (null != ctx.getSessionContext().getFromSession("PERF_POPUP")) && setwinId ){
					ppStatus = true;
				 }
                                 if ( ppStatus ) {
                                     popupString = com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
						+"?profile_id="+infoId;
				     popupString = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>","onClick=\"openTrigoPopupWin('"+popupString+"'); return false;\"",false,null);
				     popupString = com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx,"Profile info for "+infoId+" ready at "+popupString);
			   	     out.println(popupString);
				 }
				} catch (Throwable e) {
					Logger.getLogger("jsp.footer").error("Could not display popup",e);
				}
                                 ctx.getDBContext().commit();
                         } catch (Throwable e){
                     		ctx.getDBContext().rollback();
				e.printStackTrace();
				Logger.getLogger("jsp.footer").error("Performance: rollback", e);
			 } finally {
                                 ctx.getDBContext().cleanUp();
			 }		 
                     // Releases the registration made before the privilege check, after all DB
                     // work is done.
                     com.ibm.ccd.common.util.FuzaoThread.unregisterThread();
		}
		// Runs after cleanup; a forward URL set on the GUI context during rendering replaces
		// everything written so far.
		if(ctx!=null && ctx.getGUIContext()!=null && ctx.getGUIContext().isJSPForwardSet()){
			StringBuffer formParams = new StringBuffer("");			
			HashMap _jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
			if ( ( null != _jspForwardParams ) && ( _jspForwardParams.size() > 0 ) ){
				int i=0; 				
 				for (Iterator _iterator = _jspForwardParams.entrySet().iterator(); _iterator.hasNext();) {
					Map.Entry formatEntry = (Map.Entry) _iterator.next();
					String paramName = (String)formatEntry.getKey();
					String paramValue = (String)formatEntry.getValue();
					// The first pair is prefixed with ? and the rest with &, e.g. entries a=1 and
					// b=2 give ?a=1&b=2, in the map's iteration order.
					if (i==0) {
						formParams.append("?" + paramName +"=" + paramValue + "");
					} else {
						formParams.append("&" + paramName +"=" + paramValue + "");
					}
					i++;
				}
			}			
			// Decoding the UTF-8 bytes as ISO8859-1 turns each byte into one character, so a
			// two-byte character such as é becomes two characters in the URL.
			String fwdURL = ctx.getGUIContext().getJSPForwardURL()+ new String(formParams.toString().getBytes("UTF-8"),"ISO8859-1");
                        // Cleared before forwarding so a later request using the same context does
                        // not forward again.
                        ctx.getGUIContext().setJSPForwardURL(null);
           		out.clear();
           		pageContext.forward( fwdURL );
  			return; 
                }
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block1,_wl_block1Bytes);
 _writeText(response,out,_wl_block2,_wl_block2Bytes);
 }
		catch (Throwable t) {
                // A SkipPageException ends the page quietly; anything else first unwinds nested
                // body writers back to the original writer, then releases tags and delegates to
                // the page context.
                if (!(t instanceof javax.servlet.jsp.SkipPageException)){
				while ((out != null) && (out != _oldOut)) {
					out = pageContext.popBody();
				}
					_releaseTags(__jsp_tag_0);
					pageContext.handlePageException(t);
				}
		}
	}

}
