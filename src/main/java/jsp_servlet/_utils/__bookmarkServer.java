/*
 * Handles a request that can add or delete one of the signed-in user's bookmarks, then writes a
 * small HTML page whose script passes a rendered bookmarks table to the parent frame's bookmarks
 * module. _jspService gets or creates the session-scoped AustinContext and forwards users without
 * a valid security context to the login page. It then checks page permission, applies the
 * my_links_* request parameters and embeds renderBookMarks output as a JavaScript string. Static
 * text goes out through _writeText, which uses ISO-8859-1 bytes encoded ahead of time when the
 * response charset allows it. A finally block cleans up database work, ends the performance log,
 * commits or rolls back and unregisters the thread, and only then is any stored forward followed.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.menu.Tools;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * This is the Bookmark server.
 * It renders top level bookmarks in the My Links section of the Bookmark module
 *  and sends to parent frame.
 * Adds and deletes bookmarks when called with parameters.
 *
 */

// utils/__bookmarkServer.java utils/bookmarkServer.jsp
public final class __bookmarkServer extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {

  /**
   * Cleared by _getBytes when ISO-8859-1 encoding is unsupported; after that _writeText always
   * falls back to out.print, so the null byte arrays are never written.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";


  /**
   * Gets the servlet context, casts it to a StaleChecker and hands it to the static check.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
  }
  /**
   * Checks the page and its two included fragments in order against their recorded timestamps, and
   * returns true at the first one the checker reports as stale.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale("/utils/bookmarkServer.jsp",1196976836000L,"9.2.2.0", "America/Los_Angeles"))
      return true; 
    if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0", "America/Los_Angeles"))
      return true; 
    if (checker.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0", "America/Los_Angeles"))
      return true; 
    return false;
  }


  /**
   * Each text block is paired with its ISO-8859-1 bytes, built once when the class loads; this
   * first block is a comment header written at the start of every response.
   */
  private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

  private static final String _wl_block1 ="\n";
  private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

  private static final String _wl_block2 ="\n\n";
  private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

  private static final String _wl_block3 ="\n\n\n";
  private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

  /**
   * Blocks 4 to 6 build the opening html tag: block 5 adds the right-to-left attribute only for
   * bidi locales, and block 6 closes the tag.
   */
  private static final String _wl_block4 ="\n<html ";
  private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

  private static final String _wl_block5 =" dir=\"RTL\" ";
  private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

  private static final String _wl_block6 =">\n";
  private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

  /**
   * Blocks 7 and 8 wrap the rendered table in a single-quoted JavaScript string that is passed to
   * setContent on the parent frame's BookmarksModule instance, so the inserted text must be
   * escaped for JavaScript.
   */
  private static final String _wl_block7 ="\n\n<html>\n<body>\n<script>\nvar bkmrk = window.parent.BookmarksModule.instance;\nvar bookmarks_content = '";
  private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

  private static final String _wl_block8 ="';\nbkmrk.setContent(bookmarks_content);\n</script>\n</body>\n</html>\n\n\n\n";
  private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

  private static final String _wl_block9 ="\n\n\n\n";
  private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );



  /**
   * Walks up the parent chain from the given handler and releases each classic Tag, ignoring any
   * exception from release; SimpleTags are only stepped over, and a null handler does nothing.
   */
  private static void _releaseTags(javax.servlet.jsp.tagext.JspTag currentTagHandler) {
      while (currentTagHandler != null) {
          if (currentTagHandler instanceof javax.servlet.jsp.tagext.Tag) {
              javax.servlet.jsp.tagext.Tag tag = ((javax.servlet.jsp.tagext.Tag)currentTagHandler);
              currentTagHandler = ((javax.servlet.jsp.tagext.Tag)currentTagHandler).getParent();
              try { tag.release();} catch (Exception e) {}
          }
          else {
              currentTagHandler = ((javax.servlet.jsp.tagext.SimpleTag)currentTagHandler).getParent();
          }
      }
  }

