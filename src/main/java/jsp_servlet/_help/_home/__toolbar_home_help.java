/*
 * Serves the toolbar help page as an HTTP servlet. It writes fixed HTML blocks mixed with a few
 * localized values, and it relies on a context object kept in session scope. Each request fetches
 * or creates that context under the session lock and writes the opening html tag. When the
 * security context is invalid it forwards to the login page; otherwise it checks page access,
 * writes the title, the search target and the help body, and then ends the database and
 * performance-log work. Static text goes out as pre-encoded bytes while the response charset stays
 * compatible with ISO-8859-1, and as characters otherwise.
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
 * Implements StaleIndicator so the container can ask through _isStale whether this page or any of
 * the fragments it includes is stale, using the checker taken from the servlet context.
 */
public final class __toolbar_home_help extends JspBase implements StaleIndicator {

    public boolean _isStale() {
        return _staticIsStale((StaleChecker) this.getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as the checker reports any one of the five resources stale, checking
     * the page itself first and then its four included fragments; each check passes its recorded
     * timestamp, version string and time zone to the checker unchanged.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale("/help/home/toolbar_home_help.jsp", 1196976799000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }
        return false;
    }


    /**
    * Whether the static text blocks may be written as pre-encoded bytes.
    * Cleared if the page encoding turns out to be unsupported.
    */
    private static boolean encodedBytesOk = true;

    /**
    * The encoding of the page.
    */
    private static final String originalEncoding = "ISO-8859-1";

    /**
     * Both arguments carry the same text, and b is null when encoding failed during class
     * initialisation; testing encodedBytesOk first means a null array is never handed to the byte
     * writer.
     */
    private final static void writeText(ServletResponse response, JspWriter out, String s, byte[] b) throws IOException {
        // Write the pre-encoded bytes only if they are usable AND the
        // response encoding is still compatible with the page encoding.
        if (encodedBytesOk && !hasEncodingChanged(response)) {
            ((ByteWriter)out).write(b, s);
        } else {
            // Fallback path: the writer encodes s itself in whatever charset the response now
            // uses, for example UTF-8 after a later setContentType.
            out.print(s);
        }
    }

    /**
     * Only the four Latin-1-compatible names listed give false; anything else counts as changed.
     * For example, UTF-8 returns true, and a null encoding also returns true because equals with a
     * null argument is false.
     */
    private final static boolean hasEncodingChanged(ServletResponse response) {
        String encoding = response.getCharacterEncoding();
        if ("ISO-8859-1".equals(encoding) ||
            "Cp1252".equals(encoding) ||
            "ISO8859_1".equals(encoding) ||
            "ASCII".equals(encoding)) {
            return false;
        } else if ("ISO-8859-1".equals(encoding)) {
            return false;
        }
        return true;
    }

    /**
     * The text blocks are written in a fixed order by _jspService, and dynamic values land between
     * them: textBlock7 ends inside the title cell, textBlock8 ends inside the search form's action
     * attribute, and textBlock9 closes that attribute.
     */
    private final static String textBlock0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";

    private final static String textBlock1 = "\n";

    private final static String textBlock2 = "\n\n";

    private final static String textBlock3 = "\n\n\n";

    private final static String textBlock4 = "\n<html ";

    /**
     * Placed inside the html start tag, between textBlock4 and textBlock6, only when the user's
     * locale is a bidi region.
     */
    private final static String textBlock5 = " dir=\"RTL\" ";

    private final static String textBlock6 = ">\n";

    private final static String textBlock7 = "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";

    private final static String textBlock8 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";

    private final static String textBlock9 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";

    private final static String textBlock10 = "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>What is the purpose of the toolbars on the left of the screen?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\n\tThe left side of the application is composed of a quick-access toolbar\n        that includes such \"goodies\" as:\n        <ul>\n          <li>a last visited section that behaves like the \"History\" of your browser\n          <li>a useful links section that includes a few links to some important sections of the application\n          <li>a my pages section that stores all different home pages that have been saved for the current user\n          <li>a my links section that behaves like the \"Bookmarks/Favorites\" function of your browser\n          <li>an alerts display section that shows all currently triggered alerts (see Alerts section in Management).\n        </ul>\n      </p>\n    </td>\n  </tr>\n</table>\n\n";

    private final static String textBlock11 = "\n\n\n\n            <p>&nbsp;</p>\n";

    /**
     * These arrays are encoded during class initialisation, after encodedBytesOk has already been
     * set to true, because static fields initialise in textual order. A failure in any one
     * getBytes call clears the flag for every block.
     */
    private final static byte textBlock0Bytes[] = getBytes(textBlock0);

    private final static byte textBlock1Bytes[] = getBytes(textBlock1);

    private final static byte textBlock2Bytes[] = getBytes(textBlock2);

    private final static byte textBlock3Bytes[] = getBytes(textBlock3);

    private final static byte textBlock4Bytes[] = getBytes(textBlock4);

    private final static byte textBlock5Bytes[] = getBytes(textBlock5);

    private final static byte textBlock6Bytes[] = getBytes(textBlock6);

    private final static byte textBlock7Bytes[] = getBytes(textBlock7);

    private final static byte textBlock8Bytes[] = getBytes(textBlock8);

    private final static byte textBlock9Bytes[] = getBytes(textBlock9);

    private final static byte textBlock10Bytes[] = getBytes(textBlock10);

    private final static byte textBlock11Bytes[] = getBytes(textBlock11);

    /**
    * Returns the text encoded in the page encoding, or null if
    * that encoding is not supported.
    */
    private final static byte[] getBytes(String s) {
        byte[] result = null;
        try {
            result = s.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException e) {
            // Only the shared flag is cleared here; the null result is still returned and stored,
            // and from then on writeText prints the text for all blocks.
            encodedBytesOk = false;
        }
        return result;
    }

    //*-------------------------------------------------------------
    //*- toolbar_home_help.jsp - generic help
    //*
    //*-------------------------------------------------------------

    static int subMenu = ResourceList.HELP_SYSTEM_TOOLBARS;
    //*--------------------------------------------------------------
    //*- Misc constants
    //*--------------------------------------------------------------
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/home/toolbar_home_help.jsp#1 $";
    static final String cvsTagName = "$Name$";

    private static JspFunctionMapper functionMapper=JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up through getParent. It calls release on classic Tag handlers and
     * only steps past SimpleTag ones, and a null start ends the walk at once.
     */
    private final static void releaseTags(JspTag _jspx_stark) {
        JspTag _jspx_tmp = _jspx_stark;
        while (_jspx_tmp != null) {
            if (_jspx_tmp instanceof Tag) {
                Tag currTag = (Tag) _jspx_tmp;
                // The parent is read before release so the chain can still be followed if release
                // clears it.
                _jspx_tmp = ((Tag) _jspx_tmp).getParent();
                try {
                    // Exceptions are swallowed so that the remaining parents are still released.
                    currTag.release();
                } catch (Exception e) {
                // Ignore release exceptions
                }
            } else {
                _jspx_tmp = ((SimpleTag)_jspx_tmp).getParent();
            }
        }
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        this.getServletConfig().getServletContext();
        JspTag tag = null;
        final __toolbar_home_help _jspServicePage = this;
        // Buffered page context with an 8192-character buffer and autoflush. The buffer is what
        // lets out.clear() later discard text already written before a forward; per the JSP API,
        // clear throws if the buffer has already been flushed.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, (String) null, true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter toClient = pageContext.getOut();
        JspWriter out = toClient;
        // getSession(true) creates a session if none exists, so the context lookup below always
        // has a session object to lock.
        HttpSession session = request.getSession(true);
        try {
            writeText(response, out, textBlock0, textBlock0Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock2, textBlock2Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock3, textBlock3Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock2, textBlock2Bytes);
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            writeText(response, out, textBlock2, textBlock2Bytes);
            writeText(response, out, textBlock3, textBlock3Bytes);
            com.ibm.ccd.common.context.AustinContext trigo = null;
            // Locking the session makes lookup-and-create one step, so two concurrent requests in
            // the same session share a single context instead of each storing its own under ctx.
            synchronized (session) {
                trigo = (com.ibm.ccd.common.context.AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
                if (trigo == null) {
                trigo = new AustinContext();
                
                
                 pageContext.setAttribute("ctx", trigo, PageContext.SESSION_SCOPE); } 
             
            }

            writeText(response, out, textBlock4, textBlock4Bytes);
            // For bidi locales the html tag gets the RTL direction attribute.
            if (LocaleUtils.isBidiRegion(trigo.getLocaleContext().getLocale())) {
                writeText(response, out, textBlock5, textBlock5Bytes);
            }
            writeText(response, out, textBlock6, textBlock6Bytes);

            // All later parameter, URI and encoding reads go through this wrapper rather than the
            // raw request.
            HttpServletRequest fReq = new FuzaoRequest(request);
            boolean bInitContext = true;
            
            // Per the checkString usage documented below, a missing or blank trigo_login becomes
            // null. When the parameter is present, the context is initialised from the request
            // before validity is checked.
            String loginCookie1 = StringUtils.checkString(fReq.getParameter("trigo_login"), null);
            if (null != loginCookie1)
                trigo.initializeContextFromRequest(fReq);
            
            // When the security context is invalid, the method forwards to login and returns
            // before the inner try, so none of the performance-log or database housekeeping in the
            // finally blocks below runs. The stored forward URL is null unless subMenu is the
            // secure-invoker page or trigo_login was supplied; otherwise it is the current URI
            // plus its query string.
            if (!trigo.getSecurityContext().isValid()) {
                
                // Set the appropriate forwarding URL... handle both case where it ends
                // up on the normal home page or on another page.
                String jspForwardURL = (subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null==loginCookie1) ? null : fReq.getRequestURI() + "?" + fReq.getQueryString();
                // if session was lost, it is sent back to login...
                trigo.getGUIContext().setJSPForwardURL(jspForwardURL);
            
                writeText(response, out, textBlock1, textBlock1Bytes);
                // Discards the buffered output written so far, so the login page starts with an
                // empty body.
                out.clear();
                String loginPage = Tools.getURL(trigo, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String [][] loginParam = new String[0][];
                String sCharSet = fReq.getCharacterEncoding();
                if(sCharSet==null) sCharSet="ISO-8859-1";
                // With an empty parameter array the login URL is forwarded as is; makeURI, with
                // the request charset or the ISO-8859-1 default, applies only when parameters are
                // present.
                if(loginParam.length==0)
                {
                    pageContext.forward(loginPage);
                    return;
                }                 
                pageContext.forward(HttpParsing.makeURI(loginPage, loginParam, sCharSet));
                return;
            }
           
            // Retrieve the object action ID for the current page, to check for
            // access/privileges (if applicable)
            try {
                // Registers the page with the current thread and restarts the performance log. The
                // matching end, dump and unregisterThread calls sit in the finally blocks below,
                // so these calls must stay inside this try.
                FuzaoThread.registerJSP(trigo.getPageURL(subMenu));
                trigo.getPerfLog().reset();
                trigo.getPerfLog().begin("Page::" + trigo.getPageURL(subMenu));
                
                
               // The view action is looked up by page id plus the suffix __view; a page id PAGE_X,
               // for instance, gives PAGE_X__view.
               int objActionId=ObjectActionInfo.getObjectActionId (trigo.getPageId (subMenu)+"__view"); 
               boolean accessAllowedToTheCurrentPage=trigo.getSecurityContext().hasAccess (objActionId); 
                
               // Actions named exactly PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
               // SERVER__view, are allowed whatever the user's privileges.
               if (ObjectActionInfo.getObjectActionName(objActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
               	ObjectActionInfo.getObjectActionName(objActionId).endsWith("PANE__view") ||
                ObjectActionInfo.getObjectActionName(objActionId).endsWith("SERVER__view"))
   					accessAllowedToTheCurrentPage=true;
				// Recomputes the flag: it stays true if access was already granted or if subMenu
				// is one of the listed open pages, and it becomes false otherwise.
				if (subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE ||
                    subMenu == ResourceList.PAGE_OBJ_SIGN_OUT ||
                    accessAllowedToTheCurrentPage ||
                    subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY ||
                    subMenu == ResourceList.PAGE_OBJ_RENDERER ||
                    subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP ||
                    subMenu == ResourceList.PAGE_OBJ_SIGN_OUT)
                  {
                    accessAllowedToTheCurrentPage=true;
                  } else {
                    accessAllowedToTheCurrentPage=false;
                  }
                
                
              
                	// A denied page, or a page flagged for Austin users only when the user is not
                	// one, marks the context invalid, unless the page id starts with HELP_
                	// (indexOf returns 0 only for that prefix). Rendering below continues in every
                	// case.
                	if(!accessAllowedToTheCurrentPage || (trigo.getPageAustinOnlyFlag(subMenu) && !trigo.isAustin()) )
                  	{
                    // Unless it is a help page, a page without access
                    // invalidates the context
                    	if(trigo.getPageId(subMenu).indexOf("HELP_")!=0) trigo.setValid(false);
                  	} //if

                // Records this page as the current submenu on the context's GUI state.
                trigo.getGUIContext().setCurrentSubMenu(subMenu);

                int companyId = trigo.getCompanyId();

                writeText(response, out, textBlock2, textBlock2Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock7, textBlock7Bytes);
                // The localized help intro message becomes the bold page title.
                out.print(String.valueOf(trigo.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
                writeText(response, out, textBlock8, textBlock8Bytes);
                // The help search URL is written as the form action, but textBlock8 opens an HTML
                // comment that textBlock9 closes, so the browser does not display the search form.
                out.print(String.valueOf(HelpTools.getURL(trigo,ResourceList.HELP_SYSTEM_HELP_SEARCH)));
                writeText(response, out, textBlock9, textBlock9Bytes);
                writeText(response, out, textBlock10, textBlock10Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock11, textBlock11Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
                writeText(response, out, textBlock2, textBlock2Bytes);
                writeText(response, out, textBlock1, textBlock1Bytes);
            } catch (Throwable e) {
                // Any failure while rendering is turned into a script that sends the top window to
                // the static error page with the user's locale. A missing or blank locale setting
                // gives locale= with nothing after it.
                String jspNotifyURL = Tools.getURL(trigo, ResourceList.PAGE_OBJ_STATIC_ERROR);
                String loginLocale;
                String buf;
                // checkString function replaces null and blank
                // string (possibly due to ctx not having been set) with
                // an empty string.
                loginLocale = StringUtils.checkString(trigo.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,"DEFAULT_INSTANCE"), "");
                buf = "<script language=\"JavaScript\">\n" +
                            "top.document.location.href = \"" + jspNotifyURL + "?locale=" + loginLocale + "\"\n" +
                      "</script>\n";
                // Logging and the optional stack-trace view run in their own try, so a second
                // failure still reaches the finally that prints buf.
                try {
                    // if we have a pure trigo exception, dont log it,
                    // only system exc. However, we also print full trace
                    // on Austin if property is on.
                    if (!(e instanceof AustinException))
                        Logger.getLogger("jsp.footer").error("Not an AustinException", e);
                    // Only when the configuration value exception_visible is exactly true and the
                    // user is an Austin user is the redirect script replaced by a formatted stack
                    // trace.
                    if ("true".equals(Configuration.getValue("exception_visible","")) && trigo.isAustin()) {
                        CharArrayWriter caw = new CharArrayWriter(1000);
                        PrintWriter pw = new PrintWriter(caw);
                        e.printStackTrace(pw);
                        buf = UtilBean.showError(trigo, caw.toString());
                        pw.close();
                    }
                } catch (Throwable ee) {
                    //*- We had an error while processing the error.
                } finally {
                    out.println(buf);
                }
            } finally {
                // pId stays -1 if the dump below is never reached.
                int pId = -1;
                try {
                    // The housekeeping runs cleanUp, ends the page timing, calls useTransaction,
                    // dumps the log to get a profile id and commits. Any failure in it rolls back,
                    // and the final cleanUp runs in every case.
                    trigo.getDBContext().cleanUp();
                    trigo.getPerfLog().end("Page::" + trigo.getPageURL(subMenu));
                    trigo.getDBContext().useTransaction();
                    pId = trigo.getPerfLog().dump();
                    try {
                        // A profile link is shown only when the session holds a PERF_POPUP entry;
                        // it points to the profile analysis page with the dumped id, for example
                        // profile_id=42.
                        if (trigo.getSessionContext().getFromSession("PERF_POPUP") != null && bInitContext) {
                        String url = Tools.getURL(trigo, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                        url = url + "?profile_id=" + pId;
                        String button = UtilBean.getSubmitButtonJS(trigo, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
                        out.println(UtilBean.showResult(trigo, "Profile info for " + pId + " ready at " + button));
                    }
                } catch (Throwable t) {
                    // A failure while building the popup is only logged, so the commit after it
                    // still runs.
                    Logger.getLogger("jsp.footer").error("Could not display popup", t);
                }
                trigo.getDBContext().commit();
            } catch (Throwable e) {
                    //*- We had an error during the housekeeping:
                    //*- roll back and log it.
                    trigo.getDBContext().rollback();
                    e.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", e);
                } finally {
                trigo.getDBContext().cleanUp();
            }
            // clear the thread for log debugging
            FuzaoThread.unregisterThread();
        }
        
        //_____________ FORWARD ______________
        if (null != trigo && null != trigo.getGUIContext() && trigo.getGUIContext().isJSPForwardSet())
        {
                // Builds the query string in the map's iteration order: the first pair gets ? and
                // later pairs &. For example, {a=1, b=2} yields ?a=1&b=2 or ?b=2&a=1, depending on
                // HashMap order. Keys and values are appended without URL encoding.
                StringBuffer sbParams = new StringBuffer(""); 
                HashMap jspForwardParams = trigo.getGUIContext().getJSPForwardParams();
                if(null != jspForwardParams && jspForwardParams.size() > 0)
                {
                    int index = 0;
                    for (Iterator myVarNameValueIt = jspForwardParams.entrySet().iterator(); myVarNameValueIt.hasNext();index++) 
                    {
                        Map.Entry myVarNameValue = (Map.Entry) myVarNameValueIt.next();
                        String key = (String) myVarNameValue.getKey();
                        String value  = (String) myVarNameValue.getValue();
                        
                        if (index == 0)
                            sbParams.append( "?" + key + "=" + value + "");
                        else
                            sbParams.append( "&" + key + "=" + value + "");
                    }
                }
                // The query part is turned into UTF-8 bytes and read back as ISO8859-1, so each
                // non-ASCII character becomes one character per UTF-8 byte; é, for instance,
                // becomes the two characters Ã©. The base URL is left unconverted.
                String jspForwarURL = trigo.getGUIContext().getJSPForwardURL() + new String (sbParams.toString().getBytes("UTF-8"), "ISO8859-1"); 
                // Clearing the stored URL before forwarding stops a later request on this session
                // context from forwarding to it again.
                trigo.getGUIContext().setJSPForwardURL(null);
                // Discards everything rendered so far, so only the forward target's output reaches
                // the client.
                out.clear();
                pageContext.forward(jspForwarURL);
                return;
        }
        //____________ FORWARD ________________
        writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            writeText(response, out, textBlock1, textBlock1Bytes);
            
        } catch (Throwable e) {
        // SkipPageException is the JSP signal to stop the page quietly and is ignored. Any other
        // throwable unwinds pushed body writers back to the client writer, releases tags and is
        // handed to the page context's error handling.
        if (!(e instanceof SkipPageException)){
            while (out != null && out != toClient) {
                out = pageContext.popBody();
            }
            releaseTags(tag);
            pageContext.handlePageException(e);
        }
    }

    }

}
