/*
 * Serves the help page about consoles as HTML: _jspService takes a per-session context, sends
 * users without a valid login to the login page, checks view access, and writes fixed template
 * blocks around a localized heading and a help-search URL. Template text is kept as paired strings
 * and ISO-8859-1 byte arrays, and writeText uses the bytes only while encodedBytesOk holds and
 * hasEncodingChanged accepts the response encoding. The page body runs in a try whose finally
 * cleans up database work, ends and dumps the performance log, may show a profile link, and
 * unregisters the thread. A forward URL left in the GUI context then redirects the request, and
 * any other escaped Throwable except SkipPageException goes to the page error handling.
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
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import weblogic.utils.http.HttpParsing;

public final class __consoles_home_help
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{
    /* Encoded Bytes support - for improved performance */
    private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "ISO-8859-1";
    
    /**
     * Each template block is held both as a String and as bytes encoded in ISO-8859-1, so
     * writeText can hand the bytes straight to the writer while the response encoding still
     * matches.
     */
    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * The byte arrays are built during static initialization after encodedBytesOk has been set to
     * true, so a conversion failure in getBytes leaves the flag false for the life of the class.
     */
    private static final byte[] block0Bytes = getBytes(block0);
    private static final String block1 = "\n";
    private static final byte[] block1Bytes = getBytes(block1);
    private static final String block2 = "\n\n";
    private static final byte[] block2Bytes = getBytes(block2);
    private static final String block3 = "\n\n\n";
    private static final byte[] block3Bytes = getBytes(block3);
    private static final String block4 = "\n<html ";
    private static final byte[] block4Bytes = getBytes(block4);
    /**
     * Inserted between block4 and block6 only for bidirectional locales, giving "<html  dir="RTL"
     * >" instead of "<html >".
     */
    private static final String block5 = " dir=\"RTL\" ";
    private static final byte[] block5Bytes = getBytes(block5);
    private static final String block6 = ">\n";
    private static final byte[] block6Bytes = getBytes(block6);
    /**
     * Besides the heading markup, this block defines search_text, which upper-cases the keyword
     * before submitting search_form and alerts when the box is empty.
     */
    private static final String block7 = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
    private static final byte[] block7Bytes = getBytes(block7);
    private static final String block8 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
    private static final byte[] block8Bytes = getBytes(block8);
    private static final String block9 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
    private static final byte[] block9Bytes = getBytes(block9);
    private static final String block10 = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>What can I do with the Consoles in Trigo?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n\tTrigo uses the concept of Consoles throughout the application. As is explained further\nin many parts of this help system, a console allows to configure and save actions that are often repeated,\nhence providing the possibility to perform complex operations with the single click of the mouse.\nThis concept will be explained in details in the Aggregation and Syndication sections, and is\nadditionally used in the Order Gateway section.\n<br>\n<br>\nThe Consoles link on the home page allows quick access to all consoles of the application.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
    private static final byte[] block10Bytes = getBytes(block10);
    private static final String block11 = "\n\n\n\n            <p>&nbsp;</p>\n";
    private static final byte[] block11Bytes = getBytes(block11);

    /**
     * Selects which ResourceList page entry this page stands for; every page id, page URL, access
     * check and current-submenu lookup below is keyed by it.
     */
    static int subMenu =  ResourceList.HELP_SYSTEM_CONSOLES;
    static final String cvsHeader  = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/home/consoles_home_help.jsp#1 $";
    static final String cvsTagName = "$Name$";

    // EL Function mapper
    private static javelin.jsp.JspFunctionMapper functionMapper = javelin.jsp.JspFunctionMapper.getInstance();


    /**
     * Walks from the given tag up through its parents, calling release on each classic Tag and
     * ignoring any exception it throws; SimpleTags are only stepped past, not released. A null tag
     * returns at once.
     */
    private static void releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
        javax.servlet.jsp.tagext.JspTag parentTag = null;

        while (tag != null) {
            if (tag instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag tTag = (javax.servlet.jsp.tagext.Tag)tag;
                parentTag = tTag.getParent();
                try {
                    tTag.release();
                }
                catch (Exception ignore) {
                }
                tag = parentTag;
            }
            else {
                javax.servlet.jsp.tagext.SimpleTag tSTag = (javax.servlet.jsp.tagext.SimpleTag)tag;
                tag = tSTag.getParent();
            }
        }
    }

    public boolean _isStale()
    {
        // Relies on the servlet context also implementing StaleChecker; otherwise the cast throws
        // ClassCastException.
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    }

    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker)
    {
        // Checks stop at the first stale resource, the page itself first and then its four
        // includes; when none is stale the result stays false.
        boolean _result = false;
        if (checker.isResourceStale("/help/home/consoles_home_help.jsp", 1196976799000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) return true;
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) return true;
        return _result;
    }

    private static void writeText(javax.servlet.ServletResponse response,
                                  javax.servlet.jsp.JspWriter out,
                                  String s, byte[] bytes)
                      throws java.io.IOException {
        // The byte path casts out to ByteWriter and passes both forms; any other case prints the
        // string and lets the writer encode it.
        if (encodedBytesOk && !hasEncodingChanged(response)) {
            ((weblogic.servlet.jsp.ByteWriter)out).write(bytes, s);
        }
        else {
            out.print(s);
        }
    }

    private static boolean hasEncodingChanged(javax.servlet.ServletResponse response) {
        String currentEnc = response.getCharacterEncoding();
        // ISO-8859-1 and the Latin-1 compatible names Cp1252, ISO8859_1 and ASCII count as
        // unchanged. Any other value, including a null encoding, falls through and is reported as
        // changed.
        if (originalEncoding.equals(currentEnc) || "Cp1252".equals(currentEnc) ||
            "ISO8859_1".equals(currentEnc) || "ASCII".equals(currentEnc)) {
            return false;
        }
        return !originalEncoding.equals(currentEnc);
    }

    /* Converts template text to bytes in the original encoding */
    private static byte[] getBytes(String s) {
        try {
            byte[] bytes = s.getBytes(originalEncoding);
            return bytes;
        }
        catch (java.io.UnsupportedEncodingException uee) {
            encodedBytesOk = false;
            return null;
        }
    }

    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws javax.servlet.ServletException, java.io.IOException
    {
        getServletConfig().getServletContext();
        javax.servlet.jsp.tagext.JspTag __currentTag = null;

        __consoles_home_help page = this;
        // Creates the page context with a session, an 8192-byte buffer and autoflush; output stays
        // in that buffer, so clear and forward below work only while it has not yet been flushed.
        javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this,request, response, null, true, 8192, true);

        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        javax.servlet.jsp.JspWriter _originalOut = out;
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
            writeText(response, out, block3, block3Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block2, block2Bytes);
            // Headers are set while output is still buffered; once the buffer flushes, header
            // changes no longer reach the client.
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            writeText(response, out, block2, block2Bytes);
            writeText(response, out, block3, block3Bytes);
                AustinContext ctx = null;
                // synchronize so the session's ctx is not getting overwritten
                synchronized(session) {
                    ctx = (AustinContext)pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE);
                    if (ctx==null) {
                        ctx = new AustinContext();
                        pageContext.setAttribute("ctx", ctx, pageContext.SESSION_SCOPE);
                    }
                }
            writeText(response, out, block4, block4Bytes);
 // The RTL direction is chosen from the session locale, not from the request's Accept-Language.
 if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) { 
            writeText(response, out, block5, block5Bytes);
 } 
            writeText(response, out, block6, block6Bytes);

		// All later parameter, URI and query reads go through the FuzaoRequest wrapper rather than
		// the raw request.
		HttpServletRequest newrequest = new FuzaoRequest(request);
		boolean displayPerfPopup = true;
		String loginFlag = StringUtils.checkString(newrequest.getParameter("trigo_login"), null);

