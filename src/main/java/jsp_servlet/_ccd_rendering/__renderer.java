/*
 * Serves an HTML page that hosts a standalone widget held in the session, writing fixed markup
 * blocks through _writeText with dynamic values from the session's AustinContext between them.
 * _jspService first fetches or creates that context under a lock on the session. If its security
 * context is invalid, it forwards to the login page before any page content. Otherwise it checks
 * page access, writes the head and body, and plugs the widget named by the "type" and "name"
 * parameters. A finally block then closes the performance log, commits or rolls back the DB
 * context and unregisters the thread, and only after that is a queued JSP forward carried out.
 */
package jsp_servlet._ccd_rendering;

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
import com.ibm.ccd.common.util.Const;
import com.ibm.ccd.common.util.FuzaoThread;
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;
import com.ibm.ccd.perf.common.AustinPerformance;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.rendering.interfaces.IStandAloneWidget;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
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
 * Generated File: 				renderer.jsp
 */
public final class __renderer extends JspBase
        implements StaleIndicator
{
    /**
     * Starts true and is cleared by _getBytes when ISO-8859-1 is unsupported, which sends
     * _writeText down the print path. It is declared above the block byte arrays so its
     * initializer runs before theirs; declared below them, it would reset a false value back to
     * true.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Charset that _getBytes uses to pre-encode every static block, matching the Content-Type
     * header set in _jspService.
     */
    private static final String originalEncoding = "ISO-8859-1";
    /**
     * Each blockN string is paired with a blockNBytes array encoded at class load. _writeText
     * picks whichever form fits the current response encoding.
     */
    private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
    private static final byte[] block0Bytes = _getBytes(block0);
    
    private static final String block1 = "\n";
    private static final byte[] block1Bytes = _getBytes(block1);
    
    private static final String block2 = "\n\n";
    private static final byte[] block2Bytes = _getBytes(block2);
    
    private static final String block3 = "\n\n\n";
    private static final byte[] block3Bytes = _getBytes(block3);
    
    private static final String block4 = "\n<html ";
    private static final byte[] block4Bytes = _getBytes(block4);
    
    /**
     * Emitted only when the context locale is a bidi region. It is written once inside the real
     * html tag and once inside the commented-out html tag that block9 opens.
     */
    private static final String block5 = " dir=\"RTL\" ";
    private static final byte[] block5Bytes = _getBytes(block5);
    
    private static final String block6 = ">\n";
    private static final byte[] block6Bytes = _getBytes(block6);
    
    /**
     * Opens the script that defines show() and ends inside an unfinished td tag, so the fontStyle
     * text printed between block7 and block8 becomes attributes of that cell.
     */
    private static final String block7 = "\n<script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n<script src=\"/js/ignore_length_check.jsp\"></script>\n\n<script>\nvar initialTime = (new Date()).valueOf();\n\n// i18n_begin by abc, 2004-07-12\nvar oPopup = window.createPopup();\n\nfunction show(obj)\n{   \n    var display='<table><tr><td nowrap ";
    private static final byte[] block7Bytes = _getBytes(block7);
    
    private static final String block8 = "  style=\"BORDER-RIGHT: black 1px solid; PADDING-RIGHT: 0px; BORDER-TOP: black 1px solid; PADDING-LEFT: 0px; FILTER: progid:DXImageTransform.Microsoft.Gradient(GradientType=0, StartColorStr=#F3F3D8, EndColorStr=#FFFFFF); LEFT: 0px; PADDING-BOTTOM: 0px; FONT: 10pt ; BORDER-LEFT: black 1px solid;  PADDING-TOP: 0px; BORDER-BOTTOM: black 1px solid; POSITION: absolute; TOP: 0px; \"/>';     \n    display+=obj.options[obj.selectedIndex].text;\n    display+='</td></tr></table>';\n    oPopup.document.body.innerHTML =display; \n    var popupBody = oPopup.document.body; \n    // The following popup object is used only to detect what height the\n    // displayed popup object should be using the scrollHeight property.\n    // This is important because the size of the popup object varies\n    // depending on the length of the definition text. This first\n    // popup object is not seen by the user.\n    oPopup.show(0, 0, 0, 25); \n    var realWidth= popupBody.scrollWidth;\n    // Hides the dimension detector popup object.\n    oPopup.hide(); \n    \n    var lefter2 = event.offsetY+0;\n    var topper2 = event.offsetX+0; \n    oPopup.show(topper2, lefter2,realWidth, 25, obj);\n}\n\n//i18n_end\n</script>\n";
    private static final byte[] block8Bytes = _getBytes(block8);
    
    /**
     * Opens an HTML comment holding a second html tag. block10 closes that comment and then starts
     * the head and the title, so the title text printed next goes between block10 and block11.
     */
    private static final String block9 = "\n<!-- WPC00032497 - removed as duplicate of same line in login.jsp.include, which\n  -- is included prior to every include of this file\n  --\n  -- <html ";
    private static final byte[] block9Bytes = _getBytes(block9);
    
    private static final String block10 = ">\n  -->\n<head>\n<title>";
    private static final byte[] block10Bytes = _getBytes(block10);
    
    /**
     * Closes the title and opens a meta charset attribute whose value, Const.CHARSET_VALUE, is
     * printed before block12 closes it.
     */
    private static final String block11 = "</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=";
    private static final byte[] block11Bytes = _getBytes(block11);
    
    private static final String block12 = "\">\n";
    private static final byte[] block12Bytes = _getBytes(block12);
    
    private static final String block13 = "\n<script src=\"/js/tools.js\"></script>\n";
    private static final byte[] block13Bytes = _getBytes(block13);
    
    private static final String block14 = "\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] block14Bytes = _getBytes(block14);
    
    private static final String block15 = "\n\n\n\n</head>\n<!-- body bgcolor=\"#FFFFFF\" onload='doInitialStuff()' oncontextmenu=\"showCopyPasteContextMenu()\" -->\n<!-- <body bgcolor=\"#FFFFFF\" onload='doInitialStuff()'> -->\n";
    private static final byte[] block15Bytes = _getBytes(block15);
    
    /**
     * block16 and block17 wrap the body onload script in a single-quoted attribute, so a single
     * quote in the printed script would end the attribute early.
     */
    private static final String block16 = "  \n<body bgcolor=\"#FFFFFF\" onload='";
    private static final byte[] block16Bytes = _getBytes(block16);
    
    private static final String block17 = "'>\n";
    private static final byte[] block17Bytes = _getBytes(block17);
    
    private static final String block18 = "\n<script language=\"JavaScript\">\n    setLastPostTime();\n    var pagectx = new Object();\n</script>\n\n\n\n";
    private static final byte[] block18Bytes = _getBytes(block18);
    
    private static final String block19 = "\n<script language=\"JavaScript\" src=\"/js/includefiles/js/textarea_htc_include.jsp\"></script>\n<link rel=stylesheet href=\"/ccd_content/data_entry.css\" type=\"text/css\">\n\n<script language=\"JavaScript\" src=\"/js/includefiles/js/menu_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/catalogExplorer_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/LeftPaneCatalogExplorer_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/ccdTree_js_include.jsp\"></script>\n<script type=\"text/javascript\" src='/js/util/Runtime.js'></script>\n<script type=\"text/javascript\" src='/js/modules/utils.js'></script>\n<script type=\"text/javascript\" src='/js/tabs.js'></script>\n<script type=\"text/javascript\" src='/js/uicomponents/base.jsp'></script>\n<script src=\"/js/light_ui.js\"></script>\n<script src=\"/js/light_ui_location.js\"></script>\n\n";
    private static final byte[] block19Bytes = _getBytes(block19);
    
    private static final String block20 = "\n\n<script src=\"/js/uicomponents/editors.js\"></script>\n";
    private static final byte[] block20Bytes = _getBytes(block20);
    
    /**
     * Sets the client-side sPerformance string. _jspService then prints a line appending the
     * server time, and block22 closes the script and the body.
     */
    private static final String block21 = "\n\n<script>\nif (null != initialTime)\n{\n  sPerformance = \"[Client (ms): \" + ((new Date()).valueOf() - initialTime) + \"]\\n\";\n}\n";
    private static final byte[] block21Bytes = _getBytes(block21);
    
    private static final String block22 = "\n// alert(sPerformance);\n</script>\n\n  </body>\n";
    private static final byte[] block22Bytes = _getBytes(block22);
    
    
    /**
     * Page identifier passed to the title, page id, access, performance and widget-lookup calls.
     * It is static and not final, so the value is shared by every instance.
     */
    static int subMenu = ResourceList.PAGE_OBJ_RENDERER;
    Logger logger = Logger.getLogger("jsp.renderer");
    
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    
    /**
     * Walks up the parent chain from the given tag, releasing each classic Tag and only stepping
     * past a SimpleTag. The parent is read before release() so the walk does not depend on links a
     * release might clear. Exceptions are ignored so the remaining ancestors still get released. A
     * null start does nothing.
     */
    private static final void _releaseTags(JspTag tag) 
    {
        while( tag != null ) 
        {
            if( tag instanceof Tag ) {
                Tag jTag = (Tag)tag;
                tag = ((Tag)tag).getParent();
                try
                {
                    jTag.release();
                }
                catch ( Exception ex )
                {
                    //ignore
                }
            } else {
                tag = ((SimpleTag)tag).getParent();
            }
        }
    }
    
    /**
     * Casts the servlet context to StaleChecker and reports whether the page or any of its
     * included fragments changed.
     */
    public boolean _isStale() {
        return _staticIsStale( (StaleChecker) getServletConfig().getServletContext() );
    }
    
    /**
     * Returns true at the first resource the checker reports as stale, so the order of the checks
     * only decides how soon it stops, not the result.
     */
    public static boolean _staticIsStale(StaleChecker ctx) {
        if (ctx.isResourceStale("/ccd_rendering/renderer.jsp",1196976797000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (ctx.isResourceStale("//utils/login_footer.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (ctx.isResourceStale("//utils/header-popup.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (ctx.isResourceStale("//utils/menus.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (ctx.isResourceStale("//utils/login.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        if (ctx.isResourceStale("//utils/footer-popup.jsp.include",1196976837000L,"9.2.2.0","America/Los_Angeles")) return true;
        return false;
    }
    
    private static void _writeText(ServletResponse response, JspWriter hack, String s, byte[] asciiBytes) throws IOException
    {
        // The byte path writes the pre-encoded ISO-8859-1 bytes, and it needs the writer to be a
        // ByteWriter because of the cast. Otherwise the string is printed and the writer encodes
        // it. For example, a response encoding of "UTF-8" takes the print path.
        if(encodedBytesOk && !_hasEncodingChanged(response))
            ((ByteWriter)hack).write(asciiBytes, s);
        else
            hack.print(s);
    }

    private static boolean _hasEncodingChanged(ServletResponse response)
    {
        String ae = response.getCharacterEncoding();
        // Returns false for "ISO-8859-1", "Cp1252", "ISO8859_1" and "ASCII" and true for any other
        // name. A null encoding is not equal to any of the four, so it counts as changed.
        if(!"ISO-8859-1".equals(ae) && !"Cp1252".equals(ae) && !"ISO8859_1".equals(ae) && !"ASCII".equals(ae))
        if("ISO-8859-1".equals(ae))
            return false;
        else
            return true;
        return false;
    }
    
    private static byte[] _getBytes(String s)
    {
        try
        {
            // Runs during static initialization for each block.
            return s.getBytes(originalEncoding);
        }
        catch(UnsupportedEncodingException e)
        {
            // The null returned here is never written, because the flag now keeps _writeText on
            // the print path.
            encodedBytesOk = false;
            return null;
        }
    }
    
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
    {
        getServletConfig().getServletContext();
        JspTag parentTag = null;
        __renderer page = this;
        // Uses an 8192-character buffer with autoflush. The out.clear() calls before each forward
        // work only while nothing has been flushed yet, so page output must stay within this
        // buffer until the forward decision is made.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
            null, true, 8192, true);
        // Declares ISO-8859-1 so that _hasEncodingChanged normally returns false and the byte fast
        // path is used.
        response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
        JspWriter out = pageContext.getOut();
        // Keeps the original writer so the outer catch can pop any nested body writers back down
        // to it.
        final JspWriter hack = out;
        HttpSession session = request.getSession(true);

        try
        {
            _writeText(response, out,block0,block0Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block2,block2Bytes);

            response.setHeader("Pragma", "No-Cache");
            response.setDateHeader("Expires", 0L);
            response.setHeader("Cache-Control", "no-Cache");

            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block2,block2Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block2,block2Bytes);

            HTTPUtils.setHttpServletResponseHeadersForHTML(response);

            _writeText(response, out,block2,block2Bytes);
            _writeText(response, out,block3,block3Bytes);

            // jsp:useBean: session-scoped AustinContext stored as "ctx"
            AustinContext austinContext = null;

            // Locking on the session makes two concurrent requests of one session share a single
            // AustinContext instead of each creating one and overwriting the other's.
            synchronized (session) 
            {
                austinContext = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
                if (austinContext == null)
                {
                    austinContext = new AustinContext();
                    pageContext.setAttribute("ctx", austinContext, PageContext.SESSION_SCOPE);
                }
            }
            // block4 opens the html tag and block6 closes it, with the dir attribute written
            // between them for bidi locales.
            _writeText(response, out,block4,block4Bytes);
            // support BIDI charsets
            if(LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())){ 
                _writeText(response, out,block5,block5Bytes);
            } 
            _writeText(response, out,block6,block6Bytes);

            // Every parameter and attribute read from here on goes through this wrapper rather
            // than the raw request.
            HttpServletRequest widgetRequest = new FuzaoRequest(request);
            // This flag is never changed below, so only the PERF_POPUP session entry decides
            // whether the profile button is shown.
            boolean performanceLog = true;

            // The context is re-initialized from the request only when trigo_login is present.
            String trigoLogin = StringUtils.checkString(widgetRequest.getParameter("trigo_login"), null);
            if (null != trigoLogin)
                austinContext.initializeContextFromRequest(widgetRequest);

            // An invalid security context stops rendering. A return URL is stored only for the
            // secure-invoker page or a trigo_login request, and the request is forwarded to the
            // login page.
            if (!austinContext.getSecurityContext().isValid())
            {
                String target = null;
                if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin)
                    target = widgetRequest.getRequestURI() + "?" + widgetRequest.getQueryString();
                austinContext.getGUIContext().setJSPForwardURL(target);
                _writeText(response, out,block1,block1Bytes);

                // Discards the markup written so far so the forward target starts from an empty
                // response. This requires the buffer not to have been flushed.
                out.clear();
                String redirectUrl=Tools.getURL(austinContext,ResourceList.PAGE_OBJ_ENTER_LOGIN);
                String[][] redirectParams=new String[][]{};

                String encodingType = widgetRequest.getCharacterEncoding(); 
                if (encodingType == null) encodingType = "ISO-8859-1";

                if( redirectParams.length == 0)
                {
                    // redirectParams is empty, so this plain forward is the branch taken. The
                    // return ends the method before the render block, so registerJSP and the
                    // cleanup finally are both skipped.
                    pageContext.forward(redirectUrl);
                    return;
                }
                pageContext.forward(HttpParsing.makeURI(redirectUrl, redirectParams, encodingType));
                return;
            }

            try
            {
                // Registers the page on the current thread. The matching unregisterThread runs at
                // the end of the finally block below.
                FuzaoThread.registerJSP(austinContext.getPageURL(subMenu));
                // The performance log is reset and begun under the label "Page::" plus the page
                // URL. The finally block ends it with the same label before dumping it.
                austinContext.getPerfLog().reset();
                austinContext.getPerfLog().begin("Page::" + austinContext.getPageURL(subMenu));
                // Check if they have access to this page:
                int pageObjectActionId = ObjectActionInfo.getObjectActionId(
                    austinContext.getPageId(subMenu) + "__view");
                // The access check uses the object action named by the page id plus "__view".
                boolean hasAccess = austinContext.getSecurityContext().hasAccess(pageObjectActionId);
                // An action named exactly PAGE_OBJ_TRIGO_ENTERPRISE__view, or ending in PANE__view
                // or SERVER__view, grants access whatever the security context says.
                if (ObjectActionInfo.getObjectActionName(pageObjectActionId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
                    || ObjectActionInfo.getObjectActionName(pageObjectActionId).endsWith("PANE__view")
                    || ObjectActionInfo.getObjectActionName(pageObjectActionId).endsWith("SERVER__view"))
                {
                    hasAccess = true;
                }

                // Some pages are open to everyone, e.g. the renderer itself, workflow steps
                // and sign out (all users have to be able to sign out).
                boolean ismDenyAccess = subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE
                    && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT
                    && !hasAccess
                    && subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY
                    && subMenu != ResourceList.PAGE_OBJ_RENDERER
                    && subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP
                    && subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
                // ismDenyAccess holds only when access is missing and subMenu is none of the
                // listed open pages, so with subMenu at PAGE_OBJ_RENDERER it is false. Page ids
                // starting with "HELP_" are exempt: "HELP_X" gives indexOf 0 and stays valid,
                // while "XHELP_" gives 1 and can be invalidated. Invalidation only marks the
                // context, and rendering continues.
                boolean austinOnlyBlocked = austinContext.getPageAustinOnlyFlag(subMenu) && (!austinContext.isAustin());
                // The second condition will allow help pages (pages starting with "HELP_")
                // to be viewed even when user has no identifier/permission
                // Otherwise, help pages can never be seen by those without permissions
                if ((ismDenyAccess || austinOnlyBlocked) && austinContext.getPageId(subMenu).indexOf("HELP_") != 0)
                    austinContext.setValid(false);

                austinContext.getGUIContext().setCurrentSubMenu(subMenu);
                austinContext.getCompanyId();

                // Now Display the actual content:
                _writeText(response, out,block2,block2Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block2,block2Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block2,block2Bytes);

                String fontStyle = "";

                // The font style is set only when the configuration value is exactly "on", and the
                // default is "off".
                if (Configuration.getValue("GB18030_enabled","off").equals("on"))
                {	
                    fontStyle = "style=\"font-family:宋体-18030\"";
                }

                _writeText(response, out,block2,block2Bytes);
                _writeText(response, out,block7,block7Bytes);
                out.print(String.valueOf(fontStyle));
                _writeText(response, out,block8,block8Bytes);

                // The timer is stopped after the widget is plugged. Its getDiff value feeds both
                // the client script line and AustinPerformance.update.
                AustinTimer localobjkludge = new AustinTimer();

                // set locale from string coming in from request, this sets the locale for the rest of the page
                if (null != widgetRequest.getParameter("language"))
                {
                    // The value is split on underscores into language, country and variant, and
                    // tokens after the third are ignored. "fr_CA" gives Locale("fr","CA",""), and
                    // an empty value gives no tokens, so the locale becomes Locale("","",""). This
                    // happens before the second bidi check and the title, so both see the new
                    // locale.
                    String languageTemp = widgetRequest.getParameter("language");
                    String countryT     = "";
                    String languageT    = "";
                    String variantT     = "";

                    StringTokenizer st = new StringTokenizer(languageTemp, "_");
                    if (st.hasMoreTokens())
                    {
                        languageT = st.nextToken();

                        if (st.hasMoreTokens())
                        {
                            countryT = st.nextToken();

                            if (st.hasMoreTokens())
                                variantT = st.nextToken();
                        }
                    }

                    austinContext.getLocaleContext().setLocale(new Locale(languageT, countryT, variantT));
                }

                _writeText(response, out,block9,block9Bytes);
                // support BIDI charsets
                if(LocaleUtils.isBidiRegion(austinContext.getLocaleContext().getLocale())){ 
                    _writeText(response, out,block5,block5Bytes);
                } 
                _writeText(response, out,block10,block10Bytes);
                // The title is printed between block10 and block11, after the locale change above.
                out.print(String.valueOf(Tools.displayTitle(austinContext, subMenu)));
                _writeText(response, out,block11,block11Bytes);
                out.print(String.valueOf(Const.CHARSET_VALUE));
                _writeText(response, out,block12,block12Bytes);
                out.print(String.valueOf(UtilBean.getHeadFont()));
                _writeText(response, out,block13,block13Bytes);
                _writeText(response, out,block14,block14Bytes);
                _writeText(response, out,block1,block1Bytes);
                // The look's stylesheet and the application font are printed as raw text into the
                // head, between newline blocks.
                out.print(String.valueOf(austinContext.getGUIContext().getLook().getStyleSheet()));
                _writeText(response, out,block1,block1Bytes);
                out.print(String.valueOf(UtilBean.getAppFont(austinContext)));
                _writeText(response, out,block15,block15Bytes);

                // A forwarding page may pass extra onload script in the request attribute "header-popup-onload-js".
                String subsequentInitCalls = "doInitialStuff();";
                // The extra script is appended after the default call. For example, "foo();"
                // yields "doInitialStuff();foo();". When the attribute is absent, only
                // doInitialStuff(); is used.
                String extraOnload = (String)widgetRequest.getAttribute("header-popup-onload-js");
                if (extraOnload != null)
                {
                    subsequentInitCalls += extraOnload;
                }

                _writeText(response, out,block16,block16Bytes);
                out.print(String.valueOf(subsequentInitCalls));
                _writeText(response, out,block17,block17Bytes);
                _writeText(response, out,block2,block2Bytes);
                _writeText(response, out,block18,block18Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block19,block19Bytes);

                // use parameter rather than HTTPUtils.getParameter().
                String type = widgetRequest.getParameter("type");
                // A missing name becomes "" before it is joined with "/" by concatPath. The type
                // is passed through unchanged.
                String name = widgetRequest.getParameter("name");
                name = StringUtils.concatPath("/", StringUtils.checkString(name, ""));
                // to free a standalone widget from the session and re-create from scratch the next time it is requested
                // pass in this parameter as true
                boolean free = StringUtils.checkBoolean(widgetRequest.getParameter("freetopwidget"), false);

                // Only a widget that already exists for this type, name and subMenu is used.
                // Nothing is created here, so a null result leaves the page without widget
                // content.
                IStandAloneWidget instance = austinContext.getRenderingMgr().getExistingStandAloneWidget(type, name, subMenu);

                if (instance != null)
                {
                    // here we check if we have indicated that we want this standalone widget to be freed from the session
                    if (free)
                    {
                        // When freeing is requested, nothing is plugged in this request. The next
                        // request for the widget finds none unless it has been recreated
                        // elsewhere.
                        austinContext.getRenderingMgr().freeStandAloneWidget(instance);
                        instance = null;
                        logger.debug("Freeing widget: " + name);
                    }
                    else
                    {
                        try
                        {
                            // The widget writes its markup straight into the page writer. Only
                            // OutOfMemoryError is caught here, and any other throwable goes to the
                            // outer catch and the error redirect.
                            instance.plug(widgetRequest, out);
                        }
                        catch(OutOfMemoryError tError)
                        {
                            // In the event of an OutOfMemoryError, we log an error and free up the memory
                            // by removing the instance from the session.
                            austinContext.getRenderingMgr().freeStandAloneWidget(instance);
                            instance = null;

                            // The message goes to standard error rather than to the logger field,
                            // and the page goes on writing its closing blocks.
                            System.err.println("out of memory error occurred for widget [" + name + "]. Freeing widget.");
                        }
                    }
                }

                _writeText(response, out,block20,block20Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block2,block2Bytes);
                _writeText(response, out,block21,block21Bytes);
                try
                {
                    // Stopping the timer, printing the server time and updating AustinPerformance
                    // share one try, so a failure in any of them is printed and does not reach the
                    // error redirect.
                    localobjkludge.stop();
                    String servPerf = "sPerformance += \"[Server (ms): " + localobjkludge.getDiff() + "]\";";
                    out.println(servPerf);     
                    AustinPerformance.update(subMenu, localobjkludge.getDiff());
                }
                catch (Throwable ie) 
                {
                    // After this, block22 closes the script and the body whether or not timing
                    // succeeded.
                    ie.printStackTrace();
                }

                _writeText(response, out,block22,block22Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block1,block1Bytes);
                _writeText(response, out,block2,block2Bytes);
                _writeText(response, out,block1,block1Bytes);
            } 
            catch (Throwable ie) 
            { 
                // By default redirect to the static error page.
                String locale = StringUtils.checkString(austinContext.getSecurityContext().getUserSettingValue(
                    UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"),"");
                // The default error output is a script that sends the top window to the static
                // error page, with the user's locale setting as a query value or an empty string
                // when none is set.
                String errorOutput = "<script language=\"JavaScript\">\ntop.document.location.href = \"" + 
                    Tools.getURL(austinContext, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale=" + 
                    locale + "\"\n" + "</script>\n";
                try {
                    // All AustinExceptions are alerted by UtilBean
                    if (!(ie instanceof AustinException))
                        Logger.getLogger("jsp.footer").error("Not an AustinException", ie);
                    // The stack trace is shown instead only when the exception_visible
                    // configuration value is exactly "true" and the context reports isAustin.
                    boolean exception_visible = "true".equals(Configuration.
                        getValue("exception_visible", ""));

                    if (exception_visible && austinContext.isAustin())
                    {
                        // Captures the stack trace as text for UtilBean.showError. The buffer's
                        // initial capacity of 1000 grows as needed.
                        CharArrayWriter buff = new CharArrayWriter(1000);
                        PrintWriter pw = new PrintWriter(buff);
                        ie.printStackTrace(pw);
                        errorOutput = UtilBean.showError(austinContext, buff.toString());
                        pw.close();
                    }
                } 
                catch (Throwable e){}
                finally 
                {
                    // Runs even if building the detailed output failed, so the default redirect
                    // script is printed in that case.
                    out.println(errorOutput);
                }
            }
            finally
            {
                try 
                {
                    // Runs after both success and error. The DB context is cleaned, the
                    // performance log is ended, and a transaction is started before dump, so any
                    // database work dump does falls inside the transaction committed below. The
                    // profile id it returns goes into the popup URL.
                    austinContext.getDBContext().cleanUp();
                    austinContext.getPerfLog().end("Page::" + austinContext.getPageURL(subMenu));
                    austinContext.getDBContext().useTransaction();
                    int inProfId = austinContext.getPerfLog().dump();
                    try
                    {
                        Object obj = austinContext.getSessionContext().getFromSession("PERF_POPUP");
                        // If performance flag is true and window popup string is set
                        if ( obj != null && performanceLog )
                        {
                            // The Page Profile button is added only while a PERF_POPUP entry
                            // exists in the session. A failure while building it is logged and
                            // does not block the commit.
                            String url = Tools.getURL(austinContext, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + inProfId;
                            String btn = UtilBean.getSubmitButtonJS(austinContext, "<b><u> Page Profile </u></b>",
                                "onClick=\"openTrigoPopupWin('" + url + "'); return false;\"" , false, null);
                            out.println(UtilBean.showResult(austinContext, "Profile info for " + inProfId + " ready at " + btn));
                        }
                    }
                    catch (Throwable at)
                    {
                        Logger.getLogger("jsp.footer").error("Could not display popup", at);
                    }
                    austinContext.getDBContext().commit();
                } 
                catch (Throwable ie) 
                { 
                    // Any failure in the block above, including the commit itself, rolls the
                    // transaction back. cleanUp then runs either way, and afterwards the thread
                    // registration made at the start of rendering is removed.
                    austinContext.getDBContext().rollback();
                    ie.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", ie);
                }
                finally 
                {
                    austinContext.getDBContext().cleanUp();
                }

                // clean up the thread-local state of this request
                FuzaoThread.unregisterThread();
            }

            // This check runs after the DB commit and the thread cleanup, so a forward queued
            // during rendering starts with the transaction finished.
            if(null != austinContext && null != austinContext.getGUIContext() && austinContext.getGUIContext().isJSPForwardSet())
            {
                // call forward to url and set the parameters after cleaning the out. 
                // that is a pre-requisite for doing JSP forward.
                StringBuffer sbfuzaoRequest=new StringBuffer("");
                // The query is built in the map's iteration order, with "?" before the first pair
                // and "&" before the others. Keys and values are appended without URL encoding, so
                // {a=1,b=2} gives "?a=1&b=2" or "?b=2&a=1".
                HashMap parametersHash=austinContext.getGUIContext().getJSPForwardParams();
                if(null!=parametersHash && parametersHash.size()>0){
                    int i=0;
                    Iterator iteratorMap=parametersHash.entrySet().iterator();
                    while(iteratorMap.hasNext()){
                        Map.Entry entry=(Map.Entry)iteratorMap.next();
                        String key=(String)entry.getKey();
                        String value=(String)entry.getValue();
                        if(i==0){
                            sbfuzaoRequest.append("?"+key+"="+value+"");
                        }else{
                            sbfuzaoRequest.append("&"+key+"="+value+"");
                        }
                        i++;
                    }
                }

                // Re-reads the UTF-8 bytes as ISO8859-1 so that each byte becomes one char. For
                // example, "é" becomes two chars.
                String sbReqss=new String(sbfuzaoRequest.toString().getBytes("UTF-8"),"ISO8859-1");
                String url = austinContext.getGUIContext().getJSPForwardURL() + sbReqss;

                // Clearing the URL stops the next request on this session from forwarding again.
                austinContext.getGUIContext().setJSPForwardURL (null); //clear the jspforward data

                // The forward needs an unflushed buffer, so the page's markup is discarded first.
                out.clear();
                pageContext.forward(url);
                return; //TOTAL codeflow exit out of the JSP.
            }

            // The closing newlines are written only when no forward happened.
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block1,block1Bytes);
            _writeText(response, out,block3,block3Bytes);
        }
        catch (Throwable __ex)
        {
            // SkipPageException ends the request quietly. Any other throwable unwinds nested body
            // writers back to the original one before being handed to the page context.
            if (!(__ex instanceof SkipPageException))
            {
                while (out != null && out != hack)
                    out = pageContext.popBody();
                // parentTag is never set in this method, so this call does nothing.
                _releaseTags(parentTag);
                // The page context handles the exception, for example by sending it to a
                // configured error page.
                pageContext.handlePageException(__ex);
            }
        }
    }
}
