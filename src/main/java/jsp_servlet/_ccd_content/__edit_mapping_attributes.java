/*
 * Renders the frameset page for editing mapping attributes. It checks login and page access
 * through a session-scoped context, then writes header, explorer, detail and validation frames
 * whose source URLs each carry the request's HTML-escaped query string. Fixed text is kept both as
 * strings and as ISO-8859-1 bytes, so writeText can send raw bytes while the response charset is
 * Latin-1 compatible and print text otherwise. Per request, the context is fetched or created, a
 * login redirect happens if it is invalid, and otherwise the page is written between perf-log
 * begin and end. A finally block then commits or rolls back database work, and a stored forward
 * URL can trigger one forward.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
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

/**
 * Compiled-JSP servlet for edit_mapping_attributes.jsp.
 */
public final class __edit_mapping_attributes extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {
    /**
     * Shared by all requests. getBytes clears it if ISO-8859-1 encoding fails, and from then on
     * writeText always prints text. It must stay declared above the byte-array fields: static
     * initializers run top to bottom, so a later declaration would reset it to true after getBytes
     * had cleared it.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Charset of every blockNBytes array and of the Content-Type header set in _jspService. It is
     * also the fallback request charset when the request declares none.
     */
    private static final String originalEncoding = "ISO-8859-1";
    /**
     * Each blockN string has a blockNBytes twin holding the same text encoded. writeText takes
     * both and picks one at run time, so editing one without the other makes the output depend on
     * the response charset.
     */
    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor Inc. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n- {COPYRIGHT-END} -->\n";
    private static final byte[] block0Bytes = getBytes(
            "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor Inc. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n- {COPYRIGHT-END} -->\n");
    private static final String block1 = "\n\n";
    private static final byte[] block1Bytes = getBytes("\n\n");
    private static final String block2 = "\n";
    private static final byte[] block2Bytes = getBytes("\n");
    private static final String block3 = "\n\n\n";
    private static final byte[] block3Bytes = getBytes("\n\n\n");
    private static final String block4 = "\n<html ";
    private static final byte[] block4Bytes = getBytes("\n<html ");
    private static final String block5 = " dir=\"RTL\" ";
    private static final byte[] block5Bytes = getBytes(" dir=\"RTL\" ");
    private static final String block6 = ">\n";
    private static final byte[] block6Bytes = getBytes(">\n");
    private static final String block7 = "\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Frameset//EN\"\n   \"http://www.w3.org/TR/html4/frameset.dtd\">\n<HTML  ";
    private static final byte[] block7Bytes = getBytes("\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Frameset//EN\"\n   \"http://www.w3.org/TR/html4/frameset.dtd\">\n<HTML  ");
    private static final String block8 = ">\n  <HEAD>\n    <TITLE>";
    private static final byte[] block8Bytes = getBytes(">\n  <HEAD>\n    <TITLE>");
    private static final String block9 = "</TITLE>\n    <script>var g_showHelp = false;</script>\n    <script src=\"/js/includefiles/ccd_content/edit_mapping_attributes_js_include.jsp\"></script>\n    <script src=\"/js/ccd_content/edit_mapping_attributes.js\"></script>\n    <script for=window event=onunload>\n         var form=window.frames(\"detail-bottom\").document.all.dataForm;\n         form.doit.value=\"edit\";\n         form.submit();\n    </script>\n  </HEAD>\n  <FRAMESET rows=\"25,*\">\n    <FRAME name=\"header\" src=\"/ccd_content/relation_data_header.jsp?";
    private static final byte[] block9Bytes = getBytes("</TITLE>\n    <script>var g_showHelp = false;</script>\n    <script src=\"/js/includefiles/ccd_content/edit_mapping_attributes_js_include.jsp\"></script>\n    <script src=\"/js/ccd_content/edit_mapping_attributes.js\"></script>\n    <script for=window event=onunload>\n         var form=window.frames(\"detail-bottom\").document.all.dataForm;\n         form.doit.value=\"edit\";\n         form.submit();\n    </script>\n  </HEAD>\n  <FRAMESET rows=\"25,*\">\n    <FRAME name=\"header\" src=\"/ccd_content/relation_data_header.jsp?");
    private static final String block10 = "\" application=yes topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" frameborder=\"0\" border=\"0\" noresize></FRAME>\n    <FRAMESET framespacing=\"3\" cols=\"230,*\">\n         <FRAMESET framespacing=\"1\" rows=\"50%,50%\">\n         <FRAME name=\"explorer\" src=\"/ccd_content/relation_data_explorer.jsp?";
    private static final byte[] block10Bytes = getBytes("\" application=yes topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" frameborder=\"0\" border=\"0\" noresize></FRAME>\n    <FRAMESET framespacing=\"3\" cols=\"230,*\">\n         <FRAMESET framespacing=\"1\" rows=\"50%,50%\">\n         <FRAME name=\"explorer\" src=\"/ccd_content/relation_data_explorer.jsp?");
    private static final String block11 = "\" application=yes topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" frameborder=\"1\" border=\"0\"></FRAME>\n         <FRAME name=\"entry-explorer\" src=\"/ccd_content/entry_data_explorer.jsp?";
    private static final byte[] block11Bytes = getBytes("\" application=yes topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" frameborder=\"1\" border=\"0\"></FRAME>\n         <FRAME name=\"entry-explorer\" src=\"/ccd_content/entry_data_explorer.jsp?");
    private static final String block12 = "\" application=yes topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" frameborder=\"1\" border=\"0\"></FRAME>\n  </FRAMESET>\n      <FRAMESET id=\"rightframeset\" name=\"rightframeset\" framespacing=\"1\" rows=\"25,*,0\">\n      <FRAME name=\"detail-top\" src='/ccd_content/relation_data_edit.jsp?";
    private static final byte[] block12Bytes = getBytes("\" application=yes topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" frameborder=\"1\" border=\"0\"></FRAME>\n  </FRAMESET>\n      <FRAMESET id=\"rightframeset\" name=\"rightframeset\" framespacing=\"1\" rows=\"25,*,0\">\n      <FRAME name=\"detail-top\" src='/ccd_content/relation_data_edit.jsp?");
    private static final String block13 = "' application=yes topmargin=\"0\" leftmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" border=\"0\" frameborder=\"0\" bordercolor=\"#D4D0C8\" ></FRAME>\n      <FRAME name=\"detail-bottom\" src='/ccd_content/edit_mapping_attributes_html.jsp?";
    private static final byte[] block13Bytes = getBytes("' application=yes topmargin=\"0\" leftmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" border=\"0\" frameborder=\"0\" bordercolor=\"#D4D0C8\" ></FRAME>\n      <FRAME name=\"detail-bottom\" src='/ccd_content/edit_mapping_attributes_html.jsp?");
    private static final String block14 = "' application=yes topmargin=\"0\" leftmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" frameborder=\"0\" bordercolor=\"#D4D0C8\"></FRAME>\n   <FRAME name=\"validation-errors\" src='/ccd_content/entry_data_validation_errors.jsp?";
    private static final byte[] block14Bytes = getBytes("' application=yes topmargin=\"0\" leftmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" frameborder=\"0\" bordercolor=\"#D4D0C8\"></FRAME>\n   <FRAME name=\"validation-errors\" src='/ccd_content/entry_data_validation_errors.jsp?");
    private static final String block15 = "' application=yes topmargin=\"0\" leftmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" frameborder=\"1\" bordercolor=\"#D4D0C8\"></FRAME>\n\n      </FRAMESET>\n    </FRAMESET>\n  </FRAMESET>\n</HTML>\n\n\n\n\n";
    private static final byte[] block15Bytes = getBytes("' application=yes topmargin=\"0\" leftmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" frameborder=\"1\" bordercolor=\"#D4D0C8\"></FRAME>\n\n      </FRAMESET>\n    </FRAMESET>\n  </FRAMESET>\n</HTML>\n\n\n\n\n");
    private static final String block16 = "\n\n\n\n";
    private static final byte[] block16Bytes = getBytes("\n\n\n\n");
    /**
     * Page id that drives the access check, the perf-log label, the registered JSP URL and the
     * current submenu. It is static and not final, so a change here affects every request served
     * by this class.
     */
    static int subMenu = ResourceList.PAGE_OBJ_CAT_CREATE;

