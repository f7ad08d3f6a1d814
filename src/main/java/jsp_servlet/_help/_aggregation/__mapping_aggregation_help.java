/*
 * Serves a static help page that explains how to map source-file fields to catalog fields. A
 * request first gets or creates the session's context object and writes the page preamble. It then
 * writes the html tag, with right-to-left direction for bidi locales, and forwards to the login
 * page if the security context is not valid. Otherwise it times the page, checks view access, and
 * writes the header table, help text and spacing; a finally block then cleans up, commits or rolls
 * back the database context and dumps the performance log. A forward URL left on the GUI context
 * afterwards replaces the page output with a forward.
 */
package jsp_servlet._help._aggregation;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.help.HelpTools;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * Implements StaleIndicator so the servlet container can ask, through _isStale, whether the page
 * or any of its included fragments has changed.
 */
public final class __mapping_aggregation_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Must stay declared above the first _getBytes call: static initializers run in textual order,
     * so a later declaration would reset it to true after an encoding failure had cleared it.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * Charset used to pre-encode every text block; it matches the charset in the Content-Type
     * header set in _jspService.
     */
    private final static String _WL_ORIGINAL_ENCODING = "ISO-8859-1";		   

	 /**
	  * Walks from the given tag up through its ancestors, releasing each classic Tag and ignoring
	  * any exception from release; SimpleTag instances are only stepped over. A null argument, as
	  * _jspService passes, does nothing.
	  */
	 private static void _releaseTags(javax.servlet.jsp.tagext.JspTag t) {
		
		javax.servlet.jsp.tagext.JspTag p = t;
		while(p != null) {
		   if(p instanceof javax.servlet.jsp.tagext.Tag) {
			  javax.servlet.jsp.tagext.Tag tp = (javax.servlet.jsp.tagext.Tag)p;
			  // The parent is read before release so the walk can continue even if release resets
			  // the tag's fields.
			  p = ((javax.servlet.jsp.tagext.Tag)p).getParent();
			  try {
				tp.release();
				}catch(Exception e) {}
			}else{
			   p = ((javax.servlet.jsp.tagext.SimpleTag)p).getParent();
			}
		 }
	}
	
    public boolean _isStale() {
        // Casts the servlet context to a StaleChecker, so this assumes the context implementation
        // provides that interface.
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)this.getServletConfig().getServletContext());
    }
    /**
     * Returns true as soon as one listed resource reports stale, checking the page itself first
     * and then each included fragment; it returns false only when all five are current.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        if (checker.isResourceStale("/help/aggregation/mapping_aggregation_help.jsp", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//help/help_header.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) return true;
        return false;
    }


    /**
     * Preamble comment block written at the start of each rendered page.
     */
    private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind\n- 5724-I68\n-\n- (C) Copyright Northwind Ltd. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Encoded once at class load; holds null if encoding failed.
     */
    private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

    /**
     * Takes the byte path only when load-time encoding succeeded and the response charset is one
     * of the names _hasEncodingChanged accepts; otherwise it prints the String and lets the writer
     * encode it. Example: for a UTF-8 response _hasEncodingChanged returns true, so the text is
     * printed.
     */
    private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String text, byte[] bytes) throws java.io.IOException {
	if(_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response) ) {
	    ((weblogic.servlet.jsp.ByteWriter)out).write(bytes,text);
	} else {
	    // Fallback path, also taken once _getBytes has returned null and cleared the flag.
	    out.print(text);
	}
    }
    /**
     * Returns false for the four charset names in the first test and true for any other value,
     * including a null charset, since equals on null is false.
     */
    private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
	String charset = response.getCharacterEncoding();
	if("ISO-8859-1".equals(charset) || "Cp1252".equals(charset)  || "ISO8859_1".equals(charset) || "ASCII".equals(charset) ) return false;
	else if("ISO-8859-1".equals(charset)) return false;
	else return true;
    }
    /**
     * Converts a block to ISO-8859-1 bytes; on failure it clears the shared flag, so every later
     * write takes the print path, and returns null.
     */
    private static byte[] _getBytes(String chars){
	try {
	    return chars.getBytes(_WL_ORIGINAL_ENCODING);
	} catch(java.io.UnsupportedEncodingException uee) {
	    _WL_ENCODED_BYTES_OK = false;
            return null;
	}
    }
    private final static String _wl_block1 ="\n";
    private final static byte[] _wl_block1Bytes = _getBytes(_wl_block1);


    private final static String _wl_block2 ="\n\n";
    private final static byte[] _wl_block2Bytes = _getBytes(_wl_block2);


    private final static String _wl_block3 ="\n\n\n";
    private final static byte[] _wl_block3Bytes = _getBytes(_wl_block3);


    /**
     * Leaves the html tag open so the optional dir attribute from block 5 can be added before
     * block 6 closes it.
     */
    private final static String _wl_block4 ="\n<html ";
    private final static byte[] _wl_block4Bytes = _getBytes(_wl_block4);


    private final static String _wl_block5 =" dir=\"RTL\" ";
    private final static byte[] _wl_block5Bytes = _getBytes(_wl_block5);


    private final static String _wl_block6 =">\n";
    private final static byte[] _wl_block6Bytes = _getBytes(_wl_block6);


    /**
     * Holds the search script and the header table, and ends inside a bold cell that receives the
     * localized intro text.
     */
    private final static String _wl_block7 ="\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
    private final static byte[] _wl_block7Bytes = _getBytes(_wl_block7);


    /**
     * Ends inside the form's action attribute so the search URL can be inserted; the whole form
     * sits inside an HTML comment, so the browser does not render it.
     */
    private final static String _wl_block8 ="</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
    private final static byte[] _wl_block8Bytes = _getBytes(_wl_block8);


    /**
     * Closes the action attribute, the commented-out search controls and the header table.
     */
    private final static String _wl_block9 ="'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
    private final static byte[] _wl_block9Bytes = _getBytes(_wl_block9);


    /**
     * The page's help body text.
     */
    private final static String _wl_block10 ="\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>How do I specify how the fields in my source file should be imported into my catalog?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\nAfter having defined the data fields in the file specification and the catalog specification, it is now necessary\nto tell Quillon how the fields in the data file should be routed to the fields in the catalog.\nThis data mapping is equivalent to \"connecting the dots\".\n<br>\n<br>\nMappings exist and can be saved for any file specification-catalog specification combination.\nTo create a mapping during an aggregation, click the hyperlink Create a mapping (you can also create a mapping\nfrom the Create/Edit link at the top of every Aggregation screen).\n<br>\n<br>\nThe left side of the screen includes a number of drop-down menus that all list all the\nfields specified in the file specification. The right side of the screen lists all the\nfields specified in the catalog specification. The work consists in associating which\nfield in the file should be routed to which field in the catalog by selecting the correct\nfield from the drop-down on the left for each corresponding catalog field on the right.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
    private final static byte[] _wl_block10Bytes = _getBytes(_wl_block10);


    private final static String _wl_block11 ="\n\n\n\n            <p>&nbsp;</p>\n";
    private final static byte[] _wl_block11Bytes = _getBytes(_wl_block11);

    /** menu item id associated with this page */
    static int subMenu = ResourceList.HELP_SYSTEM_FILE_MAPPING;


    /** CVS Header identifying the version of this source file. */

    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/mapping_aggregation_help.jsp#1 $";

    /** CVS Tag name identifying the tag name of this source file. */

    static final String cvsTagName   = "$Name$";

	private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();



