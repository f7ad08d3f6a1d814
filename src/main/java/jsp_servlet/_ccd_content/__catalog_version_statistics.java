/*
 * Renders an HTML page of item and category counts for one version of the session's current
 * catalog, after checking login and page access. _jspService reuses or creates a session-scoped
 * AustinContext. It forwards to the login page when the context's security context is invalid, and
 * to the no-privilege page when the view check fails. Otherwise it writes fixed HTML blocks mixed
 * with context values and a TableBean filled from QueryExec counts. Fixed text goes through
 * _writeText, which sends pre-encoded ISO-8859-1 bytes unless the response charset differs. A
 * finally block closes and dumps the performance log inside a DB transaction, and only then is any
 * forward URL stored in the GUI context followed.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.locale.ResourceList;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

import javelin.jsp.JspFunctionMapper;

/**
 * Implements StaleIndicator so the container can call _isStale to learn whether the page or either
 * of its two included files has changed since this class was built.
 */
public final class __catalog_version_statistics extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


	/**
	 * Cleared by _getBytes when the charset cannot encode; once false, _writeText always prints
	 * the string form, so the null byte arrays are never written.
	 */
	private static boolean _encodedBytesOk = true;
	/**
	 * Charset used to pre-encode every block, and the same charset is sent in the Content-Type
	 * header set in _jspService.
	 */
	private static final java.lang.String _originalEncoding = "ISO-8859-1";

	/**
	 * Each _wl_blockN string of fixed markup is paired with a byte array encoded once at class
	 * load, and the two are always passed to _writeText together.
	 */
	private static final java.lang.String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind Systems\n- 5724-I68\n-\n- (C) Copyright Northwind Systems 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n- {COPYRIGHT-END} -->\n\n";
	/**
	 * Static fields initialize in textual order, so _encodedBytesOk is already true before the
	 * first _getBytes call; a failure can therefore set it false without a later initializer
	 * resetting it.
	 */
	private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0);

	private static final java.lang.String _wl_block1 ="\n";
	private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1);



	private static final java.lang.String  _wl_block2 =
		"\n\n";
	private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2);

	private static final java.lang.String  _wl_block3 =
		"\n\n\n";
	private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3);

	private static final java.lang.String  _wl_block4 =
		"\n<html ";
	private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4);

	/**
	 * Written only for bidi locales, between the "<html " and ">" blocks, so the tag becomes <html
	 * dir="RTL" >.
	 */
	private static final java.lang.String  _wl_block5 =
		" dir=\"RTL\" ";
	private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5);

	private static final java.lang.String  _wl_block6 =
		">\n";
	private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6);

	private static final java.lang.String  _wl_block7 =
		"\n\n<html>\n<head>\n<title>WPC</title>\n";
	private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7);

	private static final java.lang.String  _wl_block8 =
		"\n\n<!-- i18n_begin by jdoe, 2004-07-17 -->\n";
	private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8);

	private static final java.lang.String  _wl_block9 =
		"\n<script src=\"/js/includefiles/js/tools_js_include.jsp\" ></script>\n<!-- i18n_end  -->\n\n<script src=\"/js/tools.js\"></script>\n";
	private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9);

	private static final java.lang.String  _wl_block10 =
		"\n</head>\n<body bgcolor=\"";
	private static final byte[]  _wl_block10Bytes = _getBytes( _wl_block10);

	private static final java.lang.String  _wl_block11 =
		"\">\n";
	private static final byte[]  _wl_block11Bytes = _getBytes( _wl_block11);

	private static final java.lang.String  _wl_block12 =
		"\n\n\n</body>\n";
	private static final byte[]  _wl_block12Bytes = _getBytes( _wl_block12);

	private static final java.lang.String  _wl_block13 =
		"\n</html>\n\n";
	private static final byte[]  _wl_block13Bytes = _getBytes( _wl_block13);


/**
 * Page id for this page; it keys the performance log entry, the page URL, the view-access lookup
 * and the TableBean.
 */
static int subMenu = ResourceList.PAGE_OBJ_CATALOG_VERSION_STATISTICS;
		static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/catalog_version_statistics.jsp#1 $";
		static final String cvsTagName = "$Name$";


/**
 * Walks from the given tag up through its parents: classic Tags are released, with any exception
 * swallowed, and SimpleTags are only stepped over. A null start does nothing.
 */