    /**
     * Walks from the given tag up its parent chain. Classic Tag instances get release(), with any
     * exception swallowed; SimpleTag has no release, so it is only stepped past. With a null
     * argument the loop does not run.
     */
    private static void releaseTags(JspTag t) {
        Object simpleTag = t;

        while (simpleTag != null) {
            if (simpleTag instanceof Tag) {
                Tag tag = (Tag) simpleTag;
                // The parent is read before release() so the walk can go on even if release resets
                // the tag's state.
                simpleTag = tag.getParent();
                try {
                    tag.release();
                } // Ignore errors in the tag's release method.
                catch (Exception e) {
                }
            } else {
                simpleTag = ((SimpleTag) simpleTag).getParent();
            }
        } // end-while
    } // end-releaseTags

    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

    /**
     * Lets the container ask whether the page or any of its included files has changed. It casts
     * the servlet context to a stale checker, so it only works in a container whose context
     * implements that interface.
     */
    public boolean _isStale() {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    }

    /**
     * Checks the page and two included login files in turn and returns true at the first stale
     * one. Each check passes the recorded modification time, a container version string and a time
     * zone; false means none of the three changed.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker srvctx) {
        if (srvctx.isResourceStale("/ccd_content/edit_mapping_attributes.jsp", 1196976796000L, "9.2.2.0",
                "America/Los_Angeles"))
            return true;
        if (srvctx.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        if (srvctx.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
            return true;
        return false;
    }

    /**
     * Fast path: the pre-encoded bytes go straight to the byte writer, skipping per-request
     * encoding. The cast assumes the page writer implements ByteWriter. Example: if the response
     * charset is UTF-8, hasEncodingChanged returns true and out.print(text) lets the writer encode
     * the text itself.
     */
    private static void writeText(ServletResponse response, JspWriter out, String text, byte[] bytes)
            throws IOException {
        if (encodedBytesOk && !hasEncodingChanged(response))
            ((ByteWriter) out).write(bytes, text);
        else
            out.print(text);
    }

