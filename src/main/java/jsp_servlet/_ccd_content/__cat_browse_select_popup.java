/*
 * Renders an HTML popup in which the user browses one catalog, named by the ctgName request
 * parameter, and picks an item; the page script hands the choice back to the opener through
 * window.dialogArguments. _jspService streams fixed markup blocks, encoded to bytes once at class
 * load, through _writeText, and prints values taken from the session's AustinContext between them.
 * Before the page body it fetches or creates that context, forwards to the login page when the
 * security context is invalid, and checks view access for subMenu. After that point a finally
 * block ends the performance log and commits or rolls back the database context, and then a
 * forward URL recorded on the GUI context, if any, redirects the request.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.enums.gen.LeftPaneModuleTypeEnum;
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
import com.ibm.ccd.modules.common.LeftPane;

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
 * Popup page for browsing a catalog and selecting an item from it.
 */
public final class __cat_browse_select_popup extends JspBase implements StaleIndicator {


    /**
     * Cleared by _getBytes when ISO-8859-1 is unsupported, so that _writeText prints strings
     * instead of writing null byte arrays. It is declared above the block fields on purpose:
     * static initialisers run in text order, so a declaration placed after them would reset the
     * flag to true.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    /**
     * Charset used for every pre-encoded block, and the fallback encoding when the request reports
     * none.
     */
    private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

    /**
     * Licence header comment, written first in every response.
     */
    private static final java.lang.String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Examplesoft\n- 5724-I68\n-\n- (C) Copyright Examplesoft Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n- {COPYRIGHT-END} -->\n";
    /**
     * Each bytes field holds its block encoded once in ISO-8859-1, or null when that encoding is
     * unavailable.
     */
    private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

    private static final java.lang.String  _wl_block1 ="\n";
    private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

    private static final java.lang.String  _wl_block2 ="\n\n";
    private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

    private static final java.lang.String  _wl_block3 ="\n\n\n";
    private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

    private static final java.lang.String  _wl_block4 ="\n<html ";
    private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

    /**
     * Written between block4 and block6 only for bidirectional locales, so the html element gets
     * right-to-left direction.
     */
    private static final java.lang.String  _wl_block5 =" dir=\"RTL\" ";
    private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

    private static final java.lang.String  _wl_block6 =">\n";
    private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

    /**
     * Loads the menu scripts and sets menu show and close delays of 250 ms.
     */
    private static final java.lang.String  _wl_block7 ="\n<script type=\"text/javascript\" src=\"/menu4/js/poslib.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/scrollbutton.js\"></script>\n<script type=\"text/javascript\" src=\"/menu4/js/menu4.js\"></script>\n<script type=\"text/javascript\" src=\"/js/util/menu4_utils.js\"></script>\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winclassic.css\" />\n<link type=\"text/css\" rel=\"StyleSheet\" href=\"/menu4/skins/winxp.css\" />\n\n<script>\nfunction nyi() { alert('not yet implemented');}\nMenu.prototype.cssFile = \"/menu4/skins/winxp.css\";\n//Menu.prototype.mouseHoverDisabled = true;\nMenu.prototype.showTimeout = 250;\nMenu.prototype.closeTimeout = 250;\n</script>\n\n\n";
    private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

    private static final java.lang.String  _wl_block8 ="\n\n<script language=\"JavaScript\" src=\"/js/tools.js\"></script>\n<script language=\"JavaScript\" src=\"/js/util/Utils.js\"></script>\n<script language=\"JavaScript\" src=\"/js/gen/rpc/default.js\"></script>\n\n<script src=\"/js/includefiles/js/ccdTree_js_include.jsp\"></script>\n<script src=\"/js/includefiles/js/utils_js_include.jsp\" ></script>\n<script src=\"/js/includefiles/js/tools_js_include.jsp\" ></script>\n<script src=\"/js/includefiles/js/catalogExplorer_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/js/catalogExplorerNode_jsp_include.jsp\"></script>\n<script src=\"/js/includefiles/js/HierarchyListView_js_include.jsp\"></script>\n\n<!--i18n_end -->\n\n";
    private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

