/*
 * Serves a catalog entry-explorer page as HTML on a WebLogic JSP base class. It writes fixed
 * markup blocks, finds or creates a session-scoped context, forwards users without a valid
 * security context to the login page, and checks page access. It then emits a JavaScript array of
 * the catalog's views, the selected view id and an item-location widget name, which the inline
 * showEntry script uses to build an EntryExplorer. Fixed text goes through _writeText, which sends
 * pre-encoded bytes for Latin-1 or ASCII response charsets and prints the string otherwise. Once
 * the main try is entered, its finally ends and dumps the performance log and settles the database
 * transaction. A forward URL left on the context then redirects the request.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.CatalogViewEnum;
import com.ibm.ccd.common.enums.gen.LeftPaneModuleTypeEnum;
import com.ibm.ccd.common.enums.gen.SessionBeanEnum;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.gendb.GenSecCviCtgView;
import com.ibm.ccd.common.gendb.GenSecCviCtgViewTable;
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
import com.ibm.ccd.content.common.CtgSubView;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.modules.common.LeftPane;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import weblogic.utils.http.HttpParsing;

/**
 * Each request runs through _jspService; the two stale-check methods let the container ask whether
 * the page's source resources have changed since the class was built.
 */
public final class __entry_data_explorer
    extends weblogic.servlet.jsp.JspBase
    implements weblogic.servlet.jsp.StaleIndicator
{
    /**
     * Static fields initialise in textual order, so this flag is already true before the byte
     * arrays below call _getBytes; if the encoding is unsupported, _getBytes sets it to false and
     * _writeText prints strings from then on.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * Charset used by _getBytes to encode each markup block once, at class load.
     */
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
    private static final String _wl_block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n";
    /**
     * Each block has a byte twin encoded up front, so a request can write raw bytes instead of
     * encoding text; the twin is null if encoding failed.
     */
    private static final byte[] _wl_block0Bytes = _getBytes( _wl_block0 );

    private static final String _wl_block1 ="\n";
    private static final byte[] _wl_block1Bytes = _getBytes( _wl_block1 );

    private static final String _wl_block2 ="\n\n\n\n";
    private static final byte[] _wl_block2Bytes = _getBytes( _wl_block2 );

    private static final String _wl_block3 ="\n\n";
    private static final byte[] _wl_block3Bytes = _getBytes( _wl_block3 );

    private static final String _wl_block4 ="\n\n\n";
    private static final byte[] _wl_block4Bytes = _getBytes( _wl_block4 );

    /**
     * Blocks 5, 6 and 7 form the opening html tag; block 6 adds a right-to-left dir attribute and
     * is written between them only for bidi locales.
     */
    private static final String _wl_block5 ="\n<html ";
    private static final byte[] _wl_block5Bytes = _getBytes( _wl_block5 );

    private static final String _wl_block6 =" dir=\"RTL\" ";
    private static final byte[] _wl_block6Bytes = _getBytes( _wl_block6 );

    private static final String _wl_block7 =">\n";
    private static final byte[] _wl_block7Bytes = _getBytes( _wl_block7 );

    /**
     * Loads the menu scripts and skins and sets the menu show and close timeouts to 250 for every
     * page that includes this block.
     */
    private static final String _wl_block8 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[] _wl_block8Bytes = _getBytes( _wl_block8 );

    private static final String _wl_block9 ="\n\n<script language=\"JavaScript\" src=\"/js/includefiles/js/menu_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/catalogExplorer_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/LeftPaneCatalogExplorer_jsp_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/EntryExplorer_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/ccdTree_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n\n\n<script language=\"JavaScript\" src=\"/js/tools.js\"></script>\n<script language=\"JavaScript\" src=\"/js/util/Runtime.js\"></script>\n<script language=\"JavaScript\" src=\"/js/util/Utils.js\"></script>\n<script src=\"/js/includefiles/js/XmlHttpExecutor_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/util/XmlHttpExecutor.js\"></script>\n<script language=\"JavaScript\" src=\"/js/gen/rpc/default.js\"></script>\n<script language=\"JavaScript\" src=\"/js/uicomponents/base.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/uicomponents/modules/Module.js\"></script>\n<script language=\"JavaScript\" src=\"/js/ccdTree.js\"></script>\n<script language=\"JavaScript\" src=\"/js/modules/utils.js\"></script>\n\n";
    private static final byte[] _wl_block9Bytes = _getBytes( _wl_block9 );

    private static final String _wl_block10 ="\n\n<script language=\"JavaScript\" src=\"/js/catalogExplorerNode.jsp\"></script>\n\n";
    private static final byte[] _wl_block10Bytes = _getBytes( _wl_block10 );

    private static final String _wl_block11 ="\n<script language=\"JavaScript\" src=\"/js/leftpane/LeftPaneCatalogExplorer.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/includefiles/js/EntryExplorer_js_include.jsp\"></script>\n<script language=\"JavaScript\" src=\"/js/uicomponents/modules/EntryExplorer.js\"></script>\n<script language=\"JavaScript\" src=\"/js/menu.jsp\"></script>\n\n<HTML  ";
    private static final byte[] _wl_block11Bytes = _getBytes( _wl_block11 );

    private static final String _wl_block12 =">\n<body onload='parent.decrModalCnt(1);'>\n";
    private static final byte[] _wl_block12Bytes = _getBytes( _wl_block12 );

    /**
     * This block ends with "var g_isWfl= ", so the next output must be a bare JavaScript boolean;
     * the request prints String.valueOf(isWfl) right after it.
     */
    private static final String _wl_block13 ="\n\n<div  class=\"catalog-explorer\" id=\"explorer\" style=\"height:100%; width:100%; overflow:auto\"></div>\n\n<script>\n var explorer = null;\n var tabName = null;\n var enPath = null;\n\nvar g_isWfl= ";
    private static final byte[] _wl_block13Bytes = _getBytes( _wl_block13 );

    /**
     * Ends inside a quoted string passed to EntryExplorer.newInstance, so the widget name printed
     * next must be safe inside single quotes; showEntry also reads the views and selViewId globals
     * written earlier by the request.
     */
    private static final String _wl_block14 =";\n\n\nfunction clear()\n{    \n   document.getElementById(\"explorer\").innerHTML = \"\";\n   explorer = null;\n}\n\nfunction showEntry(args)\n{\n    selViewId = (explorer != null ? explorer.getViewId() : selViewId);\n\n    if (!enPath && explorer)\n    {\n        var selEle = explorer.tree.selectedEle;\n        if (selEle)\n        {\n            var path = selEle.getNodePath();\n            if (path != null)\n            {\n                var res = path.split(\":\");\n                tabName = res[0];\n                enPath = res[1];\n            }\n        }\n    }\n\n    explorer = EntryExplorer.newInstance(args, views, selViewId, '";
    private static final byte[] _wl_block14Bytes = _getBytes( _wl_block14 );

    /**
     * Opens the quoted JavaScript variable seq, which holds block 16 for bidi locales and is
     * otherwise left with only the closing text of block 17.
     */
    private static final String _wl_block15 ="');\n    explorer.isWfl = g_isWfl;\n    var str = explorer.render();\n    var seq = '";
    private static final byte[] _wl_block15Bytes = _getBytes( _wl_block15 );

    private static final String _wl_block16 ="  dir=\"RTL\" ";
    private static final byte[] _wl_block16Bytes = _getBytes( _wl_block16 );

    /**
     * Closes seq and the page. showEntry wraps the rendered explorer in an html element carrying
     * seq, then browses to a pending tab and path if one was set. Otherwise it releases the
     * parent's modal count. Both pending values are cleared afterwards, so each path is used only
     * once.
     */
    private static final String _wl_block17 =" ';\n    document.getElementById(\"explorer\").innerHTML = \"<html \" + seq + \">\" + str + \"</html>\";\n    if (enPath != null)\n    {\n        explorer.browseTo(tabName, enPath);\n    }\n    else\n    {\n        parent.decrModalCnt(1);\n    }\n\n   tabName = null;\n   enPath = null;\n}\n\nfunction setTabNameAndPath (aTabName, aEnPath)\n{\n    tabName = aTabName;\n    enPath = aEnPath;\n}\n\nvar framework = window.parent;\n</script>\n</body>\n</html>\n";
    private static final byte[] _wl_block17Bytes = _getBytes( _wl_block17 );


    /**
     * Page identifier for the whole page: it labels the performance log, selects the access-check
     * object action, decides whether the login forward keeps the current URL, and becomes the
     * current submenu. It is static, so all requests share it.
     */
    static int subMenu = ResourceList.PAGE_OBJ_CAT_CREATE;

    /* make a map */
    private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();
    /**
     * Walks up from the given tag through its parents, releasing each classic tag and ignoring
     * release errors; simple tags are only stepped past. _jspService passes null, and for null the
     * loop does not run.
     */
    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag) {
        TAGRELEASE: while(tag != null) {
            if(tag instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tag;
                tag = t.getParent();
                try { t.release(); } catch (Exception ee) {} // ignore since might be already released.
                continue TAGRELEASE;
            }
            javax.servlet.jsp.tagext.SimpleTag st = (javax.servlet.jsp.tagext.SimpleTag)tag;
            tag = st.getParent();
        }
    }

    /**
     * The servlet context is cast to a StaleChecker, which the stale check needs to query resource
     * timestamps.
     */
    public boolean _isStale()
    {
        return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext() );
    }

    /**
     * Returns true as soon as the checker reports any of the four listed resources stale, and
     * false only when none is.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker)
    {
        if (checker.isResourceStale("/ccd_content/entry_data_explorer.jsp", 1196976796000l ,"9.2.2.0" ,"America/Los_Angeles")) {return true;}
        if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l ,"9.2.2.0" ,"America/Los_Angeles")) {return true;}
        if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l ,"9.2.2.0" ,"America/Los_Angeles")) {return true;}
        if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l ,"9.2.2.0" ,"America/Los_Angeles")) {return true;}
        return false;
    }

    /**
     * Raw bytes are used only when encoding at load time worked and the response charset is one
     * the Latin-1 bytes are valid for; otherwise the text is printed and encoded by the writer.
     */
    private static void _writeText(javax.servlet.ServletResponse response,javax.servlet.jsp.JspWriter out, String text, byte[] textBytes) throws java.io.IOException 
    {
	if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
	    ((weblogic.servlet.jsp.ByteWriter)out).write(textBytes, text); 
	} else {
	    out.print(text);
	}
    }

    /**
     * Returns false for the four Latin-1 or ASCII charset names and true for anything else,
     * including null, because equals on a literal is false for null. For example, "UTF-8" gives
     * true, so _writeText prints strings.
     */
    private static boolean _hasEncodingChanged(javax.servlet.ServletResponse res) {
	String enc = res.getCharacterEncoding();
	if ("ISO-8859-1".equals(enc) ||
	    "Cp1252".equals(enc) ||
	    "ISO8859_1".equals(enc) ||
	    "ASCII".equals(enc))
	    return false;
	if ("ISO-8859-1".equals(enc))
	    return false;
	else 
	    return true;
    }

    /**
     * On UnsupportedEncodingException, returns null and turns off byte output for the whole class
     * instead of failing class loading.
     */
    private static byte[] _getBytes(String text) {
        try {
	    return text.getBytes(_WL_ORIGINAL_ENCODING);
        } catch (java.io.UnsupportedEncodingException uee) {
	    _WL_ENCODED_BYTES_OK = false;
	    return null;
        }
    }

    /**
     * Runs one request: header markup, context and login check, access check, page body and view
     * data, then error reporting, performance logging and an optional forward. The order matters,
     * because a forward is only possible while buffered output can still be cleared.
     */
    public void  _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, java.io.IOException
    {
        javax.servlet.ServletConfig config = getServletConfig();
        javax.servlet.ServletContext application = config.getServletContext();

        Object page  = this;
        Object _jspx_page = this;
        javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
        // The arguments ask for a session, an 8192-character buffer and auto-flush; the buffer is
        // what lets out.clear() discard markup already written before a forward.
        javax.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext( this,request,response, null,true,8192,true);

        // The session is created if absent, because the context is stored there.
        javax.servlet.http.HttpSession session = request.getSession(true);
        response.setHeader("Content-Type","text/html; charset=ISO-8859-1");
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        javax.servlet.jsp.JspWriter _jspx_out = out;

        try
        {
            AustinContext ctx;

            _writeText(response,out,_wl_block0,_wl_block0Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            // start generate JSP...

            //core #include


            //Generated from: "\\utils\login_header.jsp.include"
            /*
             * /utils/login_header.jsp.include
             *
             */

            
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block2,_wl_block2Bytes);
            _writeText(response,out,_wl_block3,_wl_block3Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block3,_wl_block3Bytes);
            HTTPUtils.setHttpServletResponseHeadersForHTML(response);
            _writeText(response,out,_wl_block3,_wl_block3Bytes);
            _writeText(response,out,_wl_block4,_wl_block4Bytes);

        
            // Instead of checking to see if content is sent as guest, to check whether
            // the user already logged in is set in session scope or not.
            Object objectAustinContext = null;
            // Locking the session means concurrent requests that hold the same session object
            // cannot each create and store a separate context.
            synchronized (session) 
            { 
                ctx = (AustinContext) pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE); 
                if(ctx == null) {
                    ctx = new AustinContext();
                    pageContext.setAttribute("ctx", ctx, javax.servlet.jsp.PageContext.SESSION_SCOPE);
                }
            }
        
            _writeText(response,out,_wl_block5,_wl_block5Bytes);
            // Bidi locales get a right-to-left dir attribute on the html tag; the same test
            // repeats later for the second HTML tag and for seq.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
            {
        
        
            _writeText(response,out,_wl_block6,_wl_block6Bytes);
            
            }
            _writeText(response,out,_wl_block7,_wl_block7Bytes);


            //script #include

            // start generate JSP...

            // if setting the cookie., we must go to the real login page.
            HttpServletRequest fuzaoRequest = new FuzaoRequest(request);

            // Fixed at 1, so whether the performance link is shown depends only on the session's
            // PERF_POPUP value.
            int isPopUp = 1;
            // When a trigo_login value is present, the context is first initialised from the
            // request, and the URL is remembered for the login forward below.
            String trigoLogin = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
            if (null != trigoLogin)
            {  // setting the cookie
                ctx.initializeContextFromRequest(fuzaoRequest);
            }

            // Users without a valid security context never reach the page body; they are forwarded
            // to the login page.
            if (!ctx.getSecurityContext().isValid())
            {
                String subMenuURL = null;
                // Only for the secure-invoker page or a trigo_login request is the current URI and
                // query kept as the return URL; otherwise null is stored. With this page's
                // subMenu, that means only trigo_login requests.
                if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != trigoLogin)
                    subMenuURL = fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString();
                ctx.getGUIContext().setJSPForwardURL(subMenuURL);

        
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            // Discards the header markup already buffered, so the forwarded page starts with empty
            // output.
            out.clear();
            {
                
                String newURL = Tools.getURL(ctx,ResourceList.PAGE_OBJ_ENTER_LOGIN);
                
            // The parameter array is empty, so the test below always takes the plain forward with
            // newURL unchanged.
            String[][] stringn = new String[0][];
            
                    {
                        String enc = fuzaoRequest.getCharacterEncoding();

                        if (enc == null)
                            enc = "ISO-8859-1";

                        if (stringn.length == 0)
                        {
                            pageContext.forward( newURL  );
                        }
                        else
                        {
                            pageContext.forward( HttpParsing.makeURI( newURL, stringn, enc ) );
                        }
                    }
                
            
            // Returning here exits before the inner try, so the performance log, database cleanup
            // and forward handling at the end do not run for login forwards.
            return;
            }
            }

            // Once entered, this try's finally always ends the performance log and settles the
            // database context, whether the body succeeded or threw.
            try
            {
                // tell your deamon thread "I am arriving"
                FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

                // The log is reset and then opened with the same "Page::" label that the finally
                // closes.
                ctx.getPerfLog().reset();
                ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

                boolean hasAccess;
                int subMenuId;

                // The object action checked for access is named after the page id plus "__view".
                subMenuId = ObjectActionInfo.getObjectActionId(ctx.getPageId(subMenu) + "__view");
                hasAccess = ctx.getSecurityContext().hasAccess(subMenuId);

                // Pages whose action is the enterprise view, or whose name ends in PANE__view or
                // SERVER__view, are granted access no matter what the security context says.
                if(ObjectActionInfo.getObjectActionName(subMenuId).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") ||
                ObjectActionInfo.getObjectActionName(subMenuId).endsWith("PANE__view") ||
                ObjectActionInfo.getObjectActionName(subMenuId).endsWith("SERVER__view")
                )
                {
                    hasAccess = true;
                }
                // This first computes "allowed" (listed pages or hasAccess) and then inverts it.
                // For example, with hasAccess false and subMenu equal to PAGE_OBJ_CAT_CREATE,
                // which is not listed, the expression is false, so noAccess becomes true.
                boolean noAccess =
                    subMenu == ResourceList.PAGE_OBJ_NO_PRIVILEGE ||
                    subMenu == ResourceList.PAGE_OBJ_SIGN_OUT ||
                    hasAccess ||
                        subMenu == ResourceList.PAGE_OBJ_ADM_EFF_COMPANY ||
                    subMenu == ResourceList.PAGE_OBJ_RENDERER ||
                subMenu == ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP  ||
                subMenu == ResourceList.PAGE_OBJ_SIGN_OUT;
                noAccess = !noAccess;

                // page is restricted to Austin users and the current user is not one
                boolean isAustinOnly = ctx.getPageAustinOnlyFlag(subMenu) && !ctx.isAustin();

                // only invalidate ctx if we're not in a help window.
                if( (noAccess || isAustinOnly) && ctx.getPageId(subMenu).indexOf("HELP_") != 0 )
                {
                    // Pages whose id starts with "HELP_" never invalidate the context, even
                    // without access or when restricted to Austin users.
                    ctx.setValid(false);
                }

                // Records this page as the current submenu in the GUI context, whether or not
                // access was denied above.
                ctx.getGUIContext().setCurrentSubMenu(subMenu);


                int currentCompanyId = ctx.getCompanyId();
            
            _writeText(response,out,_wl_block3,_wl_block3Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block4,_wl_block4Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block4,_wl_block4Bytes);
            // The user's look supplies the stylesheet, printed into the markup between fixed
            // blocks.
            out.print(String.valueOf( ctx.getGUIContext().getLook().getStyleSheet() ));
            _writeText(response,out,_wl_block3,_wl_block3Bytes);
            _writeText(response,out,_wl_block8,_wl_block8Bytes);
            _writeText(response,out,_wl_block9,_wl_block9Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block3,_wl_block3Bytes);
            
            // Script includes for the catalog-explorer and category-tree left pane modules are
            // written as script tags before the explorer scripts in block 10.
            StringUtils.writeScriptTags(out, LeftPane.getScriptIncludesFor(LeftPaneModuleTypeEnum.CATALOGEXPLORER_ENUM));
            
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            
            StringUtils.writeScriptTags(out, LeftPane.getScriptIncludesFor(LeftPaneModuleTypeEnum.CATEGORYTREEEXPLORER_ENUM));
            
            _writeText(response,out,_wl_block10,_wl_block10Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block11,_wl_block11Bytes);
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
            {
        
        
            _writeText(response,out,_wl_block6,_wl_block6Bytes);
            
            }
            // The body onload decrements the parent window's modal count once the page loads.
            _writeText(response,out,_wl_block12,_wl_block12Bytes);
            // ctgId is required: parseInt throws on a missing or non-numeric value, and the outer
            // catch then writes the error-page redirect script.
            int ctgId = Integer.parseInt(fuzaoRequest.getParameter("ctgId"));
            // Security-filtered views for the current company and this catalog; these fill the
            // view list sent to the browser.
            GenSecCviCtgView[] views = GenSecCviCtgViewTable.getByCmpObject(ctx, ctx.getCompanyId(), ctgId, SessionBeanEnum.CTG_ENUM.db);

        
            // viewId stays -1 if no view is found
            int viewId = -1;

            // Missing step, collaboration-area and container ids fall back to -1, which the tests
            // below treat as "not given".
            int stepId = StringUtils.checkInt(fuzaoRequest.getParameter("stepId"),-1);
            int caId = StringUtils.checkInt(fuzaoRequest.getParameter("caId"),-1);
            int ctrId = StringUtils.checkInt(fuzaoRequest.getParameter("ctrId"),-1);
            // The workflow case needs both stepId and caId. The view is looked up by the name the
            // view manager gives for that collaboration area and step, with an item-location
            // sub-view on ctrId. Otherwise the catalog's default database view is used, if any.
            if(stepId != -1 && caId != -1)
            {
                IStepAtPath saP = StepAtPath.getById(ctx, stepId);
                ICollaborationArea collab = ctx.getWorkflowMgr().getCollaborationAreaById(caId);
                String collAreaWflStepViewName = ctx.getCtgViewMgr().getCollAreaWflStepViewName(collab, saP.getStep());
                
                ICatalog catalog =  ctx.getCatalogMgr().getCatalogById(ctgId);
                CtgSubView ctgSubView = new CtgSubView(CatalogViewEnum.ITEM_LOCATION_ENUM, ctrId);
                viewId = ctx.getCtgViewMgr().getByName(catalog, collAreaWflStepViewName, ctgSubView, saP.getStep()).getViewId();
            } else
            {
                GenSecCviCtgView defaultView = ctx.getCtgViewMgr().getDefaultDbView( ctgId, SessionBeanEnum.CTG_ENUM);
                if (null != defaultView)
                    viewId = defaultView.getViewId();
            }
                                
            // The first array entry is the localised system default with id -1; each view follows
            // as [name, id] with its name escaped for JavaScript. For example, one view "Main"
            // with id 12 and a matching default gives [[default, '-1'],['Main','12']] and
            // selViewId '12'.
            out.write( "<script>var views = [['"+ctx.getMessage( ResourceList.CONTENT_INFO_SYSTEM_DEFAULT)+"', '-1']" );
            for (int v = 0; v < views.length; v++)
            {
                GenSecCviCtgView value = views[v];
                out.write( ",");
                out.write( "["+"'"+ StringUtils.escapeForJS( value.getViewName() ) +"','"+value.getViewId()+"']" );
            }
            out.write( "]; var selViewId = '"+viewId+"';</script>" );
        
            
            // set isWfl to true if we are in a stepAtPath
            boolean isWfl = (StringUtils.checkInt(fuzaoRequest.getParameter("stepId"),-1) != -1);
            // read the item location widget name from the session
            String[] itemLocationWidgetName = (String[])fuzaoRequest.getSession().getAttribute("ITEM_LOCATION_WIDGET_NAME");

            String prefixedWidgetName = StringUtils.escapeForJS(itemLocationWidgetName[0]+"!"+itemLocationWidgetName[1]);
            
            _writeText(response,out,_wl_block13,_wl_block13Bytes);
            // Fills the g_isWfl assignment that block 13 left open.
            out.print(String.valueOf( isWfl ));
            _writeText(response,out,_wl_block14,_wl_block14Bytes);
            // Fills the quoted widget-name argument of EntryExplorer.newInstance that block 14
            // left open.
            out.print(String.valueOf( prefixedWidgetName ));
            _writeText(response,out,_wl_block15,_wl_block15Bytes);
            // Fills seq with the dir attribute for bidi locales; otherwise seq holds only the
            // spaces of block 17.
            if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale()))
            {
        
        
            _writeText(response,out,_wl_block16,_wl_block16Bytes);
            
            }
            _writeText(response,out,_wl_block17,_wl_block17Bytes);
        
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block3,_wl_block3Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
        
            // end the page at this point.

            //core #include

            // nothing at present /utils/common_footer_beg.jsp.include


            //Generated from: "\\utils\common_footer.jsp.include"
            /*
             * /utils/common_footer.jsp.include
             *
             * - Exception handling
             * - Connection cleanup
             * - Popup Windows for Performance
             * - Transaction Handling
             *
             */

            
            //core #include
        
            } catch (Throwable e) {
                // The locale is taken from the user's settings, empty if unset, and appended to
                // the static error page URL; the default output is a script that moves the top
                // window there.
                String locale = StringUtils.checkString( ctx.getSecurityContext().getUserSettingValue( UserSettingEnum.LOCALE_ENUM.db ,"DEFAULT_INSTANCE" ) ,"");
                String backToLogin = "<script language=\"JavaScript\">\n" +
                    "top.document.location.href = \"" + Tools.getURL( ctx, ResourceList.PAGE_OBJ_STATIC_ERROR ) + "?locale=" + locale + "\"\n" +
                    "</script>\n";
                String showMe = backToLogin;
                try
                {
                    // do a full page error report
                    if (!(e instanceof AustinException))
                        Logger.getLogger("jsp.footer").error("Not an AustinException", e);
                    // A full stack trace replaces the redirect script only when the
                    // exception_visible setting is "true" and the context reports an Austin user;
                    // other throwables are logged first if they are not AustinExceptions.
                    if("true".equals(Configuration.getValue("exception_visible","")) &&
                        ctx.isAustin())
                    {
                        CharArrayWriter cw = new CharArrayWriter(1000);
                        PrintWriter pw = new PrintWriter(cw);
                        e.printStackTrace(pw);
                        showMe = UtilBean.showError(ctx,
                            cw.toString());
                        pw.close();
                    }
                }
                catch (Throwable ignored)
                {
                }
                finally
                {
                    // Printed in finally, so the redirect script still goes out if building the
                    // detailed report threw.
                    out.println(showMe);
                }
            }
            finally
            {
                // --- log page profile
                try
                {
                    // Cleans up the database context, closes the page entry in the performance
                    // log, then writes the profile inside a transaction; dump returns the profile
                    // id used in the link below. The transaction is committed on success and
                    // rolled back on any failure, and cleanUp runs either way.
                    ctx.getDBContext().cleanUp();
                    ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
                    ctx.getDBContext().useTransaction();
                    int profileId = ctx.getPerfLog().dump();
                    try
                    {
                        // Was an admin set 'perf_popup' in sessionCtx to pop up the perf dialog?
                        boolean perfPopup = false;
                        // A PERF_POPUP value in the session turns on a link to the profile
                        // analysis page for this request's profile.
                        if((ctx.getSessionContext().getFromSession("PERF_POPUP") != null) && isPopUp != 0)
                            perfPopup =  true;

                        if(perfPopup)
                        {
                            // For example, profile id 42 gives the analysis page URL with
                            // "?profile_id=42", opened in a popup by the button.
                            String url = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
                            String anchor = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>", "onClick=\"openTrigoPopupWin('" + url +"'); return false;\"",false,null);
                            out.println( UtilBean.showResult(ctx,"Profile info for " + profileId + " ready at " + anchor) );
                        }
                    }
                    catch (Throwable t)
                    {
                        // Failing to build the link is only logged, so the commit below still
                        // runs.
                        Logger.getLogger("jsp.footer").error("Could not display popup", t);
                    }

                    ctx.getDBContext().commit();
                }
                catch (Throwable t)
                {
                    ctx.getDBContext().rollback();
                    t.printStackTrace();
                    Logger.getLogger("jsp.footer").error("Performance: rollback", t);

                }
                finally
                {
                    ctx.getDBContext().cleanUp();
                }

                // tell your deamon thread "I am gone, I have done my share"
                FuzaoThread.unregisterThread();
                // --- end of perf log profiling
            }

            // A forward URL set on the GUI context during the request is honoured here, after
            // logging and commit, instead of finishing the page.
            if (null != ctx && null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet())
            {
                StringBuffer params = new StringBuffer("");
                java.util.HashMap jspParams = ctx.getGUIContext().getJSPForwardParams();
                if( (null != jspParams) && (jspParams.size() > 0) ) {
                    int paramIdx = 0;

                    // The first parameter is prefixed with "?" and the rest with "&", in HashMap
                    // iteration order; for example {a=1, b=2} could give "?a=1&b=2". Keys and
                    // values are appended as they are.
                    for (java.util.Map.Entry theParam : (Set<java.util.Map.Entry>) jspParams.entrySet()) {
                        String deltaKey = (String) theParam.getKey() ;
                        String deltaValue = (String) theParam.getValue() ;
                        if (paramIdx == 0)
                            params.append("?" + deltaKey + "=" + deltaValue + "");
                        else
                            params.append("&" + deltaKey + "=" + deltaValue + "");
                        paramIdx++;
                    }
                }

                // The query string is re-read as UTF-8 bytes decoded as ISO8859-1, so each
                // non-ASCII character becomes one character per UTF-8 byte; for example "é"
                // becomes two characters.
                String forwardURL = ctx.getGUIContext().getJSPForwardURL() + new String(params.toString().getBytes("UTF-8"),"ISO8859-1");
                // The URL is cleared, so later requests in the same session do not forward again.
                ctx.getGUIContext().setJSPForwardURL(null);

                // Buffered page output is dropped, so the forwarded page's output replaces it.
                out.clear();
                pageContext.forward(forwardURL);
                return;
            }
            // ---

            // now write the termination of the page, (not if jsp_forward is on, page is terminated)
            // #include file="footer_js.jsp"

            //core #include

            // script #include

            //Generated from: "\\utils\footerjs.jsp.include"
            /*
             * /utils/footerjs.jsp.include
             *
             * Function: Write any line to the bottom of the page, ensures clean output
             *
             */

            
        
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);
            _writeText(response,out,_wl_block1,_wl_block1Bytes);

        
        }
        catch (Throwable t)
        {
            // SkipPageException ends the page quietly; any other throwable unwinds nested body
            // writers back to the original one and goes to the page context's error handling.
            if( !(t instanceof javax.servlet.jsp.SkipPageException)) { 
                while(out != null && out != _jspx_out) 
                    out = pageContext.popBody();
                _releaseTags(null);
                pageContext.handlePageException(t);
                }
        }
    }

}
