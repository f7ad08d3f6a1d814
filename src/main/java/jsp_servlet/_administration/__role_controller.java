/*
 * Serves an administration page that carries out role and user operations. It writes fixed markup
 * blocks, obtains one AustinContext per session, and forwards to the login page when that
 * context's security context is invalid. Otherwise it reads the doit, role_id and role_name
 * values. The user view, enable and disable actions only set request attributes and a forward URL,
 * while delete_users_for_role removes the role from each checked user. A finally block closes
 * performance logging and the database transaction, and after that any forward URL stored on the
 * GUI context is followed with its parameters appended as a query string.
 */
package jsp_servlet._administration;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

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

import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.http.HttpParsing;

public final class __role_controller
    extends JspBase
    implements StaleIndicator {


  /**
   * Cleared by getBytes when ISO-8859-1 encoding fails. Once it is false, writeText prints strings
   * instead of writing the byte arrays, which would then be null.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "ISO-8859-1";
  private static final String  copyrightText = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme Inc.\n- 5724-I68\n-\n- (C) Copyright Acme Inc. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Each text constant has a byte twin encoded once at class load, and writeText always receives
   * the two as a pair.
   */
  private static final byte[] copyrightBytes = getBytes( copyrightText );
  private static final String  newlineText = "\n";
  private static final byte[] newlineBytes = getBytes( newlineText );
  private static final String  _wl_block0Text = "\n\n";
  private static final byte[] _wl_block0Bytes = getBytes( _wl_block0Text );
  private static final String _wl_block1Text = "\n\n\n";
  private static final byte[] _wl_block1Bytes = getBytes( _wl_block1Text );
  private static final String _wl_block2Text = "\n<html ";
  private static final byte[] _wl_block2Bytes = getBytes( _wl_block2Text );
  private static final String _wl_block3Text = " dir=\"RTL\" ";
  private static final byte[] _wl_block3Bytes = getBytes( _wl_block3Text );
  private static final String _wl_block4Text = ">\n";
  private static final byte[] _wl_block4Bytes = getBytes( _wl_block4Text );
  private static final String _wl_block5Text = "\n\n\n/*\n*   This JSP acts as a controller for the role related operations.\n*\n*   The operations performed are: \n*\n*           view_user, enable_user, disable_user, enable_users, disable_users, delete_users_for_role\n*\n*\n*/\n\n\n";
  private static final byte[] _wl_block5Bytes = getBytes( _wl_block5Text );
  /**
   * Page identifier used to look up this page's URL, page id and access flags in the context. It
   * is also compared against several ResourceList constants in the access check.
   */
  static int subMenu = ( ResourceList.PAGE_OBJ_ADM_ROLE_CONTROLLER );
  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/role_controller.jsp#1 $";
  static final String cvsTagName = "$Name:  $";
  
	
  /**
   * Walks from the given tag up through its parents, calling release on each classic Tag and
   * ignoring any exception. SimpleTag instances are only stepped through. A null argument does
   * nothing, and null is what the only caller here passes.
   */
  private static void releaseTags( JspTag tag ) {
    Object tagObject = tag;
    while ( tagObject != null ) {
      if ( tagObject instanceof Tag ) {
        Tag t = (Tag) tagObject;
        // The parent is read before release so the walk can continue even if release resets the
        // tag's state.
        tagObject = ((Tag) tagObject).getParent();
        try {
          t.release();
        }
        catch (Exception ex) { }
      } else {
        tagObject =  ((SimpleTag) tagObject).getParent();
      }
    }
  }
  

  /**
   * Filled by getInitialParameters on each request.
   */
  BackLink bl = null;
  String doit = null;

  int companyID;

  public boolean _isStale() {
    return _staticIsStale( (StaleChecker) getServletConfig().getServletContext() );
  }

  /**
   * Reports the page stale as soon as the page source or either included login file differs from
   * its recorded timestamp. The first stale resource returns true.
   */
  public  static boolean _staticIsStale( StaleChecker checker ) {

      if ( checker.isResourceStale( "/administration/role_controller.jsp", 1196976795000L, "9.2.2.0", "America/Los_Angeles" ) )
          return true;
      if ( checker.isResourceStale( "//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ) )
          return true;
      if ( checker.isResourceStale( "//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles" ) )
          return true;

     return false;
  }

/**
 * Takes the byte path only when every constant encoded successfully and the response encoding is
 * still ISO-8859-1 compatible. Otherwise the JspWriter prints the text and the container encodes
 * it.
 */
private static void writeText( ServletResponse response, javax.servlet.jsp.JspWriter out,
  String text, byte[] bytes)
  throws java.io.IOException {

  if ( encodedBytesOk && !hasEncodingChanged( response ) )
    ((weblogic.servlet.jsp.ByteWriter) out).write( bytes, text );
  else
    out.print( text );

}

/**
 * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for any other name,
 * including null. For example, "UTF-8" gives true and "Cp1252" gives false.
 */
private static boolean hasEncodingChanged( ServletResponse response ) {
    String encoding = response.getCharacterEncoding();
    if ( originalEncoding.equals( encoding ) == false
    && "Cp1252".equals( encoding ) == false
    && "ISO8859_1".equals( encoding ) == false
    && "ASCII".equals( encoding ) == false ) {
      if ( originalEncoding.equals( encoding ) == false )
      return true;
    }
    return false;
}

/**
 * Returns null, not an empty array, on failure, so callers must check encodedBytesOk before using
 * the result.
 */
private static byte[] getBytes( String text ) {
  try {
    return text.getBytes(originalEncoding);
  } catch ( java.io.UnsupportedEncodingException uee ) {
    encodedBytesOk = false;
    return null;
  }
}

  /**
   * Private for the JSP page
   */
  private void getInitialParameters( AustinContext ctx, HttpServletRequest request) throws Exception {

		// The context must already carry a security context, since the company id is read from it.
		// doit falls back to "-1" when the parameter is absent.
		this.ctx = ctx;
    this.request = request;
		companyID = this.ctx.getSecurityContext().getCompanyId();
    bl = new BackLink( this.request );
    doit = StringUtils.checkString(( this.request.getParameter("doit")),"-1");
	}

  AustinContext ctx = null;
    HttpServletRequest request = null;

  // statics
  private static JspFunctionMapper jspFunctionMapper = JspFunctionMapper.getInstance();


  /**
   *	 The JSP service method. This is the service method
   *	 of the SerlvetPageContext implemenetation that we
   *	get back from the JspFactory.
   *
   */
  public void _jspService(
    HttpServletRequest request,
    HttpServletResponse response)
    throws ServletException, java.io.IOException{
    // compiler defined variables for this method

    getServletConfig().getServletContext();

    JspTag __jsp_tag_prefix = null;

    // Requests a session, no error page, an 8192-byte buffer and autoflush. The buffer is what
    // lets out.clear discard the markup already written before each forward below.
    PageContext pageContext = JspFactory.getDefaultFactory()
          .getPageContext(this, request, response,
           null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=" + "ISO-8859-1");
    JspWriter out = pageContext.getOut();  // the current stream

    JspWriter _out = out;

    HttpSession session = request.getSession(true);

  try {

    writeText( response, out, copyrightText, copyrightBytes );

    writeText( response, out, newlineText, newlineBytes );

    writeText( response, out, newlineText, newlineBytes );

    writeText( response, out, newlineText, newlineBytes );

    writeText( response, out, newlineText, newlineBytes );

    writeText( response, out, newlineText, newlineBytes );

    writeText( response, out, _wl_block0Text, _wl_block0Bytes );

    writeText( response, out, _wl_block0Text, _wl_block0Bytes );

    writeText( response, out, newlineText, newlineBytes );

    writeText( response, out, newlineText, newlineBytes );

    writeText( response, out, newlineText, newlineBytes );
    writeText( response, out, newlineText, newlineBytes );

    writeText( response, out, newlineText, newlineBytes );
    
    writeText( response, out, newlineText, newlineBytes );
    
    writeText( response, out, newlineText, newlineBytes );
    
    writeText( response, out, _wl_block0Text, _wl_block0Bytes );

    // set the headers
    HTTPUtils.setHttpServletResponseHeadersForHTML( response );
    writeText( response, out, _wl_block0Text, _wl_block0Bytes );

    writeText( response, out, _wl_block1Text, _wl_block1Bytes );


		AustinContext pageCtx = null;
    // Locking the session means two concurrent requests from one session cannot each create and
    // store a separate context. The first one stored is reused by every later request.
    synchronized (session) {
        pageCtx = (AustinContext)pageContext.getAttribute("ctx",pageContext.SESSION_SCOPE);
      if (pageCtx == null){
				//-- create a working copy of austin context
          pageCtx = new AustinContext();
          pageContext.setAttribute("ctx",pageCtx,pageContext.SESSION_SCOPE);
      }
    }
    writeText( response, out, _wl_block2Text, _wl_block2Bytes );

    // For bidirectional locales the html tag gets dir="RTL"; otherwise the tag is closed with no
    // direction attribute.
    if(LocaleUtils.isBidiRegion( pageCtx.getLocaleContext().getLocale())) {

      writeText( response, out, _wl_block3Text, _wl_block3Bytes );

		}
    writeText( response, out, _wl_block4Text, _wl_block4Bytes );

		HttpServletRequest improvedRequest = new FuzaoRequest(request);

    boolean showPerf = true;
    // A trigo_login parameter makes the context initialise itself from this request before
    // validity is checked, so a request carrying login data can be accepted in one step.
    String trigoLogin = StringUtils.checkString( improvedRequest.getParameter("trigo_login"), null);
    if ( null != trigoLogin ) {
      pageCtx.initializeContextFromRequest(improvedRequest);
    }
    
    // The return URL is remembered only when this page is the secure invoker or the request
    // carried trigo_login, and is null otherwise. The buffer is then cleared and control forwards
    // to the login page, returning before the try below, so no performance logging or database
    // cleanup happens on this path.
    if (pageCtx.getSecurityContext().isValid() == false) {
		String jspForwardURL = null;
        if ( (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER) && null == trigoLogin ){
    		jspForwardURL = null;
        } else {
        	jspForwardURL = improvedRequest.getRequestURI() + "?" + improvedRequest.getQueryString();
        }
        pageCtx.getGUIContext().setJSPForwardURL( jspForwardURL );
				       writeText( response, out, newlineText, newlineBytes );
			out.clear();
      String qsURL = Tools.getURL(pageCtx,ResourceList.PAGE_OBJ_ENTER_LOGIN);

			// Because this array is empty, the first branch below is taken and qsURL is forwarded
			// unchanged.
			String[][] params = new String[0][];

			String encoding = improvedRequest.getCharacterEncoding();
			if(encoding == null)
				encoding = "ISO-8859-1";

			if( params.length == 0)
			    pageContext.forward(qsURL);
      else
  	    pageContext.forward(
               HttpParsing.makeURI(qsURL, params, encoding )
               );

			return;
    }
    try { // use try-finally to be sure that thread is unregistered

      FuzaoThread.registerJSP( pageCtx.getPageURL(subMenu) );

      // send the load time information through associated pageCtx
      pageCtx.getPerfLog().reset();
      // The label built here must match the one passed to end in the finally block so the log
      // pairs the begin and end of this page.
      pageCtx.getPerfLog().begin( "Page::"+pageCtx.getPageURL(subMenu)  );

			//-- get the object action pair for which the security context checks
			int oaID = ObjectActionInfo.getObjectActionId(pageCtx.getPageId(subMenu) + "__view");
			boolean privilege = pageCtx.getSecurityContext().hasAccess(oaID);

			if(ObjectActionInfo.getObjectActionName(oaID).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
					|| ObjectActionInfo.getObjectActionName(oaID).endsWith("PANE__view")
					|| ObjectActionInfo.getObjectActionName(oaID).endsWith("SERVER__view") )
					privilege = true;

			//-- access to these guys depends only if the user is signed in.  There are
			//-- no additional privileges to beused for them.
			boolean trigoPage = (
(subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
(subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
(privilege == false) &&
(subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
(subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
(subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
(subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) );

			// trigoPage is true when the user lacks privilege and this page is not one of the
			// exempt pages. denyAustinPage is true when the page is Austin-only and the context is
			// not. indexOf returning 0 means the page id starts with HELP_, and such pages skip
			// the invalidation. Processing of this request continues either way.
			boolean denyAustinPage = pageCtx.getPageAustinOnlyFlag(subMenu) && (pageCtx.isAustin() == false);
      // help pages are never invalidated here
			if ( ( trigoPage || denyAustinPage ) && ( pageCtx.getPageId(subMenu).indexOf("HELP_" ) != 0 ) ) {
        pageCtx.setValid(false);
      }


			pageCtx.getGUIContext().setCurrentSubMenu(subMenu);

      pageCtx.getCompanyId();

        writeText( response, out, _wl_block0Text, _wl_block0Bytes );

        writeText( response, out, newlineText, newlineBytes );

        writeText( response, out, _wl_block0Text, _wl_block0Bytes );

        writeText( response, out, _wl_block0Text, _wl_block0Bytes );

        writeText( response, out, newlineText, newlineBytes );

	 writeText( response, out, _wl_block5Text, _wl_block5Bytes );

    writeText( response, out, _wl_block0Text, _wl_block0Bytes );

	    improvedRequest.setAttribute("showMessage","");
		// get parameters
		getInitialParameters( pageCtx, improvedRequest);
		
		// Read separately from the doit field, with the same "-1" default.
		String doIt = StringUtils.checkString((improvedRequest.getParameter("doit")),"-1");
		// When the role_id parameter fails validation, or role_name is still the "-1" default, the
		// value is taken from a request attribute instead. This lets a page that forwards here
		// pass the values as attributes.
		int roleId = Checks.checkRoleId(improvedRequest.getParameter("role_id"));
		String roleName = StringUtils.checkString((improvedRequest.getParameter("role_name")),"-1");
		String resultMsg = "";
    	if( !Checks.isRoleIdValid(roleId)){
			roleId = Checks.checkRoleId((String)improvedRequest.getAttribute("role_id"));
		}
		if(roleName.equals("-1")){
			roleName = StringUtils.checkString(((String)improvedRequest.getAttribute("role_name")),"-1");
		}
		// These five actions change nothing here. They store doit2, role_id and role_name as
		// request attributes and set the forward to the user role map page, which receives the
		// attributes because a forward keeps the same request.
		if (		doIt.equals("view_user") ||
					doIt.equals("enable_users") || 
					doIt.equals("disable_users") ||
					doIt.equals("enable_user") || 
					doIt.equals("disable_user") ) {
		
		   improvedRequest.setAttribute( "doit2", "display_users_for_role");
		   improvedRequest.setAttribute( "role_id", Integer.toString(roleId));
		   improvedRequest.setAttribute( "role_name", roleName);
		   pageCtx.getGUIContext().setJSPForwardURL(Tools.getURL(pageCtx,ResourceList.PAGE_OBJ_ADM_SEC_USER_ROLE_MAP));
	    }
		if (doIt.equals("delete_users_for_role")) {
			// Each checked value is expected as user id and user name joined by "#". For example,
			// "42#jdoe" yields id 42 and name jdoe.
			String[] selectedUsers = improvedRequest.getParameterValues("user_chkbox");
			if(selectedUsers != null){
				try{
					int size = selectedUsers.length;
					String usrname = "";
					int id = Checks.checkUserId(null);
					for(int i = 0; i < selectedUsers.length; i++){
						StringTokenizer st = new StringTokenizer(selectedUsers[i],"#");
						if (st.countTokens() == 2) {
			        		id = Checks.checkUserId(st.nextToken());
			        		usrname = st.nextToken();
						}
						// The first exception ends the loop. The catch then logs it and shows the
						// general exception message instead of the success message.
						pageCtx.getSecurityContext().deleteUserRole(id, roleId);
					 }
					improvedRequest.setAttribute("showMessage", UtilBean.showResult(pageCtx, pageCtx.getMessage(ResourceList.SECURITY_INFO_ROLE_DELETED_FOR_SELECTED_USERS).toString()));
				}catch(Exception e){
					Logger.getLogger("jsp.role_controller").error("Could not delete role " + roleId + " for selected users", e);
					improvedRequest.setAttribute("showMessage", UtilBean.showResult(pageCtx, pageCtx.getMessage(ResourceList.GENERAL_INFO_EXCEPTION_OCCURED).toString()));
				}
			}
	   		// Set whether or not any checkbox was sent. With none selected, showMessage stays the
	   		// empty string set earlier.
	   		pageCtx.getGUIContext().setJSPForwardURL(Tools.getURL(pageCtx,ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS_FOR_ROLE));
	    }
 
        writeText( response, out, newlineText, newlineBytes );

        writeText( response, out, newlineText, newlineBytes );

        writeText( response, out, newlineText, newlineBytes );

        writeText( response, out, newlineText, newlineBytes );

        writeText( response, out, newlineText, newlineBytes );

        writeText( response, out, newlineText, newlineBytes );

        writeText( response, out, newlineText, newlineBytes );

        writeText( response, out, newlineText, newlineBytes );

        writeText( response, out, newlineText, newlineBytes );

        writeText( response, out, newlineText, newlineBytes );

        writeText( response, out, _wl_block0Text, _wl_block0Bytes );

        writeText( response, out, newlineText, newlineBytes );
}
 catch(Throwable t) { 


        // The user's locale setting is appended to the static error page URL. It becomes an empty
        // string when the setting is absent.
        String m = StringUtils.checkString(pageCtx.getSecurityContext().getUserSettingValue( UserSettingEnum.LOCALE_ENUM.db,
                    "DEFAULT_INSTANCE"),"");


        // The default response to any failure is a script that sends the top window to the static
        // error page.
        String message = "<script language=\"JavaScript\">\n"+
                "top.document.location.href = \""+
                Tools.getURL(pageCtx, ResourceList.PAGE_OBJ_STATIC_ERROR) +
                "?locale="+m+"\"\n"+
                "</script>\n";

        try { // the error message is always written

          if (!(t instanceof  AustinException)) {
            Logger.getLogger("jsp.footer").error( "Not an AustinException", t);
          }

          // The stack trace replaces the redirect script only when configuration sets
          // exception_visible to "true" and the context is an Austin one.
          if ("true".equals(Configuration.getValue("exception_visible","")) && pageCtx.isAustin()) {
            CharArrayWriter cw = new CharArrayWriter( 1000);
            PrintWriter pw = new PrintWriter( cw );
            t.printStackTrace( pw );
            message = UtilBean.showError(pageCtx, cw.toString() );
            pw.close();
          }

        } catch (Throwable err) {
        } finally {
          // Whichever message was built is printed even if logging or formatting the trace threw.
          out.println(message);
        }
       
} finally { // log execution- ensure it executes
    try {
      // Cleans up before ending the performance log. The transaction is then opened so that dump
      // and the optional popup run inside it, and commit closes it. Any failure rolls back, and
      // the inner finally cleans up on both paths.
      pageCtx.getDBContext().cleanUp();

      pageCtx.getPerfLog().end("Page::"+pageCtx.getPageURL(subMenu)) ;

			pageCtx.getDBContext().useTransaction();
      int profileId = pageCtx.getPerfLog().dump();


      try {
        // The profile button appears only when the session holds PERF_POPUP, since showPerf is
        // always true here. The id returned by dump becomes the profile_id parameter of the
        // analysis URL.
        if ( (pageCtx.getSessionContext().getFromSession("PERF_POPUP") != null) && showPerf) {
          String profileURL = Tools.getURL(pageCtx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+profileId;
          String profileResult = UtilBean.getSubmitButtonJS(pageCtx,
          "<b><u> Page Profile </u></b>",
          "onClick=\"openTrigoPopupWin('" + profileURL + "'); return false;\"",
          false, null);

          out.println( UtilBean.showResult( pageCtx, "Profile info for "+profileId +" ready at "+profileResult));
        }
      } catch (Throwable t) {
        Logger.getLogger("jsp.footer").error("Could not display popup", t);
      }

      pageCtx.getDBContext().commit(); //close transaction

    } catch (Throwable t) {
      pageCtx.getDBContext().rollback();
      t.printStackTrace();
      Logger.getLogger("jsp.footer").error("Performance: rollback", t);
    }finally {
      //-- IMPORTANT, without db in transaction- clean this up
      pageCtx.getDBContext().cleanUp();
    }
    // Reached only after the database work has finished, so this thread stays registered for the
    // whole page.
    FuzaoThread.unregisterThread();
} //finally-try
	
	
		// The forward happens after the transaction is committed, so the target page sees this
		// page's changes. The query string starts with "?" and joins later pairs with "&", so
		// {a=1, b=2} gives "?a=1&b=2" in HashMap iteration order.
		if ((null != pageCtx) && (null != pageCtx.getGUIContext()) && (pageCtx.getGUIContext().isJSPForwardSet())) {
			StringBuffer sb = new StringBuffer("");
			HashMap h = pageCtx.getGUIContext().getJSPForwardParams(); 
			if((null != h) && (h.size() > 0 )){
				int size = 0;
				Iterator it = h.entrySet().iterator();
				while(it.hasNext()){
					java.util.Map.Entry e = (java.util.Map.Entry)it.next();
					String key = (String) e.getKey();
					String value = (String) e.getValue();
					if(size == 0 ){
						sb.append("?"+key+"="+value+"");
					}else{
						sb.append("&"+key+"="+value+"");
					}
					
					size++;
					
				}
			}
        	// Re-reading the UTF-8 bytes as ISO8859-1 turns each byte into one char. For example,
        	// "é" travels as two chars.
        	String jspForwardURL = pageCtx.getGUIContext().getJSPForwardURL()+new String(sb.toString().getBytes("UTF-8"),"ISO8859-1");
		    // Cleared before forwarding so the session's GUI context does not trigger the same
		    // forward on a later request.
		    pageCtx.getGUIContext().setJSPForwardURL(null);
        	// Drops the buffered markup, because a forward needs a response that has not been
        	// committed.
        	out.clear();
			pageContext.forward( jspForwardURL );
   			return;
		}
 
      writeText( response, out, newlineText, newlineBytes );

      writeText( response, out, newlineText, newlineBytes );

      writeText( response, out, newlineText, newlineBytes );

    } catch (Throwable t) {
      // A SkipPageException is ignored. Any other Throwable first pops nested body writers back to
      // the original writer, releases tags and is then passed to page exception handling.
      if (!(t instanceof SkipPageException))  {
        while (out != null && out != _out){
           out = pageContext.popBody();
        }

        releaseTags(__jsp_tag_prefix);
        pageContext.handlePageException(t);
      }
    }
  }
}