    /**
     * Ends inside a JavaScript string literal; the escaped message printed next becomes the title
     * for CategorySelectionTool, and block10 closes the literal.
     */
    private static final java.lang.String  _wl_block9 =">\n<head>\n   <script>\n    var widget = window.dialogArguments.widget;\n    var title;\n\n    if (widget)\n    {\n        if (widget.title)\n        {\n            title = widget.title;\n        }\n        else\n        {\n            if (widget.toolName == \"CategorySelectionTool\")\n            {\n                title = \"";
    private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

    /**
     * Covers the branch with no widget; the item-picker message printed after it becomes that
     * title, and block11 closes the literal and writes the title escaped for HTML.
     */
    private static final java.lang.String  _wl_block10 ="\";\n            }\n            else\n            {\n                title = \"Custom Tool\";\n            }\n        }\n    }\n    else\n    {\n        title = \"";
    private static final byte[]  _wl_block10Bytes = _getBytes( _wl_block10 );

    private static final java.lang.String  _wl_block11 ="\";\n    }\n    document.writeln(\"<title>\" + escapeForHtml(title) + \"</title>\");\n   </script>\n\n    ";
    private static final byte[]  _wl_block11Bytes = _getBytes( _wl_block11 );

    private static final java.lang.String  _wl_block12 ="\n    <style>\n      #explorer\n      {\n          background-color: #ffffff;\n      }\n\n      body\n      {\n          margin: 5px;\n      }\n    </style>\n\n  </head>\n  <body>\n    <script language=\"JavaScript\" src=\"/js/tools.js\"></script>\n    <script language=\"JavaScript\" src=\"/js/util/Runtime.js\"></script>\n    <script src=\"/js/includefiles/js/XmlHttpExecutor_js_include.jsp\"></script>\n    <script language=\"JavaScript\" src=\"/js/util/XmlHttpExecutor.js\"></script>\n    <script language=\"JavaScript\" src=\"/js/modules/utils.js\"></script>\n    <script language=\"JavaScript\" src=\"/js/uicomponents/base.jsp\"></script>\n    <script language=\"JavaScript\" src=\"/js/ccdTree.js\"></script>\n    <script language=\"JavaScript\" src=\"/js/uicomponents/modules/Module.js\"></script>\n    <script language=\"JavaScript\" src=\"/js/uicomponents/modules/ColAreaExplorer.js\"></script>\n\n    ";
    private static final byte[]  _wl_block12Bytes = _getBytes( _wl_block12 );

    private static final java.lang.String  _wl_block13 ="\n    ";
    private static final byte[]  _wl_block13Bytes = _getBytes( _wl_block13 );

    /**
     * Ends inside setCtg(' so the escaped catalog name printed next becomes its argument, closed
     * by block15. Without a widget, selecting an item calls onItemSelected with the primary key
     * and closes the window.
     */
    private static final java.lang.String  _wl_block14 ="\n\n    <script language=\"JavaScript\" src=\"/js/catalogExplorerNode.jsp\"></script>\n\n\n    <div id=\"explorer\">\n    </div>\n\n\n\n<script>\n    if (window.dialogArguments.widget)\n    {\n        var widget = window.dialogArguments.widget;\n        widget._configure(this);\n    }\n    else\n    {\n        var ctgExplorer;\n        var interface = window.dialogArguments;\n\n        function setCtg(ctgName)\n        {\n            if (!ctgExplorer || (ctgExplorer.ctgName != ctgName))\n            {\n                ctgExplorer = new CatalogExplorer(ctgName);\n                var h =  function (explorer, ctgId, itmId, ctrId, verId, catId, pk) { interface.onItemSelected(pk); this.close();};\n                var handlers = new Object();\n                handlers[CatalogExplorer.ACTION_SELECT_ITEM.name] = h;\n                handlers[CatalogExplorer.ACTION_DESTROY.name] =  function () {window.close();};\n                handlers[CatalogExplorer.ACTION_SHOW_CTX_MENU.name] = function (ctgExplorer) {\n                    var menuItems = [new ToggleTreeViewMenuItem(ctgExplorer)];\n                    showMenu(menuItems);\n                };\n\n                ctgExplorer.setHandlers(handlers);\n                document.getElementById(\"explorer\").innerHTML = ctgExplorer.render();\n                ctgExplorer.refresh();\n            }\n        }\n        setCtg('";
    private static final byte[]  _wl_block14Bytes = _getBytes( _wl_block14 );

