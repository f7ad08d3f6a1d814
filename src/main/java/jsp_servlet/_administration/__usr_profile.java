/*
 * Serves the administration user profile page as a WebLogic JSP servlet. It writes fixed HTML
 * text, finds or creates the session's AustinContext, and sends users without a valid security
 * context to the login page. For a signed-in user it checks page access, puts the current user's
 * id and name on the request, and lets UserView and then UsersTable act on it. Those steps only
 * record a target page and its parameters in the GUI context. The actual forward happens at the
 * end, after the database context has been committed or rolled back and the performance log
 * dumped.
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
import com.ibm.ccd.common.security.gui.UserView;
import com.ibm.ccd.common.security.gui.UsersTable;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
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
import java.util.Set;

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

public final class __usr_profile extends JspBase
  implements StaleIndicator
{
  /**
   * Declared before the text blocks, so it is already true when their static initializers call
   * _getBytes. A failed encoding turns it false for every later write, which sends all text
   * through the character path.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;

  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
  private static final String _wl_block0 =
     "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Each text block keeps a string form and a pre-encoded Latin-1 form, and _writeText picks one
   * of them for each response.
   */
  private static final byte[] _wl_block0Bytes = _getBytes( _wl_block0);

  private static final String _wl_block1 =
     "\n\n";
  private static final byte[] _wl_block1Bytes = _getBytes( _wl_block1);

  private static final String _wl_block2 =
     "\n";
  private static final byte[] _wl_block2Bytes = _getBytes( _wl_block2);

  private static final String _wl_block3 =
     "\n\n\n";
  private static final byte[] _wl_block3Bytes = _getBytes( _wl_block3);

  private static final String _wl_block4 =
     "\n<html ";
  private static final byte[] _wl_block4Bytes = _getBytes( _wl_block4);

  private static final String _wl_block5 =
     " dir=\"RTL\" ";
  private static final byte[] _wl_block5Bytes = _getBytes( _wl_block5);

  private static final String _wl_block6 =
     ">\n";
  private static final byte[] _wl_block6Bytes = _getBytes( _wl_block6);


  /**
   * Page id used by the login redirect check, the URL registered with the thread, the performance
   * log label, the access check and the current submenu.
   */
  static int subMenu = ResourceList.PAGE_OBJ_ADM_USR_PROFILE; // the page for security and caching 
  static final String cvsHeader="$Header: //depot/dev/release/5_3_2/FP005/public_html/administration/usr_profile.jsp#1 $";
  static final String cvsTagName="$Name$";

  public boolean _isStale() {
    return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
  }

  /**
   * Reports the page stale when the page or any of its three included fragments has changed since
   * the recorded time. The checks run in that order and return at the first match.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
	if (checker.isResourceStale("/administration/usr_profile.jsp",
        1196976795000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login_footer.jsp.include",
        1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//administration/user_controller.jsp.include",
        1196976795000L, "9.2.2.0", "America/Los_Angeles")) return true;
    if (checker.isResourceStale("//utils/login.jsp.include",
        1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;

    return false;
  }

  /**
   * Writes the pre-encoded bytes straight to the ByteWriter only when they match the response
   * charset; otherwise it prints the string so the writer encodes it. The cast assumes the writer
   * is a ByteWriter whenever the byte path is taken.
   */
  private static void _writeText(ServletResponse response, JspWriter writer,
    String escapedText, byte[] text) throws IOException {
    if (!_WL_ENCODED_BYTES_OK || _hasEncodingChanged(response))
      writer.print(escapedText);
    else
      ((weblogic.servlet.jsp.ByteWriter) writer).write(text, escapedText);
  };

  /**
   * ISO-8859-1, Cp1252, ISO8859_1 and ASCII count as compatible, so they return false. A UTF-8
   * response returns true and forces the string path, and so does a null encoding, since no equals
   * call matches it.
   */
  private static boolean _hasEncodingChanged(ServletResponse response) {
    String encoding = response.getCharacterEncoding();
    if (("ISO-8859-1".equals(encoding)) || ("Cp1252".equals(encoding)) ||
      ("ISO8859_1".equals(encoding)) || ("ASCII".equals(encoding)))
      return false;
    else if ("ISO-8859-1".equals(encoding))
      return false;
    else
      return true;
  };

  private static byte[] _getBytes(String chars) {
    try {
      // Returns null instead of throwing, so class initialization still completes. The null arrays
      // are never written, because the flag cleared here makes _writeText print the string first.
      return chars.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException e) {
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }

  }

  BackLink bl = null;
  ButtonList buttonList = null;
  /**
   * Shared by every request served by this instance. getInitialParameters writes these fields, so
   * callers hold the instance lock while writing and reading them.
   */
  String  doit=null;
  String  doit2=null;
  
  /**
   * Set by getInitialParameters. The page method's own request parameter and local ctx shadow
   * these fields.
   */
  HttpServletRequest request = null;
  AustinContext ctx = null;

  private void getInitialParameters(AustinContext c, HttpServletRequest req ) throws Exception
  {
  	ctx = c;
  	request = req;
  	
  	
  	// A request parameter wins. The request attribute of the same name is consulted only when
  	// checkString yields the "-1" default, so each value ends up as the parameter, the attribute
  	// or "-1".
  	doit=StringUtils.checkString(request.getParameter("doit"),"-1");
  	doit2=StringUtils.checkString(request.getParameter("doit2"),"-1");
  	if(doit.equals("-1"))doit=StringUtils.checkString((String)request.getAttribute("doit"),"-1");
  	if(doit2.equals("-1"))doit2=StringUtils.checkString((String)request.getAttribute("doit2"),"-1");
  	
  }
  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();  private static void releaseTags(JspTag page) {
    // Walks from the innermost tag outward through its parents, calling release on classic tags
    // and only stepping past simple tags. Release errors are ignored, so the walk always reaches
    // the top.
    while (page != null) {
      if (page instanceof Tag) {
        Tag tag = (Tag) page;
        page = tag.getParent();
        try {
          tag.release();
        }
        catch (Exception e) {
          
        }
      }
      else {   
        page = ((SimpleTag) page).getParent();
      }
    }
  }
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    getServletConfig().getServletContext();
    javax.servlet.jsp.tagext.JspTag __jsp_tag = null;
    __usr_profile jsp = this;
    // Turns on the session and an 8192-character buffer with autoflush. The buffer is what lets
    // the later out.clear calls discard text already written before a forward.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter _originalOut = out;
    // Creates the session if needed, because the AustinContext below lives in session scope.
    HttpSession session = request.getSession(true);
    try {
      _writeText(response, out, _wl_block0, _wl_block0Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      
	HTTPUtils.setHttpServletResponseHeadersForHTML(response);

      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block3, _wl_block3Bytes);
      // %%% Create the austin context and initialize if necessary. 
        AustinContext ctx = null;
        // Locking on the session keeps two concurrent requests of one session from each creating
        // and storing a separate context.
        synchronized(session)
        {
          ctx = (AustinContext)pageContext.getAttribute( "ctx", PageContext.SESSION_SCOPE );
          if( ctx == null )
          {
            ctx = new AustinContext();
            pageContext.setAttribute( "ctx", ctx, PageContext.SESSION_SCOPE );
          }
        } 

      _writeText(response, out, _wl_block4, _wl_block4Bytes);
// Adds dir="RTL" to the html tag for locales that LocaleUtils reports as bidirectional.
if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){
      _writeText(response, out, _wl_block5, _wl_block5Bytes);
}
      _writeText(response, out, _wl_block6, _wl_block6Bytes);
 
  boolean performance = true;

  HttpServletRequest  fuzaoRequest  = new FuzaoRequest(request);
  
  
  String trigo_login    = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),null);
  // Only a request carrying trigo_login reinitializes the context from the request. Other requests
  // rely on the context already stored in the session.
  if(null != trigo_login)ctx.initializeContextFromRequest(fuzaoRequest);
  if (!ctx.getSecurityContext().isValid()){
  	String jspForwardURL = null;
    // Keeps the current URI and query for use after login only on the secure invoker page or when
    // trigo_login was sent. Otherwise null is stored, replacing any earlier forward URL. For a
    // request to /x.jsp with query a=1, the stored URL is /x.jsp?a=1.
    if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login)
    {	
    	jspForwardURL = fuzaoRequest.getRequestURI() + "?"+fuzaoRequest.getQueryString();
    }
    ctx.getGUIContext().setJSPForwardURL(jspForwardURL);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
 // __login_footer: 

    // stops here if the security context is not valid
    out.clear();
    String url = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ENTER_LOGIN);
  	 String __ep = fuzaoRequest.getCharacterEncoding();
  	 if(__ep==null) __ep = "ISO-8859-1";
        // With an empty pairs array the plain login URL is forwarded. The encoding found above
        // would only be used to build a query from pairs.
        String [][]pairs = new String[0][];
  				if (pairs.length == 0 )
  					{
  					pageContext.forward(url);
  					}
  				else
  					{
  					pageContext.forward(HttpParsing.makeURI(url,pairs,__ep));
  					}
      // Returning here skips the main try block, so none of its cleanup in finally runs for this
      // redirect.
      return;
  }
    try
    {
    // registers the JSP 
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu)); 
    ctx.getPerfLog().reset();
   	ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));
   	boolean bHasAccess = false;
  	
  	// The view permission is looked up by the page id plus "__view"; a page id P gives the action
  	// name P__view.
  	int objId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
  	
 	bHasAccess = ctx.getSecurityContext().hasAccess(objId);
  	// Enterprise, pane and server view actions are allowed whatever the security context says.
  	if(ObjectActionInfo.getObjectActionName(objId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || 
		   ObjectActionInfo.getObjectActionName(objId).endsWith("PANE__view") ||
		   ObjectActionInfo.getObjectActionName(objId).endsWith("SERVER__view")){
			   bHasAccess = true;
		}
	   
  	
  	// Validity is withdrawn when the user lacks view rights on a page outside the listed exempt
  	// ones, or when the page is Austin-only and ctx.isAustin() is false. Pages whose id starts
  	// with HELP_ are left valid.
  	if( (!bHasAccess && subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT  && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != ResourceList.PAGE_OBJ_RENDERER && subMenu!= ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP  && subMenu!= ResourceList.PAGE_OBJ_SIGN_OUT )||
  		(ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin()) )
  	{
		// Added the condition to allow help pages to be viewed 
		if (ctx.getPageId(subMenu).indexOf("HELP_") != 0)
		ctx.setValid(false);// invalidate for NO PRIVLEGE and for AUSTIN ONLY
  	}
    

  ctx.getGUIContext().setCurrentSubMenu(subMenu); // store the current menu
  int userCompany = ctx.getCompanyId();
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block3, _wl_block3Bytes);

	// The profile handled here is always the signed-in user's own: the id and name come from the
	// security context, not from request parameters.
	int this_userID = ctx.getSecurityContext().getUserId();
	String this_userName = ctx.getSecurityContext().getUsername();
	String this_doit = "usr_profile";

 	//FuzoaRequest is used to set the atributes given to the UserView 

