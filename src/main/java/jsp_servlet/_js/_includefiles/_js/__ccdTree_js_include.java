/*
 * Serves a JavaScript snippet that defines ccdtree(), which sets eleven properties on this, from
 * LOADING_JS to ZERO_OR_SINGLE_ENTRY_JS, each to a localized message, and assigns the result to
 * the global CCDTREE. _jspService interleaves fixed blocks, written by _writeText, with messages
 * printed from an AustinContext kept in session scope. Each block closes the previous string
 * literal, names the next property and opens its quote, so the order of blocks and prints must
 * match. The static flag _WL_ENCODED_BYTES_OK, set during class loading by _getBytes, decides with
 * the response encoding whether blocks go out as bytes or text.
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

/**
 * Implements StaleIndicator so the container can ask through _isStale whether the underlying JSP
 * resource is reported stale.
 */
public final class __ccdTree_js_include extends JspBase implements StaleIndicator {
  /**
   * Set to false by _getBytes when UTF-8 encoding fails. It must stay declared above the byte
   * arrays: static initializers run top to bottom, so placing it later would overwrite a failure
   * with true.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;

  /**
   * The encoding used to pre-encode every block, and the only response encoding under which those
   * bytes are written directly.
   */
  private static final String _WL_ORIGINAL_ENCODING = "UTF-8";

  private static final String _wl_block0 = "\n";
  private static final byte[] _wl_block0Bytes = _getBytes("\n");

  private static final String _wl_block1 = "\n\n";
  private static final byte[] _wl_block1Bytes = _getBytes("\n\n");

  /**
   * Opens the function body and the first string literal, which the loading message fills.
   */
  private static final String _wl_block2 = "\n\nfunction ccdtree()\n{\n  this.LOADING_JS = \"";
  private static final byte[] _wl_block2Bytes = _getBytes("\n\nfunction ccdtree()\n{\n  this.LOADING_JS = \"");

  private static final String _wl_block3 = "\";\n  this.ADD_OUT_OF_BOUNDS_JS = \"";
  private static final byte[] _wl_block3Bytes = _getBytes("\";\n  this.ADD_OUT_OF_BOUNDS_JS = \"");

  private static final String _wl_block4 = "\";\n  this.PARENT_ALREADY_ADDED_JS = \"";
  private static final byte[] _wl_block4Bytes = _getBytes("\";\n  this.PARENT_ALREADY_ADDED_JS = \"");

  private static final String _wl_block5 = "\";\n  this.IDX_OUT_OF_BOUNDS_JS = \"";
  private static final byte[] _wl_block5Bytes = _getBytes("\";\n  this.IDX_OUT_OF_BOUNDS_JS = \"");

  private static final String _wl_block6 = "\";\n  this.CALL_ERROR_JS = \"";
  private static final byte[] _wl_block6Bytes = _getBytes("\";\n  this.CALL_ERROR_JS = \"");

  private static final String _wl_block7 = "\";\n  this.ITEM_ALREADY_ADDED_JS = \"";
  private static final byte[] _wl_block7Bytes = _getBytes("\";\n  this.ITEM_ALREADY_ADDED_JS = \"");

  private static final String _wl_block8 = "\";\n  this.ADD_CTR_ON_NON_CTR_JS = \"";
  private static final byte[] _wl_block8Bytes = _getBytes("\";\n  this.ADD_CTR_ON_NON_CTR_JS = \"");

  private static final String _wl_block9 = "\";\n  this.CAN_NOT_ADD_CTR_TO_SELF_JS = \"";
  private static final byte[] _wl_block9Bytes = _getBytes("\";\n  this.CAN_NOT_ADD_CTR_TO_SELF_JS = \"");

  private static final String _wl_block10 = "\";\n  this.CTR_ALREADY_ADDED_JS = \"";
  private static final byte[] _wl_block10Bytes = _getBytes("\";\n  this.CTR_ALREADY_ADDED_JS = \"");

  private static final String _wl_block11 = "\";\n  this.MULTI_ENTRIES_JS = \"";
  private static final byte[] _wl_block11Bytes = _getBytes("\";\n  this.MULTI_ENTRIES_JS = \"");

  private static final String _wl_block12 = "\";\n  this.ZERO_OR_SINGLE_ENTRY_JS = \"";
  private static final byte[] _wl_block12Bytes = _getBytes("\";\n  this.ZERO_OR_SINGLE_ENTRY_JS = \"");

  /**
   * Closes the last literal, ends the function and assigns its return value to CCDTREE.
   */
  private static final String _wl_block13 = "\";\n  return this;\n}\n\nvar  CCDTREE = ccdtree();\n\n";
  private static final byte[] _wl_block13Bytes = _getBytes("\";\n  return this;\n}\n\nvar  CCDTREE = ccdtree();\n\n");

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

