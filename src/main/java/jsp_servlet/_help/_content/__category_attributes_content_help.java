/*
 * Renders a help page about category attributes as HTML, writing fixed text blocks interleaved
 * with a few values taken from a per-session context. `_jspService` gets or creates that session
 * context and forwards to the login page when its security context is invalid. Otherwise it checks
 * view access, starts a performance log and writes the header, body and footer, then cleans up the
 * DB context, ends and dumps the log and commits. Text goes out through `writeText`, which sends
 * pre-encoded ISO-8859-1 bytes while the response charset still matches and prints the string
 * otherwise. A forward URL left on the GUI context replaces the page output with a forward.
 */
package jsp_servlet._help._content;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

import weblogic.utils.http.HttpParsing;

/**
 * Servlet for the help page; implementing StaleIndicator lets the container call `_isStale` to
 * learn whether the page source or one of its included fragments has changed.
 */
public final class __category_attributes_content_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {
	/**
	 * Set to false by `toBytes` when ISO-8859-1 encoding is unsupported. Static initialisers run
	 * in declaration order before any request, so the flag is settled before `writeText` reads it,
	 * and once false every write takes the print path.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * Charset of every `blockNBytes` array, and the same charset declared in the Content-Type
	 * header set at the start of `_jspService`.
	 */
	private static final String originalEncoding = "ISO-8859-1";
	/**
	 * Each `blockN` string has a `blockNBytes` twin. `_jspService` passes a literal equal to the
	 * string together with the array, so the text and the bytes must stay identical or the two
	 * output paths of `writeText` will differ.
	 */
	private static final String  block0       = "<!-- {COPYRIGHT-TOP} -\n- "
		+"Licensed Materials - Property of Example Vendor\n- 5724-I68\n-"
		+"\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government"
		+" Users Restricted Rights - "
		+"Use, duplication, or\n- disclosure restricted by"
		+" GSA ADP Schedule "
		+"Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n"     ;                         
	/**
	 * Encoded during class initialisation; this array is null when `toBytes` failed, but it is
	 * then never used because `encodedBytesOk` is false.
	 */
	private static final byte block0Bytes[] = toBytes( block0 );
	private static final String  block1       = "\n"     ;        
	private static final byte block1Bytes[] = toBytes( block1 );
	private static final String  block2       = "\n\n"     ;      
	private static final byte block2Bytes[] = toBytes( block2 );
	private static final String  block3       = "\n\n\n"     ;    
	private static final byte block3Bytes[] = toBytes( block3 );
	private static final String  block4       = "\n<html "     ; 
	private static final byte block4Bytes[] = toBytes( block4 );
	/**
	 * Emitted inside the html tag only when the session locale is a bidirectional region.
	 */
	private static final String  block5       = " dir=\"RTL\" "     ;
	private static final byte block5Bytes[] = toBytes( block5 );
	private static final String  block6       = ">\n"     ;       
	private static final byte block6Bytes[] = toBytes( block6 );
	/**
	 * Ships client script: `isStringValid` rejects null or empty text, and `search_text`
	 * upper-cases the keyword and submits `search_form`, or alerts when it is empty. It returns
	 * false so the anchor that calls it does not navigate.
	 */
	private static final String  block7       = "\n\n<script>\n"
		+"// check if string has a space in it!\n"
		+"// returns true if sText is a valid string\nfunction"
		+" isStringValid(sText) {\n"
		+"\tif (sText == null || sText == \"\")\n"
		+"        return false;\n\n"
		+"    //    for (var i=0; i<sText.length; i++) {\n"
		+"    //        var c = sText.charAt(i);\n    //        if (c == '')\n"
		+"    //            return false;\n    //    }\n"
		+"    return true;\n}\n\nfunction search_text() {\n"
		+"    var f = document.search_form;\n"
		+"    var text = f.input_text.value;\n"
		+"    if (isStringValid(text)) {\n"
		+"        f.input_text.value = text.toUpperCase();\n"
		+"        f.submit();\n"
		+"    }\n    else {\n"
		+"        alert(\"Please provide a keyword to perform"
		+" a search\");;\n    }\n    return false;\n\n}\n</script>"
		+"\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100%"
		+" style='border-style:solid; border-width:1px; "
		+"border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff'"
		+" width='100%' valign='top' span class='body'>\n"
		+"            <table width='100%' height='41' border='0'"
		+" cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n"
		+"              <tr>\n\t\t\t\t        <td valign='middle'>"
		+"<img src='/help/images/spacer.gif' width='1' height='41'></td>\n"
		+"                <td valign='middle' span class='title' width='100%' "
		+"height='41'><b>"     ;       
	/**
	 * Ends with an open bold tag; the localized help intro message printed between this block and
	 * `block8` supplies the title text.
	 */
	private static final byte block7Bytes[] = toBytes( block7 );
	/**
	 * Ends inside the form's action attribute; the help-search URL printed next fills it, and
	 * `block9` starts with the closing quote.
	 */
	private static final String  block8       = "</b><br></td>\n"
		+"                <td>\n<!--\n                <table height='40' border='0'"
		+" cellspacing='0' cellpadding='0'>\n                  <tr>\n"
		+"                    <td nowrap><a href='/help/help_release_notes.jsp'>"
		+"release notes</a></td>\n                    <td width='10' nowrap>"
		+"&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10'"
		+" nowrap>\n                        <form name='search_form' method=post"
		+" action='"     ;                  
	private static final byte block8Bytes[] = toBytes( block8 );
	private static final String  block9       = "'>\n                        "
		+"<input class='form' type='text' name='input_text' "
		+"size='25' maxlength='200'>\n"
		+"                    </td>\n                    <td width='10' NOWRAP valign='middle'>"
		+"<input type='hidden' name='casecheck' value='true'>"
		+"<img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            "
		+"<td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>"
		+"\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>"
		+"\n                  </tr>\n                </table>\n\n-->\n"
		+"                </td>\n              </tr>\n            </table>\n<!--            <font "
		+"color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->"
		+"\n          </td>\n        </tr>\n      </table>\n<br>"     ; 
	private static final byte block9Bytes[] = toBytes( block9 );
	/**
	 * Static body of the page: the explanatory text and two 783 by 408 figures.
	 */
	private static final String  block10       = "\n\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" "
		+"cellpadding=\"0\">"
		+"\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br>"
		+"<p>Category Attributes</p>\n    </td>\n  </tr>\n  <tr>"
		+"\n    <td span class=\"body\">\n      <p>\n<br>\nThe <b>"
		+"\"details\"</b> icon next to a category's name, when browsing the"
		+" tree, is a users link to modifying that category's\nattributes and "
		+"category-specific attributes.\n<br>\n<br>\n<b>Category attributes</b>"
		+"<br>\nAllow the user to create attributes for a category within the "
		+"category tree itself. If, for example, all items within a\ncategory"
		+" are a particular type of product, such as computer printers, and"
		+" are made by a particular manufacturer, such as\n"
		+"Joe's printers, then the user could build a category specification"
		+" that would include the attributes \"Brand\" and \"Product.\"\n"
		+"The user could also build in an image attribute that would allow"
		+" an image to be associated with the category name. Using\nattributes"
		+" such as these will enrich the content stored within product catalogs."
		+" These become most useful when the catalog is\nexported for distribution/"
		+"syndication.\n<br>\n<br>\nThe circled portion of the figure below"
		+" highlights where the category attributes are stored and maintained.\n<br>"
		+"\n<br>\n    </td>\n  </tr>\n  <tr>\n    <td>"
		+"\n      <img src='../images/content/Cat_Tree_Build4.gif' border='0' "
		+"width='783' height='408'>"
		+"\n    </td>\n  </tr>\n  <tr>"
		+"\n    <td span class=\"body\">\n<b>Category-specific attributes</b><br>\nThey can also add to the "
		+"richness of your catalog content. These types of attributes allow the user"
		+" to uniquely describe items\nwithin a selected category.  If, for example, a "
		+"category tree had a category named \"Pens,\" and the pens found within that\n"
		+"category are a variety of different colors, the user could create a category-specific "
		+"attribute named \"Color\" to make it\npossible give each item found only in that "
		+"category color as an attribute. By adding the attribute as a category-specific "
		+"attribute,\nthe user avoids having to assign a color to every item in the catalog, "
		+"regardless of its categorization, since the item <b>inherits</b>\nthe category-specific attribute."
		+"\n<br>\n<br>\nThe figure below highlights the area where the addition and modification of "
		+"category-specific attributes takes place on the category\ndetail screen."
		+"\n<br>\n<br>\n    </td>\n  </tr>"
		+"\n  <tr>"
		+"\n    <td>"
		+"\n      <img src='../images/content/Cat_Tree_Build5.gif' border='0' width='783' height='408'>"
		+"\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n"
		+"The category spec list may be used to sort through category specs that a user creates,"
		+" which is where the category-specific attributes\nare defined. So a cattegory spec,"
		+" assigned to a category becomes the category-specific attribute set for that particular category.\n"
		+"<br>\n<br>\nCategory specifications and category-specific attributes add to the richness of"
		+" the content that will eventually be syndicated\nto different marketplaces and eProcurement"
		+" applications."
		+"\n    </td>\n  </tr>\n</table>\n\n"     ;                
	private static final byte block10Bytes[] = toBytes( block10 );
	private static final String  block11       = "\n\n\n\n            <p>&nbsp;</p>\n"     ;
	private static final byte block11Bytes[] = toBytes( block11 );