fuzaoRequest.setAttribute("doit", this_doit );
// The id is stored as a string, so user id 42 becomes "42". These attributes are set before
// UserView.doAction, so they are present when it gets the request.
fuzaoRequest.setAttribute("userIDField", Integer.toString(this_userID) );
fuzaoRequest.setAttribute("userNameField", this_userName );

 	

 	


      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block3, _wl_block3Bytes);
      _writeText(response, out, _wl_block1, _wl_block1Bytes);

                  // Set to an empty string before either view acts on the request.
                  fuzaoRequest.setAttribute("showMessage","");
	
String doit2;
// The instance lock ties this request's write of the shared doit2 field to its read. Without it,
// another request could overwrite the field between the two lines.
synchronized(this)
{
getInitialParameters(ctx,fuzaoRequest);
doit2 = this.doit2;
}

// UserView acts first and UsersTable second, each on the same wrapped request and context.
UserView _userView = new UserView();
_userView.doAction(fuzaoRequest,ctx);
out.println(" after user view do action ");
 // Because this_doit is fixed to "usr_profile", this condition holds on every request that reaches
 // it. The user view page is therefore always recorded here as the forward target.
 if ((doit2.equals( "add_new_user"))|| this_doit.equals("add_new_user")|| this_doit.equals("modify_user_roles")|| this_doit.equals("save_usr_info") || this_doit.equals("modify_usr_profile") ||this_doit.equals("reset_password") ||this_doit.equals("view_user") || this_doit.equals("new_user")|| this_doit.equals("usr_profile"))
{

	out.println("forwarding to jsp user view"); 
	// Only records parameters and the target URL in the GUI context. The forward itself runs after
	// the finally block below, once cleanup is done.
	ctx.getGUIContext().setJSPForwardParam("doit", this_doit); 
  	ctx.getGUIContext().setJSPForwardParam("doit2", doit2); 
  	ctx.getGUIContext().setJSPForwardParam("organization_tree_id", fuzaoRequest.getParameter("organization_tree_id")); 
  	ctx.getGUIContext().setJSPForwardParam("organization_id", fuzaoRequest.getParameter("organization_id")); 
  	ctx.getGUIContext().setJSPForwardURL(Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_USER_VIEW)); 
}  

 
 // Runs after the user view target is set; any later branch that sets a forward URL replaces the
 // earlier one.
 UsersTable _usersTable = new UsersTable();
 _usersTable.doAction(fuzaoRequest,ctx);

 out.println(" after users table do action ");




 // Sends the list actions (delete, display, enable and disable of users) to the display users
 // page, along with doit and doit2.
 if ((this_doit.equals( "ok_delete_user"))|| this_doit.equals( "display_users") || this_doit.equals("delete_users")   || this_doit.equals("enable_user") || this_doit.equals("disable_user") 
    || this_doit.equals("enable_users") || this_doit.equals("disable_users"))
 {

     out.println("forwarding to jsp users table");   
  	 ctx.getGUIContext().setJSPForwardParam("doit", this_doit); 
  	 ctx.getGUIContext().setJSPForwardParam("doit2", doit2);
  	 ctx.getGUIContext().setJSPForwardURL(Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS));  	      
                   
 }

 // Routes doit2 display_users_for_role to the users-for-role page unless doit names one of the
 // single-user actions listed.
 if ( doit2.equals("display_users_for_role") && ! (this_doit.equals("view_user")) && ! (this_doit.equals("modify_user_roles")) && ! (this_doit.equals("modify_usr_profile")) 
      && ! this_doit.equals("save_usr_info") && ! this_doit.equals("reset_password") && ! this_doit.equals("usr_profile") && ! this_doit.equals("add_user") )
 {

  	 ctx.getGUIContext().setJSPForwardParam("doit", this_doit); 
  	 ctx.getGUIContext().setJSPForwardParam("doit2", doit2);
  	 ctx.getGUIContext().setJSPForwardURL(Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_DISPLAY_USERS_FOR_ROLE));  	      
                   
 }
   

 
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
   _writeText(response, out, _wl_block1, _wl_block1Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);

    }catch(Throwable e){
    // The error script sends the top window to the static error page with the user's locale
    // setting as a query value. The value is an empty string when checkString gives none.
    String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
    String jsStr = "<script language=\"JavaScript\">\n" + "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)
      + "?locale=" + locale + "\"\n" +
      // end string
      "</script>\n";
    try
    {
      // Only errors other than AustinException are logged here.
      if(!(e instanceof AustinException)){
        Logger.getLogger("jsp.footer").error("Not an AustinException", e);
      }
      String cfg = Configuration.getValue("exception_visible","");
      // When the configuration value exception_visible is "true" and ctx.isAustin() holds, the
      // stack trace is shown through UtilBean.showError in place of the redirect script.
      if("true".equals(cfg) && ctx.isAustin()){
          CharArrayWriter op = new CharArrayWriter(1000);
          PrintWriter op2 = new PrintWriter(op);
          e.printStackTrace(op2);
          jsStr = UtilBean.showError(ctx,op.toString());
          op2.close();
      }
    }catch(Throwable ee){

    }finally{
      // Printed in finally, so either the redirect script or the error view is written even if
      // building the error view fails.
      out.println(jsStr);
    }
    }finally
    {

      try{
        // The DB context is cleaned before the performance entry ends, and useTransaction is
        // called before the dump and commit below. Any failure in this sequence leads to the
        // rollback.
        ctx.getDBContext().cleanUp();
        ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
        ctx.getDBContext().useTransaction();
      	// The id returned by the dump is the one the profile link below points to.
      	int generated_id = ctx.getPerfLog().dump();
	try{
	// The profile link appears only when PERF_POPUP is in the session. A failure while building it
	// is logged and does not stop the commit.
	if(ctx.getSessionContext().getFromSession("PERF_POPUP")!=null){
		if(performance) {
			// With generated id 17, the link is the analysis page URL followed by ?profile_id=17.
			String showPerfURL = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+"?profile_id="+generated_id ;
			String msg = UtilBean.getSubmitButtonJS(ctx,"<b><u> Page Profile </u></b>",
				"onClick=\"openTrigoPopupWin('" + showPerfURL + "'); return false;\"", 
					false, null);
		    	out.println(UtilBean.showResult(ctx,"Profile info for " + generated_id +
				" ready at " + msg));
			}
		}
	}catch(Throwable e){
		Logger.getLogger("jsp.footer").error("Could not display popup",e);
	}
		
        ctx.getDBContext().commit();
      }catch(Throwable e){
        // Any failure in cleanup, logging, dump or commit rolls the DB context back. cleanUp runs
        // again in finally whether or not the commit succeeded.
        ctx.getDBContext().rollback();
      	e.printStackTrace();
        Logger.getLogger("jsp.footer").error("Performance: rollback",e);
      }finally{
        ctx.getDBContext().cleanUp();
      }
  
    // Unregisters the thread registered at the start of the try block, both after normal
    // completion and after a caught error.
    FuzaoThread.unregisterThread();
    }
    // The forward runs after all cleanup, so the target recorded by UserView, UsersTable or the
    // branches above replaces the page output. It also runs after a caught error, and then the
    // clear below discards the printed error script unless the buffer was already flushed.
    if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet() ) {
            
            StringBuffer sb = new StringBuffer("");
            HashMap hshwForwardValues = ctx.getGUIContext().getJSPForwardParams();
            if( null != hshwForwardValues && hshwForwardValues.size() > 0 ) {
                    Set sHshMap = hshwForwardValues.entrySet();
                    Iterator i = sHshMap.iterator();
                    int j=0;
                    // The first parameter gets "?" and every later one "&". Values are appended as
                    // they are, without URL encoding.
                    while(i.hasNext()){
                        Map.Entry mEntry = (Map.Entry) i.next();
                        String key = (String)mEntry.getKey();
                        String value = (String)mEntry.getValue();
                        if( j == 0 ) {
                            sb.append( "?"+ key + "=" + value+"" );
                        } else {
                            sb.append( "&"+ key + "=" + value+"" );
                        }
                        j++;
                    }
                }
               
                // Parameters follow HashMap order, so {doit=usr_profile, doit2=-1} may give
                // URL?doit=usr_profile&doit2=-1. The UTF-8 bytes are reread as ISO8859-1, so each
                // non-ASCII character becomes one character per UTF-8 byte; é, for instance,
                // becomes two characters.
                String forwardToPage = ctx.getGUIContext().getJSPForwardURL() + new String( sb.toString().getBytes("UTF-8"), "ISO8859-1" );
                
                // Clearing the stored URL keeps later requests that use this session's context
                // from forwarding to the same page again.
                ctx.getGUIContext().setJSPForwardURL( null );
                // Discards the buffered page text, including the lines printed after each
                // doAction, so only the target page is sent. clear fails if the buffer was already
                // flushed.
                out.clear();
                pageContext.forward( forwardToPage );
                return;
            
    }
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
    } catch( Throwable ex) {
      // SkipPageException is dropped silently. Any other error restores the original writer by
      // popping nested bodies, releases tags, and goes to the page context's error handling.
      if (!(ex instanceof SkipPageException)) {
        while (out != null && out != _originalOut) out = pageContext.popBody();        releaseTags( __jsp_tag);
        pageContext.handlePageException(ex);
      }
    }
  }

}
