/*
 * Serves a static help page on modifying aggregation feeds. It writes pre-encoded HTML blocks and
 * inserts a localized title, the help-search URL and, for bidirectional-region locales, an RTL
 * direction attribute. Each request finds or creates the session's context under the "ctx"
 * attribute and forwards to the login page if its security context is not valid. Otherwise it
 * registers the page with the thread tracker, starts a performance log, computes access and writes
 * the body, then commits or rolls back the database context and unregisters the thread in a
 * finally block. A forward URL set on the GUI context during rendering replaces the written output
 * with a forward.
 */
package jsp_servlet._help;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.ByteWriter;

/**
 * Implements StaleIndicator so the container can ask through _isStale whether the page must be
 * rebuilt; all static text is held as paired String and byte[] constants encoded once when the
 * class loads.
 */
public final class __console_syndication_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {
    // page encoding used to pre-encode the static text blocks
    private static final String originalEncoding = "ISO-8859-1";
    /**
     * Static initializers run in declaration order, so this field must be declared above the
     * blockNBytes fields; declared below them, its true initializer would run after toBytes and
     * overwrite a false set on failure.
     */
    private static boolean encodedBytesOk = true; // cleared if the static blocks cannot be encoded
 
    static private final String  block0        			= "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Northwind Systems\n- 5724-I68\n-\n- (C) Copyright Northwind Systems 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Null only when originalEncoding is unsupported, and in that case encodedBytesOk is false, so
     * writeText never reads the array.
     */
    static private final byte[]  block0Bytes     			= toBytes(block0);
    static private final String  block1        			= "\n";
    static private final byte[]  block1Bytes     			= toBytes(block1);
    static private final String  block2        			= "\n\n";
    static private final byte[]  block2Bytes     			= toBytes(block2);
    static private final String  block3        			= "\n\n\n";
    static private final byte[]  block3Bytes     			= toBytes(block3);
    /**
     * block4, the optional block5 and block6 together form the opening html tag; block5 is written
     * only for bidirectional-region locales.
     */
    static private final String  block4        			= "\n<html ";
    static private final byte[]  block4Bytes     			= toBytes(block4);
    static private final String  block5        			= " dir=\"RTL\" ";
    static private final byte[]  block5Bytes     			= toBytes(block5);
    static private final String  block6        			= ">\n";
    static private final byte[]  block6Bytes     			= toBytes(block6);
    /**
     * Ends inside the bold title cell; the localized help intro text is printed between this block
     * and block8. Its search_text script rejects a null or empty keyword with an alert and
     * otherwise uppercases it before submitting.
     */
    static private final String  block7        			= "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
    static private final byte[]  block7Bytes     			= toBytes(block7);
    /**
     * Ends inside the search form's action attribute, which the help-search URL completes before
     * block9 closes it.
     */
    static private final String  block8        			= "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
    static private final byte[]  block8Bytes     			= toBytes(block8);
    static private final String  block9        			= "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
    static private final byte[]  block9Bytes     			= toBytes(block9);
    static private final String  block10        			= "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>How can I modify an existing aggregation feed?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\nAny component of a feed can be modified by clicking on the appropriate part of the feed on the console.\nFeed components can also be modified using the Create/Edit section of the Aggregation Module.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
    static private final byte[]  block10Bytes     			= toBytes(block10);
    static private final String  block11        			= "\n\n\n\n            <p>&nbsp;</p>\n";
    static private final byte[]  block11Bytes     			= toBytes(block11);
     
    /**
     * Identifies this page to the context: it is passed to getPageURL, getPageId,
     * getPageAustinOnlyFlag and setCurrentSubMenu, and compared with several page constants in the
     * access checks.
     */
    static int subMenu = com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_SYNDICATION;
    private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();
         
    /**
     * Walks from the given tag up through its parents, calling release on each classic Tag and
     * swallowing its exceptions so one failing tag does not stop the walk. The parent is read
     * before release is called, so the walk never depends on the tag's state after release. A null
     * start does nothing.
     */
    private static void releaseTags(javax.servlet.jsp.tagext.JspTag t) {
        while (t != null) {
            if (t instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag t1 = (javax.servlet.jsp.tagext.Tag) t;
                t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
                try {
                    t1.release();
                } catch (Exception ex) {
                    /* ignore */
                }
            } else {
                // SimpleTag handlers have no release method, so the walk only moves on to the
                // parent.
                t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
            }
        }
    }
    /**
     * Reaches the checker by casting the servlet context, so the container's context must
     * implement StaleChecker.
     */
    public boolean _isStale() {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    }
    /**
     * Asks about the page source and then four included fragments, stopping at the first one the
     * checker reports stale; false means all five were reported current.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        if (checker.isResourceStale("/help/console_syndication_help.jsp", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//help/help_header.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        return false;
    }
    
    /**
     * Sends the pre-encoded bytes only when every block encoded at class load and the response
     * encoding is one that hasEncodingChanged accepts; otherwise it prints the String and lets the
     * writer encode it. The fast path casts the page writer to ByteWriter, so it relies on the
     * container supplying one.
     */
    private static void writeText(javax.servlet.ServletResponse r, javax.servlet.jsp.JspWriter out, String text, byte[] bytes)
       throws IOException
    {
       ByteWriter bufferWriter;
    
       if (encodedBytesOk && !hasEncodingChanged(r)) {
          bufferWriter = (ByteWriter) out;
          bufferWriter.write(bytes, text);
       } else
          out.print(text);
    }