private static void __WLReleaseTags(javax.servlet.jsp.tagext.JspTag tag) {
	while (tag != null) {
		if (tag instanceof javax.servlet.jsp.tagext.Tag) {
			javax.servlet.jsp.tagext.Tag simpleTag = (javax.servlet.jsp.tagext.Tag) tag;
			// The parent is read before release() so the walk does not depend on the tag's state
			// after it is released.
			tag = simpleTag.getParent();
			try {
				simpleTag.release();
			} catch (Exception e) {
				/*Do Nothing*/
			}
		} else {
			tag = ((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
		}
	}
}
private static JspFunctionMapper __functionMapper = JspFunctionMapper.getInstance();
public boolean _isStale() {
	// Casts the servlet context to StaleChecker, so this throws ClassCastException in a container
	// whose context is not one.
	return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
}
public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
	// Checks stop at the first stale resource; false only when none of the three is stale against
	// its recorded timestamp.
	if (sci.isResourceStale("/ccd_content/catalog_version_statistics.jsp", 1196976796000l,"9.2.2.0","America/Los_Angeles")) {
		return true;
	}
	if (sci.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l,"9.2.2.0","America/Los_Angeles")) {
		return true;
	}
	if (sci.isResourceStale("//utils/login.jsp.include", 1196976837000l,"9.2.2.0","America/Los_Angeles")) {
		return true;
	}
	return false;
}

private static void _writeText(javax.servlet.ServletResponse sr, javax.servlet.jsp.JspWriter out, java.lang.String s, byte[] bytes) throws java.io.IOException {
    // Fast path writes the pre-encoded bytes through the ByteWriter cast; otherwise the string is
    // printed and the writer encodes it. Example: a response charset of UTF-8 makes
    // _hasEncodingChanged return true, so out.print is used.
    if (_encodedBytesOk && !_hasEncodingChanged(sr)) {
      ((weblogic.servlet.jsp.ByteWriter) out).write(bytes, s);
    } else {
      out.print(s);
    }
}

private static boolean _hasEncodingChanged(javax.servlet.ServletResponse sr) {
   // A null encoding matches none of the names, so it counts as changed and strings are printed.
   java.lang.String encoding = sr.getCharacterEncoding();
   // These four names are treated as byte-compatible with the pre-encoded blocks.
   if (_originalEncoding.equals(encoding) || "Cp1252".equals(encoding)
      || "ISO8859_1".equals(encoding) || "ASCII".equals(encoding)) {
     return false;
   } else if (_originalEncoding.equals(encoding)) {
     return false;
   } else { 
     return true;
   }
}