	/**
	 * Selects this page's id, URL, view action and submenu in `_jspService`, and is compared there
	 * against several page constants to decide access handling.
	 */
	static int linkId = com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_CAT_ATTRIB;

	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/content/category_attributes_content_help.jsp#1 $";
	static final String cvsTagName = "$Name:  $";

	private static javelin.jsp.JspFunctionMapper jspxFunctionMapper = 
		javelin.jsp.JspFunctionMapper.getInstance();

	/**
	 * Walks from `currentTag` up the parent chain, calling release on each classic Tag. Simple
	 * tags are only stepped over via `getParent`. With a null start the loop exits at once.
	 */
	private static void releaseTags(javax.servlet.jsp.tagext.JspTag currentTag) { 
		javax.servlet.jsp.tagext.Tag    thisAsTag = null; 
	        for(javax.servlet.jsp.tagext.JspTag iterTag=currentTag; iterTag!=null;) { 
                     // The parent is read before release is called, so the walk does not depend on
                     // the tag's state after release; exceptions from release are swallowed so one
                     // bad tag does not stop the walk.
                     if (iterTag instanceof javax.servlet.jsp.tagext.Tag) { 
                           thisAsTag = (javax.servlet.jsp.tagext.Tag)iterTag; 
                           iterTag   = thisAsTag.getParent(); 
			   try {
                           	thisAsTag.release();
			   } 
			   catch (Exception e) {
			   } 
                     } else { 
                           // Any JspTag that is not a Tag is assumed to be a SimpleTag; another
                           // JspTag type here would throw ClassCastException.
                           javax.servlet.jsp.tagext.SimpleTag thisAsSimpleTag = (javax.servlet.jsp.tagext.SimpleTag)iterTag; 
                           iterTag         = thisAsSimpleTag.getParent(); 
                     } 
               } 
	} 
  