    /**
     * Returns false only for the four Latin-1 or ASCII compatible charset names listed, so the
     * ISO-8859-1 bytes are valid output. Any other name returns true, and so does a null charset,
     * because equals(null) is false.
     */
    private static boolean hasEncodingChanged(ServletResponse response) {
        String contentType = response.getCharacterEncoding();

        if ("ISO-8859-1".equals(contentType) || "Cp1252".equals(contentType) || "ISO8859_1".equals(contentType)
                || "ASCII".equals(contentType))
            return false;

        if ("ISO-8859-1".equals(contentType))
            return false;

        return true;
    }

    /**
     * Runs during class initialization for every block field. On an unsupported encoding it
     * returns null and clears encodedBytesOk, so writeText never passes the null array to the
     * writer.
     */
    private static byte[] getBytes(String s) {
        byte[] result = null;
        try {
            result = s.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException e) {
            // Every JVM supports ISO-8859-1, so this should not happen;
            // fall back to printing the text instead of writing bytes.
            encodedBytesOk = false;
        }
        return result;
    }

    /**
     * Entry point for each request. It writes the fixed page text, resolves the session context,
     * forwards to login when the security context is invalid, and otherwise writes the frameset.
     * It ends by cleaning up perf and database state and honouring any stored forward URL.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        getServletConfig().getServletContext();
        JspTag tag = null;
        // The 8192-character buffer with autoflush lets out.clear() drop already written text
        // before a forward. Once the buffer has been flushed, clear() throws instead. The null
        // argument means no error page URL is set, and true means a session is required.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192,
                true);
        // Declares the same charset the pre-encoded blocks were built with.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
        // Keeps the page's own writer so the outer catch can pop any body writers stacked above
        // it.
        JspWriter _jspx_out = out;
        // Creates the session if needed; the same session object serves as the lock when the
        // context is looked up.
        HttpSession session = request.getSession(true);

        try {
            writeText(response, out,
                    "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor Inc. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n- {COPYRIGHT-END} -->\n",
                    block0Bytes);
            writeText(response, out, "\n\n", block1Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n\n", block1Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n\n", block1Bytes);
            writeText(response, out, "\n\n", block1Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);

            writeText(response, out, "\n\n", block1Bytes);

            // Sets the response headers for HTML output before any logic that may forward.
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            writeText(response, out, "\n\n", block1Bytes);
            writeText(response, out, "\n\n\n", block3Bytes);
            // ***********************SYSTEM:AUSTIN INITIALS START *****************************/
            AustinContext ctx = null;
            // Locking on the session makes the check-then-create of ctx atomic for requests
            // sharing that session, so two parallel requests cannot each store their own context.
            synchronized (session) {
                 ctx = (AustinContext) pageContext.getAttribute("ctx",
                        PageContext.SESSION_SCOPE);
                if (ctx == null) {
                    ctx = new AustinContext();
                    pageContext.setAttribute("ctx", ctx,
                            PageContext.SESSION_SCOPE);
                }
            }

