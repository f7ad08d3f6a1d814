/*
 * Serves a fixed help page on deleting an aggregation feed, writing stored HTML fragments to the
 * response with a few localized strings in between. Each request gets or creates a session-scoped
 * AustinContext. If the context's security context is invalid, the request is forwarded to the
 * login page. Otherwise the page checks view access and brackets rendering with a performance log,
 * and a finally block dumps, commits or rolls back that log's database work. Fragments are written
 * as pre-encoded ISO-8859-1 bytes when the response charset allows it, and as characters
 * otherwise. A forward URL left on the GUI context after rendering replaces the buffered output
 * with a forward.
 */
package jsp_servlet._help._aggregation;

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
 * Servlet for the help page; implementing StaleIndicator lets the container ask, through _isStale,
 * whether the page or any file it includes has changed.
 */
public final class __delete_feed_aggregation_help extends JspBase implements StaleIndicator {
    /**
     * Shared by every instance and every block: it starts true and is cleared only by _getBytes
     * when encoding fails, after which _writeText always prints the text instead of writing bytes.
     */
    private static boolean _encodedBytesOk = true;

    /**
     * Charset used by _getBytes to pre-encode every block; it matches the charset that _jspService
     * puts in the Content-Type header, so the stored bytes and the declared charset agree.
     */
    private static final String _originalEncoding = "ISO-8859-1";


    /**
     * Comment header emitted first on every rendered page; like every block it is sent unchanged.
     */
    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Sample Vendor\n- 5724-I68\n-\n- (C) Copyright Sample Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n- {COPYRIGHT-END} -->\n\n";

    // encoded bytes
    private static final byte[] block0Bytes = _getBytes( block0 );



    private static final String block1 = "\n";

    // encoded bytes
    private static final byte[] block1Bytes = _getBytes( block1 );



    private static final String block2 = "\n\n";

    // encoded bytes
    private static final byte[] block2Bytes = _getBytes( block2 );



    private static final String block3 = "\n\n\n";

    // encoded bytes
    private static final byte[] block3Bytes = _getBytes( block3 );



    /**
     * The opening html tag is split across block4, block5 and block6 so the RTL dir attribute can
     * be written between them only for bidirectional locales.
     */
    private static final String block4 = "\n<html ";

    // encoded bytes
    private static final byte[] block4Bytes = _getBytes( block4 );



    private static final String block5 = " dir=\"RTL\" ";

    // encoded bytes
    private static final byte[] block5Bytes = _getBytes( block5 );



    private static final String block6 = ">\n";

    // encoded bytes
    private static final byte[] block6Bytes = _getBytes( block6 );



    /**
     * Script and header table; the block ends inside an open bold element, and the localized intro
     * message is printed there before block8 closes it.
     */
    private static final String block7 = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";

    // encoded bytes
    private static final byte[] block7Bytes = _getBytes( block7 );



    /**
     * Ends inside the form's action attribute; the help-search URL is printed next and block9
     * closes the quote.
     */
    private static final String block8 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";

    // encoded bytes
    private static final byte[] block8Bytes = _getBytes( block8 );



    private static final String block9 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";

    // encoded bytes
    private static final byte[] block9Bytes = _getBytes( block9 );



    /**
     * The help text itself: a subtitle question and a one-paragraph answer.
     */
    private static final String block10 = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>How can I delete an aggregation feed?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\nFeeds can be deleted by clicking on the trash can on the leftmost portion of a feed line.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";

    // encoded bytes
    private static final byte[] block10Bytes = _getBytes( block10 );



    private static final String block11 = "\n\n\n\n            <p>&nbsp;</p>\n";

    // encoded bytes
    private static final byte[] block11Bytes = _getBytes( block11 );





    /**
     * Page identifier passed to every ctx lookup (page URL, page id, austin-only flag, current
     * submenu) and compared with several page constants in the access and login checks.
     */
    static int subMenu = com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_DELETE_FEED;

    
    final static String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/delete_feed_aggregation_help.jsp#1 $";
    final static String  cvsTagName = "$Name$";
    
