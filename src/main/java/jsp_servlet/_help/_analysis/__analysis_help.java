/*
 * Renders the Analysis help page as HTML by writing fixed text blocks in order, with per-request
 * values placed between them: a localized title, the help-search URL and an optional right-to-left
 * attribute. A session-scoped AustinContext carries locale, security, GUI, performance and
 * database state through the request, and is created under the session lock if it is absent. The
 * security context must be valid before any page body is written; otherwise the buffered output is
 * cleared and the request is forwarded to the login page. A finally block ends performance timing
 * and commits or rolls back the database context. After that, any forward URL stored in the GUI
 * context replaces the page output.
 */
package jsp_servlet._help._analysis;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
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

/**
 * Servlet for the help page; StaleIndicator lets the container ask, through _isStale, whether the
 * page or its included fragments have changed.
 */
public final class __analysis_help extends JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Cleared by _getBytes when the ISO-8859-1 encoding is unsupported, in which case the byte
     * arrays are null and _writeText must fall back to printing the strings.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * Charset used to pre-encode every text block; it matches the charset named in the
     * Content-Type header set in _jspService, so the stored bytes are valid output.
     */
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

    /**
     * Each literal block is paired with its bytes, encoded once at class load, so _writeText can
     * copy raw bytes instead of encoding the same text on every request.
     */
    private static final String _wl_block0 ="\n\n";
    private static final byte[] _wl_block0Bytes = _getBytes( _wl_block0 );

    private static final String _wl_block1 ="\n";
    private static final byte[] _wl_block1Bytes = _getBytes( _wl_block1 );

    private static final String _wl_block2 ="\n\n";
    private static final byte[] _wl_block2Bytes = _getBytes( _wl_block2 );

    private static final String _wl_block3 ="\n\n\n";
    private static final byte[] _wl_block3Bytes = _getBytes( _wl_block3 );

    private static final String _wl_block4 ="\n<html ";
    private static final byte[] _wl_block4Bytes = _getBytes( _wl_block4 );

    /**
     * Written inside the opening html tag only when the context locale is in a bidi region, giving
     * the page right-to-left layout.
     */
    private static final String _wl_block5 =" dir=\"RTL\" ";
    private static final byte[] _wl_block5Bytes = _getBytes( _wl_block5 );

    private static final String _wl_block6 =">\n";
    private static final byte[] _wl_block6Bytes = _getBytes( _wl_block6 );

    /**
     * Header block with a client-side search script: search_text upper-cases the keyword before
     * submitting, and alerts when the field is null or empty. The block ends inside an open title
     * cell, which is filled with the localized intro message.
     */
    private static final String _wl_block7 ="\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
    private static final byte[] _wl_block7Bytes = _getBytes( _wl_block7 );

    /**
     * The search form sits inside an HTML comment, so browsers do not render it; its action
     * attribute is left open and receives the help-search URL printed between this block and
     * block9.
     */
    private static final String _wl_block8 ="</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
    private static final byte[] _wl_block8Bytes = _getBytes( _wl_block8 );

    private static final String _wl_block9 ="'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
    private static final byte[] _wl_block9Bytes = _getBytes( _wl_block9 );

    /**
     * Static body text describing the Analysis section, written after the header and before the
     * footer blocks.
     */
    private static final String _wl_block10 ="\n\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br><br>\nThe Analysis section allows to perform analytical operations on the data held in\nExamplecorp's central repository. Reports and analysis can be ran against both catalog\ndata and order data, and can also be generated from administration data such as\nuser actions.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
    private static final byte[] _wl_block10Bytes = _getBytes( _wl_block10 );

    private static final String _wl_block11 ="\n\n\n\n            <p>&nbsp;</p>\n";
    private static final byte[] _wl_block11Bytes = _getBytes( _wl_block11 );

    /**
     * Resource id of this page; _jspService derives the page URL, page id and view action from it,
     * and compares it with special page ids when deciding access errors.
     */
    static int subMenu = ResourceList.HELP_SYSTEM_ANALYSIS;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/analysis/analysis_help.jsp#1 $";
    static final String cvsTagName = "$Name$";
    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up through its parents. Classic tags are released, with any failure
     * ignored so the remaining parents are still reached; simple tags are only traversed. A null
     * argument makes the loop do nothing.
     */
    private static void _releaseTags(JspTag t)
    {
        while (t != null) {
            if (t instanceof Tag) {
                Tag tag = (Tag)t;
                t = tag.getParent();
                try {
                    tag.release();
                } catch (Exception e) {}
            }
            else {
                t = ((SimpleTag)t).getParent();
            }
        }
    }
    /**
     * Casts the servlet context to StaleChecker, so this only works in a container whose context
     * implements that interface.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    }

    /**
     * Reports stale as soon as the page or any of its four included fragments is stale relative to
     * its recorded timestamp; later checks are skipped after the first hit.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/help/analysis/analysis_help.jsp", 1196976798000l, "9.2.2.0", "America/Los_Angeles"  ))
            return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"  ))
            return true;
        if (checker.isResourceStale("//help/help_header.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles"  ))
            return true;
        if (checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles"  ))
            return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles"  ))
            return true;
        return false;
    }

    /**
     * The byte path requires that the writer is a ByteWriter and that the encoded bytes exist and
     * match the response charset. Otherwise the string is printed and the writer encodes it
     * itself.
     */
    private static void _writeText(ServletResponse resp, JspWriter out, String s, byte[] bytes)
         throws java.io.IOException
    {
        if(_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(resp)) {
            ((weblogic.servlet.jsp.ByteWriter) out).write(bytes, s);
        }
        else {
            out.print(s);
        }
    }

    /**
     * Returns false only for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, charsets for which the
     * Latin-1 bytes are written as is. Any other value, null included, returns true and forces
     * string output.
     */
    private static boolean _hasEncodingChanged(ServletResponse resp)
    {
        String curCE = resp.getCharacterEncoding();
        if("ISO-8859-1".equals(curCE) || "Cp1252".equals(curCE) ||
            "ISO8859_1".equals(curCE) || "ASCII".equals(curCE)) {
            return false;
        } else if ("ISO-8859-1".equals(curCE)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * On an unsupported encoding, returns null and disables the byte path for every block, so a
     * null array is never handed to the writer.
     */
    private static byte[] _getBytes(String s)
    {
        try {
            return s.getBytes( _WL_ORIGINAL_ENCODING );
        } catch (java.io.UnsupportedEncodingException e) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }

    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
      throws ServletException, IOException
    {
        getServletConfig().getServletContext();
        Object page = this;

        JspTag jsptag0 = null;
        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // Arguments are: no error page, session required, an 8192-byte buffer and autoflush. The
        // buffer is what lets out.clear() discard already written text before a forward.
        PageContext pageContext = _jspxFactory.getPageContext(this,request,response,null,true,8192,true);
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out=pageContext.getOut();
        JspWriter _originalJspWriter=out;
        // Creates a session if none exists; the session is both the lock and the storage for the
        // shared context.
        HttpSession session = request.getSession(true);
try{

        _writeText(response,out,_wl_block0,_wl_block0Bytes);
      com.ibm.ccd.common.context.AustinContext austinContext = null;

        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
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
 HTTPUtils.setHttpServletResponseHeadersForHTML(response);
        _writeText(response,out,_wl_block2,_wl_block2Bytes);
        _writeText(response,out,_wl_block3,_wl_block3Bytes);

                        Object displayedItemsStatus = null;
                        // the context is kept in the session, so look it up and create it under the session lock
	            synchronized (session) {
	            // Lookup and creation happen inside one synchronized block, so concurrent requests
	            // in the same session cannot each create and store a separate context.
	            austinContext = (com.ibm.ccd.common.context.AustinContext)(com.ibm.ccd.common.context.AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
	            if (austinContext == null) {  
	        	    austinContext = new AustinContext();
	                pageContext.setAttribute("ctx", austinContext, PageContext.SESSION_SCOPE);
	            }
	            }

        _writeText(response,out,_wl_block4,_wl_block4Bytes);
 // Requires a non-null locale context on the context; the dir attribute is the only part of the
 // html tag that varies.
 if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) { 
        _writeText(response,out,_wl_block5,_wl_block5Bytes);
 } 
        _writeText(response,out,_wl_block6,_wl_block6Bytes);
 
        HttpServletRequest fcRequest = new FuzaoRequest(request);
    
        boolean USE_ERRORPAGE = true;
  
    
        // When trigo_login yields a non-null value, the context is initialized from the request
        // before the security check, so login data submitted with this request can take effect.
        String trigoLogin = StringUtils.checkString((String) fcRequest.getParameter("trigo_login"), null);
        if (null != trigoLogin) {
            austinContext.initializeContextFromRequest(fcRequest);
        }
        // For an invalid security context, the current URL is kept as the forward target only for
        // the secure-invoker page or a login request, so the user can return there later.
        // Otherwise null is stored. Example: a request to /help/analysis/analysis_help.jsp with
        // query a=1 stores /help/analysis/analysis_help.jsp?a=1.
        if (!austinContext.getSecurityContext().isValid()) {	
            // record the URL that we were initially unable to display
    		String jspForwardURL = null;
    		if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin) {
    			jspForwardURL = fcRequest.getRequestURI() + "?" + fcRequest.getQueryString();
    		} // end if
    		austinContext.getGUIContext().setJSPForwardURL(jspForwardURL);

        _writeText(response,out,_wl_block1,_wl_block1Bytes);
 // Discards the buffered blocks written so far, so the login page renders alone. The return below
 // happens before registration and timing start, so the cleanup finally block further down does
 // not run on this path.
 out.clear();
                            String fwURLInvalid = com.ibm.ccd.common.menu.Tools.getURL(austinContext, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String _jspx_xxparms[][] = new String[0][];
        if(_jspx_xxparms.length != 0)
            fwURLInvalid = weblogic.utils.http.HttpParsing.makeURI(fwURLInvalid, _jspx_xxparms,  fcRequest.getCharacterEncoding() != null ? fcRequest.getCharacterEncoding() :"ISO-8859-1");
                        pageContext.forward(fwURLInvalid);
    	//do not do anything else and return here
    	return;
    }
    try {
        // Registration and timing begun here are paired with unregisterThread and getPerfLog().end
        // in the finally block below.
        FuzaoThread.registerJSP(austinContext.getPageURL(subMenu)) ;   //register JSP for DB profiling
        
        austinContext.getPerfLog().reset();
        austinContext.getPerfLog().begin("Page::"+austinContext.getPageURL(subMenu));  //start timing for effective page
        // The view action is named after the page id plus "__view"; for a page id HELP_X the
        // action name would be HELP_X__view.
        int pageObjAction = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(austinContext.getPageId(subMenu)+"__view");
    	boolean userHasAccess = austinContext.getSecurityContext().hasAccess(pageObjAction);
    	// Actions named exactly PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
    	// SERVER__view, grant access whatever the security context says.
    	if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageObjAction).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
    		com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageObjAction).endsWith("PANE__view") ||
    		com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageObjAction).endsWith("SERVER__view")) {
       		userHasAccess = true;
       	}

        //The first check is for error pages
    	boolean pageAdmError = subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE &&
						subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT // exceptions
						&& !userHasAccess && 
						subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
						subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER &&
						subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
                        && subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT;

    	// set austin_only page access flag
        
        boolean pageAusOnlyError = austinContext.getPageAustinOnlyFlag(subMenu) && !austinContext.isAustin(); 
    	// The context is marked invalid only when there is an access or Austin-only error and the
    	// page id does not start with "HELP_". indexOf returns 0 only for that prefix, so help
    	// pages are never invalidated here. Marking the context invalid does not stop rendering of
    	// this response.
    	if ((pageAdmError || pageAusOnlyError) && austinContext.getPageId(subMenu).indexOf("HELP_") != 0) {
	    	austinContext.setValid(false);
		}
   		    		
    	// Records this page as the current submenu in the GUI context, so later pages in the
    	// session can read it.
    	austinContext.getGUIContext().setCurrentSubMenu(subMenu);
    	int companyId = austinContext.getCompanyId();


        _writeText(response,out,_wl_block2,_wl_block2Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block7,_wl_block7Bytes);
        // Fills the open title cell from block7 with the localized intro message.
        out.print( String.valueOf( austinContext.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()) );
        _writeText(response,out,_wl_block8,_wl_block8Bytes);
        // Completes the commented-out form's action attribute opened at the end of block8.
        out.print( String.valueOf( HelpTools.getURL(austinContext,ResourceList.HELP_SYSTEM_HELP_SEARCH)) );
        _writeText(response,out,_wl_block9,_wl_block9Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block2,_wl_block2Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block10,_wl_block10Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block11,_wl_block11Bytes);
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
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
 }
    catch (Throwable e)
    {
        // Default error output: a script that sends the top window to the static error page,
        // passing the user's locale setting as the locale query value, or an empty value when it
        // is missing.
        String defErrPage = "<script language=\"JavaScript\">\n"
                    +"top.document.location.href = \""
                    + Tools.getURL(austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale=" 
                    + StringUtils.checkString( (String) austinContext.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE")  ,"" )
                    +"\"\n"
                    +"</script>\n";
        
        try {
            // Only exceptions that are not AustinExceptions are logged here; AustinExceptions go
            // straight to the error output.
            if (!(e instanceof com.ibm.ccd.common.error.AustinException)) {
                com.ibm.ccd.common.logger.Logger.getLogger( "jsp.footer" ).error("Not an AustinException",e);
            }
            
            // When the exception_visible setting is "true" and the context is Austin, the stack
            // trace is captured into a character buffer and shown through showError instead of the
            // redirect script.
            if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible","")) && austinContext.isAustin()) {
                java.io.CharArrayWriter cw = new java.io.CharArrayWriter(1000);
                java.io.PrintWriter ps = new java.io.PrintWriter(cw);
                e.printStackTrace(ps);
                defErrPage = com.ibm.ccd.common.jspTools.UtilBean.showError(austinContext, cw.toString());
                ps.close();
            }
        } catch (Throwable f) {
        } finally {
            // Printed in finally, so the redirect script still reaches the client when logging or
            // building the detailed error fails.
            out.println(defErrPage);
        }
    } 
    finally
    {
        // Make sure the database resources are freed up.
        try 
        {
            // Ends the page timing and dumps the profile inside a transaction, then commits. Any
            // failure in these steps rolls back instead, and cleanUp runs in finally either way.
            austinContext.getDBContext().cleanUp();
    	    austinContext.getPerfLog().end("Page::"+austinContext.getPageURL(subMenu)); //end timing for effective page
    	    /*- record the profile information -*/
    	    austinContext.getDBContext().useTransaction();
    	    // The returned profile id is used in the popup link below.
    	    int profileId = austinContext.getPerfLog().dump();
    	    // Pop up the window with the profile information if requested in the session.
            try{
	    		// A PERF_POPUP value in the session adds a link that opens the profile analysis
	    		// page. For profile 42, the URL ends with ?profile_id=42.
	    		if(austinContext.getSessionContext().getFromSession("PERF_POPUP")!=null){
		            if(USE_ERRORPAGE){
		            	StringBuffer strBuf = new StringBuffer();
		            	strBuf.append(com.ibm.ccd.common.menu.Tools.getURL(austinContext, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS));
		            	strBuf.append("?profile_id=").append(profileId);
		            	String onClickStr = "onClick=\"openTrigoPopupWin('" + strBuf.toString() + "'); return false;\"";
		            	
		            	strBuf = null;
		            	String action = null;
		            	boolean action_is_method = false;
		            	String call = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(austinContext, "<b><u> Page Profile </u></b>", onClickStr, action_is_method, action);
		            	out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(austinContext, "Profile info for " + profileId + " ready at " + call));
		            }
		        }
            }
	            catch(Throwable poo){
	            	// Popup failures are only logged, so they do not prevent the commit that
	            	// follows.
	            	com.ibm.ccd.common.logger.Logger.getLogger( "jsp.footer" ).error("Could not display popup",poo);
	            }
	        
	        
    	    austinContext.getDBContext().commit();
    	}
        catch (Throwable rolex) 
	{
	    austinContext.getDBContext().rollback();
            rolex.printStackTrace();
            com.ibm.ccd.common.logger.Logger.getLogger( "jsp.footer" ).error("Performance: rollback",rolex);
        }
        finally 
        {
            austinContext.getDBContext().cleanUp();
        }
        
        // Pairs with registerJSP above and runs after the database work, whether the page body
        // succeeded or failed.
        FuzaoThread.unregisterThread();
    }
    
    // Some code run during the request has set a forward URL. Parameters from the map are appended
    // with "?" before the first pair and "&" before the rest. For a map holding a=1 and b=2, this
    // gives ?a=1&b=2, or the reverse, since HashMap order is not insertion order.
    if (null != austinContext && null != austinContext.getGUIContext() && austinContext.getGUIContext().isJSPForwardSet()) {
        StringBuffer jspForwardParams = new StringBuffer("");
        HashMap jspForwardParamsVect = austinContext.getGUIContext().getJSPForwardParams();
        if (null != jspForwardParamsVect) {
            if (jspForwardParamsVect.size() > 0) {
                int counter = 0;
                Set vkSet = jspForwardParamsVect.entrySet();
                for(Iterator it = vkSet.iterator();it.hasNext();) {
                    Map.Entry entry = (Map.Entry)it.next();
                    String key = (String)entry.getKey();
                    String value = (String)entry.getValue();
                    if (counter == 0)
                        jspForwardParams.append("?" + key + "=" + value + "");
                    else
                        jspForwardParams.append("&" + key + "=" + value + "");
                    counter++;
                }
            }
        }
        String url = austinContext.getGUIContext().getJSPForwardURL();
        //since this becomes part of a URL, need to translate any leftover high-order bits to UTF-8
        String utf8strParams = new String(jspForwardParams.toString().getBytes("UTF-8"), "ISO8859-1");
        String fwURLInvalid = url + utf8strParams;
    	// The stored URL is reset, so later requests in the same session do not forward again. The
    	// buffer is cleared so no page body accompanies the forward.
    	austinContext.getGUIContext().setJSPForwardURL(null);
    	out.clear();
        pageContext.forward(fwURLInvalid) ;
        return;
    }

// begin help footer wrapping html

        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
        _writeText(response,out,_wl_block1,_wl_block1Bytes);
// end of help footer wrapping html


}catch(Throwable ___t) {
  // SkipPageException ends the page silently. Any other throwable first unwinds nested body
  // writers back to the original writer and releases tags, then is passed to the page context for
  // error handling.
  if(!(___t instanceof SkipPageException)) {
       while (out != null && out != _originalJspWriter)
          out = pageContext.popBody();
       _releaseTags(jsptag0);
       pageContext.handlePageException(___t);
  }
}
}

}