public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
 throws ServletException, IOException
 {
	 this.getServletConfig().getServletContext();
	 JspTag parent_tag = null;

        javax.servlet.jsp.JspFactory factory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        // Gets a page context with a session, an 8192-character buffer and autoflush; the buffer
        // is what lets out.clear() discard text before a forward.
        javax.servlet.jsp.PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);

        // Set before any output, declaring the same charset the blocks were encoded in.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

        JspWriter out = pageContext.getOut();

        // Keeps the original writer so the outer catch can pop nested body writers back to it.
        final JspWriter writer = out;
        // Creates the session if absent; the context lookup below locks on it and stores into it.
        final HttpSession session = request.getSession(true);

    try{

         { 
        
    _writeText(response,out,_wl_block0,_wl_block0Bytes);
                
         }
        
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
        
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
        
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
        
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
        
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
        
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 


        
    _writeText(response, out, _wl_block2,_wl_block2Bytes); 
        
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
        
    _writeText(response, out, _wl_block3,_wl_block3Bytes); 
           {
    _writeText(response, out, _wl_block1,_wl_block1Bytes);
            }
        
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
        
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
        
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
        
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
        
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
        
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
        
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
        
    _writeText(response, out, _wl_block2,_wl_block2Bytes); 

HTTPUtils.setHttpServletResponseHeadersForHTML(response);

        
    _writeText(response, out, _wl_block2,_wl_block2Bytes); 
        
    _writeText(response, out, _wl_block3,_wl_block3Bytes); 

	Object ctxAttribute = null;
	// Locks on the session so two concurrent requests cannot each create and store their own
	// context; the second one finds the attribute stored by the first.
	synchronized (session) {		
		ctxAttribute = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
		if (ctxAttribute == null) {
			ctxAttribute = new AustinContext();
			pageContext.setAttribute("ctx", ctxAttribute, PageContext.SESSION_SCOPE);
		}
	}
            
    _writeText(response, out, _wl_block4,_wl_block4Bytes);
 // Adds dir="RTL" only when the context locale is in a bidi region; block 6 then closes the tag.
 if (LocaleUtils.isBidiRegion(((AustinContext)ctxAttribute).getLocaleContext().getLocale()))
{
            
    _writeText(response, out, _wl_block5,_wl_block5Bytes);
 }
            
    _writeText(response, out, _wl_block6,_wl_block6Bytes);


AustinContext ctx = (AustinContext)ctxAttribute;
// Wraps the request; every parameter, URI and encoding read below goes through the wrapper.
HttpServletRequest fuzaoRequest = new FuzaoRequest(request);

boolean showPerfPopup = true;

// Normalized by StringUtils.checkString with a null default; when it is non-null, the context is
// initialized from the request before the validity check below.
String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),null);
if (null != trigoLogin) {
	ctx.initializeContextFromRequest(fuzaoRequest);
}

