/*
 * Serves a short JavaScript snippet that defines custompages(), which sets CUSTOM_TOOLS_JS on this
 * to a localized message, and assigns the result to the global CUSTOMPAGES. _jspService writes
 * fixed blocks through _writeText and prints the message from a session-scoped AustinContext
 * between two of them. _writeText sends pre-encoded UTF-8 bytes or plain text, depending on a
 * class-load flag and the response encoding.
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

public final class __customPages_jsp_include extends JspBase implements StaleIndicator {
  /**
   * Cleared by _getBytes if encoding fails. Its place above the byte arrays matters, since static
   * initializers run in order and a later one would restore true.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;

  private static final String _WL_ORIGINAL_ENCODING = "UTF-8";

  private static final String _wl_block0 = "\n";
  private static final byte[] _wl_block0Bytes = _getBytes("\n");

  private static final String _wl_block1 = "\n\n";
  private static final byte[] _wl_block1Bytes = _getBytes("\n\n");

  /**
   * Opens the function and the string literal that the printed message completes.
   */
  private static final String _wl_block2 = "\n\nfunction custompages()\n{\n  this.CUSTOM_TOOLS_JS = \"";
  private static final byte[] _wl_block2Bytes = _getBytes("\n\nfunction custompages()\n{\n  this.CUSTOM_TOOLS_JS = \"");

  private static final String _wl_block3 = "\";\n  return this;\n}\n\nvar  CUSTOMPAGES = custompages();\n\n";
  private static final byte[] _wl_block3Bytes = _getBytes("\";\n  return this;\n}\n\nvar  CUSTOMPAGES = custompages();\n\n");

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

  /**
   * Releases each classic Tag from the given one up through its parents, reading the parent first
   * and ignoring release() failures. SimpleTag handlers are only stepped over.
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
    if (checker.isResourceStale("/js/includefiles/js/customPages_jsp_include.jsp", 1196979707000L, "9.2.2.0", "America/Los_Angeles"))
    {
      return true;
    }
    return false;
  }

  private static void _writeText(ServletResponse res, JspWriter out, String text, byte[] strBytes) throws IOException
  {
    // Bytes are written only while every block encoded and the response is still UTF-8, otherwise
    // the text is printed. The cast relies on the page writer being a ByteWriter.
    if ((_WL_ENCODED_BYTES_OK) && (!_hasEncodingChanged(res)))
      ((ByteWriter)out).write(strBytes, text);
    else
      out.print(text);
  }

  private static boolean _hasEncodingChanged(ServletResponse res)
  {
    String encoding = res.getCharacterEncoding();
    // A null encoding is counted as changed.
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
    // With the flag cleared, _writeText never uses the null array.
    _WL_ENCODED_BYTES_OK = false;
    return null;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();

    JspTag __jsp_tag_stack_holder = null;
    __customPages_jsp_include page = this;
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);

    response.setHeader("Content-Type", "text/html;charset=UTF-8");
    JspWriter out = pageContext.getOut();
    JspWriter out_holder = out;

    // Passing true creates a session when none exists, so the lock below never gets null.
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

      // Unset or "0" leaves caching headers alone. A value of 120 gives "max-age=120,
      // must-revalidate".
      if (!Configuration.getValue("max_js_timeout", "0").equals("0")) {
        response.setHeader("Cache-Control", "max-age=" + Configuration.getValue("max_js_timeout", "0") + ", must-revalidate");
      }

      _writeText(response, out, "\n", _wl_block0Bytes);

      // Scope 3 is PageContext.SESSION_SCOPE. The lock makes lookup and store atomic, so one
      // AustinContext is shared by every request in the session.
      synchronized (session)
      {
        ctx = (AustinContext)pageContext.getAttribute("ctx", 3);

        if (ctx == null)
        {
          ctx = new AustinContext();

          pageContext.setAttribute("ctx", ctx, 3);
        }
      }

      _writeText(response, out, "\n\nfunction custompages()\n{\n  this.CUSTOM_TOOLS_JS = \"", _wl_block2Bytes);

      // Prints "null" when the lookup returns null, inside the quotes opened by the previous
      // block.
      out.print(String.valueOf(ctx.getJavaScriptMessage(ResourceList.GENERAL_JAVASCRIPT_CUSTOM_TOOLS)));

      _writeText(response, out, "\";\n  return this;\n}\n\nvar  CUSTOMPAGES = custompages();\n\n", _wl_block3Bytes);
    }
    catch (Throwable throwable)
    {
      // Other than SkipPageException, which ends the page silently, failures unwind body writers,
      // release tags and are passed to handlePageException.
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
