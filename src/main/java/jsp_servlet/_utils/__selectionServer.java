/*
 * Produces a hidden page whose script passes an HTML table of the current company's visible
 * selections to window.parent.SelectionsModule.instance.setContent. _jspService writes fixed text
 * through _writeText and gets or creates the session-scoped AustinContext. If the security context
 * is invalid, it forwards to the login page; otherwise it runs the page-privilege checks and
 * embeds renderSelection's output as a JavaScript string literal. A finally block then closes the
 * perf log, commits or rolls back the DB context and unregisters the thread. Only after that is
 * any JSP forward recorded on the GUI context followed, and the byte arrays encoded once at class
 * load are shared by every request.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.SelectionTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;

import javax.servlet.ServletException;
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

public final class __selectionServer extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


	/**
	 * Cleared by _getBytes when ISO-8859-1 encoding fails, and never set back, so from then on
	 * _writeText prints strings and never touches the byte arrays, which would be null.
	 */
	private static boolean _WL_ENCODED_BYTES_OK = true;
	private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
private static final java.lang.String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme\n- 5724-I68\n-\n- (C) Copyright Acme Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n- {COPYRIGHT-END} -->\n\n";
/**
 * Every _wl_blockN string has a byte array like this, encoded once when the class loads, so the
 * fast path in _writeText does not encode the same text again on each request.
 */
private static final byte []  _wl_block0Bytes = _getBytes( _wl_block0 );

private static final java.lang.String  _wl_block1 ="\n";
private static final byte []  _wl_block1Bytes = _getBytes( _wl_block1 );

private static final java.lang.String  _wl_block2 ="\n\n";
private static final byte []  _wl_block2Bytes = _getBytes( _wl_block2 );

private static final java.lang.String  _wl_block3 ="\n\n\n";
private static final byte []  _wl_block3Bytes = _getBytes( _wl_block3 );

private static final java.lang.String  _wl_block4 ="\n<html ";
private static final byte []  _wl_block4Bytes = _getBytes( _wl_block4 );

/**
 * Emitted between block4 ("<html ") and block6 (">") only for bidi locales, so the tag becomes
 * either <html > or <html dir="RTL" >.
 */
private static final java.lang.String  _wl_block5 =" dir=\"RTL\" ";
private static final byte []  _wl_block5Bytes = _getBytes( _wl_block5 );

private static final java.lang.String  _wl_block6 =">\n";
private static final byte []  _wl_block6Bytes = _getBytes( _wl_block6 );

/**
 * Opens a script and a single-quoted JavaScript string; the page prints renderSelection's escaped
 * output next, and block8 closes the string and hands it to setContent, so any unescaped quote in
 * between would end the literal early.
 */
private static final java.lang.String  _wl_block7 ="\n\n<html>\n<body>\n<script>\nvar selModule = window.parent.SelectionsModule.instance;\nvar sel_content = '";
private static final byte []  _wl_block7Bytes = _getBytes( _wl_block7 );

private static final java.lang.String  _wl_block8 ="';\nselModule.setContent(sel_content);\n</script>\n</body>\n</html>\n\n\n\n";
private static final byte []  _wl_block8Bytes = _getBytes( _wl_block8 );

