/*
 * Handles a request to save changes to a user's customised page. It writes fixed markup and gets
 * or creates the session's AustinContext. Users who are not logged in are forwarded to the login
 * page, and users without view access go to the no-privilege page. Otherwise the request's
 * page_id, page_name, remove, move, add and delete_page values go to
 * SaveCustomize.makePageChanges. The outcome is not rendered: it is stored as a forward URL plus
 * parameters in the GUI context. After performance logging and database cleanup, those parameters
 * are joined into a query string and the request is forwarded.
 */
package jsp_servlet._ccd_customization;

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
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.customization.common.SaveCustomize;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

public final class __save_customize extends JspBase implements StaleIndicator {

/**
 * Declared before the byte arrays so it is set to true first; _getBytes may then set it to false
 * while those arrays are built. Declared after them, its initializer would reset it to true.
 */
private static boolean encodedBytesOk = true;
private static final String originalEncoding = "ISO-8859-1";
private static final String  copyrightText = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
/**
 * Each fixed text is encoded once at class load and paired with its bytes, so _writeText can
 * choose either form per call.
 */
private static final byte[]  copyrightBytes = _getBytes(copyrightText);
private static final String  newlineText = "\n";
private static final byte[]  newlineBytes = _getBytes(newlineText);
private static final String  twoNewlinesText = "\n\n";
private static final byte[]  twoNewlinesBytes = _getBytes(twoNewlinesText);
private static final String  threeNewlinesText = "\n\n\n";
private static final byte[]  threeNewlinesBytes = _getBytes(threeNewlinesText);
private static final String  htmlOpenText = "\n<html ";
private static final byte[]  htmlOpenBytes = _getBytes(htmlOpenText);
private static final String  rtlAttrText = " dir=\"RTL\" ";
private static final byte[]  rtlAttrBytes = _getBytes(rtlAttrText);
private static final String  htmlCloseText = ">\n";
private static final byte[]  htmlCloseBytes = _getBytes(htmlCloseText);

/**
 * Page identifier used for the login check, the view-permission lookup, the exemption list, the
 * perf log label and the current submenu.
 */
static int subMenu = ResourceList.PAGE_OBJ_SAVE_CUSTOMIZE;

static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_customization/save_customize.jsp#1 $";
static final String cvsTagName = "$Name:  $";

private static  JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

// Releases the given tag and all of its parents
private static void _releaseTags(final JspTag tag) {
	JspTag t = tag;
	while (t != null) {
	if (t instanceof Tag) {
	Tag t1 = (Tag)t;
	// The parent is read before release() is called, because release may reset the tag's state.
	t = ((Tag)t).getParent();
	try {
	t1.release();
	} catch (final Exception ex) {
	}
	} else {
	t = ((SimpleTag)t).getParent();
	}
	}
} 

	
/**
 * Asks the container, through the servlet context cast to StaleChecker, whether this page or its
 * includes have changed.
 */
public boolean _isStale() {	
		return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
}

/**
 * Checks the page and its two includes in order and returns true at the first one reported stale;
 * false only when all three are current.
 */
public static boolean _staticIsStale(final StaleChecker checker) {
if (checker.isResourceStale("/ccd_customization/save_customize.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles")) {
return true;
} 
if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
return true;
} 
if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
return true;
} 
return false;
}

/**
 * Writes pre-encoded bytes straight to the ByteWriter when they exist and the response still uses
 * a Latin-1 compatible encoding. Otherwise it prints the text so the writer encodes it. The cast
 * assumes the page's writer is a ByteWriter.
 */
private static void _writeText(final ServletResponse response,
		final JspWriter out, final String text,
		final byte[] bytes) throws IOException {
	if (!encodedBytesOk || _hasEncodingChanged(response)) {
		out.print(text);
	} else {
		((ByteWriter) out).write(bytes, text);
	}
}

