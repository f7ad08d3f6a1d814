/*
 * Serves a static help page explaining how to create a new feed from the aggregation console.
 * Fixed markup is kept as string blocks with matching ISO-8859-1 byte arrays built when the class
 * loads, and writeText sends one form or the other. _jspService shares an AustinContext through
 * the session. If that context's security context is invalid, it forwards to the login page;
 * otherwise it checks page access, writes the header and body with localized text and URLs, and
 * then cleans up the database and performance state. Any forward queued on the GUI context runs
 * last. _isStale lets the container ask whether the page or its included fragments have changed.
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
import java.util.Set;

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

public final class __create_feed_aggregation_help extends JspBase implements StaleIndicator {

    /**
     * Walks up from the given tag through its ancestors, calling release on each classic Tag and
     * skipping SimpleTags, which have no release method. Exceptions from release are swallowed so
     * every ancestor is still visited. With a null tag the loop does nothing.
     */
    private static void releaseTags(JspTag tag) {
        JspTag parent = tag;
        while(parent != null) {
            if (parent instanceof Tag) {
                // The parent is read before release so the walk can go on even if release resets
                // the tag's fields.
                Tag tag1 = ((Tag)parent).getParent();
                try {
                    ((Tag)parent).release();
                } catch (Exception exc) {
                }
                parent = tag1;
            } else {
                JspTag tag1 = ((SimpleTag)parent).getParent();
                parent = tag1;
            }
        }
    }

    /**
     * Casts the servlet context to the container's StaleChecker and reports whether this page's
     * source or any of its included fragments is stale.
     */
    public boolean _isStale() {
        return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
    }

    /**
     * Checks the page itself first, then four included fragments, and returns true on the first
     * one reported stale; it returns false only when all five pass. Each check gives a resource
     * path with the timestamp, build string and time zone recorded for it.
     */
    public static boolean _staticIsStale(StaleChecker checker) {
        if (checker.isResourceStale(
            "/help/aggregation/create_feed_aggregation_help.jsp",
            1196976798000L,
            "9.2.2.0",
            "America/Los_Angeles"))
            return true;
        if (checker.isResourceStale(
                "//utils/login_footer.jsp.include",
                1196976837000L,
                "9.2.2.0",
                "America/Los_Angeles"))
                return true;
        if (checker.isResourceStale(
                "//help/help_header.jsp.include",
                1196976798000L,
                "9.2.2.0",
                "America/Los_Angeles"))
                return true;
        if (checker.isResourceStale(
                "//help/help_footer.jsp.include",
                1196976798000L,
                "9.2.2.0",
                "America/Los_Angeles"))
                return true;
        if (checker.isResourceStale(
                "//utils/login.jsp.include",
                1196976837000L,
                "9.2.2.0",
                "America/Los_Angeles"))
                return true;
        return false;
    }

    /**
     * Sends one static block. If encoding at class load worked and the response still uses a
     * compatible single-byte charset, the pre-encoded bytes go to the ByteWriter together with the
     * text. Otherwise the text is printed and the writer does its own encoding. The cast on the
     * byte path depends on the page writer being a ByteWriter.
     */
    private static void writeText(ServletResponse response,
                           JspWriter out,
                           String               text,
                           byte[]               bytes)
    throws IOException
    {
        // The charset is tested on each call, not once, because the response encoding is read
        // fresh every time.
        if (!_encodedBytesOk || hasEncodingChanged(response)) {
            out.print(text);
        }
        else {
            ((ByteWriter)out).write(bytes, text);
        }
    }

    /**
     * Returns false for ISO-8859-1, Cp1252, ISO8859_1 and ASCII, which are treated as able to take
     * the ISO-8859-1 bytes as they are. Any other name, including a null encoding, returns true
     * and forces the text path.
     */
    private static boolean hasEncodingChanged(ServletResponse response) {
        String encoding = response.getCharacterEncoding();
        if (_originalEncoding.equals(encoding) ||
            "Cp1252".equals(encoding)       ||
            "ISO8859_1".equals(encoding)    ||
            "ASCII".equals(encoding)) {
            return false;
        }
        if (_originalEncoding.equals(encoding))
            return false;
        return true;
    }

    /**
     * Charset used for every static byte block; it matches the charset named in the Content-Type
     * header that _jspService sets.
     */
    private static final String _originalEncoding = "ISO-8859-1";

    /**
     * Starts true and is cleared only by toBytes when the charset is unsupported; the shown code
     * never sets it back. Once it is false, every writeText call prints text.
     */
    private static boolean _encodedBytesOk = true;

    /**
     * Encodes one static block when the class loads. On failure it returns null and clears
     * _encodedBytesOk, so writeText never reaches the null array.
     */
    private static byte[] toBytes(String s) {
        try {
            return s.getBytes(_originalEncoding);
        }
        catch (UnsupportedEncodingException e) {
            _encodedBytesOk = false;
            return null;
        }
    }   

    /**
     * Each static markup block below is paired with its ISO-8859-1 bytes built in a static
     * initializer. _jspService writes the blocks in a fixed order and splices dynamic values
     * between some of them. This first block is an HTML comment that reaches the client as it is.
     */
    private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of ExampleSoft\n- 5724-I68\n-\n- (C) Copyright ExampleSoft 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with ExampleSoft.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[] _wl_block0Bytes;
    static {
        _wl_block0Bytes = toBytes(_wl_block0);
    }


    private static final String _wl_block1 ="\n";
    private static final byte[] _wl_block1Bytes;
    static {
        _wl_block1Bytes = toBytes(_wl_block1);
    }


    private static final String _wl_block2 ="\n\n";
    private static final byte[] _wl_block2Bytes;
    static {
        _wl_block2Bytes = toBytes(_wl_block2);
    }


    private static final String _wl_block3 ="\n\n\n";
    private static final byte[] _wl_block3Bytes;
    static {
        _wl_block3Bytes = toBytes(_wl_block3);
    }


    /**
     * This block, the next and the one after it produce the opening html tag: block 4 opens it,
     * block 5 adds a right-to-left dir attribute only for bidi locales, and block 6 closes it.
     */
    private static final String _wl_block4 ="\n<html ";
    private static final byte[] _wl_block4Bytes;
    static {
        _wl_block4Bytes = toBytes(_wl_block4);
    }


    private static final String _wl_block5 =" dir=\"RTL\" ";
    private static final byte[] _wl_block5Bytes;
    static {
        _wl_block5Bytes = toBytes(_wl_block5);
    }


    private static final String _wl_block6 =">\n";
    private static final byte[] _wl_block6Bytes;
    static {
        _wl_block6Bytes = toBytes(_wl_block6);
    }


    /**
     * Help header: a script that uppercases a non-empty search keyword before submitting the
     * search form, or alerts when the keyword is empty. It is followed by the title bar, whose
     * bold cell receives the localized intro message printed right after this block.
     */
    private static final String _wl_block7 ="\n\n<script>\n// check if string has a space in it!\n// returns true if sText is a valid string\nfunction isStringValid(sText) {\n\tif (sText == null || sText == \"\")\n        return false;\n\n    //    for (var i=0; i<sText.length; i++) {\n    //        var c = sText.charAt(i);\n    //        if (c == '')\n    //            return false;\n    //    }\n    return true;\n}\n\nfunction search_text() {\n    var f = document.search_form;\n    var text = f.input_text.value;\n    if (isStringValid(text)) {\n        f.input_text.value = text.toUpperCase();\n        f.submit();\n    }\n    else {\n        alert(\"Please provide a keyword to perform a search\");;\n    }\n    return false;\n\n}\n</script>\n\n      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n        <tr>\n          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n              <tr>\n\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n                <td valign='middle' span class='title' width='100%' height='41'><b>";
    private static final byte[] _wl_block7Bytes;
    static {
        _wl_block7Bytes = toBytes(_wl_block7);
    }


    /**
     * Closes the title cell and opens the search form. The form sits inside an HTML comment, so
     * browsers do not render it. The search URL printed next becomes its action attribute.
     */
    private static final String _wl_block8 ="</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";
    private static final byte[] _wl_block8Bytes;
    static {
        _wl_block8Bytes = toBytes(_wl_block8);
    }


    private static final String _wl_block9 ="'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";
    private static final byte[] _wl_block9Bytes;
    static {
        _wl_block9Bytes = toBytes(_wl_block9);
    }


    /**
     * Help body with the question heading. The new-button image, the aggregation console URL and
     * the New Feed wizard URL are printed between this block and each of the next three.
     */
    private static final String _wl_block10 ="\n\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td span class=\"subtitle\">\n      <br><p>How can I create a new feed?</p><br>\n    </td>\n  </tr>\n  <tr>\n    <td span class=\"body\">\n      <p>\nTo create a new feed simply click on the  ";
    private static final byte[] _wl_block10Bytes;
    static {
        _wl_block10Bytes = toBytes(_wl_block10);
    }


    private static final String _wl_block11 ="  button found on the <a href=\"";
    private static final byte[] _wl_block11Bytes;
    static {
        _wl_block11Bytes = toBytes(_wl_block11);
    }


    private static final String _wl_block12 ="\">aggregation console</a> page. This will take you to\nthe <a href=\"";
    private static final byte[] _wl_block12Bytes;
    static {
        _wl_block12Bytes = toBytes(_wl_block12);
    }


    private static final String _wl_block13 ="\">New Feed</a> wizard that will guide you through all the necessary steps needed to create your Feed.\n\n<br>\n<br>\nNote: The wizard will not show all the possible steps initially, since the flow involved in creating a new feed is dependent on previous\nuser selections. The wizard dynamically the steps presented based on these selections.\n      </p>\n    </td>\n  </tr>\n</table>\n\n";
    private static final byte[] _wl_block13Bytes;
    static {
        _wl_block13Bytes = toBytes(_wl_block13);
    }


    /**
     * Spacer paragraph written near the end of the page body.
     */
    private static final String _wl_block14 ="\n\n\n\n            <p>&nbsp;</p>\n";
    private static final byte[] _wl_block14Bytes;
    static {
        _wl_block14Bytes = toBytes(_wl_block14);
    }

        /**
         * Page key used for the page URL, the perf-log labels, the access checks and the current
         * submenu. It is static and not final, so one value is shared by every request.
         */
        static int subMenu = ResourceList.HELP_SYSTEM_CREATE_FEED;
        static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/create_feed_aggregation_help.jsp#1 $";
        static final String cvsTagName = "$Name$";

        private static JspFunctionMapper _jspx_functionMap = JspFunctionMapper.getInstance();



    /**
     * Renders the page for one request. It gets or creates the session context, sends invalid
     * users to the login page, and writes the header and help body inside a try block. That
     * block's finally always releases database and performance state. A queued forward runs
     * afterwards.
     */
    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
        throws   IOException, ServletException
    {
        getServletConfig().getServletContext();

        // Stays null for the whole request, so releaseTags in the outer catch has no tags to
        // release.
        JspTag _activeTag           = null;

        // Opens a page context with a session, an 8192-character buffer and autoflush. Buffering
        // lets out.clear() drop the markup already written before a forward, as long as the buffer
        // has not yet flushed.
        PageContext pageContext = 
            JspFactory.getDefaultFactory().getPageContext(this, request,response, null, true, 8192, true);
        // Declares the same charset the static byte blocks were encoded in, which keeps the byte
        // path in writeText valid.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
        // Keeps the top-level writer so the error handler can pop any nested body writers back
        // down to it.
        JspWriter _bwrap = out;
        // Creates a session if there is none, because the context below is stored in session
        // scope.
        HttpSession session = request.getSession(true);

        try {
            // These writes come from the page and its included fragments; apart from the first
            // block they add only line breaks.
            writeText(response,out,_wl_block0,_wl_block0Bytes);
            writeText(response,out,_wl_block1,_wl_block1Bytes);
            writeText(response,out,_wl_block1,_wl_block1Bytes);
            writeText(response,out,_wl_block1,_wl_block1Bytes);
            writeText(response,out,_wl_block1,_wl_block1Bytes);
            writeText(response,out,_wl_block1,_wl_block1Bytes);
            writeText(response,out,_wl_block2,_wl_block2Bytes);
            writeText(response,out,_wl_block2,_wl_block2Bytes);
            writeText(response,out,_wl_block1,_wl_block1Bytes);
            writeText(response,out,_wl_block3,_wl_block3Bytes);
            writeText(response,out,_wl_block1,_wl_block1Bytes);
            writeText(response,out,_wl_block1,_wl_block1Bytes);
            writeText(response,out,_wl_block1,_wl_block1Bytes);
            writeText(response,out,_wl_block1,_wl_block1Bytes);
            writeText(response,out,_wl_block1,_wl_block1Bytes);
            writeText(response,out,_wl_block1,_wl_block1Bytes);
            writeText(response,out,_wl_block1,_wl_block1Bytes);
            writeText(response,out,_wl_block1,_wl_block1Bytes);
            writeText(response,out,_wl_block2,_wl_block2Bytes);
            // Headers can only change before the response is committed, so this call must come
            // while the output still fits in the buffer.
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            writeText(response,out,_wl_block2,_wl_block2Bytes);
            writeText(response,out,_wl_block3,_wl_block3Bytes);

            // install context in SESSION scope
            AustinContext ctx;
            // Locking the session makes get-or-create a single step. Two concurrent requests in
            // the same session therefore cannot each create a context and overwrite the other's.
            synchronized(session) 
            {
                ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
                if (ctx == null) {
                    ctx = new AustinContext();
                    pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
                }
            }

            writeText(response,out,_wl_block4,_wl_block4Bytes);
            // Adds the RTL direction only when the context's locale is in a bidi region.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
                writeText(response,out,_wl_block5,_wl_block5Bytes);
            }
            writeText(response,out,_wl_block6,_wl_block6Bytes);
        
            // Request parameters and URI are read through this wrapper from here on.
            HttpServletRequest fuzaoRequest    = new FuzaoRequest(request);
            // Gates the profile notice in the finally block; nothing in this method sets it to
            // false.
            boolean  showPerfPopup = true;
        
            // A non-null value makes the context load credentials from the request before the
            // validity check below, so a login can arrive with the request itself.
            String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
            if (null != trigoLogin)
                ctx.initializeContextFromRequest(fuzaoRequest); // introduce user credential at this point if trigo_login is present in request
                
            // A return URL is kept only for the secure-invoker page or when trigo_login was sent.
            // For example, the URI /a.jsp with query x=1 gives "/a.jsp?x=1". In every other case a
            // null forward URL is stored. The method then forwards to the login page and returns
            // before the inner try, so no thread registration or perf log has been started that
            // would need undoing.
            if (!ctx.getSecurityContext().isValid()) {  // then user is not valid, force a login
                String uriString = null;
                
                // return to this page after login
                if ((subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER) ||
                    (null != trigoLogin)) {
                    StringBuffer sb = new StringBuffer(fuzaoRequest.getRequestURI());
                    String qString = fuzaoRequest.getQueryString();
                    sb.append("?").append(qString);
                    uriString = sb.toString();
                }
                ctx.getGUIContext().setJSPForwardURL(uriString);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
        
                // Drops the buffered markup so the forward starts with an empty body; this only
                // works while the response is uncommitted.
                out.clear();
            
                String url_out = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String[][] params = new String[0][];
                // Falls back to ISO-8859-1 when the request declares no encoding.
                String char_encoding = fuzaoRequest.getCharacterEncoding();
                if (char_encoding==null)
                    char_encoding = "ISO-8859-1";
            
                if (params.length == 0) {
                    pageContext.forward(url_out);
                    return;
                }
                else {
                    pageContext.forward(HttpParsing.makeURI(url_out, params, char_encoding));
                    return;
                }
            }

            try {
                // Registers this page's URL with the current thread; the registration is removed
                // by unregisterThread at the end of the finally block.
                FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
                // Reset comes before begin so the log covers only this page. The finally block
                // ends it with the same "Page::" label.
                ctx.getPerfLog().reset();
                ctx.getPerfLog().begin("Page::"+ctx.getPageURL(subMenu));
        
                // The action name is the page id plus "__view", so page id P is checked as action
                // "P__view".
                int pageId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");   
                boolean hasAccess = ctx.getSecurityContext().hasAccess(pageId);
                
                // dashboard, pane and server pages are always accessible
                if((ObjectActionInfo.getObjectActionName(pageId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                                    || (ObjectActionInfo.getObjectActionName(pageId).endsWith("PANE__view")))
                                    || (ObjectActionInfo.getObjectActionName(pageId).endsWith("SERVER__view"))){
                    hasAccess = true;
                }
              
                // check if page requires login, no_privilege and sign out page don't require login
                boolean accessDenied = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE && 
                                        subMenu != ResourceList.PAGE_OBJ_SIGN_OUT && !hasAccess &&
                                        subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY &&
                                        subMenu != ResourceList.PAGE_OBJ_RENDERER &&
                                        subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP &&
                                        subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
                // True when the page is flagged Austin-only and the current context is not Austin.
                boolean austinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();
                // Either denial marks the context invalid, unless the page id begins with "HELP_".
                // Rendering of this page continues either way.
                if((accessDenied||austinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
                        ctx.setValid(false);
                }
                //user requested a page
                ctx.getGUIContext().setCurrentSubMenu(subMenu);
        
                ctx.getCompanyId();
        
                writeText(response,out,_wl_block2,_wl_block2Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block7,_wl_block7Bytes);
                // Localized intro text for the title bar.
                out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO).toString()));
                writeText(response,out,_wl_block8,_wl_block8Bytes);
                // Search page URL, printed into the action attribute of the commented-out form.
                out.print(String.valueOf(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH)));
                writeText(response,out,_wl_block9,_wl_block9Bytes);
                writeText(response,out,_wl_block10,_wl_block10Bytes);
                // Image markup for the long "new" button that the help text refers to.
                out.print(String.valueOf(ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON_LONG)));
                writeText(response,out,_wl_block11,_wl_block11Bytes);
                // Link target for the aggregation console.
                out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_FEEDS_MAIN)));
                writeText(response,out,_wl_block12,_wl_block12Bytes);
                // Link target for the New Feed wizard.
                out.print(String.valueOf(Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADD_NEW_FEED)));
                writeText(response,out,_wl_block13,_wl_block13Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block14,_wl_block14Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
                writeText(response,out,_wl_block2,_wl_block2Bytes);
                writeText(response,out,_wl_block1,_wl_block1Bytes);
            }
            catch (Throwable auxE) {
                // The default error output is a script that sends the top window to the static
                // error page with the user's locale setting. For example, a locale of L gives
                // "?locale=L". A missing setting gives an empty locale.
                String auxLocale = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
                String auxErrorStr = "<script language=\"JavaScript\">" + '\n'
                                     + "top.document.location.href = \"" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + auxLocale + "\"" + '\n' + "</script>" + '\n';
                try {
                    // Exceptions that are not AustinException are logged with their stack trace;
                    // AustinExceptions are not logged here.
                    if (!(auxE instanceof AustinException)) {
                        Logger.getLogger("jsp.footer").error("Not an AustinException", auxE);
                    }
                    // Only when the configuration value exception_visible is exactly "true" and
                    // the context is Austin is the redirect replaced by a rendered stack trace.
                    boolean isVisible = "true".equals(Configuration.getValue("exception_visible", ""));
                    // customize exception display here for all JSP's
                    if (isVisible) {
                        if (ctx.isAustin()) {
                            CharArrayWriter auxString = new CharArrayWriter(1000);
                            PrintWriter auxWriter = new PrintWriter(auxString);
                            auxE.printStackTrace(auxWriter);                       
                            auxErrorStr = UtilBean.showError(ctx, auxString.toString());
                            auxWriter.close();
                        }
                    }
                }
                catch (Throwable auxIgnore1) {
                }
                finally {
                    // Runs even if building the detailed message failed, so the client gets at
                    // least the redirect script.
                    out.println(auxErrorStr);
                }
            }
            finally  {
                // Clean-up runs on both the normal and the error path. The perf log is ended, a
                // transaction is started, the profile is dumped, and the work is committed. Any
                // failure in that span rolls back and is logged, and the DB context is cleaned up
                // in every case.
                try {
                    ctx.getDBContext().cleanUp();
                    ctx.getPerfLog().end("Page::"+ctx.getPageURL(subMenu));
                    ctx.getDBContext().useTransaction();
                    int auxPageProfileId = ctx.getPerfLog().dump();
                    try {
                        // Shown only when the session holds PERF_POPUP. The dump's id goes into
                        // the analysis URL; for example, id 42 gives "?profile_id=42".
                        if (ctx.getSessionContext().getFromSession("PERF_POPUP") != null && showPerfPopup) {
                            String auxUrlStr = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) +
                                    "?profile_id=" + auxPageProfileId;
                            String auxProfileStr = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>",
                                    "onClick=\"openTrigoPopupWin('"+ auxUrlStr + "'); return false;\"", false, null);
                            out.println(UtilBean.showResult(ctx, "Profile info for " + auxPageProfileId+" ready at " +auxProfileStr));
                        }
                    }
                    catch (Throwable auxIgnore5) {
                        // A failure here is logged but does not stop the commit that follows.
                        Logger.getLogger("jsp.footer").error("Could not display popup", auxIgnore5);
                    }
                    ctx.getDBContext().commit();
                }
                catch (Throwable auxIgnore3) {
                    ctx.getDBContext().rollback();
                    auxIgnore3.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", auxIgnore3);
                }
                finally {
                    ctx.getDBContext().cleanUp();
                }                               
        
                // Ends the registration made at the start of the inner try.
                FuzaoThread.unregisterThread();
            }
        
            // forward here.
            if (null!= ctx && null != ctx.getGUIContext())
            {
                // When code run during the page has queued a forward, its parameters are appended
                // in HashMap iteration order, not insertion order. The first parameter gets "?"
                // and the rest get "&", so {a=1, b=2} may become "?a=1&b=2".
                if (ctx.getGUIContext().isJSPForwardSet())
                {
                    // append the pending forward parameters to the forward URL
                    int i = 0;
                    StringBuffer forwardParms = new StringBuffer("");
                    HashMap params = ctx.getGUIContext().getJSPForwardParams();
                    if (null != params && params.size() > 0)
                    {
                        Set entrySet = params.entrySet();
                        Iterator iter = entrySet.iterator();
                        while (iter.hasNext())
                        {
                            Map.Entry mapEntry = (Map.Entry) iter.next();
                            String key = (String) mapEntry.getKey();
                            String value = (String) mapEntry.getValue();
                            if (0 == i)
                                forwardParms.append("?" + key + "=" + value + "");
                            else
                                forwardParms.append("&" + key + "=" + value + "");
                            i++;
                        }
                    }
                
                    // The parameter string is encoded as UTF-8 and decoded as ISO8859-1, so each
                    // UTF-8 byte becomes one character. For example, "é" turns into two
                    // characters. The stored URL is cleared before forwarding so the forward does
                    // not repeat on a later request.
                    String jspURLForward = ctx.getGUIContext().getJSPForwardURL()+ new String(forwardParms.toString().getBytes("UTF-8"), "ISO8859-1");
                    ctx.getGUIContext().setJSPForwardURL(null);
                    out.clear();
                    pageContext.forward(jspURLForward);
                    return;
                }
            }

            writeText(response,out,_wl_block1,_wl_block1Bytes);
            writeText(response,out,_wl_block1,_wl_block1Bytes);
            writeText(response,out,_wl_block1,_wl_block1Bytes);
        }
        catch (Throwable xc) {
            // A SkipPageException ends the page quietly. Any other error pops nested body writers
            // back to the page writer, releases tags and is passed to the container's
            // page-exception handling.
            if (!(xc instanceof SkipPageException)) {
                while (out != null && out != _bwrap) {
                    out = pageContext.popBody();
                }
                releaseTags(_activeTag);
                pageContext.handlePageException(xc);
            }
        }
    }
}
