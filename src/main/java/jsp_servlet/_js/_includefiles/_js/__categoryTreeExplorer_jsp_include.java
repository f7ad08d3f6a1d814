/*
 * Serves a JavaScript snippet that defines categorytreeexplorer(), which sets HIERARCHY_JS and
 * HIERARCHY_WITH_NAME_JS on this to localized messages, and stores its result in the global
 * CATEGORYTREEEXPLORER. _jspService writes fixed text blocks through _writeText and prints two
 * messages from a session-scoped AustinContext between them. The quotes that end and begin the
 * blocks wrap each message as a JavaScript string literal. The byte arrays are encoded once at
 * class load by _getBytes, which clears the shared _WL_ENCODED_BYTES_OK flag on failure.
 */
package jsp_servlet._js._includefiles._js;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.util.Configuration;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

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

public final class __categoryTreeExplorer_jsp_include extends JspBase implements StaleIndicator {
  /**
   * Starts true and is cleared by _getBytes if a block cannot be encoded. It is declared before
   * the byte arrays because static fields initialize in text order, and a later initializer would
   * reset it to true after a failure.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;

  private static final String _WL_ORIGINAL_ENCODING = "UTF-8";

  /**
   * Each block is held both as a String and as its UTF-8 bytes, so _writeText can choose the form
   * that suits the response.
   */
  private static final String _wl_block0 = "\n";
  private static final byte[] _wl_block0Bytes = _getBytes("\n");

  private static final String _wl_block1 = "\n\n";
  private static final byte[] _wl_block1Bytes = _getBytes("\n\n");

  private static final String _wl_block2 = "\n\nfunction categorytreeexplorer()\n{\n  this.HIERARCHY_JS = \"";
  private static final byte[] _wl_block2Bytes = _getBytes("\n\nfunction categorytreeexplorer()\n{\n  this.HIERARCHY_JS = \"");

  private static final String _wl_block3 = "\";\n  this.HIERARCHY_WITH_NAME_JS = \"";
  private static final byte[] _wl_block3Bytes = _getBytes("\";\n  this.HIERARCHY_WITH_NAME_JS = \"");

  private static final String _wl_block4 = "\";\n  return this;\n}\n\nvar  CATEGORYTREEEXPLORER = categorytreeexplorer();\n\n";
  private static final byte[] _wl_block4Bytes = _getBytes("\";\n  return this;\n}\n\nvar  CATEGORYTREEEXPLORER = categorytreeexplorer();\n\n");

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

  /**
   * Walks up the parent chain from the given tag. The parent is read before release() so the walk
   * can continue after the handler resets. Exceptions from release() are swallowed so one failing
   * tag does not stop the rest. SimpleTag handlers have no release(), so the walk only climbs past
   * them.
   */
  private static void _releaseTags(JspTag parentTag) {
    JspTag curTag = parentTag;
    while (curTag != null) {
      if ((curTag instanceof Tag)) {
        Tag t = (Tag)curTag;
        curTag = t.getParent();
        try {
          t.release(); } catch (Exception e) {
        }
      } else {
        curTag = ((SimpleTag)curTag).getParent();
      }
    }
  }

  public boolean _isStale()
  {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }

  public static boolean _staticIsStale(StaleChecker checker)
  {
    if (checker.isResourceStale("/js/includefiles/js/categoryTreeExplorer_jsp_include.jsp", 1196979707000L, "9.2.2.0", "America/Los_Angeles"))
    {
      return true;
    }
    return false;
  }

  private static void _writeText(ServletResponse res, JspWriter out, String text, byte[] strBytes) throws IOException
  {
    // Pre-encoded bytes are used only when every block encoded and the response is still UTF-8.
    // Otherwise the String is printed and the writer encodes it. The cast assumes the page writer
    // is a ByteWriter.
    if ((_WL_ENCODED_BYTES_OK) && (!_hasEncodingChanged(res)))
      ((ByteWriter)out).write(strBytes, text);
    else
      out.print(text);
  }

  private static boolean _hasEncodingChanged(ServletResponse res)
  {
    String encoding = res.getCharacterEncoding();
    // A null encoding fails this test, so it counts as changed.
    if (_WL_ORIGINAL_ENCODING.equals(encoding))
    {
      return false;
    }

    return true;
  }

  private static byte[] _getBytes(String text)
  {
    try
    {
      return text.getBytes(_WL_ORIGINAL_ENCODING); } catch (UnsupportedEncodingException e) {
    }
    // The null result is never written, because the cleared flag sends _writeText to the String
    // branch.
    _WL_ENCODED_BYTES_OK = false;
    return null;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();

    JspTag __jsp_tag_stack_holder = null;
    __categoryTreeExplorer_jsp_include page = this;
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

    response.setHeader("Content-Type", "text/html;charset=UTF-8");
    JspWriter out = pageContext.getOut();
    JspWriter out_holder = out;

    HttpSession session = request.getSession(true);
    try
    {
      response.setContentType("text/html;charset=UTF-8");
      _writeText(response, out, "\n", _wl_block0Bytes);

      AustinContext ctx = null;

      _writeText(response, out, "\n", _wl_block0Bytes);

      _writeText(response, out, "\n\n", _wl_block1Bytes);

      _writeText(response, out, "\n\n", _wl_block1Bytes);

      _writeText(response, out, "\n\n", _wl_block1Bytes);

      // Both lookups default to "0", which leaves the header unset. A value such as 3600 yields
      // "max-age=3600, must-revalidate".
      if (!Configuration.getValue("max_js_timeout", "0").equals("0")) {
        response.setHeader("Cache-Control", "max-age=" + Configuration.getValue("max_js_timeout", "0") + ", must-revalidate");
      }

      _writeText(response, out, "\n", _wl_block0Bytes);

      // Scope 3 is PageContext.SESSION_SCOPE, so one AustinContext serves every request in the
      // session. Locking the session stops two concurrent first requests from each creating and
      // storing their own.
      synchronized (session)
      {
        ctx = (AustinContext)pageContext.getAttribute("ctx", 3);

        if (ctx == null)
        {
          ctx = new AustinContext();

          pageContext.setAttribute("ctx", ctx, 3);
        }
      }

      _writeText(response, out, "\n\nfunction categorytreeexplorer()\n{\n  this.HIERARCHY_JS = \"", _wl_block2Bytes);

      // String.valueOf prints "null" for a null message.
      out.print(String.valueOf(ctx.getJavaScriptMessage(ResourceList.CATEGORY_JAVASCRIPT_HIERARCHY)));

      _writeText(response, out, "\";\n  this.HIERARCHY_WITH_NAME_JS = \"", _wl_block3Bytes);

      out.print(String.valueOf(ctx.getJavaScriptMessage(ResourceList.CATEGORY_JAVASCRIPT_HIERARCHY_WITH_NAME)));

      _writeText(response, out, "\";\n  return this;\n}\n\nvar  CATEGORYTREEEXPLORER = categorytreeexplorer();\n\n", _wl_block4Bytes);
    }
    catch (Throwable throwable)
    {
      // A SkipPageException ends the page quietly. Any other error first pops body writers back to
      // the original one and releases open tags, then passes to the page's error handling.
      if (!(throwable instanceof SkipPageException)) {
        JspWriter tmpOut = out;
        while ((tmpOut != null) && (tmpOut != out_holder)) {
          tmpOut = pageContext.popBody();
        }
        _releaseTags(__jsp_tag_stack_holder);

        pageContext.handlePageException(throwable);
      }
    }
  }
}
