/*
 * Serves a static help page about user roles as a servlet, writing fixed HTML blocks to the
 * response while a session-scoped AustinContext decides whether the user may see it. _jspService
 * first makes sure the session holds an AustinContext, initializes it from the request when a
 * trigo_login parameter is present, and forwards to the login page if the security context is
 * invalid. Otherwise it registers the thread, starts a performance stopwatch, checks the page's
 * view permission and writes the header, body and footer. A finally block then cleans up the
 * database context, ends and dumps the profile, and commits or rolls back; afterwards any forward
 * URL left in the GUI context replaces the output. _writeText and the paired byte fields let each
 * text block go out as pre-encoded bytes whenever the response charset allows it.
 */
package jsp_servlet._help._admin;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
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

/**
 *  Translated from:  /help/admin/manage_roles_admin_help.jsp
 */
public final class __manage_roles_admin_help extends JspBase implements StaleIndicator {

  /**
   * Must stay declared above the block fields: static initializers run in textual order, so a
   * failure in _getBytes can clear this flag only after it has been set to true here; declared
   * later, its initializer would set it back to true.
   */
  private static boolean _WL_ENCODED_BYTES_OK =  true ;
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

	/**
	 * Walks from the given tag up through its parent chain, calling release on each classic Tag
	 * and ignoring any exception it throws; a SimpleTag is only stepped over to reach its parent.
	 * A null start does nothing, which is the case in _jspService, where the tag variable is never
	 * assigned.
	 */
	private static void _releaseTags(JspTag milo){
		Tag tag = null;
		while (milo!=null){
			if (milo instanceof Tag){
				tag = (Tag) milo;
				// The parent is read before release is called, so the walk does not depend on what
				// release leaves in the tag.
				milo = ((Tag)milo).getParent();
				try{
					tag.release();
				}catch (Exception me){
				}
			}else{
				milo = ((SimpleTag)milo).getParent();
			}
		}
	}



  /**
   * Reports to the container whether this page must be reloaded, using the servlet context as the
   * StaleChecker; the cast throws ClassCastException if the context does not implement that
   * interface.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
  }

  /**
   * Returns true as soon as the page or any one of its four included fragments is stale against
   * its recorded timestamp, checking them in the order listed; returns false only when all five
   * are current.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/help/admin/manage_roles_admin_help.jsp", 1196976798000L , "9.2.2.0",  "America/Los_Angeles")) {
      return true;
    }
    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L , "9.2.2.0",  "America/Los_Angeles")) {
      return true;
    }
    if (checker.isResourceStale("//help/help_header.jsp.include", 1196976798000L , "9.2.2.0",  "America/Los_Angeles")) {
      return true;
    }
    if (checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000L , "9.2.2.0",  "America/Los_Angeles")) {
      return true;
    }
    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L , "9.2.2.0",  "America/Los_Angeles")) {
      return true;
    }
    return false;
  }

  /**
   * Each text block below has a byte twin encoded once at class load by _getBytes, so _writeText
   * can send the bytes directly instead of re-encoding the string on every request.
   */
  private static final String _wl_block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";

  private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

  private static final String _wl_block1 = "\n";

  private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

  private static final String _wl_block2 = "\n\n";

