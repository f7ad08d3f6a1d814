/*
 * Renders a fixed HTML server-error page whose title and message lines come from a session-scoped
 * AustinContext, optionally switching that context's locale from a "locale" request parameter.
 * Each static markup block is held twice, as text and as UTF-8 bytes. _caucho_writeText sends the
 * pre-encoded bytes while the response charset still equals UTF-8 and prints the text otherwise.
 * _jspService sets up the page context and session, writes fixed blocks and localized messages in
 * document order, and passes any throwable other than SkipPageException to the page context.
 * _isStale lets the container ask whether the /utils/error.jsp resource has changed.
 */
package jsp_servlet._utils;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.locale.ResourceList;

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

public final class __error extends JspBase implements StaleIndicator  {
    /**
     * Cleared by getBytes when UTF-8 encoding is unavailable, which sends every later write
     * through out.print. It is declared before the byte-array fields, and static initializers run
     * in textual order. If it were declared after them, its "= true" would run last and overwrite
     * a false set during their initialization.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Charset used to build every byte block; hasEncodingChanged compares the response charset to
     * it as an exact string.
     */
    private static final String originalEncoding = "UTF-8";

    /**
     * Each _caucho_blockN string pairs with a _caucho_blockNBytes array holding the same text
     * encoded by getBytes; _jspService passes equal literals together with the matching array.
     */
    private static final String _caucho_block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n";

    private static final byte _caucho_block0Bytes[] = getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n");


    private static final String _caucho_block1 = "\n";

    private static final byte _caucho_block1Bytes[] = getBytes("\n");


    private static final String _caucho_block2 = "\n\n<html>\n";

    private static final byte _caucho_block2Bytes[] = getBytes("\n\n<html>\n");


    private static final String _caucho_block3 = "\n<head>\n";

    private static final byte _caucho_block3Bytes[] = getBytes("\n<head>\n");


    private static final String _caucho_block4 = "\n<title>";

    private static final byte _caucho_block4Bytes[] = getBytes("\n<title>");


    private static final String _caucho_block5 = "</title>\n<link rel=stylesheet href=\"/css/pa.css\" type=\"text/css\">\n\n<!-- i18n_begin by pwalker, 2004-07-17 -->\n";

    private static final byte _caucho_block5Bytes[] = getBytes("</title>\n<link rel=stylesheet href=\"/css/pa.css\" type=\"text/css\">\n\n<!-- i18n_begin by pwalker, 2004-07-17 -->\n");


    /**
     * Ends inside an open bold heading cell; the message printed right after it becomes the
     * heading text, and block7 closes it.
     */
    private static final String _caucho_block6 = "\n<script src=\"/js/includefiles/js/tools_js_include.jsp\" ></script>\n<!-- i18n_end  -->\n\n<script src=\"/js/tools.js\"></script>\n\n</head>\n\n<body bgcolor=\"#c4c4c4\" text=\"#000000\" marginwidth=0 marginheight=0 leftmargin=0 topmargin=0>\n<table width=100% border=0 cellspacing=0 cellpadding=0>\n  <tr>\n    <td height=18 valign=top> \n\t\t<table width=\"100%\" height=\"30\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t\t  <tr>\n\t\t     <td width=\"160\" bgcolor=\"#000000\"><img src=\"../images/menu/banner_logo.gif\" width=\"160\" height=\"30\"></td>\n\t\t     <td width=\"100%\" bgcolor=\"#000000\">&nbsp;</td>\n\t\t     <td width=\"582\" bgcolor=\"#000000\"><img src=\"../images/menu/banner_graphic.gif\" width=\"582\" height=\"30\"></td>\n             <td width=\"83\" bgcolor=\"#000000\"><img src=\"../images/menu/banner_ibm.gif\" width=\"83\" height=\"30\"></td>\n\t\t  </tr>\n\t\t</table>\n    </td>\n  </tr>\n  <tr><td height=1 bgcolor=#000000></td></tr>\n  <tr><td height=1 bgcolor=#ffffff></td></tr>\n  <tr><td height=1 bgcolor=#000000></td></tr>\n  <tr>\n\t<td>\n      <table width=\"100%\" border=0 cellspacing=0 cellpadding=10 bgcolor=\"e4e4e4\">\n        <tr> \n          <td width=\"100%\"> \n            <p>&nbsp;</p>\n            <p><img src=\"/images/newlook/server_error.gif\" border=0 width=\"28\" height=\"28\" align=\"absmiddle\"><font size=\"4\"><b>&nbsp; \n              ";
    private static final byte _caucho_block6Bytes[] = getBytes("\n<script src=\"/js/includefiles/js/tools_js_include.jsp\" ></script>\n<!-- i18n_end  -->\n\n<script src=\"/js/tools.js\"></script>\n\n</head>\n\n<body bgcolor=\"#c4c4c4\" text=\"#000000\" marginwidth=0 marginheight=0 leftmargin=0 topmargin=0>\n<table width=100% border=0 cellspacing=0 cellpadding=0>\n  <tr>\n    <td height=18 valign=top> \n\t\t<table width=\"100%\" height=\"30\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t\t  <tr>\n\t\t     <td width=\"160\" bgcolor=\"#000000\"><img src=\"../images/menu/banner_logo.gif\" width=\"160\" height=\"30\"></td>\n\t\t     <td width=\"100%\" bgcolor=\"#000000\">&nbsp;</td>\n\t\t     <td width=\"582\" bgcolor=\"#000000\"><img src=\"../images/menu/banner_graphic.gif\" width=\"582\" height=\"30\"></td>\n             <td width=\"83\" bgcolor=\"#000000\"><img src=\"../images/menu/banner_ibm.gif\" width=\"83\" height=\"30\"></td>\n\t\t  </tr>\n\t\t</table>\n    </td>\n  </tr>\n  <tr><td height=1 bgcolor=#000000></td></tr>\n  <tr><td height=1 bgcolor=#ffffff></td></tr>\n  <tr><td height=1 bgcolor=#000000></td></tr>\n  <tr>\n\t<td>\n      <table width=\"100%\" border=0 cellspacing=0 cellpadding=10 bgcolor=\"e4e4e4\">\n        <tr> \n          <td width=\"100%\"> \n            <p>&nbsp;</p>\n            <p><img src=\"/images/newlook/server_error.gif\" border=0 width=\"28\" height=\"28\" align=\"absmiddle\"><font size=\"4\"><b>&nbsp; \n              ");