private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();


   /**
    * Writes the prepared bytes straight to the ByteWriter only when encoding them worked and the
    * response charset is Latin-1 compatible; otherwise it prints the String and lets the writer
    * encode it.
    */
   private static void  _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String text, byte[] textBytes) throws IOException {
        if(_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response))
            ((weblogic.servlet.jsp.ByteWriter) out).write(textBytes,text);
        else
            out.print(text);
    }

    /**
     * Returns false only for the four listed charset names; any other name, including a null
     * encoding, counts as changed and makes _writeText print text instead of raw bytes.
     */
    private static boolean _hasEncodingChanged(ServletResponse response) {
        String encoding = response.getCharacterEncoding();
        if( "ISO-8859-1".equals(encoding) || "Cp1252".equals(encoding) || "ISO8859_1".equals(encoding) || "ASCII".equals(encoding))
            return false;
        else if("ISO-8859-1".equals(encoding))
            return false;
        return true;
    }

    /**
     * On failure it returns null and clears the flag, so _writeText never passes these null bytes
     * to the ByteWriter.
     */
    private static byte[] _getBytes(String s) {
        try {
            return s.getBytes("ISO-8859-1");
        }
        catch(java.io.UnsupportedEncodingException e) {
            _WL_ENCODED_BYTES_OK=false;
            return null;
        }
    }

  /**
   * Page object id for this page, used for its URL, page id, permission name and performance-log
   * label.
   */
  static int subMenu = com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_BOOKMARK_SERVER;

/**
 * Method: renderBookMarks
 *
 * Description: Renders bookmarks HTML
 *
 */
