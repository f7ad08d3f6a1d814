/*
 * Serves a fixed help page about configuring the home page, wrapped in a per-session context
 * check, performance logging and a database transaction. _jspService writes each HTML block
 * through writeText, which sends the block's pre-encoded ISO-8859-1 bytes while the response
 * charset still matches and otherwise prints the string. The session's AustinContext is fetched or
 * created under the session lock. If its security context is invalid, the request is forwarded to
 * the login page; otherwise the body is emitted between perf-log begin and end, then the DB
 * context is cleaned up and committed or rolled back. A forward URL left on the GUI context
 * afterwards replaces the rest of the output, and _isStale lets the container recheck the page and
 * its included fragments.
 */
package jsp_servlet._help._home;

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
 * Implements StaleIndicator so the container can ask, through _isStale, whether the page or its
 * included fragments changed.
 */
public final class __configuration_home_help extends JspBase implements StaleIndicator {

	/**
	 * Charset of every blockNBytes array; writeText sends those bytes only when the response
	 * charset is one treated as equivalent to it.
	 */
	private static final String originalEncoding="ISO-8859-1";

private static final	String block0="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";

private static final	String block1="\n";

private static final	String block2="\n\n";

private static final	String block3="\n\n\n";

private static final	String block4="\n<html ";

/**
 * Inserted inside the opening html tag only for bidi-region locales, which makes the whole page
 * right-to-left.
 */
private static final	String block5=" dir=\"RTL\" ";

private static final	String block6=">\n";

/**
 * Ends inside a bold title cell; the localized help intro message is printed right after this
 * block and closed by block8.
 */
private static final	String block7="\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";

/**
 * Ends inside the form's action attribute, so the help search URL printed next becomes the target
 * that block9 closes.
 */
private static final 	String block8="</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";

private static final 	String block9="'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";

/**
 * Static help body text, written once after the header table.
 */
private static final 	String block10="\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>How can I modify the look of my Trigo home page?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n\tThe home page is configurable and can display a number of different modules,\ndepending on the main occupation of the current user. Every user can have their own home page,\nand can even have their own set of pages, and can switch from one to the next using the my pages\nfunction of the toolbar.\n<br>\n<br>\nA home page can be built by clicking on the new button on the right portion of the home page.\nThe following figure shows what the configuration page looks like.\n      </p>\n    </td>\n  </tr>\n\n  <tr>\n    <td span class=\"body\">\n      <p>\nThe process of creating a new home page is simple. Simply enter a name for that new page,\nselect modules in the \"Available Modules\" section and click \"-> Add ->\". Each selected module\nis then moved to the \"Your Selected Modules\". Modules can be removed by selecting the module\nand clicking the \"<- Remove <-\" button. To organize the modules \"vertically\", use the Up and Down\narrows on the right side.\n<br>\n<br>\nOnce satisfied with the selection of modules, simply click \"Save Changes\" to save that new home page.\nThat page is now available in the my pages section of the toolbar and can now be used as the opening\nscreen.\n<br>\n<br>\nCurrent modules include the Alerts Module, which displays in details all currently triggered alerts\nfor the current user, and a Company Activity History, which displays, in calendar form, all actions\nperformed by the users of the current company, including such things as aggregations and syndications.\nThe calendar view can display one month at a time, but can also be configured to display multiple months\non one screen for a quick view of recent activity.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";

private static final 	String block11="\n\n\n\n            <p>&nbsp;</p>\n";
 /**
  * Key passed to getPageURL, getPageId and setCurrentSubMenu, and compared against several special
  * page constants when privileges are checked.
  */
 static int subMenu=ResourceList.HELP_SYSTEM_CUSTOMIZE;
    static final String cvsHeader="$Header: //depot/dev/release/5_3_2/FP005/public_html/help/home/configuration_home_help.jsp#1 $";
    static final String cvsTagName="$Name$";
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
 
/**
 * Walks from the given tag up its parent chain, calling release() on classic Tag handlers and
 * swallowing their exceptions; SimpleTag nodes are only stepped over. A null start does nothing,
 * which is the case in _jspService, where __oldTag stays null.
 */
private  static final void releaseTags(JspTag releaseFirstTag) {
JspTag t=releaseFirstTag;
while (t!=null) {
if (t instanceof Tag) {
final Tag tag = (Tag) t;
// The parent is read before release() so the walk does not depend on the handler's state after it
// is released.
t=((Tag)t).getParent();
try { tag.release(); } catch (Exception ex) {}
}
else {
t=((SimpleTag)t).getParent();
}   	}
}