    /**
     * Returns false for the four listed encoding names, which produce the same bytes as ISO-8859-1
     * for this text. Any other name returns true, including null when the response reports none;
     * for example "UTF-8" returns true and writeText falls back to out.print.
     */
    private static boolean hasEncodingChanged(javax.servlet.ServletResponse r)
    {
    String currentEncoding = r.getCharacterEncoding();

        if ("ISO-8859-1".equals(currentEncoding)
            || "Cp1252".equals(currentEncoding)
            || "ISO8859_1".equals(currentEncoding)
            || "ASCII".equals(currentEncoding)) {
        return false;
    }
    if ("ISO-8859-1".equals(currentEncoding))
        return false;

    return true;

    }
    
    /**
     * Runs during static initialization once for each block; an unsupported encoding clears
     * encodedBytesOk, so every later writeText call prints the String instead of the null array.
     */
    private static byte[] toBytes(String t) {
       try {
          return t.getBytes(originalEncoding);
       } catch (UnsupportedEncodingException uee) {
          encodedBytesOk = false;
          return null;
       }
     } 
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws javax.servlet.ServletException, java.io.IOException {
        javax.servlet.ServletConfig config = getServletConfig();
        javax.servlet.ServletContext application = config.getServletContext();
        javax.servlet.jsp.tagext.JspTag __jsptag0 = null;
        __console_syndication_help page = this;
        // An 8192-character buffer with autoflush and a session; out.clear depends on this buffer
        // to discard text already written before a forward.
        javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Declares the same encoding the static byte blocks were encoded with, which keeps
        // writeText on its byte path.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        // Kept as the outermost writer so the error handler can pop nested body writers back to
        // it.
        javax.servlet.jsp.JspWriter jwOut = out;        
        // Creates a session if none exists, since the context object lives in session scope.
        javax.servlet.http.HttpSession session = request.getSession(true);
        try {
            writeText(response, out, block0, block0Bytes);
            writeText(response, out, block1, block1Bytes);
			writeText(response, out, block1, block1Bytes);
			writeText(response, out, block1, block1Bytes);
			writeText(response, out, block1, block1Bytes);
			writeText(response, out, block1, block1Bytes);
			writeText(response, out, block1, block1Bytes);
            
			writeText(response, out, block2, block2Bytes); 			
			
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            
            writeText(response, out, block2, block2Bytes); 			
            
            com.ibm.ccd.connectivity.common.HTTPUtils.setHttpServletResponseHeadersForHTML(response); 
writeText(response, out, block2, block2Bytes); 
             writeText(response, out, block3, block3Bytes);
            com.ibm.ccd.common.context.AustinContext ____jsp0_austinCtx = null;         
             // Synchronizing on the session makes the lookup and creation one step, so concurrent
             // requests in a session share one context rather than each storing its own.
             synchronized(session) {
                 ____jsp0_austinCtx = (com.ibm.ccd.common.context.AustinContext)pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
                   if (____jsp0_austinCtx == null) {
                      ____jsp0_austinCtx = new com.ibm.ccd.common.context.AustinContext();
                      pageContext.setAttribute("ctx", ____jsp0_austinCtx, javax.servlet.jsp.PageContext.SESSION_SCOPE);
                   }
             }
writeText(response, out, block4, block4Bytes); 
  if (com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(____jsp0_austinCtx.getLocaleContext().getLocale())) { 
writeText(response, out, block5, block5Bytes); 
 } 
writeText(response, out, block6, block6Bytes); 
  javax.servlet.http.HttpServletRequest fuzaoRequest = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
         boolean jsp_perf_popup = true; /* display popup if set to "true" */
        // A non-null value leads the context to be reinitialized from the request before validity
        // is checked, and it also makes the login forward come back to this page.
        String trigoLogin = com.ibm.ccd.common.util.StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
			if (null != trigoLogin) {
			    ____jsp0_austinCtx.initializeContextFromRequest(fuzaoRequest);
			}
         if (!____jsp0_austinCtx.getSecurityContext().isValid()) {
         	String forwardURL = null;
 			
 			// The return URL is kept only for a secure-invoker page or a login request; otherwise
 			// null is stored, which clears any earlier forward URL.
 			if (((subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER) 
 					|| (null != trigoLogin))	) {        
        	 	forwardURL = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
        	 }
         	____jsp0_austinCtx.getGUIContext().setJSPForwardURL(forwardURL);
             writeText(response, out, block1, block1Bytes);
             // Discards buffered output so the forward starts from an empty response body.
             out.clear();
			String URL0 = com.ibm.ccd.common.menu.Tools.getURL(____jsp0_austinCtx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
			String[][] args0 = new String[][]{				};
			String encoding1 = fuzaoRequest.getCharacterEncoding();
			if (encoding1 == null) encoding1 = "ISO-8859-1";
			if (args0.length == 0) {
				pageContext.forward(URL0);
			} else {
				pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(URL0, args0, encoding1));
			}
			// Returns before the inner try below, so no perf log, transaction or thread cleanup
			// runs for a request that is sent to login.
			return;
         }
     // Entered only with a valid security context; its finally block closes the perf log, settles
     // the transaction and unregisters the thread however rendering ends.
     try {
         com.ibm.ccd.common.util.FuzaoThread.registerJSP(____jsp0_austinCtx.getPageURL(subMenu));
         ____jsp0_austinCtx.getPerfLog().reset();
         // The same Page:: label is passed to end in the finally block, so begin and end bracket
         // the rendering.
         ____jsp0_austinCtx.getPerfLog().begin("Page::"+____jsp0_austinCtx.getPageURL(subMenu));
         // Builds the view action name from the page id, for example page id X gives "X__view",
         // and resolves it to the numeric id used for the access check.
         final int pageId0 = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(____jsp0_austinCtx.getPageId(subMenu)+"__view");
         boolean hasAccess = ____jsp0_austinCtx.getSecurityContext().hasAccess(pageId0);
		// The enterprise view and any action name ending in PANE__view or SERVER__view are granted
		// whatever the security context says.
		if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageId0).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageId0).endsWith("PANE__view") || com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(pageId0).endsWith("SERVER__view")) {
			hasAccess = true;
		}
         // Access is denied only when hasAccess is false and subMenu is none of the exempt pages:
         // no-privilege, sign-out, effective company, renderer and workflow step.
         boolean denyAccess = (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE) && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT) && !hasAccess && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) && 
        	(subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER) && (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) && 
        	(subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT);
         // A page flagged as Austin-only is also denied when the context is not Austin, even with
         // hasAccess true.
         denyAccess = (____jsp0_austinCtx.getPageAustinOnlyFlag(subMenu) && !____jsp0_austinCtx.isAustin()) || denyAccess;
         // Denial invalidates the context only for page ids not starting with HELP_; for a help
         // page id such as HELP_X, indexOf returns 0, so nothing changes and the page still
         // renders.
         if (denyAccess && (____jsp0_austinCtx.getPageId(subMenu).indexOf("HELP_") != 0)) ____jsp0_austinCtx.setValid(false);
         ____jsp0_austinCtx.getGUIContext().setCurrentSubMenu(subMenu);           
         ____jsp0_austinCtx.getCompanyId();   