/**
 * Returns false only for the ISO-8859-1, Cp1252, ISO8859_1 and ASCII names. For example, "UTF-8"
 * gives true, so _writeText prints characters instead of the cached bytes.
 */
private static boolean _hasEncodingChanged(final ServletResponse response) {
	final String encoding = response.getCharacterEncoding();
	if (originalEncoding.equals(encoding) || "Cp1252".equals(encoding)
			|| "ISO8859_1".equals(encoding) || "ASCII".equals(encoding)) 
	{
		return false;
	} 
	else if ("ISO-8859-1".equals(encoding)) 
	{
		return false;
	}
	return true;
}

/**
 * On an unsupported encoding it returns null and clears encodedBytesOk, so _writeText never
 * touches the null arrays.
 */
private static byte[] _getBytes(final String s) {
	try {
		return s.getBytes(originalEncoding);
	} catch (final UnsupportedEncodingException e) {
		encodedBytesOk = false;
		return null;
	}
}
	
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws  ServletException, IOException  {	 
    
    this.getServletConfig().getServletContext();
    // Creates the page context with a session and an 8192-byte auto-flushing buffer. The later
    // out.clear() calls before forwarding only work while the written markup is still unflushed in
    // this buffer.
    final PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    // Keeps the top-level writer so the outer error handler can pop nested body writers back to
    // it.
    final JspWriter checkout$ = out;
    final HttpSession session = request.getSession(true);
    // No custom tags are used, so this stays null and _releaseTags has nothing to release.
    final JspTag _activeTag = null;
    try {
        _writeText(response, out, copyrightText, copyrightBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, twoNewlinesText, twoNewlinesBytes);
        _writeText(response, out, twoNewlinesText, twoNewlinesBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, twoNewlinesText, twoNewlinesBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, threeNewlinesText, threeNewlinesBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, twoNewlinesText, twoNewlinesBytes);

              HTTPUtils.setHttpServletResponseHeadersForHTML(response); 

        _writeText(response, out, twoNewlinesText, twoNewlinesBytes);
        _writeText(response, out, threeNewlinesText, threeNewlinesBytes);
          Object locksmith = null;
         AustinContext ctx;
         
         // the context is kept in the session
         synchronized(session) 
         {
                 ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
                 if (ctx==null)
                 {
                     ctx = new AustinContext(); 
                     pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
                 }
         }

        _writeText(response, out, htmlOpenText, htmlOpenBytes);
          // Adds the right-to-left attribute to the html element when the context's locale is in a
          // bidi region.
          if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
        _writeText(response, out, rtlAttrText, rtlAttrBytes);
           } 
        _writeText(response, out, htmlCloseText, htmlCloseBytes);

		 // All request parameters below are read through this wrapper.
		 HttpServletRequest  fuzaoRequest = new FuzaoRequest(request);
		// Set to 1, so the profile popup in the inner finally block depends only on the PERF_POPUP
		// session entry.
		int perfPopup = 1;
		
		 // Defaults to null, so the context is initialised from the request only when trigo_login
		 // is sent.
		 String trigoLogin = StringUtils.checkString( fuzaoRequest.getParameter("trigo_login"), null );
		
		 if (null != trigoLogin )
		 { 
		 	( ctx ).initializeContextFromRequest(fuzaoRequest);
		 }
		
		 // When not logged in, a return URL is stored only for the secure-invoker page or a
		 // request carrying trigo_login. Otherwise null is stored, which clears any earlier one.
		 if (!ctx.getSecurityContext().isValid()) {
			//remember the requested url to return to after login
			String servletPathStore = null;
			
			if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin ) 
			{
				servletPathStore = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
			}
			
			ctx.getGUIContext().setJSPForwardURL(servletPathStore);
		
        _writeText(response, out, newlineText, newlineBytes);
        // Discards the markup buffered so far so the forwarded page starts with an empty body.
        out.clear();

			String closeURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);		
			String[][] parameters = new String[0][];

			String charsetWebApp = fuzaoRequest.getCharacterEncoding();
			if( charsetWebApp == null )
			{
				//we need a default, then, ISO-8859-1 is good enough
				charsetWebApp = "ISO-8859-1";
			}

			// The parameters array is empty, so the plain login URL is forwarded to.
			if(parameters.length == 0 )
			{
				pageContext.forward(closeURL);
			}
			else
			{
				pageContext.forward(HttpParsing.makeURI(closeURL, parameters, charsetWebApp)); 
			}
			
			// This return comes before the inner try, so the database cleanup and thread
			// unregistration in its finally block do not run on this path.
			return;
		} 
		 
		try
		{

			//Register the Fuzao context object for the requested JSP
			FuzaoThread.registerJSP(ctx.getPageURL( subMenu ));

 				// Reset then begun with the same label that the finally block passes to end().
 				ctx.getPerfLog().reset();
				ctx.getPerfLog().begin("Page::" + ctx.getPageURL( subMenu ));

				//check permission by looking up the id of the page's view object action
				boolean isAccess;
				// The view permission is the object action named by the page id plus "__view".
				int objectId = ObjectActionInfo.getObjectActionId(	ctx.getPageId(subMenu) + "__view");
				
				isAccess = ctx.getSecurityContext().hasAccess( objectId );
				
				//pages that are always accessible
				if ( ObjectActionInfo.getObjectActionName(	objectId ).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
				) {
					isAccess = true ;
				}
				
			    if ( ObjectActionInfo.getObjectActionName(	objectId ).endsWith("PANE__view") )
			    {
			      isAccess = true ;
			    }
				
				if (ObjectActionInfo.getObjectActionName(objectId).endsWith("SERVER__view")) 
				{
					isAccess = true;
				}
			
				// A violation needs missing access and a page outside the exempt list.
				boolean securePageViolation = 
						subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
						&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
						&& !isAccess
						&& subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
						&& subMenu != ResourceList.PAGE_OBJ_RENDERER
						&& subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
						&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
				
				// True when the page is flagged Austin-only and the current user is not an Austin
				// user.
				final boolean austinOnly = 
					ctx.getPageAustinOnlyFlag(subMenu) && (ctx.isAustin() == false);

				// invalidate the context unless this is a help page
				if (
					(securePageViolation || austinOnly)
					
					&& ctx.getPageId(subMenu).indexOf("HELP_") != 0
					) 
				{
					// Marks the context invalid before forwarding. This return is inside the inner
					// try, so its finally block still cleans up.
					ctx.setValid(false);
					out.clear();
					pageContext.forward(Tools.getURL(ctx, ResourceList.PAGE_OBJ_NO_PRIVILEGE));
					return;
				}

				ctx.getGUIContext().setCurrentSubMenu( subMenu );
		    	ctx.getCompanyId();

        _writeText(response, out, twoNewlinesText, twoNewlinesBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, threeNewlinesText, threeNewlinesBytes);
		
          // page_id falls back to 0 and page_name to the localised "my page" message when they are
          // not supplied.
          int page_id = StringUtils.checkInt( fuzaoRequest.getParameter("page_id"), 0);
          String page_name = StringUtils.checkString( fuzaoRequest.getParameter("page_name"), ctx.getMessage(ResourceList.GENERAL_INFO_MY_PAGE).toString());
          
          // The edit instructions stay strings and go to makePageChanges unchanged. Their defaults
          // are "-1" for remove, move and add, and "0" for delete_page.
          String remove = StringUtils.checkString( fuzaoRequest.getParameter("remove"), "-1");
          String move = StringUtils.checkString( fuzaoRequest.getParameter("move"), "-1");
          String add = StringUtils.checkString( fuzaoRequest.getParameter("add"), "-1");
          String delete_page = StringUtils.checkString( fuzaoRequest.getParameter("delete_page"), "0");
		
        _writeText(response, out, twoNewlinesText, twoNewlinesBytes);
		String erropMsg = new String("");
			
			try{			
				// The returned id replaces page_id, so on success the forward carries the id that
				// makePageChanges reports.
				page_id = SaveCustomize.makePageChanges(ctx, ctx.getSecurityContext().getUserId(), ctx.getCompanyId(), page_id, page_name, remove, move, add, delete_page);
				
				// Success goes to the home page with an empty errorMsg. page_name and errorMsg are
				// URL-encoded because they are joined into a query string later.
				ctx.getGUIContext().setJSPForwardURL("" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_MY_HOME));
				ctx.getGUIContext().setJSPForwardParam("page_id", page_id + "");
				ctx.getGUIContext().setJSPForwardParam("page_name", URLEncoder.encode(page_name , Const.CHARSET_VALUE));
				ctx.getGUIContext().setJSPForwardParam("errorMsg", URLEncoder.encode(erropMsg , Const.CHARSET_VALUE));
					
				} catch (SaveCustomize.StayOnCustomizeThisPage e) {
				erropMsg = "" + e ;
				
				ctx.getGUIContext().setJSPForwardURL("" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_CUSTOMIZE));
				ctx.getGUIContext().setJSPForwardParam("page_id", page_id + "");
				ctx.getGUIContext().setJSPForwardParam("page_name", URLEncoder.encode(page_name , Const.CHARSET_VALUE));
				ctx.getGUIContext().setJSPForwardParam("errorMsg", URLEncoder.encode(erropMsg , Const.CHARSET_VALUE));
				
			} catch (Exception e) {
				erropMsg = "" + e ;
				
				ctx.getGUIContext().setJSPForwardURL("" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_MY_HOME));
				ctx.getGUIContext().setJSPForwardParam("page_id", page_id + "");
				ctx.getGUIContext().setJSPForwardParam("page_name", URLEncoder.encode(page_name , Const.CHARSET_VALUE));
				ctx.getGUIContext().setJSPForwardParam("errorMsg", URLEncoder.encode(erropMsg , Const.CHARSET_VALUE));
			}
		
        _writeText(response, out, threeNewlinesText, threeNewlinesBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, twoNewlinesText, twoNewlinesBytes);
        _writeText(response, out, newlineText, newlineBytes);
		} catch (Throwable unknownException) {
             String currentLocale = StringUtils.checkString( ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"), "");  
             String SCRIPT = new StringBuilder().append("<script language=\"JavaScript\">\n")                                                      
               .append("top.document.location.href = \"").append(Tools.getURL( ctx, ResourceList.PAGE_OBJ_STATIC_ERROR )).append("?locale=").append(currentLocale).append("\"\n")             
               .append("</script>\n")
               .toString();                                                                                            
			
	     try 
             {
		     // Only exceptions that are not AustinException are logged here.
		     if( ! ( unknownException instanceof AustinException ) )
		     {
		              Logger logger = Logger.getLogger("jsp.footer");
		              logger.error( "Not an AustinException", unknownException );
		     };

		     //show the stack trace if enabled by configuration and the user is an austin user
		     if( "true".equals(Configuration.getValue("exception_visible", ""))  
		     				&& ctx.isAustin() ){
		     	CharArrayWriter chWr = new CharArrayWriter(1000);
			    PrintWriter out2 = new PrintWriter(chWr);
			    unknownException.printStackTrace(out2);
			    String select = chWr.toString();
			    SCRIPT = UtilBean.showError(ctx, select);
			    out2.close();
                    }

                } catch (Throwable Ex) 
                { 
                }
                 finally 
                 {
                  out.println( SCRIPT );
                 }

	} finally {
		  // Cleans up, ends the perf log, then dumps it inside a fresh transaction and commits.
		  // Any failure rolls back and is logged, and the inner finally block cleans up the
		  // database context again.
		  try
		  {
			  // Ensure that there are no pending transactions and open DB connections
	        	ctx.getDBContext().cleanUp();
                    
                  	ctx.getPerfLog().end("Page::" + ctx.getPageURL( subMenu ));
                  	ctx.getDBContext().useTransaction();
                  	// The dump returns the profile id that the popup link points to.
                  	int profile_id = ctx.getPerfLog().dump();
                  	try
                  	{
                  		if( null != ctx.getSessionContext().getFromSession("PERF_POPUP") && perfPopup != 0 )
                  		{
                  			String url = Tools.getURL( ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS )+"?profile_id="+profile_id;
                  			String sbutt = UtilBean.getSubmitButtonJS( ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+url+"'); return false;\"", false, null );
                  			String msg = "Profile info for "+profile_id+" ready at "+sbutt;
                  			out.println( UtilBean.showResult( ctx, msg ));
                  		}
                  	} catch( Throwable Ex )
                  	{
                            Logger logger = Logger.getLogger("jsp.footer");
                            logger.error( "Could not display popup", Ex );
                        }
                  	// Commits the transaction opened after the perf log ended, which the dump ran
                  	// in.
                  	ctx.getDBContext().commit();

		  }catch( Throwable t )
                  {
                          ctx.getDBContext().rollback();
                          t.printStackTrace();
                          Logger logger = Logger.getLogger("jsp.footer");
                          logger.error( "Performance: rollback", t );
                          
                  }
                  finally  // Ensure that there are no pending transactions and open DB connections
                  {
                      ctx.getDBContext().cleanUp();
                  }
				  
				// Runs whether the main block finished, returned or failed.
				FuzaoThread.unregisterThread();
		}
          // A forward set by the save step, or by any other code using this context, takes
          // priority over the trailing markup.
          if( null != ctx && null != ctx.getGUIContext() && ( ctx ).getGUIContext().isJSPForwardSet()){
            StringBuffer sbf = new StringBuffer("");
            
                HashMap hm = ( ctx ).getGUIContext().getJSPForwardParams();
                if( null != hm && hm.size() > 0 )
                {
                    // The first parameter gets "?" and the rest "&". For example, page_id 5 and
                    // page_name Home give "?page_id=5&page_name=Home", though the order follows
                    // HashMap iteration.
                    int index=0;
                    String key, value;
                    
                    for (Iterator params = hm.entrySet().iterator(); params.hasNext(); ) 
                    {
                        
                        Map.Entry e = (Map.Entry) params.next();
                        key = (String)e.getKey();
                        value = (String)e.getValue();
                    
                        if( index==0 )
                            sbf.append("?"+key+"="+value+"");
                        else
                            sbf.append("&"+key+"="+value+"");

                        index++;

                    }
                }
            
            // The query string's UTF-8 bytes are reread as ISO8859-1 characters, one character per
            // byte. For the ASCII produced by URL-encoding and numbers this changes nothing.
            String redirectURL = ( ctx ).getGUIContext().getJSPForwardURL() + new String(sbf.toString().getBytes("UTF-8"), "ISO8859-1");
            
              ( ctx ).getGUIContext().setJSPForwardURL(null);
              //clear JSPForwardURL
              
            out.clear();
            
              // The forward URL was cleared and the buffer emptied first, so the target page
              // renders alone and the same forward is not repeated later.
              pageContext.forward( redirectURL );
            
                return;
            
          }

        // Reached only when no forward was set.
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);
        _writeText(response, out, newlineText, newlineBytes);

    } catch( Throwable t ) {

    // SkipPageException is dropped. Anything else pops body writers back to the original writer,
    // releases tags and goes to the container's error page handling.
    if (!(t instanceof SkipPageException)){
          for (; out != null && out != checkout$; out = pageContext.popBody());
        _releaseTags(_activeTag);
        pageContext.handlePageException(t);
      }
    }
  }
  
}
