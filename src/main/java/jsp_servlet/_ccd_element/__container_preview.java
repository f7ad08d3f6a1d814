/*
 * Serves an HTML page that previews a catalog container by running a preview script from the
 * document store over a selection of the catalog's items. Each request gets or creates the
 * session's AustinContext and forwards to the login page when its security context is not valid.
 * Otherwise it records the page-privilege result in the context and checks the catalog's
 * run-preview-script right before running the script, whose output goes straight into the page. A
 * finally block closes the performance log and commits or rolls back the database context, after
 * which any forward URL set in the GUI context is followed. Static markup is written through
 * writeText, which prefers precomputed Latin-1 byte arrays.
 */
package jsp_servlet._ccd_element;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DirectoriesEnum;
import com.ibm.ccd.common.enums.gen.ScriptContextEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.interpreter.engine.Script;
import com.ibm.ccd.common.interpreter.util.ScriptUtils;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.common.EntireCatalogSelection;
import com.ibm.ccd.content.common.ItemSet;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ISelection;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

/**
 * Implements StaleIndicator so the server can ask, through _isStale, whether the page or either of
 * its two included files has changed.
 */
public final class __container_preview extends weblogic.servlet.jsp.JspBase
    implements StaleIndicator
{

    
/**
 * Cleared by getBytes when Latin-1 encoding fails. It must be declared before the byte-array
 * fields: static initializers run in textual order, and a later declaration would reset it to true
 * after a failure.
 */
private static boolean encodedBytesOk = true;
/**
 * Fallback encoding used when the request reports none.
 */
private static final String originalEncoding = "ISO-8859-1";
private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Software\n- 5724-I68\n-\n- (C) Copyright Example Software 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Software.\n- {COPYRIGHT-END} -->\n\n";
/**
 * Each blockNBytes array holds the Latin-1 bytes of the matching blockN text, computed once at
 * class load so that writeText can send raw bytes without encoding them on every request.
 */
private static final byte [] block0Bytes = getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Software\n- 5724-I68\n-\n- (C) Copyright Example Software 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Software.\n- {COPYRIGHT-END} -->\n\n"); 

private static final String block1 = "\n";
private static final byte [] block1Bytes = getBytes("\n"); 

private static final String block2 = "\n\n";
private static final byte [] block2Bytes = getBytes("\n\n"); 

private static final String block3 = "\n\n\n";
private static final byte [] block3Bytes = getBytes("\n\n\n"); 

private static final String block4 = "\n<html ";
private static final byte [] block4Bytes = getBytes("\n<html "); 

private static final String block5 = " dir=\"RTL\" ";
private static final byte [] block5Bytes = getBytes(" dir=\"RTL\" "); 

private static final String block6 = ">\n";
private static final byte [] block6Bytes = getBytes(">\n"); 



 /**
  * Page identifier that every security, performance-log and GUI lookup in _jspService is keyed on.
  */
 static int subMenu = ResourceList.PAGE_OBJ_CONTAINER_PREVIEW; static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_element/container_preview.jsp#1 $"; static final String cvsTagName = "$Name:  $"; 




  /**
   * Walks from the given tag up through its ancestors, calling release on each classic Tag and
   * only stepping past SimpleTags, which have no release method.
   */
  private static void releaseTags(javax.servlet.jsp.tagext.JspTag shold) {
    javax.servlet.jsp.tagext.JspTag tags = shold;
    javax.servlet.jsp.tagext.JspTag parent = null;
    while (tags != null) {
      if (tags instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tags;
        parent = ((javax.servlet.jsp.tagext.Tag)tags).getParent();
        try {
          t.release();
        } catch (Exception e) {
          // a failing release does not stop walking up the tag tree
        }
      } else {
        parent = ((javax.servlet.jsp.tagext.SimpleTag)tags).getParent();
      }
      tags = parent;
    }
  }

    private static javelin.jsp.JspFunctionMapper functionMapper = javelin.jsp.JspFunctionMapper.getInstance();

    public boolean _isStale()
    {
        // Casts the servlet context to the server's StaleChecker and delegates to the static
        // check.
        return _staticIsStale
            ((weblogic.servlet.jsp.StaleChecker)getServletConfig()
                .getServletContext());
    }

    /**
     * Returns true as soon as one resource reports a change, checking the page first and then the
     * two included login files. Returns false only when all three are unchanged.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker)
    {
        // this page includes multiple resources

        if(checker.isResourceStale("/ccd_element/container_preview.jsp", 1196976796000l, "9.2.2.0", "America/Los_Angeles") ) return true;

        if(checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles") ) return true;

        if(checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles") ) return true;

        	
        return false;
    }


  /**
   * Writes one static markup block. The byte path hands both the bytes and the string to the
   * server's ByteWriter. The JspWriter encodes the string itself when the response charset is not
   * one of the Latin-1-compatible names, or when any byte array failed to encode.
   */
  private static void writeText(javax.servlet.ServletResponse response,
          javax.servlet.jsp.JspWriter out, String str, byte [] bStr)
      throws java.io.IOException
  {
      if(encodedBytesOk && !hasEncodingChanged(response))
          ((weblogic.servlet.jsp.ByteWriter)out).write(bStr, str);
      else
          out.print(str);
  }

  /**
   * Returns false only for the four listed charset names, all of which give the same bytes as
   * ISO-8859-1 for these ASCII-only blocks. Any other name, or null, counts as changed.
   */
  private static boolean hasEncodingChanged(javax.servlet.ServletResponse response)
  {
      String enc = response.getCharacterEncoding();
      if(     "ISO-8859-1".equals(enc) ||
              "Cp1252".equals(enc) ||
              "ISO8859_1".equals(enc) ||
              "ASCII".equals(enc)
       ) {
           return false;
      } else {
          if("ISO-8859-1".equals(enc)) {
              return false;
          }
      }

      return true;
  }

  /**
   * Encodes a static block as ISO-8859-1. On failure it clears encodedBytesOk for the whole class
   * and returns null, and writeText then takes the string path.
   */
  private static byte [] getBytes(String s)
  {
      try {
          return s.getBytes("ISO-8859-1");
      } catch(java.io.UnsupportedEncodingException uee) {
          encodedBytesOk = false;
          return null;
      }
  }

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws javax.servlet.ServletException, java.io.IOException {

    javax.servlet.ServletContext application = getServletConfig().getServletContext();
    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.tagext.JspTag parent = null; 
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _originalJspxOut = null;

    _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
    // Creates the page context with a session, an 8192-byte buffer and autoflush. The buffer is
    // what lets out.clear() discard earlier markup before a forward, provided it has not been
    // flushed yet.
    pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
    // Declares ISO-8859-1 as the response charset, matching the encoding of the precomputed byte
    // arrays.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    out = pageContext.getOut();
    // Kept so the outer catch can restore the page's own writer.
    _originalJspxOut = out;
    session = request.getSession(true);

    try {

      writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n" +
        "- Licensed Materials - Property of Example Software\n" +
        "- 5724-I68\n" +
        "-\n" +
        "- (C) Copyright Example Software 2000, 2006\n" +
        "-\n" +
        "- US Government Users Restricted Rights - Use, duplication, or\n" +
        "- disclosure restricted by GSA ADP Schedule Contract with Example Software.\n" +
        "- {COPYRIGHT-END} -->\n" +
        "\n", block0Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n\n", block2Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n\n", block2Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n\n", block2Bytes); 

      writeText(response, out, "\n\n", block2Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n\n\n", block3Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n\n", block2Bytes); 


          // Sets the HTML response headers while only whitespace has been written into the buffer.
          HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      writeText(response, out, "\n\n", block2Bytes); 

      writeText(response, out, "\n\n\n", block3Bytes); 


//  Populate AustinContext variable

 /*If austinContext does not exist in session,
     then create one and store in session. */
  
AustinContext context;
// Locks on the session so that two concurrent requests of one session cannot both find no context
// and store two different ones. The lookup and the store must stay inside the same block.
synchronized(session) { 
    context = (AustinContext)pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
    if( context == null ) {
        context = new AustinContext();
        pageContext.setAttribute("ctx", context, javax.servlet.jsp.PageContext.SESSION_SCOPE);
    }
}


     Locale trigoLocale = context.getLocaleContext().getLocale();

      writeText(response, out, "\n<html ", block4Bytes); 

    	// The context's locale decides whether the html element gets a right-to-left direction
    	// attribute.
    	if (LocaleUtils.isBidiRegion(trigoLocale)) {

      writeText(response, out, " dir=\"RTL\" ", block5Bytes); 

    	}

      writeText(response, out, ">\n", block6Bytes); 


                  // All parameters and URL parts below are read through this wrapper, not through
                  // the raw request.
                  HttpServletRequest expireCookieRequest = new FuzaoRequest( request );

                  // if we have a high security page, and are jumping directly into this page, let them log in.
                  int doLogin = 1;
                  String trigoLogin = StringUtils.checkString(expireCookieRequest.getParameter("trigo_login"), null);
                  // Initializing the context from the request must happen before the validity test
                  // below, since that is what can make the security context valid.
                  if ( null != trigoLogin ) {

                      context.initializeContextFromRequest(expireCookieRequest);
                  }

              if (!context.getSecurityContext().isValid())
              {
                  String originalURL = null;

                  // The return URL is remembered only for the secure-invoker page or when a login
                  // was attempted. Otherwise null is stored, clearing any earlier forward target.
                  if ( subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER ||
                       null != trigoLogin ) {

                      // Remember the requested URL as the forward target
                      originalURL = expireCookieRequest.getRequestURI() +
                          "?" + expireCookieRequest.getQueryString();
                  }
                  context.getGUIContext().setJSPForwardURL( originalURL );

      writeText(response, out, "\n", block1Bytes); 

                  
                // Drops the buffered markup so the login page is the only output. Per the
                // JspWriter contract this throws an IOException if the buffer was already flushed.
                out.clear();
                String loginPage = Tools.getURL(context, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String[][] params = {};
                String enc = expireCookieRequest.getCharacterEncoding();
                if(enc==null) enc=originalEncoding;
                // With no parameters the login URL is used as is. makeURI with the request
                // encoding applies only when parameters are present.
                if (params.length == 0)
                    pageContext.forward(loginPage);
                else
                    pageContext.forward(HttpParsing.makeURI(loginPage, params, enc));
                // Ends the request after the forward, so no part of the preview is rendered.
                return;
            }
            else
            {
                // The matching finally closes the performance log, settles the database
                // transaction and unregisters the thread, whatever the preview does.
                try {
                    
                    // Registers the page URL with the current thread. The matching
                    // unregisterThread call is the last step of the finally block below.
                    com.ibm.ccd.common.util.FuzaoThread.registerJSP( context.getPageURL(subMenu ));

        			// Resetting first keeps timings from earlier use of this context out of this
        			// page's profile.
        			context.getPerfLog().reset();

        			// Begin page overall performance management.
        			context.getPerfLog().begin("Page::" + context.getPageURL(subMenu));

                        // Access is granted if the user holds the page's view action, if the
                        // action name is the enterprise page or ends in PANE__view or
                        // SERVER__view, or if the page is one of the listed always-open pages.
                        boolean hasPrivlege = false;

                        // Check if the user has privilege for the page
                        hasPrivlege = 
                            context.getSecurityContext().hasAccess(
                                (ObjectActionInfo.getObjectActionId(context.getPageId(subMenu)+"__" + "view")
                                ));

                        // Bypass security for the enterprise page
                        if(ObjectActionInfo.getObjectActionName((ObjectActionInfo.getObjectActionId(context.getPageId(subMenu)+"__" + "view"))).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
                            hasPrivlege = true;
                        // Hack - Bypass PANE page security
                        if((ObjectActionInfo.getObjectActionName((ObjectActionInfo.getObjectActionId(context.getPageId(subMenu)+"__" + "view"))).endsWith("PANE__view")))
                            hasPrivlege = true;

                        if((ObjectActionInfo.getObjectActionName((ObjectActionInfo.getObjectActionId(context.getPageId(subMenu)+"__" + "view"))).endsWith("SERVER__view")))
                            hasPrivlege = true;

                        // Pages that are always accessible
                        if ( subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE || 
                             subMenu == ResourceList.PAGE_OBJ_SIGN_OUT ||
                             hasPrivlege ||
                             subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY || 
                             subMenu == ResourceList.PAGE_OBJ_RENDERER ||
                             subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP ||
                             subMenu == ResourceList.PAGE_OBJ_SIGN_OUT) {
                            hasPrivlege = true;
                        }

                        // Only Austin can visit Austin pages
                        boolean accAusOnly = context.getPageAustinOnlyFlag(subMenu);

                        
                        boolean isAustin = context.isAustin();
                        // Pages whose id starts with HELP_ are never marked invalid here. For any
                        // other page, missing privilege, or an Austin-only page opened by a
                        // non-Austin user, marks the context invalid; the rest of the page still
                        // runs.
                        if ((!hasPrivlege || ((accAusOnly) && (!isAustin))) &&
                              context.getPageId(subMenu).indexOf("HELP_") != 0
                            ) {
                              
                            context.setValid(false);
                        }

                        // Set the current submenu in the GUI context
                        context.getGUIContext().setCurrentSubMenu(subMenu);

                        context.getCompanyId();

     

      writeText(response, out, "\n\n", block2Bytes); 


/* end of security section */

      writeText(response, out, "\n", block1Bytes); 


   
      writeText(response, out, "\n\n", block2Bytes); 



/* This page should preview the container, using the script

*/ 

      writeText(response, out, "\n\n", block2Bytes); 


	        // Extract the parameters from the request:
	        int catalogId = StringUtils.checkInt( expireCookieRequest.getParameter("catalog_id"), Checks.CATALOG_ID_DEFAULT_VALUE);
	        // Both ids fall back to the Checks defaults when checkInt rejects the parameter. A
	        // selection id that Checks does not accept leads to previewing the whole catalog.
	        int selectionId = StringUtils.checkInt( expireCookieRequest.getParameter("selection_id"), Checks.SELECTION_ID_DEFAULT_VALUE);

	        // Preview scripts are taken from this document-store folder, and the path check below
	        // is built from its string.
	        DirectoriesEnum dir = DirectoriesEnum.CATALOG_PREVIEW_SCRIPTS_DIR_ENUM;

	        ICatalog catalog =  context.getCatalogMgr().getCatalogById(catalogId);

	        boolean needsSelections =  true;

	        // Check security
	        int objectGroupId = 1;

	        // The catalog is checked in order. An unknown id gives a missing-information error.
	        // Lacking the run-preview-script right on the catalog's object group gives a message
	        // naming the catalog. Only after both checks pass is a preview attempted.
	        if (null == catalog)
	        {

    	            out.println(UtilBean.showError(context, context.getMessage(ResourceList.SPEC_ERROR_REQUIRED_INFORMATION_NOT_AVAILABLE).toString()));

	        }
	        else if( !( context.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__run_preview_script , objectGroupId = catalog.getObjectGroupId() ) ) )
	        {

      // Printed as plain text rather than through showError.
      out.println(context.getMessage(ResourceList.ATTRIBUTE_INFO_NO_PRIVILEGES_TO_RUN_SCRIPT).toString() + catalog.getName() + "'.");

	        }
	        else
	        {

	            // Retrieve the required catalog and selection for the Container Preview.
	            ISelection selection = null;
	            // A valid selection id is looked up within this catalog. Any other id previews an
	            // EntireCatalogSelection over all of its items.
	            if (Checks.isSelectionIdValid( selectionId ))
	            {
	                selection = context.getCatalogMgr().getSelectionById(catalog,  selectionId);
	            }
	            else
	            {
	                selection = new EntireCatalogSelection( context, catalog );
	            }

	            // The path must be the folder string, optionally preceded by a slash, followed by
	            // one name with no further slash. Pattern.quote makes any regex characters in the
	            // folder string match literally. A path with a subfolder, or one from another
	            // folder, becomes null and ends in the missing-information error.
	            String previewScriptPath  = StringUtils.checkString( expireCookieRequest.getParameter("preview_script_path"), null );
	            // Only a script of the preview scripts' own folder, as the preview wizard offers them,
	            // is run; any other path counts as none.
	            if ((null != previewScriptPath) && !previewScriptPath.matches("/?" + java.util.regex.Pattern.quote(dir.str) + "[^/]+"))
	            {
	                previewScriptPath = null;
	            }
	            
	            // A null selection from the lookup, or a dropped or missing script path, ends in
	            // the missing-information error below.
	            if ((null != catalog) && (null != selection) && (null != previewScriptPath))
	            {

		            try
		            {

		                // Retrieve the preview script (e.g. container)
		                Script script = Script.getScriptFromDocstore( context, null , previewScriptPath , true );

		                // A null script prints nothing, and neither error branch is taken.
		                if (script != null)
		                {
		                	// Retrieve the script input parameter(s):

		                	HashMap paramsVgsMap = new HashMap();

                            // Set any script input product attribute values.
		                	String string_paramsPath = (String) StringUtils.checkString( expireCookieRequest.getParameter("input_params_path"), null );
		                	// Entries from the optional input-parameter document go in first. The
		                	// context, writer, catalog, item and output entries put afterwards
		                	// overwrite any entry with the same key.
		                	ScriptUtils.readParamsDoc( context, string_paramsPath, paramsVgsMap );
		                	
		                    //-----------------------------------------------------------------------------
		                    // Execute the preview script:
		                    String srcName = "Container Preview Script";
  
		                    // Fill the script context with the context, error and warning writers and the catalog.
		                    paramsVgsMap.put(ScriptContextEnum.CTX_ENUM.db, context);
		                    // Script errors and warnings both go to the same system error writer,
		                    // not to the page.
		                    paramsVgsMap.put(ScriptContextEnum.ERR_ENUM.db, Const.SYSTEM_ERR_PW);
		                    paramsVgsMap.put(ScriptContextEnum.WRN_ENUM.db, Const.SYSTEM_ERR_PW);
		                    paramsVgsMap.put(ScriptContextEnum.CTG_ENUM.db, catalog);

	                        // Script input - get all the items:
		                    ItemSet allItems = (ItemSet)selection.getItemSet(true);
		                    // The script receives its items as a one-element array holding every
		                    // item of the selection.
		                    ItemSet[] itemSets = new ItemSet[1];
		                    itemSets[0] = allItems;

		                    paramsVgsMap.put(ScriptContextEnum.ITEMS_ENUM.db, itemSets);

	                        // Script output goes through this PrintWriter into the page writer.
	                        // With autoflush on, each println also flushes the page writer.
	                        paramsVgsMap.put(ScriptContextEnum.OUT_ENUM.db, new PrintWriter(out, true));
	                        script.run(context, srcName, paramsVgsMap);

		                } // end if (script != null)

		            } // end try
		            catch (Exception e)
		            {

// Any exception from loading or running the script is shown inline together with the exception,
// and the page then carries on with its trailing markup.
out.println(UtilBean.showError(context, context.getMessage(ResourceList.SPEC_ERROR_RENDERING_PREVIEW_CONTAINER).toString(), e));

		            }	// end catch

	            }
	            else
	            {

    	            out.println(UtilBean.showError(context, context.getMessage(ResourceList.SPEC_ERROR_REQUIRED_INFORMATION_NOT_AVAILABLE).toString()));

	            }

	        }	// end else


      writeText(response, out, "\n\n", block2Bytes); 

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

                } catch (Throwable e3) {
                    // Redirect to the static error page, or show the stack trace when exceptions are visible
                    String errorMsg = StringUtils.checkString(context.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                    // The fallback output is a script that sends the top-level window to the
                    // static error page, passing the user's locale setting, or an empty string
                    // when none is found.
                    String errorLocation = "<script language=\"JavaScript\">\n" +
                        "top.document.location.href = \"" + Tools.getURL(context, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + errorMsg + "\"\n" +
                        "</script>\n";
                    // Failures while logging or formatting are swallowed, so the finally still
                    // prints whichever of the redirect or the trace was prepared.
                    try {

                            // Only throwables other than AustinException are logged here.
                            if (! ( e3 instanceof com.ibm.ccd.common.error.AustinException ) ) { 
                                Logger.getLogger("jsp.footer").error("Not an AustinException", e3);
                            }

                            // The stack trace replaces the redirect only when the
                            // exception_visible setting is exactly "true" and the user is an
                            // Austin user.
                            if ("true".equals(Configuration.getValue("exception_visible", "")) && context.isAustin())
                            {
                                java.io.CharArrayWriter cw = new java.io.CharArrayWriter(1000);
                                java.io.PrintWriter pWriter = new java.io.PrintWriter(cw);
                                e3.printStackTrace(pWriter);
                                errorLocation = UtilBean.showError(context, cw.toString());
                                pWriter.close();
                            }

                    } catch (Throwable tt0){}
                    finally{ out.println(errorLocation); }
                } // end catch Throwable
                finally {
                        try {
 

                            // Cleans the database context before the performance statistics are
                            // written in a transaction of their own. The inner finally cleans it
                            // again after either the commit or the rollback.
                            context.getDBContext().cleanUp();

                            // End page overall performance management.
                            context.getPerfLog().end("Page::" + context.getPageURL(subMenu));

                            // Commit performance statistics.
                            context.getDBContext().useTransaction();
        			    	// The id returned by dump is what the profile link below points at.
        			    	int perfLogId = context.getPerfLog().dump();

                            // Check if we should display popup
                            try {
                                // Only display when they want it
                                if (context.getSessionContext().getFromSession("PERF_POPUP") != null && doLogin != 0)
                                { 
                                    // The link appears only when the session holds a PERF_POPUP
                                    // entry. Failures here are logged and do not stop the commit.
                                    String anchorLocation = Tools.getURL( context, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS );
                                    anchorLocation +=  "?profile_id=" + perfLogId;
                                    String anchor = UtilBean.getSubmitButtonJS(context, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + anchorLocation + "'); return false;\"", false, null);
out.println(UtilBean.showResult(context,"Profile info for " + perfLogId + " ready at " + anchor));
 
                               }
 
                            } catch (Throwable t ) {
                                Logger.getLogger("jsp.footer").error("Could not display popup", t);
                            }

                            context.getDBContext().commit();
                        } catch (Throwable t) {
                            // A throwable anywhere in the statistics block is rolled back, printed
                            // and logged, and is not passed on to the caller.
                            context.getDBContext().rollback();
                            t.printStackTrace();
                            Logger.getLogger("jsp.footer").error("Performance: rollback", t);
                        } finally {
                            context.getDBContext().cleanUp();
                        }

                        //	Lets remove JSP object from thread
                        com.ibm.ccd.common.util.FuzaoThread.unregisterThread();
                } // end of finally
            } //end else

        // check if a JSP forward is required
        if( null != context && null != context.getGUIContext() && context.getGUIContext().isJSPForwardSet() )
        {	
            // Reached only on the logged-in path, since the login branch returns earlier. The
            // first pair gets a question mark and later pairs an ampersand, in the HashMap's
            // iteration order; for example, a=1 and b=2 give either ?a=1&b=2 or ?b=2&a=1.
            StringBuffer forwardParams = new StringBuffer("");
            HashMap paramMap = context.getGUIContext().getJSPForwardParams();

            if( null != paramMap && paramMap.size() > 0 )
            {
                int count = 0;
                for( Iterator it = paramMap.entrySet().iterator(); it.hasNext(); )
                {
                    Map.Entry entry = (Map.Entry)it.next();
                    String paramName = (String)entry.getKey();
                    String paramValue = (String)entry.getValue();
                    
                    if( count == 0 )
                    {
                        forwardParams.append( "?" + paramName + "=" + paramValue + "" );
                    }
                    else
                    {
                        forwardParams.append( "&" + paramName + "=" + paramValue + "" );
                    }                    
                    ++count;
                }
            }
            // The parameter string's UTF-8 bytes are reread one byte per character as ISO-8859-1,
            // so a value such as é becomes two characters. The forward URL is then cleared so it
            // is not followed again later.
            String forwardString = context.getGUIContext().getJSPForwardURL() + new String(forwardParams.toString().getBytes("UTF-8"), "ISO8859_1" );
            context.getGUIContext().setJSPForwardURL( null );

            // Discards the buffered page output before forwarding. This throws an IOException if
            // that output has already been flushed.
            out.clear();
            pageContext.forward( forwardString );
            // Stops here so the trailing markup is not written after the forward.
            return;
        }

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n", block1Bytes); 

      writeText(response, out, "\n", block1Bytes); 

    } catch (Throwable t) {
      // SkipPageException ends the page silently. Any other throwable resets the writer, releases
      // tags and goes to the page's error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _originalJspxOut;
        if (out != null) {
          while (out != _originalJspxOut) out = pageContext.popBody();
        }
        
        // parent is still null at this point, so no tags are released.
        releaseTags(parent);
        
        
        pageContext.handlePageException(t);
      }
    }
  }

}
