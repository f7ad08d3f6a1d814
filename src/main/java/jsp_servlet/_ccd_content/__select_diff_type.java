/*
 * Renders a popup page with a form that lets the user pick difference types, and sends the choice
 * back to the window that opened it. `_jspService` writes the page in order, mixing fixed text
 * blocks with values from a per-session `AustinContext`. Before any form markup is written, it
 * sends unauthenticated users to the login page and checks page access. Afterwards it closes the
 * performance log and the database transaction, and may forward to a pending URL. Embedded
 * JavaScript joins the checked boxes into an id string and a name string and passes them to the
 * opener's `postRes`.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.DiffTypeEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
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
 * Page servlet; through `StaleIndicator`, the container can ask `_isStale` whether the page or its
 * included fragments have changed and need reloading.
 */
public final class __select_diff_type extends JspBase implements StaleIndicator {
    /**
     * Must stay declared before the byte blocks: static initializers run in text order, so a
     * failing `getBytes` call can set this to false afterwards; declared later, it would be reset
     * to true.
     */
    private static boolean encodedBytesOk = true;
    private static final String originalEncoding = "ISO-8859-1";
    /**
     * Each static text block is paired with its ISO-8859-1 bytes so `writeText` can copy the bytes
     * without re-encoding; `_jspService` emits them in a fixed order between dynamic values.
     */
    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte block0Bytes[] = getBytes(block0);
    private static final String block1 = "\n";
    private static final byte block1Bytes[] = getBytes("\n");
    private static final String block2 = "\n\n";
    private static final byte block2Bytes[] = getBytes(block2);
    private static final String block3 = "\n\n\n\n";
    private static final byte block3Bytes[] = getBytes(block3);
    private static final String block4 = "\n\n\n";
    private static final byte block4Bytes[] = getBytes("\n\n\n");
    private static final String block5 = "\n<html ";
    private static final byte block5Bytes[] = getBytes("\n<html ");
    /**
     * Added inside the html tag only for bidirectional locales, giving the page right-to-left
     * layout; block5 and block7 open and close that tag around it.
     */
    private static final String block6 = " dir=\"RTL\" ";
    private static final byte block6Bytes[] = getBytes(" dir=\"RTL\" ");
    private static final String block7 = ">\n";
    private static final byte block7Bytes[] = getBytes(">\n");
    private static final String block8 = "\n <!--i18n_begin by jdoe, 2004-07-17 -->\n ";
    private static final byte block8Bytes[] = getBytes(block8);
    private static final String block9 = "\n <script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n <!--i18n_end                            -->\n";
    private static final byte block9Bytes[] = getBytes(block9);
    private static final String block10 = "\n\n<html>\n<head>\n<title>Trigo</title>\n";
    private static final byte block10Bytes[] = getBytes(block10);
    private static final String block11 = "\n<script src=\"/js/tools.js\"></script>\n";
    private static final byte block11Bytes[] = getBytes(block11);
    private static final String block12 = "\n</head>\n<body bgcolor=\"";
    private static final byte block12Bytes[] = getBytes(block12);
    /**
     * `check_list_diff_type_form` splits each checked value at its first '|' into id and name,
     * appends the id to `res_ids` and joins names with ", ". With boxes "A|First" checked,
     * "B|Second" unchecked and "C|Third" checked, `res_ids` is "AC", `res_names` is "First, Third"
     * and `all` is false. If nothing is checked, the localized error printed after this block is
     * passed to `showError`.
     */
    private static final String block13 = "\">\n\n<script language='JavaScript'>\n\nfunction isHere() {\n    if (opener == null || opener.closed)\n        return false;\n    return true;\n}\n\nfunction check_list_diff_type_form() {\n    var f = document.list_diff_type_form;\n    var cb = f.cb_diff_type;\n    var res_ids = \"\";\n    var res_names = \"\";\n    var first = true;\n    var all = true;\n    for (var i=0; i<cb.length; i++) {\n        if (cb[i].checked) {\n            var both = cb[i].value;\n            var diff_typesPipe = both.indexOf('|');\n            var id = both.substring(0, diff_typesPipe);\n            var name = both.substring(diff_typesPipe+1, both.length);\n            if (!first) {\n                res_names += \", \";\n            }\n            res_ids += id;\n            res_names += \"\" + name + \"\";\n            first = false;\n        }\n        else\n            all = false;\n    }\n    if (res_ids == \"\")\n        showError(\"";
    private static final byte block13Bytes[] = getBytes(block13);
    /**
     * Blocks 14 and 15 surround the "all" id and label; when every box was checked, these replace
     * the built strings.
     */
    private static final String block14 = "\");\n    else {\n        if (all) {\n            res_ids = \"";
    private static final byte block14Bytes[] = getBytes(block14);
    private static final String block15 = "\";\n            res_names = \"";
    private static final byte block15Bytes[] = getBytes(block15);
    /**
     * `returnToParent` hands the result to `opener.postRes` only while the opener window is still
     * open; otherwise it alerts with the localized message printed after this block.
     */
    private static final String block16 = "\";\n        }\n        returnToParent(res_ids, res_names);\n    }\n    return false;\n}\nfunction returnToParent(res_ids, res_names) {\n    if (!isHere())\n        alert(\"";
    private static final byte block16Bytes[] = getBytes(block16);
    /**
     * `checkAll` copies the master box state to every `cb_diff_type` box. The onsubmit handler
     * always returns false, so the form is never posted; its only output is the call into the
     * opener.
     */
    private static final String block17 = "\");\n    else\n        opener.postRes(res_ids, res_names);\n}\n\nfunction checkAll() {\n    var f = document.list_diff_type_form;\n    var cb = f.cb_diff_type;\n    for (var i=0; i<cb.length; i++) {\n        cb[i].checked = f.cb_diff_type_master.checked;\n    }\n}\n</script>\n\n<form method=post name=list_diff_type_form onsubmit='return check_list_diff_type_form()'>\n";
    private static final byte block17Bytes[] = getBytes(block17);
    private static final String block18 = "\n<input type=checkbox name=cb_diff_type_master onclick='checkAll()'>";
    private static final byte block18Bytes[] = getBytes(block18);
    private static final String block19 = "<br><br>\n";
    private static final byte block19Bytes[] = getBytes(block19);
    private static final String block20 = "<br>\n";
    private static final byte block20Bytes[] = getBytes(block20);
    private static final String block21 = "<br>\n<br>\n";
    private static final byte block21Bytes[] = getBytes(block21);
    private static final String block22 = "\n</form>\n</body>\n";
    private static final byte block22Bytes[] = getBytes(block22);
    private static final String block23 = "\n</html>\n";
    private static final byte block23Bytes[] = getBytes(block23);
    /**
     * Page identifier used for the login decision, access checks, performance labels and the
     * current submenu.
     */
    static int subMenu = ResourceList.PAGE_OBJ_SELECT_DIFF_TYPE;
    static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/ccd_content/select_diff_type.jsp#1 $";
    static final String cvsTagName = "$Name$";
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Walks from the given tag up its parent chain, calling `release` on classic `Tag` instances
     * and ignoring failures. `SimpleTag` instances are only stepped over. A null start ends at
     * once, as with `tag0` here.
     */
    private static void releaseTags(JspTag tag)
    {
        for(; tag != null;)
            if(tag instanceof Tag)
            {
                Tag tag2 = (Tag)tag;
                tag = tag2.getParent();
                try
                {
                    tag2.release();
                }
                catch(Exception ignored) { }
            } else
            {
                tag = ((SimpleTag)tag).getParent();
            }

    }

