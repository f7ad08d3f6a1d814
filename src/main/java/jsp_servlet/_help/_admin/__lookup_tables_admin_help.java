/*
 * Serves the lookup tables help page. Each request keeps one AustinContext per session and sends
 * users without a valid security context to the login page. Otherwise it writes the help header,
 * the lookup table text and the closing blocks. Literal text goes out through writeText, which
 * uses the block bytes prepared at class load while the response charset is one that
 * hasEncodingChanged accepts. After the body, the outer finally ends the performance log, commits
 * or rolls back the DB context and unregisters the thread, and a pending forward URL on the GUI
 * context then replaces the written page.
 */
package jsp_servlet._help._admin;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;

import java.io.IOException;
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

public final class __lookup_tables_admin_help extends JspBase implements StaleIndicator {


    /**
     * Cleared by getBytes when the ISO-8859-1 charset is unsupported; once false, writeText always
     * falls back to out.print, so a null byte array is never passed to the ByteWriter.
     */
    private static boolean encodedBytesOk = true;


/**
 * Walks from the given tag up through its parents, calling release on classic Tag instances and
 * only stepping past SimpleTag ones; a null start does nothing.
 */
private static void releaseTags(JspTag t) {
	while (t != null) {
		if (t instanceof Tag) {
			Tag tag = (Tag) t;
			// The parent is taken before release so the walk can go on from it.
			t = tag.getParent();
			try {
				tag.release();
			}
			catch (Exception e) {
				// release failures are ignored
			}
		}
		else {
			// Any JspTag that is not a Tag is cast to SimpleTag, and release is not called on it.
			SimpleTag simpleTag = (SimpleTag) t;
			t = simpleTag.getParent();
		}
	}
}




  
  /**
   * Uses the servlet context as the StaleChecker, so the context must implement that interface or
   * the cast fails.
   */
  public boolean _isStale() {
      return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }

  
  /**
   * Checks the page itself first and then each included file against its recorded timestamp; the
   * first stale one returns true, so a changed help_footer include makes the page stale even when
   * the page file is unchanged.
   */
  public static boolean _staticIsStale(StaleChecker ctx) {
	if (ctx.isResourceStale("/help/admin/lookup_tables_admin_help.jsp"
, 1196976798000l, "9.2.2.0", "America/Los_Angeles"))
		return true;
	if (ctx.isResourceStale("//utils/login_footer.jsp.include"
, 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
		return true;
	if (ctx.isResourceStale("//help/help_header.jsp.include"
, 1196976798000l, "9.2.2.0", "America/Los_Angeles"))
		return true;
	if (ctx.isResourceStale("//help/help_footer.jsp.include"
, 1196976798000l, "9.2.2.0", "America/Los_Angeles"))
		return true;
	if (ctx.isResourceStale("//utils/login.jsp.include"
, 1196976837000l, "9.2.2.0", "America/Los_Angeles"))
		return true;
	return false;
  }



	// writes the pre-encoded bytes while the response encoding still matches them

  private static void writeText(ServletResponse response, JspWriter out,
    String text, byte[] utf8) throws IOException 
  {
    // Both conditions must hold: the byte arrays exist and the response charset is still one that
    // hasEncodingChanged accepts; with UTF-8, for example, the else branch prints the String and
    // lets the writer encode it.
    if (encodedBytesOk && ! hasEncodingChanged(response))
    {
      ((ByteWriter) out).write(utf8, text);
    }
    else
    {
      out.print(text);
    }
  }


  /**
   * Returns false only for the charset names listed; any other name, including a null encoding,
   * returns true and sends writeText down its print path.
   */
  private static boolean hasEncodingChanged(ServletResponse response)
  {

		String current = response.getCharacterEncoding();
		if ("ISO-8859-1".equals(current)
       || "Cp1252".equals(current)
       || "ISO8859_1".equals(current)
       || "ASCII".equals(current))
		{
		  return false;
		}
		else if ("ISO-8859-1".equals(current))
		{
		  return false;
		}
		return true;
	}
	/**
	 * Charset used for every block byte array; it matches the charset named in the Content-Type
	 * header that _jspService sets.
	 */
	private static final String originalEncoding = "ISO-8859-1";

	/**
	 * Runs during static initialisation for each block; on failure it returns null and clears
	 * encodedBytesOk instead of throwing.
	 */
	private static byte[] getBytes(String s)
	{
	  try
	  {
		return s.getBytes(originalEncoding);
	  }
	  catch (java.io.UnsupportedEncodingException e)
	  {
		encodedBytesOk = false;
		return null;
	  }
	}

  /**
   * Fixed page text written in order by _jspService; each String is paired with its bytes so that
   * writeText can choose either form.
   */
  private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
  private static final byte[] block0Bytes = getBytes(block0);

  private static final String block1 = "\n";
  private static final byte[] block1Bytes = getBytes(block1);

  private static final String block2 = "\n\n";
  private static final byte[] block2Bytes = getBytes(block2);

  private static final String block3 = "\n\n\n";
  private static final byte[] block3Bytes = getBytes(block3);

  private static final String block4 = "\n<html ";
  private static final byte[] block4Bytes = getBytes(block4);

  private static final String block5 = " dir=\"RTL\" ";
  private static final byte[] block5Bytes = getBytes(block5);

  private static final String block6 = ">\n";
  private static final byte[] block6Bytes = getBytes(block6);

  /**
   * Ends inside an open bold tag: the localized help intro message printed next becomes the title,
   * and block8 closes the tag.
   */
  private static final String block7 = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
  private static final byte[] block7Bytes = getBytes(block7);

  /**
   * Ends inside the form action attribute of a commented-out search form; the help search URL is
   * printed between this block and block9.
   */
  private static final String block8 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
  private static final byte[] block8Bytes = getBytes(block8);

  private static final String block9 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
  private static final byte[] block9Bytes = getBytes(block9);

  private static final String block10 = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><br><p>What is a lookup table and how can I use them?</p>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n<br>\nLook into <b>Management | Lookup Tables</b>.\n<br>\n<br>\nLookup tables are provided to enhance the content management functionality\navailable in Trigo. They can be used to perform search and replace functions\nwithin a catalog, and can also be used to validate data contained into specific\ncatalog fields.\n<br>\n<br>\nLookup tables can be loaded from any text file format, provided it includes\ntwo columns of text, the \"key\" and the \"value\". Text file formats include CSV,\ntab-delimited and any other similar type of format. During a lookup, the key\nwill be looked for and can be replaced if desired by the value, although this\nis optional.\n<br>\n<br>\nIt is possible to use lookup tables during aggregations and syndications. During\nan aggregation or a syndication, a lookup table can be accessed by its name,\nidentified in the Name column. By looking for a entry in the \"key\" column, it is\npossible to control what uploaded data contains. For instance, if an incoming\nfield is being populated with an entry that cannot be found in the lookup table,\nit is possible to force the aggregation to supply a default value instead.\n<br>\n<br>\nThe lookup functionality usually requires the use of the Scripting Engine available\nto Trigo. Please refer to the Scripting Engine User Guide for more information on\nthis functionality.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
  private static final byte[] block10Bytes = getBytes(block10);

  private static final String block11 = "\n\n\n\n            <p>&nbsp;</p>\n";
  private static final byte[] block11Bytes = getBytes(block11);

          
	/**
	 * Resource id of this page, used below for the page URL, the page id, the view access check
	 * and the current submenu.
	 */
	static  int subMenu = ResourceList.HELP_SYSTEM_LOOKUP; 
        final static String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/admin/lookup_tables_admin_help.jsp#1 $";
	final static String cvsTagName = "$Name:  $";

  static private JspFunctionMapper functionMapper;

  static
  {
	// Obtained once, when the class is loaded.
	functionMapper = JspFunctionMapper.getInstance();

	}
  
  
    public void _jspService(HttpServletRequest request,
        HttpServletResponse response)
        throws java.io.IOException, ServletException
    {
	
	  getServletConfig().getServletContext();
	  JspTag tag = null;
      // Page context with session support, an 8192 byte buffer and autoflush; the buffer is what
      // lets out.clear drop text that was written before a forward.
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(
              this, request, response, /*errorPageURL*/null, true, 8192, true);
	  // Declares ISO-8859-1, the same charset used for the precomputed block bytes.
	  response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
	  JspWriter out = pageContext.getOut();
	  final JspWriter _originalOut = out;
	  // Creates the session if needed, since the context lives in session scope and the lock below
	  // uses the session.
	  final HttpSession session = request.getSession(true);
		
		
      try {
	    
  writeText(response,out, block0, block0Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block2, block2Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block3, block3Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block2, block2Bytes);
  // Headers set here still reach the client only while the buffered output has not been committed.
  com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response);
  writeText(response,out, block2, block2Bytes);
  writeText(response,out, block3, block3Bytes);
	    
	    Object o = null;
	    AustinContext ctx;
	    // Locking on the session stops two concurrent requests of one session from each creating
	    // and storing their own AustinContext.
	    synchronized(session)
	    {
	    	ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
	      	if(ctx == null) {
	      		ctx = new AustinContext();
		    	pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
	      	}
	    }

	  

    // For a bidi locale the html tag gains the dir="RTL" attribute between block4 and block6; for
    // other locales it is written as a plain html tag.
    writeText(response,out, block4, block4Bytes); if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { writeText(response,out, block5, block5Bytes); } writeText(response,out, block6, block6Bytes);

		HttpServletRequest req = new FuzaoRequest(request);
		boolean popStack = true;
		// A trigo_login parameter makes the context reinitialise itself from the request before
		// the security check.
		String trigoLogin = StringUtils.checkString(req.getParameter("trigo_login"), null);
    
    if(null != trigoLogin)
    {
      	ctx.initializeContextFromRequest(req);
    }

		// without a valid security context the user is sent to the login page
		
		if (!ctx.getSecurityContext().isValid()) {

		// Save the URL for forwarding after login.
                String url = null;
                // The current URI and query string are saved only for the secure invoker page or a
                // login request; otherwise the forward URL is set to null.
                if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER
                        || null != trigoLogin) {
                    url = req.getRequestURI() + "?"
                            + req.getQueryString();
                }
          		ctx.getGUIContext().setJSPForwardURL(url);
                // and then continue to the login page.
                writeText(response,out, block1, block1Bytes); out.clear();
        		// out.clear above drops the buffered output, so the login page forward starts from
        		// an empty response.
        		url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String[][] params = new String[0][];
                // use the correct encoding
                String enc = req.getCharacterEncoding();
                // Default charset, used only when a URI has to be built from parameters.
                if (enc == null) {
                    enc = "ISO-8859-1";
                }
                // params is empty, so the login URL is forwarded without a query string.
                if (params.length == 0) {
                    pageContext.forward(url);
                } else {
                    pageContext.forward(HttpParsing.makeURI(url, params, enc));
                }
            // Returns before the inner try begins, so the perf log end, DB cleanup and thread
            // unregister in its finally do not run on this path.
            return;
        }

		try {
        
		// The thread is unregistered at the end of the finally block below, after the DB work
		// there.
		FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
		
		// The log is begun with the "Page::" label built from the page URL; the finally block ends
		// it with the same label, so both must build the same string.
		ctx.getPerfLog().reset();
		ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));
        
    	// The view action id is looked up from the page id plus "__view"; for a page id X, the
    	// action name is X__view.
    	int objectTypeActionId = 	ObjectActionInfo.getObjectActionId( ctx.getPageId(subMenu) + "__view" );
		boolean canView = ctx.getSecurityContext().hasAccess(objectTypeActionId);

		// Enterprise, pane and server pages are always viewable
		if(
				(ObjectActionInfo.getObjectActionName(objectTypeActionId).equals( "PAGE_OBJ_TRIGO_ENTERPRISE__view")) ||
				(ObjectActionInfo.getObjectActionName(objectTypeActionId).endsWith( "PANE__view") ) ||
				(ObjectActionInfo.getObjectActionName(objectTypeActionId).endsWith( "SERVER__view") )
		){
			// Action names equal to PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
			// SERVER__view, count as viewable whatever hasAccess returned.
			canView = true;
		}

	
		// True only when view access is missing and subMenu is none of the exempt pages listed.
		boolean invalid = 
				(
						(subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) && 
						(subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) && 
						(! canView) && 
						(subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
						(subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
                        (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
						(subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
				);
		// True when the page is flagged as Austin-only and ctx.isAustin() is false.
		boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && (!ctx.isAustin());
	

		// help pages stay valid
		
		if (
				(invalid || austinOnly)
				&& (ctx.getPageId(subMenu).indexOf("HELP_") !=0 )){
				// A page id starting with HELP_ (indexOf returns 0) never marks the context
				// invalid; for any other id that fails either check, valid is set to false, but
				// the page goes on rendering.
				ctx.setValid(false);
		}
		
		ctx.getGUIContext().setCurrentSubMenu(subMenu);
    	ctx.getCompanyId();
    
  writeText(response,out, block2, block2Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  // Writes the header: block7, then the localized help intro message as the title, then block8,
  // then the help search URL as the form action, then block9; both values go through out.print
  // instead of writeText.
  writeText(response,out, block7, block7Bytes); out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString())); writeText(response,out, block8, block8Bytes); out.print(String.valueOf( HelpTools.getURL( ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH))); writeText(response,out, block9, block9Bytes);
  // The lookup tables help text itself.
  writeText(response,out, block10, block10Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block11, block11Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block2, block2Bytes);
  writeText(response,out, block1, block1Bytes);
} // try block
catch (Throwable e) {
	// Locale setting placed in the static error page URL; an absent value becomes an empty string,
	// which gives a URL ending in ?locale=.
	String msg = StringUtils.checkString(
		ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
	
	
	// The default error output is a script that sends the top window to the static error page.
	String errorMessage = "<script language=\"JavaScript\">\n" +
		"top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + msg + "\"\n" +
		"</script>\n";
	try {
		// Exceptions other than AustinException are logged with their stack trace before any
		// output.
		if ((!(e instanceof com.ibm.ccd.common.error.AustinException)))
			com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException",e);
		
    // full stack trace only when exception_visible is "true" and the user is austin
		if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible","")) && 
    		(((AustinContext)ctx).isAustin()))
	    {
	    	// When exception_visible is "true" and ctx.isAustin() is true, the stack trace is
	    	// captured into a buffer and the redirect script is replaced by the UtilBean error
	    	// display.
	    	java.io.CharArrayWriter buf = new java.io.CharArrayWriter(1000);
	   		java.io.PrintWriter writer  = new java.io.PrintWriter(buf);
	
			e.printStackTrace(writer);
			errorMessage = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, buf.toString());
			writer.close();
	    }
	
	} 	
	catch (Throwable e2) {}
	finally {
		// Placed in a finally, so the current message is printed even if logging or building the
		// trace fails; failures caught as e2 are dropped.
		out.println(errorMessage);  	
  }
  
}
finally {
	try {
		// Cleanup runs before the perf log is ended and dumped; useTransaction is called before
		// the dump, and the commit below ends the work, or the rollback does on failure.
		ctx.getDBContext().cleanUp();
		ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
		ctx.getDBContext().useTransaction();
		// The returned id is the one used in the profile popup link.
		int profileId = ctx.getPerfLog().dump();

		try {
			// The profile link appears only when the session holds a PERF_POPUP value; popStack
			// stays true from its declaration, so the session value alone decides.
			if (
				(ctx.getSessionContext().getFromSession("PERF_POPUP") != null) &&
				(popStack) 			
			) {
				
				// For example, profile id 42 gives the analysis page URL with ?profile_id=42,
				// which the button opens through openTrigoPopupWin.
				String topForm = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;

				String submitURL = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + topForm + "'); return false;\"", false, null);
				
				out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx,"Profile info for " + profileId + " ready at " + submitURL));				
			}
		} catch (Throwable t) {
			// Popup failures are only logged, so they don't stop the commit below.
			com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup", t);
		}		
		
		ctx.getDBContext().commit();
	} catch(Throwable e) {
		// Any failure in the cleanup, perf logging or commit leads to a rollback, and the finally
		// then cleans up again.
		ctx.getDBContext().rollback();
		e.printStackTrace();
		com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback", e);
	} finally {
		ctx.getDBContext().cleanUp();
	}