	/**
	 * The servlet context is cast to StaleChecker, so this only works in a container whose context
	 * implements that interface.
	 */
	public boolean _isStale() {
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
	}

	/**
	 * Returns true as soon as any of the five resources, the page itself and four included
	 * fragments, is reported stale; each is checked against its own recorded timestamp, version
	 * string and time zone.
	 */
	public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
		if (checker.isResourceStale("/help/content/category_attributes_content_help.jsp",1196976798000L,"9.2.2.0","America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
		if (checker.isResourceStale("//help/help_header.jsp.include",1196976798000L,"9.2.2.0","America/Los_Angeles")) return true;
		if (checker.isResourceStale("//help/help_footer.jsp.include",1196976798000L,"9.2.2.0","America/Los_Angeles")) return true;
		if (checker.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles") ) return true;
		return false;		
	}


	/**
	 * Fast path: the cached bytes and the text both go to the container's ByteWriter, avoiding
	 * re-encoding. For example, a response charset of Cp1252 keeps the fast path, while UTF-8
	 * makes `out.print` encode the text with the response charset.
	 */
	private static void writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String text, byte[] textBytes) throws IOException {
		if(encodedBytesOk && !hasEncodingChanged(response)) {
			((weblogic.servlet.jsp.ByteWriter)out).write(textBytes, text);
			
		} else {			
			out.print(text);
		}
	}

	/**
	 * Returns false only for ISO-8859-1, Cp1252, ISO8859_1 and ASCII; any other name, including a
	 * null charset, returns true and sends `writeText` to the print path.
	 */
	private static boolean hasEncodingChanged(javax.servlet.ServletResponse response){
		String currentResponseEncoding = response.getCharacterEncoding();	
		if (!originalEncoding.equals(currentResponseEncoding) &&
			!"Cp1252".equals(currentResponseEncoding) &&
			!"ISO8859_1".equals(currentResponseEncoding) &&
			!"ASCII".equals(currentResponseEncoding)) {					
			if (originalEncoding.equals(currentResponseEncoding))
			{
				return false;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * On UnsupportedEncodingException it returns null and clears `encodedBytesOk`, which keeps
	 * `writeText` from handing the null array to the byte writer.
	 */
	private static byte[] toBytes(String text){
		try{
			return text.getBytes(originalEncoding);
		}catch(java.io.UnsupportedEncodingException e){
			encodedBytesOk = false;
			return null;	
		}
	
	}


	/**
	 * Request handler. The order is: session context, login check, access check and perf log, page
	 * output, cleanup and commit, and finally an optional forward. Throwables from the outer try
	 * reach the page exception handler.
	 */
	public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
	    throws ServletException, IOException
	{
	    javax.servlet.ServletContext application = getServletConfig().getServletContext();
	    com.ibm.ccd.common.context.AustinContext ctx;

	
		final javax.servlet.jsp.tagext.JspTag root = null;

		__category_attributes_content_help __page = this;
		javax.servlet.jsp.JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		_jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
		// Arguments mean no error page, a session is needed, an 8192-character output buffer and
		// autoflush on.
		pageContext = _jspxFactory.getPageContext(this, request, response,
			 null, true, 8192, true);

		
		// Set before any output so the declared charset matches the ISO-8859-1 bytes that
		// `writeText` sends.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

                javax.servlet.jsp.JspWriter out   = pageContext.getOut();
                // Kept so the outer catch can pop any nested body writers back to this writer
                // before handling the exception.
                final javax.servlet.jsp.JspWriter _originalOut = out;
	        // Creates a session when none exists; this object is also the lock for the context
	        // lookup below.
	        final javax.servlet.http.HttpSession session = request.getSession(true);

		try {

		writeText(response, out,"<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n",block0Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n\n",block2Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		  
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n\n",block2Bytes);
		
		com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);

		writeText(response, out,"\n\n",block2Bytes);

		writeText(response, out,"\n\n\n",block3Bytes);

	Object ctx_marker = null;
	// Holding the session lock makes the get-or-create atomic, so concurrent requests sharing this
	// session object end up using one context rather than each storing its own.
	synchronized (session) {
	com.ibm.ccd.common.context.AustinContext l_ctx = (com.ibm.ccd.common.context.AustinContext)
	pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
	if (l_ctx == null) {
		l_ctx = new com.ibm.ccd.common.context.AustinContext();
		pageContext.setAttribute("ctx", l_ctx ,PageContext.SESSION_SCOPE);
	}
		ctx = l_ctx;
	}

	// Copy used after the main try/finally to check for a pending forward.
	com.ibm.ccd.common.context.AustinContext __ctx = ctx;

		writeText(response, out,"\n<html ",block4Bytes);
		
		if ( com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ) {
				writeText(response, out," dir=\"RTL\" ",block5Bytes);
		}

		writeText(response, out,">\n",block6Bytes);
		
	// Wraps the request; all later parameter, URI and charset reads go through this wrapper.
	HttpServletRequest __req = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
	boolean result_of_mmp_trigo_popup = true;
		
		String trigo_login = com.ibm.ccd.common.util.StringUtils.checkString(__req.getParameter("trigo_login"), null);

		// A non-null `trigo_login` makes the context re-initialise itself from the request before
		// the validity check below.
		if (null != trigo_login) {
			ctx.initializeContextFromRequest(__req);
		}

		// Invalid session: remember where to come back to, discard the buffered output and forward
		// to the login page.
		if (!ctx.getSecurityContext().isValid()) {
			// The return URL is kept only for the secure-invoker page or a `trigo_login` request.
			// For example, a request for `/p.jsp` with query `a=1` yields `/p.jsp?a=1`; otherwise
			// null is stored.
			String requestedURI = 
				(linkId == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER ||
				 null != trigo_login) ?
			__req.getRequestURI() + "?" + __req.getQueryString() : null;
			ctx.getGUIContext().setJSPForwardURL(requestedURI);
			writeText(response, out,"\n",block1Bytes);
 
			// Discards buffered output so the forward starts clean; this throws if the buffer had
			// already been flushed to the client.
			out.clear();
			String forwardURI = com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);

			// With no parameters, the login URI is forwarded as is. `makeURI` would append
			// parameters encoded in the request charset, which defaults to ISO-8859-1 when the
			// request gives none.
			String[][] l_params = new String[0][];
			String lparamsEncoding = __req.getCharacterEncoding();
			if (null == lparamsEncoding) lparamsEncoding = "ISO-8859-1";
			if (l_params.length == 0) {
				pageContext.forward(forwardURI);
			}
			else {
				forwardURI = HttpParsing.makeURI(forwardURI, l_params,lparamsEncoding);
				pageContext.forward(forwardURI);
			} 
			// Returning here, before the try that follows, means the DB cleanup, perf logging and
			// thread unregistering in that try's finally do not run for this request.
			return;
		}

		try {
			
				// Registers this page's URL for the current thread; it is undone by
				// `unregisterThread` in the finally.
				com.ibm.ccd.common.util.FuzaoThread.registerJSP
				( ctx.getPageURL(linkId) );
	
			// Reset and begin use the same `"Page::"` plus page URL label that end uses in the
			// finally, so the timing pairs up.
			ctx.getPerfLog().reset();
			ctx.getPerfLog().begin("Page::" + ctx.getPageURL(linkId) );

			// The view action id is looked up by name as the page id followed by `"__view"`.
			int pageAction =
			com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(
					ctx.getPageId(linkId) + "__view"
			);

			boolean hasAccess = ctx.getSecurityContext().hasAccess(pageAction);
			// Access is granted regardless of the security context when the action name is the
			// enterprise view, or ends in `PANE__view` or `SERVER__view`.
			if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageAction).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
				com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageAction).endsWith("PANE__view") ||
				com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageAction).endsWith("SERVER__view")
				) {
				hasAccess = true;
			}

			// No access means the user lacks the view right and `linkId` is none of the listed
			// pages that are exempt from the check.
			boolean noAccess =
				linkId != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
				linkId != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT &&
				hasAccess == false && 
				linkId != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
				linkId != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER &&
				linkId != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && 
				linkId != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT;
			// Conflict when the page is flagged for one mode only and the context is not in that
			// mode.
			boolean austinOnlyConflict = ctx.getPageAustinOnlyFlag(linkId) && ctx.isAustin() == false;

			if (noAccess || austinOnlyConflict) {

				// Marks the context invalid unless the page id starts with `"HELP_"`; for example,
				// an id of `"HELP_X"` gives index 0 and the context stays valid. In both cases the
				// page still renders below.
				if (ctx.getPageId(linkId).indexOf("HELP_") != 0 ) {
					ctx.setValid(false);
				}
			}

			ctx.getGUIContext().setCurrentSubMenu(linkId);
			int companyId = ctx.getCompanyId();

		
		writeText(response, out,"\n\n",block2Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		  
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>",block7Bytes);
		
		// Localized intro text fills the bold title. It goes through `out.print`, so the writer
		// encodes it whichever path `writeText` takes.
		out.print( String.valueOf( ctx.getMessage( com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_HELP_INTRO ).toString() ) );
		
		writeText(response, out,"</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='",block8Bytes);
		
		// Help-search URL written into the form's action attribute, inside the quotes opened by
		// `block8`.
		out.print( String.valueOf( com.ibm.ccd.common.help.HelpTools.getURL( ctx, com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_HELP_SEARCH ) ) );
		
		writeText(response, out,"'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>",block9Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n\n",block2Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>Category Attributes</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nThe <b>\"details\"</b> icon next to a category's name, when browsing the tree, is a users link to modifying that category's\nattributes and category-specific attributes.\n<br>\n<br>\n<b>Category attributes</b><br>\nAllow the user to create attributes for a category within the category tree itself. If, for example, all items within a\ncategory are a particular type of product, such as computer printers, and are made by a particular manufacturer, such as\nJoe's printers, then the user could build a category specification that would include the attributes \"Brand\" and \"Product.\"\nThe user could also build in an image attribute that would allow an image to be associated with the category name. Using\nattributes such as these will enrich the content stored within product catalogs. These become most useful when the catalog is\nexported for distribution/syndication.\n<br>\n<br>\nThe circled portion of the figure below highlights where the category attributes are stored and maintained.\n<br>\n<br>\n    </td>\n  </tr>\n  <tr>\n    <td>\n      <img src='../images/content/Cat_Tree_Build4.gif' border='0' width='783' height='408'>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n<b>Category-specific attributes</b><br>\nThey can also add to the richness of your catalog content. These types of attributes allow the user to uniquely describe items\nwithin a selected category.  If, for example, a category tree had a category named \"Pens,\" and the pens found within that\ncategory are a variety of different colors, the user could create a category-specific attribute named \"Color\" to make it\npossible give each item found only in that category color as an attribute. By adding the attribute as a category-specific attribute,\nthe user avoids having to assign a color to every item in the catalog, regardless of its categorization, since the item <b>inherits</b>\nthe category-specific attribute.\n<br>\n<br>\nThe figure below highlights the area where the addition and modification of category-specific attributes takes place on the category\ndetail screen.\n<br>\n<br>\n    </td>\n  </tr>\n  <tr>\n    <td>\n      <img src='../images/content/Cat_Tree_Build5.gif' border='0' width='783' height='408'>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\nThe category spec list may be used to sort through category specs that a user creates, which is where the category-specific attributes\nare defined. So a cattegory spec, assigned to a category becomes the category-specific attribute set for that particular category.\n<br>\n<br>\nCategory specifications and category-specific attributes add to the richness of the content that will eventually be syndicated\nto different marketplaces and eProcurement applications.\n    </td>\n  </tr>\n</table>\n\n",block10Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		  
		writeText(response, out,"\n",block1Bytes);
		  
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n\n\n\n            <p>&nbsp;</p>\n",block11Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		  
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		  
		writeText(response, out,"\n",block1Bytes);
	
		writeText(response, out,"\n",block1Bytes);
	
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n\n",block2Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		 }

		 catch (Throwable e) { 
			
			// Default error output is a script that sends the top window to the static error page,
			// with the user's locale setting as the `locale` parameter, or an empty value when
			// none is found.
			String execute_error_script = 
				"<script language=\"JavaScript\">\n" +
				"top.document.location.href = \"" + 
				com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR) +
				"?locale=" +
				com.ibm.ccd.common.util.StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") +
				"\"\n" +
				"</script>\n";

			 try {
				  // Only throwables that are not AustinException are logged here.
				  if (!(e instanceof com.ibm.ccd.common.error.AustinException)) {
					com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException",e);
				  }
				  // When the configuration value `exception_visible` is `"true"` and the context
				  // reports `isAustin`, the redirect script is replaced by an error display
				  // containing the stack trace text.
				  if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible", "")) &&
					  ctx.isAustin()) {

					java.io.CharArrayWriter charwr = new java.io.CharArrayWriter(1000);
					java.io.PrintWriter err = new java.io.PrintWriter(charwr);
					e.printStackTrace(err);

					execute_error_script = 	
						com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, charwr.toString());

					err.close();
				  }
			  }
			  catch (Throwable t) {
			  }
			  finally {
					// Runs even when logging or `showError` throws, since the empty catch above
					// swallows that failure and the finally still prints the script.
					out.println( execute_error_script );
			  }

		 }
		 finally {
	
			// Cleanup order: clean the DB context, end the perf log, switch to a transaction, dump
			// the log, optionally show the profile link, then commit. Any failure rolls back
			// instead.
			try {
				ctx.getDBContext().cleanUp();
				ctx.getPerfLog().end("Page::" + ctx.getPageURL(linkId) );
				ctx.getDBContext().useTransaction();
				// Id of the dumped profile, used in the optional profile link below.
				int ll_profileId = ctx.getPerfLog().dump();
				try {
					// The profile link is shown only while the session holds a `PERF_POPUP` entry.
					if (null != ctx.getSessionContext().getFromSession("PERF_POPUP") &&
						result_of_mmp_trigo_popup) {
						// For example, profile id 42 gives the analysis page URL followed by
						// `?profile_id=42`, which the onclick handler opens in a popup.
						String ls_pageProfileLink = 
							com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + ll_profileId;

						java.lang.StringBuffer ls_onclickHandler_buff = new java.lang.StringBuffer(1000);
						ls_onclickHandler_buff.append("onClick=\"openTrigoPopupWin(");
						ls_onclickHandler_buff.append("'" + ls_pageProfileLink + "'); return false;\"");
			
						String ls_jsScript = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",
							ls_onclickHandler_buff.toString() ,false,null);

						out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx, "Profile info for " + ll_profileId + " ready at " + ls_jsScript));
					}
				}			
				catch (Throwable t_p) {
					// A popup failure is only logged; the commit still runs.
					com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup",t_p);
				}
				ctx.getDBContext().commit();
			}
			catch (Throwable t) {
				// Rolls back when cleanup, perf logging, the transaction switch or the commit
				// throws, then logs the error.
				ctx.getDBContext().rollback();
				t.printStackTrace();
				com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback",t);
			}
			finally {
				// The nested finally means `unregisterThread` still runs if this second `cleanUp`
				// throws.
				try {
					ctx.getDBContext().cleanUp();
				}
				finally {
					com.ibm.ccd.common.util.FuzaoThread.unregisterThread();
				}
			}

			// unregisterThread pairs with registerJSP in the inner try. Placed in the DB finally
			// above, it runs even when commit or rollback fails.

		}

		// A forward URL set on the GUI context during the request replaces the rest of the page
		// with a forward.
		if (null != __ctx && null != __ctx.getGUIContext() && __ctx.getGUIContext().isJSPForwardSet())  {
			
			// Builds the query string in HashMap iteration order, without URL-encoding. For
			// example, `{a=1, b=2}` gives `?a=1&b=2` or `?b=2&a=1`, and an empty or null map gives
			// an empty string.
			java.lang.StringBuffer forwardParamsBuff = new java.lang.StringBuffer("");
			java.util.HashMap forwardParams = __ctx.getGUIContext().getJSPForwardParams();
			
			if (null != forwardParams && forwardParams.size() > 0) {
				java.util.Iterator it = forwardParams.entrySet().iterator();
				int count = 0;
				while (it.hasNext()) {
					java.util.Map.Entry pairs = (java.util.Map.Entry)it.next();
					String key = (String)pairs.getKey();
					String value = (String)pairs.getValue();
					if (count == 0) {
						forwardParamsBuff.append("?" + key + "=" + value + "");
					}
					else {
						forwardParamsBuff.append("&" + key + "=" + value + "");
					}

					count++;
				}
			}	
			// Turning the UTF-8 bytes back into a string as ISO8859-1 maps each byte to one char:
			// ASCII is unchanged, while `é` becomes two chars.
			String JspForwardURI = __ctx.getGUIContext().getJSPForwardURL() +
			  new String(forwardParamsBuff.toString().getBytes("UTF-8"),"ISO8859-1");
			// Cleared so the next request in this session does not forward again.
			__ctx.getGUIContext().setJSPForwardURL(null);
			// Drops the buffered page output before forwarding; this throws if the buffer had
			// already been flushed.
			out.clear();
			pageContext.forward(JspForwardURI);
			return;
		}

		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
		
		writeText(response, out,"\n",block1Bytes);
			
	} catch( Throwable __ee ) {
		// A SkipPageException ends the page quietly; anything else pops nested body writers back
		// to the original writer and goes to the container's page exception handling.
		if (!(__ee instanceof javax.servlet.jsp.SkipPageException)) {
			while(!(out==null || out == _originalOut)) 
				out = pageContext.popBody();
			// `root` is null, so no tags are released here.
			releaseTags(root);
			
			pageContext.handlePageException( __ee );
		}
	}

}
}