  /**
   * Climbs from the given tag through its parents. The parent is fetched before release() so the
   * walk survives the handler's reset. A failing release() is ignored so later tags are still
   * released. SimpleTag parents are only passed through, as they have no release().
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
    // The cast requires the servlet context to implement StaleChecker.
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }

  public static boolean _staticIsStale(StaleChecker checker)
  {
    // Returns the checker's verdict for this JSP path against the fixed arguments. Both branches
    // just pass that verdict on.
    if (checker.isResourceStale("/js/includefiles/js/ccdTree_js_include.jsp", 1196979707000L, "9.2.2.0", "America/Los_Angeles"))
    {
      return true;
    }
    return false;
  }

  private static void _writeText(ServletResponse res, JspWriter out, String text, byte[] strBytes) throws IOException
  {
    // Uses the cached bytes when they all encoded and the response still uses UTF-8. Otherwise it
    // prints the String and lets the writer encode it. The cast requires the page writer to be a
    // ByteWriter.
    if ((_WL_ENCODED_BYTES_OK) && (!_hasEncodingChanged(res)))
      ((ByteWriter)out).write(strBytes, text);
    else
      out.print(text);
  }

  private static boolean _hasEncodingChanged(ServletResponse res)
  {
    String encoding = res.getCharacterEncoding();
    // Calling equals on the constant keeps a null encoding from throwing. Null is treated as a
    // changed encoding.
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
    // Clearing the flag keeps _writeText from ever reaching the null array.
    _WL_ENCODED_BYTES_OK = false;
    return null;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();

    JspTag __jsp_tag_stack_holder = null;
    __ccdTree_js_include page = this;
    // Requests a session, an 8192-byte buffer and autoflush for the page context.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

    response.setHeader("Content-Type", "text/html;charset=UTF-8");
    JspWriter out = pageContext.getOut();
    JspWriter out_holder = out;

    // getSession(true) creates a session if none exists, so the lock below always has an object.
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

      // A configured value other than "0", for example 600, sets "Cache-Control: max-age=600,
      // must-revalidate". The default "0" sends no header.
      if (!Configuration.getValue("max_js_timeout", "0").equals("0")) {
        response.setHeader("Cache-Control", "max-age=" + Configuration.getValue("max_js_timeout", "0") + ", must-revalidate");
      }

      _writeText(response, out, "\n", _wl_block0Bytes);

      // Scope 3 is PageContext.SESSION_SCOPE. Synchronizing on the session makes the
      // check-then-store atomic, so concurrent requests share one AustinContext.
      synchronized (session)
      {
        ctx = (AustinContext)pageContext.getAttribute("ctx", 3);

        if (ctx == null)
        {
          ctx = new AustinContext();

          pageContext.setAttribute("ctx", ctx, 3);
        }
      }

      _writeText(response, out, "\n\nfunction ccdtree()\n{\n  this.LOADING_JS = \"", _wl_block2Bytes);

      // Each print fills the literal opened by the block just before it. String.valueOf turns a
      // null message into "null".
      out.print(String.valueOf(ctx.getJavaScriptMessage(ResourceList.GENERAL_JAVASCRIPT_LOADING)));

      _writeText(response, out, "\";\n  this.ADD_OUT_OF_BOUNDS_JS = \"", _wl_block3Bytes);

      out.print(String.valueOf(ctx.getJavaScriptMessage(ResourceList.GENERAL_JAVASCRIPT_ADD_OUT_OF_BOUNDS)));

      _writeText(response, out, "\";\n  this.PARENT_ALREADY_ADDED_JS = \"", _wl_block4Bytes);

      out.print(String.valueOf(ctx.getJavaScriptMessage(ResourceList.GENERAL_JAVASCRIPT_PARENT_ALREADY_ADDED)));

      _writeText(response, out, "\";\n  this.IDX_OUT_OF_BOUNDS_JS = \"", _wl_block5Bytes);

      out.print(String.valueOf(ctx.getJavaScriptMessage(ResourceList.GENERAL_JAVASCRIPT_IDX_OUT_OF_BOUNDS)));

      _writeText(response, out, "\";\n  this.CALL_ERROR_JS = \"", _wl_block6Bytes);

      out.print(String.valueOf(ctx.getJavaScriptMessage(ResourceList.GENERAL_JAVASCRIPT_CALL_ERROR)));

      _writeText(response, out, "\";\n  this.ITEM_ALREADY_ADDED_JS = \"", _wl_block7Bytes);

      out.print(String.valueOf(ctx.getJavaScriptMessage(ResourceList.GENERAL_JAVASCRIPT_ITEM_ALREADY_ADDED)));

      _writeText(response, out, "\";\n  this.ADD_CTR_ON_NON_CTR_JS = \"", _wl_block8Bytes);

      out.print(String.valueOf(ctx.getJavaScriptMessage(ResourceList.GENERAL_JAVASCRIPT_ADD_CTR_ON_NON_CTR)));

      _writeText(response, out, "\";\n  this.CAN_NOT_ADD_CTR_TO_SELF_JS = \"", _wl_block9Bytes);

      out.print(String.valueOf(ctx.getJavaScriptMessage(ResourceList.GENERAL_JAVASCRIPT_CAN_NOT_ADD_CTR_TO_SELF)));

      _writeText(response, out, "\";\n  this.CTR_ALREADY_ADDED_JS = \"", _wl_block10Bytes);

      out.print(String.valueOf(ctx.getJavaScriptMessage(ResourceList.GENERAL_JAVASCRIPT_CTR_ALREADY_ADDED)));

      _writeText(response, out, "\";\n  this.MULTI_ENTRIES_JS = \"", _wl_block11Bytes);

      out.print(String.valueOf(ctx.getJavaScriptMessage(ResourceList.GENERAL_JAVASCRIPT_MULTI_ENTRIES)));

      _writeText(response, out, "\";\n  this.ZERO_OR_SINGLE_ENTRY_JS = \"", _wl_block12Bytes);

      out.print(String.valueOf(ctx.getJavaScriptMessage(ResourceList.GENERAL_JAVASCRIPT_ZERO_OR_SINGLE_ENTRY)));

      _writeText(response, out, "\";\n  return this;\n}\n\nvar  CCDTREE = ccdtree();\n\n", _wl_block13Bytes);
    }
    catch (Throwable throwable)
    {
      // A SkipPageException is swallowed. Other throwables unwind pushed body writers to the outer
      // writer, release tags and go to handlePageException.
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