    private static final java.lang.String  _wl_block15 ="');\n    }\n</script>\n\n</body>\n</html>\n\n";
    private static final byte[]  _wl_block15Bytes = _getBytes( _wl_block15 );


    /**
     * Page identifier used for the page URL, the view-access check, the performance log label and
     * the current sub-menu.
     */
    static int subMenu = ResourceList.PAGE_OBJ_CAT_BROWSE_SELECT_POPUP;

    private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();
    
    /**
     * Walks from the given tag up its parent chain, calling release on classic Tag handlers and
     * ignoring their exceptions, while SimpleTag handlers are only stepped past. The caller passes
     * a variable that stays null in this class, so the loop does not run.
     */
    private static void _releaseTags(JspTag tag){
        while (tag != null){
            if (tag instanceof Tag) { 
                Tag current = (Tag) tag;
                tag = current.getParent();
                try {
                    current.release();
                } catch (Exception e) {
                }
		    }
		    else 
		    {
			    tag = ((SimpleTag) tag).getParent();
		    }
        }
    }


  /**
   * Requires the servlet context to implement StaleChecker, otherwise the cast throws
   * ClassCastException.
   */
  public  boolean _isStale() {
      return _staticIsStale(
          (StaleChecker) getServletConfig()
            .getServletContext());
  }

  /**
   * Returns true as soon as the page or any of its three included fragments reports being stale
   * against its recorded timestamp, and false only when none does.
   */
  public static boolean _staticIsStale(StaleChecker checker) {


    if (checker.isResourceStale("/ccd_content/cat_browse_select_popup.jsp", 1196976796000l, "9.2.2.0", "America/Los_Angeles")) {
        return true;
    }

    if (checker.isResourceStale("//utils/login_footer.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
        return true;
    }

    if (checker.isResourceStale("//utils/menus.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
        return true;
    }

    if (checker.isResourceStale("//utils/login.jsp.include", 1196976837000l, "9.2.2.0", "America/Los_Angeles")) {
        return true;
    }

    return false;
  }

  /**
   * Writes the pre-encoded bytes when they still match the response charset; otherwise the writer
   * encodes the string. For a UTF-8 response _hasEncodingChanged returns true and bw.print is
   * used. The byte path needs bw to be a ByteWriter.
   */
  private static final void _writeText(ServletResponse response, JspWriter bw, String s, byte[] bs) throws IOException {
        if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response))
          ((ByteWriter) bw).write(bs, s);
        else
          bw.print(s);
  }

  /**
   * Treats four charset names as compatible with the byte blocks. "Cp1252" returns false, so bytes
   * are used, while a null charset matches none and returns true.
   */
  private static boolean _hasEncodingChanged(ServletResponse response) {
    String current = response.getCharacterEncoding();
    if (_WL_ORIGINAL_ENCODING.equals(current) ||
        "Cp1252".equals(current) ||
        "ISO8859_1".equals(current) ||
        "ASCII".equals(current))
      return false;
    if (_WL_ORIGINAL_ENCODING.equals(current))
      return false;
    else
      return true;
  }

  /**
   * On failure returns null and clears the flag, so _writeText never reaches the null arrays.
   */
  private static byte[] _getBytes(String s) {
    try { return s.getBytes(_WL_ORIGINAL_ENCODING); }
    catch (UnsupportedEncodingException u) { _WL_ENCODED_BYTES_OK = false; return null;}
  }
   
   
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException
  {
    javax.servlet.ServletConfig config         = getServletConfig();
    javax.servlet.ServletContext application   = config.getServletContext();

    JspTag __jsp_tag_stack_oldest=null;
    __cat_browse_select_popup page = this;
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // Arguments are no error page, session participation, an 8192-character buffer and auto-flush.
    // The buffer lets out.clear discard page output before a forward, as long as nothing has been
    // flushed yet.
    PageContext pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);

    // Fixes the response charset to the one the byte blocks were encoded in.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out  = pageContext.getOut();
    JspWriter bw = out;

    // Creates a session if none exists, since the AustinContext is kept there.
    HttpSession session    = request.getSession(true);    
    AustinContext ctx      = null;

