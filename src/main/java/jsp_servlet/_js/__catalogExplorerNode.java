/*
 * Serves a JavaScript resource that defines the CatNode tree-node type for a catalog explorer,
 * writing fixed script blocks interleaved with two localized strings. Each request gets or creates
 * a per-session context object under the session lock, optionally sets a Cache-Control header from
 * configuration, then writes the blocks in a fixed order that the script's syntax depends on. Text
 * blocks are encoded to UTF-8 bytes once at class load and written as bytes unless the response
 * encoding differs. Staleness checks let the container decide whether the JSP resource it serves
 * has changed.
 */
package jsp_servlet._js;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.Configuration;

import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Holds no per-instance state; the text blocks and the encoding flag are static and shared by
 * every request.
 */
public final class __catalogExplorerNode
  extends weblogic.servlet.jsp.JspBase
  implements weblogic.servlet.jsp.StaleIndicator
{

  public __catalogExplorerNode() {
  }

  /**
   * Asks the checker whether the served resource changed since the recorded timestamp, passing the
   * resource path, that timestamp, a version string and a time zone; true means this servlet no
   * longer matches its resource.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
      if (checker.isResourceStale("/js/catalogExplorerNode.jsp",
                           1196976809000L,
                           "9.2.2.0",
                           "America/Los_Angeles")) {
          return true;
      }
    return false;
  }

  /**
   * The servlet context must implement StaleChecker, or this cast throws ClassCastException.
   */
  public boolean _isStale() {
    weblogic.servlet.jsp.StaleChecker checker = 
      (weblogic.servlet.jsp.StaleChecker)this.getServletConfig().getServletContext();
    return _staticIsStale(checker);
  }

  private static javelin.jsp.JspFunctionMapper _jspx_functionMap = javelin.jsp.JspFunctionMapper.getInstance();

  /**
   * Starts true and is cleared by _getBytes if UTF-8 cannot be encoded; it must be declared before
   * the byte-array fields, because static initializers run in textual order and a later
   * declaration would reset it to true after _getBytes had set it false.
   */
  private static boolean encodedBytesOk = true;
  /**
   * _writeText compares this name with the response's character encoding, so the byte path is used
   * only when the response reports exactly "UTF-8".
   */
  private static final String originalEncoding = "UTF-8";
  private static final java.lang.String _wl_block0 = "\n\n";
  private static final byte[]  _wl_block0Bytes = _getBytes(_wl_block0);

  private static final java.lang.String _wl_block1 ="\n";
  private static final byte[]  _wl_block1Bytes = _getBytes(_wl_block1);

  /**
   * Declares CatNode as a TreeNode subtype whose init sets type to "category" or to itemType; the
   * block ends inside an open single-quoted literal for itemType, which the localized word printed
   * next fills and _wl_block3 closes.
   */
  private static final java.lang.String _wl_block2 ="\n\nfunction CatNode(obj) {\n}\n\nCatNode.prototype = new TreeNode();\n\nCatNode.prototype.init =\n    function(obj) {\n    this.baseInit(obj);\n\n    if(this.isCategory)\n    {\n         this.type = \"category\";\n    }\n    else\n    {\n        this.type = this.itemType;\n    }\n }\n\nCatNode.prototype.itemType = '";
  private static final byte[]  _wl_block2Bytes = _getBytes(_wl_block2);

  /**
   * Closes the itemType literal and defines baseInit, toString and the count links. baseInit
   * derives ids from obj.id, so a category with id 42 gets "cn_42_cat" and an item "42_itm", and
   * registers each node in the global CatNode table so inline handlers reach it through jsRef, the
   * first node getting "CatNode['0']". toString renders an anchor when the select action is
   * allowed and a span otherwise; a top-level category with id -3, or the root when root selection
   * is off, gets a plain span. The block stops inside getMultipleItemsLink.
   */
  private static final java.lang.String _wl_block3 ="';\n\nCatNode.prototype.getSecurity = function () {\n        return this.obj.security;\n};\n\nCatNode.prototype.getSecurity = function () {\n        return this.obj.security;\n};\n\nCatNode.prototype.baseInit =\n    function(obj) {\n    this.obj = obj;\n    this.isCategory = (obj.type == \"cat\");\n\n    if(this.isCategory)\n    {\n        this.id = \"cn_\" + obj.id + \"_cat\";\n        this.type = \"category\";\n    }\n    else\n    {\n        this.id = obj.id + \"_itm\";\n        this.type = \"item\";\n    }\n\n// FIX ME -- REMOVE this junk\n// XY 10/28/03 -- Already removed most references, but there may be some left\n// So leaving this in to avoid causing any regressions\n// Let's remove this right after the release\n    this.dbId = obj.id;\n    this.name = obj.name;\n    this.pk = obj.pk;\n    this.path = obj.path;\n// end of FIX ME\n\n    this.isExpanded = false;\n    this.children = [];\n\n    var tmpId = CatNode.id++;\n    CatNode[tmpId] = this;\n    this.jsRef = \"CatNode['\" + tmpId  + \"']\";\n\n    //alert(\"CatNode.baseInit obj = \" + obj + \", this CatNode  = id = \" + this.id + \", this.obj.id = \" + this.obj.id + \", this.name = \" + this.name + \", this.obj.path = \" + this.obj.path);\n}\n\nCatNode.id = 0;\n\nCatNode.prototype.isActionAllowed = function (action) {\n     return this.tree.ctgExplorer.isActionAllowed(this, action);\n};\n\n\nCatNode.prototype.toString =\n    function() {\n    var s = \"\";\n\n    //alert(\"CatNode.toString this.parent.dbId = \" + this.parent.dbId + \", this.parent.name = \" + this.parent.name);\n    if (this.isCategory)\n    {\n        var isRoot = false;\n        var isUnassigned = false;\n        if (this.parent.parent == null)\n        {\n            isRoot = this.obj.id != -3;\n            isUnassigned = this.obj.id == -3;\n        }\n\n        if( (!isRoot && !isUnassigned) || (isRoot && this.tree.ctgExplorer.allowRootSelection)) // if we're unassigned category, or not the root node // before it was this.obj.id != -3 &&\n        {\n            var action = CatalogExplorer.ACTION_SELECT_CATEGORY.name;\n\n            var title = CatalogExplorer.newCategoryNodeProp(this.obj.pk, this.obj.path);\n\n            var attrs = \"id='\"+this.eltId+\"'\" + title + \" class='nodelevel' \";\n            attrs += \" oncontextmenu=\\\"\" + this.jsRef +\".showCategoryContextMenu();\\\"\";\n\t   \t      \t\t\n            if (this.isActionAllowed(action))\n            {\n                s += \"<a \"+attrs+\" href='' ondeactivate=\\\"\"+this.jsRef+\".onDeactivate();\\\" onactivate=\\\"\"+this.jsRef+\".onActivate();\\\"  onclick=\\\"\"+this.jsRef+\".\"+action+\"(); return false;\\\">\"+ escapeForHtml (this.getDisplay()) + \"</a>\";\n            }\n            else\n            {\n                s += \"<span \"+attrs+\">\" + escapeForHtml (this.getDisplay()) + \"</span>\";\n            }\n        }\n        else\n        {\n            s += \"<span  id='\"+this.eltId+\"' oncontextmenu=\\\"\" + this.jsRef + \".showCategoryContextMenu();\\\">\"\n                + escapeForHtml (this.getDisplay()) + \"</span>\";\n        }\n    }\n    else\n    {\n        var action = CatalogExplorer.ACTION_SELECT_ITEM.name;\n\n\n        var title = CatalogExplorer.newItemNodeProp (this.obj.pk);\n\n        var attrs = \"id='\"+this.eltId+\"'\" + title + (\" class='itemlevel' \")\n        + \" oncontextmenu=\\\"\"+ this.jsRef+\".showItemContextMenu()\\\"\";\n\n        if (this.isActionAllowed(action))\n        {\n            s += \"<a href='' ondeactivate=\\\"\"+this.jsRef+\".onDeactivate();\\\" onactivate=\\\"\"+this.jsRef+\".onActivate();\\\" onclick=\\\"\"+this.jsRef+\".\"+action+\"(); return false;\\\"\" +attrs+\">\"\n                + escapeForHtml (this.getDisplay())\n                + \"</a>\";\n        }\n        else\n        {\n            s += \"<span \"+attrs+\">\" + escapeForHtml (this.getDisplay()) + \"</span>\";\n        }\n    }\n\n    if(this.isCategory)\n    {\n        var itmCount = this.obj.getItemCount();\n        if (itmCount != 0)\n        {\n            // XXX 6/25/03, Sam - JS Exception now thrown in the onclick by changes for ACME C647 (leave page unsaved work warning popup).\n            //                       For now just catch and continue; fix needed.\n            s += this.getMultipleItemsLink(itmCount);\n        }\n\t\t//WPC00021539\n\t\t//to add category link\n\t\tif(this.obj.hasChildren)\n\t\t{\n\t\t\tvar catCount = this.obj.getCategoryCount();\n\t\t\tif(catCount != 0)\n\t\t\t{\n\t\t\t\ts += this.getMultipleCatsLink(catCount);\n\t\t\t}\n\t\t}\n    }\n\n    return s;\n    };\n\nCatNode.prototype.getMultipleCatsLink =\nfunction(catCount) {\n\tvar action = CatalogExplorer.ACTION_SELECT_CATEGORY_CATS.name;\n\tif (this.tree.ctgExplorer.getHandler(action))\n    {\n\t\treturn \"&nbsp[<a id='\"+this.eltId+\"_a' href='' \"\n                + \"onclick=\\\"\"+this.jsRef+\".listCats();return false;\\\">\"\n                + \"view&nbsp;\" + catCount + \" \" + (catCount <= 1 ? \"category\" : \"categories\") + \"</a>]\";\n\t}\n\telse\n\t{\n\t\treturn \"\";\n\t}\n    };\n\nCatNode.prototype.getMultipleItemsLink =\n   function (itmCount) {\n       var action = CatalogExplorer.ACTION_SELECT_CATEGORY_ITEMS.name;\n       var res = \"&nbsp;[\";\n";
  private static final byte[]  _wl_block3Bytes = _getBytes(_wl_block3);

  /**
   * Continues getMultipleItemsLink by passing itmCount as the only argument and opening the first
   * string argument of formatMessage, which the localized view-item message printed next fills.
   */
  private static final java.lang.String _wl_block4 ="\n       var args=new Array();\n       args[0]= itmCount;\n       var label =formatMessage(\"";
  private static final byte[]  _wl_block4Bytes = _getBytes(_wl_block4);

  /**
   * Closes that message argument and the formatMessage call, so label holds the formatted count
   * text.
   */
  private static final java.lang.String _wl_block5 ="\",args);\n";
  private static final byte[]  _wl_block5Bytes = _getBytes(_wl_block5);

  /**
   * Opens an anchor with a context-menu handler only when the explorer has a handler for the
   * select-category-items action; the expression continues across the following blocks, so the
   * newline written between them falls inside a string concatenation and does not break it.
   */
  private static final java.lang.String _wl_block6 ="\n\n       if (this.tree.ctgExplorer.getHandler(action))\n       {\n           res += \"<a id='\"+this.eltId+\"_itmCount' href='' \"\n               + \"oncontextmenu=\\\"\" + this.jsRef + \".showItemCountContextMenu()\\\"\"\n";
  private static final byte[]  _wl_block6Bytes = _getBytes(_wl_block6);

  /**
   * Adds the onclick that calls listItems and returns false so the empty href does not navigate.
   */
  private static final java.lang.String _wl_block7 ="\n               + \"onclick=\\\"\"+this.jsRef+\".listItems();return false;\\\">\"\n";
  private static final byte[]  _wl_block7Bytes = _getBytes(_wl_block7);

  /**
   * Closes the anchor, or uses the bare label when no handler exists, then appends "]" and defines
   * the remaining node methods. getPath and getDisplayPath walk up while a node has a parent,
   * prepending each segment with a separator, so for root, X, Y with Y current the result is X,
   * separator, Y and the root is left out. populate marks the object populated before submitting,
   * so isPopulated reports true as soon as the request is sent; isLeaf follows the explorer's
   * showItems flag; getCategoryInfo recurses through parents until isRoot.
   */
  private static final java.lang.String _wl_block8 ="\n               + label + \"</a>\";\n       }\n       else\n       {\n           res += label;\n       }\n       res += \"]\";\n       return res;\n   };\n\nCatNode.prototype.listItems =\n    function () {\n        var catId = this.obj.id;\n        var ctgId = this.tree.ctgId;\n        var ctrId = this.tree.ctrId;\n        var selId = this.tree.selId;\n        var verId = this.tree.verId;\n\n        this.tree.ctgExplorer.listItems(catId, ctgId, selId, ctrId, verId);\n    };\n\nCatNode.prototype.listCats =\n    function () {\n\tvar catId = this.obj.id;\n        var ctgId = this.tree.ctgId;\n        var ctrId = this.tree.ctrId;\n        var selId = this.tree.selId;\n        var verId = this.tree.verId;\n\n        this.tree.ctgExplorer.listCats(catId, ctgId, selId, ctrId, verId);      \n    };\n\n\nCatNode.prototype.editItem =\n    function () {\n        var ele = window.event.srcElement;\n        this.tree.ctgExplorer.editItem(this.tree.ctgId, this.obj.id, this.tree.ctrId, this.tree.verId, this.parent.dbId, this.obj.pk);\n    };\n\nCatNode.prototype.getCategoryInfo = function () {\n    var parentInfo = null;\n    if (!this.isRoot())\n    {\n\tparentInfo = this.parent.getCategoryInfo();\n    }\n\n    var catInfo = new CategoryInfo(this.tree.ctrId, \n\t\t\t\t   this.obj.id, \n\t\t\t\t   this.obj.pk, \n\t\t\t\t   this.getDisplay(),\n\t\t\t\t   this.obj.path,\n\t\t\t\t   parentInfo,\n\t\t\t\t   this.isRoot(),\n\t\t                   this.isLeafCategory());\n    return catInfo;\n};\n\nCatNode.prototype.editCategory =  function () {\n    var ele = window.event.srcElement;      \n    var catInfo = this.getCategoryInfo();\n    this.tree.ctgExplorer.editCategory(this.tree.ctrId, this.obj.id, this.tree.verId, this.getDisplayPath(), this.obj.pk, catInfo);\n};\n\nCatNode.prototype.debug =\n    function () {\n        var debugStr = \"[node: \"+ this.eltId + \";<br> parent:\"+ this.parent.dbId+\"]\" + this.obj.toString();\n        return debugStr;\n    };\n\nCatNode.prototype.onCut =\n    function () {\n        var elt = document.getElementById(this.eltId);\n        elt.oldClass = elt.className;\n        elt.className = 'nodecut';\n    };\n\nCatNode.prototype.onUnCut =\n    function () {\n        var elt = document.getElementById(this.eltId);\n        elt.className = elt.oldClass;\n    };\n\nCatNode.prototype.isLeafCategory = function () {\n    if (this.isCategory)\n    {\n        return  this.obj.isLeafCategory();\n    }\n    else\n    {\n        return false;\n    }\n};\n\nCatNode.prototype.clearIfSelected = function () {\n    if (this.tree.selectedEle == this)\n    {\n        this.tree.selectedEle = null;\n    }\n};\n\nCatNode.prototype.getParent = function () {\n    return this.parent;\n};\n\nCatNode.prototype.isLeaf =\n    function () {\n        return  (this.tree.ctgExplorer.showItems ? this.obj.isLeaf() : this.obj.isLeafCategory());\n    };\n\nCatNode.prototype.getIcon =\n    function () {\n    var result = this.obj.getIcon(this.isExpanded);\n    return result;\n    };\n\nCatNode.prototype.getPath =\n function() {\n        var n = this;\n        var path = \"\";\n        while(n.parent)\n        {\n            path = n.obj.path + (path != \"\" ? '\\uF8FF' + path : path);\n            n = n.parent;\n        }\n        return path;\n    };\n\nCatNode.prototype.getDisplayPath =\n    function() {\n        var n = this;\n        var path = \"\";\n        while(n.parent)\n        {\n            path = n.getDisplay() + (path != \"\" ? '\\uF8FF' + path : path);\n            n = n.parent;\n        }\n        return path;\n    };\n\nCatNode.prototype.populate =\n    function () {\n              this.obj.isPopulated = true;\n              this.tree.ctgExplorer.subtreeServerSubmit(this.tree.ctrId, this.obj.id, this.eltId);\n    };\n\n\nCatNode.prototype.isPopulated =\n    function() {\n        return this.obj.isPopulated;\n    };\n\nCatNode.prototype.showItemCountContextMenu = function () {\n    this.tree.ctgExplorer.showItemCountCtxMenu(this);\n};\n\nCatNode.prototype.showItemContextMenu = function () {\n    this.tree.ctgExplorer.showItemCtxMenu(this);\n};\n\nCatNode.prototype.showCategoryContextMenu = function () {\n    this.tree.ctgExplorer.showCategoryCtxMenu(this);\n};\n\nCatNode.prototype.isRoot = function () {\n     var rootCatId = this.tree.ctgExplorer.treeModel.rootNode.categories[0].id;\n     return this.isCategory && this.obj.id == rootCatId;\n};\n\nCatNode.prototype.getObjId = function () {\n    return this.obj.id;\n};\n\nCatNode.prototype.getObjPk = function () {\n    return this.obj.pk;\n};\n\nCatNode.prototype.getExplorer = function (){\n    return this.tree.ctgExplorer;\n};\n\nCatNode.prototype.refresh = function () {\n    this.tree.ctgExplorer.browseToCategoryPath(this.getPath(), -1, this.isExpanded);\n};\n";
  private static final byte[]  _wl_block8Bytes = _getBytes(_wl_block8);

  /**
   * Uses the precomputed bytes only while they are known to be valid UTF-8 and the response still
   * uses UTF-8; otherwise prints the string so the writer encodes it with the current charset.
   */
  private static void _writeText( javax.servlet.ServletResponse response,
														javax.servlet.jsp.JspWriter out,
														String s, byte[] sBytes
                          ) throws java.io.IOException
  {
      if (encodedBytesOk && !hasEncodingChanged(response))
      {
          ((weblogic.servlet.jsp.ByteWriter)out).write(sBytes, s);
      }
      else
      {
          // Also the path taken when sBytes is null after a failed encoding, since encodedBytesOk
          // is then false.
          out.print(s);
      }
  }
  // checks to see if the encoding has changed
  // if it hasn't then the optimized write paths can be used
  private static boolean hasEncodingChanged(javax.servlet.ServletResponse response)
  {
      return !originalEncoding.equals(response.getCharacterEncoding());
  }

  /**
   * Runs once per block at class load; on an unsupported encoding it turns off the byte path for
   * every block and returns null, which _writeText then never passes to the byte writer.
   */
  private static byte[] _getBytes(String s) {
    try {
      return s.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException e) {
      encodedBytesOk = false;
      return null;
    }
  }


  /**
   * The page context is created with a session, an 8192-character buffer and auto-flush; headers
   * set after the first blank lines still apply because that output is still held in the buffer.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, 
													javax.servlet.http.HttpServletResponse response
													)
	throws java.io.IOException, javax.servlet.ServletException
  {
	getServletConfig().getServletContext();
  	final javax.servlet.jsp.tagext.JspTag _jsp_parent_tag = null;
   	__catalogExplorerNode page = this;
	JspFactory __jspFactory=JspFactory.getDefaultFactory();
	javax.servlet.jsp.PageContext pageContext=__jspFactory.getPageContext(this,request,
					response,null,true,8192,true);
	response.setHeader("Content-Type", "text/html;charset=UTF-8");
	javax.servlet.jsp.JspWriter out = pageContext.getOut();
	// Keeps the page's base writer so the error path can pop any nested body writers back to it.
	javax.servlet.jsp.JspWriter _bw = out;
	// Creates a session if none exists, since the context is stored in session scope and the
	// session object is the lock below.
	final javax.servlet.http.HttpSession session = request.getSession(true);
    try{
			
	// start preparing response
  	response.setContentType("text/html;charset=UTF-8");
    _writeText(response, out, _wl_block0, _wl_block0Bytes); 
	
    AustinContext ctx = null;

    // Locking the session makes the lookup and creation one step, so concurrent requests in one
    // session share a single AustinContext instead of each storing its own.
    synchronized(session) 
	{
      ctx = (AustinContext) pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);

      if (ctx == null) {

        ctx = new AustinContext();
        pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);

      }

    }
 	
  	_writeText(response, out, _wl_block0, _wl_block0Bytes); 
  	_writeText(response, out, _wl_block1, _wl_block1Bytes); 
  	_writeText(response, out, _wl_block1, _wl_block1Bytes); 
  	_writeText(response, out, _wl_block1, _wl_block1Bytes); 
		
			// optional cache timeout for javascript files
			if (!Configuration.getValue("max_js_timeout", "0").equals("0")) 
			{
			  response.setHeader("Cache-Control" ,"max-age=" + Configuration.getValue("max_js_timeout", "0") + ", must-revalidate");
			}      
  	_writeText(response, out, _wl_block2, _wl_block2Bytes); 
	// Fills the itemType literal opened by _wl_block2 with the localized lowercase item word,
	// printed as-is between the single quotes.
	out.print(String.valueOf(ctx.getMessage(ResourceList.CATALOG_LEXICON_ITEM_LOWERCASE).toString()));
  	_writeText(response, out, _wl_block3, _wl_block3Bytes); 
  	_writeText(response, out, _wl_block1, _wl_block1Bytes); 
  	_writeText(response, out, _wl_block4, _wl_block4Bytes); 
	// Fills the formatMessage argument opened by _wl_block4 with the localized view-item message,
	// printed as-is inside the double quotes.
	out.print(String.valueOf(ctx.getMessage(ResourceList.CATALOG_LEXICON_VIEW_ITEM).toString()));
  	_writeText(response, out, _wl_block5, _wl_block5Bytes); 
  	_writeText(response, out, _wl_block6, _wl_block6Bytes); 
  	_writeText(response, out, _wl_block1, _wl_block1Bytes); 
  	_writeText(response, out, _wl_block7, _wl_block7Bytes); 
  	_writeText(response, out, _wl_block8, _wl_block8Bytes); 

}catch(Throwable _jspx_ex){
	  // SkipPageException ends the page quietly; any other error unwinds body writers, releases
	  // tags and is handed to the page context's error handling.
	  if(! (_jspx_ex instanceof javax.servlet.jsp.SkipPageException)){
		while( out != null && out != _bw) out = pageContext.popBody();
		// The parent tag is null here, so this returns without releasing anything.
		_releaseTags(_jsp_parent_tag); 
		pageContext.handlePageException(_jspx_ex);
	  }
  }
}

  /**
   * Walks from a tag up through its parents, releasing each classic Tag and ignoring any exception
   * it throws; simple tags are only stepped over, since SimpleTag has no release method.
   */
  private static void _releaseTags(JspTag tag) {
      JspTag current = tag;
      while (current != null) {
        if (current instanceof javax.servlet.jsp.tagext.Tag) {
          Tag t = (Tag) current;
          // The parent is read before release is called, so the walk does not depend on the tag's
          // state after release.
          current = ((Tag) current).getParent();
          try {
            t.release();
          } catch (Exception ex) { /* ignore */ }
        }
        else {
          current = ((javax.servlet.jsp.tagext.SimpleTag) current).getParent();
        }
      }
  }
	
}
