/*
 * Serves the help page on changing a user profile as a servlet for a JSP page. _jspService writes
 * fixed HTML blocks and a few context-dependent fragments into a buffered JspWriter. It first
 * fetches or creates a per-session AustinContext and checks that the user is logged in. A guarded
 * section sets up performance logging, checks page access, prints the body, and on any failure
 * prints an error redirect. A finally step always ends the log, commits or rolls back the database
 * context and unregisters the thread, after which a pending forward set on the GUI context can
 * still redirect the request.
 */
package jsp_servlet._help._admin;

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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import weblogic.utils.http.HttpParsing;

/**
 * Takes the servlet lifecycle from the container's JspBase; StaleIndicator lets the container ask
 * whether the page or its included fragments changed on disk.
 */
public final class __update_profile_admin_help extends weblogic.servlet.jsp.JspBase
        implements weblogic.servlet.jsp.StaleIndicator {

    /**
     * Gets the stale checker by casting the servlet context, so the container's context must
     * implement StaleChecker or this cast throws.
     */
    public boolean _isStale() {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Returns true as soon as any one resource reports stale, checking the page first and then
     * each included fragment; false only when all five report current.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {

        // Each check passes a resource path along with the values recorded for it, and the checker
        // compares them with what is on disk now.
        if (checker.isResourceStale("/help/admin/update_profile_admin_help.jsp",
                1196976798000l, "9.2.2.0", "America/Los_Angeles")
        ) {
            return true;
        }

        if (checker.isResourceStale("//utils/login_footer.jsp.include",
                1196976837000l, "9.2.2.0", "America/Los_Angeles")
        ) {
            return true;
        }

        if (checker.isResourceStale("//help/help_header.jsp.include",
                1196976798000l, "9.2.2.0", "America/Los_Angeles")
        ) {
            return true;
        }

        if (checker.isResourceStale("//help/help_footer.jsp.include",
                1196976798000l, "9.2.2.0", "America/Los_Angeles")
        ) {
            return true;
        }

        if (checker.isResourceStale("//utils/login.jsp.include",
                1196976837000l, "9.2.2.0", "America/Los_Angeles")
        ) {
            return true;
        }

        return false;
    }

    /**
     * Writes one static block, using the pre-encoded bytes when they can be trusted and falling
     * back to character output otherwise.
     */
    private static void writeText( javax.servlet.ServletResponse res,
                                   javax.servlet.jsp.JspWriter tw, String text, byte[] textBytes )
            throws java.io.IOException {
        // Bytes are used only if every static block encoded without error and the response
        // encoding still matches ISO-8859-1. For example, a response switched to UTF-8 takes the
        // print path, so the writer encodes the text itself.
        if( !encodedBytesOk || hasEncodingChanged(res) )
            tw.print(text);
        else
            ((weblogic.servlet.jsp.ByteWriter)tw).write(textBytes, text);
    }

    /**
     * Reports whether the response encoding differs from the one the byte arrays were built with.
     * A null encoding counts as changed, so writeText prints characters in that case.
     */
    private static boolean hasEncodingChanged(javax.servlet.ServletResponse res) {
        String encoding = res.getCharacterEncoding();
        // Cp1252, ISO8859_1 and ASCII are accepted along with ISO-8859-1 because the static blocks
        // are written to these byte arrays under that assumption.
        if( null != encoding &&
                ( originalEncoding.equals(encoding) || "Cp1252".equals(encoding) ||
                        "ISO8859_1".equals(encoding)  || "ASCII".equals(encoding)) )
        {
            return false;
        }
        else if (originalEncoding.equals(encoding)) {
            return false;
        }
        // Any other name, such as "UTF-8" or "Shift_JIS", lands here and returns true.
        return true;
    }

    /**
     * The charset used to pre-encode every static block and the default request encoding on the
     * login forward; it must match the charset declared in the Content-Type header.
     */
    private static final String originalEncoding = "ISO-8859-1";
    /**
     * Shared by all requests. It is declared before the block fields because static initializers
     * run in text order. Placed after them, its "= true" would overwrite a false set by a failed
     * getBytes.
     */
    private static boolean encodedBytesOk = true;

    /**
     * Encodes one block at class load. ISO-8859-1 is a standard charset every Java runtime must
     * support, so the catch path is not expected to run.
     */
    private static byte[] getBytes(String text) {
        try {
            return text.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
            // One failure switches byte output off for every block and every later request,
            // because writeText checks this flag first.
            encodedBytesOk = false;
            return null;
        }
    }

    private static final String block0 =
            "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[] block0Bytes = getBytes(block0);

    private static final String block1 =
            "\n";
    private static final byte[] block1Bytes = getBytes(block1);

    private static final String block2 =
            "\n\n";
    private static final byte[] block2Bytes = getBytes(block2);

    private static final String block3 =
            "\n\n\n";
    private static final byte[] block3Bytes = getBytes(block3);

    /**
     * The opening html tag is split into three blocks so that block5 can be inserted between
     * "<html " and ">" only for bidirectional locales.
     */
    private static final String block4 = "\n<html ";
    private static final byte[] block4Bytes = getBytes(block4);

    private static final String block5 = " dir=\"RTL\" ";
    private static final byte[] block5Bytes = getBytes(block5);

    private static final String block6 = ">\n";
    private static final byte[] block6Bytes = getBytes(block6);


    /**
     * Holds the help header: a client-side search script, then the title bar up to an open bold
     * tag. The localized intro title is printed right after this block.
     */
    private static final String block7 =
            "\n\n" +
                    "<script>\n" +
                    "// check if string has a space in it!\n" +
                    "// returns true if sText is a valid string\n" +
                    "function isStringValid(sText) {\n" +
                    "\tif (sText == null || sText == \"\")\n" +
                    "        return false;\n\n" +
                    "    //    for (var i=0; i<sText.length; i++) {\n" +
                    "    //        var c = sText.charAt(i);\n" +
                    "    //        if (c == '')\n" +
                    "    //            return false;\n" +
                    "    //    }\n" +
                    "    return true;\n" +
                    "}\n\n" +
                    "function search_text() {\n" +
                    "    var f = document.search_form;\n" +
                    "    var text = f.input_text.value;\n" +
                    "    if (isStringValid(text)) {\n" +
                    "        f.input_text.value = text.toUpperCase();\n" +
                    "        f.submit();\n" +
                    "    }\n" +
                    "    else {\n" +
                    "        alert(\"Please provide a keyword to perform a search\");;\n" +
                    "    }\n" +
                    "    return false;\n\n" +
                    "}\n" +
                    "</script>\n\n" +
                    "      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n" +
                    "        <tr>\n" +
                    "          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n" +
                    "            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n" +
                    "              <tr>\n" +
                    "\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n" +
                    "                <td valign='middle' span class='title' width='100%' height='41'><b>";


    private static final byte[] block7Bytes = getBytes(block7);

    /**
     * Ends the title cell and opens a search form inside an HTML comment; the string stops inside
     * the form's action attribute, which _jspService fills with the help-search URL.
     */
    private static final String block8 =
            "</b><br></td>\n" +
                    "                <td>\n" +
                    "<!--\n" +
                    "                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n" +
                    "                  <tr>\n" +
                    "                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n" +
                    "                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n" +
                    "                    <td valign='middle' width='10' nowrap>\n" +
                    "                        <form name='search_form' method=post action='";
    private static final byte[] block8Bytes = getBytes(block8);

    /**
     * Closes the action attribute and the commented-out search row, then ends the header table.
     * The form stays inside <!-- --> in the output, so the browser shows no search box.
     */
    private static final String block9 =
            "'>\n" +
                    "                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n" +
                    "                    </td>\n" +
                    "                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n" +
                    "\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n" +
                    "                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n" +
                    "                  </tr>\n" +
                    "                </table>\n\n" +
                    "-->\n" +
                    "                </td>\n" +
                    "              </tr>\n" +
                    "            </table>\n" +
                    "<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n" +
                    "          </td>\n" +
                    "        </tr>\n" +
                    "      </table>\n" +
                    "<br>";
    private static final byte[] block9Bytes = getBytes(block9);

    /**
     * The help text itself: a subtitle question followed by the profile, password and roles
     * sections, written as fixed English HTML.
     */
    private static final String block10 =
            "\n\n" +
                    "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n" +
                    "  <tr>\n" +
                    "    <td span class=\"subtitle\">\n" +
                    "      <br><br><p>How can I modify my user information and profile?</p>\n" +
                    "    </td>\n" +
                    "  </tr>\n" +
                    "  <tr>\n" +
                    "    <td span class=\"body\">\n" +
                    "      <p>\n" +
                    "<br>\n" +
                    "Look into <b>Management | Users | My Profile</b>.\n" +
                    "<br>\n" +
                    "<br>\n" +
                    "A user is defined by three bits of information: the Profile, its Password and its\n" +
                    "Roles. Individual sections can be updated individually by using the corresponding\n" +
                    "Modify button, and the entire profile can also be saved at once by clicking the\n" +
                    "Save User Info at the bottom of the screen.\n" +
                    "<br>\n" +
                    "<br>\n" +
                    "<b>User Profile</b><br>\n" +
                    "The profile contains such information as the user first and last name,\n" +
                    "username (used for authentication at login time), title, email, address, phone,\n" +
                    "fax, notification email and organization. Certain fields, such as the first and\n" +
                    "last name, username, email and notification email, are mandatory, while others\n" +
                    "can be left empty. The email entered in the notification email field will\n" +
                    "receive such notices as application access, aggregation and syndication\n" +
                    "information.\n" +
                    "<br>\n" +
                    "<br>\n" +
                    "<b>Reset Password</b><br>\n" +
                    "The password section is used to set a user password. It can also be used by\n" +
                    "the Administrator to reset a lost password. Lost passwords cannot be\n" +
                    "retrieved and can only be reset.\n" +
                    "<br>\n" +
                    "<br>\n" +
                    "As a general rule, passwords should be at least six characters in length and\n" +
                    "should not correspond to words easily found in, for instance, a dictionary.\n" +
                    "Ideally, a password will contain at least a number and a special character\n" +
                    "(such as !, @, # or $).\n" +
                    "<br>\n" +
                    "<br>\n" +
                    "<b>Roles for current user</b><br>\n" +
                    "Roles is a powerful feature of Trigo that allows to assign similar permissions\n" +
                    "to groups of users. Roles can be defined as explained in the next section of this\n" +
                    "guide, but roles can be assigned from this screen. If multiple roles are assigned\n" +
                    "to a user, the role with the most permissions will take precedence.\n" +
                    "      </p>\n" +
                    "    </td>\n" +
                    "  </tr>\n" +
                    "</table>\n\n";
    private static final byte[] block10Bytes = getBytes(block10);

    private static final String block11 =
            "\n\n\n\n" +
                    "            <p>&nbsp;</p>\n";
    private static final byte[] block11Bytes = getBytes(block11);

    /**
     * The page object id used for the page URL, page id, access check and current submenu. It is a
     * static field that is not final, so all requests share it.
     */
    static int subMenu = ResourceList.HELP_SYSTEM_UPDATE_PROFILE;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/admin/update_profile_admin_help.jsp#1 $";
    static final String cvsTagName = "$Name$";

    /**
     * Walks from the given tag up through its parents. Classic Tags are released and any exception
     * from release is ignored, while SimpleTags are only passed through because they have no
     * release method.
     */
    private static void releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
        javax.servlet.jsp.tagext.JspTag curTag = tag;
        while (curTag != null) {
            if (curTag instanceof javax.servlet.jsp.tagext.Tag) {
                    javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)curTag;
                    curTag = ((javax.servlet.jsp.tagext.Tag)curTag).getParent();
                    // The parent is read before release so that the walk can continue even if
                    // release clears the tag's state.
                    try { t.release(); } catch (Exception ex) {}
            }
            else
                curTag = ((javax.servlet.jsp.tagext.SimpleTag)curTag).getParent();
        }
    }

    private static javelin.jsp.JspFunctionMapper functionMapper =

            javelin.jsp.JspFunctionMapper.getInstance();

    /**
     * Handles one request. It writes static blocks and the dynamic title, search URL and direction
     * attribute in page order, redirects unauthenticated users to login, and brackets the body
     * with perf logging and database cleanup. Every Throwable ends in handlePageException except
     * SkipPageException.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request,
                            javax.servlet.http.HttpServletResponse response)
            throws javax.servlet.ServletException, java.io.IOException {

        javax.servlet.ServletContext application = getServletConfig().getServletContext();

        javax.servlet.jsp.tagext.JspTag _activeTag = null;
        // Gets a page context with a session, an 8192-character buffer and autoflush on. The
        // buffer is what lets out.clear() throw away output before a forward, provided less than
        // 8192 characters have been written.
        final javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Fixes the declared charset to ISO-8859-1, matching originalEncoding so that writeText
        // can normally write the pre-encoded bytes.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        javax.servlet.jsp.JspWriter _originalOut = out;
        javax.servlet.http.HttpSession session = request.getSession(true);

        try {

            // Runs of block1, block2 and block3 write only newlines; the order of the writeText
            // calls is the order of the page text.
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
            // Sets the HTML-related response headers; it is called while output is still buffered,
            // before anything is committed.
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            writeText(response, out, block2, block2Bytes);

            writeText(response, out, block3, block3Bytes);

            		Object pageBean = null;
                    AustinContext austinContext;
                    // Locking on the session makes the get-or-create atomic, so two requests
                    // arriving together in one session cannot each store a different AustinContext
                    // under "ctx".
                    synchronized (session) {
                        austinContext = (AustinContext) pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);
                        if (austinContext == null) {
                            austinContext = new AustinContext();
                            pageContext.setAttribute("ctx", austinContext, javax.servlet.jsp.PageContext.SESSION_SCOPE);
                        }
                    }

            writeText(response, out, block4, block4Bytes);
            // Adds dir="RTL" to the html tag when the user's locale is in a bidirectional region,
            // so the whole page renders right to left.
            if (LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())) {
                writeText(response, out, block5, block5Bytes);
            }
            writeText(response, out, block6, block6Bytes);
            // Every later parameter and URI read goes through this FuzaoRequest wrapper rather
            // than the raw request.
            HttpServletRequest httpServletRequest = new FuzaoRequest(request);
            boolean showPerfPopup = true;

            // If a login parameter is present and not blank after checkString, the context is
            // re-initialized from the request, which may establish the security context before the
            // validity check below.
            String tempLoginParam = StringUtils.checkString(httpServletRequest.getParameter(("trigo_login")), null);
            if (null != tempLoginParam) {
                austinContext.initializeContextFromRequest(httpServletRequest);
            }
            boolean validSession = austinContext.getSecurityContext().isValid();
            // When the security context is not valid, the requested URL is saved only for the
            // secure-invoker page or when a login parameter was sent. Otherwise the saved forward
            // URL is set to null, so no stale target survives.
            if (!validSession) {
                // not logged in: remember the target page and forward to the login page

                String tempURL = (
                        (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) ||
                                (null != tempLoginParam))
                        ? (httpServletRequest.getRequestURI() + "?" + httpServletRequest.getQueryString())
                        : null;
                austinContext.getGUIContext().setJSPForwardURL(tempURL);

                writeText(response, out, block1, block1Bytes);

                // Discards the buffered output written so far; a forward needs an uncommitted
                // response with nothing buffered for this page.
                out.clear();
                String returnURL = com.ibm.ccd.common.menu.Tools.
                        getURL(austinContext, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String[][] paramArr = new String[][]{};
                String encoding = httpServletRequest.getCharacterEncoding();
                // Falls back to ISO-8859-1 when the request declares no character encoding.
                if (encoding == null)
                    encoding = originalEncoding;
                // paramArr is built empty just above, so this test takes the plain forward to the
                // login URL, and the return skips the rest of the page.
                if (paramArr.length == 0) {
                    pageContext.forward(returnURL);
                    return;
                } else {
                    pageContext.forward(HttpParsing.makeURI(returnURL, paramArr, encoding));
                    return;
                }

            }

            try {
                // Registers the thread and starts a fresh perf measurement named after the page
                // URL. The finally block below ends that measurement with the same name and
                // unregisters the thread.
                FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));
                austinContext.getPerfLog().reset();
                austinContext.getPerfLog().begin("Page::" + austinContext.getPageURL(subMenu));

                // Looks up the view action id by appending "__view" to the page id, then asks the
                // security context whether the user holds it.
                int pageObjectAction = ObjectActionInfo.
                        getObjectActionId(austinContext.getPageId(subMenu) + "__view");
                boolean checkPageAccess = austinContext.getSecurityContext().hasAccess(pageObjectAction);
                // Access is forced to true for the enterprise page and for any action whose name
                // ends in PANE__view or SERVER__view, whatever the security context said.
                if (ObjectActionInfo.getObjectActionName(pageObjectAction).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
                        ObjectActionInfo.getObjectActionName(pageObjectAction).endsWith("PANE__view") ||
                        ObjectActionInfo.getObjectActionName(pageObjectAction).endsWith("SERVER__view")) {
                    checkPageAccess = true;
                }
                // wantIt is true only when access was denied and the page is not one of the listed
                // exempt pages.
                boolean wantIt = ((subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
                        (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT) &&
                        (!checkPageAccess) &&
                        (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
                        (subMenu != ResourceList.PAGE_OBJ_RENDERER) &&
                        (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
                        (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT));
                boolean hasAustinOnly = austinContext.getPageAustinOnlyFlag(subMenu);
                // Ends up true only when the page is flagged Austin-only and the context is not
                // Austin; in every other case it becomes false.
                if (!austinContext.isAustin() && hasAustinOnly) hasAustinOnly = true;
                else hasAustinOnly = false;
                // The context is invalidated only when the page id does not start with "HELP_". An
                // id such as "HELP_SYSTEM_UPDATE_PROFILE" gives indexOf 0 and is left valid even
                // when wantIt is true.
                if ((wantIt || hasAustinOnly) && austinContext.getPageId(subMenu).indexOf("HELP_") != 0) {
                    austinContext.setValid(false);
                }

                // Records this page as the current submenu in the GUI context before any content
                // is printed.
                austinContext.getGUIContext().setCurrentSubMenu(subMenu);

                austinContext.getCompanyId();

                writeText(response, out, block2, block2Bytes);
                writeText(response, out, block1, block1Bytes);
                writeText(response, out, block1, block1Bytes);
                writeText(response, out, block7, block7Bytes);
                // Fills the title cell opened at the end of block7 with the localized help-intro
                // message.
                out.print(String.valueOf(austinContext.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
                writeText(response, out, block8, block8Bytes);
                // Prints the help-search URL into the open action attribute between block8 and
                // block9.
                out.print(String.valueOf(HelpTools.getURL(austinContext, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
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
            } catch (Throwable e) {
                // Reads the user's locale setting, or an empty string when it is null or blank, to
                // pass to the static error page.
                String defaultLocale = austinContext.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE");
                defaultLocale = StringUtils.checkString(defaultLocale, "");
                // The default error output is a script that sends the top window to the static
                // error page. It is replaced only when exception display is enabled.
                String complexCaughtException = "<script language=\"JavaScript\">\n" +
                        "top.document.location.href = \"" + Tools.getURL(austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + defaultLocale + "\"\n" +
                        "</script>\n";
                try {
                    if (!(e instanceof AustinException)) Logger.getLogger("jsp.footer").error("Not an AustinException", e);
                    // A stack trace is shown only when configuration value exception_visible is
                    // exactly "true" and the context is Austin; otherwise the user sees only the
                    // redirect script.
                    if (
                            "true".equals(Configuration.getValue("exception_visible", "")) &&
                                    austinContext.isAustin()) {
                        CharArrayWriter caw = new CharArrayWriter(1000);
                        PrintWriter pw = new PrintWriter(caw);
                        e.printStackTrace(pw);
                        complexCaughtException = UtilBean.showError(austinContext, caw.toString());
                        pw.close();
                    }
                } catch (Throwable t) {
                } finally {
                    // Printing in finally makes the error output appear even if logging or
                    // building the stack-trace view throws, since that inner catch swallows the
                    // failure.
                    out.println(complexCaughtException);
                }

            } finally {
                try {
                    // The database context is cleaned up both before the perf log ends and again
                    // in the inner finally, so the second cleanup still runs if anything between
                    // them throws.
                    austinContext.getDBContext().cleanUp();
                    austinContext.getPerfLog().end("Page::" + austinContext.getPageURL(subMenu));
                    // Switches the database context to transactional use so that the perf log dump
                    // below runs inside a transaction that is committed or rolled back here.
                    austinContext.getDBContext().useTransaction();
                    // Writes out the collected perf data and returns its process id, which the
                    // popup link uses as profile_id.
                    int processId = austinContext.getPerfLog().dump();
                    try {
                        // The profile link is printed only when the session holds a PERF_POPUP
                        // entry. A failure here is logged and does not stop the commit that
                        // follows.
                        if (austinContext.getSessionContext().getFromSession("PERF_POPUP") != null) {
                            if (showPerfPopup) {
                                String pPage = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + processId;
                                String caughtExceptionInfo1 = UtilBean.getSubmitButtonJS(austinContext, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + pPage + "'); return false;\"", false, null);
                                out.println(UtilBean.showResult(austinContext, "Profile info for " + processId + " ready at " + caughtExceptionInfo1));
                            }
                        }
                    } catch (Throwable throwable) {
                        Logger.getLogger("jsp.footer").error("Could not display popup", throwable);
                    }
                    // Commits only after the dump and popup step finish; any Throwable before this
                    // point takes the rollback path instead.
                    austinContext.getDBContext().commit();
                } catch (Throwable re) {
                    // Rolls back the dump transaction, prints the stack trace and logs it; the
                    // error is not rethrown, so the page still proceeds to the forward check.
                    austinContext.getDBContext().rollback();
                    re.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", re);
                } finally {
                    // Cleans up on both the success and the rollback path, so later requests do
                    // not see this request's database state.
                    austinContext.getDBContext().cleanUp();
                }
                // Runs after all database handling so the thread stays registered until cleanup is
                // finished, including after an error.
                FuzaoThread.unregisterThread();
            }

            // A forward URL set on the GUI context during the page (for example by code called
            // while printing it) replaces the page output with a server-side forward.
            if ((null != austinContext) && (null != austinContext.getGUIContext()) && (austinContext.getGUIContext().isJSPForwardSet())) {

                StringBuffer forwardParams = new StringBuffer("");
                HashMap hsForwardParams = austinContext.getGUIContext().getJSPForwardParams();
                if ((null != hsForwardParams) &&
                        (hsForwardParams.size() > 0)) {
                    Set entrySet = hsForwardParams.entrySet();
                    int index = 0;

                    for (Iterator it = entrySet.iterator(); it.hasNext(); ) {

                        Map.Entry mapEntry = (Map.Entry) it.next();
                        String key = (String) mapEntry.getKey();
                        String value = (String) mapEntry.getValue();

                        // The first pair gets "?" and the rest get "&". For a map {a=1, b=2} the
                        // result is "?a=1&b=2", although HashMap iteration order decides which key
                        // comes first.
                        if (index == 0) {
                            forwardParams.append("?" + key + "=" + value + "");
                        } else {
                            forwardParams.append("&" + key + "=" + value + "");
                        }

                        index++;
                    }
                }

                String encoding = "UTF-8";
                // The query string is turned into UTF-8 bytes and each byte is read back as one
                // ISO-8859-1 char. For example "é" becomes the two chars for bytes C3 and A9,
                // which carries the UTF-8 bytes unchanged through a Latin-1 path.
                String forwardURL = austinContext.getGUIContext().getJSPForwardURL() +
                        new String(forwardParams.toString().getBytes(encoding), "ISO8859-1");

                // Clears the stored URL before forwarding so the next request in this session does
                // not forward again.
                austinContext.getGUIContext().setJSPForwardURL(null);
                // Drops the buffered page output; without the clear the forward would carry or
                // clash with content already written.
                out.clear();
                pageContext.forward(forwardURL);
                return;

            }
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);

        } catch (Throwable t) {
            // SkipPageException means the page chose to stop, so it is swallowed; every other
            // Throwable goes to the container's error handling.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
                // Pops any body writers pushed by tags so the error handling writes to the page's
                // original writer.
                while ((out != null) && (out != _originalOut)) {
                    out = pageContext.popBody();
                }
                releaseTags(_activeTag);
                pageContext.handlePageException(t);
            }
        }

    }

}