    try {
      _writeText(response, bw, _wl_block0 ,_wl_block0Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block2 ,_wl_block2Bytes);
  HTTPUtils.setHttpServletResponseHeadersForHTML(response); 
      _writeText(response, bw, _wl_block2 ,_wl_block2Bytes);
      _writeText(response, bw, _wl_block3 ,_wl_block3Bytes);
        // Obtain the Austin Context.
        
       synchronized(session)
        {
         /*----- Here we will grab the ctx from the session information-------*/
	  ctx = (AustinContext) pageContext.getAttribute("ctx",pageContext.SESSION_SCOPE);
         
         // The read and the store happen under the session lock, so two concurrent requests in one
         // session cannot each create and store their own context.
         if(ctx == null)
          {
             ctx = new AustinContext();
             pageContext.setAttribute("ctx",ctx,pageContext.SESSION_SCOPE);
          }
        }
      
      _writeText(response, bw, _wl_block4 ,_wl_block4Bytes);
 // Adds the right-to-left attribute to the html tag for bidirectional locales.
 if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){ 
      _writeText(response, bw, _wl_block5 ,_wl_block5Bytes);
 } 
      _writeText(response, bw, _wl_block6 ,_wl_block6Bytes);
// All request parameters and the URI below are read through this wrapper.
HttpServletRequest  fuzaoRequest = new FuzaoRequest(request);
 
 		// Never changed, so it does not stop the profile link in the final block.
 		boolean renderTiming = true ;
		
