/*
 * Serves a short script that sets the JavaScript variable ignoreLengthCheck. _jspService writes
 * fixed text blocks through _writeText, which sends pre-encoded ISO-8859-1 bytes when the response
 * reports one of the Latin-1 or ASCII encoding names accepted by _hasEncodingChanged, and prints
 * the strings otherwise. Before the variable is written, a Cache-Control header may be set from
 * configuration. _isStale and _staticIsStale let the container ask whether the page resource has
 * changed.
 */
package jsp_servlet._js;

import javelin.jsp.JspFunctionMapper;

/**
 * Emits the ignoreLengthCheck script flag, which is true when the
 * default locale is ja_JP.
 */
public final class __ignore_length_check extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Cleared by _getBytes if ISO-8859-1 encoding fails; from then on every block is printed as a
   * string.
   */
  private static boolean _encodedBytesOk = true;
  private static final String _originalEncoding = "ISO-8859-1";
  private static final String _block0 =  "\r\n";

  /**
   * Encoded once when the class loads; the array is null if encoding failed.
   */
  private static final byte _block0_Bytes[] = _getBytes(__ignore_length_check._block0);
  private static final String _block1 =  "\r\n\r\nvar ignoreLengthCheck = ";

  private static final byte _block1_Bytes[] = _getBytes(__ignore_length_check._block1);
  private static final String _block2 =  ";\r\n";

  private static final byte _block2_Bytes[] = _getBytes(__ignore_length_check._block2);

  private static JspFunctionMapper  _fnMap = JspFunctionMapper.getInstance();



  private static void releaseTags(javax.servlet.jsp.tagext.JspTag t) {
    while(t != null){
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag t2 = (javax.servlet.jsp.tagext.Tag)t;
        t = t2.getParent();
        try{ t2.release(); }catch(Exception ex){}
      }
      else {
        javax.servlet.jsp.tagext.SimpleTag t2 = (javax.servlet.jsp.tagext.SimpleTag)t;
        t = t2.getParent();
      }
    }
  }

  public boolean _isStale() {
    return __ignore_length_check._staticIsStale(
                                (weblogic.servlet.jsp.StaleChecker)
                                getServletConfig().getServletContext());
  }

  /**
   * The answer comes entirely from the checker, given this page's resource path and recorded
   * values; true means reload.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    if (checker.isResourceStale("/js/ignore_length_check.jsp",
                               1196976809000L,
                               "9.2.2.0",
                               "America/Los_Angeles"))
    {
      return true;
    }
    return false;
  }

  private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter writer, String text, byte[] bytes) throws java.io.IOException {
    if (_encodedBytesOk && !_hasEncodingChanged(response)) {
      ((weblogic.servlet.jsp.ByteWriter) writer).write(bytes, text);
    }
    else {
      writer.print(text);
    }
  }

  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
    String hdr = response.getCharacterEncoding();
    // Any of these four names counts as unchanged. For example, "Cp1252" writes the stored bytes
    // directly, while "UTF-8" counts as changed and the text is printed for the writer to encode.
    if ("ISO-8859-1".equals(hdr) || "Cp1252".equals(hdr) || "ISO8859_1".equals(hdr) || "ASCII".equals(hdr)) return(false);
    if ("ISO-8859-1".equals(hdr)) return(false);
    return(true);
  }

  private static byte[] _getBytes(String s) {
    try {
      return s.getBytes("ISO-8859-1");
    }
    catch (java.io.UnsupportedEncodingException e) {
      _encodedBytesOk = false;
      return(null);
    }
  }

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws javax.servlet.ServletException, java.io.IOException {
    javax.servlet.ServletConfig config = getServletConfig();
    javax.servlet.ServletContext application = config.getServletContext();
    javax.servlet.jsp.tagext.JspTag __jsp_parent = null;
    __ignore_length_check page = this;
    javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, (String)null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=" + "ISO-8859-1");
    javax.servlet.jsp.JspWriter out =  pageContext.getOut();
    javax.servlet.jsp.JspWriter _oldOut = out;
    javax.servlet.http.HttpSession session = request.getSession(true);

    try{
      _writeText(response, out, __ignore_length_check._block0, __ignore_length_check._block0_Bytes);
      _writeText(response, out, __ignore_length_check._block0, __ignore_length_check._block0_Bytes);
      _writeText(response, out, __ignore_length_check._block0, __ignore_length_check._block0_Bytes);
      // The setting defaults to "0", which leaves caching headers alone. A value such as "3600"
      // produces "max-age=3600, must-revalidate", set before the variable text is written.
      if(!com.ibm.ccd.common.util.Configuration.getValue("max_js_timeout","0").equals("0")){
              response.setHeader("Cache-Control","max-age="+com.ibm.ccd.common.util.Configuration.getValue("max_js_timeout","0")+", must-revalidate");
      }
      _writeText(response, out, __ignore_length_check._block1, __ignore_length_check._block1_Bytes);
      {
        // Compares against the exact string "ja_JP", so any other locale, including "ja", yields
        // "false". The value is printed unquoted, so the script receives a boolean literal rather
        // than a string.
        Object expr = (com.ibm.ccd.common.util.Const.DEFAULT_LOCALE.equals("ja_JP")? "true":"false");
        java.lang.String exprString = (expr == null) ? "null" : expr.toString();
        out.print(exprString);
      }
      _writeText(response, out, __ignore_length_check._block2, __ignore_length_check._block2_Bytes);
    }
    catch (java.lang.Throwable __ee) {
      // SkipPageException ends the page quietly; any other throwable pops nested body writers,
      // releases tags and goes to handlePageException.
      if (!(__ee instanceof javax.servlet.jsp.SkipPageException)) {
        while (out != null && out != _oldOut) out = pageContext.popBody();
            releaseTags(__jsp_parent);
            pageContext.handlePageException(__ee);
      }
    }
  }
}