    /**
     * The servlet context is cast to `StaleChecker`, so this relies on the container's context
     * implementing that interface.
     */
    public boolean _isStale()
    {
        javax.servlet.ServletContext servletContext = getServletConfig().getServletContext();
        return _staticIsStale((StaleChecker)servletContext);
    }

    /**
     * Reports stale as soon as the page or either included fragment is found changed against the
     * fixed values recorded with each path; later checks are skipped once one reports true.
     */
    public static boolean _staticIsStale(StaleChecker staleChecker)
    {
        if(staleChecker.isResourceStale("/ccd_content/select_diff_type.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if(staleChecker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return staleChecker.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles");
    }

    /**
     * Fast path: pre-encoded bytes go straight to the container's `ByteWriter`. When the bytes
     * could not be built, or the response charset is not ISO-8859-1 compatible, the String is
     * printed and the writer encodes it.
     */
    private static void writeText(ServletResponse servletResponse, JspWriter jspWriter, String text, byte bytes[])
        throws IOException
    {
        if(encodedBytesOk && !hasEncodingChanged(servletResponse))
            ((ByteWriter)jspWriter).write(bytes, text);
        else
            jspWriter.print(text);
    }

    /**
     * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, and true for anything else. For
     * example, "UTF-8" gives true, and a null encoding matches none of the names and also gives
     * true, so `writeText` prints the text.
     */
    private static boolean hasEncodingChanged(ServletResponse servletResponse)
    {
        String enc = servletResponse.getCharacterEncoding();
        if(!"ISO-8859-1".equals(enc))
            if("Cp1252".equals(enc))
                return false;
            else
            if("ISO8859_1".equals(enc))
                return false;
            else
            if("ASCII".equals(enc))
                return false;
            else
            if("ISO-8859-1".equals(enc))
                return false;
            else
                return true;
        return false;
    }

    /**
     * On an unsupported charset, clears `encodedBytesOk` and returns null; the cleared flag keeps
     * `writeText` from ever using the null arrays.
     */
    private static byte[] getBytes(String text)
    {
        try
        {
            return text.getBytes("ISO-8859-1");
        }
        catch(UnsupportedEncodingException e)
        {
            encodedBytesOk = false;
        }
        return null;
    }

    /**
     * Builds one checkbox whose value is the enum's `db` code, a '|', then its localized label,
     * followed by the label as visible text. The page script relies on that first '|' to split id
     * from name.
     */
    public String createCb(AustinContext ctx, int diffType)
    {
        return "<input type=checkbox name=cb_diff_type value='" + DiffTypeEnum.getEnumFromIntValue(diffType).db + "|" + DiffTypeEnum.getEnumFromIntValue(diffType).toString(ctx) + "'>" + DiffTypeEnum.getEnumFromIntValue(diffType).toString(ctx);
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        javax.servlet.ServletConfig config = getServletConfig();
        javax.servlet.ServletContext application = config.getServletContext();
        JspTag tag0 = null;
        __select_diff_type __myjsp = this;
        // Page context with a session, an 8192-character buffer and autoflush. The buffer lets
        // later `out.clear()` calls discard markup before a forward, as long as no more than that
        // has been flushed.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter original_out = pageContext.getOut();
        JspWriter out = original_out;
        // Creates the session if needed, because the context below is stored in session scope and
        // the session is also the lock.
        HttpSession session = request.getSession(true);
        try
        {
        	writeText(response,out, block0,block0Bytes);	
            writeText(response,out, block1,block1Bytes);
            writeText(response,out, block1,block1Bytes);
            writeText(response,out, block1,block1Bytes);
            writeText(response,out, block1,block1Bytes);
            writeText(response,out, block2,block2Bytes);
            writeText(response,out, block1,block1Bytes);
            writeText(response,out, block2,block2Bytes);
            writeText(response,out, block1,block1Bytes);
            writeText(response,out, block3,block3Bytes);
            writeText(response,out, block1,block1Bytes);
            writeText(response,out, block1,block1Bytes);
            writeText(response,out, block1,block1Bytes);
            writeText(response,out, block1,block1Bytes);
            writeText(response,out, block1,block1Bytes);
            writeText(response,out, block1,block1Bytes);
            writeText(response,out, block1,block1Bytes);
            writeText(response,out, block1,block1Bytes);
            writeText(response,out, block2,block2Bytes);
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            writeText(response,out, block2,block2Bytes);
            writeText(response,out, block4,block4Bytes);
            
            AustinContext ctx = null;
            
            // Locking the session stops two concurrent requests from the same session from each
            // creating and storing a separate context; scope 3 is `PageContext.SESSION_SCOPE`.
            synchronized(session)
            {
                ctx = (AustinContext)pageContext.getAttribute("ctx", 3);
                if(ctx == null)
                {
                    ctx = new AustinContext();
                    pageContext.setAttribute("ctx", ctx, 3);
                }
            }
            writeText(response,out, block5, block5Bytes );
            if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
                writeText(response,out, block6,block6Bytes);
            writeText(response,out, block7,block7Bytes);
            FuzaoRequest fuzaoRequest = new FuzaoRequest(request);
            boolean perfPopup = true;
            // A `trigo_login` parameter makes the context initialize itself from the request
            // before the security check below.
            String trigo_login = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
            if(null != trigo_login)
                ctx.initializeContextFromRequest(fuzaoRequest);
            // For an invalid security context, the return URL is kept only for the secure-invoker
            // page or a request carrying `trigo_login`; otherwise it is set to null. Buffered
            // output is then cleared and the request is forwarded to the login page.
            if(!ctx.getSecurityContext().isValid())
            {
                String myUrl = subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigo_login ? fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString() : null;
                ctx.getGUIContext().setJSPForwardURL(myUrl);
                writeText(response,out, block1,block1Bytes);
                out.clear();
                String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String parameters[][] = new String[0][];
                String characterEncoding = fuzaoRequest.getCharacterEncoding();
                if(characterEncoding == null)
                    characterEncoding = "ISO-8859-1";
                if(parameters.length == 0)
                {
                    pageContext.forward(url);
                    return;
                }
                pageContext.forward(HttpParsing.makeURI(url, parameters, characterEncoding));
                return;
            }
            try
            {
                // Thread registration and the performance timing started here are closed by `end`
                // and `unregisterThread` in the finally block below.
                FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
                ctx.getPerfLog().reset();
                ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
                // The view action is looked up by page id plus "__view". Actions named as the
                // enterprise page, or ending in PANE or SERVER, are granted access regardless of
                // the security context.
                int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
                boolean accessVal = ctx.getSecurityContext().hasAccess(objectActionId);
                if(ObjectActionInfo.getObjectActionName(objectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(objectActionId).endsWith("SERVER__view"))
                    accessVal = true;
                // Denied only when access is missing and the page is not one of the listed exempt
                // pages.
                boolean pricePageDenied = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !accessVal && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && subMenu != ResourceList.PAGE_OBJ_RENDERER && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
                boolean austinOnlyPageDenied = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
                // Pages whose id starts with "HELP_" are never invalidated. Invalidation only
                // marks the context; the rest of this method still writes the page.
                if((pricePageDenied || austinOnlyPageDenied) && ctx.getPageId(subMenu).indexOf("HELP_") != 0)
                    ctx.setValid(false);
                ctx.getGUIContext().setCurrentSubMenu(subMenu);
                ctx.getCompanyId();
                 writeText(response,out, block2,block2Bytes);
            	 writeText(response,out, block1,block1Bytes);
                writeText(response,out, block8, block8Bytes );
                writeText(response,out, block9, block9Bytes);
            	writeText(response,out, block10,block10Bytes);
            	out.print(UtilBean.getHeadFont());
            	writeText(response,out, block1,block1Bytes);
                writeText(response,out, block11,block11Bytes);
                out.print(ctx.getGUIContext().getLook().getStyleSheet());
                writeText(response,out, block1,block1Bytes);
                out.print(UtilBean.getAppFont(ctx));
            	writeText(response,out, block12,block12Bytes);
                out.print(ctx.getGUIContext().getLook().getMainCellBackGround());
            	// The localized message printed next lands inside the `showError("...")` string
            	// literal of the script.
            	writeText(response,out, block13,block13Bytes);
            	out.print(ctx.getMessage(ResourceList.SEARCH_ERROR_SELECT_ONE_DISPLAY_OPTION).toString());
            	writeText(response,out, block14,block14Bytes);
                // The "all" enum's `db` code becomes `res_ids` when every box is checked; the
                // matching label follows block15.
                out.print(DiffTypeEnum.ALL_ENUM.db);
            	writeText(response,out, block15,block15Bytes);
                out.print(ctx.getMessage(ResourceList.SEARCH_INFO_ALL).toString());
            	writeText(response,out, block16,block16Bytes);
                out.print(ctx.getMessage(ResourceList.SEARCH_ERROR_SOURCE_WINDOW_CLOSED).toString());
            	writeText(response,out, block17,block17Bytes);
                // Opens the page's styled paragraph with the localized heading; `endParagraph`
                // below closes it.
                out.print(ctx.getGUIContext().getLook().startParagraph(subMenu, ctx.getMessage(ResourceList.SEARCH_INFO_SELECT_DISPLAY_OPTION).toString(), -1));
            	writeText(response,out, block18,block18Bytes);
                out.print(ctx.getMessage(ResourceList.SEARCH_INFO_ALL).toString());
            	writeText(response,out, block19,block19Bytes);
                // Emits one checkbox for each difference type value 0 to 3. `<br>` separates them,
                // and a double break follows the last before the submit button.
                out.print(createCb(ctx, 0));
            	writeText(response,out, block20,block20Bytes);
                out.print(createCb(ctx, 1));
            	writeText(response,out, block20,block20Bytes);
                out.print(createCb(ctx, 2));
            	writeText(response,out, block20,block20Bytes);
                out.print(createCb(ctx, 3));
            	writeText(response,out, block21,block21Bytes);
                // Submit button bound to `list_diff_type_form`, so clicking it runs the form's
                // onsubmit check.
                out.print(UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "list_diff_type_form", true, null));
            	writeText(response,out, block1,block1Bytes);
                out.print(ctx.getGUIContext().getLook().endParagraph());
            	writeText(response,out, block22,block22Bytes);
            	 writeText(response,out, block1,block1Bytes);
                writeText(response,out, block1,block1Bytes);
                writeText(response,out, block1,block1Bytes);
                writeText(response,out, block1,block1Bytes);
                writeText(response,out, block1,block1Bytes);
                writeText(response,out, block1,block1Bytes);
                writeText(response,out, block1,block1Bytes); 
                 writeText(response,out, block1,block1Bytes);
                 writeText(response,out, block1,block1Bytes);
            
                writeText(response,out, block2,block2Bytes);
                writeText(response,out, block1,block1Bytes);
            }
            catch(Throwable ex)
            {
                String locale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                String popUrl = (new StringBuilder("<script language=\"JavaScript\">\ntop.document.location.href = \"")).append(Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR)).append("?locale=").append(locale).append("\"\n").append("</script>\n").toString();
                try
                {
                    // Non-`AustinException` failures are logged; if logging or building the trace
                    // fails, the finally block still prints `popUrl`.
                    if(!(ex instanceof AustinException))
                        Logger.getLogger("jsp.footer").error("Not an AustinException", ex);
                    // Only when configuration sets `exception_visible` to "true" and the context
                    // is Austin does the full stack trace replace the redirect script.
                    if("true".equals(Configuration.getValue("exception_visible", "")) && ctx.isAustin())
                    {
                        CharArrayWriter charArrayWriter = new CharArrayWriter(1000);
                        PrintWriter printWriter = new PrintWriter(charArrayWriter);
                        ex.printStackTrace(printWriter);
                        popUrl = UtilBean.showError(ctx, charArrayWriter.toString());
                        printWriter.close();
                    }
                }
                catch(Throwable ignored) { }
                finally
                {
                    out.println(popUrl);
                }
            }
            finally
            {
                try
                {
                    // Cleans up, ends the timing and dumps the performance log, whose dump returns
                    // the profile id, then commits; any failure rolls back. `cleanUp` runs again
                    // in the inner finally, and the thread is unregistered after the whole cleanup
                    // block.
                    ctx.getDBContext().cleanUp();
                    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                    ctx.getDBContext().useTransaction();
                    int profileId = ctx.getPerfLog().dump();
                    try
                    {
                        // A `PERF_POPUP` session entry adds a button linking to the profile
                        // analysis page. For profile id 42 the link ends in "?profile_id=42".
                        Object perfPopupObj = ctx.getSessionContext().getFromSession("PERF_POPUP");
                        if(null != perfPopupObj && perfPopup)
                        {
                            String jspUrl = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
                            String link = jspUrl + "?profile_id=" + profileId;
                            String submitButtonStr = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + link + "'); return false;\"", false, null);
                            out.println(UtilBean.showResult(ctx, "Profile info for " + profileId + " ready at " + submitButtonStr));
                        }
                    }
                    catch(Throwable perfex)
                    {
                        // A popup failure is only logged, so the commit that follows still runs.
                        Logger.getLogger("jsp.footer").error("Could not display popup", perfex);
                    }
                    ctx.getDBContext().commit();
                }
                catch(Throwable t)
                {
                    ctx.getDBContext().rollback();
                    t.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", t);
                }
                finally
                {
                    ctx.getDBContext().cleanUp();
                }
                FuzaoThread.unregisterThread();
            }
            // Runs only after the cleanup above, when the GUI context holds a pending forward URL
            // set during rendering.
            if(null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
            {
                StringBuffer jspForwardParam = new StringBuffer("");
                HashMap jspForwardParams = ctx.getGUIContext().getJSPForwardParams();
                if(null != jspForwardParams && jspForwardParams.size() > 0)
                {
                    int i = 0;
                    String key;
                    String value;
                    // Builds the query string with "?" before the first pair and "&" before the
                    // rest. {a=1, b=2} gives "?a=1&b=2", in the `HashMap`'s iteration order, with
                    // keys and values appended as stored.
                    for(Iterator it = jspForwardParams.entrySet().iterator(); it.hasNext(); i++)
                    {
                        java.util.Map.Entry pairs = (java.util.Map.Entry)it.next();
                        key = (String)pairs.getKey();
                        value = (String)pairs.getValue();
                        if(i == 0)
                            jspForwardParam.append("?" + key + "=" + value + "");
                        else
                            jspForwardParam.append("&" + key + "=" + value + "");
                    }

                }
                // The query's UTF-8 bytes are read back as ISO8859-1, one char per byte. The
                // stored URL is then cleared so a later request does not forward again, and
                // buffered output is discarded before forwarding.
                String forwardURL = ctx.getGUIContext().getJSPForwardURL() + new String(jspForwardParam.toString().getBytes("UTF-8"), "ISO8859-1");
                ctx.getGUIContext().setJSPForwardURL(null);
                out.clear();
                pageContext.forward(forwardURL);
                return;
            }
            // Closing markup, written only when no forward took place.
            writeText(response,out, block1,block1Bytes);
            writeText(response,out, block1,block1Bytes);
            writeText(response,out, block23,block23Bytes);
        }
        catch(Throwable t)
        {
            if(t instanceof SkipPageException)
                return;
            // Pops any nested body writers back to the page's own writer before releasing tags and
            // handing the error to the container; `SkipPageException` instead ends the page
            // quietly.
            for(; out != null && out != original_out; out = pageContext.popBody());
            releaseTags(tag0);
            pageContext.handlePageException(t);
            return;
        }
    }
}