    /**
     * Declared before the byte arrays on purpose: static initializers run in text order, so if
     * getBytes clears this flag, a later "= true" would not overwrite it.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Each array holds its block's ISO-8859-1 bytes, or null if that charset is unsupported;
     * writeText never writes a null array because the cleared flag routes it to print.
     */
    private static final byte block0Bytes[] = getBytes(block0);
    private static final byte block1Bytes[] = getBytes(block1);
    private static final byte block2Bytes[] = getBytes(block2);
    private static final byte block3Bytes[] = getBytes(block3);
    private static final byte block4Bytes[] = getBytes(block4);
    private static final byte block5Bytes[] = getBytes(block5);
    private static final byte block6Bytes[] = getBytes(block6);
    private static final byte block7Bytes[] = getBytes(block7);
    private static final byte block8Bytes[] = getBytes(block8);
    private static final byte block9Bytes[] = getBytes(block9);
    private static final byte block10Bytes[] = getBytes(block10);
    private static final byte block11Bytes[] = getBytes(block11);

/**
 * Casts the servlet context to StaleChecker, so this only works in a container whose context
 * implements that interface.
 */
public boolean _isStale() {
return _staticIsStale((StaleChecker)(this.getServletConfig().getServletContext()));
}

/**
 * Checks the page and then each of its four include fragments in turn, returning true at the first
 * one reported stale and false only if none is.
 */
public static boolean _staticIsStale(StaleChecker checker) {
if (checker.isResourceStale("/help/home/configuration_home_help.jsp",1196976799000l,"9.2.2.0","America/Los_Angeles")) {
return true;
}

if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) {
return true;
}

if (checker.isResourceStale("//help/help_header.jsp.include",1196976798000l,"9.2.2.0","America/Los_Angeles")) {
return true;
}

if (checker.isResourceStale("//help/help_footer.jsp.include",1196976798000l,"9.2.2.0","America/Los_Angeles")) {
return true;
}

if (checker.isResourceStale("//utils/login.jsp.include",1196976837000l,"9.2.2.0","America/Los_Angeles")) {
return true;
}
return false;
}

        /**
         * The byte path requires out to be a ByteWriter and passes both the bytes and the text.
         * Example: with a UTF-8 response charset, hasEncodingChanged returns true, so the string
         * goes through out.print and the writer encodes it itself.
         */
        private static void writeText(ServletResponse response, JspWriter out, String text,byte[] convertedText) 
 throws IOException {
                if (!encodedBytesOk || hasEncodingChanged(response))
                    out.print(text);
                else
                    ((ByteWriter)out).write(convertedText,text);
        }

        /**
         * Returns false only for the four charset names that match the page's byte encoding. Any
         * other name returns true, and so does a null charset, because every equals check fails.
         */
        private static boolean hasEncodingChanged(ServletResponse response) {
                String encoding = response.getCharacterEncoding();
                if ("ISO-8859-1".equals(encoding) ||
                    "Cp1252".equals(encoding) ||
                    "ISO8859_1".equals(encoding) ||
                    "ASCII".equals(encoding)) {
                        return false;
                }
                else {                           
                        if ("ISO-8859-1".equals(encoding)) {
                                return false;
                        }
                        else {
                                return true;                        
                        }
                }
        }

        /**
         * On failure, clears encodedBytesOk and returns null, so callers must not use the result
         * unless the flag is still set.
         */
        private static byte[] getBytes(String text) {
                try {
                    return text.getBytes(originalEncoding);
                }
                catch (UnsupportedEncodingException e) {
                    encodedBytesOk = false;
                }
                return null;
        }