    private static final String _caucho_block7 = "</b></font> <br>\n            </p>\n            <p>\n            <font size=\"2\"><b>";

    private static final byte _caucho_block7Bytes[] = getBytes("</b></font> <br>\n            </p>\n            <p>\n            <font size=\"2\"><b>");


    private static final String _caucho_block8 = "</b> \n            <p>";

    private static final byte _caucho_block8Bytes[] = getBytes("</b> \n            <p>");


    private static final String _caucho_block9 = "<br>\n              ";

    private static final byte _caucho_block9Bytes[] = getBytes("<br>\n              ");


    private static final String _caucho_block10 = "<br>\n            </p>\n            </font> \n            <p><font size=\"2\"><a href=\"/utils/enterLogin.jsp\"><b>";

    private static final byte _caucho_block10Bytes[] = getBytes("<br>\n            </p>\n            </font> \n            <p><font size=\"2\"><a href=\"/utils/enterLogin.jsp\"><b>");


    private static final String _caucho_block11 = "</b></a></font></p>\n            <p>&nbsp;</p>\n          </td>\n        </tr>\n      </table>\n    </td>\n  </tr>\n  <tr> \n\t<td bgcolor='000000' height='1'><img src=\"/images/newlook/spacer.gif\" border=0 width=\"1\" height=\"1\"></td>\n  </tr>\n</table>\n</body>\n</html>\n\n";

    private static final byte _caucho_block11Bytes[] = getBytes("</b></a></font></p>\n            <p>&nbsp;</p>\n          </td>\n        </tr>\n      </table>\n    </td>\n  </tr>\n  <tr> \n\t<td bgcolor='000000' height='1'><img src=\"/images/newlook/spacer.gif\" border=0 width=\"1\" height=\"1\"></td>\n  </tr>\n</table>\n</body>\n</html>\n\n");


    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    /**
     * Walks from a tag up its parent chain, calling release() on classic Tag instances and
     * stepping past SimpleTag nodes. Exceptions are swallowed so one failing tag does not stop the
     * walk. With a null argument the loop does not run.
     */
    private static void _caucho_releaseTags(JspTag obj)
    {
        while (obj != null) {
            if (obj instanceof Tag) {
                Tag tag = (Tag) obj;

                // The parent is read before release(), because release() resets the tag's state
                // and the parent may no longer be available afterwards.
                obj = ((Tag) obj).getParent();
                try {
                    tag.release();
                } catch (Exception e) {
                }
            } else {
                obj = ((SimpleTag) obj).getParent();
            }
        }
    }