private static final java.lang.String  _wl_block9 ="\n\n\n\n";
private static final byte []  _wl_block9Bytes = _getBytes( _wl_block9 );

  /**
   * Walks up the parent chain from a tag. The parent is read before release() so the chain is
   * still intact, a failing release is skipped without stopping the walk, and SimpleTags are
   * stepped over without release. Given null, as _jspService passes, the loop does nothing.
   */
  private static void _releaseTags(JspTag tag) {
    Object parent = tag;
    while (parent != null) {
      if (parent instanceof Tag) {
        Tag t = (Tag) parent;
        parent = ((Tag) parent).getParent();
        try { t.release(); } catch (Exception e) { continue; }
      } else {
        parent = ((SimpleTag) parent).getParent();
      }
    }
  }
  



    public boolean _isStale() {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    }
    /**
     * Returns true at the first resource reported stale: the page itself or one of its two
     * included files. Checking the includes too means a change to them alone also marks this page
     * stale.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        if(checker.isResourceStale("/utils/selectionServer.jsp", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if(checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if(checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return false;
    }


	/**
	 * The byte path needs both encoded bytes (the flag still true) and a response charset that
	 * still matches ISO-8859-1 or a compatible name. In any other case the string is printed and
	 * the writer encodes it.
	 */
	private static void _writeText(javax.servlet.ServletResponse resp, javax.servlet.jsp.JspWriter out, String s, byte [] b) throws java.io.IOException {
		if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(resp)) {
			((weblogic.servlet.jsp.ByteWriter) out).write(b, s);
		} else {
			out.print(s);
		}
	}

	/**
	 * Treats ISO-8859-1, Cp1252, ISO8859_1 and ASCII as unchanged. For example, a response set to
	 * UTF-8 returns true, and so does a null encoding, because none of the equals calls match
	 * null.
	 */
	private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
		String currentEncoding = response.getCharacterEncoding();
		if (("ISO-8859-1".equals(currentEncoding)) || "Cp1252".equals(currentEncoding) || "ISO8859_1".equals(currentEncoding) ||
				"ASCII".equals(currentEncoding)) {
			return false;
		}
		if (_WL_ORIGINAL_ENCODING.equals(currentEncoding)) {
			return false;
		}
		return true;
	}
	/**
	 * Returns null and turns off the byte path for every block if the encoding is unsupported,
	 * instead of failing class initialization.
	 */
	private static byte[] _getBytes(String s) {
		try {
			// always encode using "ISO-8859-1" because the only charset ranges 0-255
			return s.getBytes(_WL_ORIGINAL_ENCODING);
			
		} catch (java.io.UnsupportedEncodingException encEx) {
			_WL_ENCODED_BYTES_OK = false;
			return null;

		}
	}

private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();



/**
 * Page id of this page, read by the privilege lookup, the perf-log labels, the thread registration
 * and the current-submenu setting in _jspService.
 */
static int subMenu = ResourceList.PAGE_OBJ_SELECTION_SERVER;


/**
 * Replaces the five HTML-significant characters with entities and passes null through. For
 * example, a<'b' becomes a&lt;&#39;b&#39;. The 16 extra characters of capacity absorb a few
 * expansions before the buffer has to grow.
 */
private static String escapeHtml(String s) {
	if (s == null) {
		return s;
	}
	StringBuffer sb = new StringBuffer(s.length() + 16);
	for (int i = 0; i < s.length(); i++) {
		char c = s.charAt(i);
		switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
		}
	}
	return sb.toString();
}


/**
 * Has three result shapes: null when the query returns no rows, the localized none-available text
 * if anything throws, and the table otherwise. Row columns used below are 0 catalog id, 1 company,
 * 2 name, 3 selection id, 4 description, 7 owner and 8 resource group id.
 */