private static String renderBookMarks(com.ibm.ccd.common.context.AustinContext ctx) {
            // Builds one table: two fixed rows for the home and console pages, then one row per
            // search attribute group, then one per saved link. The counter i runs across both
            // loops to alternate backgrounds, so 2 groups and 1 link give i = 0, 1, 2, which is
            // white, grey, white.
            StringBuffer myLinks = new StringBuffer(1000);
            // Any exception in here drops the partly built table and returns the fallback text
            // "None Found<br>" after logging.
            try {

                int userId = ctx.getSecurityContext().getUserId();
                int i = 0;
                myLinks.append("<table border='0' cellspacing='0' cellpadding='0' width='100%' style='padding-left:3; padding-bottom:1'>");
                //Render top level bookmarks
                myLinks.append("<tr bgcolor='ffffff' style='cursor:hand'>");
                myLinks.append("<a class=popupMenu target=rightframe href='" + ctx.getPageURL(com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_MY_HOME) + "'>" +
                    "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"); 
                 myLinks.append(ctx.getPageTitle(com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_MY_HOME));
				 myLinks.append("</td></a>");
				 myLinks.append("</tr>");	
				
				 myLinks.append("<tr bgcolor='f8f8f8' style='cursor:hand'>");
				 myLinks.append("<a class=popupMenu target=rightframe href='" + ctx.getPageURL(com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_CONSOLES) + "'>" +
                    "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">");
				 myLinks.append(ctx.getPageTitle(com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_CONSOLES));
				 myLinks.append("</td></a>");
				 myLinks.append("</tr>");
            
				// Keys are group ids as strings. Each value array holds the display name at 0, the
				// container or catalog id at 1 and the type code at 2; the workflow-step case also
				// reads 3 and 4.
				LinkedHashMap map = com.ibm.ccd.search.common.SearchAttrGroup.getSearchAttrGroupNamesAndTypes(ctx);
				java.util.Iterator idIt = map.keySet().iterator();
				while (idIt.hasNext()) {
					String id = (String) idIt.next();
					String [] data = (String []) map.get(id);
					
					// determine the URL to go to based on the search attr group's type
					String searchGroupHref = null;	
					String searchGroupParams = null;
					// The type code picks the target: "HRS" opens category data entry, "IRS" opens
					// item data entry, and any other code opens the workflow step page, which
					// needs a five-entry array.
					if ("HRS".equals(data[2])){
						searchGroupHref = ctx.getPageURL(com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_CATEGORY_DATA_ENTRY);
						searchGroupParams = "?doit=search_category_tree_in_data_entry&ctr_id=" + data[1] + 
																				"&group_id=" + id;
					} else if ("IRS".equals(data[2])){
						searchGroupHref = ctx.getPageURL(com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY);
						searchGroupParams = "?doit=search_catalog_in_data_entry&ctg_id=" + data[1] + 
																		"&group_id=" + id;
					} else {
						searchGroupHref = ctx.getPageURL(com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP);
						searchGroupParams = "?doit=rich_search_in_workflow_step&ca_id=" + data[3] + 
														"&wfl_step_id=" + data[4] + 
														"&group_id=" + id + 
														"&edit_option=VIEW_ALL_RECORDS_IN_STEP";
					}
					String searchGroupDisplayField = "<b>RICH SEARCH : </b>" + data[0];

					// Even i gives a white row and odd i a light grey one; the fixed rows above do
					// not advance i.
					myLinks.append("<tr bgcolor=" + ((i % 2 == 0) ? "ffffff" : "f8f8f8") + " style='cursor:hand'>");
					myLinks.append("<a class=popupMenu target=rightframe href='" + 
												searchGroupHref + searchGroupParams + 
																		"'> ");
					myLinks.append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">");
					myLinks.append(searchGroupDisplayField);
					myLinks.append("</td></a>");
					myLinks.append("</tr>");
					i++;
				}
                //Render Users bookmarks
                com.ibm.ccd.common.gendb.GenSecLnkMylinks[] genSecLnkMylinksArr = com.ibm.ccd.common.gendb.GenSecLnkMylinksTable.getByUser(ctx, ctx.getCompanyId(), userId);

                // Each stored link is pipe-separated: page id, then an optional query, then an
                // optional title. "P|a=1|T" gives href URL-of-P + "?a=1" with the escaped title
                // "T", while a bare "P" gives no query and P's own page title.
                for (int ilk = 0; ilk < genSecLnkMylinksArr.length; ilk++) {
                    String[] tmpLnk = com.ibm.ccd.common.util.StringUtils.getFields(genSecLnkMylinksArr[ilk].getLink(), "|");
                    // If the page lookup returns null, pg.getTitle or pg.getURL throws, and the
                    // whole render falls back to "None Found<br>".
                    com.ibm.ccd.common.locale.AustinPage pg = ctx.getLocaleContext().getPage(tmpLnk[0]);
                    String q = (tmpLnk.length > 1) ? "?" + tmpLnk[1] : "";
                    String title = (tmpLnk.length > 2) ? com.ibm.ccd.common.util.StringUtils.escapeForHTML(tmpLnk[2]) : pg.getTitle();

                    myLinks.append("<tr bgcolor=" + ((i % 2 == 0) ? "ffffff" : "f8f8f8") + " style='cursor:hand'>");
                    myLinks.append("<a class=popupMenu target=rightframe href='" + pg.getURL() + q + "'> ");
                    myLinks.append("<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">");
                    myLinks.append(title);
                    myLinks.append("</td></a>");
                    myLinks.append("</tr>");
                    i++;
                }
                          
                myLinks.append("</table>");
            }
            catch (Exception e) {
                com.ibm.ccd.common.logger.Logger.getLogger("jsp.bookmarkServer").error("Error rendering bookmarks ", e);
                return "None Found<br>";
            }
            return myLinks.toString();
} 
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException
  	  {
	    getServletConfig().getServletContext();
    	javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    	javax.servlet.jsp.tagext.JspTag __jsp_taghandler_1 = null;
      __bookmarkServer jspPage = this;
    	// Page context with a session, an 8192-byte buffer and autoflush; the buffer is what lets
    	// out.clear drop earlier text before a forward.
    	javax.servlet.jsp.PageContext  pageContext = _jspxFactory.getPageContext(jspPage, request, response, null, true, 8192, true);
        // Sets the content type before any body output, while headers can still change.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

    	javax.servlet.jsp.JspWriter out = pageContext.getOut();
    	javax.servlet.jsp.JspWriter _jspx_out = out;
    	// Creates the session if none exists, because the context below lives in session scope.
    	javax.servlet.http.HttpSession session = request.getSession(true);

        try {
        _writeText(response, out, _wl_block0,  _wl_block0Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block2,  _wl_block2Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block2,  _wl_block2Bytes );
        _writeText(response, out, _wl_block2,  _wl_block2Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block2,  _wl_block2Bytes );
        // Applies the shared HTML response headers after the leading blank text and before the
        // html tag is written.
        com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML( response );
        _writeText(response, out, _wl_block2,  _wl_block2Bytes );
        _writeText(response, out, _wl_block3,  _wl_block3Bytes );
com.ibm.ccd.common.locale.AustinPage thisPage = null;
        com.ibm.ccd.common.context.AustinContext ctx;
        // Locks on the session so that two concurrent requests in one session cannot each create
        // and store their own context; the first one stores it and the others reuse it.
        synchronized (session) { 
        ctx = (com.ibm.ccd.common.context.AustinContext)pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
        if (ctx == null) {
           ctx = new com.ibm.ccd.common.context.AustinContext();
           pageContext.setAttribute("ctx", ctx, javax.servlet.jsp.PageContext.SESSION_SCOPE);
        }
    }
        _writeText(response, out, _wl_block4,  _wl_block4Bytes );
 // Adds dir="RTL" to the html tag when the context locale is in a bidi region.
 if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
        _writeText(response, out, _wl_block5,  _wl_block5Bytes );
 } 
        _writeText(response, out, _wl_block6,  _wl_block6Bytes );
    boolean		showPerf = true  ; // Set to false to disable default performance dump in footer
	// Detecting if we are coming from a trigo link
	javax.servlet.http.HttpServletRequest wrappedRequest = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
		
	// A non-null trigo_login parameter makes the context initialize its security state from this
	// request before validity is checked.
	String trigoLogin = com.ibm.ccd.common.util.StringUtils.checkString(
				wrappedRequest.getParameter("trigo_login"),null); // initialize security context
	if (null != trigoLogin) {
	  ctx.initializeContextFromRequest(wrappedRequest);
	} 

	// Without a valid security context the request goes to the login page. The current URI and
	// query are saved as the later forward target only for the secure-invoker page or a trigo
	// login; otherwise the target is set to null.
	if (!ctx.getSecurityContext().isValid()) {
		// set the target URL, for jsp forwarding later in the login page
			String currURI = null;
			if ( subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin ) {
				currURI = wrappedRequest.getRequestURI() + "?" + wrappedRequest.getQueryString();
			}
			ctx.getGUIContext().setJSPForwardURL(currURI);		
		        		
		        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
		
		// Drops everything buffered so far, since a forward must start with no committed output.
		out.clear(); // discard buffered output
			
		// get url needed to display login page
		String relativePath = Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
	
		// set up empty values for parameters to display login page
		String[][] pairs = new String[0][];
	
		// forward to login page		
		String url = relativePath;
		String encoding = wrappedRequest.getCharacterEncoding();
		if (encoding == null){
			encoding = "ISO-8859-1";
		}
	
		// pairs is always empty here, so the plain login URL is forwarded.
		if (pairs.length == 0) {
			pageContext.forward(url);
		} else {
			url = weblogic.utils.http.HttpParsing.makeURI(relativePath, pairs, encoding);
			pageContext.forward(url);
		}
		// Returns before the inner try, so the perf, database and thread cleanup in its finally do
		// not run on the login path.
		return;
	}

	try {
		  // Registers this thread under the page URL; the finally below unregisters it on every
		  // path past this point.
		  com.ibm.ccd.common.util.FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

		// Performance code
		// End earlier performance section if any
		ctx.getPerfLog().reset();  // For enhanced performance log
		// Starts the timing with a label that the finally ends with the same text, "Page::" plus
		// the page URL.
		ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
		  // Permission name is the page id plus "__view"; a page id P checks the action P__view.
		  int perm_id = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
		  boolean enoughPriv = ctx.getSecurityContext().hasAccess(perm_id);
		  // The enterprise view action and any action ending in PANE__view or SERVER__view always
		  // count as enough privilege, whatever hasAccess returned.
		  if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(perm_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(perm_id).endsWith("PANE__view") || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(perm_id).endsWith("SERVER__view")) enoughPriv = true;
		  // noPriv is true only when privilege is lacking and this page is none of the listed
		  // exempt pages.
		  boolean noPriv = (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE) && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT) && !enoughPriv
		            && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
		            && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER
		            && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
		            && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT;
		  boolean austinAllowed = !ctx.getPageAustinOnlyFlag(subMenu) || ctx.isAustin();
		  // A blocked page only marks the context invalid; this request keeps running, and pages
		  // whose id starts with HELP_ are never marked.
		  if ((noPriv || !austinAllowed) && ctx.getPageId(subMenu).indexOf("HELP_")!=0){
				// HELP_ pages are never blocked
			ctx.setValid(false);
		  }  		
 		  ctx.getGUIContext().setCurrentSubMenu(subMenu);
		  ctx.getCompanyId();

        _writeText(response, out, _wl_block2,  _wl_block2Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
final com.ibm.ccd.common.logger.Logger logger = com.ibm.ccd.common.logger.Logger.getLogger("jsp.bookmarkServer");
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );

    
    // get input parameters
	String doit =  com.ibm.ccd.common.util.StringUtils.checkString(wrappedRequest.getParameter("my_links_doit"),null);
	// Without my_links_submenu nothing is added or deleted, and the current list is rendered as
	// is.
	String page = com.ibm.ccd.common.util.StringUtils.checkString(wrappedRequest.getParameter("my_links_submenu"),null);
	
	if (page != null){
		try {
			String extra = com.ibm.ccd.common.util.StringUtils.checkString(wrappedRequest.getParameter("my_links_extra"),"");
			String ttl     = com.ibm.ccd.common.util.StringUtils.checkString(wrappedRequest.getParameter("my_links_title"),"");
			// The link id is the page id alone, or "id|query|title" when extra unpacks to
			// something non-empty. For example page id P, query "a=1" and title "T" give
			// "P|a=1|T", the same format renderBookMarks splits, and deletion must match it
			// exactly.
			String xtr = com.ibm.ccd.common.util.StringUtils.unpackQueryString(extra);
			String LinkID = ctx.getPageId(page) +
					(xtr.equals("")?"":"|"+ xtr + "|"+ttl);
			
			
	
			// A missing my_links_doit leaves doit null, so this call throws, the catch below logs
			// it, and no change is made.
			if (doit.equals("add")){
				// rich search pages are not added as regular bookmarks
				if (!ctx.getPageId(page).equals("PAGE_OBJ_ITEM_DATA_ENTRY") && !ctx.getPageId(page).equals("PAGE_OBJ_CATEGORY_DATA_ENTRY") && !ctx.getPageId(page).equals("PAGE_OBJ_ITEM_WORKFLOW_STEP")) {
					// Stores the link id for this company and user with the current time; the rich
					// search data-entry and workflow pages are never stored as plain links.
					com.ibm.ccd.common.gendb.GenSecLnkMylinksTable.insert(ctx, new com.ibm.ccd.common.gendb.GenSecLnkMylinks(ctx.getCompanyId(), ctx.getSecurityContext().getUserId(), LinkID, new java.util.Date()));
				}
	
				
				} 
			
			else if (doit.equals("del")){
				// rich search pages are not deleted as regular bookmarks
				if (!ctx.getPageId(page).equals("PAGE_OBJ_ITEM_DATA_ENTRY") && !ctx.getPageId(page).equals("PAGE_OBJ_CATEGORY_DATA_ENTRY") && !ctx.getPageId(page).equals("PAGE_OBJ_ITEM_WORKFLOW_STEP") ) {
					// Deletes only the row whose company, user and link id all equal the rebuilt
					// link id.
					com.ibm.ccd.common.gendb.GenSecLnkMylinksTable.delByUserLink(ctx, ctx.getCompanyId(), ctx.getSecurityContext().getUserId(), LinkID);
				}
				else {
					// a rich search bookmark is deleted through its search attribute group, whose id comes from this request parameter
					int groupId = Integer.parseInt(com.ibm.ccd.common.util.StringUtils.checkString(wrappedRequest.getParameter("my_links_groupid"),""));
					
					// The group is deleted only when its id is among the groups listed for this
					// context, the same list the table shows; a missing or non-numeric group id
					// makes parseInt throw and the catch logs it.
					LinkedHashMap ownGroups = com.ibm.ccd.search.common.SearchAttrGroup.getSearchAttrGroupNamesAndTypes(ctx);
					if (ownGroups != null && ownGroups.containsKey(String.valueOf(groupId))) {
		            // Rows for the group id are removed from four tables in this order; they run
		            // in the request's database context, which the finally commits or rolls back.
		            com.ibm.ccd.common.gendb.GenCtgAgdAttrGroupDynNodeTable.delByAttrGroupId(ctx, groupId);
		            com.ibm.ccd.common.gendb.GenCtgAgnAttrGroupNodeTable.delByAttrGroupId(ctx, groupId);
		            com.ibm.ccd.common.gendb.GenCtgAtgAttrGroupTable.delById(ctx, groupId);
		            com.ibm.ccd.common.gendb.GenRssRsaSearchAttrGroupTable.delById(ctx, groupId);
					}
				}
			}
	   }
   catch (Exception e){
      // A failed add or delete is only logged, and the page still renders the current list.
      logger.error("Error deleting / adding a bookmark ",e);	
   }
  }  
        _writeText(response, out, _wl_block7,  _wl_block7Bytes );
        // The table is escaped for JavaScript because it is placed inside the single-quoted string
        // opened by block 7.
        out.print( com.ibm.ccd.common.util.StringUtils.escapeForJS(renderBookMarks(ctx)) );
        _writeText(response, out, _wl_block8,  _wl_block8Bytes );
        _writeText(response, out, _wl_block9,  _wl_block9Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block2,  _wl_block2Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
}
	catch (Throwable e) { // catch general error
		// Error encountered while running this JSP 
		// Get page that needs to be displayed, based on the errors discovered up to this point
		String locale = com.ibm.ccd.common.util.StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
		// The default error output is a script that moves the top window to the static error page,
		// passing the user's locale setting.
		String goToURL = "<script language=\"JavaScript\">\n"
			+ "top.document.location.href = \""
			+ com.ibm.ccd.common.menu.Tools.getURL(ctx,com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR) 
			+ "?locale=" + locale
			+ "\"\n"
			+ "</script>\n";
		try {
			// Exceptions that are not AustinExceptions are also logged with their stack trace.
			if (!(e instanceof com.ibm.ccd.common.error.AustinException)) {
				com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException", e);
			}
			// show the stack trace when exceptions are configured visible
			if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible",""))
				&&  ctx.isAustin()){
				// When the exception_visible setting is "true" and the context is an Austin one,
				// the redirect is replaced by an error display holding the stack trace.
				java.io.CharArrayWriter output = new java.io.CharArrayWriter(1000);
				java.io.PrintWriter pw = new java.io.PrintWriter(output);
				e.printStackTrace(pw);
				goToURL = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, output.toString());	
				pw.close();	
			}
		} catch (Throwable t) {
		} finally {
			// Printed in finally, so a failure while building the detailed view still sends the
			// redirect script.
			out.println(goToURL);	
		}
	} finally {
		try {
			// Cleans up connections before the performance log is ended and dumped.
			ctx.getDBContext().cleanUp(); // Make sure connections did not stay open
			// Performance code
			ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
			// Transaction mode is turned on before dump, which returns the profile id used in the
			// popup link, and the commit below follows.
			ctx.getDBContext().useTransaction(); // Turn transaction mode on (if not already on)
			int lastId = ctx.getPerfLog().dump(); // create the performance profile
			// display performance access (only displays if enabled on each page)
			// errors here are caught so that the commit below still happens
			try {
	 			// The profile popup is shown only when the session holds PERF_POPUP and showPerf
	 			// is true.
	 			if ( (null != ctx.getSessionContext().getFromSession("PERF_POPUP")) && (showPerf)) {
					String urlProfileAnalysis = com.ibm.ccd.common.menu.Tools.getURL(ctx,com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + lastId;
					String	perfLinkOnClick = "onClick=\"openTrigoPopupWin('" + urlProfileAnalysis + "'); return false;\"";
					java.lang.StringBuffer params = null;	//not used
					String htmlProfileAnalysisLink = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>", perfLinkOnClick, false, params);
					String message = "Profile info for " + lastId + " ready at " + htmlProfileAnalysisLink;
					String popWin = com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx, message);
					out.println(popWin);
			 	}
			} catch (Throwable t) {
				// Caught here so that a popup failure cannot skip the commit that follows.
				com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup", t);
			}
			ctx.getDBContext().commit(); // commit and cleanup pending changes
		} catch (Throwable t2) {
			// Any failure while ending the log, dumping or committing rolls back pending changes;
			// cleanUp then runs whether commit or rollback happened.
			ctx.getDBContext().rollback(); // rollback and cleanup pending changes
			t2.printStackTrace();
			com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback", t2);
		} finally {
			ctx.getDBContext().cleanUp(); // Make sure connections did not stay open
		}
		// Paired with registerJSP; it runs after all database cleanup on every path that reached
		// the inner try.
		com.ibm.ccd.common.util.FuzaoThread.unregisterThread();
	}

			
	// handle JSP forwarding
	if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
		// Builds "?name=value&..." from the stored forward parameters without encoding them.
		// HashMap order is unspecified, so {a=1, b=2} can give "?a=1&b=2" or "?b=2&a=1".
		StringBuffer encodedURLParams = new StringBuffer("");
		HashMap urlParams = ctx.getGUIContext().getJSPForwardParams();
		if ( null != urlParams &&  urlParams.size() > 0) {
			int k = 0;
			java.util.Iterator i = urlParams.entrySet().iterator();
			while(i.hasNext()){
				Map.Entry pairs = (Map.Entry)i.next();
				String name = (String) pairs.getKey();
				String value = (String) pairs.getValue();	
				if (k == 0) {
					encodedURLParams.append("?" + name + "=" + value + "");
				} else {
					encodedURLParams.append("&" + name + "=" + value + "");
				}	
				k++;
			}	
		}
		// Takes the UTF-8 bytes of the parameter string and reads them back as ISO-8859-1, so a
		// non-ASCII character such as é becomes two characters, one per byte.
		String url = ctx.getGUIContext().getJSPForwardURL()  + new String(encodedURLParams.toString().getBytes("UTF-8"), "ISO8859-1");
		// Clears the stored target so that the next request in this session does not forward
		// again.
		ctx.getGUIContext().setJSPForwardURL(null);
			
		// Drops buffered page text, since the forward target writes the whole response.
		out.clear(); // discard buffered output
		pageContext.forward(url);
		return;
	} 

        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block1,  _wl_block1Bytes );
        _writeText(response, out, _wl_block3,  _wl_block3Bytes );
    } catch (Throwable t) {
          // SkipPageException ends the page quietly. Any other throwable pops nested body writers
          // back to the original writer, releases tags starting from the handler variable (still
          // null here) and is passed to the container's error handling.
          if (!(t instanceof javax.servlet.jsp.SkipPageException)){
            while (out != null && out != _jspx_out) {
              out = pageContext.popBody();
            }
            _releaseTags(__jsp_taghandler_1);
            pageContext.handlePageException(t);
          }
        }
      }
  }