  private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);

  private static final String _wl_block3 = "\n\n\n";

  private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);

  /**
   * The opening html tag is split across this block and the next two so the RTL direction
   * attribute can be written between them for bidirectional locales only.
   */
  private static final String _wl_block4 ="\n<html ";

  private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);

  private static final String _wl_block5 =" dir=\"RTL\" ";

  private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);

  private static final String _wl_block6 =">\n";

  private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);

  /**
   * Carries the search script and the start of the title bar; it ends inside a bold tag that the
   * localized title text completes.
   */
  private static final String _wl_block7 ="\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";

  private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

  private static final String _wl_block8 ="</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";

  private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);

  private static final String _wl_block9 ="'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";

  private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);

  private static final String _wl_block10 ="\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>What is a user role and how can an administrator manage user roles?</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nLook into <b>Management | Users | Administer Roles</b>.\n<br>\n<br>\nA role in Trigo corresponds to a named set of permissions that defines access\nto specific functions and features within the application. A role could, for\ninstance, define access to the aggregation section of the application. Users\nassigned this role would be able to aggregate data into a catalog, but unable\nto access the content management section of the application to modify the content.\nA second role could define access to the content management section of the\napplication, and to nothing else. Users assigned this role would then be able\nto manage catalogs, but without the possibility to aggregate or syndicate\ndata or to see incoming marketplace orders.\n<br>\n<br>\nUsers must be assigned roles and are in that process grouped together by\nfunctional area.\n<br>\n<br>\n<b>List of Roles</b><br>\nRoles can be created from the Administer Roles section within the Users section\nfound in Management.\n<br>\n<br>\nThe process of creating a new role involves selecting specific areas and\nfunctions of the application from a tree-shaped list. Once the role has been\nfully defined, it can be saved by clicking the New button at the bottom of\nthe screen.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";

  private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);

  private static final String _wl_block11 ="\n\n\n\n            <p>&nbsp;</p>\n";

  private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);

  /**
   * Identifies this page to the AustinContext calls below: the page id, page URL, view permission,
   * Austin-only flag and current submenu all derive from it.
   */
  static int subMenu = ResourceList.HELP_SYSTEM_ROLES;



  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/admin/manage_roles_admin_help.jsp#1 $";



  static final String cvsTagName = "$Name$";

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

  // Helper methods here
  private static void _writeText(ServletResponse resp, JspWriter out, String text, byte[] textBytes) throws IOException {
    // The byte path needs both a successful encode at class load and a response charset that
    // _hasEncodingChanged accepts; otherwise the string is printed and the writer encodes it. The
    // cast assumes the container's writer is a ByteWriter.
    if (_WL_ENCODED_BYTES_OK && (!_hasEncodingChanged(resp))) {  
      ((ByteWriter)out).write(textBytes, text);
    } else {
      out.print(text);
    }
  }

  private static boolean _hasEncodingChanged(ServletResponse resp) {
    // Treats ISO-8859-1, Cp1252, ISO8859_1 and ASCII as unchanged; any other name, or a null
    // encoding, counts as changed and forces the print path in _writeText.
    String respEnc = resp.getCharacterEncoding();
    if (_WL_ORIGINAL_ENCODING.equals(respEnc) ||
        "Cp1252".equals(respEnc) ||
        "ISO8859_1".equals(respEnc) ||
        "ASCII".equals(respEnc)) {
      return false;
    } else if (_WL_ORIGINAL_ENCODING.equals(respEnc)) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Encodes with ISO-8859-1; on UnsupportedEncodingException it clears _WL_ENCODED_BYTES_OK and
   * returns null, so every _writeText call then prints the string and never touches the null
   * arrays.
   */
  private static final byte[] _getBytes(String s) {
    try {
      return s.getBytes( _WL_ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException uee) {
      _WL_ENCODED_BYTES_OK = false;
    }
    return null;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException{
    getServletConfig().getServletContext();
    JspTag __jsp_tag_milo = null;
    __manage_roles_admin_help _page = this;

    JspFactory _factory               = JspFactory.getDefaultFactory();
    // Requests a page context with a session and an 8192-byte autoflushed buffer; the out.clear
    // calls that come before each forward only work while the buffered output has not yet been
    // flushed.
    PageContext pageContext           = _factory.getPageContext(this, request, response, null, true,8192,true); 
    // Declares ISO-8859-1, the charset of the byte blocks and one of the encodings
    // _hasEncodingChanged accepts.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1" );
    JspWriter _out                    = pageContext.getOut();
    JspWriter out                     = _out;
    // The session is created if absent, because the AustinContext lives in session scope and the
    // synchronized block below locks on the session.
    HttpSession session               = request.getSession(true);
    try{
      _writeText(response, _out,"<!-- {COPYRIGHT-TOP} -\n"
                  + "- Licensed Materials - Property of IBM\n"
                  + "- 5724-I68\n"
                  + "-\n"
                  + "- (C) Copyright IBM Corp. 2000, 2006\n"
                  + "-\n"
                  + "- US Government Users Restricted Rights - Use, duplication, or\n"
                  + "- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
                  + "- {COPYRIGHT-END} -->\n"
                  + "\n",_wl_block0Bytes);
      // These single and double newline writes carry only whitespace between page sections; they
      // shape the HTML source, not the rendered page.
      _writeText(response, _out,"\n",_wl_block1Bytes);
      _writeText(response, _out,"\n",_wl_block1Bytes);
      _writeText(response, _out,"\n",_wl_block1Bytes);
      _writeText(response, _out,"\n",_wl_block1Bytes);
      _writeText(response, _out,"\n",_wl_block1Bytes);
      _writeText(response, _out,"\n",_wl_block1Bytes);
      _writeText(response, _out,"\n\n",_wl_block2Bytes);
      _writeText(response, _out,"\n",_wl_block1Bytes);
      _writeText(response, _out,"\n\n\n",_wl_block3Bytes);
      _writeText(response, _out,"\n",_wl_block1Bytes);
      _writeText(response, _out,"\n",_wl_block1Bytes);
      _writeText(response, _out,"\n",_wl_block1Bytes);
      _writeText(response, _out,"\n",_wl_block1Bytes);
      _writeText(response, _out,"\n",_wl_block1Bytes);
      _writeText(response, _out,"\n",_wl_block1Bytes);
      _writeText(response, _out,"\n",_wl_block1Bytes);
      _writeText(response, _out,"\n",_wl_block1Bytes);
      _writeText(response, _out,"\n\n",_wl_block2Bytes);

  
      HTTPUtils.setHttpServletResponseHeadersForHTML(response);
      _writeText(response, _out,"\n\n",_wl_block2Bytes);
      _writeText(response, _out,"\n\n\n",_wl_block3Bytes);
AustinContext ctx = null;

// Lookup and creation happen under a lock on the session, so two requests running at once that
// lock the same session object cannot both find no context and each store a different one.
synchronized (session) {
	  ctx  = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
	  if ( ctx == null){
		  ctx = new AustinContext();
	      pageContext.setAttribute("ctx",ctx,PageContext.SESSION_SCOPE);

	  }
}


		_writeText(response, _out,"\n<html ",_wl_block4Bytes);
		// For a bidirectional locale the html tag gets dir="RTL" between the two surrounding
		// writes; other locales get a plain tag.
		if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
		_writeText(response, _out," dir=\"RTL\" ",_wl_block5Bytes);
		}
		_writeText(response, _out,">\n",_wl_block6Bytes);

  
			// Parameters and the request URI are read through this wrapper from here on, while the
			// page context and the forwards still use the original request.
			HttpServletRequest req = new FuzaoRequest(request);
			
			boolean perfPopup = true;
			
			//If the JSP is called with a trigo_login param the context is
			//initialized from the request.
			String trigoLogin = StringUtils.checkString(req.getParameter("trigo_login"), null);
			
			// Only a request carrying trigo_login re-initializes the session's context from the
			// request; otherwise the context already in the session is used as it is.
			if( trigoLogin != null ){
			    ctx.initializeContextFromRequest(req);
			}
			
			//Make sure the user is really logged in, otherwise forward to the login page.
			if(!ctx.getSecurityContext().isValid()){
			    // The saved forward URL stays null unless the page is the secure invoker or the
			    // login parameter came with the request. In those cases a request to /a/b with
			    // query x=1 stores /a/b?x=1.
			    String url = null;
			    // in case we have a forward to the login page verify if this is due
			    // to a request for a secure invoker. If this is the case we set the
			    // forward parameters in the GUIContext.
			    if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER
			            || trigoLogin != null) {
			        url = req.getRequestURI() + "?" + req.getQueryString();
			    }
			    ctx.getGUIContext().setJSPForwardURL(url);
			    _writeText(response, _out,"\n",_wl_block1Bytes);
      
      // Discards everything buffered so far so the login page's output starts from an empty
      // response; the returns below skip the rest of the page, including the cleanup and forward
      // handling further down.
      out.clear();
			  url = Tools.getURL(ctx , ResourceList.PAGE_OBJ_ENTER_LOGIN);
			  String rewriteParam[][] = {};
			  String enc = req.getCharacterEncoding();
			  if( enc == null )
			      enc = "ISO-8859-1";
			  if( rewriteParam.length == 0 ){
					pageContext.forward(url);
			    return;
			  }
			  String uri = HttpParsing.makeURI(url,rewriteParam,enc);
			  pageContext.forward(uri);
			  return;
			}

      // Any throwable from here to the footer is turned into an error page by the catch below
      // instead of reaching the outer handler, and the finally runs on every path out of this
      // block.
      try { 

		// Registration here is paired with unregisterThread after the finally block, and the
		// stopwatch started with this page-URL label is ended there with the same label.
		FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
		ctx.getPerfLog().reset();
		ctx.getPerfLog().begin("Page::"+ ctx.getPageURL(subMenu));

		//Check the view permission of this page; enterprise, pane and server pages are always viewable.
		int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
		boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionId);
		// A permission named, for example, SOME_PANE__view passes here even when hasAccess
		// returned false.
		if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
				|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
				|| ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {
			hasAccess = true;
		}
		// A denial counts only when access is missing and the page is none of the listed exempt
		// pages: no-privilege, sign-out, effective company, renderer and workflow step.
		boolean noPrivilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
				&& !hasAccess && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
				&& subMenu != ResourceList.PAGE_OBJ_RENDERER
				&& subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
				&& subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
		// Austin-only pages are blocked for any context that is not Austin, independently of the
		// permission check.
		boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
		//Help pages stay valid even without the permission.
		if ((noPrivilege || austinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
			ctx.setValid(false);
		}
		
		// Records this page as the current submenu on the session's context.
		ctx.getGUIContext().setCurrentSubMenu(subMenu);
		
		ctx.getCompanyId();
		_writeText(response, _out,"\n\n",_wl_block2Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
				_writeText(response, _out,"\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>",_wl_block7Bytes);
// Completes the bold title with the localized help-intro message; the next block closes the bold
// tag.
out.print( String.valueOf((ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString())));
							_writeText(response, _out,"</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='",_wl_block8Bytes);
// The search URL lands inside an HTML comment that the previous block opens and the next closes,
// so browsers do not show the search form.
out.print( String.valueOf((HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH))));
							_writeText(response, _out,"'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>",_wl_block9Bytes);
				// Fixed help text on user roles; it has no dynamic values.
				_writeText(response, _out,"\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>What is a user role and how can an administrator manage user roles?</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nLook into <b>Management | Users | Administer Roles</b>.\n<br>\n<br>\nA role in Trigo corresponds to a named set of permissions that defines access\nto specific functions and features within the application. A role could, for\ninstance, define access to the aggregation section of the application. Users\nassigned this role would be able to aggregate data into a catalog, but unable\nto access the content management section of the application to modify the content.\nA second role could define access to the content management section of the\napplication, and to nothing else. Users assigned this role would then be able\nto manage catalogs, but without the possibility to aggregate or syndicate\ndata or to see incoming marketplace orders.\n<br>\n<br>\nUsers must be assigned roles and are in that process grouped together by\nfunctional area.\n<br>\n<br>\n<b>List of Roles</b><br>\nRoles can be created from the Administer Roles section within the Users section\nfound in Management.\n<br>\n<br>\nThe process of creating a new role involves selecting specific areas and\nfunctions of the application from a tree-shaped list. Once the role has been\nfully defined, it can be saved by clicking the New button at the bottom of\nthe screen.\n      </p>\n    </td>\n  </tr>\n</table>\n\n",_wl_block10Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
				// Spacer paragraph written before the trailing whitespace of the footer.
				_writeText(response, _out,"\n\n\n\n            <p>&nbsp;</p>\n",_wl_block11Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
					_writeText(response, _out,"\n\n",_wl_block2Bytes);
					_writeText(response, _out,"\n",_wl_block1Bytes);
    } catch(Throwable t) {
		// The locale comes from the user's settings, passed through checkString with an empty
		// default, and is appended to the static error page URL, giving for example
		// ...?locale=en_US.
		String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
		// The default error output is a script that moves the top-level window to the static error
		// page, so the whole browser window, including any enclosing frames, leaves this page.
		String errorPage= new StringBuilder()
			.append ("<script language=\"JavaScript\">\n" )
			.append ("top.document.location.href = \"" )
			.append (Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR))
			.append ("?locale=" )
			.append (locale)
			.append ("\"\n" )
			.append ("</script>\n" )
			.toString();

 try{

    // AustinException failures are not logged here; any other throwable is logged with its stack
    // trace.
    if (!( t instanceof AustinException))
        Logger.getLogger("jsp.footer").error("Not an AustinException", t);

    // Stack traces are shown only when the exception_visible setting is exactly "true" and the
    // context is Austin; the HTML from UtilBean.showError then replaces the redirect script.
    if ("true".equals(Configuration.getValue("exception_visible","")) && ctx.isAustin()) {
        CharArrayWriter caw = new CharArrayWriter(1000);
        PrintWriter pw = new PrintWriter(caw);
        t.printStackTrace(pw);
        String msg = UtilBean.showError(ctx, caw.toString());
        pw.close();
        errorPage = msg;
    }

 } catch (Throwable t2) {
 } finally {
     // Runs even if logging or formatting threw, because the inner catch swallows that throwable,
     // so the user still gets either the redirect script or the stack trace.
     out.println(errorPage );
 }
    } finally {
		// Cleanup order: the DB context is cleaned up, the stopwatch stopped, the profile dumped
		// in transaction mode, the popup shown if requested, then the transaction committed; a
		// failure along the way rolls back instead, and cleanUp runs again in the inner finally
		// either way.
		try {
            //Release the database connection as soon as it is no longer needed.
            ctx.getDBContext().cleanUp();

				//tick stopwatch for the Page/JSP
				ctx.getPerfLog().end("Page::"+ ctx.getPageURL(subMenu));

				//Switch the DB context to transaction mode before dumping the profile.
				ctx.getDBContext().useTransaction();

				// The dump returns a profile id, which the popup below links to, for example
				// profile_id=42 on the profile analysis page.
				int profId = ctx.getPerfLog().dump();
      
				try {
					// The popup appears only when the session holds a PERF_POPUP entry; perfPopup
					// is set to true earlier in this method.
					if(ctx.getSessionContext().getFromSession("PERF_POPUP") != null && perfPopup) {
						//JSP to use
						String url1 = Tools.getURL(
								ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)+ "?profile_id=" + profId;
						String openURLonClick = "onClick=\"openTrigoPopupWin('"+url1+"'); return false;\"";
						String popupMessage = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", openURLonClick, false, null);
						String popupMessageString = UtilBean.showResult(ctx, "Profile info for " + profId + " ready at " + popupMessage);
						out.println(popupMessageString);
					}
				} catch (Throwable t) {
					// A popup failure is only logged, so the commit that follows still runs.
					Logger.getLogger("jsp.footer").error("Could not display popup", t);
				}
				
				ctx.getDBContext().commit();
        	}
        	catch (Throwable b){
            	//rollback any open connection
            	ctx.getDBContext().rollback();
            	// After the rollback, the failure is printed to standard error and logged; it is
            	// not rethrown, so the page carries on to the forward check.
            	b.printStackTrace();
            	Logger.getLogger("jsp.footer").error("Performance: rollback", b);
        	}finally{
        		ctx.getDBContext().cleanUp();
        	}
        	//Unregister the JSP.
			FuzaoThread.unregisterThread();
    }
       
	// A forward URL left in the GUI context triggers a forward here, after all cleanup has run;
	// the login branch above returned before reaching this point.
	if( null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()){
		//If we want to forward something we have to clear everything written
	    //in the output stream from the beginning of this JSP
	    
        //if there are forward params set append them to the url with the correct
        //request parameter format
        //e.g.    <url_118?p_catalog_id=9&req_to_close=jspname2
        
        StringBuffer paramsStrBuff = new StringBuffer("");
        // Builds the query string from the forward parameters: a map {id=9, close=x} becomes
        // ?id=9&close=x, the first entry taking ? and the rest &, in the map's iteration order
        // rather than insertion order.
        HashMap paramsMap = ctx.getGUIContext().getJSPForwardParams();
        
        
        if( null != paramsMap && paramsMap.size()>0){
            int pos = 0 ;
            Set entryset = (Set)paramsMap.entrySet(); 
            for(Iterator iter = entryset.iterator();iter.hasNext();)
            {
                Map.Entry entry = (Map.Entry)iter.next();
                String keyvalue = (String)entry.getKey();
                String datavalue =(String)entry.getValue();
                if( pos == 0 )//First param
                    paramsStrBuff.append ("?"+keyvalue+"="+datavalue+"");
                else
                    paramsStrBuff.append ("&"+keyvalue+"="+datavalue+"");
                pos++;
            }
        }
        // Re-reads the UTF-8 bytes of the query string as ISO8859-1, one character per byte, so a
        // value holding é, two bytes in UTF-8, turns into two characters here.
        String forwardUrl = ctx.getGUIContext().getJSPForwardURL() + new String(paramsStrBuff.toString().getBytes("UTF-8"),"ISO8859-1");
	
    
        // The stored URL is cleared before forwarding so the next request in the session does not
        // forward again, and the buffer is cleared so only the target's output is sent.
        ctx.getGUIContext().setJSPForwardURL(null);
		out.clear();
	
		pageContext.forward(forwardUrl);
		return;
	}
              
_writeText(response, _out,"\n",_wl_block1Bytes);
_writeText(response, _out,"\n",_wl_block1Bytes);
_writeText(response, _out,"\n",_wl_block1Bytes);
    }
    catch(Throwable __ee) {
      // A SkipPageException ends the page silently; any other throwable pops nested body writers
      // back to the page writer, releases tags and is handed to the page context's exception
      // handling.
      if (!(__ee instanceof SkipPageException)) {
        // Handle all other exceptions 
        while (out != null && out != _out)
          out = pageContext.popBody();
		_releaseTags(__jsp_tag_milo);
        pageContext.handlePageException(__ee);
      }
    }
  }
}