// Not logged in: remember where to come back to and forward to the login page
if (!ctx.getSecurityContext().isValid()) {
	// The return URL is kept only for the secure-invoker page or a trigo_login request; otherwise
	// null is stored. Example: a request to /x.jsp?trigo_login=1 stores "/x.jsp?trigo_login=1".
	String URI = null;
	if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) || (null != trigoLogin)) {
		URI = fuzaoRequest.getRequestURI()+ "?"+ fuzaoRequest.getQueryString();
	}
	ctx.getGUIContext().setJSPForwardURL(URI);
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes);
 // Discards buffered output so the forward starts with an empty body; this works only while the
 // buffer has not yet been flushed.
 out.clear();
 String loginURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
 String[][] loginParams = new String[0][];
 String encoding = fuzaoRequest.getCharacterEncoding();
 if (encoding == null) {
	encoding = "ISO-8859-1";
 }
 if (loginParams.length == 0) {
	pageContext.forward(loginURL);
 } else {
	pageContext.forward(HttpParsing.makeURI(loginURL, loginParams, encoding));
 }
	// Returns before the try below, so its cleanup finally and the forward check after it do not
	// run for an unauthenticated request.
	return;
}

try {
    // Registers the page URL with the current thread; FuzaoThread.unregisterThread at the end of
    // the finally block undoes it.
    FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
    // Resets the perf log and opens a "Page::" timer; the finally block ends the same label before
    // dumping.
    ctx.getPerfLog().reset();
	ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
	// Looks up the action id named by the page id plus "__view" and asks the security context
	// whether it is granted.
	int okFlag = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
    boolean hasAccess = ctx.getSecurityContext().hasAccess(okFlag);

	// Grants access regardless for the enterprise view action and for any action name ending in
	// PANE__view or SERVER__view.
	if (ObjectActionInfo.getObjectActionName(okFlag).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
			ObjectActionInfo.getObjectActionName(okFlag).endsWith("PANE__view") ||
			ObjectActionInfo.getObjectActionName(okFlag).endsWith("SERVER__view")) {
		hasAccess = true;
	}

	// Custom Page security checks
	boolean no_access_flag =	(subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)  &&
							(subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)  &&
							!hasAccess &&
				(subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
				(subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
				(subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
				(subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
 
	// True when the page is flagged Austin-only and the current context is not Austin.
	boolean austinOnlyFlag = false;
	if (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin())
		austinOnlyFlag = true;

	// Marks the context invalid on denied access or an Austin-only mismatch, unless the page id
	// starts with "HELP_"; the page body below is written in either case.
	if ((no_access_flag || austinOnlyFlag) && 
		(ctx.getPageId(subMenu).indexOf("HELP_") != 0)) {
		ctx.setValid(false);
	}

	// Records this page as the current submenu on the GUI context.
	ctx.getGUIContext().setCurrentSubMenu(subMenu);

	int companyId = ctx.getCompanyId();

            
    _writeText(response, out, _wl_block2,_wl_block2Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block7,_wl_block7Bytes);
                      // Writes the localized intro text into the bold title cell that block 7
                      // opened.
                      out.print( String.valueOf( ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()) );
            
    _writeText(response, out, _wl_block8,_wl_block8Bytes);
                      // Fills the hidden search form's action attribute with the help search page
                      // URL.
                      out.print( String.valueOf( HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)) );
            
    _writeText(response, out, _wl_block9,_wl_block9Bytes);
            
    _writeText(response, out, _wl_block10,_wl_block10Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block11,_wl_block11Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block2,_wl_block2Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
} catch (final Throwable localException) {
// The default error output is a script that sends the top window to the static error page, passing
// the user's locale setting.
String displayError = "<script language=\"JavaScript\">\n";
String localeCode = ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE");
localeCode = StringUtils.checkString(localeCode,"");

displayError +=   "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + localeCode + "\"\n"+  "</script>\n";

try{
// Only throwables other than AustinException are logged here, under the jsp.footer logger.
if (!(localException instanceof com.ibm.ccd.common.error.AustinException)) {
   Logger.getLogger("jsp.footer").error("Not an AustinException" , localException);
}
				   		// When the exception_visible setting is exactly "true" and the context is
				   		// Austin, the redirect script is replaced by the stack trace rendered
				   		// through UtilBean.showError.
				   		if("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
							CharArrayWriter exceptionString = new CharArrayWriter(1000);
							PrintWriter exceptionWriter = new PrintWriter(exceptionString);
 							localException.printStackTrace(exceptionWriter);
 				   			displayError = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, exceptionString.toString());
 				   			exceptionWriter.close();
						}
	      } catch (java.lang.Throwable jlt){ 
	      } finally{
				   		// Printed in a finally, so the error output is still written when logging
				   		// or stack-trace rendering throws; such a throwable is swallowed by the
				   		// empty catch.
				   		out.println(displayError);
	      }
} finally{
	   // Runs after both success and failure: it ends the page timer, switches the database
	   // context to a transaction, dumps the perf log to get a profile id, and commits; a
	   // throwable at any step leads to a rollback.
	   try {
		ctx.getDBContext().cleanUp();
        ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
        ctx.getDBContext().useTransaction();
		// This profile id is what the popup link below points to.
		int profileId = ctx.getPerfLog().dump();

        try{
			// Shows a profile link only when the session holds a PERF_POPUP entry. Example:
			// profile id 42 gives a button opening the analysis page with "?profile_id=42".
			if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null) {
				if (showPerfPopup) { 
                  String profileURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
				        profileURL += "?profile_id="+profileId;

				        String submitButton = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('"+ profileURL + "'); return false;\"", false, null);

				       	String resultMessage = "Profile info for " + profileId + " ready at " + submitButton;
				      	out.println( com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx, resultMessage));
	               }       
               }	
       } catch(Throwable ignored) {
             // A failure while building the popup is only logged, so the commit below still runs.
             Logger.getLogger("jsp.footer").error("Could not display popup", ignored);
       }
	   ctx.getDBContext().commit(); 
     } catch(Throwable ignored) { 
	   // Rolls back on any throwable in the block, including one from commit; the trace goes both
	   // to standard error and to the jsp.footer logger.
	   ctx.getDBContext().rollback();
           ignored.printStackTrace();
		  Logger.getLogger("jsp.footer").error("Performance: rollback", ignored);
       }
            finally {
		// This final cleanUp runs whether the block committed or rolled back.
		ctx.getDBContext().cleanUp();
	    }
    // Unregisters the thread only after all database work for the page is done.
    FuzaoThread.unregisterThread();
}

