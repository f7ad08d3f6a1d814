/*
 * Serves a JavaScript library that defines client-side handler objects for the left-pane catalog,
 * category-tree and organization explorers. The script is held as fixed text blocks, each
 * pre-encoded once as UTF-8 bytes. _jspService writes the blocks in a fixed order. Between blocks
 * it splices in web-action and form names and a localized checkout menu title, which it reads from
 * a context object kept in the HTTP session. An optional Cache-Control header comes from
 * configuration, and _isStale lets the container check whether the source page has changed.
 */
package jsp_servlet._js._leftpane;

import com.ibm.ccd.common.locale.ResourceList;

import javax.servlet.jsp.JspFactory;

import javelin.jsp.JspFunctionMapper;

/**
 * Serves as the servlet for the script page and, through StaleIndicator, lets the container ask
 * whether the compiled page is out of date.
 */
public final class __LeftPaneCatalogExplorer extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {
  /**
   * Declared before every byte block so that its true initializer runs first; Java runs static
   * initializers in textual order, so a later declaration would reset to true a false already set
   * by _getBytes.
   */
  static private boolean encodedBytesOk = true;
  /**
   * The same charset is used to pre-encode every block and to test the response encoding, so
   * pre-encoded bytes are written only when the two match.
   */
  private final static String ORIGINAL_ENCODING = "UTF-8";
  private final static java.lang.String  _wl_block0= "\n\n";
  /**
   * Each text block is paired with its UTF-8 bytes, computed once at class load; the array is null
   * if the charset is unsupported, and encodedBytesOk is then false.
   */
  private final static byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

  private final static java.lang.String  _wl_block1= "\n";
  private final static byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

  /**
   * Opens the script: the catalog handler constructor, editItem, which loads an item template in
   * the right pane, and the start of editCategory, whose action call is completed by the names
   * spliced in after this block.
   */
  private final static java.lang.String  _wl_block2= "\n\n\nfunction LeftPaneCatalogExplorerHandlers()\n{\n}\n\nLeftPaneCatalogExplorerHandlers.prototype.editItem =\n    function (explorer, ctgId, itmId, ctrId, verId, catId, pk) {\n        try\n        {\n            var msg = MENU.LOADING_ITEM_TEMPLATE_JS;\n\n            var action = explorer.getEditItemFunction (ctgId, itmId, ctrId, verId, catId);\n            openInRightPane(action, msg);\n        }\n        catch(e)\n        {\n            alert(e);\n        }\n    };\n\nLeftPaneCatalogExplorerHandlers.prototype.editCategory =\n    function (explorer, ctrId, catId, verId) {\n        try\n        {\n            var msg = MENU.LOADING_CATEGORY_TEMPLATE_JS;\n            var action = function () {\n                ";
  private final static byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

  private final static java.lang.String  _wl_block3 =" (document.";
  private final static byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

  private final static java.lang.String  _wl_block4= ",\n                          ctrId,\n                          catId,\n                          verId,\n                          '0');\n            };\n\n            openInRightPane(action, msg);\n        }\n        catch(e)\n        {\n            alert(\"Error in editCategory: \" + e);\n        }\n    };\n\nLeftPaneCatalogExplorerHandlers.prototype.listItems = function (explorer, catId, ctgId, selId, ctrId, verId) {\n      try{\n          var action = function () {\n                  ";
  private final static byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

  private final static java.lang.String  _wl_block5 ="(document.";
  private final static byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

  private final static java.lang.String  _wl_block6= ", catId, ctgId, selId, ctrId, verId);\n          };\n\n          openInRightPane(action);\n      }\n      catch(e){alert(e);}\n};\n\n//WPC00021539\nLeftPaneCatalogExplorerHandlers.prototype.listCats = function (explorer, catId, ctgId, selId, ctrId, verId) {\n      try{\n          var action = function () {\n                  ";
  private final static byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