            writeText(response, out, "\n<html ", block4Bytes);
            // The dir attribute is added only for locales in a bidi region; the same test is
            // repeated for the inner HTML tag.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
                writeText(response, out, " dir=\"RTL\" ", block5Bytes);
            writeText(response, out, ">\n", block6Bytes);

            // All parameter and URI reads below go through this wrapper instead of the raw
            // request.
            HttpServletRequest fuzaoRequest = new FuzaoRequest(request);
            // The login parameter decides two things: whether ctx is re-initialized from this
            // request, and whether the requested URI is kept for after login.
            String trigoLogin = StringUtils.checkString(fuzaoRequest
                    .getParameter("trigo_login"), null);
            if (null != trigoLogin) {
                ctx.initializeContextFromRequest(fuzaoRequest);
            }

            if (!ctx.getSecurityContext().isValid()) {
                /**
                 * If we are in an invoker or came from a login request, keep the URI
                 * and the query string so the user can be forwarded there after
                 * logging in.
                 */
                String correctURI = null;

                // Only the secure-invoker page or a login request keeps its target. Example: a
                // login request to /ccd_content/edit_mapping_attributes.jsp with query a=1 stores
                // "/ccd_content/edit_mapping_attributes.jsp?a=1". In every other case null is
                // stored.
                if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin)
                    correctURI = fuzaoRequest.getRequestURI() + "?"
                            + fuzaoRequest.getQueryString();

                /**
                 * Set the users desired URL so if we log in we can forward to
                 * it instead of the landing page.
                 */
                ctx.getGUIContext().setJSPForwardURL(correctURI);

                writeText(response, out, "\n", block2Bytes);
                // Drops the buffered text so the forward starts with an empty body; this requires
                // that nothing has been flushed yet.
                out.clear();
                  String destination = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                  // parms is built empty, so the branch below forwards to the login URL unchanged.
                  // The makeURI path would instead append the pairs using the request charset.
                  String parms[][] = new String[][] { };
                  String origcharset = fuzaoRequest.getCharacterEncoding();
                  if (origcharset == null) {
                      origcharset = originalEncoding;
                  }
                  if(parms.length==0){ 
                	  pageContext.forward(destination);
                      // Returning here leaves before the inner try block, so the perf and database
                      // cleanup in its finally block does not run on this path.
                      return;
                  }
                   
