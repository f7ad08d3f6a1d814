/*
 * Serves an HTML page that lists the items of one catalog selection, with client script for
 * removing, editing, cloning, adding, copying, moving and recategorizing the checked items.
 * _jspService writes constant markup from the blockN strings, each paired with an ISO-8859-1 byte
 * copy made at class initialization, through writeText, and splices in values taken from a
 * session-scoped AustinContext. A request without a valid security context is forwarded to the
 * login page. Otherwise the page resolves the selection from selection_id, or from catalog_id and
 * version_id, works out view, modify and delete rights, and renders one of three complete pages: a
 * selection-lookup error, a no-privilege notice, or the paged item list. An inner finally closes
 * the performance log, commits or rolls back the database context and unregisters the thread;
 * afterwards a forward URL set on the GUI context, if any, replaces the buffered output.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenCtgSelSelectionTable;
import com.ibm.ccd.common.gendb.GenSecLogUseractivity;
import com.ibm.ccd.common.gendb.GenSecLogUseractivityTable;
import com.ibm.ccd.common.jspTools.TableBean;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.menu.TopMenu2;
import com.ibm.ccd.common.menu.interfaces.IColorScheme;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.selectBeans.BackLink;
import com.ibm.ccd.common.util.ButtonList;
import com.ibm.ccd.common.util.Checks;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.SessionBeanBasket;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.content.common.ItemDataSource;
import com.ibm.ccd.content.common.StaticSelection;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.view.ItemAction;
import com.ibm.ccd.content.view.ItemNodeView;
import com.ibm.ccd.content.view.ItemSetView;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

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
 * Servlet for this page; StaleIndicator lets the container ask _isStale whether the page or its
 * included fragments changed, so it can reload them. The container shares one instance across
 * requests, so per-request data lives in locals of _jspService and only constant or class-wide
 * values are kept in static fields.
 */