private static byte[] _getBytes(java.lang.String s) {
    try {
      // On UnsupportedEncodingException this returns null and clears _encodedBytesOk, so the fast
      // path is switched off for every block.
      return s.getBytes(_originalEncoding);
    } catch (java.io.UnsupportedEncodingException e) {
      _encodedBytesOk = false;
      return null;
    }
}
public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
		throws java.io.IOException, javax.servlet.ServletException{
		javax.servlet.ServletContext application = getServletConfig().getServletContext();
		javax.servlet.jsp.tagext.JspTag __jsp_tag_starteval = null;
		__catalog_version_statistics  page = this;
		// A session-aware page context with an 8192-byte autoflush buffer; keeping output buffered
		// is what lets later out.clear() calls discard markup before a forward, as long as the
		// buffer has not been flushed.
		javax.servlet.jsp.PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		javax.servlet.jsp.JspWriter out = pageContext.getOut();
		javax.servlet.jsp.JspWriter writer = out;
		// getSession(true) creates a session if none exists, so the synchronized block below
		// always has a non-null monitor.
		javax.servlet.http.HttpSession session = request.getSession(true);
	try {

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
_writeText(response,out,_wl_block2,_wl_block2Bytes);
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

// Headers can still be set after the blocks above because those blocks are only buffered and not
// yet committed.
com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);

_writeText(response,out,_wl_block2,_wl_block2Bytes);
_writeText(response,out,_wl_block3,_wl_block3Bytes);


	com.ibm.ccd.common.context.AustinContext ctx = null;
	Object c = null;
	// Holding the session lock stops two concurrent requests of one session from each creating and
	// storing their own context.
	synchronized(session) {
		ctx = (com.ibm.ccd.common.context.AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
		if (ctx == null) {
			ctx = new	com.ibm.ccd.common.context.AustinContext();
			pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
		}
	}

_writeText(response,out,_wl_block4,_wl_block4Bytes);

  if( com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ) { 
_writeText(response,out,_wl_block5,_wl_block5Bytes);
 } 
_writeText(response,out,_wl_block6,_wl_block6Bytes);

 // Every later parameter, URI and encoding lookup goes through this wrapper, not through the raw
 // request.
 HttpServletRequest fuzaoRequest = new  com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
		boolean perfFlag = true;
		// A blank or missing trigo_login becomes null; a present value makes the context
		// initialize itself from this request before the validity check.
		String trigoLogin = com.ibm.ccd.common.util.StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
		if (null != trigoLogin) {
			ctx.initializeContextFromRequest(fuzaoRequest);
		}
		if (!ctx.getSecurityContext().isValid()) {
			String forwardUrl = null;
			// The return URL is kept only for the secure-invoker page or a trigo_login request; in
			// every other case null is stored, which replaces any earlier URL.
			if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null!=trigoLogin) {
				// subMenu, which is set as a global variable in each of the JSP
				// pages, is set to a certain number, this number is the page id
				// that this subMenu is associated with.
				forwardUrl = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
			}
			ctx.getGUIContext().setJSPForwardURL(forwardUrl);
			// forwardUrl is stored in context for paged redirection once user
			// finishes log-in
_writeText(response,out,_wl_block1,_wl_block1Bytes);
 
// Drops the buffered markup so the forwarded login page starts with an empty response.
out.clear();
 
							String gotoLogin =
								com.ibm.ccd.common.menu.Tools.getURL( ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
							String [][] params = new String[][] { };
							// The encoding, defaulting to ISO-8859-1, is used only when building a
							// URI with parameters.
							String characterEncoding = fuzaoRequest.getCharacterEncoding(); 
							if(characterEncoding == null)
								characterEncoding = "ISO-8859-1";
							// params is empty, so the plain login URL is forwarded.
							if (params.length == 0) {
								pageContext.forward(gotoLogin);
								return;
							}
							else {
								pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(gotoLogin, params, characterEncoding));
								return;	
							}
  
		}


	// The matching finally ends the performance log and unregisters the thread on every exit,
	// including the return after the no-privilege forward.
	try{
			com.ibm.ccd.common.util.FuzaoThread.registerJSP(
				ctx.getPageURL(subMenu));
			// reset performance log and start logging
			ctx.getPerfLog().reset();
			ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

			// Check that current user has 'view' access on this page
			int objectActionId = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+ "__view");
			boolean accessOk = ctx.getSecurityContext().hasAccess(objectActionId);
	
			if(com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objectActionId).equals(
					"PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
			   com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objectActionId).endsWith(
					"PANE__view") ||
				com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(objectActionId).endsWith(
					"SERVER__view")){
					// Enterprise, pane and server pages are viewable without the page privilege
					accessOk = true;
			}
	
			// True only when view access is denied and subMenu is none of the listed exempt pages.
			boolean noPrivilegeFail = (
				//If page is the no-privilege page. Do not evaluate
				subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE 
				//If user is 'signing' out of application. Do not evaluate
				&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT 
				//User does not have view access
				&& !accessOk
				//If above is true check the EXCLUSION List
				&& subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
				&& subMenu != ResourceList.PAGE_OBJ_RENDERER	
				&& subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP	
				&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT	
				);
			// Find access failure: the page is Austin-only and the user is
			// not an Austin user
			boolean austinFail = (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin());
	
			// Pages whose id starts with HELP_ are never marked invalid. A failed check forwards
			// to the no-privilege page instead of rendering this one.
			if(
				(noPrivilegeFail || austinFail)
				&& ctx.getPageId(subMenu).indexOf("HELP_") != 0
				){
					// The context is marked invalid before the forward, and the buffer is cleared
					// so nothing of this page reaches the client.
					ctx.setValid(false);
					out.clear();
					pageContext.forward(com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_NO_PRIVILEGE));
					return;
			}
	
			ctx.getGUIContext().setCurrentSubMenu(subMenu);
			ctx.getCompanyId();
	
	
_writeText(response,out,_wl_block2,_wl_block2Bytes);
_writeText(response,out,_wl_block1,_wl_block1Bytes);
_writeText(response,out,_wl_block7,_wl_block7Bytes);
 // String.valueOf prints "null" when a value is null, rather than throwing.
 out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean.getHeadFont())); 
_writeText(response,out,_wl_block8,_wl_block8Bytes);
_writeText(response,out,_wl_block9,_wl_block9Bytes);
 out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet())); 