    /**
     * Casts the servlet context to StaleChecker, so a container whose context does not implement
     * that interface raises ClassCastException here.
     */
    public boolean _isStale() {
            return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    }

    /**
     * Checks the page and its four included fragments in a fixed order and returns true as soon as
     * any one is reported stale; false only when all five are current.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        if (checker.isResourceStale("/help/aggregation/delete_feed_aggregation_help.jsp",1196976798000L,"9.2.2.0","America/Los_Angeles" ))
            return true;
        if (checker.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles" ))
            return true;
        if (checker.isResourceStale("//help/help_header.jsp.include",1196976798000L,"9.2.2.0","America/Los_Angeles" ))
            return true;
        if (checker.isResourceStale("//help/help_footer.jsp.include",1196976798000L,"9.2.2.0","America/Los_Angeles" ))
            return true;
        if (checker.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles" ))
            return true;
        return false;
    }

        
    /**
     * Takes the byte path only when every block was encoded at class load and the response charset
     * is one _hasEncodingChanged accepts; the byte path casts the writer to ByteWriter, and
     * otherwise the writer encodes the text itself.
     */
    private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out,
                                    String text, byte[] b) throws java.io.IOException {
        if (_encodedBytesOk && !_hasEncodingChanged(response)) {
            ( (ByteWriter) out).write( b, text );
        } else {
            out.print(text);
        }
    }

    /**
     * Returns false only for the four listed charset names; any other value, including null,
     * returns true. For example "UTF-8" returns true, so the block is printed as text.
     */
    private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
        String currentEncoding = response.getCharacterEncoding();
        if ("ISO-8859-1".equals(currentEncoding) ||
            "Cp1252".equals(currentEncoding) ||
            "ISO8859_1".equals(currentEncoding) ||
            "ASCII".equals(currentEncoding)) {
        return false;
        }
        if ("ISO-8859-1".equals( currentEncoding ) )
            return false;

        return true;
    }

    /**
     * Runs from the static initializers of the blockNBytes fields; on failure it returns null and
     * clears _encodedBytesOk, so those null arrays never reach ByteWriter.write.
     */
    private static byte[] _getBytes( String s ) {
        try {
            return( s.getBytes( _originalEncoding ) ) ;
        } catch( java.io.UnsupportedEncodingException e ) {
            // Fall back to usual mode of operation. Switch off encoded bytes return.
        _encodedBytesOk = false;
        return( null );
        }
    }



 	private static JspFunctionMapper jspxFunctionMapper = JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up its parent chain: classic Tags are released and any exception
     * from release is ignored, while SimpleTags are only stepped over. A null tag ends the walk at
     * once.
     */
    private static void releaseTags(JspTag tag) {
        while(tag != null) {
            if(!(tag instanceof Tag))
                tag = ((SimpleTag)tag).getParent();
            else {
                Tag t = (Tag)tag;
                tag = t.getParent();
                try {
                    t.release();
                }
                catch(Exception e) {}
            }
        }
    }
    /**
     * Renders the page in order: context setup, login check, access check and rendering inside a
     * perf-logged block, cleanup, then an optional forward.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        JspFactory factory = JspFactory.getDefaultFactory();PageContext pageContext = null;
        JspWriter out = null, _originalOut = null;
        javax.servlet.ServletContext application = getServletConfig().getServletContext();
        
        JspTag _activeTag = null;
          
        __delete_feed_aggregation_help page = this;

        // Asks for a session and an 8192-character buffer with autoflush; the later out.clear
        // calls before forwarding only work while output is still within this unflushed buffer.
        pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        // Declares the charset that the pre-encoded block bytes were built with.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        out = pageContext.getOut();
        _originalOut = out;

        javax.servlet.http.HttpSession session = request.getSession(true);
        
        // Any Throwable escaping the body other than SkipPageException is passed to the page
        // context's exception handling in the outer catch.
        try { // global try
        
            _writeText( response, out, block0, block0Bytes );/* single block */

            // These runs of block1 to block3 only emit line breaks ahead of the html tag.
            _writeText( response, out, block1, block1Bytes );/* single block */
            _writeText( response, out, block1, block1Bytes );/* single block */
            _writeText( response, out, block1, block1Bytes );/* single block */
            _writeText( response, out, block1, block1Bytes );/* single block */
            _writeText( response, out, block1, block1Bytes );/* single block */
            _writeText( response, out, block1, block1Bytes );/* single block */
            _writeText( response, out, block2, block2Bytes );/* single block */
            _writeText( response, out, block1, block1Bytes );/* single block */
            _writeText( response, out, block3, block3Bytes );/* single block */
    
            _writeText( response, out, block1, block1Bytes );/* single block */
            _writeText( response, out, block1, block1Bytes );/* single block */
            _writeText( response, out, block1, block1Bytes );/* single block */
            _writeText( response, out, block1, block1Bytes );/* single block */
            _writeText( response, out, block1, block1Bytes );/* single block */
            _writeText( response, out, block1, block1Bytes );/* single block */
            _writeText( response, out, block1, block1Bytes );/* single block */
            _writeText( response, out, block1, block1Bytes );/* single block */
            _writeText( response, out, block2, block2Bytes );/* single block */

            HTTPUtils.setHttpServletResponseHeadersForHTML(response);

            _writeText( response, out, block2, block2Bytes );/* single block */

            _writeText( response, out, block3, block3Bytes );/* single block */

            AustinContext ctx;
            // Locking the session makes lookup and creation one step, so concurrent requests in
            // one session share a single AustinContext instead of each storing its own.
            synchronized(session) {
                ctx = (AustinContext)pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
                if(ctx == null) {
                    ctx = new AustinContext();
                    pageContext.setAttribute("ctx", ctx, javax.servlet.jsp.PageContext.SESSION_SCOPE);
                }
            }

            _writeText( response, out, block4, block4Bytes );/* single block */

            // Chooses the RTL direction from the locale of the context's locale context.
            if(com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
            
            _writeText( response, out, block5, block5Bytes );/* single block */

            }
            
            _writeText( response, out, block6, block6Bytes );/* single block */

            

                        // Request parameters and the URI are read through this wrapper rather than
                        // the raw request.
                        HttpServletRequest fuzaoRequest = new com.ibm.ccd.common.appsvr.current.context.FuzaoRequest(request);
                        // Never changed here; it is read again in the outer finally as part of the
                        // performance-popup condition.
                        boolean singleSignOn = true;

                        // If single sign on is used, we have our trigo_login parameter in the request
                        String trigo_login = StringUtils.checkString(fuzaoRequest.getParameter( "trigo_login" ), null);

                        // Only a request carrying trigo_login re-initializes the context, before
                        // its validity is checked.
                        if(trigo_login != null) {
                            ctx.initializeContextFromRequest(fuzaoRequest);
                        }

                        if(!ctx.getSecurityContext().isValid()) {
                            String url;

                            // for SSO get the login request for redirecting
                            if(subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER || trigo_login != null) {
                                 // Builds the return URL from the request URI, a question mark and
                                 // the query string, so the login flow can come back to this
                                 // request.
                                 StringBuffer stringBuffer = new StringBuffer(fuzaoRequest.getRequestURI());
                                 stringBuffer.append("?"+fuzaoRequest.getQueryString());
                                 url = stringBuffer.toString();
                            }
                            else {
                                 url = null;
                             }

                            // Stores the return URL, or null when neither condition holds, on the
                            // GUI context for the login page to use.
                            ctx.getGUIContext().setJSPForwardURL(url);
                            
                    _writeText( response, out, block1, block1Bytes );/* single block */

                        // Discards the buffered output so the login page is forwarded to in place
                        // of this page's markup.
                        out.clear();
                String po=Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
               // The parameter array is empty, so the plain login URL is always forwarded to; the
               // makeURI branch and the encoding default to ISO-8859-1 only matter when parameters
               // exist.
               String[][] ___fdpparams=new String[][]{};
                String __fdpencoding=fuzaoRequest.getCharacterEncoding();
                if(__fdpencoding==null)__fdpencoding="ISO-8859-1";
               if(___fdpparams.length==0)pageContext.forward(po);else pageContext.forward(HttpParsing.makeURI(po,___fdpparams,__fdpencoding));
                
                            // Returning here leaves before the inner try, so no thread
                            // registration, performance log or database cleanup happens for this
                            // request.
                            return;
                        }

        // Everything from here runs with the thread registered and the performance log started;
        // the paired finally below ends both.
        try {
                        FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
                        ctx.getPerfLog().reset();
                        ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

                        // The action looked up is the page id with "__view" appended; for a page
                        // id "X" that is "X__view".
                        int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
                        boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionId);
                        // enterprise, pane and server views are always accessible
                        if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                                || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
                                || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {
                            hasAccess = true;
                        }
                        // True only when access is missing and subMenu is none of the listed
                        // pages, which never lose the context.
                        boolean noPrivilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
                                && !hasAccess && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
                                && subMenu != ResourceList.PAGE_OBJ_RENDERER
                                && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
                                && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
                        // True when the page is flagged austin-only and the context is not austin.
                        boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
                        // help pages stay valid even without access
                        if ((noPrivilege || austinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
                            ctx.setValid(false);
                        }
                        ctx.getGUIContext().setCurrentSubMenu(subMenu);
                        ctx.getCompanyId();

                    _writeText( response, out, block2, block2Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                        _writeText( response, out, block7, block7Bytes );/* single block */

                        // Localized help intro, printed inside the bold title cell that block7
                        // left open.
                        out.print(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_HELP_INTRO).toString());

                        _writeText( response, out, block8, block8Bytes );/* single block */

                        // Printed into the form's action attribute between block8 and block9.
                        out.print(HelpTools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_HELP_SEARCH));

                        _writeText( response, out, block9, block9Bytes );/* single block */

                        _writeText( response, out, block10, block10Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block11, block11Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block1, block1Bytes );/* single block */

                    _writeText( response, out, block2, block2Bytes );/* single block */
        
                    _writeText( response, out, block1, block1Bytes );/* single block */

            }
         catch(Throwable t) {
          // Builds a script that moves the top window to the static error page, passing the user's
          // locale setting as a query parameter; this message is printed unless the stack-trace
          // branch replaces it.
          String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");   
            String msg = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR)+"?locale="+ locale+"\"\n" +
                     "</script>\n";
            try {

                // Only errors that are not AustinException are logged here.
                if(!(t instanceof AustinException)) {
                    final Logger log = Logger.getLogger("jsp.footer");
                    log.error("Not an AustinException", t);
                }
                // The stack trace replaces the redirect only when the configuration value is
                // exactly "true" and the context is austin.
                String exception = Configuration.getValue("exception_visible", "");
                if("true".equals(exception)) {
                    if (ctx.isAustin())
                    {
                        CharArrayWriter out1 = new CharArrayWriter(1000);
                        PrintWriter writer = new PrintWriter(out1);
                        t.printStackTrace(writer);
                        String error = out1.toString();

                        msg = UtilBean.showError(ctx, error);

                        writer.close();
                    }
                }
            }
            catch ( Throwable e) {

            }
            finally {
           		// Runs even if building the error text failed, so at least the redirect script is
           		// printed.
           		out.println(msg);
            }
        }
        finally {
            // Cleans up the database context, ends and dumps the performance log inside a
            // transaction, optionally shows the profile link, then commits; any failure rolls
            // back.
            try {
               // Release any reserved connection, just in case
            ctx.getDBContext().cleanUp(); 
                ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));

                 ctx.getDBContext().useTransaction();//Turn on transaction for this performance log thread
                 // The id returned by the dump is used to build the profile link below.
                 int profile_id=ctx.getPerfLog().dump();

                 try {
                    // The popup shows only when the session holds a PERF_POPUP value; singleSignOn
                    // is always true on this path.
                    if(ctx.getSessionContext().getFromSession("PERF_POPUP")!=null&&singleSignOn) {
                        String profileLink = Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                        // The dump's id is appended as a query parameter: an id of 42 gives the
                        // link with "?profile_id=42".
                        profileLink+="?profile_id=" + profile_id;
                        String profileLabel = "<b><u> Page Profile </u></b>";
                         profileLink = UtilBean.getSubmitButtonJS(ctx, profileLabel, "onClick=\"openTrigoPopupWin('" + profileLink
                            + "'); return false;\"", false, null);
                     String tmsg = UtilBean.showResult(ctx, "Profile info for " + profile_id + " ready at " + profileLink);
                     out.println(tmsg);
                    }
                }
                catch (Throwable e) {
                   final Logger log = Logger.getLogger("jsp.footer");
                   log.error("Could not display popup", e);
                }
                
              // Commits the transaction started for the performance-log dump.
              ctx.getDBContext().commit();
            }
            catch(Throwable t) {
                // Reached for any failure in this block, including one from commit itself.
                ctx.getDBContext().rollback();

                t.printStackTrace();
                final Logger log = Logger.getLogger("jsp.footer");

                log.error("Performance: rollback",t);
            }
             finally {
                // Runs whether the commit succeeded or was rolled back.
                ctx.getDBContext().cleanUp(); 
            }
            // Pairs with the registerJSP call at the start of rendering.
            FuzaoThread.unregisterThread();
        }

        
            //if there is a forward set, create the url and submit it.
            if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()){
              // Joins the forward parameters into a query string: the first entry gets "?" and
              // later ones "&", each as name=value. For a map holding a=1 and b=2 the result is
              // "?a=1&b=2", in the map's iteration order.
              StringBuffer formattedHiddenParams = new StringBuffer("");
              HashMap params = ctx.getGUIContext().getJSPForwardParams();
              // A null or empty map leaves the suffix empty, so the bare forward URL is used.
              if ( null != params && params.size() > 0){
                Map.Entry map;
                Iterator paramIter = params.entrySet().iterator();
                int paramCount = 0;
                while (paramIter.hasNext()){
                  map = (Map.Entry) paramIter.next();
                  String name = (String) map.getKey();
                  String value = (String) map.getValue();
                  if ( paramCount == 0 )
                    formattedHiddenParams.append( "?" + name + "=" + value + "");
                  else
                    formattedHiddenParams.append( "&" + name + "=" + value + "");
                  paramCount++;
                }
              }

                // Need to set to UTF-8 and decode for hidden parameters passed in.
                String forwardUrl = ctx.getGUIContext().getJSPForwardURL()+
                        (new String(formattedHiddenParams.toString().getBytes("UTF-8"), "ISO8859-1"));
                
              // Clearing the stored URL keeps a later request that reuses this session's context
              // from forwarding again.
              ctx.getGUIContext().setJSPForwardURL(null);
              // Drops this page's buffered markup so only the forward target's output reaches the
              // client.
              out.clear();
              pageContext.forward(forwardUrl);
              return;
            }

          // These trailing line breaks are written only when no forward happened.
          _writeText( response, out, block1, block1Bytes );/* single block */

          _writeText( response, out, block1, block1Bytes );/* single block */

          _writeText( response, out, block1, block1Bytes );/* single block */

        
        } catch (Throwable t) {
            // SkipPageException is swallowed. For anything else, nested body writers are unwound
            // back to the page's original writer and tags are released before the exception is
            // handed to the page context.
            if (!(t instanceof SkipPageException)){
                while (out != null && out != _originalOut)
                    out = pageContext.popBody();
                releaseTags(_activeTag);
                pageContext.handlePageException(t);
            }
        }
    }
}