private static String renderSelection(AustinContext ctx) {
	StringBuffer selections = new StringBuffer(1000); 
	String className;

	try {
		selections.append("<table border='0' cellspacing='0' cellpadding='0' ");
		selections.append("style='padding-left:3; padding-bottom:1' width='100%'>");
		
		// Scoped to the effective company id of the security context and to the visible selection
		// type, passed as its db value.
		String [] [] selectionList = 
		    com.ibm.ccd.common.db.QueryExec.getSelectionsFullInfoByCompanyHiddenOrderByName(
		        ctx,
		        ctx.getSecurityContext().getEffCmpId(),
		        SelectionTypeEnum.VISIBLESELECTION_ENUM.db
		        );
			
		// No selections available
		if (selectionList == null || selectionList.length == 0) {
			return null;
		}
	
		int row;
		//check view access on the selection group
		ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP__view);
		for(row=0; row< selectionList.length; row++) {
			String selName = selectionList [row][2]; 
			String selid = selectionList[row][3]; 
			String desc = selectionList[row][4]; 
			String selid1 = selectionList[row][0];//used to get the catalog id 
			String owner = selectionList[row][7]; 
			String selcmpy = selectionList[row][1]; 
			// A non-numeric id throws NumberFormatException, which the outer catch turns into the
			// none-available message and so discards every row already built.
			int selCatalogId = Integer.parseInt(selid1); //catalog id 
			int selectionRsrcGrpId2 = Integer.parseInt(selectionList[row][8]); //selectionRsrcGrpId

			// A row is shown only with view access on either the catalog's object group or the
			// selection members, plus list access on the selection's resource group.
			int catalogGroupId = ctx.getCatalogMgr().getCatalogById(selCatalogId).getObjectGroupId();

			// view access on the catalog items or the selection members, and list access on the selection
			if ((ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__view_items,catalogGroupId)
					|| ctx.getSecurityContext().hasAccess(ObjectActionInfo.SelectionMembers__view_items,selectionRsrcGrpId2))
					&& ctx.getSecurityContext().hasAccess(ObjectActionInfo.Selection__list,selectionRsrcGrpId2)) {
 	 	    
					// The two permissions become the strings "true" or "false", so they can be
					// spliced directly into the Selection constructor call as JavaScript boolean
					// literals.
					String selid3 =ctx.getSecurityContext().hasAccess(ObjectActionInfo.Selection__delete,selectionRsrcGrpId2)+"";
					String desc2 = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Selection__edit_rule,selectionRsrcGrpId2)+"";
					
					// Shading follows the query row index: index 0 gets ffffff, index 1 gets
					// f8f8f8, and so on.
					className = "f8f8f8";
	        		if (row%2 == 0)
	        			className = "ffffff";
	
					selections.append("<tr bgcolor="+className+" style='cursor:hand'>");
					selections.append("<a href='' class=popupMenu "); 
					selections.append("  onclick=\"try{SelectionsModule.instance.preview("
							+selid+ "); return false;} catch(e){return false;}\" ");
					// Name and description are first escaped for JS and then for HTML, because
					// they sit in a single-quoted JS string inside a double-quoted HTML attribute.
					// The id, catalog id, owner and company values are spliced in as they are.
					selections.append("  oncontextmenu=\"showSelectionContextMenu(new Selection("
							+selid+ ", "+selid1+", " +" "+owner+", "+" "+selcmpy+", "+ "'"+escapeHtml(com.ibm.ccd.common.util.StringUtils.escapeForJS(selName))+"', "+" '"+escapeHtml(com.ibm.ccd.common.util.StringUtils.escapeForJS(desc))+"', "+" "+desc2+", "+selid3+")); return false \" ");
					selections.append(" onclick='return false;' >");
					selections.append("<td nowrap onMouseOver=");
					selections.append("oncontextmenu=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">");
					// The visible cell text is element content, so HTML escaping alone is used
					// here.
					selections.append(escapeHtml(selName));
					selections.append("</td></a></tr>");
	        
			}//end of access check
		 } //end of for loop
	
		selections.append("</table>");

	} catch (Exception exception) {
		// Any exception, including a parse failure or a null from a lookup, replaces the partial
		// table with the localized message rather than propagating.
		return ctx.getMessage(ResourceList.GENERAL_INFO_NONE_AVAILABLE).toString();
	}

	return selections.toString();
}


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    Object page = this;
    JspTag __jsptp = null;

    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // Creates the page context with a session and an 8192-byte autoflush buffer. The buffer is
    // what lets out.clear() before a forward discard text already written, as long as it has not
    // been flushed.
    PageContext pageContext = _jspxFactory.getPageContext(this,request,response,null,true,8192,true);
    // Declares ISO-8859-1, the same charset the precomputed byte blocks are encoded in.
    response.setHeader("Content-Type","text/html; charset=ISO-8859-1");

    JspWriter out = pageContext.getOut();
    JspWriter _originalOut = out;
    HttpSession session = request.getSession(true);

    try {
_writeText(response, out, _wl_block0,  _wl_block0Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block2,  _wl_block2Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block2,  _wl_block2Bytes); 
_writeText(response, out, _wl_block2,  _wl_block2Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block2,  _wl_block2Bytes); 
HTTPUtils.setHttpServletResponseHeadersForHTML(response);
_writeText(response, out, _wl_block2,  _wl_block2Bytes); 
_writeText(response, out, _wl_block3,  _wl_block3Bytes); 


	AustinContext ctx = null;
	boolean toBypassAction = false;
	// Locking the session makes the lookup and the create one step, so concurrent requests of one
	// session share a single AustinContext rather than each storing its own.
	synchronized(session) {
		ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
		if (ctx == null) {
			ctx = new AustinContext();
			pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
		}
	} 

_writeText(response, out, _wl_block4,  _wl_block4Bytes); 
 if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
_writeText(response, out, _wl_block5,  _wl_block5Bytes); 
 } 