_writeText(response,out,_wl_block1,_wl_block1Bytes);
 out.print(String.valueOf(com.ibm.ccd.common.jspTools.UtilBean.getAppFont(ctx))); 
_writeText(response,out,_wl_block10,_wl_block10Bytes);
 out.print(String.valueOf(ctx.getGUIContext().getLook().getMainCellBackGround())); 
_writeText(response,out,_wl_block11,_wl_block11Bytes);
 
	//*******************************
	// Start of page specific logic
	//*******************************
	
// Parameters:
/* 	(1)	ver_id						*/ 


   
   
   // Form data verification
   int versionId = 	com.ibm.ccd.common.util.Checks.checkVersionId(fuzaoRequest.getParameter("ver_id"));
   // Actual object required to build this page
   com.ibm.ccd.content.interfaces.ICatalog catalog = com.ibm.ccd.common.util.SessionBeanBasket.getCtg(ctx).getBean();

   //  Info Table Creation
	String[] strings = new String[1];

	// The column count is strings.length (1), so each addRow below adds a one-cell row.
	com.ibm.ccd.common.jspTools.TableBean info = new com.ibm.ccd.common.jspTools.TableBean(
	   			fuzaoRequest, ctx,
	   			subMenu, 
	   			ctx.getMessage( ResourceList.CATEGORY_INFO_STATS_FOR_SUMMARY, new Object[] { catalog.getName() } )  , 
	   			strings.length,
	   			null, null, ""
	      	);

   String[][] itemInVersionCount = null;
   int attributeCount = 0;
   int allItemCount = 0;

	// The first cell of the result holds the item count; the same versionId is passed for both
	// version arguments.
	itemInVersionCount = com.ibm.ccd.common.db.QueryExec.getItemCountInCtgVer(ctx, ctx.getCompanyId(), catalog.getId(), versionId, versionId);		
	// A non-numeric count throws NumberFormatException, which the catch below turns into the error
	// script.
	allItemCount = java.lang.Integer.parseInt(itemInVersionCount[0][0]);
	strings[0] = ctx.getMessage( ResourceList.ITEM_INFO_ITEMS_IN_THIS_VERSION, new Object[] { itemInVersionCount[0][0] });		
	info.addRow(strings);
   
	java.util.ArrayList categoryTrees = catalog.getCategoryTreeList();
	// Adds one row per category tree of the catalog, after the total row.
	for(int i=0; i<categoryTrees.size(); ++i){
		com.ibm.ccd.content.interfaces.ICategoryTree currTree = (com.ibm.ccd.content.interfaces.ICategoryTree)categoryTrees.get(i);
		itemInVersionCount = com.ibm.ccd.common.db.QueryExec.getItemCountInCtgCtrVer(ctx, ctx.getCompanyId(), catalog.getId(), currTree.getId(), versionId, versionId);		
   		String[][] ctgInCtgCtrVerCount = com.ibm.ccd.common.db.QueryExec.getCategoryCountInCtgCtrVer(ctx, ctx.getCompanyId(), catalog.getId(), currTree.getId(), versionId, versionId);	
   		// Example: 120 items in the version and 45 in this tree give 120 - 45 = 75 as the last
   		// message argument.
   		attributeCount = java.lang.Integer.parseInt(itemInVersionCount[0][0]);
   		// the last value is the number of version items outside this tree
   		strings[0] = ctx.getMessage( ResourceList.CATEGORY_INFO_ITEMS_IN_CAT_IN, new Object[] { 		
	   				itemInVersionCount[0][0], 
	   				ctgInCtgCtrVerCount[0][0], currTree.getName(), 
	   				(new Integer(allItemCount - attributeCount)).toString() 
	   				}
			).toString();	
   		info.addRow(strings);
	}
