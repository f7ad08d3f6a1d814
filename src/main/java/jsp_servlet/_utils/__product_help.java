/*
 * Serves a fixed help-console HTML page with a search box and links that open button and icon
 * lists in new windows. The service method writes a set sequence of text blocks, with one
 * background colour printed between two of them. Before that, it makes sure a session-scoped
 * context object exists and wraps the request. Each block is kept both as a String and as bytes
 * encoded once in ISO-8859-1 when the class loads. _writeText sends the bytes directly while the
 * response encoding still matches and otherwise prints the string; on failure, pushed writers are
 * unwound, tags released and the error passed to the page context.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;

/**
 * Implementing StaleIndicator lets the container call _isStale to learn whether the source page
 * has changed since this class was built.
 */
public final class __product_help extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  public boolean _isStale() {
    // The cast requires the container's servlet context to also be a StaleChecker, otherwise this
    // throws ClassCastException.
    return _staticIsStale( (weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
    // Passes the page path, a recorded timestamp, a version string and a time zone to the checker,
    // and returns exactly its answer.
    if (checker.isResourceStale("/utils/product_help.jsp", 1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
      return true;
    }
    return false;
  }

  private static void _writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter writer, String text, byte[] textutf8) throws java.io.IOException {
    // The byte path needs every block to have encoded successfully (flag still true) and the
    // response encoding to still match the bytes. It also assumes the writer is a ByteWriter. For
    // example, a response switched to UTF-8 makes _hasEncodingChanged return true, so print(text)
    // is used and the writer encodes the text itself.
    if (_WL_ENCODED_BYTES_OK && !_hasEncodingChanged(response)) {
      ((weblogic.servlet.jsp.ByteWriter) writer).write(textutf8, text);
    } else {
      writer.print(text);
    }
  }

  private static boolean _hasEncodingChanged(javax.servlet.ServletResponse response) {
    String currentCharEncoding = response.getCharacterEncoding();
    // These four names are all accepted as matching the ISO-8859-1 bytes, so any of them keeps the
    // byte path open.
    if ("ISO-8859-1".equals(currentCharEncoding) || "Cp1252".equals(currentCharEncoding) || "ISO8859_1".equals(currentCharEncoding) || "ASCII".equals(currentCharEncoding)) {
      return false;
    }
    // Any other name counts as changed, including null: both equals calls return false for null,
    // so a response with no encoding falls back to print.
    if (_WL_ORIGINAL_ENCODING.equals(currentCharEncoding)) {
      return false;
    }
    return true;
  }

  private static byte[] _getBytes(String chars) {
    try {
      return chars.getBytes(_WL_ORIGINAL_ENCODING);
    } catch (java.io.UnsupportedEncodingException e) {
      // A failure clears the class-wide flag, so _writeText never takes the byte path again, even
      // for arrays encoded earlier. The null returned here is never read because the flag is
      // tested first.
      _WL_ENCODED_BYTES_OK = false;
      return null;
    }
  }
  
  /**
   * Static fields initialise in the order written. This flag must stay above the byte-array fields
   * so it is set to true before any _getBytes call. Placed after them, its initialiser would reset
   * it to true after an encoding failure.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;
  private static final String _WL_ORIGINAL_ENCODING = "ISO-8859-1";
    private static final String  _wl_block0 ="<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";
    /**
     * Each byte array is built once at class load and then shared, unchanged, by all requests.
     */
    private static final byte[]  _wl_block0Bytes = _getBytes(_wl_block0);
   
    private static final String  _wl_block1 ="\n";
    private static final byte[]  _wl_block1Bytes = _getBytes(_wl_block1);
   
    private static final String  _wl_block2 ="\n<!--i18n_begin by devuser, 2004-07-19 -->\n";
    private static final byte[]  _wl_block2Bytes = _getBytes(_wl_block2);
   
    private static final String  _wl_block3 ="\n<!--i18n_end                            -->\n <!--i18n_begin by devuser, 2004-07-17 -->\n ";
    private static final byte[]  _wl_block3Bytes = _getBytes(_wl_block3);
   
    private static final String  _wl_block4 ="\n <script src=\"/js/includefiles/js/tools_js_include.jsp\"></script>\n <!--i18n_end                            -->\n";
    private static final byte[]  _wl_block4Bytes = _getBytes(_wl_block4);
   
    private static final String  _wl_block5 ="\n\n";
    private static final byte[]  _wl_block5Bytes = _getBytes(_wl_block5);
   
    private static final String  _wl_block6 ="\n\n<script>var initialTime = (new Date()).valueOf();</script>\n\n";
    private static final byte[]  _wl_block6Bytes = _getBytes(_wl_block6);
   
    /**
     * This block ends inside an open bgcolor attribute. The colour printed in _jspService and the
     * start of the next block close it, so the three writes must stay in that order.
     */
    private static final String  _wl_block7 ="\n\n<html>\n<head>\n<title>Help Console</title>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n<script language=\"JavaScript\">\n<!--\nfunction MM_goToURL() { //v3.0\n  var i, args=MM_goToURL.arguments; document.MM_returnValue = false;\n  for (i=0; i<(args.length-1); i+=2) eval(args[i]+\".location='\"+args[i+1]+\"'\");\n}\n//-->\n</script>\n<body bgcolor=\"";
    private static final byte[]  _wl_block7Bytes = _getBytes(_wl_block7);
   
    private static final String  _wl_block8 ="\" topmargin=\"0\" leftmargin=\"0\">\n<basefont face='Arial, Helvetica, sans-serif'>\n\n<style>\nA { color:#b0d0ca; text-decoration:none }\nA:hover,A:active { color:#b0d0ca; text-decoration:underline}\n</style>\n<script src=\"/js/tools.js\"></script>\n<table width=\"400\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"350\">\n  <tr>\n    <td height=\"50\" width=\"150\" rowspan=2><img src=\"/images/newlook/trigo_helpscreen_logo.gif\" width=\"150\" height=\"50\"></td>\n    <td height=\"25\" bgcolor=\"ffffff\" width=\"250\"><a href=\"#\" onClick=\"window.close()\"><img src=\"/images/newlook/trigo_helpscreen_close.gif\" width=\"25\" height=\"25\" align=\"right\" border=\"0\"></a></td>\n  </tr>\n  <tr>\n    <td height=\"25\" width=\"250\"><img src=\"/images/newlook/trigo_helpscreen_text.gif\" width=\"250\" height=\"25\"></td>\n  </tr>\n  <tr>\n    <td height=\"300\" colspan=2>\n      <table width=\"100%\" height=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n        <tr>\n         <td height=\"2\" colspan=4>&nbsp;</td>\n        </tr>\n        <tr>\n          <td height=\"60\" width=\"30\">&nbsp;</td>\n          <td height=\"60\" width=\"25\" valign=\"top\"><img src=\"/images/newlook/action_search_keyword_icon.gif\" width=\"26\" height=\"26\"></td>\n          <td height=\"60\" width=\"10\">&nbsp;</td>\n          <td height=\"60\" nowrap valign=\"center\">\n\n             <table width=\"100%\" height=\"25\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n              <tr>\n               <td valign=\"middle\" height=\"25\"><b><font face=\"Arial, Helvetica, sans-serif\" size=\"2\" color=\"#FFFFFF\"><a href=\"#\">Search by Keyword</a></font></b></td>\n               <td valign=\"middle\" height=\"25\">\n                  <input type=\"text\" name=\"textfield\" size=\"20\" maxlength=\"100\">&nbsp;&nbsp;<a href=\"#\"><img src=\"/images/newlook/trigo_helpscreen_go.gif\" width=\"20\" height=\"20\" border=\"0\" align=\"absmiddle\"></a></td>\n               <td valign=\"middle\" height=\"25\">&nbsp;</td>\n              </tr>\n              <tr>\n               <td valign=\"middle\" height=\"25\">&nbsp;</td>\n               <td colspan=2 valign=\"middle\" height=\"25\">\n                  <input type=\"checkbox\" name=\"casecheck\" value=\"false\">&nbsp;&nbsp;<font face=\"Arial, Helvetica, sans-serif\" size=\"2\" color=\"#b0d0ca\">case sensitive</font></td>\n              </tr>\n             </table>\t\n\n          </td>\n        </tr>\n\t\t   <tr><td height=\"2\" colspan=4><hr></td>\n\n        </tr>\n        <tr>\n          <td width=\"30\">&nbsp;</td>\n          <td width=\"25\"><img src=\"/images/newlook/action_user_flows_icon.gif\" width=\"26\" height=\"26\"></td>\n          <td width=\"10\">&nbsp;</td>\n          <td><b><font face=\"Arial, Helvetica, sans-serif\" size=\"2\" color=\"#FFFFFF\"><a href=\"#\">Common\n            User Task Flows</a></font></b></td>\n        </tr>\n        <tr>\n          <td width=\"30\">&nbsp;</td>\n          <td width=\"25\"><a href=\"#\" onClick=\"window.open('/utils/buttons_list.jsp', '', 'scrollbars=yes width=500, height=550, left=100, top=100')\"><img src=\"/images/newlook/action_buttons_list_icon.gif\" width=\"26\" height=\"26\" border=\"0\"></a></td>\n          <td width=\"10\">&nbsp;</td>\n          <td><b><font face=\"Arial, Helvetica, sans-serif\" size=\"2\" color=\"#FFFFFF\"><a href=\"#\" onClick=\"window.open('/utils/buttons_list.jsp', '', 'scrollbars=yes width=500, height=550, left=100, top=100')\">Active Buttons List</a></font></b></td>\n        </tr>\n        <tr>\n          <td width=\"30\">&nbsp;</td>\n          <td width=\"25\"><a href=\"#\" onClick=\"window.open('/utils/icons_list.jsp', '', 'scrollbars=yes width=500, height=550, left=100, top=100')\"><img src=\"/images/newlook/action_icons_list_icon.gif\" width=\"26\" border=\"0\" height=\"26\"></a></td>\n          <td width=\"10\">&nbsp;</td>\n          <td><b><font face=\"Arial, Helvetica, sans-serif\" size=\"2\" color=\"#FFFFFF\"><a href=\"#\" onClick=\"window.open('/utils/icons_list.jsp', '', 'scrollbars=yes width=500, height=550, left=100, top=100')\">Icons List</a></font></b></td>\n        </tr>\n        <tr>\n          <td width=\"30\">&nbsp;</td>\n          <td width=\"25\"><img src=\"/images/newlook/action_release_notes_icon.gif\" width=\"26\" height=\"26\"></td>\n          <td width=\"10\">&nbsp;</td>\n          <td><b><font face=\"Arial, Helvetica, sans-serif\" size=\"2\" color=\"#FFFFFF\"><a href=\"#\">Release\n            Notes</a></font></b></td>\n        </tr>\n\n      </table>\n\n  \t</td>\n  </tr>\n\n</table>\n</body>\n</html>\n";
    private static final byte[]  _wl_block8Bytes = _getBytes(_wl_block8);


    private static void _releaseTags(javax.servlet.jsp.tagext.JspTag tag){
        // Walks from the given tag up through its parents, releasing each classic Tag and only
        // stepping past SimpleTag instances.
        javax.servlet.jsp.tagext.JspTag curTag = tag;
        // A null tag ends the walk at once; otherwise it stops after the outermost parent.
        while (curTag != null) {
            if (curTag instanceof javax.servlet.jsp.tagext.Tag) {
                // take the parent before release() may clear it
                javax.servlet.jsp.tagext.Tag releaseTag = (javax.servlet.jsp.tagext.Tag)curTag;
                curTag = releaseTag.getParent();
                try {
                    // Exceptions from release() are ignored so the remaining ancestors are still
                    // released.
                    releaseTag.release();
                } catch (Exception ex) {
                }
            }
            else {
                curTag = ((javax.servlet.jsp.tagext.SimpleTag)curTag).getParent();
            }
        }
    }

  static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/utils/product_help.jsp#1 $";
  static final String cvsTagName = "$Name$";
  private static javelin.jsp.JspFunctionMapper _jspx_fnmap = javelin.jsp.JspFunctionMapper.getInstance();

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
	throws java.io.IOException, javax.servlet.ServletException {
	javax.servlet.ServletContext application = getServletConfig().getServletContext();
    javax.servlet.jsp.tagext.JspTag __jsp_tag_parent = null;
    javax.servlet.jsp.HttpJspPage page = this;
    // Arguments: no error page URL, a session required, an 8192-byte buffer and autoflush on.
    javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // The header declares the same ISO-8859-1 charset the byte arrays were encoded in. This keeps
    // _writeText on the byte path unless something later changes the encoding.
    response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    // Remembered so the error path can pop any pushed body writers back to this one.
    javax.servlet.jsp.JspWriter _originalOut = out;
    // Passing true creates a session when none exists, which the session-scoped attribute and the
    // lock below rely on.
    javax.servlet.http.HttpSession session = request.getSession(true);

    try {
            _writeText( response, out, _wl_block0, _wl_block0Bytes);
            _writeText( response, out, _wl_block1, _wl_block1Bytes);
            _writeText( response, out, _wl_block1, _wl_block1Bytes);
            _writeText( response, out, _wl_block1, _wl_block1Bytes);
            _writeText( response, out, _wl_block1, _wl_block1Bytes);
            _writeText( response, out, _wl_block1, _wl_block1Bytes);
            _writeText( response, out, _wl_block1, _wl_block1Bytes);
            _writeText( response, out, _wl_block1, _wl_block1Bytes);
            _writeText( response, out, _wl_block1, _wl_block1Bytes);
            _writeText( response, out, _wl_block1, _wl_block1Bytes);
            _writeText( response, out, _wl_block1, _wl_block1Bytes);
            _writeText( response, out, _wl_block1, _wl_block1Bytes);
            _writeText( response, out, _wl_block1, _wl_block1Bytes);
            _writeText( response, out, _wl_block1, _wl_block1Bytes);
            _writeText( response, out, _wl_block2, _wl_block2Bytes);
        Object obj;
        // Scope 3 is PageContext.SESSION_SCOPE. Locking on the session keeps concurrent requests
        // that hold the same session object from both passing the null check and each storing a
        // new context; an existing context is left as it is.
        synchronized(session){
            if ((AustinContext)pageContext.getAttribute("ctx", 3) == null){
                obj = new AustinContext();
                pageContext.setAttribute("ctx", obj, 3);
            }
        }
        _writeText( response, out, _wl_block3, _wl_block3Bytes);
        _writeText( response, out, _wl_block4, _wl_block4Bytes);
            _writeText( response, out, _wl_block1, _wl_block1Bytes);
                _writeText( response, out, _wl_block5, _wl_block5Bytes);
                FuzaoRequest fuzao_request=new FuzaoRequest(request);
                _writeText( response, out, _wl_block5, _wl_block5Bytes);
            _writeText( response, out, _wl_block6, _wl_block6Bytes);
            _writeText( response, out, _wl_block7, _wl_block7Bytes);
            // The colour goes through print rather than the byte path, filling the bgcolor
            // attribute opened at the end of block 7.
            out.print( String.valueOf("#054F40"));
            _writeText( response, out, _wl_block8, _wl_block8Bytes);
    } catch (Throwable e) {
        // A SkipPageException ends the page quietly with no error handling. Any other Throwable is
        // cleaned up and then handed to the page context's error handling.
        if (!(e instanceof javax.servlet.jsp.SkipPageException)){
            // popBody returns the enclosing writer each time, so the loop unwinds nested bodies
            // until it reaches the original writer or null.
            while (out != null && out != _originalOut) {
                out = pageContext.popBody();
            }
            // Releases the tag chain before the error is handled, so tag resources are not held
            // while the error page runs.
            _releaseTags(__jsp_tag_parent);
            pageContext.handlePageException(e);
        }
    }
  }
}
