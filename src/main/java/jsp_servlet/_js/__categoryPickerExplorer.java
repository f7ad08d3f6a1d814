/*
 * Serves a JavaScript fragment that declares CategoryPickerExplorer as a subclass of
 * CategoryTreeExplorer, gives it an HTML-building toString, and replaces setTree on
 * CatalogExplorer.prototype. Before the script goes out, the request handler makes sure the
 * session holds an AustinContext under the name ctx. When configured, it also sets a Cache-Control
 * header. Text is written through _writeText, which sends UTF-8 bytes prepared at class load while
 * the response encoding is exactly UTF-8, and prints the string otherwise.
 */
package jsp_servlet._js;

import java.io.IOException;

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

import weblogic.servlet.jsp.JspBase;

public final class __categoryPickerExplorer extends JspBase  implements weblogic.servlet.jsp.StaleIndicator
 {


	private static boolean _WL_ENCODED_BYTES_OK=true;
	/**
	 * _hasEncodingChanged matches only this exact name, so a response that reports "utf-8" or null
	 * takes the slower string path.
	 */
	private static final String _WL_ORIGINAL_ENCODING = "UTF-8";
  /**
   * Releases each classic Tag from t up through its parents and ignores failures; SimpleTag links
   * are only followed.
   */
  private static void _releaseTags(JspTag t) {
    JspTag cur = t;
    while(cur!=null) {
      if (cur instanceof Tag) {
        Tag tag = (Tag)cur;
        cur = ((Tag)cur).getParent();
        try {
          tag.release();
        } catch (Exception ignore) {
        }
      }
      else {
        cur = ((SimpleTag)cur).getParent();
      }
    }
  }

  public boolean _isStale() {
    return _staticIsStale(
      (weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * The fixed path and timestamp tie this class to that one page resource.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
    if (sc.isResourceStale("/js/categoryPickerExplorer.jsp",1196976809000l,"9.2.2.0","America/Los_Angeles")) return true;
    return false;
  }


private	static final String _wl_block0 ="\n";
	private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

private	static final String _wl_block1 ="\n\n";
	private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

/**
 * toString builds a status div and a tree div and list div, showing only the one that matches
 * this.mode. It also adds a debug div whose iframe onload calls back into
 * CatalogExplorer[this.id]. setTree renders the tree, then builds a CategoryDirEnt for the first
 * root category, using its name as key, display text and path at level 0. It wraps that in a
 * HierarchyListView and, in list mode, calls fe on it.
 */
private	static final String _wl_block2 ="\n\nfunction CategoryPickerExplorer(name)\n{\n    CategoryPickerExplorer.uber.constructor.call(this, name);\n}\n\nRuntime.subclass(CategoryPickerExplorer, CategoryTreeExplorer);\n\n\nCategoryPickerExplorer.prototype.toString =\n    function () {\n        var catalogExplorerServer = \"<iframe onload=\\\"CatalogExplorer['\"+this.id+\"'].onIFrameLoad();\\\" name=\\\"\"+this.SERVER_NAME+\"\\\" application=yes height=\\\"500\\\" width=\\\"500\\\"></iframe>\\n\";\n\n        var treeStr = \"\" + CATEGORYPICKEREXPLORER.LOADING_JS + \"\";\n\n        var res = this.renderEltLayer() +\n        \"<div id='\"+this.ELT_ID+\"'\" +\n        \" oncontextmenu=\\\"CatalogExplorer['\"+this.id+\"'].showCtxMenu()\\\"\" +\n        \" class=\\\"catalog-explorer\\\">\";\n        res += \"<div id='\"+this.STATUS_ELT_ID+\"'>\" +\n        \"</div>\" +\n        \"<div  id='\"+this.TREE_ELT_ID+\"' style='display:\" + (this.mode == CatalogExplorer.TREE_VIEW ? \"block\" : \"none\") + \";'>\" +\n\n        treeStr +\n        \"</div>\" + \"<div style='display:\" + (this.mode == CatalogExplorer.LIST_VIEW ? \"block\" : \"none\") + \"; padding-bottom: 2px;' id='\"+this.LIST_ELT_ID+\"'>\" +\n        \"</div>\" + \"<div \" +  (CatalogExplorer.DEBUG ? \"\" : \"style='position:absolute;display:none;'\") +\" id='\"+this.DEBUG_ELT_ID+\"'>\" + catalogExplorerServer + \"</div>\" +\n        //\"<div>\"+catalogExplorerServer+\"</div>\" +\n        \"</div>\";\n\n        return res;\n    };\n\nCatalogExplorer.prototype.setTree  =\n    function (tree){\n        this.tree = tree;\n        tree.ctgExplorer = this;\n        tree.container = this;\n        document.getElementById(this.TREE_ELT_ID).innerHTML = tree.display2();\n\n        // create and initialize new HierarchyListView\n        var rootCat = this.treeModel.rootNode.categories[0];\n  var display = rootCat.name;\n  var pk = display;\n  var path = display;\n\n        var dirEnt = new CategoryDirEnt(rootCat.id, pk, display, path, 0);\n        var listView = new HierarchyListView(dirEnt);\n        listView.explorer = this;\n        this.listView = listView;\n\n        document.getElementById(this.LIST_ELT_ID).innerHTML = listView;\n        if (this.mode == CatalogExplorer.LIST_VIEW)\n        {\n            this.listView.fe(dirEnt, 0, true);\n        }\n    };\n";
	private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

private static javelin.jsp.JspFunctionMapper _jspx_fnmap =
		javelin.jsp.JspFunctionMapper.getInstance();

  

/**
 * Pre-encoded bytes go through the ByteWriter cast only when encoding worked at load and the
 * charset is still UTF-8; otherwise the string is printed.
 */
private static void _writeText(ServletResponse res, JspWriter w, String s, byte[] b) throws IOException {
	if (!_WL_ENCODED_BYTES_OK)
	{    w.print(s); return;}
	if (!_hasEncodingChanged(res))
		 ((weblogic.servlet.jsp.ByteWriter) w).write(b, s);
	else
		w.print(s);
}

private static boolean _hasEncodingChanged(ServletResponse res)
{    
	String currentEnc = res.getCharacterEncoding();
    if( _WL_ORIGINAL_ENCODING.equals(currentEnc)) return false; else return true;}

/**
 * Returns null and clears the flag if UTF-8 is unsupported; the flag is checked before the array
 * is ever used.
 */
private static byte[] _getBytes(String s)
{
	try
	{  return s.getBytes(_WL_ORIGINAL_ENCODING); }
	catch(java.io.UnsupportedEncodingException uee)
	{    _WL_ENCODED_BYTES_OK = false; return null; }
}


 
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    
    getServletConfig().getServletContext();
    
    JspTag t0 = null;
    
    JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    // Arguments: no error page URL, a session required, an 8192-character buffer, and autoflush.
    PageContext pageContext = _jspxFactory.getPageContext(
        this, request, response,
	null,true,8192,true
    );

    response.setHeader("Content-Type", "text/html;charset=UTF-8");
    JspWriter out = pageContext.getOut();
    JspWriter initOut = out;
    HttpSession session = request.getSession(true);


    try {
      
      // setContentType makes the response charset UTF-8 before the first _writeText reads it, so
      // the cached bytes can be used.
      response.setContentType("text/html;charset=UTF-8");
      _writeText(response, out, _wl_block0, _wl_block0Bytes);
 
      _writeText(response, out, _wl_block0, _wl_block0Bytes);
    
      com.ibm.ccd.common.context.AustinContext ctx = null;
      
      // one shared context per session
      synchronized(session) {
        // The lookup and the creation run under the session lock, so two requests locking the same
        // session object cannot both see ctx missing and store different contexts. An existing
        // context is reused.
        ctx = (com.ibm.ccd.common.context.AustinContext) pageContext.getAttribute("ctx",PageContext.SESSION_SCOPE);
        if (ctx == null){ 
          ctx = new com.ibm.ccd.common.context.AustinContext();
          pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
        }
      }
    
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
   
      _writeText(response, out, _wl_block0, _wl_block0Bytes);
 
      _writeText(response, out, _wl_block0, _wl_block0Bytes);
 
				// For example, max_js_timeout=300 gives "max-age=300, must-revalidate", while "0"
				// (the default) adds no header. The header can still be set because only a few
				// newlines sit in the buffer.
				if(!com.ibm.ccd.common.util.Configuration.getValue("max_js_timeout", "0").equals("0"))
				{
					response.setHeader("Cache-Control", "max-age="+com.ibm.ccd.common.util.Configuration.getValue("max_js_timeout", "0")+", must-revalidate"); 
				}
				
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
    
    }  
    catch (Throwable t)  {
      // A SkipPageException is dropped silently; any other failure unwinds nested body writers,
      // releases tags, and is handed to handlePageException.
      if (! (t instanceof SkipPageException)) {
        while ( out != null && out != initOut )
          out = pageContext.popBody();
        _releaseTags(t0);
        pageContext.handlePageException(t);
      }
    }
  }
}