	// Runs after the block above, once the commit or the rollback has finished.
	FuzaoThread.unregisterThread();
}

// A forward URL set on the GUI context during the page replaces the written output. The forward
// parameters become a query string, the URL is cleared so the forward happens once, the buffer is
// discarded and the request is forwarded.
if ( null != ctx) {
	if ( null != ctx.getGUIContext() ) {
		if ( ctx.getGUIContext().isJSPForwardSet() ) {
			String url = "";
			StringBuffer sb = new StringBuffer(url);
			HashMap jspList = ctx.getGUIContext().getJSPForwardParams();				
			if ( null != jspList) {
				if (jspList.size() > 0) {
					int idx = 0;
					Set set = jspList.entrySet();
					for (Iterator i=set.iterator(); i.hasNext(); idx++) {
						Map.Entry me = (Map.Entry)i.next();
						String pname = (String)me.getKey();
						String pval  = (String)me.getValue(); 
						// The first entry starts with ? and the rest with &, so {a=1, b=2} gives
						// ?a=1&b=2, in the map's iteration order.
						if ( idx == 0 ) sb.append("?" + pname + "=" + pval + "");
						else sb.append("&" + pname + "=" + pval + "");
					}
				}
			}
			// The query string is encoded as UTF-8 and each byte is read back as one ISO-8859-1
			// char; é, for example, becomes the two chars Ã©, so the URL carries the UTF-8 bytes.
			url = ctx.getGUIContext().getJSPForwardURL() + new String(sb.toString().getBytes("UTF-8"),"ISO8859-1");
			ctx.getGUIContext().setJSPForwardURL(null);
			// clear throws if the buffer has already been flushed, so the forward depends on the
			// page output still being buffered.
			out.clear();
			pageContext.forward(url);
			return;
		}
	}
} writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
  writeText(response,out, block1, block1Bytes);
      } catch( Throwable t ) {
          // A SkipPageException ends the page quietly. Any other throwable unwinds nested body
          // writers back to the original writer, releases tags and is handed to
          // handlePageException.
          if (!(t instanceof SkipPageException)) {
              while ( out!=null && out != _originalOut )
                 out = pageContext.popBody();
              releaseTags(tag);
              pageContext.handlePageException(t);
          }
      }
    }


}