// The context is refreshed from the request only when a trigo_login parameter is present.
if (null != loginFlag) {
    ctx.initializeContextFromRequest(newrequest);
}

    	if (!ctx.getSecurityContext().isValid())
    	{
    		// The current URI plus query is kept for return after login only for the
    		// secure-invoker page or a login request; for example
    		// "/help/home/consoles_home_help.jsp" with query "a=1" gives
    		// "/help/home/consoles_home_help.jsp?a=1". Otherwise null is stored.
    		String jspForwardUrl =
                (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER ||
                null != loginFlag) ?
                    newrequest.getRequestURI() + "?" + newrequest.getQueryString():null;
            ctx.getGUIContext().setJSPForwardURL(jspForwardUrl);
 writeText(response, out, block1, block1Bytes);
 // Discards the template text and html tag buffered so far, so the login page forwarded to is not
 // preceded by this page's output.
 out.clear();

 String subURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                    String[][] empty = new String[0][]; 
                    String charset = newrequest.getCharacterEncoding();
                    if(charset == null) charset="ISO-8859-1";
                                  
                    String URL;
                    if( 0 ==  empty.length) {
                        // Returning here skips the inner try, so no performance logging, database
                        // cleanup or thread unregistration runs for this request.
                        pageContext.forward(subURL);
                        return;
                        }
                    else {
                        URL = HttpParsing.makeURI(subURL, empty, charset);
                        pageContext.forward(URL);
                        return;
                    }
            }

            try {
            // Registers the thread for this page and starts a fresh performance timing named after
            // the page URL; the finally below ends the same name.
            FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
            ctx.getPerfLog().reset();
            ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

        // view access is always granted for the enterprise page, panes and servers
        int objectActionId =
                ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
            boolean accessAllowed = ctx.getSecurityContext().hasAccess(objectActionId);
            // The enterprise page and any action ending in PANE__view or SERVER__view are let
            // through whatever hasAccess returned.
            if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") )
            {
                accessAllowed=true;
            }
            if (ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view"))
            {
                accessAllowed=true;
            }
            if (ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view"))
            {
                accessAllowed=true;
            }


		// Certain pages count as valid without access, such as the no-privilege, sign-out,
		// renderer and workflow-step pages.
		boolean validityFlag =            subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE ||
                                    		  subMenu ==  ResourceList.PAGE_OBJ_SIGN_OUT ||
            								  accessAllowed ||
                                              subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY ||
                                              subMenu == ResourceList.PAGE_OBJ_RENDERER ||
                                              subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP ||
                                              subMenu == ResourceList.PAGE_OBJ_SIGN_OUT;
			// The page is also refused when ResourceList flags it as restricted and the context
			// does not pass isAustin.
			if (!validityFlag || (ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin()))
            {
                // indexOf returning 0 means the page id starts with "HELP_"; such pages keep the
                // context valid even when refused, so help is still shown.
                if (ctx.getPageId(subMenu).indexOf("HELP_")!=0)
	            ctx.setValid(false);
            }

        ctx.getGUIContext().setCurrentSubMenu(subMenu);
        ctx.getCompanyId();
            writeText(response, out, block2, block2Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block7, block7Bytes);
            // The localized intro message fills the bold title cell opened at the end of block7.
            out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
            writeText(response, out, block8, block8Bytes);
            // The help-search URL becomes the action of search_form, between block8 and block9.
            out.print(String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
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
 
                } catch(Throwable e) {
                    // Default error output is a script that sends the top window to the static
                    // error page, with the user's locale setting, or an empty string, as the
                    // locale parameter.
                    String errorJS =
                        "<scr"+"ipt lang"+"uage=\"JavaScript\">"+
                        "\ntop.do"+"cument.lo"+"cation.h"+"ref = \"" +
                         Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) +
                        "?locale="+StringUtils.checkString((String)ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"")+"\"\n"+
                        "</scr"+"ipt>\n";
                    try {
                        // AustinExceptions are not logged here; every other Throwable is logged to
                        // jsp.footer with its stack trace.
                        if (!(e instanceof AustinException)) {
                            Logger.getLogger("jsp.footer").error("Not an AustinException", e);
                        }
                      // The stack trace replaces the redirect only when the exception_visible
                      // setting is exactly "true" and the context passes isAustin.
                      if ("true".equals(Configuration.getValue("exception_visible","")) && ctx.isAustin()) {
                         CharArrayWriter chrAry = new CharArrayWriter(1000);
                         PrintWriter pw = new PrintWriter(chrAry);
                         e.printStackTrace(pw);
                        errorJS = UtilBean.showError(ctx, chrAry.toString());
                         pw.close();
                      }
                    } catch(Throwable e2) {
                        } finally {
                        // Printed from a finally so that, even if logging or building the
                        // stack-trace view fails, the default redirect script is still written.
                        out.println(errorJS);
                    }
                } finally {
                    try {
	                // Runs whether the body succeeded or failed; cleanup comes first, then the
	                // timing is closed under the same name begun at the start of the body.
	                ctx.getDBContext().cleanUp();
                    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
    ctx.getDBContext().useTransaction();
         // dump returns the profile id used in the popup link below.
         int profileId = ctx.getPerfLog().dump();

try 
{
// The profile link is offered only when the session holds a PERF_POPUP entry; for profile id 42
// the link opens the analysis page with "?profile_id=42".
if ( (ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && displayPerfPopup)
{
           String perfProfileURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
            + "?profile_id=" + profileId;

           String result =
           UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + perfProfileURL + "'); return false;\"", false, null);

            out.println(UtilBean.showResult(ctx,"Profile info for " + profileId + " ready at " + result));

}
}
catch (Throwable e)
{
// A popup failure is only logged so that the commit below still runs.
Logger.getLogger("jsp.footer").error("Could not display popup", e);
}

    // useTransaction is called before the dump and commit follows it; a failure anywhere in this
    // sequence rolls back instead.
    ctx.getDBContext().commit();

	            } catch(Throwable e) {
                        // After the rollback, the failure is logged and the nested finally cleans
                        // up the database context again.
                        ctx.getDBContext().rollback();
                      e.printStackTrace();
                         Logger.getLogger("jsp.footer").error("Performance: rollback", e);
	            } finally {
                        // close connections if still open
                        ctx.getDBContext().cleanUp();
	        }

	   /*Unregister thread*/
     	   FuzaoThread.unregisterThread();

}
            // A forward URL can be left in the GUI context during the request; the login path
            // above returns before reaching this point.
            if(null != ctx &&
                null != ctx.getGUIContext() &&
                ctx.getGUIContext().isJSPForwardSet()) {

                // Builds the query string from the stored forward parameters: the first entry gets
                // "?" and later ones "&", so {a=1, b=2} gives "?a=1&b=2". HashMap iteration order
                // is not fixed, so parameter order may vary.
                StringBuffer ParamBuff = new StringBuffer("");
                java.util.HashMap params = ctx.getGUIContext().getJSPForwardParams();
                if(null != params && params.size() > 0) {
                    java.util.Set entrySet = params.entrySet();
                    int i=0;
                    java.util.Iterator itr = entrySet.iterator();
                    while(itr.hasNext()) {
                        Map.Entry e = (Map.Entry)itr.next();
                        String name  = (String)e.getKey();
                        String value = (String)e.getValue();
                        if(i == 0){
                            ParamBuff.append("?" + name + "=" + value + "");
                        } else {
                            ParamBuff.append("&" + name + "=" + value + "");
                        }
                        i++;
                    } /*End of While*/
                } /*End of params != null*/

                // The query string is encoded as UTF-8 and those bytes are read back as ISO8859-1
                // characters, so each non-ASCII letter turns into several characters; "é" becomes
                // two.
                String ForwardUrl = ctx.getGUIContext().getJSPForwardURL() + new String(ParamBuff.toString().getBytes("UTF-8"),"ISO8859-1");
                // Clearing the stored URL keeps later requests on this session from being
                // forwarded again.
                ctx.getGUIContext().setJSPForwardURL(null);
                out.clear();
                pageContext.forward(ForwardUrl);
                return;
            }
    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block1, block1Bytes);
    writeText(response, out, block1, block1Bytes);
        } catch (Throwable e) {
            // SkipPageException is left alone; any other Throwable first pops nested body writers
            // until out is the page's own writer again, so the error handler writes to the real
            // response.
            if (!(e instanceof javax.servlet.jsp.SkipPageException)) {
                while (out != null && out != _originalOut) {
                	out = pageContext.popBody();
                }
                releaseTags( __currentTag );
                // Global error page handling
                pageContext.handlePageException(e);
            }
        }
    }

}