writeText(response, out, block2, block2Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block7, block7Bytes); 
// Localized intro text fills the bold title cell opened at the end of block7.
out.print(String.valueOf(____jsp0_austinCtx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_HELP_INTRO).toString())); 
writeText(response, out, block8, block8Bytes); 
// The help-search URL fills the form action attribute opened at the end of block8.
out.print(String.valueOf(com.ibm.ccd.common.help.HelpTools.getURL(____jsp0_austinCtx, com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_HELP_SEARCH))); 
writeText(response, out, block9, block9Bytes); 
writeText(response, out, block10, block10Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block11, block11Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block2, block2Bytes); 
writeText(response, out, block1, block1Bytes); 
 } catch (Throwable th0) {
      // Reads the user's locale setting, falling back to an empty string, so it can be appended to
      // the error page URL.
      String msg0 = com.ibm.ccd.common.util.StringUtils.checkString(____jsp0_austinCtx.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");                      
      // Default output for any rendering failure: a script that sends the top window to the static
      // error page with that locale.
      msg0 = "<script language=\"JavaScript\">\n"
               + "top.document.location.href = \"" 
               + com.ibm.ccd.common.menu.Tools.getURL(____jsp0_austinCtx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + msg0 + "\"\n"
               + "</script>\n";
      try { // catch in case something goes wrong during building of error message
        // Failures other than AustinException are also logged; an AustinException only produces
        // the error output.
        if (!(th0 instanceof com.ibm.ccd.common.error.AustinException)) {
            com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException", th0);
        }
        String exceptShow = com.ibm.ccd.common.util.Configuration.getValue("exception_visible", "");
        // The stack trace view replaces the redirect script only when the exception_visible
        // setting is exactly "true" and the context is Austin.
        if ("true".equals(exceptShow) && ____jsp0_austinCtx.isAustin()) {
            CharArrayWriter cw = new CharArrayWriter(1000);
            PrintWriter pw = new PrintWriter(cw);
              th0.printStackTrace(pw);
              msg0 = com.ibm.ccd.common.jspTools.UtilBean.showError(____jsp0_austinCtx, cw.toString());
            pw.close();
        }
      } catch (Throwable th1) {
      } finally {
        // Printing in finally writes the redirect script, or the stack trace view if it was built,
        // even when building the message threw.
        out.println(msg0);
      }
     } finally {
         try {
            // cleanUp and then useTransaction, so the performance dump runs in a fresh transaction
            // that is committed on success or rolled back on any throwable, with cleanUp again in
            // every case.
            ____jsp0_austinCtx.getDBContext().cleanUp();
            ____jsp0_austinCtx.getPerfLog().end("Page::"+____jsp0_austinCtx.getPageURL(subMenu));
             ____jsp0_austinCtx.getDBContext().useTransaction();
             // dump returns the profile id that the optional popup link points to.
             final int profile_id = ____jsp0_austinCtx.getPerfLog().dump();
             try {                                
                // The profile link appears only when the session holds a PERF_POPUP entry and
                // jsp_perf_popup is true; a failure here is only logged, so the commit still runs.
                if (____jsp0_austinCtx.getSessionContext().getFromSession("PERF_POPUP") != null && jsp_perf_popup) {
                  String perfPop = com.ibm.ccd.common.menu.Tools.getURL(____jsp0_austinCtx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profile_id;
                  String msg0 = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(____jsp0_austinCtx,"<b><u> Page Profile </u></b>", 
                  "onClick=\"openTrigoPopupWin('" + perfPop + "'); return false;\"", false, null);
                  out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(____jsp0_austinCtx,"Profile info for " + profile_id + " ready at " +  msg0));
                }
              } catch (Throwable th0) { 
                    com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup", th0);
            } 
             ____jsp0_austinCtx.getDBContext().commit();        
        }catch(Throwable t) {    
               ____jsp0_austinCtx.getDBContext().rollback();
               t.printStackTrace();
               com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback", t);
        } finally {
            ____jsp0_austinCtx.getDBContext().cleanUp();     
         }  
        // Pairs with registerJSP at the start of the inner try.
        com.ibm.ccd.common.util.FuzaoThread.unregisterThread();          
     }   
      // A forward URL set on the GUI context during rendering takes priority over the page already
      // written.
      if ((null != ____jsp0_austinCtx) && (null != ____jsp0_austinCtx.getGUIContext()) && (____jsp0_austinCtx.getGUIContext().isJSPForwardSet())) {
		StringBuffer buffer = new StringBuffer("");   	
		java.util.HashMap<String, String> hashMap = ____jsp0_austinCtx.getGUIContext().getJSPForwardParams();
		if((null != hashMap) && (hashMap.size() > 0 )) {
			// The first parameter gets a ? prefix and the rest get &, in the map's iteration
			// order; for example entries a=1 and b=2 give ?a=1&b=2.
			int i=0;
			for (java.util.Map.Entry<String, String> entry : hashMap.entrySet()) {
			    String key = entry.getKey();
			    String value = entry.getValue();
			    if(i == 0 ) {
	   			 buffer.append("?"+key+"="+value+"");
    			 } else {
	   			 buffer.append("&"+key+"="+value+"");	    			 
    			 }
    			i = i+1;
			} 
		}		
		// The query string's UTF-8 bytes are read back as ISO8859-1, one char per byte, so a
		// non-ASCII character such as é becomes two chars before it is appended to the forward
		// URL.
		String sForwardURL =  ____jsp0_austinCtx.getGUIContext().getJSPForwardURL() + new String(buffer.toString().getBytes("UTF-8"), "ISO8859-1");
		// Cleared before forwarding so the stored URL is not acted on again by a later request
		// that uses this session's context.
		____jsp0_austinCtx.getGUIContext().setJSPForwardURL(null);			              
		// Discards the rendered page so only the forward target's output is sent.
		out.clear();
		pageContext.forward(sForwardURL);
		return;	 		      		      		 
       } 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 
writeText(response, out, block1, block1Bytes); 

        } catch( Throwable __ee) {
        	// A SkipPageException ends the page silently. For any other throwable, nested body
        	// writers are popped back to the original writer, tags are released and the page
        	// context's handler takes over.
        	if (!(__ee instanceof javax.servlet.jsp.SkipPageException)) {
                	while (out != null && out != jwOut) {
                    		out = pageContext.popBody();
                	}
                releaseTags(__jsptag0);
                pageContext.handlePageException(__ee);
        	}
        }

    }
}
