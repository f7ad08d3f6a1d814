/*
 * Renders the static help page for the administration module as HTML, after making sure the
 * session has a valid login and recording whether the user may view the page. Each request runs
 * _jspService, which writes fixed HTML blocks through writeText and inserts a localized title and
 * a help-search URL between them. The request's context object is shared per session under the
 * "ctx" attribute and drives locale, security, performance logging and database cleanup. A request
 * without a valid login is forwarded to the login page. A forward URL left set on the GUI context
 * replaces the page body with a forward at the end. _isStale lets the container decide when the
 * page and its included files must be reloaded.
 */
package jsp_servlet._help._admin;

import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Help page describing the administration module.
 */

public final class __admin_help extends weblogic.servlet.jsp.JspBase
        implements weblogic.servlet.jsp.StaleIndicator {

    /** If the encoded bytes version of this JSP file is okay */
    private static boolean encodedBytesOk = true;

    /** The original encoding of this JSP */
    private static final String originalEncoding = "ISO-8859-1";

    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Acme Software\n- 5724-I68\n-\n- (C) Copyright Acme Software 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Acme Software\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Each blockN string has a byte copy in ISO-8859-1, built once at class load by getBytes.
     * encodedBytesOk is declared first, so a failed conversion that clears it is not undone by its
     * own initializer. A null byte array only occurs in that case, and writeText then never uses
     * it.
     */
    private static final byte[] block0Bytes = getBytes ( block0 );

    private static final String block1 = "\n";
    private static final byte[] block1Bytes = getBytes ( block1 );

    private static final String block2 = "\n\n";
    private static final byte[] block2Bytes = getBytes ( block2 );

    private static final String block3 = "\n\n\n";
    private static final byte[] block3Bytes = getBytes ( block3 );

    private static final String block4 = "\n<html ";
    private static final byte[] block4Bytes = getBytes ( block4 );

    /**
     * Written between block4 and block6 only when the session locale is a bidi region, so the html
     * tag gets a right-to-left direction.
     */
    private static final String block5 = " dir=\"RTL\" ";
    private static final byte[] block5Bytes = getBytes ( block5 );

    private static final String block6 = ">\n";
    private static final byte[] block6Bytes = getBytes ( block6 );

    /**
     * Ends where the localized help title is printed. block8 then runs up to the form's action
     * attribute, which is filled with the help-search URL before block9 closes the header table.
     */
    private static final String block7 = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
    private static final byte[] block7Bytes = getBytes ( block7 );

    private static final String block8 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
    private static final byte[] block8Bytes = getBytes ( block8 );

    private static final String block9 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
    private static final byte[] block9Bytes = getBytes ( block9 );

    private static final String block10 = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br><br>\nAdministration of Trigo can be performed in the Management module. From creating and\nmanaging users to browsing the Document Store, the rightmost tab provides everything\na company admin needs to be able to support its users.\n<br>\n<br>\nThe module is composed of 8 sub-components.\n<br>\n<br>\n<b>Users </b><br>\nAllows to create, maintain and remove or disable users and roles.\n<br>\n<br>\n<b>Alerts</b>\n<br>\nProvides the tools to create, set up, search for and assign alerts.\n<br>\n<br>\n<b>Scheduler</b><br>\nOffers a unified view of all schedules within Trigo. Also allows to set up new\nschedules.\n<br>\n<br>\n<b>Lookup Tables</b><br>\nExtends the content management capabilities of Trigo by offering search and replace\nfunctionality.\n<br>\n<br>\n<b>Distributions</b><br>\nManages how files are transferred out of Trigo, either by email, FTP or any other\nsupported transport mean.\n<br>\n<br>\n<b>Search Audit Logs</b><br>\nGives quick access to all audit logs.\n<br>\n<br>\n<b>Document Store</b><br>\nStores every file going in or out of Trigo, and makes them available for viewing.\n<br>\n<br>\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
    private static final byte[] block10Bytes = getBytes ( block10 );

    private static final String block11 = "\n\n\n\n            <p>&nbsp;</p>\n";
    private static final byte[] block11Bytes = getBytes ( block11 );

  
    /**
     * Chooses which page object the checks below use: page URL, page id, view action, the
     * help-only exemption and the current sub-menu.
     */
    static int subMenu = ResourceList.HELP_SYSTEM_ADMIN;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/admin/admin_help.jsp#1 $";
    static final String cvsTagName = "$Name$";
    /**
     * Releases the given tag and all of its parent tags.
     */
    private static final void releaseTags(javax.servlet.jsp.tagext.JspTag rootTag) {
        // Walks from rootTag upward through getParent, releasing each classic Tag. SimpleTags are
        // only stepped past. If rootTag is null, nothing is released.
        javax.servlet.jsp.tagext.JspTag tag = rootTag;
        javax.servlet.jsp.tagext.JspTag parent = null;
        while (tag != null) {
            if (tag instanceof javax.servlet.jsp.tagext.Tag) {
                parent = ((javax.servlet.jsp.tagext.Tag) tag).getParent();
                // The parent was read before release, so the walk can go on after release clears
                // the tag's state. Exceptions are swallowed so one failing tag does not stop the
                // others from being released.
                try {
                    ((javax.servlet.jsp.tagext.Tag) tag).release();
                } catch (Exception ex) {
                }
                tag = parent;
            } else {
                tag = ((javax.servlet.jsp.tagext.SimpleTag) tag).getParent();
            }
        }
    }
     // Called by main Jsp template to check for staleness
     public boolean _isStale() {
          // Hands the servlet context to _staticIsStale, cast to the container's stale checker.
          return _staticIsStale(
          (weblogic.servlet.jsp.StaleChecker)
          getServletConfig().getServletContext());
     }
     // Called by main Jsp template to check for staleness
     public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
          // Returns true as soon as the page or any of the four included files is reported stale
          // against its recorded timestamp. It returns false only if all five checks pass.
          if(checker.isResourceStale(
          "/help/admin/admin_help.jsp", 1196976798000L,
          "9.2.2.0", "America/Los_Angeles"))
          return true;
          if(checker.isResourceStale(
          "//utils/login_footer.jsp.include", 1196976837000L,
          "9.2.2.0", "America/Los_Angeles"))
          return true;
          if(checker.isResourceStale(
          "//help/help_header.jsp.include", 1196976798000L,
          "9.2.2.0", "America/Los_Angeles"))
          return true;
          if(checker.isResourceStale(
          "//help/help_footer.jsp.include", 1196976798000L,
          "9.2.2.0", "America/Los_Angeles"))
          return true;
          if(checker.isResourceStale(
          "//utils/login.jsp.include", 1196976837000L,
          "9.2.2.0", "America/Los_Angeles"))
          return true;
          return false;
     }
    /**
    * Use <code>writeText</code> to check <code>encodedBytesOk</code> and
    * encodingChanged in a central location. Only if encoding hasn't changed,
    * we should use the bytes version of the data.
    */
    private static void writeText(javax.servlet.ServletResponse response,
            javax.servlet.jsp.JspWriter out,
            String text, byte[] textAsBytes)
            throws java.io.IOException
    {
        // Uses the byte copy only while every block converted at load time and the response still
        // uses a Latin-1 or ASCII charset. Otherwise the String is printed, so the writer encodes
        // it in the response's current charset.
        if (encodedBytesOk && ! hasEncodingChanged(response)) {
            ((weblogic.servlet.jsp.ByteWriter) out).write (textAsBytes, text);
        } else {
            out.print (text);
        }
    }

    /**
     * As the character encoding can be set at request or response, we need
     * to check for every write, if it has changed.
     */
    private static boolean hasEncodingChanged(javax.servlet.ServletResponse response) {
            // For example, "Cp1252" or "ASCII" yields false, so the byte path is kept, while
            // "UTF-8" or a null charset yields true. It is checked on every write because the
            // charset can be changed on the response during the request.
            String chrSet = response.getCharacterEncoding();
            // In most cases it will be either of these encodings for text/jsp/html
            if( !("ISO-8859-1".equals(chrSet) || "Cp1252".equals(chrSet)
				|| "ISO8859_1".equals(chrSet) || "ASCII".equals(chrSet) ) ) {

                if( "ISO-8859-1".equals(chrSet) ) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
    }

    /**
     * Convert a String to a byte array. A static error flag is set if the
     * conversion is not possible.
     */
    private static byte[] getBytes(String text) {
        try {
            // originalEncoding is a constant, so it is already set while the static block fields
            // are being built.
            return text.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException ex) {
            // Clearing the shared flag turns off the byte path for every block, not just this one.
            encodedBytesOk = false;
            return null;
        }
    }


	private static javelin.jsp.JspFunctionMapper fnMap = javelin.jsp.JspFunctionMapper.getInstance();

    public void _jspService(javax.servlet.http.HttpServletRequest request,
			    javax.servlet.http.HttpServletResponse response)
            throws javax.servlet.ServletException,
		   java.io.IOException {

        
        weblogic.servlet.jsp.JspBase JspBase = this;
        javax.servlet.ServletContext application
                = getServletConfig().getServletContext();

        javax.servlet.jsp.tagext.JspTag __tHelper = null;
        

        // The page context takes no error page, joins the session, and buffers 8192 characters
        // with autoflush. While output stays within the buffer, the response is uncommitted, so
        // headers can still be set and clear/forward still work.
        javax.servlet.jsp.PageContext pageContext
                = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(
                      this, request, response,
                              null,
                              true,
                              8192,
                              true);
        // Set content type from page directive
        response.setHeader("Content-Type", "text/html; charset=" + originalEncoding);
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        javax.servlet.jsp.JspWriter _jspx_out = out;
        // Creates a session if none exists, because the context lookup below locks on it and
        // stores ctx in session scope.
        javax.servlet.http.HttpSession session = request.getSession(true);

        try {

            writeText (response, out, block0, block0Bytes);
            writeText (response, out, block1, block1Bytes);
            writeText (response, out, block1, block1Bytes);
            writeText (response, out, block1, block1Bytes);
            writeText (response, out, block1, block1Bytes);
            writeText (response, out, block1, block1Bytes);
            writeText (response, out, block1, block1Bytes);
            writeText (response, out, block2, block2Bytes);
            writeText (response, out, block1, block1Bytes);
            writeText (response, out, block3, block3Bytes);
            writeText (response, out, block1, block1Bytes);
            writeText (response, out, block1, block1Bytes);
            writeText (response, out, block1, block1Bytes);
            writeText (response, out, block1, block1Bytes);
            writeText (response, out, block1, block1Bytes);
            writeText (response, out, block1, block1Bytes);
            writeText (response, out, block1, block1Bytes);
            writeText (response, out, block1, block1Bytes);
            writeText (response, out, block2, block2Bytes);
            // Runs after some newlines have been written. This works because they are still held
            // in the page buffer and the response has not been committed.
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            writeText (response, out, block2, block2Bytes);
            writeText (response, out, block3, block3Bytes);

            java.lang.Object dummy = null;
            com.ibm.ccd.common.context.AustinContext ctx;
            // Locking on the session means two requests of the same session cannot each create and
            // store their own context object.
            synchronized (session) {
                ctx =
                        (com.ibm.ccd.common.context.AustinContext) pageContext.getAttribute
                        ("ctx", PageContext.SESSION_SCOPE);
                if (ctx == null) {
                    ctx = new com.ibm.ccd.common.context.AustinContext();
                    pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
                }
            }
            
        writeText (response, out, block4, block4Bytes);
        
         if(com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(
             ctx.getLocaleContext().getLocale ())) { 
        writeText (response, out, block5, block5Bytes);
        } 
        writeText (response, out, block6, block6Bytes);
        
	// flag to display the performance popup or not
	boolean showPerfPopup = true;

	HttpServletRequest _request = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
	
	// A non-empty trigo_login parameter makes the context re-initialize itself from the wrapped
	// request, for example when logging in.
	String trigoLogin = com.ibm.ccd.common.util.StringUtils.checkString(_request.getParameter("trigo_login"), null);
	if (null != trigoLogin) {
		ctx.initializeContextFromRequest(_request);	//Initialize the AustinContext
	}


	// Without a valid security context, the page records where to return after login, clears its
	// buffered output and forwards to the login page.
	if ( ! ctx.getSecurityContext().isValid() ) {
		// URL to forward the user to after a successful login
		String reqUrl;
		// The return URL is remembered only for the secure-invoker page or a login request. It is
		// built from the URI plus "?" and the raw query string. For this help page with no
		// trigo_login, it stays null.
		if ((this.subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER) && (null==trigoLogin))
		{
			reqUrl = null;
		} else
		{
			reqUrl = _request.getRequestURI();
			reqUrl += "?" + _request.getQueryString();
		}
		ctx.getGUIContext().setJSPForwardURL( reqUrl );

        writeText (response, out, block1, block1Bytes);
        			       			
		// Clearing discards everything buffered so far. The forward then starts from an empty body
		// on an uncommitted response.
		_jspx_out.clear();
		String tmp = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
		String[][] parms = new String[0][];
		String enc = _request.getCharacterEncoding();
		if (enc == null) enc = originalEncoding;
		if (parms.length == 0) {
			pageContext.forward(tmp);
		} else {
			pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(tmp,parms,enc));
		}
		// Returning here skips the performance and database finally block below, which is only
		// entered after the login check.
		return;
	}


	/*****
	Check for subMenu equal to the following PageObjects. If so, then do not check for page access
	PAGE_OBJ_NO_PRIVILEGE
	PAGE_OBJ_ADM_EFF_COMPANY
	PAGE_OBJ_RENDERER
	PAGE_OBJ_ITEM_WORKFLOW_STEP
	PAGE_OBJ_SIGN_OUT
	*****/
	
	try {
		String invokingPageUrl = ctx.getPageURL(this.subMenu);

		// The registration is undone by unregisterThread in the finally block, which runs whether
		// rendering succeeds or throws.
		com.ibm.ccd.common.util.FuzaoThread.registerJSP(invokingPageUrl);
		ctx.getPerfLog().reset();
		ctx.getPerfLog().begin("Page::" + invokingPageUrl );

		// The view action name is the page id plus "__view". For example, an id "X" gives
		// "X__view", and that action's id is what hasAccess checks.
		String pageViewId = ctx.getPageId(this.subMenu)+"__view";
		int pageViewAction = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(pageViewId);

		//Check if the user has access to the page, if not set valid flag to false
		boolean access = ctx.getSecurityContext().hasAccess(pageViewAction);
		
		/* everyone should have access to the enterprise page */
		if ((com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageViewAction).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view"))
			||com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageViewAction).endsWith("PANE__view"))
			access = true;
		// Action names ending in "PANE__view" or "SERVER__view", and the enterprise view action,
		// are granted regardless of hasAccess.
		if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageViewAction).endsWith("SERVER__view"))
		   access = true;
		
		// A page is invalid only when access is denied and the sub-menu is none of the exempt page
		// objects listed in the conditions.
		boolean invalidPage = 
		     (   (this.subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
			  && (this.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
			  && ( !access ) 
			  && ( this.subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY )
			  && ( this.subMenu != ResourceList.PAGE_OBJ_RENDERER )
			  && ( this.subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP )
			  && ( this.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT ) );
		// Austin PageObjects should only be accessed by Austin Users
		boolean invalidUser = ((ctx.getPageAustinOnlyFlag(this.subMenu)) && !(ctx.isAustin()));

        // Only page ids that do not start with "HELP_" mark the context invalid. A help page id
        // such as "HELP_..." leaves validity unchanged even for a denied user.
        if( (invalidPage) || invalidUser){
			
			// help pages are never invalidated
			if (ctx.getPageId(this.subMenu).indexOf("HELP_")!=0) ctx.setValid( false );
		} 

		ctx.getGUIContext().setCurrentSubMenu( this.subMenu );

		ctx.getCompanyId();

        writeText (response, out, block2, block2Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block7, block7Bytes);
        // The localized intro message fills the title cell left open at the end of block7.
        out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
        writeText (response, out, block8, block8Bytes);
        // Fills the search form's action attribute opened at the end of block8.
        out.print(String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
        writeText (response, out, block9, block9Bytes);
        writeText (response, out, block10, block10Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block11, block11Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block1, block1Bytes);
        writeText (response, out, block2, block2Bytes);
        writeText (response, out, block1, block1Bytes);

	}
	catch (Throwable e) {
		// redirect to the static error page, or show the stack trace to Austin users if configured
		String locale = StringUtils.checkString(ctx.getSecurityContext()
				.getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
		// The default error output is a script that sends the top window to the static error page
		// with the user's locale setting appended. If that setting is empty, the parameter is
		// "locale=".
		String errorOutput = "<script language=\"JavaScript\">\ntop.document.location.href = \""
				+ Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + locale + "\"\n"
				+ "</script>\n";
		try {
			if (!(e instanceof AustinException)) {
				Logger.getLogger("jsp.footer").error("Not an AustinException", e);
			}
			// The stack trace is shown in place of the redirect only when the configuration value
			// exception_visible is exactly "true" and ctx.isAustin() holds.
			if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
				CharArrayWriter stackTrace = new CharArrayWriter(1000);
				PrintWriter printWriter = new PrintWriter(stackTrace);
				e.printStackTrace(printWriter);
				errorOutput = UtilBean.showError(ctx, stackTrace.toString());
				printWriter.close();
			}
		} catch (Throwable ignored) {
		} finally {
			// Printing in finally means the error output, either the redirect script or the trace
			// page, is written even if logging or formatting the trace throws.
			out.println(errorOutput);
		}
	}
	finally {
		// Ends the page's performance entry, dumps the log inside a fresh transaction and commits.
		// Any failure rolls back instead, and the database context is cleaned up in every case.
		try
		{
			ctx.getDBContext().cleanUp();
			
			ctx.getPerfLog().end( "Page::" + ctx.getPageURL( this.subMenu ) );

			ctx.getDBContext().useTransaction();
			// The id returned by dump is the profile_id passed to the profile analysis page in the
			// popup link below.
			int profile_id = ctx.getPerfLog().dump();
			
			try
			{
				// The profile link is printed only when the session holds a PERF_POPUP entry. A
				// failure here is logged but does not stop the commit.
				if (ctx.getSessionContext().getFromSession( "PERF_POPUP") != null) {
				if(showPerfPopup) {
					String release = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
					release += "?profile_id=" + profile_id;
					
						String rel_info = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + release + "'); return false;\"", false, null);

			out.println( com.ibm.ccd.common.jspTools.UtilBean.showResult( ctx , "Profile info for " + profile_id + " ready at " + rel_info ));
				}
				}
			}
			catch (Throwable t) {
				com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error( "Could not display popup",t);
			}
			ctx.getDBContext().commit();
		}
		catch (Throwable t) {
			ctx.getDBContext().rollback();
			t.printStackTrace();
			com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error( "Performance: rollback",t);
		}
		finally {
			ctx.getDBContext().cleanUp();
		}

		// Pairs with registerJSP above and runs after success, after a handled error and after a
		// database failure.
		com.ibm.ccd.common.util.FuzaoThread.unregisterThread();	
	}

	// A forward URL set on the GUI context during this request replaces the rendered page with a
	// forward to that URL plus any stored parameters.
	if ( (null != ctx)
			&& (null != ctx.getGUIContext())
			&& ctx.getGUIContext().isJSPForwardSet() ) {  //forwarding has been set for this request.
			
	StringBuffer queryStr = new StringBuffer("");
	java.util.HashMap hmap = ctx.getGUIContext().getJSPForwardParams();
			
	if (null != hmap && hmap.size() > 0){

	    int j=0;
	    for (java.util.Iterator it = hmap.entrySet().iterator();it.hasNext();) {
		java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
		String pname = (String) entry.getKey();
		String pval = (String) entry.getValue();
		// The first entry starts with "?" and later ones with "&". For example, a=1 and b=2 give
		// "?a=1&b=2", in the map's own iteration order, with names and values appended as they
		// are.
		if(j==0) queryStr.append("?"+pname+"="+pval+""); else queryStr.append("&"+pname+"="+pval+"");
		j++;
	    }
	}		
		
	// The query string is turned into UTF-8 bytes and read back as ISO-8859-1, so each non-ASCII
	// character becomes several Latin-1 characters. For example, "é" becomes two characters. The
	// stored forward URL is then cleared, so it is not reused by a later request with the same
	// context.
	String pageObjForward = ctx.getGUIContext().getJSPForwardURL() + new String(queryStr.toString().getBytes("UTF-8"),"ISO8859-1");
	ctx.getGUIContext().setJSPForwardURL(null);	//reset forwarding parameters

        // Forwarding needs an uncommitted response. Clearing drops the page body already buffered.
        _jspx_out.clear(); //clear if any output from parent page
		pageContext.forward(pageObjForward);
	    } else {
		
		writeText (response, out, block1, block1Bytes);
		writeText (response, out, block1, block1Bytes);
		writeText (response, out, block1, block1Bytes);
	    }
		
	} catch (Throwable t) {
	    // A SkipPageException ends the page without any error handling. Any other throwable first
	    // unwinds nested body writers back to the page's own writer, releases tags and is then
	    // passed to the page context's exception handling.
	    if (!(t instanceof SkipPageException)){
        while (out != null && out != _jspx_out) {
              out = pageContext.popBody();
        }
        releaseTags(__tHelper);
        pageContext.handlePageException(t);
	    }
	}
    }
}