  /**
   * Ends listCats and defines the catalog, category and item-count context menus; it stops inside
   * the opening quote of the checkout menu title so the localized text lands within that
   * JavaScript string literal.
   */
  private final static java.lang.String  _wl_block7= ", catId, ctgId, ctrId, verId);\n          };\n\n          openInRightPane(action);\n      }\n      catch(e){alert(e);}\n};\n\n\nLeftPaneCatalogExplorerHandlers.prototype.showCtxMenu =\n    function (ctgExplorer) {\n        var menuItems =\n        [\n        new ToggleTreeViewMenuItem(ctgExplorer),\n        new MenuSeparator(),\n        new ItemRichSearchMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new EditCatalogAttributesMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new EditCategoryTreeAttributesMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new CatalogActivityMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new EditCatalogViewsMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new MenuSeparator(),\n        new PreviewCatalogMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new CatDifferencesMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new FeedsMainMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new SyndicationMainMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n        new CatRollbackMenuItem(ctgExplorer, getFrame(\"rightframe\"))];\n        showMenu(menuItems);\n    };\n\n\n\nLeftPaneCatalogExplorerHandlers.prototype.showCategoryCtxMenu =\n    function(explorer, node) {\n        var catId = node.getObjId();\n\n        var menuItems = [\n        new AddItemMenuItem(explorer, node),\n        new AddCategoryMenuItem(explorer, node),\n        new MenuSeparator(),\n        new CutCategoryMenuItem(explorer, node),\n        new CopyCategoryMenuItem(node),\n        new PasteCategoryMenuItem(node),\n        new InsertCategoryMenuItem(node),\n        new RemoveCategoryMenuItem(node),\n        new DeleteCategoryMenuItem(node),\n        new MenuSeparator(),\n        new BrowseInListViewMenuItem(node),\n        new MenuSeparator(),\n        new RefreshCategoryMenuItem(node)\n        ];\n\n        showMenu(menuItems);\n    };\n\nLeftPaneCatalogExplorerHandlers.prototype.showItemCountCtxMenu =\n    function (explorer, node) {\n        var menuItems = [new EditAllMenuItem(node, getFrame(\"rightframe\"))];\n        showMenu(menuItems);\n    };\n\nLeftPaneCatalogExplorerHandlers.buildCheckoutMenu = function (explorer, node) {\n    var menutitle = '";
  private final static byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