/**
 * Creates a session if none exists, because the context is kept in session scope.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
  throws ServletException, IOException {
		getServletConfig().getServletContext();
		JspTag __oldTag=null;

__configuration_home_help _activeTag= this;
    // Uses a buffered (8192), auto-flushing writer; the later out.clear() calls rely on nothing
    // having been flushed yet, since JspWriter.clear throws IOException once the buffer has been
    // flushed.
    PageContext pageContext=JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
      // Charset matches originalEncoding, so writeText normally takes the pre-encoded byte path.
      response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
      JspWriter out = pageContext.getOut();
      final JspWriter __currentout=out;
		HttpSession session = request.getSession(true);
	try {
{ writeText(response,out,block0,block0Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block2,block2Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block3,block3Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block2,block2Bytes); }
// https header and cache control
HTTPUtils.setHttpServletResponseHeadersForHTML(response);
// object used for security checks
// get the context for that user
{ writeText(response,out,block2,block2Bytes); }
{ writeText(response,out,block3,block3Bytes); }
// one context per session, kept in the session scope
AustinContext austinCtx=null;
	// Locking the session stops two concurrent requests of the same session from each creating a
	// context; the first one stored is reused.
	synchronized (session) {

					if ((austinCtx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE)) == null) {
						austinCtx= new AustinContext();
						pageContext.setAttribute("ctx", austinCtx, PageContext.SESSION_SCOPE);
					}
			}
  // check if need to set Language direction
{ writeText(response,out,block4,block4Bytes); }
  {
				// Decides the page direction from the locale of the session's context before the
				// html tag is closed by block6.
				if (LocaleUtils.isBidiRegion(austinCtx.getLocaleContext().getLocale())) {
{ writeText(response,out,block5,block5Bytes); }
  } //if
			}
{ writeText(response,out,block6,block6Bytes); }

// Fuzao request
HttpServletRequest req = new FuzaoRequest(request);

// needed perf specific information



boolean securityCheck = true;

// in case the user is coming from the login page...

	String trigoLogin = StringUtils.checkString(req.getParameter("trigo_login"), null);
	// A login parameter, once checkString yields non-null, makes the context load its state from
	// the request before security is verified.
	if (null != trigoLogin) {
		austinCtx.initializeContextFromRequest(req);
	}
	// verify the security
	
	if (!austinCtx.getSecurityContext().isValid()) {
		// get the url for redirection
		String trigoURL;
	
		// only invoker pages and fresh logins keep the url to come back to
		if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin) {
			// Example: a request to /help/home/configuration_home_help.jsp with query a=1 stores
			// "/help/home/configuration_home_help.jsp?a=1" as the return URL.
			trigoURL = req.getRequestURI() + "?" + req.getQueryString();
		} else {
			// Other pages reached without a login parameter keep no return URL, and a null here
			// replaces any URL stored before.
			trigoURL = null;
		}

		austinCtx.getGUIContext().setJSPForwardURL(trigoURL);

 

// single form
{ writeText(response,out,block1,block1Bytes); }

// Discards the buffered header markup so that only the login page reaches the client.
out.clear(); // forget the aggregated stuff

// The form URL points at the login page; the encoding below is used only when parameters have to
// be added to it.
String ___formURL = Tools.getURL (austinCtx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
// params used for the form
String[][] ____params = new String[0][];
// if the size of the form is null no encoding is necessary
String ___encoding;
 String reqEncoding = req.getCharacterEncoding();
		if (reqEncoding == null) {
			___encoding = "ISO-8859-1";
		} else {
			___encoding = reqEncoding;
		}
// The parameter array is built empty just above, so the plain login URL is forwarded; makeURI runs
// only for a non-empty array.
if (____params.length == 0) {
	// The return ends the request here, skipping the perf and DB handling, the redirect block and
	// the trailing output.
	pageContext.forward (___formURL);
	return;
} else {
	pageContext.forward (HttpParsing.makeURI (___formURL, ____params, ___encoding));
	return;
}

		
	}
	else {
		// The catch renders an error in place of the body, and the finally commits the transaction
		// and logs performance whether or not the body succeeded.
		try {
			// Start Performance logging
			FuzaoThread.registerJSP(austinCtx.getPageURL(subMenu));
			// The reset comes before begin so the profile holds only this request's timings.
			austinCtx.getPerfLog().reset();
			austinCtx.getPerfLog().begin("Page::" + austinCtx.getPageURL(subMenu));
			// validate the security against the new Object/Action based scheme
			int objectAction = ObjectActionInfo.getObjectActionId(austinCtx.getPageId(subMenu) + "__view");
			boolean hasPrivilege = austinCtx.getSecurityContext().hasAccess(objectAction) ;
			    // Grants access regardless of the security context when the action name is exactly
			    // PAGE_OBJ_TRIGO_ENTERPRISE__view or ends in PANE__view or SERVER__view.
			    if (ObjectActionInfo.getObjectActionName (objectAction).equals
			    	("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
			    	ObjectActionInfo.getObjectActionName (objectAction).endsWith
			    	("PANE__view") || ObjectActionInfo.getObjectActionName (objectAction).endsWith
			    	("SERVER__view")) { hasPrivilege = true; } // allow many super users, renderer.
			// True only when the user lacks the privilege and subMenu is none of the exempt pages
			// listed.
			boolean errorCondition = ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)&&(subMenu != ResourceList.PAGE_OBJ_SIGN_OUT))&&(!hasPrivilege)&&(subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)&&(subMenu != ResourceList.PAGE_OBJ_RENDERER)&&(subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)&&(subMenu != ResourceList.PAGE_OBJ_SIGN_OUT); // renderer will give an error.
			if ( errorCondition || (austinCtx.getPageAustinOnlyFlag(subMenu) && !austinCtx.isAustin())) {
				// Page ids starting with "HELP_" never invalidate the context: "HELP_X" gives
				// index 0 and is skipped, while "ADMIN_HELP_X" gives 6 and sets it invalid. Either
				// way, this request still renders the page.
				if (austinCtx.getPageId(subMenu).indexOf("HELP_")!=0) austinCtx.setValid(false);
			}
			austinCtx.getGUIContext().setCurrentSubMenu(subMenu);
			austinCtx.getCompanyId();

			
{ writeText(response,out,block2,block2Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block7,block7Bytes); }out.print(String.valueOf(austinCtx.getMessage(ResourceList. GENERAL_INFO_HELP_INTRO).toString()));
{ writeText(response,out,block8,block8Bytes); }
   // Printed between block8 and block9, so it lands inside the search form's action attribute.
   out.print(String.valueOf(HelpTools.getURL (austinCtx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
{ writeText(response,out,block9,block9Bytes); }
{ writeText(response,out,block10,block10Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block11,block11Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block2,block2Bytes); }
{ writeText(response,out,block1,block1Bytes); }

		} catch (Throwable t) { // catch the exceptions from the page and render a nice error page

			// Default error output is a script that sends the top window to the static error page,
			// with the user's locale setting (empty if unset) as a query parameter.
			String trigoURL = "<script language=\"JavaScript\">\ntop.document.location.href = " + 
			"\"" + Tools.getURL (austinCtx, ResourceList.PAGE_OBJ_STATIC_ERROR) +
			"?locale=" + StringUtils.checkString(austinCtx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "") +
			"\"\n" +"</script>\n";

			try {
				// Only exceptions that are not AustinException are logged here.
				if (!(t instanceof AustinException)) {
					Logger.getLogger("jsp.footer").error("Not an AustinException",t);
				}
				//the admin wants the stack trace to be visible to austin users.
				if ("true".equals(Configuration.getValue("exception_visible","")) && austinCtx.isAustin()) {	  		
					//write the stack trace to a char writer as the buffer to display it on the screen.
					CharArrayWriter cv = new CharArrayWriter(1000);
					PrintWriter pw = new PrintWriter(cv);           
					t.printStackTrace(pw);
					// When the exception_visible setting is "true" and the user passes isAustin,
					// the redirect script is replaced by the stack trace rendered through
					// showError.
					trigoURL = UtilBean.showError(austinCtx,cv.toString());
					pw.close();
				}

			}
			catch (Throwable e) {
			}
			finally {
				// Printing in finally means the error script or stack trace is written even if
				// logging or formatting the trace throws.
				out.println(trigoURL);
			}
			
		} finally {
			try { // this is where we commit all the transactions
	
			// Cleanup runs here before the perf log ends, and again in the inner finally after
			// commit or rollback.
			austinCtx.getDBContext().cleanUp();

			// Now stop the logging amd dump it to the db.

			austinCtx.getPerfLog().end("Page::" + austinCtx.getPageURL(subMenu));

			// The transaction is opened before dump() so the performance rows are committed or
			// rolled back along with the page's work.
			austinCtx.getDBContext().useTransaction();
			int profile_id = austinCtx.getPerfLog().dump();
			try {	
				
				// The popup appears only when the session holds PERF_POPUP; securityCheck is still
				// true at this point.
				if ((austinCtx.getSessionContext().getFromSession("PERF_POPUP") != null) && securityCheck) {
					// Example: profile_id 42 gives the URL "...?profile_id=42" and the text
					// "Profile info for 42 ready at " followed by the Page Profile button.
					String profilePageURL = Tools.getURL(austinCtx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profile_id;
					StringBuffer showResultInfo = new StringBuffer("Profile info for ");  							
					showResultInfo.append(profile_id);  									    

					showResultInfo.append(" ready at ");

        				String showProfile = UtilBean.getSubmitButtonJS(austinCtx,"<b><u> Page Profile </u></b>",
                                        "onClick=\"openTrigoPopupWin('" + profilePageURL + "'); return false;\"",false, null);
					showResultInfo.append(showProfile);
					out.println(UtilBean.showResult(austinCtx, showResultInfo.toString()));
				}
			}
			catch (Throwable t) {
				// A popup failure is only logged, so the commit that follows still runs.
				Logger.getLogger("jsp.footer").error("Could not display popup", t);	
		
			}

			austinCtx.getDBContext().commit();
		 } catch (Throwable t) {
			// Any failure in cleanup, perf end, dump or commit rolls back the whole transaction.
			austinCtx.getDBContext().rollback();
			t.printStackTrace();
			Logger.getLogger("jsp.footer").error("Performance: rollback", t);

		 } finally {
	
				austinCtx.getDBContext().cleanUp();
			}

			// Paired with registerJSP at the start of the page try, and reached whether the body
			// succeeded or failed.
			FuzaoThread.unregisterThread();
					
		}
	}

	// this part belongs to redirection mechanism

     if(null != austinCtx && null!=austinCtx.getGUIContext() && austinCtx.getGUIContext().isJSPForwardSet()){
     
      //If keys and values were added in parameter map then we were to append is to turl as parameters along with keys
      StringBuffer paramStr = new StringBuffer("");
           // The map entries become a query string: the first is prefixed with "?", the rest with
           // "&". Example: {a=1, b=2} becomes "?a=1&b=2", in HashMap iteration order, with keys
           // and values appended as they are.
           HashMap map = austinCtx.getGUIContext().getJSPForwardParams();
           if(null!=map && map.size()>0){ 
           
           int countEntries=0;
            	
            	Iterator i = (map.entrySet()).iterator();
            	while(i.hasNext()){
		             Map.Entry me = (Map.Entry)(i.next());               
		             String key = (String)me.getKey();
		             String value = (String)me.getValue();
		             
		            if(0==countEntries){ 
		             paramStr.append("?"+key+"="+value+"");              
            	        }else{
            	        paramStr.append("&"+key+"="+value+"");            	       
            	    }
            	countEntries++;
            	}
            }
        // The query string is turned into UTF-8 bytes and read back as ISO-8859-1 characters, so
        // each non-ASCII character becomes one character per UTF-8 byte; for example, é becomes
        // two characters.
        String turl = austinCtx.getGUIContext().getJSPForwardURL() + new String(paramStr.toString().getBytes("UTF-8"),"ISO8859-1"); 
          // Clearing the stored URL keeps a later request on the same session context from
          // repeating this forward.
          austinCtx.getGUIContext().setJSPForwardURL(null);
          
        // Drops the buffered page output so that only the forward target's response is sent.
        out.clear();
     	pageContext.forward(turl);
     	return;
    }

{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
{ writeText(response,out,block1,block1Bytes); }
} //__currentout out try
catch ( Throwable  t){
    // SkipPageException ends the page silently. Any other throwable pops nested body writers back
    // to the page writer, releases tags, and is passed to handlePageException.
    if ( !( t instanceof SkipPageException))
     { while ( null != out && out != __currentout)
       out = pageContext.popBody();
       releaseTags(__oldTag);
       pageContext.handlePageException(t);
     }
}
  
}
}