public final class __cat_preview_select extends JspBase implements
        StaleIndicator {

    /**
     * Class-wide switch for the byte fast path in writeText. It is declared before the blockNBytes
     * fields, and static initializers run in textual order, so getBytes can clear it while those
     * fields are built and nothing later sets it back to true. Once it is false, every write for
     * every later request goes through the character writer.
     */
    private static boolean ENCODED_BYTES_OK = true;

    private static final String ORIGINAL_ENCODING = "ISO-8859-1";

    /**
     * Page identifier of this view, passed to the menu, title, URL, access-check, activity-log and
     * performance helpers. Nothing in this class assigns it after initialization, so every request
     * uses the same value.
     */
    static int subMenu = ResourceList.PAGE_OBJ_CAT_PREVIEW_SELECT;

    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/cat_preview_select.jsp#1 $";

    static final String cvsTagName = "$Name:  $";

    private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();

    /**
     * Walks from parentTag up through getParent, calling release on each classic Tag and ignoring
     * any exception it throws; SimpleTag instances are only stepped over on the way up. In this
     * page tag is never set, so the error handler passes null and the loop ends at once.
     */
    private static void releaseTags(JspTag parentTag) {
        Object currentTag = parentTag;
        while (currentTag != null) {
            if (currentTag instanceof Tag) {
                Tag prevTag = (Tag) currentTag;
                // The parent is read before release is called, so the walk does not depend on what
                // the tag still holds after it has been reset.
                currentTag = ((Tag) currentTag).getParent();
                try {
                    prevTag.release();
                } catch (Exception swallowed) {
                }
            } else {
                currentTag = ((SimpleTag) currentTag).getParent();
            }
        }
    }

    /**
     * Delegates to the static check with the servlet context, which the container must supply as a
     * StaleChecker for the cast to succeed.
     */
    public boolean _isStale() {
        return __cat_preview_select._staticIsStale((StaleChecker) getServletConfig()
                .getServletContext());
    }

    /**
     * Returns true as soon as the page itself or any of its six included fragments is reported
     * stale against the timestamp, server version and time zone recorded for it. Only when all
     * seven checks pass does it return false.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale(
                "/ccd_content/cat_preview_select.jsp", 1196976796000l,
                "9.2.2.0", "America/Los_Angeles"))
            return true;

        if (checker.isResourceStale("//utils/login_footer.jsp.include",
                1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;

        if (checker.isResourceStale("//utils/header.jsp.include",
                1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;

        if (checker.isResourceStale("//utils/footer.jsp.include",
                1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;

        if (checker.isResourceStale("//js/itemAction.jsp.include",
                1196976809000l, "9.2.2.0", "America/Los_Angeles"))
            return true;

        if (checker.isResourceStale("//utils/menus.jsp.include",
                1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;

        if (checker.isResourceStale("//utils/login.jsp.include",
                1196976837000l, "9.2.2.0", "America/Los_Angeles"))
            return true;

        return false;
    }

    /**
     * Writes one constant block. When the byte copies exist and the response still uses a
     * Latin-1-compatible encoding, the pre-encoded bytes go straight to the ByteWriter together
     * with the text; otherwise the text is printed and the writer encodes it. The fast path
     * requires out to be a ByteWriter, since the cast is unchecked.
     */
    private static void writeText(ServletResponse response, JspWriter out,
            String text, byte[] bytes) throws IOException {
        if (ENCODED_BYTES_OK && !hasEncodingChanged(response)) {
            ((ByteWriter) out).write(bytes, text);
        } else {
            out.print(text);
        }
    }

    /**
     * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for any other value,
     * including a null encoding. Example: with the charset header set below the result is false
     * and cached bytes are used; if the response were switched to UTF-8 the result would be true
     * and the text would be printed instead, so the Latin-1 bytes are not sent under another
     * charset.
     */
    private static boolean hasEncodingChanged(ServletResponse response) {
        String encoding = response.getCharacterEncoding();
        if (!"ISO-8859-1".equals(encoding) && !"Cp1252".equals(encoding)
                && !"ISO8859_1".equals(encoding) && !"ASCII".equals(encoding)) {
            if ("ISO-8859-1".equals(encoding)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Encodes a block as ISO-8859-1 while the class initializes. If the platform lacks that
     * charset it clears ENCODED_BYTES_OK and returns null; writeText tests the flag before
     * touching the array, so the null copy is not written.
     */
    private static byte[] getBytes(String text) {
        try {
            return text.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            ENCODED_BYTES_OK = false;
            return null;
        }
    }

    /**
     * Handles every request. Control runs through the constant prologue, the session context, the
     * login check with its forward, then the inner try that renders the page, its finally that
     * settles performance and database state, and finally an optional forward, all inside an outer
     * catch that hands unexpected failures to the page context.
     */
    public void _jspService(HttpServletRequest request,
            HttpServletResponse response) throws ServletException,
            IOException {
        getServletConfig().getServletContext();
        // No custom tags are used here, so this stays null and releaseTags has nothing to release.
        JspTag tag = null;
        // Page context with a session and an 8192-character buffer that flushes itself when full.
        // Both forwards in this method call out.clear first, which only works while nothing has
        // been flushed; once the written output has passed the buffer size, clear throws an
        // IOException instead.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
                null, true, 8192, true);
        // Fixes the charset at ISO-8859-1, the setting under which hasEncodingChanged returns
        // false and writeText can send the cached byte copies.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
        // The original writer is kept so the outer catch can pop any nested body writers back to
        // it before handling the error.
        JspWriter _jspx_out = out;
        // Creates a session when none exists, since the AustinContext below is stored in session
        // scope.
        HttpSession session = request.getSession(true);

        try {
            // Leading notice and blank lines of the page. They stay in the buffer, which is why
            // setting response headers after them still takes effect.
            writeText(response, out, block0, block0Bytes);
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
            writeText(response, out, block2, block2Bytes);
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

            // HTML response headers are set only after some text has been written; this works
            // because that text is still buffered and the response is not yet committed.
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);

            writeText(response, out, block2, block2Bytes);
            writeText(response, out, block3, block3Bytes);

            // the context lives in the session scope
            AustinContext ctx;
            // Locking the session makes look-up and creation a single step, so two requests on the
            // same session object cannot each create and store their own context.
            synchronized (session) {
                ctx = (AustinContext) pageContext.getAttribute(
                        "ctx", PageContext.SESSION_SCOPE);
                if (ctx == null) {
                    ctx = new AustinContext();
                    pageContext.setAttribute("ctx", ctx,
                            PageContext.SESSION_SCOPE);
                }
            }

            // Opening html tag; bidi locales get the right-to-left dir attribute. This test uses
            // the locale held before any locale parameter is applied further down.
            writeText(response, out, block4, block4Bytes);

            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                writeText(response, out, block5, block5Bytes);
            }

            writeText(response, out, block6, block6Bytes);

            // All parameters below are read through this FuzaoRequest wrapper rather than the raw
            // request.
            HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
            // Read only in the inner finally, where it gates the page-profile link.
            boolean showProfilePopup = true;
            // When trigo_login yields a value, the context is initialized from the request before
            // the login check; the same value decides below whether the return URL is kept.
            String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
            if (null != trigoLogin) {
                ctx.initializeContextFromRequest(fuzaoRequest);
            }

            // not logged in: remember where to come back to and forward to the login page
            if (!ctx.getSecurityContext().isValid()) {
                // The return URL is kept only for the secure invoker page or when trigo_login was
                // sent; otherwise null is stored. Example: a request with catalog_id=5 and no
                // trigo_login stores null, while adding trigo_login stores the request URI, a
                // question mark and the full query string.
                String forwardUrl = subMenu != ResourceList.PAGE_OBJ_SECURE_INVOKER && null == trigoLogin ? null
                        : fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
                ctx.getGUIContext().setJSPForwardURL(forwardUrl);
                writeText(response, out, block1, block1Bytes);
                // Discards everything buffered so far so the login page starts with an empty body;
                // this only works because nothing has been flushed yet.
                out.clear();
                String loginUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String[][] forwardParams = new String[0][];
                String encoding = fuzaoRequest.getCharacterEncoding();
                if (encoding == null) {
                    encoding = "ISO-8859-1";
                }
                if (forwardParams.length == 0) {
                    // The login page produces the response. Returning here leaves before the inner
                    // try, so neither its cleanup finally nor the forward check at the end of the
                    // method runs.
                    pageContext.forward(loginUrl);
                    return;
                }
                pageContext.forward(HttpParsing.makeURI(loginUrl, forwardParams, encoding));
                return;
            }

            // Everything from here to the end of the listing runs under a finally that ends the
            // page timer, commits or rolls back the database context and unregisters the thread,
            // even when a branch returns early.
            try {
                // Registers this page for the current thread; the finally below undoes it with
                // unregisterThread, so the two calls must stay paired.
                FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
                // The log is reset, then a section labelled with Page:: and this page's URL is
                // opened; the finally ends a section with the same label, so both strings must
                // stay identical.
                ctx.getPerfLog().reset();
                ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

                // The view action id is found by appending __view to the page id, and the security
                // context says whether the user holds it.
                int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
                boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionId);
                // Names equal to PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view or
                // SERVER__view, are granted whatever the security check said. Example: an action
                // named ABC_PANE__view counts as accessible even when hasAccess returned false.
                if (ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                        || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view")
                        || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view")) {
                    hasAccess = true;
                }
                // True only when the user lacks access and this page is none of the exempt pages
                // listed: the no-privilege, sign-out, effective-company, renderer and
                // workflow-step pages.
                boolean noPrivilege = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
                        && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
                        && !hasAccess
                        && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
                        && subMenu != ResourceList.PAGE_OBJ_RENDERER
                        && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
                        && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
                // Pages flagged as Austin-only are refused to contexts for which isAustin is
                // false.
                boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
                // Pages whose id begins with HELP_ (indexOf returns 0) are never marked. Marking
                // the context invalid does not stop the request: the selection and rights are
                // still worked out and the header still renders, then each body checks isValid,
                // shows a warning instead and sets the flag back to true.
                if ((noPrivilege || austinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
                    ctx.setValid(false);
                }
                // Records this page as the current submenu on the GUI context.
                ctx.getGUIContext().setCurrentSubMenu(subMenu);
                // Captured here for the activity log, which records this company for Austin users
                // instead of the user's own company.
                int companyId = ctx.getCompanyId();

                writeText(response, out, block2, block2Bytes);
                writeText(response, out, block1, block1Bytes);
                writeText(response, out, block1, block1Bytes);

                // Client script for the list actions starts here. Each block ends inside a quoted
                // JavaScript literal and the next printed value completes it, which is why
                // messages pass through escapeForJS; editing a block without keeping its quote
                // open or closed at the same place breaks the whole script.
                writeText(response, out, block7, block7Bytes);
                out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.CATEGORY_ERROR_SELECT_ATLEAST_ONE_ITEM))));
                writeText(response, out, block8, block8Bytes);
                out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.ITEM_INFO_DELETE_SELECTED_ITEMS_ORNOT))));
                writeText(response, out, block9, block9Bytes);
                // Category-selection page URL, placed inside openTrigoPopupWin('...'); the next
                // block appends ?dst_ctr_id= and the chosen tree id, so this value must not
                // already carry a query string.
                out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SELECT_MKT_CATEGORY)));
                writeText(response, out, block10, block10Bytes);
                out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.ITEM_INFO_NO_CATEGORIES_SELECTED))));
                writeText(response, out, block11, block11Bytes);
                out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.ITEM_INFO_UNCATEGORIZE_ITEMS_IN_HIERARCHY))));
                writeText(response, out, block12, block12Bytes);
                out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.ITEM_INFO_COPY_SELECTED_ITEMS))));
                writeText(response, out, block13, block13Bytes);
                out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.ITEM_INFO_MOVE_SELECTED_ITEMS))));
                writeText(response, out, block14, block14Bytes);
                out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.ITEM_INFO_RECATEGORIZE_SELECTED_ITEMS))));
                writeText(response, out, block15, block15Bytes);
                out.print(String.valueOf(ctx.getMessage(ResourceList.ITEM_INFO_SELECT_ITEM_TO_ADD).toString()));
                writeText(response, out, block16, block16Bytes);

                writeText(response, out, block3, block3Bytes);

                new BackLink(fuzaoRequest);

                // Ids come from the request through the Checks helpers; version_id falls back to
                // -1 when StringUtils.checkInt cannot use the parameter, and -1 below means the
                // catalog is loaded without a version.
                int catalog_id = Checks.checkCatalogId(fuzaoRequest.getParameter("catalog_id"));
                int selection_id = Checks.checkSelectionId(fuzaoRequest.getParameter("selection_id"));
                int version_id = StringUtils.checkInt(fuzaoRequest.getParameter("version_id"), -1);
                // Defaults for the bookmark script: id -1 and the not-set message stay in place
                // unless a selection is found on the listing path.
                int bookmark_selection_id = -1;
                String selection_name = ctx.getMessage(ResourceList.CATEGORY_INFO_NOT_SET).toString();

                // If neither id is usable this whole block is skipped: no header, body or footer
                // is written, only the blank lines that follow it.
                if (Checks.isSelectionIdValid(selection_id) || Checks.isCatalogIdValid(catalog_id)) {
                    // The button list collects this back link, the buttons ItemSetView adds and
                    // the add button, and is printed under the scroller at the bottom of the
                    // listing.
                    BackLink backLink = new BackLink(fuzaoRequest);
                    ButtonList buttons = new ButtonList();
                    buttons.addButton(ctx, backLink);

                    // Hidden inputs carrying the three ids. The back link stores them with this
                    // page so that returning restores the same catalog, version and selection, and
                    // ItemSetView receives the same buffer.
                    StringBuffer hidden_fields = new StringBuffer();
                    hidden_fields.append("\n<input type=hidden name=catalog_id value=\""
                            + catalog_id + "\">" + "\n"
                            + "<input type=hidden name=version_id value=\""
                            + version_id + "\">" + "\n"
                            + "<input type=hidden name=selection_id value=\""
                            + selection_id + "\">");

                    // Link entry for this page built from the back link; it is passed to
                    // displayAddBulkAddButton.
                    BackLink thisPageLink = backLink.addNewLink(ctx.getPageURL(subMenu),
                            ctx.getPageTitle(subMenu), hidden_fields.toString());

                    // Collects script produced by ItemSetView, printed inside a script element
                    // after the item forms.
                    StringBuffer item_js = new StringBuffer(5000);

                    ISelection selection = null;

                    // A usable selection_id wins over catalog_id; the catalog is then taken from
                    // the selection, so a catalog_id sent alongside it is ignored.
                    if (Checks.isSelectionIdValid(selection_id)) {
                        try {
                            selection = ctx.getCatalogMgr().getSelectionById(selection_id);
                        } catch (Exception e) {
                            // A failed look-up renders a complete page (header, an error box with
                            // the exception text, footer) and then returns. The return still runs
                            // the inner finally but skips the forward check and the trailing blank
                            // lines at the end of the method.
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block17, block17Bytes);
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
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block18, block18Bytes);
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block1, block1Bytes);

                            String style = "";
                            // With GB18030_enabled set to on, a font-family style is inserted into
                            // the popup cell tag of the show() script; otherwise the attribute
                            // stays empty.
                            if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
                                style = "style=\"font-family:\u5b8b\u4f53-18030\"";
                            }

                            writeText(response, out, block19, block19Bytes);
                            writeText(response, out, block20, block20Bytes);
                            out.print(String.valueOf(style));
                            writeText(response, out, block21, block21Bytes);

                            // Starts the server timer for this page; it is stopped in the footer,
                            // where the elapsed time is appended to the client performance string
                            // and passed to AustinPerformance.
                            AustinTimer timer = new AustinTimer();

                            // A locale parameter other than empty or the text null replaces the
                            // context locale, split on underscores into language, country and
                            // variant. Example: fr_CA gives language fr, country CA and an empty
                            // variant; ja_JP_X_Y gives ja, JP and X and ignores Y. The first html
                            // tag used the old locale; the header's html tag below uses the new
                            // one.
                            String localParam = fuzaoRequest.getParameter("locale");
                            if (null != localParam && !localParam.equals("") && !localParam.equals("null")) {
                                String strCountry = "";
                                String strLanguage = "";
                                String strVariant = "";
                                StringTokenizer tokenizer = new StringTokenizer(localParam, "_");
                                if (tokenizer.hasMoreTokens()) {
                                    strLanguage = tokenizer.nextToken();
                                    if (tokenizer.hasMoreTokens()) {
                                        strCountry = tokenizer.nextToken();
                                        if (tokenizer.hasMoreTokens()) {
                                            strVariant = tokenizer.nextToken();
                                        }
                                    }
                                }
                                ctx.getLocaleContext().setLocale(
                                        new Locale(strLanguage, strCountry, strVariant));
                            }

                            // Bit 0 of the user's log flag turns activity logging on: a flag of 3
                            // logs this page view, a flag of 2 does not.
                            if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
                                int userId = ctx.getSecurityContext().getUserId();
                                // Austin users are logged against the context company id captured
                                // earlier; other users against the company of their security
                                // context.
                                int userCompanyID = ctx.isAustin() ? companyId
                                        : ctx.getSecurityContext().getCompanyId();
                                GenSecLogUseractivityTable.insert(ctx,
                                        new GenSecLogUseractivity(userId, userCompanyID, subMenu, new Date()));
                            }

                            // Marks this page in the local context and opens the header
                            // performance section, which is closed just before the body section
                            // opens.
                            ctx.getLocalContext().setPage(subMenu);
                            ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

                            // A display_look parameter rebuilds the look before its style sheet is
                            // written into the head.
                            if (null != fuzaoRequest.getParameter("display_look")) {
                                ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
                            }

                            // Head section: html tag with the right-to-left attribute for bidi
                            // locales, title from the menu tools, charset meta, fonts, style
                            // sheets and menu scripts.
                            writeText(response, out, block22, block22Bytes);
                            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                                writeText(response, out, block5, block5Bytes);
                            }
                            writeText(response, out, block23, block23Bytes);
                            out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));
                            writeText(response, out, block24, block24Bytes);
                            out.print(String.valueOf(Const.CHARSET_VALUE));
                            writeText(response, out, block25, block25Bytes);
                            out.print(String.valueOf(UtilBean.getHeadFont()));
                            writeText(response, out, block26, block26Bytes);
                            writeText(response, out, block27, block27Bytes);
                            writeText(response, out, block2, block2Bytes);
                            out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
                            writeText(response, out, block2, block2Bytes);
                            out.print(String.valueOf(UtilBean.getAppFont(ctx)));
                            writeText(response, out, block2, block2Bytes);

                            // the client warns one sixth of the session timeout before it expires
                            int max_inactive_interval = StringUtils.checkInt(
                                    Configuration.getValue("max_inactive_interval"), 1800);
                            // Integer arithmetic in seconds. With the default 1800: warning 300,
                            // timers set to (1800 - 300) * 1000 = 1500000 ms, and the message
                            // receives 300 / 60 = 5. With 100: warning 16, delay 84000 ms, and the
                            // message receives 0 because 16 / 60 truncates. Values above about
                            // 2576980 seconds overflow the int millisecond product.
                            int warning_interval = max_inactive_interval / 6;

                            writeText(response, out, block28, block28Bytes);
                            // The same delay is printed into every timer of the keep-alive script,
                            // for the IE4 form path and for the popup path; all copies use one
                            // expression so both paths agree.
                            out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                            writeText(response, out, block29, block29Bytes);
                            // Confirmation text whose single argument is the warning length in
                            // whole minutes.
                            out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                    new Object[]{warning_interval / 60 + ""})));
                            writeText(response, out, block30, block30Bytes);
                            out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                            writeText(response, out, block31, block31Bytes);
                            out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                            writeText(response, out, block32, block32Bytes);
                            out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                            writeText(response, out, block33, block33Bytes);
                            out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                    new Object[]{warning_interval / 60 + ""})));
                            writeText(response, out, block34, block34Bytes);
                            out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                            writeText(response, out, block35, block35Bytes);
                            out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                            writeText(response, out, block36, block36Bytes);
                            out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                            writeText(response, out, block37, block37Bytes);
                            out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                            writeText(response, out, block38, block38Bytes);
                            out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));
                            writeText(response, out, block39, block39Bytes);

                            // breadcrumb of the menu path, built from the current page up to the root
                            StringBuffer displayHTML = new StringBuffer();
                            // newHTML holds the cells built so far and is wrapped by each parent
                            // level in turn; displayHTML adds the surrounding table.
                            StringBuffer newHTML = new StringBuffer();
                            TopMenu2 tmp_menu = ctx.getMenu(subMenu);
                            // The color scheme of the current page's menu supplies the separator
                            // image for every level of the path.
                            IColorScheme menu_bgcolor = ctx.getGUIContext().getColorScheme(tmp_menu.getColorSchemeName());
                            displayHTML.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                            newHTML.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                            newHTML.append("<b><font color='#111111'>");
                            newHTML.append(tmp_menu.getMainPageName(ctx));
                            newHTML.append("</font></b></td>");
                            // Each parent is prepended to what was built so far, as a link and
                            // then a separator, so the final order runs from the root down.
                            // Example: root A, then B, current page C gives A link, separator, B
                            // link, separator, then C in bold without a link. The root shows
                            // getName, every other level its main page name.
                            while (tmp_menu.getParentMenu() != null) {
                                tmp_menu = tmp_menu.getParentMenu();
                                String temp_name = null == tmp_menu.getParentMenu() ? tmp_menu.getName()
                                        : tmp_menu.getMainPageName(ctx);
                                StringBuffer newHTML2 = newHTML;
                                newHTML = new StringBuffer();
                                newHTML.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                                newHTML.append(ctx.getPageURL(tmp_menu.getMainPageId()));
                                newHTML.append("'><b><font color='#111111'>");
                                newHTML.append(temp_name);
                                newHTML.append("</font></b></a></td>");
                                newHTML.append("<td valign='middle'>" + menu_bgcolor.getSeparatorImgTag(ctx) + "</td>");
                                newHTML.append(newHTML2);
                            }
                            displayHTML.append(newHTML);
                            displayHTML.append("</tr></table>");

                            // Opens the content area and declares the bookmark variables as empty
                            // strings; later blocks fill them.
                            writeText(response, out, block40, block40Bytes);

                            // Only pages flagged as addable or bookmarkable register a link in the
                            // left frame's last-visited list, using the page id, the submenu id
                            // and a title cell escaped for its quoted literal.
                            if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
                                String bookmark_title = "<a class=popupMenu target=rightframe href=\""
                                        + ctx.getPageURL(subMenu) + "\">"
                                        + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
                                        + ctx.getPageTitle(subMenu)
                                        + "</td></a>";
                                writeText(response, out, block41, block41Bytes);
                                out.print(String.valueOf(ctx.getPageId(subMenu)));
                                writeText(response, out, block42, block42Bytes);
                                out.print(String.valueOf(subMenu));
                                writeText(response, out, block43, block43Bytes);
                                out.print(String.valueOf(StringUtils.escapeForJS(bookmark_title)));
                                writeText(response, out, block44, block44Bytes);
                            }

                            // Breadcrumb HTML is written into the parent window's
                            // path_of_active_page element when that element exists.
                            writeText(response, out, block45, block45Bytes);
                            out.print(String.valueOf(displayHTML.toString()));
                            writeText(response, out, block46, block46Bytes);

                            // Hidden pageId and pageStr inputs with the numeric and string ids of
                            // this page.
                            out.println("<input type=hidden name=pageId value='"
                                    + subMenu + "'>");
                            out.println("<input type=hidden name=pageStr value='"
                                    + ctx.getPageId(subMenu) + "'>");

                            ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
                            ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

                            // Context marked invalid by the access check: a warning paragraph
                            // replaces the body, and the flag is reset to true so it does not
                            // carry over to the next request on this session.
                            if (!ctx.isValid()) {
                                out.println(ctx.getGUIContext().getLook().startParagraph(
                                        subMenu,
                                        ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
                                out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()
                                        + "<br>");
                                out.println(ctx.getGUIContext().getLook().endParagraph());
                                ctx.setValid(true);
                            } else {
                                // Body prologue script: renderer messages escaped for their
                                // literals, isBidiUser from the current locale, and
                                // ignoreLengthCheck true only when Const.DEFAULT_LOCALE is exactly
                                // ja_JP.
                                writeText(response, out, block47, block47Bytes);
                                out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
                                writeText(response, out, block48, block48Bytes);
                                out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
                                writeText(response, out, block49, block49Bytes);
                                out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));
                                writeText(response, out, block50, block50Bytes);
                                out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
                                writeText(response, out, block51, block51Bytes);
                                writeText(response, out, block1, block1Bytes);
                                // Error box for the failed selection look-up: the message, a
                                // newline, then the exception's string form.
                                out.println(UtilBean.showError(
                                        ctx,
                                        ctx.getMessage(ResourceList.CATEGORY_ERROR_ERROR_RETRIEVING_SELECTION).toString()
                                                + "\n" + e));
                                writeText(response, out, block1, block1Bytes);
                                writeText(response, out, block1, block1Bytes);
                                writeText(response, out, block1, block1Bytes);
                                writeText(response, out, block1, block1Bytes);
                                writeText(response, out, block52, block52Bytes);
                            }

                            ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

                            // Footer script: computes the client time from initialTime; the server
                            // time printed next is appended to it.
                            writeText(response, out, block53, block53Bytes);

                            // Timing is wrapped on its own, so a failure there only prints a stack
                            // trace and the footer is still completed.
                            try {
                                timer.stop();
                                out.println("sPerformance += \"[Server (ms): "
                                        + timer.getDiff() + "]\";");
                                AustinPerformance.update(subMenu,
                                        timer.getDiff());
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }

                            writeText(response, out, block54, block54Bytes);

                            // Bottom row from the current look, followed by the closing body and
                            // html tags.
                            out.println(ctx.getGUIContext().getLook().displayBottomRow(
                                    subMenu));

                            writeText(response, out, block55, block55Bytes);
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block1, block1Bytes);
                            return;
                        }
                    } else if (Checks.isCatalogIdValid(catalog_id)) {
                        // version_id -1 loads the catalog by id alone; any other value loads that
                        // version.
                        ICatalog storedCatalog;
                        if (version_id == -1) {
                            storedCatalog = ctx.getCatalogMgr().getCatalogById(
                                    catalog_id);
                        } else {
                            storedCatalog = ctx.getCatalogMgr().getCatalogByIdVersion(
                                    catalog_id, version_id);
                        }

                        // When the catalog is found its default selection is used; when it is not,
                        // selection stays null.
                        if (null != storedCatalog) {
                            selection = ctx.getCatalogMgr().getSelectionById(
                                    storedCatalog, GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE);
                        }
                    }

                    // Data source over the selection's items; its size drives the empty check and
                    // the paging numbers.
                    ItemDataSource itemDataSource = new ItemDataSource(ctx, selection);

                    // The catalog is taken from the selection's container, so both look-up paths
                    // end with a matching catalog and selection.
                    ICatalog catalog = (ICatalog) selection.getContainer();

                    // Category tree id passed to the add button: the static selection's own tree,
                    // otherwise the Checks default.
                    int ctr_id = Checks.CATEGORY_TREE_ID_DEFAULT_VALUE;
                    if (selection instanceof StaticSelection) {
                        ctr_id = ((StaticSelection) selection).getCategoryTree().getId();
                    }

                    // Example: catalog Parts with selection All gives Parts - 'All' with a
                    // trailing space; a lookup table shows just its name.
                    String catalog_title = catalog.getName()
                            + (catalog.isLookupTable() ? "" : " - '" + selection.getName() + "' ");

                    // Stores the catalog in the session bean basket of this context.
                    SessionBeanBasket.getCtg(ctx).setBean(catalog);

                    StringBuffer item_form_html = new StringBuffer(5000);

                    // Rights start false and are only raised below; all three are passed to
                    // ItemSetView, and view alone decides whether the list is shown.
                    boolean user_can_view = false;
                    boolean user_can_modify = false;
                    boolean user_can_delete = false;

                    int objGroupId = catalog.getObjectGroupId();
                    int selectionObjGroupId = selection.getObjectGroupId();

                    // A catalog that is not modifiable turns modify and delete rights into view
                    // rights.
                    boolean enableUIElement = catalog.isModifiable();

                    // rights on a read-only catalog only allow viewing
                    if (!catalog.isLookupTable()) {
                        // A modify right on either the catalog's object group or the selection's
                        // object group suffices.
                        if (ctx.getSecurityContext().hasAccess(
                                ObjectActionInfo.Catalog__modify_items,
                                objGroupId)
                                || ctx.getSecurityContext().hasAccess(
                                        ObjectActionInfo.SelectionMembers__modify_items,
                                        selectionObjGroupId)) {
                            if (enableUIElement) {
                                user_can_modify = true;
                            } else {
                                user_can_view = true;
                            }
                        }

                        // The delete right follows the same either-group rule.
                        if (ctx.getSecurityContext().hasAccess(
                                ObjectActionInfo.Catalog__delete_items,
                                objGroupId)
                                || ctx.getSecurityContext().hasAccess(
                                        ObjectActionInfo.SelectionMembers__delete_items,
                                        selectionObjGroupId)) {
                            if (enableUIElement) {
                                user_can_delete = true;
                            } else {
                                user_can_view = true;
                            }
                        }

                        // An explicit view right on either group grants viewing. Example: a user
                        // holding only a delete right on a non-modifiable catalog ends with view
                        // true and delete false.
                        if (ctx.getSecurityContext().hasAccess(
                                ObjectActionInfo.Catalog__view_items, objGroupId)
                                || ctx.getSecurityContext().hasAccess(
                                        ObjectActionInfo.SelectionMembers__view_items,
                                        selectionObjGroupId)) {
                            user_can_view = true;
                        }
                    } else {
                        // Lookup tables skip the rights checks: viewing is always allowed, and
                        // modify and delete follow isModifiable alone.
                        if (enableUIElement) {
                            user_can_modify = true;
                            user_can_delete = true;
                        }
                        user_can_view = true;
                    }

                    // Without view rights the user gets a full page whose body is a no-privileges
                    // result; this path does not return, so it reaches the forward check at the
                    // end of the method.
                    if (!user_can_view) {
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block17, block17Bytes);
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
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block18, block18Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);

                        // From here to the footer this path writes the same header and footer
                        // sequence as the selection-error path; only the body between them
                        // differs, so changes to the shared chrome must be made in every copy.
                        String style = "";
                        if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
                            style = "style=\"font-family:\u5b8b\u4f53-18030\"";
                        }

                        writeText(response, out, block19, block19Bytes);
                        writeText(response, out, block20, block20Bytes);
                        out.print(String.valueOf(style));
                        writeText(response, out, block21, block21Bytes);

                        AustinTimer timer = new AustinTimer();

                        String localParam = fuzaoRequest.getParameter("locale");
                        if (null != localParam && !localParam.equals("") && !localParam.equals("null")) {
                            String strCountry = "";
                            String strLanguage = "";
                            String strVariant = "";
                            StringTokenizer tokenizer = new StringTokenizer(localParam, "_");
                            if (tokenizer.hasMoreTokens()) {
                                strLanguage = tokenizer.nextToken();
                                if (tokenizer.hasMoreTokens()) {
                                    strCountry = tokenizer.nextToken();
                                    if (tokenizer.hasMoreTokens()) {
                                        strVariant = tokenizer.nextToken();
                                    }
                                }
                            }
                            ctx.getLocaleContext().setLocale(
                                    new Locale(strLanguage, strCountry, strVariant));
                        }

                        if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
                            int userId = ctx.getSecurityContext().getUserId();
                            int userCompanyID = ctx.isAustin() ? companyId
                                    : ctx.getSecurityContext().getCompanyId();
                            GenSecLogUseractivityTable.insert(ctx,
                                    new GenSecLogUseractivity(userId, userCompanyID, subMenu, new Date()));
                        }

                        ctx.getLocalContext().setPage(subMenu);
                        ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

                        if (null != fuzaoRequest.getParameter("display_look")) {
                            ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
                        }

                        writeText(response, out, block22, block22Bytes);
                        if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                            writeText(response, out, block5, block5Bytes);
                        }
                        writeText(response, out, block23, block23Bytes);
                        out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));
                        writeText(response, out, block24, block24Bytes);
                        out.print(String.valueOf(Const.CHARSET_VALUE));
                        writeText(response, out, block25, block25Bytes);
                        out.print(String.valueOf(UtilBean.getHeadFont()));
                        writeText(response, out, block26, block26Bytes);
                        writeText(response, out, block27, block27Bytes);
                        writeText(response, out, block2, block2Bytes);
                        out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
                        writeText(response, out, block2, block2Bytes);
                        out.print(String.valueOf(UtilBean.getAppFont(ctx)));
                        writeText(response, out, block2, block2Bytes);

                        int max_inactive_interval = StringUtils.checkInt(
                                Configuration.getValue("max_inactive_interval"), 1800);
                        int warning_interval = max_inactive_interval / 6;

                        writeText(response, out, block28, block28Bytes);
                        out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                        writeText(response, out, block29, block29Bytes);
                        out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                new Object[]{warning_interval / 60 + ""})));
                        writeText(response, out, block30, block30Bytes);
                        out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                        writeText(response, out, block31, block31Bytes);
                        out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                        writeText(response, out, block32, block32Bytes);
                        out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                        writeText(response, out, block33, block33Bytes);
                        out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                new Object[]{warning_interval / 60 + ""})));
                        writeText(response, out, block34, block34Bytes);
                        out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                        writeText(response, out, block35, block35Bytes);
                        out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                        writeText(response, out, block36, block36Bytes);
                        out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                        writeText(response, out, block37, block37Bytes);
                        out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                        writeText(response, out, block38, block38Bytes);
                        out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));
                        writeText(response, out, block39, block39Bytes);

                        StringBuffer displayHTML = new StringBuffer();
                        StringBuffer newHTML = new StringBuffer();
                        TopMenu2 tmp_menu = ctx.getMenu(subMenu);
                        IColorScheme menu_bgcolor = ctx.getGUIContext().getColorScheme(tmp_menu.getColorSchemeName());
                        displayHTML.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                        newHTML.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                        newHTML.append("<b><font color='#111111'>");
                        newHTML.append(tmp_menu.getMainPageName(ctx));
                        newHTML.append("</font></b></td>");
                        while (tmp_menu.getParentMenu() != null) {
                            tmp_menu = tmp_menu.getParentMenu();
                            String temp_name = null == tmp_menu.getParentMenu() ? tmp_menu.getName()
                                    : tmp_menu.getMainPageName(ctx);
                            StringBuffer newHTML2 = newHTML;
                            newHTML = new StringBuffer();
                            newHTML.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                            newHTML.append(ctx.getPageURL(tmp_menu.getMainPageId()));
                            newHTML.append("'><b><font color='#111111'>");
                            newHTML.append(temp_name);
                            newHTML.append("</font></b></a></td>");
                            newHTML.append("<td valign='middle'>" + menu_bgcolor.getSeparatorImgTag(ctx) + "</td>");
                            newHTML.append(newHTML2);
                        }
                        displayHTML.append(newHTML);
                        displayHTML.append("</tr></table>");

                        writeText(response, out, block40, block40Bytes);

                        if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
                            String bookmark_title = "<a class=popupMenu target=rightframe href=\""
                                    + ctx.getPageURL(subMenu) + "\">"
                                    + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
                                    + ctx.getPageTitle(subMenu)
                                    + "</td></a>";
                            writeText(response, out, block41, block41Bytes);
                            out.print(String.valueOf(ctx.getPageId(subMenu)));
                            writeText(response, out, block42, block42Bytes);
                            out.print(String.valueOf(subMenu));
                            writeText(response, out, block43, block43Bytes);
                            out.print(String.valueOf(StringUtils.escapeForJS(bookmark_title)));
                            writeText(response, out, block44, block44Bytes);
                        }

                        writeText(response, out, block45, block45Bytes);
                        out.print(String.valueOf(displayHTML.toString()));
                        writeText(response, out, block46, block46Bytes);

                        out.println("<input type=hidden name=pageId value='"
                                + subMenu + "'>");
                        out.println("<input type=hidden name=pageStr value='"
                                + ctx.getPageId(subMenu) + "'>");

                        ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
                        ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

                        if (!ctx.isValid()) {
                            out.println(ctx.getGUIContext().getLook().startParagraph(
                                    subMenu,
                                    ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
                            out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()
                                    + "<br>");
                            out.println(ctx.getGUIContext().getLook().endParagraph());
                            ctx.setValid(true);
                        } else {
                            writeText(response, out, block47, block47Bytes);
                            out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
                            writeText(response, out, block48, block48Bytes);
                            out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
                            writeText(response, out, block49, block49Bytes);
                            out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));
                            writeText(response, out, block50, block50Bytes);
                            out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
                            writeText(response, out, block51, block51Bytes);
                            writeText(response, out, block1, block1Bytes);
                            // Result box stating that the user has no privileges to view this
                            // catalog.
                            out.println(UtilBean.showResult(ctx,
                                    ctx.getMessage(ResourceList.CATEGORY_ERROR_NO_PRIVILEGES_TO_VIEW_CATALOG).toString()));
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block52, block52Bytes);
                        }

                        ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

                        writeText(response, out, block53, block53Bytes);

                        try {
                            timer.stop();
                            out.println("sPerformance += \"[Server (ms): "
                                    + timer.getDiff() + "]\";");
                            AustinPerformance.update(subMenu,
                                    timer.getDiff());
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }

                        writeText(response, out, block54, block54Bytes);

                        out.println(ctx.getGUIContext().getLook().displayBottomRow(
                                subMenu));

                        writeText(response, out, block55, block55Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                    } else {
                        // Normal path: the same header and footer around the item listing.
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block17, block17Bytes);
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
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block18, block18Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);

                        String style = "";
                        if (Configuration.getValue("GB18030_enabled", "off").equals("on")) {
                            style = "style=\"font-family:\u5b8b\u4f53-18030\"";
                        }

                        writeText(response, out, block19, block19Bytes);
                        writeText(response, out, block20, block20Bytes);
                        out.print(String.valueOf(style));
                        writeText(response, out, block21, block21Bytes);

                        AustinTimer timer = new AustinTimer();

                        String localParam = fuzaoRequest.getParameter("locale");
                        if (null != localParam && !localParam.equals("") && !localParam.equals("null")) {
                            String strCountry = "";
                            String strLanguage = "";
                            String strVariant = "";
                            StringTokenizer tokenizer = new StringTokenizer(localParam, "_");
                            if (tokenizer.hasMoreTokens()) {
                                strLanguage = tokenizer.nextToken();
                                if (tokenizer.hasMoreTokens()) {
                                    strCountry = tokenizer.nextToken();
                                    if (tokenizer.hasMoreTokens()) {
                                        strVariant = tokenizer.nextToken();
                                    }
                                }
                            }
                            ctx.getLocaleContext().setLocale(
                                    new Locale(strLanguage, strCountry, strVariant));
                        }

                        if ((1 & ctx.getSecurityContext().getLogFlag()) == 1) {
                            int userId = ctx.getSecurityContext().getUserId();
                            int userCompanyID = ctx.isAustin() ? companyId
                                    : ctx.getSecurityContext().getCompanyId();
                            GenSecLogUseractivityTable.insert(ctx,
                                    new GenSecLogUseractivity(userId, userCompanyID, subMenu, new Date()));
                        }

                        ctx.getLocalContext().setPage(subMenu);
                        ctx.getPerfLog().begin("Page::Header::" + ctx.getPageURL(subMenu));

                        if (null != fuzaoRequest.getParameter("display_look")) {
                            ctx.getGUIContext().buildLook(fuzaoRequest.getParameter("display_look"));
                        }

                        writeText(response, out, block22, block22Bytes);
                        if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                            writeText(response, out, block5, block5Bytes);
                        }
                        writeText(response, out, block23, block23Bytes);
                        out.print(String.valueOf(Tools.displayTitle(ctx, subMenu)));
                        writeText(response, out, block24, block24Bytes);
                        out.print(String.valueOf(Const.CHARSET_VALUE));
                        writeText(response, out, block25, block25Bytes);
                        out.print(String.valueOf(UtilBean.getHeadFont()));
                        writeText(response, out, block26, block26Bytes);
                        writeText(response, out, block27, block27Bytes);
                        writeText(response, out, block2, block2Bytes);
                        out.print(String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()));
                        writeText(response, out, block2, block2Bytes);
                        out.print(String.valueOf(UtilBean.getAppFont(ctx)));
                        writeText(response, out, block2, block2Bytes);

                        int max_inactive_interval = StringUtils.checkInt(
                                Configuration.getValue("max_inactive_interval"), 1800);
                        int warning_interval = max_inactive_interval / 6;

                        writeText(response, out, block28, block28Bytes);
                        out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                        writeText(response, out, block29, block29Bytes);
                        out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                new Object[]{warning_interval / 60 + ""})));
                        writeText(response, out, block30, block30Bytes);
                        out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                        writeText(response, out, block31, block31Bytes);
                        out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                        writeText(response, out, block32, block32Bytes);
                        out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                        writeText(response, out, block33, block33Bytes);
                        out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_SESSION_TIME_OUT,
                                new Object[]{warning_interval / 60 + ""})));
                        writeText(response, out, block34, block34Bytes);
                        out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                        writeText(response, out, block35, block35Bytes);
                        out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                        writeText(response, out, block36, block36Bytes);
                        out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                        writeText(response, out, block37, block37Bytes);
                        out.print(String.valueOf((max_inactive_interval - warning_interval) * 1000));
                        writeText(response, out, block38, block38Bytes);
                        out.print(String.valueOf(UtilBean.getToolbarPos(ctx)));
                        writeText(response, out, block39, block39Bytes);

                        StringBuffer displayHTML = new StringBuffer();
                        StringBuffer newHTML = new StringBuffer();
                        TopMenu2 tmp_menu = ctx.getMenu(subMenu);
                        IColorScheme menu_bgcolor = ctx.getGUIContext().getColorScheme(tmp_menu.getColorSchemeName());
                        displayHTML.append("<table cellspacing=0 cellpadding=1 border=0> <tr> ");
                        newHTML.append("<td valign='middle' nowrap style='font-size:7pt' width='100%'>");
                        newHTML.append("<b><font color='#111111'>");
                        newHTML.append(tmp_menu.getMainPageName(ctx));
                        newHTML.append("</font></b></td>");
                        while (tmp_menu.getParentMenu() != null) {
                            tmp_menu = tmp_menu.getParentMenu();
                            String temp_name = null == tmp_menu.getParentMenu() ? tmp_menu.getName()
                                    : tmp_menu.getMainPageName(ctx);
                            StringBuffer newHTML2 = newHTML;
                            newHTML = new StringBuffer();
                            newHTML.append("<td valign='middle' nowrap style='font-size:7pt'><a target=rightframe href='");
                            newHTML.append(ctx.getPageURL(tmp_menu.getMainPageId()));
                            newHTML.append("'><b><font color='#111111'>");
                            newHTML.append(temp_name);
                            newHTML.append("</font></b></a></td>");
                            newHTML.append("<td valign='middle'>" + menu_bgcolor.getSeparatorImgTag(ctx) + "</td>");
                            newHTML.append(newHTML2);
                        }
                        displayHTML.append(newHTML);
                        displayHTML.append("</tr></table>");

                        writeText(response, out, block40, block40Bytes);

                        if (ctx.getPageAddFlag(subMenu) || ctx.getPageBookmarkableFlag(subMenu)) {
                            String bookmark_title = "<a class=popupMenu target=rightframe href=\""
                                    + ctx.getPageURL(subMenu) + "\">"
                                    + "<td onMouseOver=this.style.backgroundColor=\"e4e4e4\" onMouseOut=this.style.backgroundColor=\"\">"
                                    + ctx.getPageTitle(subMenu)
                                    + "</td></a>";
                            writeText(response, out, block41, block41Bytes);
                            out.print(String.valueOf(ctx.getPageId(subMenu)));
                            writeText(response, out, block42, block42Bytes);
                            out.print(String.valueOf(subMenu));
                            writeText(response, out, block43, block43Bytes);
                            out.print(String.valueOf(StringUtils.escapeForJS(bookmark_title)));
                            writeText(response, out, block44, block44Bytes);
                        }

                        writeText(response, out, block45, block45Bytes);
                        out.print(String.valueOf(displayHTML.toString()));
                        writeText(response, out, block46, block46Bytes);

                        out.println("<input type=hidden name=pageId value='"
                                + subMenu + "'>");
                        out.println("<input type=hidden name=pageStr value='"
                                + ctx.getPageId(subMenu) + "'>");

                        ctx.getPerfLog().end("Page::Header::" + ctx.getPageURL(subMenu));
                        ctx.getPerfLog().begin("Page::Body::" + ctx.getPageURL(subMenu));

                        if (!ctx.isValid()) {
                            out.println(ctx.getGUIContext().getLook().startParagraph(
                                    subMenu,
                                    ctx.getMessage(ResourceList.ADMIN_INFO_WARNING).toString(), -1));
                            out.println(ctx.getMessage(ResourceList.ADMIN_INFO_HAVE_PRIVILEGE_TO_ACCESS).toString()
                                    + "<br>");
                            out.println(ctx.getGUIContext().getLook().endParagraph());
                            ctx.setValid(true);
                        } else {
                            writeText(response, out, block47, block47Bytes);
                            out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.GENERAL_JAVASCRIPT_SYNC_FAIL).toString())));
                            writeText(response, out, block48, block48Bytes);
                            out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.RENDER_JAVASCRIPT_ITEM_MODIFIED).toString())));
                            writeText(response, out, block49, block49Bytes);
                            out.print(String.valueOf(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()) ? "true" : "false"));
                            writeText(response, out, block50, block50Bytes);
                            out.print(String.valueOf(Const.DEFAULT_LOCALE.equals("ja_JP") ? "true" : "false"));
                            writeText(response, out, block51, block51Bytes);
                            writeText(response, out, block1, block1Bytes);

                            // Runs any item action named by the request through
                            // ItemAction.doAction and prints its output above the list.
                            out.println(ItemAction.doAction(fuzaoRequest, ctx));

                            // A non-empty data source gets the paged table, forms and scripts; an
                            // empty one gets a table showing the no-items message and, when
                            // allowed, the add button.
                            if (itemDataSource.size() != 0) {
                                // 0-based offset of the first row, 0 when absent. A value that is
                                // not a number makes Integer.parseInt throw, and the catch of the
                                // inner try then sends the browser to the error page.
                                String repaginate_start_at_row = StringUtils.checkString(
                                        fuzaoRequest.getParameter("repaginate_start_at_row"), "0");
                                int size = itemDataSource.size();
                                int page_size = ItemSetView.getPageSize(ctx, catalog);

                                // 1-based range of the rows shown on this page
                                int start_from_row = size == 0 ? 0
                                        : Integer.parseInt(repaginate_start_at_row) + 1;
                                // The end is start plus the rows left when fewer than a page
                                // remain, otherwise start plus page_size - 1. Example with size 45
                                // and page_size 20: offset 20 gives 21 to 40; offset 40 gives 41
                                // to 45; offset 60 gives start 61 and end 61 + (45 - 61) = 45,
                                // which is below start, so the range resets to 1 to 20.
                                int end_in_row = start_from_row
                                        + (size - start_from_row < page_size ? size - start_from_row
                                                : page_size - 1);
                                if (end_in_row < start_from_row) {
                                    start_from_row = 1;
                                    end_in_row = Math.min(page_size, size);
                                }

                                // Caption: the catalog title followed by an entries message for
                                // lookup tables or an items message otherwise, each given start,
                                // end and size.
                                String this_table_name = catalog_title
                                        + (catalog.isLookupTable()
                                        ? ctx.getMessage(ResourceList.CATEGORY_INFO_ENTRIES_RESULT,
                                                new Object[]{new Integer(start_from_row),
                                                        new Integer(end_in_row),
                                                        new Integer(size)})
                                        : ctx.getMessage(ResourceList.CATEGORY_INFO_ITEMS_RESULT,
                                                new Object[]{new Integer(start_from_row),
                                                        new Integer(end_in_row),
                                                        new Integer(size)}));

                                StringBuffer item_list_html = new StringBuffer(5000);

                                // ItemSetView fills item_list_html, item_form_html and item_js and
                                // adds its buttons, using the rights worked out above; the buffers
                                // are printed only after this call.
                                ItemSetView.displaySelectionListAttributes(
                                        fuzaoRequest,
                                        catalog,
                                        ctx,
                                        itemDataSource,
                                        selection,
                                        subMenu,
                                        this_table_name,
                                        user_can_view,
                                        user_can_modify,
                                        user_can_delete,
                                        buttons,
                                        item_list_html,
                                        item_form_html,
                                        hidden_fields,
                                        item_js);

                                // For a non-empty list only lookup tables at their latest version
                                // get the add button, with the default category id.
                                if (catalog.isLookupTable()) {
                                    int categoryId = Checks.CATEGORY_ID_DEFAULT_VALUE;
                                    if (catalog.isLatest()) {
                                        ItemNodeView.displayAddBulkAddButton(
                                                ctx,
                                                buttons,
                                                thisPageLink,
                                                catalog,
                                                ctr_id,
                                                categoryId);
                                    }
                                }

                                // List, forms and collected script, then a replacement
                                // modifyitemsindataentryscreen_webaction that fills the item ids
                                // from the checked boxes when it is called with -1.
                                writeText(response, out, block56, block56Bytes);
                                out.print(String.valueOf(item_list_html));
                                writeText(response, out, block57, block57Bytes);
                                out.print(String.valueOf(item_form_html));
                                writeText(response, out, block58, block58Bytes);
                                out.print(String.valueOf(item_js));
                                writeText(response, out, block59, block59Bytes);
                                out.print(String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.CATEGORY_ERROR_SELECT_ATLEAST_ONE_ITEM))));
                                writeText(response, out, block60, block60Bytes);
                            } else {
                                // Empty list: a one-column table showing the no-items message, and
                                // the add button whenever the catalog is at its latest version.
                                out.println("<p>");
                                TableBean tblBean = new TableBean(null, ctx, subMenu, catalog_title, 1, null, null);
                                tblBean.setMsgIfEmpty(ctx.getMessage(ResourceList.CATEGORY_INFO_NO_ITEMS_FOUND).toString());
                                out.println(tblBean.displayTable());
                                out.println("<p>");
                                int categoryId = Checks.CATEGORY_ID_DEFAULT_VALUE;
                                if (catalog.isLatest()) {
                                    ItemNodeView.displayAddBulkAddButton(
                                            ctx,
                                            buttons,
                                            thisPageLink,
                                            catalog,
                                            ctr_id,
                                            categoryId);
                                }
                            }

                            // The selection name and id feed the bookmark script; without a
                            // selection the defaults set earlier remain.
                            if (null != selection) {
                                selection_name = selection.getName();
                                bookmark_selection_id = selection.getId();
                            }

                            writeText(response, out, block61, block61Bytes);
                            // The bookmark extra is the packed query string for selection_id; the
                            // title is the selection label plus its name, escaped for its
                            // double-quoted literal.
                            out.print(String.valueOf(StringUtils.packQueryString("selection_id=" + bookmark_selection_id)));
                            writeText(response, out, block62, block62Bytes);
                            out.print(String.valueOf(StringUtils.escapeForJS(
                                    ctx.getMessage(ResourceList.CATEGORY_INFO_SELECTION).toString() + selection_name)));
                            writeText(response, out, block63, block63Bytes);
                            // Scroller from the look built around the buttons, then the button
                            // markup itself.
                            out.print(String.valueOf(ctx.getGUIContext().getLook().getScroller(subMenu, buttons)));
                            writeText(response, out, block1, block1Bytes);
                            out.print(String.valueOf(buttons.toString()));
                            writeText(response, out, block2, block2Bytes);
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block1, block1Bytes);
                            writeText(response, out, block52, block52Bytes);
                        }

                        ctx.getPerfLog().end("Page::Body::" + ctx.getPageURL(subMenu));

                        writeText(response, out, block53, block53Bytes);

                        try {
                            timer.stop();
                            out.println("sPerformance += \"[Server (ms): "
                                    + timer.getDiff() + "]\";");
                            AustinPerformance.update(subMenu,
                                    timer.getDiff());
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }

                        writeText(response, out, block54, block54Bytes);

                        out.println(ctx.getGUIContext().getLook().displayBottomRow(
                                subMenu));

                        writeText(response, out, block55, block55Bytes);
                        writeText(response, out, block1, block1Bytes);
                        writeText(response, out, block1, block1Bytes);
                    }
                }

                // Blank lines written when no branch returned and nothing threw, including the
                // case where no id was usable.
                writeText(response, out, block2, block2Bytes);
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
            } catch (Throwable t) {
                // by default send the browser to the static error page
                String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(
                        UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                // Script that moves the top window to the static error page, passing the user's
                // locale setting, or an empty value when it has none, as the locale parameter.
                String errorHTML = "<script language=\"JavaScript\">\ntop.document.location.href = \""
                        + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale="
                        + locale + "\"\n" + "</script>\n";
                try {
                    // Anything other than an AustinException is logged with its stack under
                    // jsp.footer.
                    if (!(t instanceof AustinException)) {
                        Logger.getLogger("jsp.footer").error("Not an AustinException", t);
                    }
                    // With exception_visible set to true and an Austin context, the stack trace is
                    // shown inline in an error box instead of the redirect.
                    if ("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin()) {
                        CharArrayWriter charWriter = new CharArrayWriter(1000);
                        PrintWriter printWriter = new PrintWriter(charWriter);
                        t.printStackTrace(printWriter);
                        errorHTML = UtilBean.showError(ctx, charWriter.toString());
                        printWriter.close();
                    }
                } catch (Throwable ignored) {
                } finally {
                    // Runs even when building the message failed, so either the redirect script or
                    // the trace is printed.
                    out.println(errorHTML);
                }
            } finally {
                try {
                    // Clean-up runs first, then the Page:: section opened at the start is closed;
                    // useTransaction comes before dump, so dump and the profile link run inside
                    // the transaction committed or rolled back here.
                    ctx.getDBContext().cleanUp();
                    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                    ctx.getDBContext().useTransaction();

                    // The id returned by dump becomes the profile_id of the analysis link below.
                    int profileId = ctx.getPerfLog().dump();

                    try {
                        // The profile link appears only when the session holds a PERF_POPUP entry;
                        // a failure while building it is logged and does not prevent the commit.
                        if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && showProfilePopup) {
                            String profileUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
                                    + "?profile_id=" + profileId;
                            String link = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",
                                    "onClick=\"openTrigoPopupWin('" + profileUrl + "'); return false;\"",
                                    false, null);
                            out.println(UtilBean.showResult(ctx,
                                    "Profile info for " + profileId + " ready at " + link));
                        }
                    } catch (Throwable ex) {
                        Logger.getLogger("jsp.footer").error("Could not display popup", ex);
                    }

                    // Commit is reached only when every step above succeeded; any throwable rolls
                    // back instead, and cleanUp runs in both cases.
                    ctx.getDBContext().commit();
                } catch (Throwable t) {
                    ctx.getDBContext().rollback();
                    t.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback",
                            t);
                } finally {
                    ctx.getDBContext().cleanUp();
                }
                // Unregisters the thread after all database work, on early returns as well.
                FuzaoThread.unregisterThread();
            }

            // A forward URL set on the GUI context during this request replaces the page.
            // Parameters are joined as ?key=value, then &key=value; example: entries a=1 and b=2
            // give ?a=1&b=2, in the iteration order of the map, which a HashMap does not fix.
            if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet()) {
                StringBuffer params = new StringBuffer("");
                HashMap paramList = ctx.getGUIContext().getJSPForwardParams();
                if (null != paramList && paramList.size() > 0) {
                    int i = 0;
                    for (Iterator it = paramList.entrySet().iterator(); it.hasNext();) {
                        Map.Entry pairs = (Map.Entry) it.next();
                        String key = (String) pairs.getKey();
                        String value = (String) pairs.getValue();
                        if (i == 0) {
                            params.append("?" + key + "=" + value + "");
                        } else {
                            params.append("&" + key + "=" + value + "");
                        }
                        i++;
                    }
                }

                // The UTF-8 bytes of the query are read back as ISO8859-1 characters, one per
                // byte, so a value containing é carries two characters for it into the forward.
                String url = ctx.getGUIContext().getJSPForwardURL()
                        + new String(params.toString().getBytes("UTF-8"),
                                "ISO8859-1");
                // The stored URL is cleared so a later request does not forward again, and the
                // buffered page is discarded before forwarding.
                ctx.getGUIContext().setJSPForwardURL(null);
                out.clear();
                pageContext.forward(url);
                return;
            }

            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            writeText(response, out, block1, block1Bytes);
            return;
        } catch (Throwable t) {
            // SkipPageException ends the page quietly; anything else unwinds nested writers to the
            // original one, releases tags and goes to handlePageException.
            if (!(t instanceof SkipPageException)) {
                while (out != null && out != _jspx_out) {
                    out = pageContext.popBody();
                }
                releaseTags(tag);
                pageContext.handlePageException(t);
            }
            return;
        }
    }

    /**
     * Constant markup: each blockN string is written through writeText, and its blockNBytes twin
     * holds the ISO-8859-1 bytes made by getBytes during class initialization.
     */
    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";

    private static final byte[] block0Bytes = getBytes(block0);

    /**
     * Single newline, used for the blank lines between page sections.
     */
    private static final String block1 = "\n";

    private static final byte[] block1Bytes = getBytes(block1);

    private static final String block2 = "\n\n";

    private static final byte[] block2Bytes = getBytes(block2);

    private static final String block3 = "\n\n\n";

    private static final byte[] block3Bytes = getBytes(block3);

    private static final String block4 = "\n<html ";

    private static final byte[] block4Bytes = getBytes(block4);

    /**
     * Right-to-left attribute inserted into html tags for bidi locales.
     */
    private static final String block5 = " dir=\"RTL\" ";

    private static final byte[] block5Bytes = getBytes(block5);

    private static final String block6 = ">\n";

    private static final byte[] block6Bytes = getBytes(block6);

    /**
     * Start of the list-action script. getListOfItems merges the pipe-delimited ids already in the
     * action form with the checkboxes, adding checked ids and removing unchecked ones. The block
     * ends inside showError(' so the escaped message printed next completes the call.
     */
    private static final String block7 = "\n<script language='JavaScript'>\n\n//return list of id_version, separated by |\n//-> id1_version1|id2_version2|id3_version3|...\nfunction getListOfItems() {\n    var f = document.itm_list_form;\n    var g = document.action_items_form;\n    var cb = f.itm_chkbox;\n    var length = (cb ? getLength(cb) : 0);\n    var itm_ids = g.pipe_delim_item_ids.value;\n    for (var i = 0; i < length; i++) {\n        var chkbox = getObject(cb, length, i);\n        if (chkbox.checked) {\n            itm_ids = addToDelimited(itm_ids, chkbox.value);\n        }\n        else {\n            itm_ids = deleteFromDelimited(itm_ids, chkbox.value);\n        }\n    }\n    return itm_ids;\n}\n\nfunction check_selected_items() {\n    var s = getListOfItems();\n    if (s == '') {\n        showError('";

    private static final byte[] block7Bytes = getBytes(block7);

    /**
     * Closes the error call and sets up removal: action_doit becomes rm_items, and the form is
     * submitted only after the user confirms the message printed next.
     */
    private static final String block8 = "');\n    }\n    return s;\n}\n\n// submit rm\nfunction submit_rm_items_form() {\n    var ids = check_selected_items();\n    if (ids != '') {\n        var f = document.action_items_form;\n        f.action_doit.value = 'rm_items';\n        f.pipe_delim_item_ids.value = ids;\n        var msg = '";

    private static final byte[] block8Bytes = getBytes(block8);

    /**
     * Submitters for bulk edit, clone and add, category tree editing, move and copy, saving
     * selections, and item edit or view; the block ends inside openTrigoPopupWin(' awaiting the
     * category-selection URL.
     */
    private static final String block9 = "';\n        if (confirm(msg)) {\n            f.submit();\n        }\n    }\n}\n\n// submit bulk edit\nfunction submit_bulk_edit_items_form() {\n    var ids = check_selected_items();\n    if (ids != '') {\n        var f = document.bulk_edit_item_form;\n        f.pipe_delim_item_ids.value = ids;\n        if (null != document.edit_form && document.edit_form.edit_option.checked)\n            f.doit.value='bulk_edit_icm';\n        else\n            f.doit.value='bulk_edit';\n\n        f.submit();\n    }\n}\n\nfunction submit_bulk_clone_items_form() {\n    var ids = check_selected_items();\n    if (ids != '') {\n        var f = document.bulk_edit_item_form;\n        f.pipe_delim_item_ids.value = ids;\n        if (null != document.clone_form && document.clone_form.clone_option.checked)\n            f.doit.value='bulk_clone_icm';\n        else\n            f.doit.value='bulk_clone';\n        f.submit();\n    }\n}\n\nfunction submit_bulk_add_items_form() {\n    var f = document.bulk_edit_item_form;\n    var g = document.add_form;\n    f.pipe_delim_item_ids.value = 0;\n    f.items_to_add.value = g.add_option.value;\n    f.doit.value = 'bulk_add';\n    f.submit();\n}\n\nfunction submit_category_tree_edit_form()\n{\n    var f = document.category_tree_id_form;\n    var g = document.edit_category_tree_form;\n    var valueList = getSelectedValue(f.category_tree_id).value;\n    var valueArray = new Array();\n    valueArray = valueList.split('|');\n    g.ctr_id.value = valueArray[0];\n    g.submit();\n}\n\n// submit mv/cp\nfunction submit_mv_cp_items_form(sAction) {\n    var ids = check_selected_items();\n    var f = document.category_tree_id_form;\n    var g = document.action_items_form;\n    if (ids != '') {\n        action_name = sAction;\n        var ctr_id = getSelectedValue(f.category_tree_id).value;\n        g.category_tree_id.value = ctr_id;\n        openSelectCategoryWindow(ctr_id);\n    }\n}\n\n\nfunction submit_save_selections_form(allowAppend) {\n    var ids = check_selected_items();\n\n    var append_selection_form = document.append_selection_form;\n    var f = document.category_tree_id_form;\n    var g = document.action_items_form;\n    var h = document.save_as_static_selection_form;\n\n    if(allowAppend)\n    {\n      var appendCB = append_selection_form.checkForAppend;\n      if(null != appendCB && appendCB.checked)\n      {\n          var selectionIndex = append_selection_form.selectionDropDown.selectedIndex;\n\n          h.selection_id.value = append_selection_form.selectionDropDown[selectionIndex].value;\n          h.doit.value = 'append';\n      }\n    }\n\n    if (ids != '') {\n        var valueList = getSelectedValue(f.category_tree_id).value;\n        var valueArray = new Array();\n        valueArray = valueList.split('|');\n        h.catalog_id.value = g.catalog_id.value;\n        h.category_tree_id.value = valueArray[0];\n        h.version_id.value = g.version_id.value;\n        h.selected_item_ids.value = ids;\n        h.submit();\n    }\n}\n\n// submit edit/view\nfunction submit_edit_view_item_form(doit, item_id, version_id) {\n    var f = document.view_edit_item_form;\n    f.doit.value = doit;\n    f.item_id.value = item_id;\n    f.version_id.value = version_id;\n    f.submit();\n}\n\n// js for category selection\nvar select_categories_window = null;\nvar action_name = null;\n\nfunction openSelectCategoryWindow(dst_ctr_id)\n{\n   select_categories_window = openTrigoPopupWin('";

    private static final byte[] block9Bytes = getBytes(block9);

    /**
     * postRes receives the chosen destination categories from the popup; a copy with no
     * destinations stops with an alert, and the following blocks pick the confirmation text for
     * each action.
     */
    private static final String block10 = "?dst_ctr_id=' + dst_ctr_id);\n}\n\nfunction closeWin()\n{\n    if (select_categories_window != null && !select_categories_window.closed)\n    {\n        select_categories_window.close();\n    }\n}\n\nfunction postRes(src_id, dst_category_ids)\n{\n    closeWin();\n    var ids = check_selected_items();\n    if (ids == '')\n        return;\n\n    //quit if its a copy and empty, 'cos it doesn't do anything then!\n    if ((dst_category_ids == '') && (action_name == 'copy')) {\n        alert(\"";

    private static final byte[] block10Bytes = getBytes(block10);

    private static final String block11 = "\");\n        return;\n    }\n    var msg;\n    if ((dst_category_ids == '') && (action_name == 'move'))\n    {\n        msg = \"";

    private static final byte[] block11Bytes = getBytes(block11);

    private static final String block12 = "\";\n    }\n    else if (action_name == 'copy')\n    {\n        msg = \"";

    private static final byte[] block12Bytes = getBytes(block12);

    private static final String block13 = "\";\n    }\n    else if (action_name == 'move')\n    {\n        msg = \"";

    private static final byte[] block13Bytes = getBytes(block13);

    private static final String block14 = "\";\n    }\n    else if (action_name == 'recategorize')\n    {\n        msg = \"";

    private static final byte[] block14Bytes = getBytes(block14);

    /**
     * After confirmation the action maps to cp_items, mv_items or recategorize_items, and any
     * other name shows an error; the block ends inside required_checkbox_validator awaiting its
     * message.
     */
    private static final String block15 = "\";\n    }\n    else\n    {\n        //should not enter this block\n        msg = 'Are you sure you want to ' + action_name + ' the selected item(s) ?';\n    }\n    if (confirm(msg)) {\n        var f = document.action_items_form;\n        f.pipe_delim_item_ids.value = ids;\n        if (action_name == 'copy')\n            f.action_doit.value = 'cp_items';\n        else if (action_name == 'move')\n            f.action_doit.value = 'mv_items';\n        else if (action_name == 'recategorize')\n            f.action_doit.value = 'recategorize_items';\n        else {\n            showError('Invalid operation \\\"' + action_name + '\\\"');\n                return;\n        }\n        f.category_id_list.value = dst_category_ids;\n        f.submit();\n    }\n}\n\nfunction check_bulk_edit_form(doit)\n{\n    var f = document.itm_list_form;\n    f.doit.value = doit;\n    if(f.onsubmit())\n        f.submit();\n}\n\nfunction check_bulk_add_form()\n{\n    var f = document.itm_list_form;\n    f.doit.value = 'bulk_add_submit';\n    f.pipe_delim_item_ids.value = '';\n\n    var checkboxes = f.itm_chkbox;\n\n    var length = getLength(checkboxes);\n    var errStr = '';\n\n    errStr += required_checkbox_validator(checkboxes, \"";

    private static final byte[] block15Bytes = getBytes(block15);

    /**
     * Bulk-add validation checks each checked row with check_item_by_row, counting rows from 1,
     * and submits only when no error text was collected.
     */
    private static final String block16 = "\");\n\n    for (var i = 0; i < length; i++)\n    {\n        var obj = getObject(checkboxes,length, i);\n        if(obj.checked) {\n            errStr += check_item_by_row(i+1);\n        }\n    }\n\n    if(errStr == '')\n        f.submit();\n    else\n        showFormError(errStr);\n\n    return false;\n}\n\nfunction check_bulk_clone_form(doit)\n{\n    var f = document.itm_list_form;\n    f.doit.value = doit;\n\n    if(f.onsubmit())\n        f.submit();\n}\n\n</script>\n";

    private static final byte[] block16Bytes = getBytes(block16);

    private static final String block17 = "<!-- \n-- Example Corp Confidential\n-- OCO Source Materials\n-- 5724-I68.\n-- (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.\n-- US Government Users Restricted Rights - Use, duplication or disclosure \n-- restricted by GSA ADP Schedule Contract with Example Corp.\n-->\n";

    private static final byte[] block17Bytes = getBytes(block17);

    /**
     * Shared script include loaded at the start of the header.
     */
    private static final String block18 = "\n\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\t\n\n";

    private static final byte[] block18Bytes = getBytes(block18);

    /**
     * Client start time, read by the footer to compute the client performance figure.
     */
    private static final String block19 = "\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";

    private static final byte[] block19Bytes = getBytes(block19);

    /**
     * Popup tooltip helper show(); the GB18030 style printed next goes into its cell tag.
     */
    private static final String block20 = "\n<script language=\"JavaScript\">\nvar pagectx = new Object();\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    \n    var display='<table><tr><td nowrap ";

    private static final byte[] block20Bytes = getBytes(block20);

    /**
     * show() first opens the popup at zero width to measure scrollWidth, hides it, then shows it
     * at that width at the event offsets; no option text is added when nothing is selected.
     */
    private static final String block21 = " style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n\n    var selectedIndex = obj.selectedIndex;\n\n    // If nothing is selected the index will be -1\n    // which we don't want to attempt to retrieve the text for...\n    if (selectedIndex >= 0)\n    {\n        display+=obj.options[obj.selectedIndex].text;\n    }\n\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n</script>\n\n<script>var initialTime = (new Date()).valueOf();</script>\n";

    private static final byte[] block21Bytes = getBytes(block21);

    private static final String block22 = "\n\n<html ";

    private static final byte[] block22Bytes = getBytes(block22);

    private static final String block23 = ">\n<head>\n<title>";

    private static final byte[] block23Bytes = getBytes(block23);

    private static final String block24 = "</title>\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/help/HelpStyle.css\">\n<link rel=stylesheet type=\"text/css\" href=\"/css/tab_style.css\">\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";

    private static final byte[] block24Bytes = getBytes(block24);

    private static final String block25 = "\">\n\n";

    private static final byte[] block25Bytes = getBytes(block25);

    private static final String block26 = "\n<script src=\"/js/tools.js\"></script>\n\n";

    private static final byte[] block26Bytes = getBytes(block26);

    /**
     * Menu scripts and skins, with 250 ms show and close timeouts for menus.
     */
    private static final String block27 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";

    private static final byte[] block27Bytes = getBytes(block27);

    /**
     * Session keep-alive script. It records the last post time in the parent and opener windows
     * and defines a timer that, once the delay printed next has passed since the last post, asks
     * the user and submits a hidden form to extend the session.
     */
    private static final String block28 = "\n<script language=\"JavaScript\">\n\n\n    setLastPostTime();\n    \n    if (parent){\n\t        parent.top.lastPostTime = (new Date()).valueOf();\n        }//This will take care of any child and parent frame timer issues.\n    if (opener){\n\t        opener.top.lastPostTime = (new Date()).valueOf();\n        }// This will take care of the scenario where current window is opened as a popup \n    \n    function resetTrigoSessionIE4()\n    {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

    private static final byte[] block28Bytes = getBytes(block28);

    private static final String block29 = ")\n        {\n            if (window.confirm(\"";

    private static final byte[] block29Bytes = getBytes(block29);

    private static final String block30 = "\"))\n            {\n                var f = document.reset_session_form;\n                f.submit();\n                window.setTimeout(\"resetTrigoSessionIE4()\", ";

    private static final byte[] block30Bytes = getBytes(block30);

    private static final String block31 = ");\n            }\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionIE4()\", ";

    private static final byte[] block31Bytes = getBytes(block31);

    /**
     * Ends with -timeSinceLastPost, so a check that is not yet due reschedules itself for the
     * remaining time: the delay minus the elapsed time.
     */
    private static final String block32 = "-timeSinceLastPost);\n        }\n    }\n\n    function resetTrigoSessionPopup(a) {\n        var timeSinceLastPost = new Date().valueOf() - getLastPostTime();\n        if (timeSinceLastPost >= ";

    private static final byte[] block32Bytes = getBytes(block32);

    /**
     * Popup variant: opens a small centred window whose own script asks the question and submits
     * its form.
     */
    private static final String block33 = ")\n        {\n            h = 100;\n            w = 100;\n            y = (screen.availHeight) ? (screen.availHeight-h)/2 : 0;\n            x = (screen.availWidth) ? (screen.availWidth-w)/2 : 0;\n            settings = 'height=' + h + ',width=' + w + ',top=' + y + ',left=' + x + ',resizable'\n\n            reset_session_window = openTrigoPopupWin(\"/blank.html\", h, w, y, x);\n            reset_session_window.document.writeln('<html><body>');\n            reset_session_window.document.writeln('<form name=reset_session_form action=\"/blank.jsp\"></form>');\n            reset_session_window.document.writeln('<script language=\"JavaScript\">');\n            reset_session_window.document.writeln('    if (window.confirm(\"";

    private static final byte[] block33Bytes = getBytes(block33);

    private static final String block34 = "\"))');\n            reset_session_window.document.writeln('    {');\n            reset_session_window.document.writeln('        document.reset_session_form.submit();');\n            reset_session_window.document.writeln('        opener.setTimeout(\"resetTrigoSessionPopup()\", ";

    private static final byte[] block34Bytes = getBytes(block34);

    private static final String block35 = ");');\n            reset_session_window.document.writeln('    }');\n            reset_session_window.document.writeln('<\\/script>');\n            reset_session_window.document.writeln('</body></html>');\n            reset_session_window.close();\n        }\n        else\n        {\n            window.setTimeout(\"resetTrigoSessionPopup()\", ";

    private static final byte[] block35Bytes = getBytes(block35);

    /**
     * IE4 gets a hidden iframe and form; other browsers use the popup variant, each scheduled with
     * the delay printed next.
     */
    private static final String block36 = "-timeSinceLastPost);\n        }\n    }\n\n    if (IE4)\n    {\n        document.writeln(\"<iframe src='/blank.html' application=yes height=0 width=0 name=hidden_frame_for_reset_session_form></iframe>\");\n        document.writeln(\"<form name=reset_session_form method=get target=hidden_frame_for_reset_session_form \");\n        document.writeln(\" action='/blank.jsp'></form>\");\n        window.setTimeout(\"resetTrigoSessionIE4()\", ";

    private static final byte[] block36Bytes = getBytes(block36);

    private static final String block37 = ");\n    }\n    else\n    {\n        window.setTimeout(\"resetTrigoSessionPopup()\", ";

    private static final byte[] block37Bytes = getBytes(block37);

    private static final String block38 = ");\n    }\n</script>\n\n<script type=\"text/javascript\" src=\"/js/coolbuttons.js\"></script>\n\n";

    private static final byte[] block38Bytes = getBytes(block38);

    /**
     * Closes the head and opens the body, which calls doInitialStuff on load.
     */
    private static final String block39 = "\n\n<script type=\"text/javascript\" src=\"/js/dockbar.js\"></script>\n\n<style type=\"text/css\">\n.coolButton\t{width: 20; height: 20; margin: 1px;}\n</style>\n\n</head>\n\n<body bgcolor=\"#ffffff\" TOPMARGIN=\"0\" LEFTMARGIN=\"0\" RIGHTMARGIN=\"0\" MARGINWIDTH=\"0\" MARGINHEIGHT=\"0\" scroll=\"no\" onload='doInitialStuff();'>\n";

    private static final byte[] block39Bytes = getBytes(block39);

    private static final String block40 = "\n\n<div id='contentDiv' style='width:expression(document.body.clientWidth); height:100%; top:0; left:0; padding-left:5; padding-top:5;'>\n\n<script language='JavaScript'>\n\nvar page_bookmark_mylinks_extra = '';\nvar page_bookmark_mylinks_title = '';\nvar page_bookmark_mylinks_submenu_id = '';\nvar page_bookmark_mylinks_groupid = '';\n";

    private static final byte[] block40Bytes = getBytes(block40);

    private static final String block41 = "\n   page_bookmark_mylinks_submenu_id = '";

    private static final byte[] block41Bytes = getBytes(block41);

    /**
     * Bookmark registration reaches the left frame through top.frames[0].frames[0].frames[0] and
     * calls addLink only when LastVisitedModule and its instance exist.
     */
    private static final String block42 = "';\n   var trigoframe = top.frames[0];\n    if (trigoframe != null)\n    {\n        var contentframe = trigoframe.frames[0];\n        if (contentframe != null)\n        {\n           var leftfrm = contentframe.frames[0];\n           if (leftfrm != null\n               && leftfrm.LastVisitedModule != null\n               && leftfrm.LastVisitedModule.instance != null)\n           {\n               leftfrm.LastVisitedModule.instance.addLink('";

    private static final byte[] block42Bytes = getBytes(block42);

    private static final String block43 = "', '";

    private static final byte[] block43Bytes = getBytes(block43);

    private static final String block44 = "');\n           }\n        }\n    }\n";

    private static final byte[] block44Bytes = getBytes(block44);

    /**
     * Writes the breadcrumb into the parent window; the HTML printed next sits between double
     * quotes.
     */
    private static final String block45 = "\n\nif (window.parent)\n{\n    if (window.parent.document.getElementById(\"path_of_active_page\"))\n    {\n        window.parent.document.getElementById(\"path_of_active_page\").innerHTML = \"";

    private static final byte[] block45Bytes = getBytes(block45);

    private static final String block46 = "\";\n    }\n}\n\n</script>\n\n";

    private static final byte[] block46Bytes = getBytes(block46);

    /**
     * Defines SMARTRENDERER with two message strings for client rendering code.
     */
    private static final String block47 = "\n\n<script>\nfunction smartrenderer()\n{\n  this.SYNC_FAIL_JS = \"";

    private static final byte[] block47Bytes = getBytes(block47);

    private static final String block48 = "\";\n  this.ITEM_MODIFIED_JS = \"";

    private static final byte[] block48Bytes = getBytes(block48);

    private static final String block49 = "\";\n  return this;\n}\n\nvar  SMARTRENDERER = smartrenderer();\n\n//to indicate if current user is in bidi region. \nvar isBidiUser = ";

    private static final byte[] block49Bytes = getBytes(block49);

    /**
     * ignoreLengthCheck takes the true or false printed next, derived from the default locale.
     */
    private static final String block50 = ";\n\n//fix WPC0003147 we need to ignore client-side length check for Japan company as its input method needs to\n//input more chars and then convert them to the final string.\nvar ignoreLengthCheck = ";

    private static final byte[] block50Bytes = getBytes(block50);

    private static final String block51 = ";\n\n</script>\n";

    private static final byte[] block51Bytes = getBytes(block51);

    private static final String block52 = "\n\n\n<!-- start footer -->\n\n";

    private static final byte[] block52Bytes = getBytes(block52);

    /**
     * Sets sPerformance to the client time; the server time line printed next is appended to it.
     */
    private static final String block53 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";

    private static final byte[] block53Bytes = getBytes(block53);

    private static final String block54 = "\n// alert(sPerformance);\n</script>\n\n";

    private static final byte[] block54Bytes = getBytes(block54);

    private static final String block55 = "\n\n</body>\n</html>\n";

    private static final byte[] block55Bytes = getBytes(block55);

    private static final String block56 = "\n\n                    ";

    private static final byte[] block56Bytes = getBytes(block56);

    private static final String block57 = "\n                    ";

    private static final byte[] block57Bytes = getBytes(block57);

    private static final String block58 = "\n\n                    <script language='JavaScript'>\n\n                        ";

    private static final byte[] block58Bytes = getBytes(block58);

    /**
     * Replacement for the modify-items web action: an arg1 of -1 is replaced by the checked items,
     * an empty result shows the message printed next, and any null argument returns false without
     * submitting.
     */
    private static final String block59 = "\n\n                        ////////////////////////////////////////////////////////////////////////////\n                        // XXX hack to overwrite ModifyItemsInDataEntryScreenWA  submit javascript\n                        ////////////////////////////////////////////////////////////////////////////\n\n                        function modifyitemsindataentryscreen_webaction(f, arg0, arg1, arg2, arg3, arg4)\n                        {\n\n                            if(arg0 == null) return false;        f.catalog_id.value=arg0;\n\n                            // overwrite the item ids with the ones selected in checboxes\n                            // if this is set up with -1 as item id, only when the edit button is clicked\n                            if(arg1 == -1)\n                            {\n                                arg1 = getListOfItems();\n\n                                if(arg1 == '')\n                                {\n                                    showError('";

    private static final byte[] block59Bytes = getBytes(block59);

    private static final String block60 = "');\n                                    return false;\n                                }\n                            }\n\n                            if(arg1 == null) return false;        f.item_ids.value=arg1;\n                            if(arg2 == null) return false;        f.version_id.value=arg2;\n                            if(arg3 == null) return false;        f.category_tree_id.value=arg3;\n                            if(arg4 == null) return false;        f.category_id.value=arg4;\n                            f.submit();return false;\n                        }\n                    </script>\n                    ";

    private static final byte[] block60Bytes = getBytes(block60);

    /**
     * Bookmark extra and title for this selection, filled from the values printed between these
     * blocks.
     */
    private static final String block61 = "\n\n<script language='JavaScript'>\n\npage_bookmark_mylinks_extra = '";

    private static final byte[] block61Bytes = getBytes(block61);

    private static final String block62 = "';\npage_bookmark_mylinks_title = \"";

    private static final byte[] block62Bytes = getBytes(block62);

    private static final String block63 = "\";\n\n</script>\n\n";

    private static final byte[] block63Bytes = getBytes(block63);
}
