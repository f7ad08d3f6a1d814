/*
 * Serves a JavaScript function, shortcutTriggered(event), whose modifier-key tests are chosen per
 * request from three configuration switches. The request handler writes fixed text blocks in
 * order, and for each modifier it picks either a negated or a plain test. Each block exists as a
 * string and as ISO-8859-1 bytes encoded once at class load. _writeText sends the bytes while the
 * response encoding is still compatible, and sends the string otherwise.
 */
package jsp_servlet._js;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.servlet.jsp.JspBase;

public final class __ShortcutModifiers extends JspBase  implements weblogic.servlet.jsp.StaleIndicator
 {


	/**
	 * This flag must stay above the block fields, because static initializers run in textual order
	 * and one placed after them would reset it to true after _getBytes had cleared it.
	 */
	private static boolean _WL_ENCODED_BYTES_OK=true;
	private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
  /**
   * Walks from t up the parent chain, calling release on each classic Tag and ignoring its
   * exceptions; a SimpleTag is only stepped past. The parent is read before release is called.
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
   * Reports stale when the checker finds that the page resource no longer matches the timestamp
   * and server details recorded here.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
    if (sc.isResourceStale("/js/ShortcutModifiers.jsp",1196976809000l,"9.2.2.0","America/Los_Angeles")) return true;
    return false;
  }


private	static final String _wl_block0 ="\r\n";
	private static final byte[]  _wl_block0Bytes = _getBytes( _wl_block0 );

private	static final String _wl_block1 ="\r\n\r\nfunction shortcutTriggered(event){\r\n";
	private static final byte[]  _wl_block1Bytes = _getBytes( _wl_block1 );

private	static final String _wl_block2 ="\r\n    if(!event.ctrlKey)\r\n";
	private static final byte[]  _wl_block2Bytes = _getBytes( _wl_block2 );

private	static final String _wl_block3 ="\r\n\tif(event.ctrlKey)\r\n";
	private static final byte[]  _wl_block3Bytes = _getBytes( _wl_block3 );

private	static final String _wl_block4 ="\r\n\t\treturn false;\r\n";
	private static final byte[]  _wl_block4Bytes = _getBytes( _wl_block4 );

private	static final String _wl_block5 ="\r\n\tif(!event.altKey)\r\n";
	private static final byte[]  _wl_block5Bytes = _getBytes( _wl_block5 );

private	static final String _wl_block6 ="\r\n\tif(event.altKey)\r\n";
	private static final byte[]  _wl_block6Bytes = _getBytes( _wl_block6 );

private	static final String _wl_block7 ="\r\n\tif(!event.shiftKey)\r\n";
	private static final byte[]  _wl_block7Bytes = _getBytes( _wl_block7 );

private	static final String _wl_block8 ="\r\n\tif(event.shiftKey)\r\n";
	private static final byte[]  _wl_block8Bytes = _getBytes( _wl_block8 );

private	static final String _wl_block9 ="\r\n\t\treturn false;\r\n\treturn true;\r\n}\r\n";
	private static final byte[]  _wl_block9Bytes = _getBytes( _wl_block9 );

private static javelin.jsp.JspFunctionMapper _jspx_fnmap =
		javelin.jsp.JspFunctionMapper.getInstance();

  

/**
 * The writer is cast to ByteWriter so the pre-encoded bytes go out unchanged; if encoding failed
 * at load or the response charset differs, the string is printed instead.
 */
private static void _writeText(ServletResponse res, JspWriter w, String s, byte[] b) throws IOException {
	if (!_WL_ENCODED_BYTES_OK)
	{    w.print(s); return;}
	if (!_hasEncodingChanged(res))
		 ((weblogic.servlet.jsp.ByteWriter) w).write(b, s);
	else
		w.print(s);
}

/**
 * ISO-8859-1 and the names Cp1252, ISO8859_1 and ASCII count as unchanged; any other name, null
 * included, counts as changed.
 */
private static boolean _hasEncodingChanged(ServletResponse res)
{    
	String currentEnc = res.getCharacterEncoding();
    if( _WL_ORIGINAL_ENCODING.equals(currentEnc) || "Cp1252".equals(currentEnc) || "ISO8859_1".equals(currentEnc) || "ASCII".equals(currentEnc) )
	{
        return false;
	}
	if(_WL_ORIGINAL_ENCODING.equals(currentEnc))
		return false;
	return true;
}

/**
 * On an unsupported encoding this clears the flag and returns null; _writeText checks the flag
 * first, so the null array is never written.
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
    PageContext pageContext = _jspxFactory.getPageContext(
        this, request, response,
	null,true,8192,true
    );

    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    JspWriter out = pageContext.getOut();
    JspWriter initOut = out;
    request.getSession(true);


    try {
      
      _writeText(response, out, _wl_block0, _wl_block0Bytes);
 
      _writeText(response, out, _wl_block0, _wl_block0Bytes);
 
				// A value other than "0" becomes the max-age: max_js_timeout=600 gives
				// "max-age=600, must-revalidate", and the default sets no header.
				if(!com.ibm.ccd.common.util.Configuration.getValue("max_js_timeout", "0").equals("0"))
				{
					response.setHeader("Cache-Control", "max-age="+com.ibm.ccd.common.util.Configuration.getValue("max_js_timeout", "0")+", must-revalidate"); 
				}
				
      _writeText(response, out, _wl_block1, _wl_block1Bytes);
  // Modifiers are checked in this order:
  // _ctrl
  // _alt
  // _shift
  // The generated script returns false whenever a modifier does not match the configured state.
 
      _writeText(response, out, _wl_block0, _wl_block0Bytes);
 
				// With the default "true", the check rejects events without Ctrl; any other value
				// rejects events with Ctrl. Block 4 supplies the return false.
				if(com.ibm.ccd.common.util.Configuration.getValue("use_ctrl_in_shortcuts", "true").equals("true"))
				{
				
      _writeText(response, out, _wl_block2, _wl_block2Bytes);
 
				}
				else
				{
				
      _writeText(response, out, _wl_block3, _wl_block3Bytes);
 
				}
				
      _writeText(response, out, _wl_block4, _wl_block4Bytes);
 
				if(com.ibm.ccd.common.util.Configuration.getValue("use_alt_in_shortcuts", "true").equals("true"))
				{
				
      _writeText(response, out, _wl_block5, _wl_block5Bytes);
 
				}
				else
				{
				
      _writeText(response, out, _wl_block6, _wl_block6Bytes);
 
				}
				
      _writeText(response, out, _wl_block4, _wl_block4Bytes);
 
      _writeText(response, out, _wl_block0, _wl_block0Bytes);
 
				// Shift defaults to false, unlike Ctrl and Alt. With all three defaults,
				// Ctrl+Alt+K returns true, while Ctrl+Alt+Shift+K and Ctrl+K return false.
				if(com.ibm.ccd.common.util.Configuration.getValue("use_shift_in_shortcuts", "false").equals("true"))
				{
				
      _writeText(response, out, _wl_block7, _wl_block7Bytes);
 
				}
				else
				{
				
      _writeText(response, out, _wl_block8, _wl_block8Bytes);
 
				}
				
      // Gives the shift test its return false, then adds the final return true and the closing
      // brace.
      _writeText(response, out, _wl_block9, _wl_block9Bytes);
    
    }  
    catch (Throwable t)  {
      // SkipPageException ends the page quietly. Any other throwable first pops nested body
      // writers back to the page writer, then releases tags from t0 upward, and then goes to the
      // page context's error handling.
      if (! (t instanceof SkipPageException)) {
        while ( out != null && out != initOut )
          out = pageContext.popBody();
        _releaseTags(t0);
        pageContext.handlePageException(t);
      }
    }
  }
}
