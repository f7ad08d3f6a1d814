/*
 * Renders the aggregation console help page as HTML. Fixed markup is held in blockN strings, each
 * paired with an ISO-8859-1 byte copy, and writeText chooses bytes or text based on the response
 * charset. _jspService fetches or creates the session's AustinContext and forwards to the login
 * page when its security context is invalid. Otherwise it writes the help header, the localized
 * title, the search URL and the fixed help text, then closes the database work and performance log
 * in a finally block. A forward URL set on the GUI context during the request replaces the page
 * output, and _isStale reports whether the page or any of its four includes changed.
 */
package jsp_servlet._help._aggregation;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * JSP for the aggregation console_aggregation_help_jsp
 * 
 */
public final class __console_aggregation_help
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{
    /**
     * Cleared by getBytes when the charset is unsupported, which leaves the byte arrays null, so
     * writeText must then print text. It is declared before every getBytes call because static
     * initializers run in textual order; declared later, its "= true" would overwrite a false
     * already set.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Charset used to encode every blockNBytes array, and one of the response charsets that
     * hasEncodingChanged treats as unchanged.
     */
    private static final String originalEncoding = "ISO-8859-1";
    /**
     * Each blockN string has a blockNBytes twin holding the same text encoded once at class load;
     * writeText receives both so it can fall back to the string.
     */
    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[] block0Bytes = getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n");
    private static final String block1 = "\n";
    private static final byte[] block1Bytes = getBytes("\n");
    private static final String block2 = "\n\n";
    private static final byte[] block2Bytes = getBytes("\n\n");
    private static final String block3 = "\n\n\n";
    private static final byte[] block3Bytes = getBytes("\n\n\n");
    private static final String block4 = "\n<html ";
    private static final byte[] block4Bytes = getBytes("\n<html ");
    /**
     * Written only when the context locale is in a bidi region, so that the html tag renders right
     * to left.
     */
    private static final String block5 = " dir=\"RTL\" ";
    private static final byte[] block5Bytes = getBytes(" dir=\"RTL\" ");
    private static final String block6 = ">\n";
    private static final byte[] block6Bytes = getBytes(">\n");
    /**
     * Opens the help header: a script that upper-cases the search keyword and submits only a
     * non-empty one, then the grey title banner. The string stops inside a bold cell, so
     * _jspService must print the localized intro title directly after it.
     */
    private static final String block7 = "\n\n<script>\n" 
    	+"// check if string has a space in it!\n" 
		+"// returns true if sText is a valid string\n" 
		+"function isStringValid(sText) {\n" 
		+"\tif (sText == null || sText == \"\")\n" 
		+"        return false;\n" 
		+"\n" 
		+"    //    for (var i=0; i<sText.length; i++) {\n" 
		+"    //        var c = sText.charAt(i);\n" 
		+"    //        if (c == '')\n" 
		+"    //            return false;\n" 
		+"    //    }\n" 
		+"    return true;\n" 
		+"}\n" 
		+"\n" 
		+"function search_text() {\n" 
		+"    var f = document.search_form;\n" 
		+"    var text = f.input_text.value;\n" 
		+"    if (isStringValid(text)) {\n" 
		+"        f.input_text.value = text.toUpperCase();\n" 
		+"        f.submit();\n" 
		+"    }\n" 
		+"    else {\n" 
		+"        alert(\"Please provide a keyword to perform a search\");;\n" 
		+"    }\n" 
		+"    return false;\n" 
		+"\n" 
		+"}\n" 
		+"</script>\n" 
		+"\n" 
		+"      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n" 
		+"        <tr>\n" 
		+"          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n" 
		+"            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n" 
		+"              <tr>\n" 
		+"\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n" 
		+"                <td valign='middle' span class='title' width='100%' height='41'><b>";
    /**
     * Can refer to block7 by name because block7 is initialized above it; static initializers run
     * top to bottom.
     */
    private static final byte[] block7Bytes = getBytes(block7);
    
    /**
     * Closes the title cell and opens a search form that sits inside an HTML comment. The string
     * ends inside the form's action attribute, which _jspService fills with the help search URL.
     */
    private static final String block8 = "</b><br></td>\n" 
    	+"                <td>\n" 
    	+"<!--\n" 
        +"                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n" 
        +"                  <tr>\n" 
        +"                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n" 
        +"                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n" 
        +"                    <td valign='middle' width='10' nowrap>\n" 
        +"                        <form name='search_form' method=post action='";
    private static final byte[] block8Bytes = getBytes(block8);
    
    /**
     * Closes the action attribute, the commented-out search row and both header tables; it must
     * follow the URL printed after block8.
     */
    private static final String block9 = "'>\n" 
        +"                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n" 
        +"                    </td>\n" 
        +"                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n" 
        +"\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n" 
        +"                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n" 
        +"                  </tr>\n" 
        +"                </table>\n" 
        +"\n" 
        +"-->\n" 
        +"                </td>\n" 
        +"              </tr>\n" 
        +"            </table>\n" 
        +"<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n" 
        +"          </td>\n" 
        +"        </tr>\n" 
        +"      </table>\n" 
        +"<br>";
    private static final byte[] block9Bytes = getBytes(block9);
    
    /**
     * The help body itself: a subtitle question and a paragraph describing what the aggregation
     * console shows.
     */
    private static final String block10 = "\n\n" +
    		"<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n" +
    		"  <tr>\n" +
    		"    <td span class=\"subtitle\">\n" +
    		"      <br><p>What is the purpose of the aggregation console?</p><br>\n" +
    		"    </td>\n" +
    		"  </tr>\n" +
    		"  <tr>\n" +
    		"    <td span class=\"body\">\n" +
    		"      <p>\n" +
    		"The Console acts as the command center for Aggregation within Example Suite. From this screen, the user can view and\n" +
			"modify all previously defined feeds and can also create new feeds.\n" +
    		"<br>\n" +
    		"<br>\n" +
    		"Available for viewing are the type of feed, the feed name, the semantics of the feed, the data source name,\n" +
    		"the script in use, the mapping, the catalog and category tree in which the feed will go into and the files fetched.\n" +  		
    		"      </p>\n" +
    		"    </td>\n" +
    		"  </tr>\n" +
    		"</table>\n" +
        "\n";
    private static final byte[] block10Bytes = getBytes(block10);
    
    /**
     * Trailing spacing written after the help body and before the footer.
     */
    private static final String block11 = "\n\n\n"
        + "\n"
        + "            <p>&nbsp;</p>\n";
    private static final byte[] block11Bytes = getBytes(block11);
    
    /**
     * Key for this page in all context lookups: page URL, page id (and so the view action id), the
     * current submenu and the performance log label.
     */
    static int subMenu  = ResourceList.HELP_SYSTEM_AGG_CONSOLE;
    static final String cvsHeader  = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/console_aggregation_help.jsp#1 $";
    static final String cvsTagName = "$Name$";
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
    
    /**
     * Walks from the given tag up through its parents, calling release only on classic Tag
     * instances; SimpleTag nodes are passed through without release. A null argument does nothing.
     * Exceptions from release are swallowed so every ancestor is still visited.
     */
    private static void releaseTags(javax.servlet.jsp.tagext.JspTag o) {
        javax.servlet.jsp.tagext.JspTag t = o;
        while (t != null) {
            if (t instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag) t;
                t = tag.getParent();
                try {
                    tag.release();
                }
                catch (Exception e) {}
            }
            else {
                t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
            }
        }
    }

    /**
     * Delegates to the static check, casting the servlet context to the StaleChecker that the
     * static check expects.
     */
    public boolean _isStale() {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as the page or any one of its four included fragments is reported
     * stale, and false only if all five checks pass.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
        if (sc.isResourceStale("/help/aggregation/console_aggregation_help.jsp", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (sc.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (sc.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        return false;
    }

    /**
     * Takes the precomputed byte path only when encoding at class load succeeded and the response
     * charset is one of the accepted single-byte names. Otherwise it prints the string, so the
     * writer encodes it in the actual charset; for example, a UTF-8 response always goes through
     * print.
     */
    private static void writeText(javax.servlet.ServletResponse res, javax.servlet.jsp.JspWriter writer, String text, byte[] bytes) throws java.io.IOException {
        // try to write bytes if possible
        if (encodedBytesOk && !hasEncodingChanged(res)) {
            ((weblogic.servlet.jsp.ByteWriter)writer).write(bytes, text);
        }
        else {
            writer.print(text);
        }
    }

    /**
     * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for anything else,
     * including a null charset.
     */
    private static boolean hasEncodingChanged(javax.servlet.ServletResponse res) {
        String encoding = res.getCharacterEncoding();
        if (originalEncoding.equals(encoding) ||
            "Cp1252".equals(encoding) ||
            "ISO8859_1".equals(encoding) ||
            "ASCII".equals(encoding)) {
            return false;
        }
        else if (originalEncoding.equals(encoding)) {
            return false;
        }
        return true;
    }

    /**
     * Encodes in ISO-8859-1. On an unsupported-charset error it records the failure in
     * encodedBytesOk and returns null instead of throwing, so class loading still succeeds.
     */
    private static byte[] getBytes(String s) {
        try {
            return (s.getBytes(originalEncoding));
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
        javax.servlet.jsp.tagext.JspTag __tag = null; // tag instance
        __console_aggregation_help page = this;
        // Requests a session-enabled page context with an 8192-character buffer and auto-flush.
        // Later out.clear calls can discard output only while it is still in this buffer; once
        // flushed, JspWriter.clear throws IOException.
        javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
         // Fixes the content type and charset explicitly; hasEncodingChanged later compares
         // against the charset the response reports.
         response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        javax.servlet.jsp.JspWriter _jspx_page_out = out;
        // Passing true creates a session if none exists, so session is never null when it is
        // locked below.
        javax.servlet.http.HttpSession session = request.getSession(true);

        try {
            writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n", block0Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n\n", block2Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n\n\n", block3Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n\n", block2Bytes);
            
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            writeText(response, out, "\n\n", block2Bytes);
            writeText(response, out, "\n\n\n", block3Bytes);

            AustinContext ctx = null;
            // Locks the session so the lookup and the creation of ctx happen as one step. Without
            // the lock, two concurrent requests of one session could each create and store their
            // own context.
            synchronized (session) {
                ctx = (AustinContext)pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
                // No existing AustinContext, create one
                if (ctx == null) {
                    ctx = new com.ibm.ccd.common.context.AustinContext();
                    pageContext.setAttribute("ctx", ctx, javax.servlet.jsp.PageContext.SESSION_SCOPE);
                }
        
            }
        
            writeText(response, out, "\n<html ", block4Bytes);
            // Adds the RTL direction attribute between block4 and block6, so the three writes must
            // stay in this order.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
            {
            writeText(response, out, " dir=\"RTL\" ", block5Bytes);
            }
            writeText(response, out, ">\n", block6Bytes);

            /*
            ** Wrap servlet request
            */
            javax.servlet.http.HttpServletRequest irequest = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
            boolean lPerfFlag = true;
        
            //** hack for Austin Login
            String trigoLogin = StringUtils.checkString(irequest.getParameter("trigo_login"), null);
            // When the request carries a trigo_login value, the context is initialized from the
            // wrapped request before its validity is checked, so a login submitted to this page
            // can pass the check below.
            if (null != trigoLogin) {
                ctx.initializeContextFromRequest(irequest);
            }
            //** hack for Austin Login
        
            /*
            ** If not a valid login, forward to login
            */
            if (!ctx.getSecurityContext().isValid()) {
                // Get forward URL
                String jspForwardURL = subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin ? irequest.getRequestURI()+"?"+irequest.getQueryString() : null;
                // Remembers the current URI and query as the post-login target only for the secure
                // invoker page or a trigo_login request; otherwise it stores null, clearing any
                // earlier target.
                ctx.getGUIContext ().setJSPForwardURL (jspForwardURL);
            writeText(response, out, "\n", block1Bytes);

                // cleanup
                out.clear ();
            
                // The login page URL comes from the context, so the forward targets the login
                // entry page for this context.
                String url = Tools.getURL (ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String [][] queryStringTokens = new String [0][];
                String requestEncoding = irequest.getCharacterEncoding();
                requestEncoding = (requestEncoding == null ? "ISO-8859-1" : requestEncoding);
                if (queryStringTokens.length == 0) {
                    // Forwards to the login URL; the buffer was cleared just before, so only the
                    // login page reaches the client.
                    pageContext.forward (url);
                }
                else {
                    pageContext.forward (HttpParsing.makeURI(url, queryStringTokens, requestEncoding));
                }
                
                // Returns before the guarded try below, so the database cleanup, performance log
                // end and thread unregistration in its finally do not run for this path.
                return;
            } // if (!ctx.getSecurityContext().isValid()) {
        
            /*
            ** If user is properly logged in, continue
            */
            try {
               
                // Pairs with FuzaoThread.unregisterThread in the finally below, which runs whether
                // rendering succeeds or fails.
                FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
        
                // The reset comes before begin so the log holds only this page; the finally ends
                // the same "Page::" label and dumps it.
                ctx.getPerfLog().reset();
                ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));
        
                /*
                ** check security before continuing
                */
                int objectActId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu)+"__view");
                // Access is looked up for the "<page id>__view" object action. Actions named
                // PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or SERVER__view, are
                // then granted regardless of the security context.
                boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActId);
                if(ObjectActionInfo.getObjectActionName(objectActId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
                        ObjectActionInfo.getObjectActionName(objectActId).endsWith("PANE__view")||
                         ObjectActionInfo.getObjectActionName(objectActId).endsWith("SERVER__view")){
                        hasAccess =true;
                }
               
                        
                // Three page kinds are exempt from the access check: the no-privilege page, the
                // sign-out page, and the listed pages counted in hasPrivilege.
                boolean isNoPrivilege = subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE;
                boolean isSignOutPage = subMenu == ResourceList.PAGE_OBJ_SIGN_OUT;
                boolean hasPrivilege = subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY || subMenu == ResourceList.PAGE_OBJ_RENDERER ||
                                       subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP || isSignOutPage;
        
                // The context is marked invalid when a non-exempt page is denied, or when a page
                // flagged as Austin-only is viewed by a non-Austin user. Page ids starting with
                // "HELP_" (indexOf returns 0) keep the context valid. Either way, rendering
                // continues below.
                if (((!(isNoPrivilege) && !(hasAccess) && !(hasPrivilege)) || (ctx.getPageAustinOnlyFlag(subMenu) && (!ctx.isAustin()))) 
                ) {
                if (ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
                    ctx.setValid(false);
                }
        
                }
                // Records this page as the current submenu in the GUI context.
                ctx.getGUIContext().setCurrentSubMenu(subMenu);
        
                // fetch user company
                ctx.getCompanyId();
        
            // ***********************************************************************************
            //  body end of /help/help_header.jsp.include
    
            /*write before the content starts*/
            writeText(response, out, "\n\n", block2Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            // Order matters: block7, the title, block8, the search URL and block9 together form
            // one markup run that is split inside the title cell and inside the action attribute.
            writeText(response, out, block7, block7Bytes);
            // Prints the localized help intro message as the banner title, unescaped, inside the
            // bold cell opened by block7.
            out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString())); 
            writeText(response, out, block8, block8Bytes);
            // Fills the search form's action attribute opened at the end of block8.
            out.print(String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH))); 
            writeText(response, out, block9, block9Bytes);
            // The page's own help content, placed between the header and the footer blank lines.
            writeText(response, out, block10, block10Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            // Footer spacing, followed by the blank lines from the help and login footer includes.
            writeText(response, out, block11, block11Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n\n", block2Bytes);
            writeText(response, out, "\n", block1Bytes);
            }
            catch (Throwable __ee_) {
                // Any failure while rendering turns into a script that sends the top window to the
                // static error page, passing the user's locale setting, or an empty string when
                // that setting is absent.
                String defaultLocale = StringUtils.checkString(ctx.getSecurityContext ().getUserSettingValue (UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                String literalErrorString = com.ibm.ccd.common.menu.Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR);
                literalErrorString = "<script language=\"JavaScript\">\n" + 
                                         "top.document.location.href = \"" + literalErrorString + "?locale="+ defaultLocale + "\"\n" + 
                                         "</script>\n";
                try {      
                    // Log anything that is not an AustinException
                    if (!(__ee_ instanceof com.ibm.ccd.common.error.AustinException)) {
                        // AustinException instances are not logged here; every other Throwable is
                        // logged under the jsp.footer logger.
                        com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error ("Not an AustinException", __ee_);
                    }
                    // write error when exception_visible=true and the user is an Austin user.
                    if ("true".equals(Configuration.getValue("exception_visible", "")) && (ctx.isAustin ())) {
                        // The stack trace is captured as text and replaces the redirect script
                        // only when exception_visible is "true" and the user isAustin; in every
                        // other case the redirect is written.
                        CharArrayWriter ca = new CharArrayWriter(1000);
                        PrintWriter printWriter = new PrintWriter(ca);
                        __ee_.printStackTrace(printWriter);
                        // Errors while building the message are swallowed, and the finally still
                        // prints whichever literalErrorString was last assigned.
                        literalErrorString = UtilBean.showError  (ctx, ca.toString());
                        printWriter.close();
                    }
                }
                catch (Throwable __eee_) {
                    // do nothing
                }
                finally {
                    // write out literalErrorString
                    out.println (literalErrorString);
                }
            }
            finally {
                try {
                    // Cleans up database work first, then ends the performance timing and switches
                    // the DB context to transactional use before the log is dumped and committed.
                    ctx.getDBContext ().cleanUp();
                    /*
                     * End the performance timing of this page
                     */
                    ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
                    ctx.getDBContext().useTransaction();
                    /*
                     * Dump the performance log and keep its id
                     */
        
                    int logId = ctx.getPerfLog().dump();
                    // Kept in its own try so that a failure drawing the profile popup is only
                    // logged and the commit below still runs.
                    try {
                        // Open popup window for performance profile assisted debugging
                        if (ctx.getSessionContext ().getFromSession ("PERF_POPUP") != null && lPerfFlag) {
                            // Builds the profile analysis link from the dumped log id; for
                            // example, a logId of 42 gives the analysis page URL followed by
                            // "?profile_id=42".
                            String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + logId;
                            String onClick = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, (java.lang.StringBuffer)null);
                            out.println (UtilBean.showResult (ctx, "Profile info for " + logId + " ready at " + onClick));
                        }
                    } catch (Throwable t) {
                        com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup",t);
                    }
                    // Commits the work done since useTransaction, including the dumped performance
                    // log.
                    ctx.getDBContext().commit();
            
        
                } catch (Throwable ex) {
                    // Any failure during cleanup, timing, dump or commit rolls back and is printed
                    // and logged; it is not rethrown.
                    ctx.getDBContext().rollback();
                    ex.printStackTrace();
                    com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback",ex);
                } finally {
                    // Runs after either commit or rollback, so the DB context is cleaned up on
                    // both paths.
                    ctx.getDBContext().cleanUp();
                }
                // Placed after the try/catch/finally, it runs even when the commit or rollback
                // failed, matching registerJSP.
                FuzaoThread.unregisterThread();
            }
         
            /*
              ** If jspforward needs to be enabled,
              ** clear the out and forward to new url
            */
            if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet ()) {
                // Builds the query string from the forward parameters stored on the GUI context.
                // Keys and values are appended as they are, without URL encoding.
                StringBuffer string = new StringBuffer ("");
                HashMap paramMap = ctx.getGUIContext().getJSPForwardParams ();
                if (null != paramMap && paramMap.size () > 0) {
                    int cnt = 0;
                    Set entrySet = paramMap.entrySet ();
                    // cnt counts entries, so only the first one gets "?" and later ones get "&";
                    // for example, {a=1, b=2} gives "?a=1&b=2", in HashMap iteration order.
                    for (Iterator iterator = entrySet.iterator (); iterator.hasNext (); cnt ++) {
                        Map.Entry entry = (Map.Entry) iterator.next ();
                        String key = (String) entry.getKey ();
                        String value = (String) entry.getValue ();
        
                        if (cnt == 0) {
                            string.append ("?" + key + "=" + value + "");
                        }
                        else {
                            string.append ("&" + key + "=" + value + "");
                        }
                    }
                }
                // Encodes the query as UTF-8 and reads those bytes back as ISO8859-1, one char per
                // byte; for example, "é" becomes two characters.
                String forwardURL = ctx.getGUIContext().getJSPForwardURL () + new String(string.toString ().getBytes ("UTF-8"), "ISO8859-1");
                // Clearing the stored URL keeps a later request in this session from forwarding
                // again.
                ctx.getGUIContext().setJSPForwardURL (null);
            
                // Cleanup so only the new location is returned
                out.clear ();
                // The buffer was cleared just before, so only the forwarded target's output
                // reaches the client.
                pageContext.forward (forwardURL);
                return;
            }
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            writeText(response, out, "\n", block1Bytes);
            

        } catch (Throwable __ee){
             // A SkipPageException ends the page quietly. Any other Throwable first pops nested
             // body writers back to the page writer, then releases tags, then goes to the
             // container's error handling.
             if (!(__ee instanceof javax.servlet.jsp.SkipPageException)) {
                 // cleanup non-default output
                 while ((out != null) && (out != _jspx_page_out)) {
                     out = pageContext.popBody();
                 }
                 releaseTags(__tag);
                 pageContext.handlePageException(__ee);
            }
        }
    }
}