  /**
   * Builds the checkout item with one submenu entry per name in explorer.colAreas, or a disabled
   * entry when that list is missing or empty. Category-tree and organization handlers inherit from
   * a catalog handler instance through their prototype and override only some menus. Organization
   * listItems opens a user list page using catId and ctrId.
   */
  private final static java.lang.String  _wl_block8= "'\n    var checkoutMI = new MenuItem(menutitle);\n    var colAreas = explorer.colAreas;\n    \n    var len = (colAreas ? colAreas.length : 0);\n    if (len > 0)\n    {\n  var checkoutMenu = new Menu();\n  for (var i = 0; i < len; i++)\n        {\n      var colAreaName = colAreas[i];\n      var caMenuItem = new MenuItem(escapeForHtml(colAreaName), function () {\n    explorer.checkoutItem(node, this.colAreaName);\n      });\n      caMenuItem.colAreaName = colAreaName;\n      checkoutMenu.add(caMenuItem);\n  }\n  checkoutMI.subMenu = checkoutMenu;\n    }\n    else\n    {\n  checkoutMI.disabled = true;\n    }\n\n    return checkoutMI;\n};\n\nLeftPaneCatalogExplorerHandlers.prototype.showItemCtxMenu =\n    function (explorer, node) { \n  var menuItems = [];\n  if (explorer.mode == CatalogExplorer.TREE_VIEW)\n  {\n      menuItems  = [LeftPaneCatalogExplorerHandlers.buildCheckoutMenu(explorer, node),\n        new MenuSeparator()];\n  }\n  \n  menuItems = menuItems.concat([new CutItemMenuItem(node),\n              new CopyItemMenuItem(node),\n              new InsertCategoryMenuItem(node),\n              new RemoveItemMenuItem(node),\n              new DeleteItemMenuItem(explorer, node)\n              ]);\n  \n        showMenu(menuItems);\n    };\n\nLeftPaneCatalogExplorerHandlers.prototype.destroy =\n    function () {\n        this.container.remove();\n    };\n\n\nLeftPaneCatalogExplorerHandlers.instance = new LeftPaneCatalogExplorerHandlers();\n\nfunction LeftPaneCatalogExplorer()\n{\n}\n\nLeftPaneCatalogExplorer.newInstance =\n    function (name) {\n        var ctgExplorer = new CatalogExplorer(name);\n        ctgExplorer.setHandlers(LeftPaneCatalogExplorerHandlers.instance);\n        return ctgExplorer;\n    };\n\n\nfunction LeftPaneCategoryTreeExplorer()\n{\n}\n\nfunction LeftPaneCategoryTreeExplorerHandlers()\n{\n}\n\nLeftPaneCategoryTreeExplorerHandlers.prototype = new LeftPaneCatalogExplorerHandlers();\n\nLeftPaneCategoryTreeExplorerHandlers.prototype.showCtxMenu = function (ctgExplorer) {\n    var menuItems = [new ToggleTreeViewMenuItem(ctgExplorer),\n                     new MenuSeparator(),\n                     new CategoryRichSearchMenuItem(ctgExplorer, getFrame(\"rightframe\")),\n                     new EditCategoryTreeAttributesMenuItem(ctgExplorer, getFrame(\"rightframe\"))];\n    showMenu(menuItems);\n};\n\nLeftPaneCategoryTreeExplorerHandlers.prototype.showCategoryCtxMenu = function(ctgExplorer, node) {\n    var catId = node.getObjId();\n    var menuItems = [new AddCategoryMenuItem(ctgExplorer, node, LEFTPANECATALOGEXPLORER.ADD_CATEGORY_JS),\n                     new MenuSeparator(),\n                     new CutCategoryMenuItem(ctgExplorer, node),\n                     new CopyCategoryMenuItem(node),\n                     new PasteCategoryMenuItem(node),\n                     //new InsertCategoryMenuItem(node),\n                     new RemoveCategoryMenuItem(node),\n                     new DeleteCategoryMenuItem(node),\n                     new MenuSeparator(),\n                    new BrowseInListViewMenuItem(node),\n                     new MenuSeparator(),\n                     new RefreshCategoryMenuItem(node)];\n    showMenu(menuItems);\n};\n\n\nLeftPaneCategoryTreeExplorerHandlers.instance = new LeftPaneCategoryTreeExplorerHandlers();\n\nLeftPaneCategoryTreeExplorer.newInstance =\n    function (name) {\n        var ctrExplorer = new CategoryTreeExplorer(name);\n        ctrExplorer.setHandlers(LeftPaneCategoryTreeExplorerHandlers.instance);\n        return ctrExplorer;\n    };\n\n\nfunction LeftPaneOrganizationExplorer()\n{\n}\n\nfunction LeftPaneOrganizationExplorerHandlers()\n{\n}\n\nLeftPaneOrganizationExplorerHandlers.prototype = new LeftPaneCatalogExplorerHandlers();\n\n\n// Some different choices for orgs\nLeftPaneOrganizationExplorerHandlers.prototype.showCtxMenu = function (explorer) {\n    var menuItems = [new ToggleTreeViewMenuItem(explorer),\n                     new MenuSeparator(),\n                     new CategoryRichSearchMenuItem(explorer, getFrame(\"rightframe\")),\n                     new EditCategoryTreeAttributesMenuItem(explorer, getFrame(\"rightframe\"))];\n    showMenu(menuItems);\n};\n\n\nLeftPaneOrganizationExplorerHandlers.prototype.showCategoryCtxMenu = function(explorer, node) {\n    var catId = node.getObjId();\n    var menuItems = [new AddCategoryMenuItem(explorer, node, LEFTPANECATALOGEXPLORER.ADD_ORGANIZATION_JS),\n                     new AddUserMenuItem(node),\n                     new MenuSeparator(),\n                     new CutCategoryMenuItem(explorer, node),\n                     new CopyCategoryMenuItem(node),\n                     new PasteCategoryMenuItem(node),\n                     //new InsertCategoryMenuItem(node),\n                     new RemoveCategoryMenuItem(node),\n                     new DeleteCategoryMenuItem(node),\n                     new MenuSeparator(),\n                     new BrowseInListViewMenuItem(node),\n                     new MenuSeparator(),\n                     new RefreshCategoryMenuItem(node)];\n\n    showMenu(menuItems);\n};\n\nLeftPaneOrganizationExplorerHandlers.prototype.showItemCtxMenu = function (explorer, node) {\n    var menuItems = [ new CutItemMenuItem(node),\n                      new CopyItemMenuItem(node),\n                      new RemoveItemMenuItem(node)];\n    //new DeleteItemMenuItem(node));\n    if (node.obj.isDisabled)\n    {\n        menuItems.push(new SetUserActiveMenuItem(node));\n    }\n    else\n    {\n        menuItems.push(new SetUserInactiveMenuItem(node));\n    }\n\n    showMenu(menuItems);\n};\n\n\n\nLeftPaneOrganizationExplorerHandlers.prototype.listItems = function (explorer, catId, ctgId, selId, ctrId, verId) {\n    try{\n           var action = \"/administration/display_users.jsp?organization_id=\" + catId + \"&organization_tree_id=\" + ctrId;\n           openInRightPane(action);\n      }\n       catch(e){alert(e);}\n};\n\nLeftPaneOrganizationExplorerHandlers.prototype.showItemCountCtxMenu = function (explorer, node) {\n};\n\nLeftPaneOrganizationExplorerHandlers.instance = new LeftPaneOrganizationExplorerHandlers();\n\nLeftPaneOrganizationExplorer.newInstance =\n    function (name) {\n        var orgExplorer = new OrganizationExplorer(name);\n        orgExplorer.setHandlers(LeftPaneOrganizationExplorerHandlers.instance);\n        return orgExplorer;\n    };\n";
  private final static byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
  /**
   * Walks from the innermost tag up through its parents and releases each classic Tag; SimpleTags
   * are only passed through because they have no release step.
   */
  private static void releaseTags(javax.servlet.jsp.tagext.JspTag t) {
    while (t != null) {
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag t2 = (javax.servlet.jsp.tagext.Tag) t;
        // The parent is read before release is called, so clearing the tag's state cannot break
        // the walk; any exception from release is swallowed so every ancestor still gets released.
        t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
        try { t2.release(); } catch (Exception ex) {}
      }
      else {
        t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
      }
    }
  }
  /**
   * Uses the servlet context as the StaleChecker and delegates to the static check.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
  }
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker wctx) {
    // Returns true only when the context reports that the source page differs from the values
    // recorded here; otherwise the loaded class is kept.
    if (wctx.isResourceStale("/js/leftpane/LeftPaneCatalogExplorer.jsp", 1196976809000L, "9.2.2.0", "America/Los_Angeles") == true) return true;
  return false;
}
  /**
   * Writes a fixed block, using the pre-encoded bytes when they are valid for the response and the
   * string otherwise.
   */
  private static void writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out, String constT, byte[] constTBytes)
			throws java.io.IOException {
		// The byte path needs both a successful class-load encoding and a UTF-8 response;
		// otherwise out.print lets the writer encode the text in whatever charset the response now
		// uses.
		if (encodedBytesOk && !hasEncodingChanged(response))
      ((weblogic.servlet.jsp.ByteWriter) out).write(constTBytes, constT);
    else
            out.print( constT);
	}
    /**
     * Returns false only for an exact "UTF-8" match; a null encoding or a different spelling
     * counts as changed, which forces the slower print path.
     */
    private static boolean hasEncodingChanged(javax.servlet.ServletResponse response) {
        String currentEncoding = response.getCharacterEncoding();
        if (ORIGINAL_ENCODING.equals(currentEncoding))
          return false;
        return true;
    }

  private static byte[] _getBytes(String str) {
    try {
      return str.getBytes( ORIGINAL_ENCODING);
    } catch (java.io.UnsupportedEncodingException uee) {
      // Clears a flag shared by the whole class, so writeText never touches any of the null byte
      // arrays afterwards.
      encodedBytesOk = false;
      return null;
    }
  }

  /**
   * Writes the whole script on each request, with a buffer of 8192 characters and auto-flush, and
   * creates the session if it does not exist.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws javax.servlet.ServletException, java.io.IOException {
    getServletConfig().getServletContext();
    javax.servlet.jsp.tagext.JspTag _activeTag = null;
    javax.servlet.jsp.PageContext pageContext=
       JspFactory.getDefaultFactory().getPageContext(this, request, response, (String) null, true, 8192, true);
    // Sets the content type as a raw header before the writer is used; setContentType inside the
    // try sets it again through the API.
    response.setHeader("Content-Type","text/html;charset=UTF-8");

    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    final javax.servlet.jsp.JspWriter __out = out;
    javax.servlet.http.HttpSession session=request.getSession(true);
    try
    {
      response.setContentType("text/html;charset=UTF-8");
      if (true) { writeText(response,out,_wl_block0,_wl_block0Bytes); }

      // The context bean is kept in the session
      com.ibm.ccd.common.context.AustinContext sCtx_ = null;
      // Locking on the session stops two concurrent requests in the same session from each
      // creating a context and overwriting the other's attribute.
      synchronized (session) {
          sCtx_ = (com.ibm.ccd.common.context.AustinContext)
          pageContext.getAttribute("ctx", javax.servlet.jsp.PageContext.SESSION_SCOPE);

          // The first request of a session creates the context and stores it under "ctx" in
          // session scope; later requests reuse it.
          if(sCtx_ == null) {
            sCtx_ = new com.ibm.ccd.common.context.AustinContext();
            pageContext.setAttribute("ctx", sCtx_, javax.servlet.jsp.PageContext.SESSION_SCOPE);
          }
      }
      if (true) { writeText(response,out,_wl_block0,_wl_block0Bytes); }
        // JavaScript for the left pane menus
        if (true) { writeText(response,out,_wl_block1,_wl_block1Bytes); }
        if (true) { writeText(response,out,_wl_block1,_wl_block1Bytes); }
        if (true) { writeText(response,out,_wl_block1,_wl_block1Bytes); }
        if (true) { writeText(response,out,_wl_block1,_wl_block1Bytes); }
      if (true) { writeText(response,out,_wl_block0,_wl_block0Bytes); }
      // If the value of max_js_timeout is not 0, let the script be cached for that number of seconds
      // If max_js_timeout = 0, don't put the header so that it is reloaded every time
        {
		// An unset max_js_timeout reads as "0", which means no Cache-Control header, so the
		// browser fetches the script again.
		String secondsToCache = com.ibm.ccd.common.util.Configuration.getValue("max_js_timeout", "0");
		// Any other string is used as it stands, for example "300" gives "max-age=300,
		// must-revalidate"; the value is not checked as a number.
		if (! (secondsToCache.equals("0")))
        response.setHeader("Cache-Control", "max-age=" + com.ibm.ccd.common.util.Configuration.getValue("max_js_timeout", "0") + ", must-revalidate");
         }
        if (true) { writeText(response,out,_wl_block2,_wl_block2Bytes); }
        // Completes editCategory's action so the script calls
        // editcategoryindataentryscreen_webaction
        // (document.editcategoryindataentryscreen_webaction_form, ctrId, catId, verId, '0').
        out.print( String.valueOf("editcategoryindataentryscreen_webaction"));
        if (true) { writeText(response,out,_wl_block3,_wl_block3Bytes); }
        out.print( String.valueOf("editcategoryindataentryscreen_webaction_form"));
        if (true) { writeText(response,out,_wl_block4,_wl_block4Bytes); }
        // Completes listItems as catitemlist_webaction(document.catitemlist_webaction_form, catId,
        // ctgId, selId, ctrId, verId); block 5 has no leading space, unlike block 3.
        out.print( String.valueOf("catitemlist_webaction"));
        if (true) { writeText(response,out,_wl_block5,_wl_block5Bytes); }
        out.print( String.valueOf("catitemlist_webaction_form"));
        if (true) { writeText(response,out,_wl_block6,_wl_block6Bytes); }
        // Reuses block 5 so listCats becomes
        // categorydataentry_webaction(document.categorydataentry_webaction_form, catId, ctgId,
        // ctrId, verId), passing no selId.
        out.print( String.valueOf("categorydataentry_webaction"));
        if (true) { writeText(response,out,_wl_block5,_wl_block5Bytes); }
        out.print( String.valueOf("categorydataentry_webaction_form"));
        if (true) { writeText(response,out,_wl_block7,_wl_block7Bytes); }
        // The localized checkout text from the session context becomes the contents of the
        // menutitle string literal opened at the end of block 7.
        out.print( String.valueOf(sCtx_.getMessage(ResourceList.GENERAL_INFO_CHECKOUT)));
        if (true) { writeText(response,out,_wl_block8,_wl_block8Bytes); }
     } catch( Throwable __ee ) {
    ////////// Handle any uncaught exceptions from the JSP ///////////
    Throwable e = __ee;
    // A SkipPageException ends the page quietly, with no cleanup or error handling.
    if (!(e instanceof javax.servlet.jsp.SkipPageException)) {
      // Clean up before handling error
      if (out != null) {
        // Pops nested body writers until the page's own writer is current again, so the error
        // output goes to the real response and not to a discarded tag body.
        while (out != null) {
          if (out == __out) {
            break;
          }
          out = pageContext.popBody();
        }
      }
      // Releases any tag handlers that were open when the failure happened, before the page
      // context forwards or reports the exception.
      releaseTags(_activeTag);
      // handle error
      pageContext.handlePageException(e);
    }
      }
}
}