		// Non-null only when the trigo_login parameter is supplied; it triggers re-initialising
		// the context and keeping a return URL.
		String   doTrigoLogin    = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);
		
		
		//Check if this is the case of doTrigoLogin.
		if(null != doTrigoLogin)
		{
			ctx.initializeContextFromRequest(fuzaoRequest);
		}
		// Without a valid security context the page stores a return URL and forwards to the login
		// page instead of rendering.
		if ( !ctx.getSecurityContext().isValid() )
		{
			// The return URL is only kept for tool invocations or explicit logins.
			String redirectURL = (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER || null != doTrigoLogin) ? fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString() : null;
			// May be null, in which case no return URL is kept for the login page.
			ctx.getGUIContext().setJSPForwardURL(redirectURL);
			_writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
 
				// Discards the buffered output so the forward carries only the login page;
				// JspWriter.clear throws IOException if the buffer was already flushed.
				out.clear();
				String forwardUrl  = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
				// With this empty array the login URL is forwarded without added parameters.
				String[][] pageParams = {};
				String encoding = fuzaoRequest.getCharacterEncoding();
				if(encoding == null){
					encoding = _WL_ORIGINAL_ENCODING;
				}
				if(pageParams.length == 0){
					pageContext.forward(forwardUrl);
				}
				else{
 					pageContext.forward(HttpParsing.makeURI(forwardUrl, pageParams, encoding));
				}
				// The return comes before the inner try is entered, so the performance log,
				// database cleanup and thread unregistering in its finally block are not run for
				// this path.
				return;
			}
  try{
					// Paired with FuzaoThread.unregisterThread in the finally block below.
					FuzaoThread.registerJSP(ctx.getPageURL(page.subMenu));
					
					// Reset and begin here are matched by end and dump in the finally block, under
					// the same "Page::" label.
					ctx.getPerfLog().reset();
					ctx.getPerfLog().begin("Page::" + ctx.getPageURL(page.subMenu));
					
					// The action name is the page id plus "__view"; for a page id X it looks up
					// "X__view".
					int subMenuOAID      = ObjectActionInfo.getObjectActionId(ctx.getPageId(page.subMenu) + "__view");
					boolean hasAccess = ctx.getSecurityContext().hasAccess(subMenuOAID);
					// These pages are always viewable.
					if(ObjectActionInfo.getObjectActionName(subMenuOAID).equals("PAGE_OBJ_TRIGO_ENTERPRISE__view") || 
						ObjectActionInfo.getObjectActionName(subMenuOAID).endsWith("PANE__view") || ObjectActionInfo.getObjectActionName(subMenuOAID).endsWith("SERVER__view"))
					{
						// Any action named as above, or ending in PANE__view or SERVER__view,
						// counts as viewable whatever the user's rights.
						hasAccess = true;
					}
					// Denied when the page is not one of the exempt pages and the user lacks
					// access, or when the page is flagged for Austin only and the context is not
					// Austin.
					boolean denied = ( page.subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE  && page.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT )  && !hasAccess && page.subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY && page.subMenu != ResourceList.PAGE_OBJ_RENDERER && page.subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP && page.subMenu != ResourceList.PAGE_OBJ_SIGN_OUT;
					denied |= ctx.getPageAustinOnlyFlag(page.subMenu) && !ctx.isAustin();
		
		    		// Except for pages whose id starts with HELP_, denial invalidates the context
		    		// rather than stopping the render, so the next security check on that context
		    		// forwards to login.
		    		if(denied && (ctx.getPageId(page.subMenu).indexOf("HELP_") != 0)){
		    			ctx.setValid(false);
		    		}
		
		  // Need to set that we are now in the current page.
		ctx.getGUIContext().setCurrentSubMenu(page.subMenu);
      
	ctx.getCompanyId();
      _writeText(response, bw, _wl_block2 ,_wl_block2Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block7 ,_wl_block7Bytes);
      _writeText(response, bw, _wl_block8 ,_wl_block8Bytes);

    // Defaults to an empty string when the parameter is absent.
    String ctgName = StringUtils.checkString(fuzaoRequest.getParameter("ctgName"), "");
    
      _writeText(response, bw, _wl_block4 ,_wl_block4Bytes);
 if(LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())){ 
      _writeText(response, bw, _wl_block5 ,_wl_block5Bytes);
 } 
      _writeText(response, bw, _wl_block9 ,_wl_block9Bytes);
      // Escaped for JavaScript because it lands inside a string literal in the head script.
      out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.CATEGORY_INFO_CATEGORY_SELECTION_TOOL))) );
      _writeText(response, bw, _wl_block10 ,_wl_block10Bytes);
      // Formats the item-picker message with the catalog name as its argument.
      out.print( String.valueOf(StringUtils.escapeForJS(ctx.getMessage(ResourceList.CATEGORY_INFO_ITEM_PICKER,new Object[] { ctgName }))) );
      _writeText(response, bw, _wl_block11 ,_wl_block11Bytes);
      // Stylesheet of the user's look, inserted into the head after the title script.
      out.print( String.valueOf(ctx.getGUIContext().getLook().getStyleSheet()) );
      _writeText(response, bw, _wl_block12 ,_wl_block12Bytes);
	// Script tags for the catalog explorer module, followed by those for the category tree
	// explorer.
	StringUtils.writeScriptTags(out, LeftPane.getScriptIncludesFor(LeftPaneModuleTypeEnum.CATALOGEXPLORER_ENUM));
      _writeText(response, bw, _wl_block13 ,_wl_block13Bytes);
	StringUtils.writeScriptTags(out, LeftPane.getScriptIncludesFor(LeftPaneModuleTypeEnum.CATEGORYTREEEXPLORER_ENUM));
      _writeText(response, bw, _wl_block14 ,_wl_block14Bytes);
      // Escaped so that a quote in the catalog name cannot end the setCtg argument early.
      out.print( String.valueOf(StringUtils.escapeForJS(ctgName)) );
      _writeText(response, bw, _wl_block15 ,_wl_block15Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block2 ,_wl_block2Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
}catch(Throwable t) {
	// The user's locale setting goes into the error-page URL; the default reply is a script that
	// sends the top window to the static error page.
	String language = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE"), "");
	String message_end ="<script language=\"JavaScript\">\n"
			+ "top.document.location.href = \"" + Tools.getURL(ctx,ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale="+language+"\"\n"+"</script>\n";
	try
		{
	
			// AustinException is not logged here; any other Throwable is logged with its stack
			// trace.
			if(t instanceof AustinException)
			{
				//nothing to do
			}
			else{
				Logger.getLogger("jsp.footer").error("Not an AustinException", t);
			}
	
			// Shows the stack trace instead of redirecting only when the exception_visible setting
			// is "true" and the context is Austin.
			if("true".equals(Configuration.getValue("exception_visible","")) && ctx.isAustin()){
				CharArrayWriter cwriter = new CharArrayWriter(1000);
				PrintWriter pw = new PrintWriter(cwriter);
				t.printStackTrace(pw);
				String stack = cwriter.toString();
				message_end = UtilBean.showError(ctx, stack);
				pw.close();
			}
		}catch(Throwable ttt){}
		finally
		{
			// Runs even if the logging or stack-trace rendering failed, so the response always
			// gets either the redirect script or the error display.
			out.println(message_end);
		}
}
finally{
		// Order matters: the database context is cleaned up, the performance log is ended, then a
		// transaction is opened so that dump can store the profile and return its id.
		try{
			ctx.getDBContext().cleanUp();
			ctx.getPerfLog().end("Page::" + ctx.getPageURL(page.subMenu));
			ctx.getDBContext().useTransaction();
			int profileId = ctx.getPerfLog().dump();	
			try{
			/* When the performance popup is enabled for the session,
			   show a link to the page profile. */
			if(ctx.getSessionContext().getFromSession("PERF_POPUP") != null && renderTiming){
				// Link to the profile analysis page for the id just dumped, shown only when
				// PERF_POPUP is set in the session.
				String perfprofileURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS) + "?profile_id=" + profileId;
				String buttonHTML = UtilBean.getSubmitButtonJS(ctx, "<b><u> Page Profile </u></b>" , "onClick=\"openTrigoPopupWin('" + perfprofileURL + "'); return false;\"" , false , null);	
				String message = 
				 
					 
					"Profile info for " + profileId + " ready at " + buttonHTML;
					 
				out.println(UtilBean.showResult(ctx, message));
			}
			}catch(Throwable t){
				Logger.getLogger("jsp.footer").error("Could not display popup", t);
			}
			
			// Commits the stored profile; any failure above rolls the transaction back and is
			// logged.
			ctx.getDBContext().commit();
		}catch(Throwable t){
			ctx.getDBContext().rollback();
			t.printStackTrace();
			Logger.getLogger("jsp.footer").error("Performance: rollback", t);
		}
		finally{
			// Cleans up the database context whether the commit succeeded or not.
			ctx.getDBContext().cleanUp();
		}

		// Pairs with registerJSP.
		FuzaoThread.unregisterThread();
	}
	// See if we need to perform a subroute
	if ( null != ctx )
	{
		// A forward URL set on the GUI context during the page, for example by the login handling,
		// replaces the rendered output.
		if ( null != ctx.getGUIContext() && ctx.getGUIContext().isJSPForwardSet() )
		{
			StringBuffer alteredParams = new StringBuffer("");
			HashMap params = ctx.getGUIContext().getJSPForwardParams();
			if  ( ( null != params) && (params.size() > 0) )
			{
				// The first parameter starts with "?" and the rest with "&"; {a=1, b=2} gives
				// "?a=1&b=2", in HashMap iteration order.
				int paramIndex = 0;
				Iterator itr = params.entrySet().iterator();
				while ( itr.hasNext())
				{
					Map.Entry me = (Map.Entry)itr.next();
					String key = (String) me.getKey();
					String value = (String)me.getValue();
					if(paramIndex == 0 )
					{
						
						alteredParams.append("?" + key + "=" +value +"");
					}
					else
					{
						
						alteredParams.append("&" + key + "=" +value +"");
					}
					paramIndex++;
				}
			}
			// The query's UTF-8 bytes are reread as ISO-8859-1 characters, one per byte; "é"
			// becomes the two characters "Ã©".
			String jspForwardString = ctx.getGUIContext().getJSPForwardURL()+new String( alteredParams.toString().getBytes( "UTF-8" ), "ISO8859-1");
			// Cleared so that the same forward does not fire again on a later request in this
			// session.
			ctx.getGUIContext().setJSPForwardURL(null);
			
			// Drops the page output already buffered so that only the forward target is sent.
			out.clear();
			pageContext.forward(jspForwardString);
			return;
		}
	}// End if for null ctx					
 	
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block1 ,_wl_block1Bytes);
      _writeText(response, bw, _wl_block3 ,_wl_block3Bytes);
    }catch(Throwable e)
     {
		// SkipPageException ends the request quietly; otherwise nested body writers are popped
		// back to the page writer before the container's page-exception handling takes over.
		if(e instanceof SkipPageException) return;
		while (out != null && out!=bw) out=pageContext.popBody();
		_releaseTags(__jsp_tag_stack_oldest);
		pageContext.handlePageException(e);
	 }
  }
 }