_writeText(response, out, _wl_block6,  _wl_block6Bytes); 

	// Parameters and the request URI are read through this wrapper from here on, not through the
	// raw request.
	HttpServletRequest req = new FuzaoRequest(request);
	int popup = 1;
	
    /*===== Detect trigo_login here =====*/
    String trigoLogin =StringUtils.checkString(req.getParameter("trigo_login"), null);
    // checkString with a null default makes trigoLogin null when the parameter is absent. When it
    // is present, the context is rebuilt from the request before validity is tested, so a login
    // carried in the request can make the session valid.
    if ( null != trigoLogin ) {
        /* If trigo_login is set, re-initialize the context from the request. */
        ctx.initializeContextFromRequest(req);
    }

	// The forward URL, which includes the query string, is recorded only for the secure-invoker
	// page or a trigo_login request. Otherwise it is set to null.
	if (!ctx.getSecurityContext().isValid()) {
		String urlParams = null;   
		if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER 
				|| null != trigoLogin) {
		    urlParams = req.getRequestURI() +  "?" + req.getQueryString(); 
		}
		ctx.getGUIContext().setJSPForwardURL(urlParams); 
		_writeText(response, out, _wl_block1,  _wl_block1Bytes); 

		// Discards the text blocks buffered so far, so the forwarded login page starts from an
		// empty body.
		out.clear();
		String jspURL = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
		String[][] emptyParamArray = new String[0][];
		String urlEncoding = req.getCharacterEncoding();
		if (urlEncoding == null) urlEncoding = "ISO-8859-1";
		
		// Because the parameter array built above has zero length, the plain jspURL is forwarded.
		if (emptyParamArray.length == 0) {
		  pageContext.forward(jspURL );
		} else {
		  pageContext.forward(weblogic.utils.http.HttpParsing.makeURI( jspURL, emptyParamArray, urlEncoding ));
		}
		// Returns before the try whose finally does perf and DB cleanup and unregisters the
		// thread, so none of that runs on this path.
		return; 
	} 


	try {
		// Paired with FuzaoThread.unregisterThread in the finally below, which runs whether the
		// body succeeds or throws.
		FuzaoThread.registerJSP( ctx.getPageURL(  subMenu  )  );
		// Profiler
		ctx.getPerfLog().reset(); 
		ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu)) ;  

		/*
		- Gets the privilege id
		*/
		 int privId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
		/*
		- Check to see if the privilege is granted;
		- enterprise, pane and server pages are always allowed
		*/
		boolean access = (ctx.getSecurityContext().hasAccess(privId));
		// Pages whose privilege name is the enterprise page, or ends in PANE__view or
		// SERVER__view, count as accessible even when hasAccess denied them.
		if(ObjectActionInfo.getObjectActionName(privId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
			ObjectActionInfo.getObjectActionName(privId).endsWith("PANE__view") ||
			ObjectActionInfo.getObjectActionName(privId).endsWith("SERVER__view"))
		  access = true;

		//We need to add pages that you always get; example the no privilege page		
		if (subMenu!=ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu!=ResourceList.PAGE_OBJ_SIGN_OUT && !access && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != ResourceList.PAGE_OBJ_RENDERER && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT )
			toBypassAction = true;

		/*
		-  Check the AustinOnly flag in the menu
		*/
		if  (ctx.getPageAustinOnlyFlag(subMenu  )  && !ctx.isAustin() ) {
			toBypassAction = true;	
		}
		// indexOf("HELP_") != 0 means the page id does not start with HELP_. Help pages therefore
		// keep a valid context even when bypass is flagged.
		if ((toBypassAction==true) && (ctx.getPageId(subMenu).indexOf("HELP_")!= 0))  ctx.setValid(false);
		ctx.getGUIContext().setCurrentSubMenu( subMenu  );

		ctx.getCompanyId();
		


_writeText(response, out, _wl_block2,  _wl_block2Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block2,  _wl_block2Bytes); 
_writeText(response, out, _wl_block7,  _wl_block7Bytes); 
// JS escaping keeps the table inside the single-quoted sel_content literal that block7 opens and
// block8 closes.
out.print( com.ibm.ccd.common.util.StringUtils.escapeForJS(renderSelection(ctx)) );
_writeText(response, out, _wl_block8,  _wl_block8Bytes); 
_writeText(response, out, _wl_block9,  _wl_block9Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block2,  _wl_block2Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 



	}  catch (Throwable exception) {
                // The error path builds a script that sends the top window to the static error
                // page, passing the user's DEFAULT_INSTANCE locale setting, or an empty value if
                // it has none.
                String isDefaultInstance = com.ibm.ccd.common.util.StringUtils.checkString((ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE")),"");
		String errURL = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR);

                String err = "<script language=\"JavaScript\">\n"+
                                  "top.document.location.href = \"" + errURL +"?locale="+isDefaultInstance+"\"\n" +
                  "</script>\n";

                try {
                   if (! (exception instanceof AustinException)) {
                    com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException", exception);
                  }
                    // The stack trace replaces the redirect only when configuration
                    // exception_visible is "true" and ctx.isAustin(). Because the print is in a
                    // finally, the redirect is still written even if logging or rendering the
                    // trace throws.
                    if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible", ""))
                      && ctx.isAustin()) {
                    CharArrayWriter cw  = new CharArrayWriter(1000);
                    PrintWriter printWriter = new PrintWriter(cw);
                    exception.printStackTrace(printWriter);
                    err = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, cw.toString()  );
                    printWriter.close();
                  }
                } catch (Throwable t) {
                } finally {
                  out.println(err);
                }

	} finally {
		try {
			// Order: clean up, end the perf log, start a transaction, dump the profile to get its
			// id, then commit. Any failure rolls back, and the inner finally cleans up again
			// either way.
			ctx.getDBContext().cleanUp();
			
			ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu)); 
			ctx.getDBContext().useTransaction();
			int profileId = ctx.getPerfLog().dump();
		    try {
		       // Nested ifs: the profile link is printed only when the session holds PERF_POPUP,
		       // and popup is fixed at 1. For example, profile id 42 yields a button opening the
		       // analysis page with ?profile_id=42.
		       if ((  ctx.getSessionContext().getFromSession("PERF_POPUP") )!= null )
		       if (popup!=0) {
				String url = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
				String urlParam = "onClick=\"openTrigoPopupWin('"+url+"?profile_id="+profileId+"'); return false;\"";
				String message = "Profile info for " + profileId + " ready at " +
								 com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", urlParam, false, null); 
				
		    	out.println ( com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx, message ) );
		       }

		    }catch (Throwable t) {
		    	// Popup failures are logged here so that they cannot skip the commit that follows.
		    	Logger.getLogger("jsp.footer").error("Could not display popup",t);
		    }  
			ctx.getDBContext().commit();
 		} catch(Throwable e) {
			ctx.getDBContext().rollback();
			e.printStackTrace();
			Logger.getLogger("jsp.footer").error("Performance: rollback",e);
		} finally {
			ctx.getDBContext().cleanUp();
		}
		FuzaoThread.unregisterThread(); 
}

