/*
 * Serves a single help page about fetching feed files and importing them into a catalog. It writes
 * fixed HTML blocks plus a few values taken from a per-session AustinContext. On each request the
 * code gets or creates that context and re-initializes it when a login value is sent. If the
 * security context is invalid, it forwards to the login page; otherwise it runs an access check,
 * writes the page, and ends with a performance log and a database commit or rollback. Static
 * blocks are encoded to ISO-8859-1 bytes once, and _writeText chooses bytes or characters for each
 * write from the response encoding.
 */
package jsp_servlet._help._aggregation;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import javelin.jsp.JspFunctionMapper;

/**
 * Implements StaleIndicator so the container can ask, through _isStale, whether the page or one of
 * its included fragments has changed. All per-request work happens in _jspService, and every other
 * member is static.
 */
public final class __fetch_aggregation_help extends weblogic.servlet.jsp.JspBase
        implements weblogic.servlet.jsp.StaleIndicator {

    /**
     * _getBytes clears this flag if ISO-8859-1 is unsupported; once false, every _writeText call
     * prints characters instead of bytes. It must stay declared before the byte-array fields:
     * static initializers run in text order, so declared after them its "= true" would overwrite a
     * false set while they were built.
     */
    private static boolean _encodedBytesOK = true;

    /**
     * Charset used to encode every static block, and the name _hasEncodingChanged accepts first
     * when it compares against the response encoding.
     */
    private static final String _ORIGINALENCODING = "ISO-8859-1";
    /**
     * Each text block has a String form and a matching ...Bytes field holding the same text
     * encoded with _ORIGINALENCODING, so writes to a byte-capable writer need no per-request
     * encoding.
     */
    private static final String _block0 = (new StringBuffer())
            .append(
                    "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n")
            .toString();

    /**
     * Built by _getBytes during class initialization; null if the encoding was unsupported, in
     * which case _encodedBytesOK is false and _writeText never reads the array.
     */
    private static final byte[] _block0Bytes = _getBytes(
            "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n");
    /**
     * Whitespace-only blocks; _jspService writes them many times between the real content, and
     * each of those writes goes through the same encoding check as the larger blocks.
     */
    private static final String _block1 = (new StringBuffer()).append("\n").toString();

    private static final byte[] _block1Bytes = _getBytes("\n");
    private static final String _block2 = (new StringBuffer()).append("\n\n").toString();

    private static final byte[] _block2Bytes = _getBytes("\n\n");
    private static final String _block3 = (new StringBuffer()).append("\n\n\n").toString();

    private static final byte[] _block3Bytes = _getBytes("\n\n\n");
    private static final String _block4 = (new StringBuffer()).append("\n<html ").toString();

    private static final byte[] _block4Bytes = _getBytes("\n<html ");
    private static final String _block5 = (new StringBuffer()).append(" dir=\"RTL\" ").toString();

    /**
     * Written only for right-to-left locales, between "<html " and ">", so the tag becomes <html
     * dir="RTL" >.
     */
    private static final byte[] _block5Bytes = _getBytes(" dir=\"RTL\" ");
    private static final String _block6 = (new StringBuffer()).append(">\n").toString();

    private static final byte[] _block6Bytes = _getBytes(">\n");
    /**
     * Opens the page header. Its script uppercases the keyword and submits it, or alerts when the
     * keyword is null or empty. The block ends inside an open <b> element of the title cell, so
     * the localized title must be printed right after it.
     */
    private static final String _block7 = (new StringBuffer())
            .append(
                    "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>")
            .toString();

    private static final byte[] _block7Bytes = _getBytes(
            "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>");
    /**
     * Ends the title cell and opens an HTML comment holding a search form; the search URL is
     * printed right after this block, so it lands inside the form's action attribute within that
     * comment.
     */
    private static final String _block8 = (new StringBuffer())
            .append(
                    "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='")
            .toString();

    private static final byte[] _block8Bytes = _getBytes(
            "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='");
    /**
     * Closes the action attribute's quote, then the form, the HTML comment and both header tables.
     */
    private static final String _block9 = (new StringBuffer())
            .append(
                    "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>")
            .toString();

    private static final byte[] _block9Bytes = _getBytes(
            "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>");
    /**
     * The page body: a static explanation of the two Go! buttons per feed, the first fetching a
     * file into the document store and the second uploading it into a catalog; nothing from the
     * request is inserted into it.
     */
    private static final String _block10 = (new StringBuffer())
            .append(
                    "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>How to import a file into Trigo?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\nOn the Aggregation Console, there are two Go! buttons for each feed.  In order to actually use a feed,\nit is necessary to load a file to Trigo. To do this, click on the first Go! button in the Fetch column\nof the appropriate feed. Since the feed created in our example specified a data source available through\nthe browser, this will get to a screen where a file must be selected. Once the file has been fetched, it\nis placed into the Document Store.  The Document Store is a repository for all files and data that are moved\ninto or out of Trigo.  Before anything is actually uploaded to or downloaded from Trigo, it must first go\nthrough the Document Store. This provides the user with an opportunity to preview all files before they are\nactually uploaded into Trigo or before they are sent out to marketplaces.  The Document Store also saves a\ncopy of each of these files, so that they can be uploaded or downloaded after changes have been made to\nsource of the files' data has been modified. The concept of Document Store is explained in more details\nin the Management section.\n<br>\n<br>\nThe second of the two Go! buttons on the Aggregation Console will upload the fetched document from the document\nstore into the specified catalog.  Using the drop-down menu to the left of the Go! button that fetches files,\nthe user can select any previously fetched files for upload.  This will produce a summary page describing warnings\nand errors that occurred during import, if any. The content of the file is now available in the catalog.\n      </p>\n    </td>\n  </tr>\n</table>\n\n")
            .toString();

    private static final byte[] _block10Bytes = _getBytes(
            "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>How to import a file into Trigo?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\nOn the Aggregation Console, there are two Go! buttons for each feed.  In order to actually use a feed,\nit is necessary to load a file to Trigo. To do this, click on the first Go! button in the Fetch column\nof the appropriate feed. Since the feed created in our example specified a data source available through\nthe browser, this will get to a screen where a file must be selected. Once the file has been fetched, it\nis placed into the Document Store.  The Document Store is a repository for all files and data that are moved\ninto or out of Trigo.  Before anything is actually uploaded to or downloaded from Trigo, it must first go\nthrough the Document Store. This provides the user with an opportunity to preview all files before they are\nactually uploaded into Trigo or before they are sent out to marketplaces.  The Document Store also saves a\ncopy of each of these files, so that they can be uploaded or downloaded after changes have been made to\nsource of the files' data has been modified. The concept of Document Store is explained in more details\nin the Management section.\n<br>\n<br>\nThe second of the two Go! buttons on the Aggregation Console will upload the fetched document from the document\nstore into the specified catalog.  Using the drop-down menu to the left of the Go! button that fetches files,\nthe user can select any previously fetched files for upload.  This will produce a summary page describing warnings\nand errors that occurred during import, if any. The content of the file is now available in the catalog.\n      </p>\n    </td>\n  </tr>\n</table>\n\n");
    /**
     * Spacer paragraph written near the end of the page body.
     */
    private static final String _block11 = (new StringBuffer()).append("\n\n\n\n            <p>&nbsp;</p>\n")
            .toString();

    private static final byte[] _block11Bytes = _getBytes(
            "\n\n\n\n            <p>&nbsp;</p>\n");
    /**
     * Page key for this page. It is passed to getPageURL, getPageId and getPageAustinOnlyFlag,
     * compared with special page constants in the login and access checks, and set as the current
     * submenu. It is not final, so any runtime change would affect every later request.
     */
    static int subMenu = com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_FEED_FETCH;

    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/fetch_aggregation_help.jsp#1 $";
    static final String cvsTagName = "$Name$";

    private static JspFunctionMapper FUNCTION_MAPPER = JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag handler up through its parents, calling release() on classic Tag
     * handlers and ignoring any exception it throws. SimpleTag handlers have no release step and
     * are only walked past. The parent is read before release, so the walk continues even if
     * release resets it. With null the loop does nothing, which is what happens for the __tag__
     * passed from _jspService, since that variable stays null.
     */
    private static void __releaseTags(javax.servlet.jsp.tagext.JspTag t) {
        javax.servlet.jsp.tagext.JspTag tag = t;
        while (tag != null) {
            if (tag instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag oldtag = (javax.servlet.jsp.tagext.Tag) tag;
                tag = oldtag.getParent();
                try {
                    oldtag.release();
                } catch (Exception e) {
                }
            } else {
                javax.servlet.jsp.tagext.SimpleTag oldtag = (javax.servlet.jsp.tagext.SimpleTag) tag;
                tag = oldtag.getParent();
            }
        }
    }

    /**
     * Gets the StaleChecker by casting the servlet context, so this works only where the context
     * implements that interface; elsewhere the cast throws ClassCastException.
     */
    public boolean _isStale() {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)
                this.getServletConfig().getServletContext());
    }

    /**
     * Checks the page and four included fragments (login footer, help header, help footer, login)
     * against their recorded modification times. It returns true at the first one the checker
     * reports stale and false only when all five are current; the order changes how many checks
     * run, not the result.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
        if (sc.isResourceStale("/help/aggregation/fetch_aggregation_help.jsp", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        if (sc.isResourceStale("//help/help_header.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        if (sc.isResourceStale("//help/help_footer.jsp.include", 1196976798000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
            return true;
        }

        return false;
    }

    /**
     * Writes one static block. If the bytes were built and the response encoding is one of the
     * names _hasEncodingChanged accepts, the pre-encoded array goes straight to the ByteWriter
     * together with the string. Otherwise the string is printed and the writer encodes it. The
     * cast assumes the container's JspWriter is a ByteWriter whenever the byte path is taken.
     */
    private static void _writeText(javax.servlet.ServletResponse srvltResp, javax.servlet.jsp.JspWriter writer, String s,
                                   byte abyte0[])
            throws java.io.IOException {
        if (!_encodedBytesOK || _hasEncodingChanged(srvltResp)) {
            writer.print(s);
        } else {
            ((weblogic.servlet.jsp.ByteWriter) writer).write(abyte0, s);
        }
    }

    /**
     * Returns false when the response encoding is exactly "ISO-8859-1", "Cp1252", "ISO8859_1" or
     * "ASCII", and true for anything else, including null: with null every equals call is false,
     * so the outer test passes and the inner one fails. Example: "UTF-8" gives true, so the block
     * is printed as characters. Matching is case-sensitive, so "iso-8859-1" also gives true.
     */
    private static boolean _hasEncodingChanged(javax.servlet.ServletResponse srvltResp) {
        String respEncoding = srvltResp.getCharacterEncoding();
        if (
                !_ORIGINALENCODING.equals(respEncoding) &&
                        !"Cp1252".equals(respEncoding) &&
                        !"ISO8859_1".equals(respEncoding) &&
                        !"ASCII".equals(respEncoding)
                ) {
            if (_ORIGINALENCODING.equals(respEncoding)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Encodes a block with _ORIGINALENCODING. On UnsupportedEncodingException it records the
     * failure in the shared flag and returns null instead of throwing, so class initialization
     * still completes.
     */
    private static byte[] _getBytes(String s) {
        try {
            return s.getBytes(_ORIGINALENCODING);
        } catch (java.io.UnsupportedEncodingException uee) {
            _encodedBytesOK = false;
            return null;
        }
    }

    /**
     * Handles one request, and the order of steps matters. The context must exist before the dir
     * attribute and the security check read it. The perf span begun in the inner try is ended in
     * its finally. A pending forward runs only after that finally has committed and unregistered
     * the thread.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws javax.servlet.ServletException, java.io.IOException {
        getServletConfig().getServletContext();
        javax.servlet.jsp.tagext.JspTag __tag__ = null;
        Object page = this;
        // Creates a page context with a session, an 8192-character buffer and auto-flush. Output
        // stays in the buffer until it fills, which is what lets the later out.clear() calls
        // discard what was already written; JspWriter.clear throws IOException once any of the
        // buffer has been flushed.
        javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Set before any body output, while headers can still be changed.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        javax.servlet.jsp.JspWriter _originalOut = out;
        // Creates a session when none exists, so even an anonymous request has somewhere to keep
        // the context.
        javax.servlet.http.HttpSession session = request.getSession(true);
        try {
            _writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n", _block0Bytes);
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n\n", _block2Bytes);
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n\n\n", _block3Bytes);
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n\n", _block2Bytes);
            // Runs after some newlines have been written, but they are still buffered, so any
            // header changes it makes can still take effect.
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            _writeText(response, out, "\n\n", _block2Bytes);
            _writeText(response, out, "\n\n\n", _block3Bytes);

            //get context from session
            com.ibm.ccd.common.context.AustinContext ctx = null;
            // Locking the session makes get-or-create atomic per session. Without it, two
            // concurrent requests in one session could each find no "ctx" attribute and store
            // different contexts, leaving one request working on a context the session no longer
            // holds.
            synchronized (session) {
                ctx = (com.ibm.ccd.common.context.AustinContext) pageContext.getAttribute("ctx", pageContext.SESSION_SCOPE);

                if (null == ctx) {
                    ctx = new com.ibm.ccd.common.context.AustinContext();
                    pageContext.setAttribute("ctx", ctx, pageContext.SESSION_SCOPE);
                }
            }
            _writeText(response, out, "\n<html ", _block4Bytes);
            // The locale comes from the context, so a context created just above uses whatever
            // locale its constructor gives it.
            if (
                    com.ibm.ccd.common.util.LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())
                    ) {
                _writeText(response, out, " dir=\"RTL\" ", _block5Bytes);
            }
            _writeText(response, out, ">\n", _block6Bytes);

            // The wrapped request is used for every later parameter, URI, query and encoding read
            // in this method, while the page context keeps the original request.
            HttpServletRequest fuzaoRequest = new FuzaoRequest(request);

            //re-initialize the context when the login parameter is present
            String trigo_login = com.ibm.ccd.common.util.StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"),null);
            // Only a non-null result from checkString re-initializes the context; the same value
            // later decides whether the login redirect remembers this URL.
            if (null != trigo_login) {
                ctx.initializeContextFromRequest(fuzaoRequest);
            }

            //check for security
            if (!ctx.getSecurityContext().isValid()) {
                String originalURL = null;
                //only these two cases track the previous page as origin
                if (subMenu == com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login) {
                    originalURL = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
                }
                // Stored even when null, which replaces any forward URL left in the GUI context by
                // an earlier request.
                ctx.getGUIContext().setJSPForwardURL(originalURL);
                _writeText(response, out, "\n", _block1Bytes);
                // Discards everything buffered so far, including the half-written <html tag, so
                // the login page's output is not preceded by this page's markup.
                out.clear();

                String url = com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String[][] params = new String[0][];
                String encode = fuzaoRequest.getCharacterEncoding();
                if (encode == null)
                    encode = "ISO-8859-1";
                // params has no entries, so the plain forward(url) branch is taken.
                if (params.length == 0)
                    pageContext.forward(url);
                else
                    pageContext.forward(weblogic.utils.http.HttpParsing.makeURI(url, params, encode));
                // Returns right after the forward. On this path the inner try and its finally
                // never run, so there is no perf span, no commit and no FuzaoThread registration.
                if (true) return;
            }

            try {
                // Paired with FuzaoThread.unregisterThread in the innermost finally below, which
                // runs whether the page body succeeds or fails.
                FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
                // The perf log belongs to the session's context and is reused across requests, so
                // reset drops entries from earlier pages before the new span begins. The end call
                // in the finally uses the same "Page::" plus page URL label.
                ctx.getPerfLog().reset(); //reuse the perf log
                ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
                // Access is looked up as the object action named by this page's id plus "__view".
                // Example: a page id "X" looks up "X__view".
                int object_action_id = com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
                boolean access = ctx.getSecurityContext().hasAccess(object_action_id);

                //these view actions are always granted
                if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(object_action_id).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")) {
                    access = true;
                }
                else if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(object_action_id).endsWith("PANE__view")) {
                    access = true;
                }
                else if (com.ibm.ccd.common.security.ObjectActionInfo.getObjectActionName(object_action_id).endsWith("SERVER__view")) {
                    access = true;
                }

                // True only when access is false and subMenu is none of the listed special pages.
                // PAGE_OBJ_SIGN_OUT appears twice, which does not change the result.
                boolean invalid = (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_NO_PRIVILEGE) &&
                        (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT) && !access &&
                        (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_EFF_COMPANY) &&
                        (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_RENDERER) &&
                        (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP) &&
                        (subMenu != com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_SIGN_OUT);
                boolean invalidAustinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
                // indexOf(...) != 0 means the page id does not start with "HELP_", so ids with
                // that prefix are never marked invalid whatever the checks found. Example:
                // "HELP_ABC" gives 0 and skips setValid; "XHELP_" gives 1 and is still checked.
                // This method writes the page in either case; setValid(false) only changes the
                // context's state.
                if ((invalid || invalidAustinOnly) && (ctx.getPageId(subMenu).indexOf("HELP_") != 0)) {//help systems is free to all!
                    ctx.setValid(false);
                }
                // Records this page as the current submenu in the GUI context, for whatever code
                // reads the context afterwards.
                ctx.getGUIContext().setCurrentSubMenu(subMenu);
                ctx.getCompanyId();
                _writeText(response, out, "\n\n", _block2Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>", _block7Bytes);
                // The title comes from the context's message lookup, so it follows the context's
                // locale, and it fills the <b> element left open by the previous block.
                out.print(String.valueOf(ctx.getMessage(com.ibm.ccd.common.locale.ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
                _writeText(response, out, "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='", _block8Bytes);
                // The search URL fills the action attribute opened at the end of the previous
                // block; the next block closes the quote.
                out.print(String.valueOf(com.ibm.ccd.common.help.HelpTools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.HELP_SYSTEM_HELP_SEARCH)));
                _writeText(response, out, "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>", _block9Bytes);
                // Static body text, written the same way on every request that reaches this point.
                _writeText(response, out, "\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>How to import a file into Trigo?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\nOn the Aggregation Console, there are two Go! buttons for each feed.  In order to actually use a feed,\nit is necessary to load a file to Trigo. To do this, click on the first Go! button in the Fetch column\nof the appropriate feed. Since the feed created in our example specified a data source available through\nthe browser, this will get to a screen where a file must be selected. Once the file has been fetched, it\nis placed into the Document Store.  The Document Store is a repository for all files and data that are moved\ninto or out of Trigo.  Before anything is actually uploaded to or downloaded from Trigo, it must first go\nthrough the Document Store. This provides the user with an opportunity to preview all files before they are\nactually uploaded into Trigo or before they are sent out to marketplaces.  The Document Store also saves a\ncopy of each of these files, so that they can be uploaded or downloaded after changes have been made to\nsource of the files' data has been modified. The concept of Document Store is explained in more details\nin the Management section.\n<br>\n<br>\nThe second of the two Go! buttons on the Aggregation Console will upload the fetched document from the document\nstore into the specified catalog.  Using the drop-down menu to the left of the Go! button that fetches files,\nthe user can select any previously fetched files for upload.  This will produce a summary page describing warnings\nand errors that occurred during import, if any. The content of the file is now available in the catalog.\n      </p>\n    </td>\n  </tr>\n</table>\n\n", _block10Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n\n\n\n            <p>&nbsp;</p>\n", _block11Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n", _block1Bytes);
                _writeText(response, out, "\n\n", _block2Bytes);
                _writeText(response, out, "\n", _block1Bytes);
            } catch (Throwable t) {
                // On any failure in the page body, the default response is a script that sends the
                // top window to the static error page, with the user's locale setting as a query
                // value ("" passed as the fallback). This string is built outside the inner try,
                // so an exception while building it escapes to the outer catch.
                String outstr = (new StringBuffer()).append("<script language=\"JavaScript\">\ntop.document.location.href = \"").append(com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_STATIC_ERROR)).append("?locale=").append(com.ibm.ccd.common.util.StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(com.ibm.ccd.common.enums.gen.UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "")).append("\"\n").append("</script>\n").toString();
                try {
                    // Only throwables that are not AustinException are logged here.
                    if (!(t instanceof com.ibm.ccd.common.error.AustinException))
                        com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Not an AustinException", t);

                    // A stack trace replaces the redirect only when the exception_visible setting
                    // is exactly "true" and ctx.isAustin() holds. The trace is captured in a
                    // CharArrayWriter that starts at 1000 characters and grows as needed.
                    if ("true".equals(com.ibm.ccd.common.util.Configuration.getValue("exception_visible", "")) &&
                            ctx.isAustin()) {

                        CharArrayWriter writer = new CharArrayWriter(1000);
                        PrintWriter pw = new PrintWriter(writer);
                        t.printStackTrace(pw);
                        outstr = com.ibm.ccd.common.jspTools.UtilBean.showError(ctx, writer.toString());
                        pw.close();
                    }
                } catch (Throwable tt) {
                } finally {
                    // Failures while logging or formatting are swallowed by the empty catch, and
                    // this finally still prints outstr, so the client gets either the redirect
                    // script or the formatted trace.
                    out.println(outstr);
                }
            } finally {
                // Runs after the page body whether it succeeded or not. The sequence is: clean up
                // the DB context, close the perf span, switch the DB context to a transaction,
                // dump the log (the returned id names the profile), optionally show a profile
                // link, then commit. Any throwable in this sequence leads to rollback and logging
                // instead of propagating.
                try {
                    ctx.getDBContext().cleanUp();
                    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                    ctx.getDBContext().useTransaction();
                    int pageId = ctx.getPerfLog().dump();
                    try {
                        // The profile link appears only while the session holds a "PERF_POPUP"
                        // entry. Failures building it are logged and do not block the commit
                        // below. Example: a dump id of 42 gives a link to the profile analysis
                        // page with "?profile_id=42".
                        if (null != ctx.getSessionContext().getFromSession("PERF_POPUP")) {
                            String url = com.ibm.ccd.common.menu.Tools.getURL(ctx, com.ibm.ccd.common.locale.ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + pageId;
                            String linkHtml = com.ibm.ccd.common.jspTools.UtilBean.getSubmitButtonJS(ctx,
                                    "<b><u> Page Profile </u></b>",
                                    "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"", false, null);
                            out.println(com.ibm.ccd.common.jspTools.UtilBean.showResult(ctx, "Profile info for " + pageId + " ready at " + linkHtml));
                        }
                    } catch (Throwable tt2) {
                        com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Could not display popup", tt2);
                    }
                    ctx.getDBContext().commit();
                } catch (Throwable t2) {
                    // Rolls back after a failure anywhere in the sequence, including commit
                    // itself. If rollback throws, the rest of this catch is skipped, but the
                    // finally still runs.
                    ctx.getDBContext().rollback();
                    t2.printStackTrace();
                    com.ibm.ccd.common.logger.Logger.getLogger("jsp.footer").error("Performance: rollback", t2);
                } finally {
                    // The nested try/finally makes unregisterThread run even when the final
                    // cleanUp throws.
                    try {
                        ctx.getDBContext().cleanUp();
                    } finally {
                        FuzaoThread.unregisterThread();
                    }
                }
            }

//check if we need to forward at the end of the JSP
            if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
                StringBuffer jspForwardParams = new StringBuffer("");
                java.util.HashMap mapParams = ctx.getGUIContext().getJSPForwardParams();
                // Builds a query string from the map, giving the first entry "?" and the rest "&".
                // Example: {a=1, b=2} gives "?a=1&b=2", in HashMap iteration order. Names and
                // values are appended as they are, with no URL encoding.
                if (null != mapParams && mapParams.size() > 0) {
                    int i = 0;
                    java.util.Set entries = mapParams.entrySet();
                    java.util.Iterator it = entries.iterator();
                    while (it.hasNext()) {
                        java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
                        String var = (String) entry.getKey();
                        String varVal = (String) entry.getValue();
                        if (i == 0)
                            jspForwardParams.append("?" + var + "=" + varVal + "");
                        else
                            jspForwardParams.append("&" + var + "=" + varVal + "");
                        i++;
                    }
                }
                // The query part is turned into UTF-8 bytes, and those bytes are read back as
                // ISO8859-1, one character per byte. ASCII text is unchanged, while a non-ASCII
                // character such as "é", which is two UTF-8 bytes, becomes two characters. The
                // forward URL in front is used unchanged.
                String substitute = ctx.getGUIContext().getJSPForwardURL() + new String(jspForwardParams.toString().getBytes("UTF-8"), "ISO8859-1");
                // Cleared before forwarding so a later request in the same session does not
                // forward to the same URL again.
                ctx.getGUIContext().setJSPForwardURL(null);
                // Drops the buffered page body so the target's output replaces it; as on the login
                // path, this needs nothing to have been flushed yet.
                out.clear();
                pageContext.forward(substitute);
                if (true) return;
            }
            // Final newlines, written only when no forward happened.
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n", _block1Bytes);
            _writeText(response, out, "\n", _block1Bytes);
        } catch (Throwable t) {
            // SkipPageException is let through silently. Otherwise any body writers pushed onto
            // the page context are popped until out is the original writer again, tags are
            // released, and the error goes to handlePageException. Because the inner catch takes
            // every throwable from the page body, this one sees failures from setup, the login
            // forward, the clean-up finally and the final forward.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
                while (out != null && out != _originalOut) out = pageContext.popBody();
                __releaseTags(__tag__);
                pageContext.handlePageException(t);
            }
        }
    }
}