// The whole table HTML is written at once, after all rows are added.
out.println(info.displayTable());					
_writeText(response,out,_wl_block12,_wl_block12Bytes);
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
			
									
}catch(Throwable e){
		// The user's locale setting, or an empty string when it is missing, is passed on to the
		// error page.
		String searchStr = com.ibm.ccd.common.util.StringUtils.checkString( ctx.getSecurityContext().getUserSettingValue(
					com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "" );
		// The default response to any failure is a script that sends the top window to the static
		// error page.
		String script = "<script language=\"JavaScript\">\n" +
					"top.document.location.href = \""+
					com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) +
					"?locale=" + searchStr + "\"\n" +
					"</script>\n";
		try {
			// AustinExceptions are not logged here; any other throwable is logged with its stack
			// trace.
			if (! (e instanceof com.ibm.ccd.common.error.AustinException)) { 
				com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException", e);
			}
			// The stack trace replaces the redirect script only when the exception_visible setting
			// is "true" and the context reports isAustin.
			if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
						CharArrayWriter logger = new CharArrayWriter(1000);
						PrintWriter pw = new PrintWriter(logger);
						e.printStackTrace(pw);
						script = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, logger.toString());
						pw.close();
			}
		} catch (Throwable t) {
			// ignore all errors to avoid loops
		} finally {
			// Runs on every path, so either the redirect script or the error display is always
			// written.
			out.println(script);
		}

							}finally {
								try {
									// The DB context is cleaned before the performance log closes;
									// useTransaction then opens the transaction in which the dump
									// runs and which is committed below.
									ctx.getDBContext().cleanUp();
									ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
									ctx.getDBContext().useTransaction();
									// The dump returns the profile id used in the link below.
									int profileId = ctx.getPerfLog().dump();
									try {
										Object popupObj = 
											ctx.getSessionContext().getFromSession("PERF_POPUP");
										// A "Page Profile" link is shown only when the session
										// holds a PERF_POPUP entry; a failure here is logged and
										// does not stop the commit.
										if (popupObj != null && perfFlag) {
											String url = com.ibm.ccd.common.menu.Tools.getURL(
												ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
													+ "?profile_id=" + profileId;

											//## Action --> Page Profile
											String js = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(
												ctx, "<b><u> Page Profile </u></b>", 
												"onClick=\"openTrigoPopupWin('" + url + "'); return false;\"",
												false, null );

											out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx,
												"Profile info for " +profileId+ " ready at " + js) );												

										}
									} catch (Throwable t) {
										com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup", t);
									}
									ctx.getDBContext().commit();
								} catch (Throwable t) {
									// Any failure in ending, dumping or committing rolls the
									// transaction back; the finally cleans up the DB context in
									// either case.
									ctx.getDBContext().rollback();
									t.printStackTrace();
									com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback", t);
								} finally {
									ctx.getDBContext().cleanUp();
								}
												
								// Runs after the DB work, whether that work committed or rolled
								// back.
								com.ibm.ccd.common.util.FuzaoThread.unregisterThread();
							}
   								  		

	// Handle dynamic jsp forwarding
	if (null!= ctx && null!=ctx.getGUIContext()) {
		// Reached only when the page body completed or its exception was caught; the earlier
		// returns leave the method right after the finally block.
		if (ctx.getGUIContext().isJSPForwardSet()) {
			StringBuffer queryString = new StringBuffer(""); 
			HashMap hm = ctx.getGUIContext().getJSPForwardParams();
			if (null!=hm && hm.size()>0) {
				java.util.Iterator k = hm.entrySet().iterator();
				int count=0;
				while (k.hasNext()) {
					java.util.Map.Entry m = (java.util.Map.Entry) k.next();
					String key = (String) m.getKey();
					String value = (String) m.getValue();
					// The first pair gets "?" and the rest "&", with keys and values appended as
					// they stand. Example: {a=1, b=2} gives "?a=1&b=2", in HashMap iteration
					// order.
					if (count==0) {	queryString.append("?" + key + "=" + value + "");} 				
					else {		queryString.append("&" + key + "=" + value + "");} 				
					count++;
				}
			}
			// The query's UTF-8 bytes are read back as ISO8859-1, one char per byte, so "é"
			// becomes two chars.
			String target = ctx.getGUIContext().getJSPForwardURL() + 
							new String(queryString.toString().getBytes("UTF-8"),"ISO8859-1");
			// reset JSPForwardURL...
			ctx.getGUIContext().setJSPForwardURL(null);
// The stored URL was reset above, so a later page does not forward again; clearing the buffer
// drops this page's markup before the forward.
out.clear();

	 pageContext.forward(target); return;
		} 
	}
_writeText(response,out,_wl_block1,_wl_block1Bytes);
_writeText(response,out,_wl_block1,_wl_block1Bytes);
// Closes the HTML document; the catch that follows hands any throwable other than
// SkipPageException to the page context's error handling.
_writeText(response,out,_wl_block13,_wl_block13Bytes);
															  }catch( Throwable e1) { if( !(e1 instanceof javax.servlet.jsp.SkipPageException) ){  while (out != null && out != writer) out = pageContext.popBody();  __WLReleaseTags(__jsp_tag_starteval); pageContext.handlePageException(e1);  }  }
}}