                  String NewURLString = weblogic.utils.http.HttpParsing.makeURI(destination,parms,origcharset);
                  pageContext.forward(NewURLString);
                  return;
            }

            // Gates the page-profile link written in the finally block.
            boolean showPerf = true;
            try {
                // Pairs with FuzaoThread.unregisterThread in the finally block, which runs whether
                // or not rendering fails.
                FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
                // The whole timer is reset before the page timer begins. The label built here must
                // match the one passed to end() in the finally block.
                ctx.getPerfLog().reset();//reset the whole TimeKeeper
                ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

                // Access comes from the action "<pageId>__view". Names equal to the enterprise
                // view, or ending in PANE__view or SERVER__view, are granted access whatever
                // hasAccess said.
                int objectActionId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
                boolean hasAccess = ctx.getSecurityContext().hasAccess(objectActionId);
                String objectActionName = ObjectActionInfo.getObjectActionName(objectActionId);
                if (objectActionName.equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                        || objectActionName.endsWith("PANE__view")
                        || objectActionName.endsWith("SERVER__view"))
                    hasAccess = true;
                // True only when the user lacks access and subMenu is none of the listed pages,
                // which stay reachable without the view right.
                boolean securityPageCheck = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
                        && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !hasAccess
                        && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
                        && subMenu != ResourceList.PAGE_OBJ_RENDERER 
                        && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
                
                // Pages flagged as Austin-only also fail when the context is not Austin.
                boolean isAustinCheck = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
                if (securityPageCheck || isAustinCheck) {
                    // indexOf returns 0 only when the page id starts with "HELP_", so an id such
                    // as HELP_X keeps ctx valid. Rendering below continues either way.
                    if (ctx.getPageId(subMenu).indexOf("HELP_") != 0) { //help pages are always valid
                        ctx.setValid(false);
                    }
                }
                
                ctx.getGUIContext().setCurrentSubMenu(subMenu);
                ctx.getCompanyId();
                writeText(response, out, "\n\n", block1Bytes);
                writeText(response, out, "\n", block2Bytes);

                writeText(response, out, "\n\n", block1Bytes);

                // Absent parameters become empty strings, so the stored array never holds the
                // checkString fallback null.
                String sTopWidgetName = StringUtils.checkString(fuzaoRequest
                        .getParameter("sTopWidgetName"), "");
                String sTopWidgetType = StringUtils.checkString(fuzaoRequest
                        .getParameter("sTopWidgetType"), "");

                // Stored in the session as {type, name}, type first; code that reads this
                // attribute depends on that order.
                String itemLocationType[] = new String[]{sTopWidgetType, sTopWidgetName};
                fuzaoRequest.getSession().setAttribute(
                        "ITEM_LOCATION_WIDGET_NAME", itemLocationType);

                writeText(response, out,
                        "\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Frameset//EN\"\n   \"http://www.w3.org/TR/html4/frameset.dtd\">\n<HTML  ",
                        block7Bytes);
                if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
                    writeText(response, out, " dir=\"RTL\" ", block5Bytes);
                writeText(response, out, ">\n  <HEAD>\n    <TITLE>", block8Bytes);
				// String.valueOf writes "null" if no message is found, rather than throwing.
				out.print(String.valueOf(ctx
									.getMessage(ResourceList.GENERAL_INFO_RELATION_DATA_EXPLORER)));
                // The unload script submits dataForm in the detail-bottom frame with doit set to
                // edit, so leaving the page posts that frame's edits. Renaming the frame in the
                // later block would break this.
                writeText(response, out,
                		"</TITLE>\n    <script>var g_showHelp = false;</script>\n    <script src=\"/js/includefiles/ccd_content/edit_mapping_attributes_js_include.jsp\"></script>\n    <script src=\"/js/ccd_content/edit_mapping_attributes.js\"></script>\n    <script for=window event=onunload>\n         var form=window.frames(\"detail-bottom\").document.all.dataForm;\n         form.doit.value=\"edit\";\n         form.submit();\n    </script>\n  </HEAD>\n  <FRAMESET rows=\"25,*\">\n    <FRAME name=\"header\" src=\"/ccd_content/relation_data_header.jsp?",
                		block9Bytes);
                // All six frames get the same query string, HTML-escaped because it is written
                // inside a quoted src attribute. This is how every frame receives the page's
                // parameters.
                out.print(String.valueOf(StringUtils.escapeForHTML(fuzaoRequest.getQueryString())));
                writeText(response, out, "\" application=yes topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" frameborder=\"0\" border=\"0\" noresize></FRAME>\n    <FRAMESET framespacing=\"3\" cols=\"230,*\">\n         <FRAMESET framespacing=\"1\" rows=\"50%,50%\">\n         <FRAME name=\"explorer\" src=\"/ccd_content/relation_data_explorer.jsp?", block10Bytes);
                out.print(String.valueOf(StringUtils.escapeForHTML(fuzaoRequest.getQueryString())));
                writeText(response, out, "\" application=yes topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" frameborder=\"1\" border=\"0\"></FRAME>\n         <FRAME name=\"entry-explorer\" src=\"/ccd_content/entry_data_explorer.jsp?", block11Bytes);
                out.print(String.valueOf(StringUtils.escapeForHTML(fuzaoRequest.getQueryString())));
                writeText(response, out, "\" application=yes topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" frameborder=\"1\" border=\"0\"></FRAME>\n  </FRAMESET>\n      <FRAMESET id=\"rightframeset\" name=\"rightframeset\" framespacing=\"1\" rows=\"25,*,0\">\n      <FRAME name=\"detail-top\" src='/ccd_content/relation_data_edit.jsp?", block12Bytes);
                out.print(String.valueOf(StringUtils.escapeForHTML(fuzaoRequest.getQueryString())));
                writeText(response, out, "' application=yes topmargin=\"0\" leftmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" border=\"0\" frameborder=\"0\" bordercolor=\"#D4D0C8\" ></FRAME>\n      <FRAME name=\"detail-bottom\" src='/ccd_content/edit_mapping_attributes_html.jsp?", block13Bytes);
                out.print(String.valueOf(StringUtils.escapeForHTML(fuzaoRequest.getQueryString())));
                writeText(response, out, "' application=yes topmargin=\"0\" leftmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" frameborder=\"0\" bordercolor=\"#D4D0C8\"></FRAME>\n   <FRAME name=\"validation-errors\" src='/ccd_content/entry_data_validation_errors.jsp?", block14Bytes);
                out.print(String.valueOf(StringUtils.escapeForHTML(fuzaoRequest.getQueryString())));
                writeText(response, out, "' application=yes topmargin=\"0\" leftmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" frameborder=\"1\" bordercolor=\"#D4D0C8\"></FRAME>\n\n      </FRAMESET>\n    </FRAMESET>\n  </FRAMESET>\n</HTML>\n\n\n\n\n", block15Bytes);
                // Trailing newlines only; they add nothing to the frameset markup.
                writeText(response, out, "\n", block2Bytes);
                writeText(response, out, "\n", block2Bytes);
                writeText(response, out, "\n", block2Bytes);
                writeText(response, out, "\n", block2Bytes);
                writeText(response, out, "\n", block2Bytes);
                writeText(response, out, "\n", block2Bytes);
                writeText(response, out, "\n", block2Bytes);
                writeText(response, out, "\n", block2Bytes);
                writeText(response, out, "\n", block2Bytes);

                writeText(response, out, "\n\n", block1Bytes);

                writeText(response, out, "\n", block2Bytes);

            }
            catch (Throwable errorPage) {
                // Catch and display any exceptions.
                String instance = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                // The default response is a script that sends the top window to the static error
                // page, so the error replaces the whole frameset rather than one frame.
                String defaultStr = "<script language=\"JavaScript\">\n" + "top.document.location.href = \""
                + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + instance + "\"\n"
                + "</script>\n";

                String showErrOnScreen = null;

                try {
                    // If not ok, log it anyway.
                    if (!(errorPage instanceof AustinException))
                        Logger.getLogger("jsp.footer").error(
                                "Not an AustinException", errorPage);

                    // If exceptions displayed on screen in Configuration, show it
                    // on screen too.
                    showErrOnScreen = Configuration.getValue("exception_visible", "");
                    // A stack trace is shown only when the exception_visible setting is exactly
                    // "true" and the context is Austin. It then replaces the redirect script.
                    if ("true".equals(showErrOnScreen) && ctx.isAustin()) {
                        CharArrayWriter pageOut = new CharArrayWriter(1000);
                        PrintWriter exceptionOut = new PrintWriter(pageOut);
                        errorPage.printStackTrace(exceptionOut);

                        String englishMsg = pageOut.toString();

                        // Set it on screen.
                        defaultStr = UtilBean.showError(ctx, englishMsg);
                        exceptionOut.close();
                    }
                } catch (Throwable error) {
                    // Errors while reporting are ignored; the page below is still written.
                } finally {
                    // Runs even if logging or reading the configuration threw, so the client
                    // always gets either the redirect script or the error view.
                    out.println(defaultStr);
                }
            } finally {
                try {
                    // Order matters: cleanup, then ending the page timer, then switching to a
                    // transaction so dump() can record the profile, then commit. Ending before
                    // dump means the page time is part of the dumped profile.
                    ctx.getDBContext().cleanUp();
                    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                    ctx.getDBContext().useTransaction();

                    // The id returned by dump() is the one the profile link below points to.
                    int perflogId = ctx.getPerfLog().dump();

                    try {
                        Object performance = ctx.getSessionContext().getFromSession("PERF_POPUP");
                        // The link appears only when the session holds PERF_POPUP and showPerf is
                        // set.
                        if (null != performance && showPerf) {
                            String performURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
                                    + "?profile_id=" + perflogId;
                            // Example: with perflogId 42 the onClick opens "<analysis
                            // page>?profile_id=42" in a popup.
                            String buCode = "onClick=\"openTrigoPopupWin('" + performURL + "'); return false;\"";
                            String bText = "<b><u> Page Profile </u></b>";
                            String logInfo = "Profile info for " + perflogId + " ready at ";
                            
                            logInfo += UtilBean.getSubmitButtonJS(ctx, bText, buCode, false, null);
                            String successMsg = UtilBean.showResult(ctx, logInfo);
                            
                            out.println(successMsg);
                        }
                    } catch (Throwable t) {
                        // Popup errors are logged and not rethrown, so the commit below still
                        // runs.
                        Logger.getLogger("jsp.footer").error("Could not display popup", t);
                    }

                    ctx.getDBContext().commit();
                } catch (Throwable t) {
                    // Any failure in end, dump or commit rolls back the database work; the finally
                    // block then cleans up again in either case.
                    ctx.getDBContext().rollback();
                    t.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", t);
                } finally {
                    ctx.getDBContext().cleanUp();
                }
                // Sits outside the inner try, so the thread is unregistered even when commit or
                // rollback fails, unless cleanUp itself throws.
                FuzaoThread.unregisterThread();
            }

            //If a forward URL was set (e.g. after logging in) then
            //re-forward the request.
            if (null != ctx
                    && null != ctx.getGUIContext()
                    && ctx.getGUIContext().isJSPForwardSet()) {
                // Builds "?name=value" for the first entry and "&name=value" for the rest, with
                // names and values appended as stored. Example: {a=1, b=2} gives "?a=1&b=2",
                // though HashMap iteration order may give "?b=2&a=1".
                StringBuffer queryString = new StringBuffer("");
                HashMap params = ctx.getGUIContext().getJSPForwardParams();
                if (null != params && params.size() > 0) {
                    int i = 0;
                    for (Iterator it = params.entrySet().iterator(); it
                            .hasNext(); ) {
                        Map.Entry e = (Map.Entry) it.next();
                        String name = (String) e.getKey();
                        String value = (String) e.getValue();
                        if (i == 0)
                            queryString.append("?" + name + "=" + value
                                    + "");
                        else
                            queryString.append("&" + name + "=" + value
                                    + "");
                        i++;
                    }
                }

                // The query is turned into UTF-8 bytes and read back as ISO8859-1, giving one char
                // per byte. Example: "é" becomes the two chars "Ã©", so the raw UTF-8 bytes
                // survive the Latin-1 forward.
                String correctURL = ctx.getGUIContext().getJSPForwardURL()
                        + new String(queryString.toString().getBytes("UTF-8"), "ISO8859-1");

                //Set it to null because we only want to do this once.
                ctx.getGUIContext().setJSPForwardURL(null);

                // The buffered page text is discarded so the forward target writes the whole
                // response.
                out.clear();
                pageContext.forward(correctURL);
                return;
            }
            // Newlines written only when no forward happened.
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n", block2Bytes);
            writeText(response, out, "\n\n\n\n", block16Bytes);

        } catch (Throwable e) {
            // SkipPageException ends the page quietly without error handling.
            if (e instanceof SkipPageException)
                return;
            // Pops nested body writers until the page's own writer is current again, so the error
            // output goes to the real response.
            for (; (out != null) && (out != _jspx_out);)
                out = pageContext.popBody();
            releaseTags(tag);
            // Hands the exception to the page context's error handling; no error page URL was
            // given when the page context was created.
            pageContext.handlePageException(e);
        }
    }
}