/* Render a jsp forward */
if ( null != ctx      &&  null != ctx.getGUIContext()  && ctx.getGUIContext().isJSPForwardSet()  ) {
    StringBuffer forwardParam = new StringBuffer("");
    HashMap t = ctx.getGUIContext().getJSPForwardParams();
    if ( null != t && t.size() > 0 ) {
        java.util.Set entrySet = t.entrySet();
        java.util.Iterator it = entrySet.iterator();
        java.util.Map.Entry me = null;
        int i = 0;
        while ( it.hasNext() ) {
            me = (java.util.Map.Entry)it.next();
            String name  = (String)me.getKey();
            String value = (String)me.getValue();
            if ( i == 0 ) {
                forwardParam.append("?"+name+"="+value+"");
            } else {
                forwardParam.append("&"+name+"="+value+"");
            }
            i++;
        }
    }
    // Reads the query string's UTF-8 bytes back as ISO-8859-1 characters, one character per byte.
    // For example, é becomes two characters, so the container can write the bytes out unchanged.
    String target = ctx.getGUIContext().getJSPForwardURL() + new String( forwardParam.toString().getBytes("UTF-8"), "ISO8859-1" );
	// The forward URL is cleared before forwarding, so the shared session context does not repeat
	// it on the next request.
	ctx.getGUIContext().setJSPForwardURL(null);
    out.clear();
    pageContext.forward(target);
    return;
}


_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block1,  _wl_block1Bytes); 
_writeText(response, out, _wl_block3,  _wl_block3Bytes); 
    } catch( Throwable t ) {
      // SkipPageException ends the page quietly. For any other throwable, nested body writers are
      // popped back to the original writer and tags are released before the page context handles
      // the error.
      if( !(t instanceof SkipPageException)) {
        while( out != null && out != _originalOut )
          out = pageContext.popBody();
        _releaseTags(__jsptp);
        pageContext.handlePageException( t );
      }
    }
    
  }
}
