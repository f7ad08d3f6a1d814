/*
 * Renders an HTML error page for a data entry session. It writes fixed text blocks and sets
 * no-cache headers, then fetches or creates a session-scoped AustinContext under the session lock.
 * After that it writes a message chosen by the "error" request parameter, with a link back to the
 * catalog console page. Static text is encoded to ISO-8859-1 bytes at class load, and _writeText
 * uses those bytes only while the response charset is still compatible. Any throwable other than
 * SkipPageException is passed to the page context's exception handling.
 */
package jsp_servlet._ccd_content;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import javelin.jsp.JspFunctionMapper;

import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleIndicator;

public final class __data_entry_error extends JspBase implements StaleIndicator {

  /**
   * Declared before the byte arrays on purpose: static initialisers run in textual order, so a
   * false value set by _getBytes is not reset to true afterwards.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";

  // Tag data
  private static final String _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Corp\n- 5724-I68\n-\n- (C) Copyright Example Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Encoded once at class load; if encoding failed this is null and _WL_ENCODED_BYTES_OK is false,
   * so _writeText never touches it.
   */
  private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

  private static final String _wl_block1 ="\n";
  private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

  private static final String _wl_block2 ="\n\n";
  private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

  private static final String _wl_block3 ="\n\n\n\n";
  private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

  private static final String _wl_block4 ="\n\n\n";
  private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

static int subMenu = ResourceList.PAGE_OBJ_DATA_ENTRY_ERROR;

Logger logger = Logger.getLogger("jsp.renderer");

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

  /**
   * Walks from the given tag up through its parents. It reads each parent before releasing, so the
   * chain can still be followed after release. Release failures are swallowed so the remaining
   * tags are still released; SimpleTag entries are only stepped past. A null start does nothing.
   */
  private static  void _releaseTags(javax.servlet.jsp.tagext.JspTag t) {
    javax.servlet.jsp.tagext.JspTag tlast = t; 
    while (tlast != null) {
      if (tlast instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag x = (javax.servlet.jsp.tagext.Tag)tlast;
        tlast = x.getParent();

        try{
          x.release();
        }catch (Exception ignore) {
        }
      } else {
        javax.servlet.jsp.tagext.SimpleTag x = (javax.servlet.jsp.tagext.SimpleTag)tlast;
        tlast = x.getParent();
      }
    }
  }

  /**
  * check if this stale
  */
  public boolean _isStale() {
    // The cast requires the container's servlet context to implement StaleChecker; otherwise a
    // ClassCastException is thrown.
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
    // The page counts as stale when the context reports the resource at this path as changed
    // against the recorded timestamp, build string and time zone.
    if (sc.isResourceStale("/ccd_content/data_entry_error.jsp", 1196976796000L, "9.2.2.0", "America/Los_Angeles"))
      return true;
    return false;
  }


  private static void _writeText(ServletResponse _resp, JspWriter _out, String _str, byte[] _strBytes)  
          throws IOException
  {
    // The cast assumes the JSP writer is a ByteWriter; the byte path is taken only when encoding
    // succeeded and the charset still matches.
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(_resp)) {
      ((weblogic.servlet.jsp.ByteWriter)_out).write(_strBytes, _str);
    }
    else {
      _out.print(_str);
    }
  }

  private static boolean _hasEncodingChanged(ServletResponse _resp) {
    String currentEncoding = _resp.getCharacterEncoding();
    // These charset names count as unchanged; anything else, including a null encoding, counts as
    // changed. For example, "UTF-8" returns true, so text is printed as a String and the writer
    // encodes it.
    if (_WL_ORIGINAL_ENCODING.equals(currentEncoding) ||
      "Cp1252".equals(currentEncoding) ||
      "ISO8859_1".equals(currentEncoding) ||
      "ASCII".equals(currentEncoding)) {
      return false;
    }
    else if (_WL_ORIGINAL_ENCODING.equals(currentEncoding)) {
      return false;
    }
    return true;
  }

  private static byte[] _getBytes(String s) {
    try {
    return s.getBytes(_WL_ORIGINAL_ENCODING);
    }
    catch (java.io.UnsupportedEncodingException uee) {
      // Marks every cached byte array as unusable for the lifetime of the class.
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }

  /**
   *  Writes the message for the data entry error named by the "error" parameter.
   */
  private void doBody( Writer writer, HttpServletRequest request, AustinContext ctx) 
    throws Exception {
    // A missing or unrecognised value writes nothing; comparing from the constant side keeps a
    // null parameter safe.
    String error = request.getParameter("error");
    if ("outOfMemory".equals(error)){
     	writer.write("The latest data entry operation has caused an out of memory error. The system has aborted this data entry session.<p>");
     	// The link target comes from Tools.getURL for the catalog console page, resolved with the
     	// session's context.
     	writer.write("Click <a href='" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_CTG_CONSOLE) + "'> here </a> to return to catalog console page.");
    } else if ("widgetNotFound".equals(error)){
    	writer.write("This data entry session has previously been aborted by the system.");
    	writer.write("Click <a href='" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_CTG_CONSOLE) + "'> here </a> to return to the catalog console page.");
    }
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)  
    throws java.io.IOException, ServletException
  {
    javax.servlet.jsp.tagext.JspTag __jsp_tag_stack_current = null;

    getServletConfig().getServletContext();
    // The page context uses an 8192-byte buffer, autoflush and a session.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // Matches the charset of the cached bytes, so the byte fast path normally applies.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter _originalOut = out;
    // Creates a session if none exists; it is needed both as a lock and to hold ctx.
    HttpSession session = request.getSession(true);

    try{

        // Tag code
        _writeText(response, out, _wl_block0, _wl_block0Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
        _writeText(response, out, _wl_block2, _wl_block2Bytes);
 // The text written so far is far below the 8192-byte buffer, so the response is not yet committed
 // and these headers still take effect.
 response.setHeader("Pragma", "No-Cache"); 
        // An Expires of 0 is the epoch, so the page is already expired.
        response.setDateHeader("Expires", 0);
        response.setHeader("Cache-Control", "no-Cache");
        _writeText(response, out, _wl_block2, _wl_block2Bytes);
        _writeText(response, out, _wl_block3, _wl_block3Bytes);
        _writeText(response, out, _wl_block2, _wl_block2Bytes);
  AustinContext ctx = null;
  // Locking the session makes the check-and-create atomic, so concurrent requests in one session
  // share one AustinContext instead of each storing its own.
  synchronized(session){
    ctx = (AustinContext)pageContext.getAttribute("ctx", PageContext.SESSION_SCOPE);
    if (ctx == null){
      	ctx = new AustinContext();
      	pageContext.setAttribute("ctx", ctx, PageContext.SESSION_SCOPE);
    }
  }
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
if ("mainWindow".equals(request.getParameter("mode"))){
        doBody(out, request, ctx);
 } else {   
        doBody(out, request, ctx);
 } 
        _writeText(response, out, _wl_block4, _wl_block4Bytes);
        _writeText(response, out, _wl_block1, _wl_block1Bytes);
    }catch(Throwable ex) {

        // SkipPageException ends the page quietly. Other errors first pop nested body writers back
        // to the original writer so error output goes to the page's own stream. Tags are then
        // released, which does nothing here because the tag stack stays null, and handling is
        // delegated to the page context.
        if (!(ex instanceof SkipPageException)) {
          while(out!=null && out!=_originalOut) out = pageContext.popBody();
          _releaseTags(__jsp_tag_stack_current);

          pageContext.handlePageException(ex);
        }
    }
  }
}