// A forward URL set on the GUI context during the page replaces the rendered output with a
// forward.
if ((null != ctx) && (null != ctx.getGUIContext()) && (ctx.getGUIContext().isJSPForwardSet()) ) {
    String forwardURL = ctx.getGUIContext().getJSPForwardURL();
    StringBuffer params = new StringBuffer("");

    HashMap forwardParams = ctx.getGUIContext().getJSPForwardParams();
    if( (null != forwardParams) && (forwardParams.size() > 0)) {

		 int pcount = 0;
        // Builds the query string with "?" before the first entry and "&" before the others, in
        // the map's iteration order, appending keys and values as they are. Example: entries a=1
        // and b=2 give "?a=1&b=2", though a HashMap may list them in the other order.
        for (Map.Entry e : (Set<Map.Entry>) forwardParams.entrySet()) {
            String key = (String)e.getKey();
            String value = (String)e.getValue();
            if(pcount == 0) {
                params.append("?" + key + "=" + value + "");
            } else {
                params.append("&" + key + "=" + value+ "");
            }
            pcount++;
        }
	}

	// Reads the UTF-8 bytes of the query back as ISO8859-1 characters, giving one char per UTF-8
	// byte; for example "é", two bytes in UTF-8, becomes two chars.
	String fullForwardURL = forwardURL +  new String( params.toString().getBytes("UTF-8"), "ISO8859-1");
	// Cleared before forwarding so the stored URL does not cause another forward on a later
	// request using the same context.
	ctx.getGUIContext().setJSPForwardURL(null);
	// Drops the page already buffered so the forward target writes to an empty response.
	out.clear();
	pageContext.forward(fullForwardURL);
	return;
} 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 
            
    _writeText(response, out, _wl_block1,_wl_block1Bytes); 

        } catch (Throwable t) {
            // A SkipPageException ends the page silently; for any other throwable, nested body
            // writers are popped back to the original writer, tags are released and the page
            // context's exception handling takes over.
            if(!(t instanceof SkipPageException)) {
                while(out != null && out != writer) out = pageContext.popBody();
                _releaseTags(parent_tag);
                pageContext.handlePageException(t);
            }
        }
    }
}