  /**
   * The cast assumes the container's servlet context implements StaleChecker; if it does not, this
   * throws ClassCastException.
   */
  public boolean _isStale() {
    return _staticIsStale((StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Returns the checker's verdict for /utils/error.jsp against the recorded timestamp, version and
   * time zone, unchanged.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/utils/error.jsp", 1196976836000L,"9.2.2.0","America/Los_Angeles"))
     return true;
    return false;
  }

    /**
     * Fast path: the cached bytes go straight through the container's ByteWriter, so the cast
     * requires the writer to implement it. Fallback: printing lets the writer encode with the
     * response's current charset. For example, if the charset became ISO-8859-1, printing avoids
     * sending UTF-8 bytes under a Latin-1 header.
     */
    private static void _caucho_writeText(ServletResponse res, JspWriter out, String text, byte[] bytes) throws IOException {
     if ( ! encodedBytesOk || hasEncodingChanged(res) ) {
        out.print( text );
     } else {
        ( (ByteWriter) out ).write( bytes, text );
     }
    }

    /**
     * Only the exact string "UTF-8" counts as unchanged. A null charset or another spelling such
     * as "utf-8" returns true, which only costs the slower print path.
     */
    private static boolean hasEncodingChanged(ServletResponse res) {
      String s2 = res.getCharacterEncoding();
      if(originalEncoding.equals(s2))
        return false;
      return true;
    }

    /**
     * On failure it returns null and clears encodedBytesOk, so the null arrays are never handed to
     * ByteWriter.
     */
    private static byte[] getBytes( String s ) {
        try {
         return s.getBytes( "UTF-8" );
        } catch (UnsupportedEncodingException uee) {
          encodedBytesOk = false;
        }
        return null;
    }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    getServletConfig().getServletContext();
    PageContext pageContext;
    HttpSession session;
    Object page = this;
    JspWriter out;
    JspWriter _jspx_out = null;

    // No error page URL, a session is requested, an 8192-byte buffer, and autoflush enabled.
    pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // Set before the writer is obtained and before any output, so the UTF-8 charset applies to
    // everything this page writes.
    response.setHeader("Content-Type", "text/html;charset=UTF-8");
     _jspx_out = pageContext.getOut();
    out = _jspx_out;
    // Creates the session if none exists, because the "ctx" bean below lives in session scope.
    session = request.getSession(true);

    try {


	// Repeats UTF-8, so hasEncodingChanged stays false and the byte path is used.
	response.setContentType("text/html;charset=UTF-8");
    _caucho_writeText(response, out, "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of IBM\n- 5724-I68\n-\n- (C) Copyright IBM Corp. 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n- {COPYRIGHT-END} -->\n\n", _caucho_block0Bytes);
    _caucho_writeText(response, out, "\n", _caucho_block1Bytes);
    _caucho_writeText(response, out, "\n", _caucho_block1Bytes);
    _caucho_writeText(response, out, "\n", _caucho_block1Bytes);
 
	// Wrap the request so the Fuzao context is set up
	HttpServletRequest context = new FuzaoRequest( request );
	
    _caucho_writeText(response, out, "\n\n<html>\n", _caucho_block2Bytes);

    // Session-scoped AustinContext bean "ctx"
    AustinContext ctx;
    // The lookup and store run as one step for any code locking the same session object. This
    // keeps two concurrent requests from each creating and storing their own AustinContext.
    synchronized (session) {
        ctx = (AustinContext) pageContext.getAttribute( "ctx", PageContext.SESSION_SCOPE );
        if( ctx == null )
        {
          ctx = new AustinContext();
          pageContext.setAttribute( "ctx", ctx, PageContext.SESSION_SCOPE );
        }
    }
    _caucho_writeText(response, out, "\n", _caucho_block1Bytes);

	// Read through the wrapped request and applied before any getMessage call, so every message on
	// this page uses the requested locale.
	String locale = context.getParameter("locale");
	if (locale != null) {
		ctx.getLocaleContext().setLocale(locale);
	}
	
    _caucho_writeText(response, out, "\n<head>\n", _caucho_block3Bytes);
      _caucho_writeText(response, out, "\n<title>", _caucho_block4Bytes);
      // The localized title is printed as returned, with no HTML escaping.
      out.print(String.valueOf(ctx.getMessage(ResourceList.GENERAL_INFO_WEBSPHERE_PRODUCT_CENTER_SERVER_ERROR_PAGE).toString()));
    _caucho_writeText(response, out, "</title>\n<link rel=stylesheet href=\"/css/pa.css\" type=\"text/css\">\n\n<!-- i18n_begin by pwalker, 2004-07-17 -->\n", _caucho_block5Bytes);
    _caucho_writeText(response, out, "\n<script src=\"/js/includefiles/js/tools_js_include.jsp\" ></script>\n<!-- i18n_end  -->\n\n<script src=\"/js/tools.js\"></script>\n\n</head>\n\n<body bgcolor=\"#c4c4c4\" text=\"#000000\" marginwidth=0 marginheight=0 leftmargin=0 topmargin=0>\n<table width=100% border=0 cellspacing=0 cellpadding=0>\n  <tr>\n    <td height=18 valign=top> \n\t\t<table width=\"100%\" height=\"30\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n\t\t  <tr>\n\t\t     <td width=\"160\" bgcolor=\"#000000\"><img src=\"../images/menu/banner_logo.gif\" width=\"160\" height=\"30\"></td>\n\t\t     <td width=\"100%\" bgcolor=\"#000000\">&nbsp;</td>\n\t\t     <td width=\"582\" bgcolor=\"#000000\"><img src=\"../images/menu/banner_graphic.gif\" width=\"582\" height=\"30\"></td>\n             <td width=\"83\" bgcolor=\"#000000\"><img src=\"../images/menu/banner_ibm.gif\" width=\"83\" height=\"30\"></td>\n\t\t  </tr>\n\t\t</table>\n    </td>\n  </tr>\n  <tr><td height=1 bgcolor=#000000></td></tr>\n  <tr><td height=1 bgcolor=#ffffff></td></tr>\n  <tr><td height=1 bgcolor=#000000></td></tr>\n  <tr>\n\t<td>\n      <table width=\"100%\" border=0 cellspacing=0 cellpadding=10 bgcolor=\"e4e4e4\">\n        <tr> \n          <td width=\"100%\"> \n            <p>&nbsp;</p>\n            <p><img src=\"/images/newlook/server_error.gif\" border=0 width=\"28\" height=\"28\" align=\"absmiddle\"><font size=\"4\"><b>&nbsp; \n              ", _caucho_block6Bytes);
    // println appends a line break inside the markup, which HTML treats as whitespace.
    out.println( ctx.getMessage(ResourceList.GENERAL_INFO_SERVER_ERROR_OCCURRED).toString() );
    _caucho_writeText(response, out, "</b></font> <br>\n            </p>\n            <p>\n            <font size=\"2\"><b>", _caucho_block7Bytes);
    out.println( ctx.getMessage(ResourceList.GENERAL_INFO_SERVER_UNABLE_COMPLETE).toString() );
    _caucho_writeText(response, out, "</b> \n            <p>", _caucho_block8Bytes);
    out.println( ctx.getMessage(ResourceList.GENERAL_INFO_WEBSPHERE_PRODUCT_CENTER_SUPPORT).toString() );
    _caucho_writeText(response, out, "<br>\n              ", _caucho_block9Bytes);
    out.println( ctx.getMessage(ResourceList.GENERAL_INFO_REMEMBER_MENTION_FUNCTIONALITY).toString() );
    // Opens a link to /utils/enterLogin.jsp; the next message becomes its text.
    _caucho_writeText(response, out, "<br>\n            </p>\n            </font> \n            <p><font size=\"2\"><a href=\"/utils/enterLogin.jsp\"><b>", _caucho_block10Bytes);
    out.println( ctx.getMessage(ResourceList.GENERAL_INFO_WEBSPHERE_PRODUCT_CENTER_MAIN_PAGE).toString() );
    // Closes every table, the body and the document opened by the earlier blocks.
    _caucho_writeText(response, out, "</b></a></font></p>\n            <p>&nbsp;</p>\n          </td>\n        </tr>\n      </table>\n    </td>\n  </tr>\n  <tr> \n\t<td bgcolor='000000' height='1'><img src=\"/images/newlook/spacer.gif\" border=0 width=\"1\" height=\"1\"></td>\n  </tr>\n</table>\n</body>\n</html>\n\n", _caucho_block11Bytes);
    } catch (Throwable e) {
	// A SkipPageException means the page stopped on purpose, so it is dropped silently. For any
	// other throwable, nested body writers are popped until out is the page's own writer again.
	// Tag release is then called with null, which does nothing, and handlePageException reports
	// the error.
	if (!(e instanceof SkipPageException)){
	    for (; out != null && out != _jspx_out; out = pageContext.popBody()) {}
	    _caucho_releaseTags(null);
	    pageContext.handlePageException(e);
	}
    }
  }
}
