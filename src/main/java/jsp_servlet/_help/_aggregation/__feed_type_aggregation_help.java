/*
 * Renders a help page that explains data feed types, writing fixed HTML chunks through writeText
 * and adding a few localized values taken from a session-scoped AustinContext. Each request gets
 * or creates that context, writes the html opening tag (right-to-left for bidi locales), and
 * forwards to the login page if the security context is invalid. Otherwise it checks page
 * privileges, renders the header and body, and in a finally block closes performance logging and
 * commits or rolls back the DB context. It then forwards to any URL queued on the GUI context or
 * writes trailing whitespace. Any throwable that is not a SkipPageException goes to the page
 * context's exception handler. A static staleness check reports whether the page or any of its
 * four included fragments has changed.
 */
package jsp_servlet._help._aggregation;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.enums.gen.UserSettingEnum;
import com.ibm.ccd.common.error.AustinException;
import com.ibm.ccd.common.help.HelpTools;
import com.ibm.ccd.common.jspTools.UtilBean;
import com.ibm.ccd.common.locale.ResourceList;
import com.ibm.ccd.common.logger.Logger;
import com.ibm.ccd.common.menu.Tools;
import com.ibm.ccd.common.security.ObjectActionInfo;
import com.ibm.ccd.common.util.Configuration;
import com.ibm.ccd.common.util.FuzaoThread;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import javelin.jsp.JspFunctionMapper;

import weblogic.utils.http.HttpParsing;

/**
 * The class implements StaleIndicator, so the container can call _isStale to learn whether the
 * page or an include has changed since the recorded timestamps.
 */
public final class __feed_type_aggregation_help   extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * This field is declared before every byte-array field, and static initialisers run in textual
   * order, so it is set to true before any getBytes call can set it to false. If it came later,
   * its own initialiser would overwrite that false. Once false, writeText prints strings for every
   * write and never touches the byte arrays.
   */
  private static boolean encodedBytesOk=true;
  /**
   * originalEncoding is the charset used to encode every blockNBytes array, and hasEncodingChanged
   * compares the response charset with it. block0 is the markup comment that opens the page.
   */
  private static final String originalEncoding="ISO-8859-1";  private static final String block0 = "<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n";
  /**
   * Each blockN string has a blockNBytes twin holding the same text encoded once at class load.
   * The two must stay identical, because writeText sends the bytes or the string depending on the
   * response encoding.
   */
  private static final byte[] block0Bytes=getBytes("<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n");

  private static final String block1 = "\n";

  private static final byte[] block1Bytes=getBytes("\n");

  private static final String block2 = "\n\n";

  private static final byte[] block2Bytes=getBytes("\n\n");

  private static final String block3 = "\n\n\n";

  private static final byte[] block3Bytes=getBytes("\n\n\n");

  /**
   * block4, block5 and block6 together form the html start tag. block5 is written between them
   * only when the context locale is a bidi region.
   */
  private static final String block4 = "\n<html ";

  private static final byte[] block4Bytes=getBytes("\n<html ");

  private static final String block5 = " dir=\"RTL\" ";

  private static final byte[] block5Bytes=getBytes(" dir=\"RTL\" ");

  private static final String block6 = ">\n";

  private static final byte[] block6Bytes=getBytes(">\n");

  /**
   * Holds the search script and the opening header tables, ending inside a bold tag. The localized
   * help intro title is printed right after this block.
   */
  private static final String block7 = "\n\n" +
		"<script>\n" +
		"// check if string has a space in it!\n" +
		"// returns true if sText is a valid string\n" +
		"function isStringValid(sText) {\n" +
		"\tif (sText == null || sText == \"\")\n" +
		"        return false;\n" +
		"\n" +
		"    //    for (var i=0; i<sText.length; i++) {\n" +
		"    //        var c = sText.charAt(i);\n" +
		"    //        if (c == '')\n" +
		"    //            return false;\n" +
		"    //    }\n" +
		"    return true;\n" +
		"}\n" +
		"\n" +
		"function search_text() {\n" +
		"    var f = document.search_form;\n" +
		"    var text = f.input_text.value;\n" +
		"    if (isStringValid(text)) {\n" +
		"        f.input_text.value = text.toUpperCase();\n" +
		"        f.submit();\n" +
		"    }\n" +
		"    else {\n" +
		"        alert(\"Please provide a keyword to perform a search\");;\n" +
		"    }\n" +
		"    return false;\n" +
		"\n" +
		"}\n" +
		"</script>\n" +
		"\n" +
		"      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n" +
		"        <tr>\n" +
		"          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n" +
		"            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n" +
		"              <tr>\n" +
		"\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n" +
		"                <td valign='middle' span class='title' width='100%' height='41'><b>";

  private static final byte[] block7Bytes=getBytes("\n" +
		"\n" +
		"<script>\n" +
		"// check if string has a space in it!\n" +
		"// returns true if sText is a valid string\n" +
		"function isStringValid(sText) {\n" +
		"\tif (sText == null || sText == \"\")\n" +
		"        return false;\n" +
		"\n" +
		"    //    for (var i=0; i<sText.length; i++) {\n" +
		"    //        var c = sText.charAt(i);\n" +
		"    //        if (c == '')\n" +
		"    //            return false;\n" +
		"    //    }\n" +
		"    return true;\n" +
		"}\n" +
		"\n" +
		"function search_text() {\n" +
		"    var f = document.search_form;\n" +
		"    var text = f.input_text.value;\n" +
		"    if (isStringValid(text)) {\n" +
		"        f.input_text.value = text.toUpperCase();\n" +
		"        f.submit();\n" +
		"    }\n" +
		"    else {\n" +
		"        alert(\"Please provide a keyword to perform a search\");;\n" +
		"    }\n" +
		"    return false;\n" +
		"\n" +
		"}\n" +
		"</script>\n" +
		"\n" +
		"      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n" +
		"        <tr>\n" +
		"          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n" +
		"            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n" +
		"              <tr>\n" +
		"\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n" +
		"                <td valign='middle' span class='title' width='100%' height='41'><b>");

  /**
   * Closes the title cell and opens a search form inside an HTML comment, so browsers don't render
   * it. The block ends mid-attribute, and the help search URL printed after it fills the form's
   * action value.
   */
  private static final String block8 = "</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='";

  private static final byte[] block8Bytes=getBytes("</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='");

  /**
   * Completes the quoted action attribute begun by block8, then closes the commented-out form and
   * the header tables.
   */
  private static final String block9 = "'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>";

  private static final byte[] block9Bytes=getBytes("'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>");

  /**
   * The static help body: a subtitle and one table row per feed type.
   */
  private static final String block10 = "\n" +
		"\n" +
		"<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n" +
		"  <tr>\n" +
		"    <td span class=\"subtitle\">\n" +
		"      <br><p>What is a data feed type?</p><br>\n" +
		"    </td>\n" +
		"  </tr>\n" +
		"  <tr>\n" +
		"    <td span class=\"body\">\n" +
		"      <p>\n" +
		"Feeds can be of the following types:\n" +
		"<ul>\n" +
		"  <li>Item feed\n" +
		"  <li>Item to category map feed\n" +
		"  <li>Category tree feed\n" +
		"  <li>Image\n" +
		"</ul>\n" +
		"      </p>\n" +
		"    </td>\n" +
		"  </tr>\n" +
		"  <tr>\n" +
		"    <td span class=\"body\">\n" +
		"      <p>\n" +
		"<b>Item feed</b><br>\n" +
		"Contains the essential descriptive information that describes each catalog item to be found within the product catalog.\n" +
		"      </p>\n" +
		"    </td>\n" +
		"  </tr>\n" +
		"  <tr>\n" +
		"    <td span class=\"body\">\n" +
		"      <p>\n" +
		"<b>Item to category map feed</b><br>\n" +
		"Maps items that already exist in a catalog to a category tree that will be uploaded as part of the incoming data.\n" +
		"Can also be used to upload a file that contains new items and the appropriate categorization information directly\n" +
		"into a new catalog. Any new category will be added \"on-the-fly\" and the category tree will be updated.\n" +
		"      </p>\n" +
		"    </td>\n" +
		"  </tr>\n" +
		"  <tr>\n" +
		"    <td span class=\"body\">\n" +
		"      <p>\n" +
		"<b>Category tree feed</b><br>\n" +
		"Includes a category hierarchy that is designed to organize all of the items within the catalog for easy browsing.\n" +
		"      </p>\n" +
		"    </td>\n" +
		"  </tr>\n" +
		"  <tr>\n" +
		"    <td span class=\"body\">\n" +
		"      <p>\n" +
		"<b>Binary Feed</b><br>\n" +
		"Feed of binary files for each item in a catalog.\n" +
		"      </p>\n" +
		"    </td>\n" +
		"  </tr>\n" +
		"</table>\n" +
		"\n";

  private static final byte[] block10Bytes=getBytes("\n" +
		"\n" +
		"<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n" +
		"  <tr>\n" +
		"    <td span class=\"subtitle\">\n" +
		"      <br><p>What is a data feed type?</p><br>\n" +
		"    </td>\n" +
		"  </tr>\n" +
		"  <tr>\n" +
		"    <td span class=\"body\">\n" +
		"      <p>\n" +
		"Feeds can be of the following types:\n" +
		"<ul>\n" +
		"  <li>Item feed\n" +
		"  <li>Item to category map feed\n" +
		"  <li>Category tree feed\n" +
		"  <li>Image\n" +
		"</ul>\n" +
		"      </p>\n" +
		"    </td>\n" +
		"  </tr>\n" +
		"  <tr>\n" +
		"    <td span class=\"body\">\n" +
		"      <p>\n" +
		"<b>Item feed</b><br>\n" +
		"Contains the essential descriptive information that describes each catalog item to be found within the product catalog.\n" +
		"      </p>\n" +
		"    </td>\n" +
		"  </tr>\n" +
		"  <tr>\n" +
		"    <td span class=\"body\">\n" +
		"      <p>\n" +
		"<b>Item to category map feed</b><br>\n" +
		"Maps items that already exist in a catalog to a category tree that will be uploaded as part of the incoming data.\n" +
		"Can also be used to upload a file that contains new items and the appropriate categorization information directly\n" +
		"into a new catalog. Any new category will be added \"on-the-fly\" and the category tree will be updated.\n" +
		"      </p>\n" +
		"    </td>\n" +
		"  </tr>\n" +
		"  <tr>\n" +
		"    <td span class=\"body\">\n" +
		"      <p>\n" +
		"<b>Category tree feed</b><br>\n" +
		"Includes a category hierarchy that is designed to organize all of the items within the catalog for easy browsing.\n" +
		"      </p>\n" +
		"    </td>\n" +
		"  </tr>\n" +
		"  <tr>\n" +
		"    <td span class=\"body\">\n" +
		"      <p>\n" +
		"<b>Binary Feed</b><br>\n" +
		"Feed of binary files for each item in a catalog.\n" +
		"      </p>\n" +
		"    </td>\n" +
		"  </tr>\n" +
		"</table>\n" +
		"\n");

  /**
   * Blank lines and an empty paragraph written after the body as vertical spacing.
   */
  private static final String block11 = "\n" +
		"\n" +
		"\n" +
		"\n" +
		"            <p>&nbsp;</p>\n";

  private static final byte[] block11Bytes=getBytes("\n" +
		"\n" +
		"\n" +
		"\n" +
		"            <p>&nbsp;</p>\n");

  /**
   * Page identifier passed to ctx for the page URL, page id, perf label and privilege lookup. It
   * is also compared with special page constants in the login-forward and access checks.
   */
  static int subMenu = ResourceList.HELP_SYSTEM_FEED_TYPE;
  static final String cvsHeader =
    "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/feed_type_aggregation_help.jsp#1 $";
  static final String cvsTagName ="$Name:  $";



  private static JspFunctionMapper fnMapper = JspFunctionMapper.getInstance();
  /**
   * Walks from a tag up through its ancestors, calling release on classic Tags and ignoring any
   * exception so one failing release doesn't stop the walk. A SimpleTag has no release, so only
   * its parent is followed. This page never assigns __jsptag__, so the loop here starts with null
   * and ends at once.
   */
  private static void releaseTags(javax.servlet.jsp.tagext.JspTag t) {
    while (t != null) {
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        javax.servlet.jsp.tagext.Tag tag = (javax.servlet.jsp.tagext.Tag)t;
        // The parent is read before release so the walk continues from a reference taken while the
        // tag was still intact.
        t = tag.getParent();
        try {
          tag.release();
        }
        catch (Exception ex) {}
      }
      else {
        t = ((javax.servlet.jsp.tagext.SimpleTag)t).getParent();
      }
    }
  }


  /**
   * Casts the servlet context to StaleChecker and delegates to the static check.
   */
  public boolean _isStale() {
    return _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
  }

  /**
   * Checks the page and then each of its four included fragments against their recorded
   * timestamps. It returns true at the first stale resource, so the order only decides which check
   * short-circuits.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sc) {
      if (sc.isResourceStale("/help/aggregation/feed_type_aggregation_help.jsp", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
          return true;

      if (sc.isResourceStale("//utils/login_footer.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
          return true;

      if (sc.isResourceStale("//help/help_header.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
          return true;

      if (sc.isResourceStale("//help/help_footer.jsp.include", 1196976798000L, "9.2.2.0", "America/Los_Angeles"))
          return true;

      if (sc.isResourceStale("//utils/login.jsp.include", 1196976837000L, "9.2.2.0", "America/Los_Angeles"))
          return true;

    return false;
  }








  /**
   * The byte path needs out to be a WebLogic ByteWriter and writes the ISO-8859-1 bytes directly,
   * skipping per-request encoding. The fallback prints the string so the writer encodes it in the
   * current charset. For example, a UTF-8 response makes hasEncodingChanged true, so the string is
   * printed.
   */
  private static void writeText(javax.servlet.ServletResponse response, javax.servlet.jsp.JspWriter out,
                                String block,byte[] blockBytes)throws IOException {
      if ((encodedBytesOk)&&(!hasEncodingChanged(response)))
          ((weblogic.servlet.jsp.ByteWriter)out).write(blockBytes,block);
      else
          out.print(block);
  }





  /**
   * Returns false only for ISO-8859-1, Cp1252, ISO8859_1 or ASCII, the charsets for which the
   * pre-encoded bytes are sent as they are. Any other value returns true, including null, because
   * equals on a constant with null is false.
   */
  private static boolean hasEncodingChanged(javax.servlet.ServletResponse response) {
      String currentEncoding=response.getCharacterEncoding();
      if ((originalEncoding.equals(currentEncoding))||("Cp1252".equals(currentEncoding))||
          ("ISO8859_1".equals(currentEncoding))||("ASCII".equals(currentEncoding)))
          return false;
      else if (originalEncoding.equals(currentEncoding))
          return false;
      else
          return true;
  }








  /**
   * Encodes the text as ISO-8859-1. If that charset is unsupported, it returns null and clears
   * encodedBytesOk. Because writeText tests that flag first, a null array is then never passed to
   * write.
   */
  private static byte [] getBytes(String theString) {
      byte [] bytes=null;
      try {
          bytes = theString.getBytes(originalEncoding);
      } catch (UnsupportedEncodingException usee) {
          encodedBytesOk=false;
      }
      return bytes;
  }


	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		javax.servlet.ServletConfig config = getServletConfig();
		javax.servlet.ServletContext application = config.getServletContext();
		javax.servlet.jsp.tagext.JspTag __jsptag__ = null;
		__feed_type_aggregation_help __jsp_page = (__feed_type_aggregation_help) this;
		// The arguments are no error page, session required, an 8192-character buffer and
		// autoflush on. Everything written before a forward stays in this buffer, which is why
		// out.clear can later discard it.
		javax.servlet.jsp.PageContext pageContext = JspFactory
				.getDefaultFactory().getPageContext(this, request, response,
						(String) null, true, 8192, true);
		// Declares ISO-8859-1, the same charset the block byte arrays were encoded with.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");
		JspWriter out = pageContext.getOut();
		// Remembers the writer the page started with, so the error handler can pop any nested body
		// writers back to it.
		JspWriter __jsp_beginout = out;

		/***************************************************************************
		 * * Application Initialisation.
		 * ***************************
		 * ************************************************
		 */

		com.ibm.ccd.common.context.AustinContext ctx;
		// This is never changed below, so the profile popup depends only on the PERF_POPUP session
		// entry.
		int showPerfPopup = 1;

		// A session is created if absent, because the context bean lives in session scope and bean
		// creation synchronises on the session.
		HttpSession session = request.getSession(true);

		try {
			writeText(
					response,
					out,
					"<!-- {COPYRIGHT-TOP} -\n- Licensed Materials - Property of Example Vendor\n- 5724-I68\n-\n- (C) Copyright Example Vendor 2000, 2006\n-\n- US Government Users Restricted Rights - Use, duplication, or\n- disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n- {COPYRIGHT-END} -->\n\n",
					block0Bytes);
			writeText(
					response,
					out,
					"\n",
					block1Bytes);
			writeText(
					response,
					out,
					"\n",
					block1Bytes);
			writeText(
					response,
					out,
					"\n",
					block1Bytes);
			writeText(
					response,
					out,
					"\n",
					block1Bytes);
			writeText(
					response,
					out,
					"\n",
					block1Bytes);
			writeText(
					response,
					out,
					"\n",
					block1Bytes);
			writeText(
					response,
					out,
					"\n\n",
					block2Bytes);
			writeText(
					response,
					out,
					"\n",
					block1Bytes);
			writeText(
					response,
					out,
					"\n\n\n",
					block3Bytes);
			writeText(
					response,
					out,
					"\n",
					block1Bytes);
			writeText(
					response,
					out,
					"\n",
					block1Bytes);
			writeText(
					response,
					out,
					"\n",
					block1Bytes);
			writeText(
					response,
					out,
					"\n",
					block1Bytes);
			writeText(
					response,
					out,
					"\n",
					block1Bytes);
			writeText(
					response,
					out,
					"\n",
					block1Bytes);
			writeText(
					response,
					out,
					"\n",
					block1Bytes);
			writeText(
					response,
					out,
					"\n",
					block1Bytes);
			writeText(
					response,
					out,
					"\n\n",
					block2Bytes);
			// The response headers are set here, while only whitespace and the opening comment sit
			// in the 8192-character buffer, so nothing has been committed yet.
			com.ibm.ccd.connectivity.common.HTTPUtils
			.setHttpServletResponseHeadersForHTML(response);
			writeText(
					response,
					out,
					"\n\n",
					block2Bytes);
			writeText(
					response,
					out,
					"\n\n\n",
					block3Bytes);
	
			// jsp bean initialisation
			Object $bean = null;
			// Locking the session keeps two concurrent requests from the same session from each
			// creating an AustinContext and one replacing the other. Scope 3 is
			// PageContext.SESSION_SCOPE.
			synchronized (session) {
				$bean = pageContext.getAttribute("ctx", 3);
				if ($bean == null) {
					// bean is not available in the session scope, create a new
					// one.
					$bean = new com.ibm.ccd.common.context.AustinContext();
					pageContext.setAttribute("ctx", $bean, 3);
				}
			}
			ctx = (com.ibm.ccd.common.context.AustinContext) $bean;
			writeText(
					response,
					out,
					"\n<html ",
					block4Bytes);
			// Adds the RTL direction attribute when the context locale is a bidi region, so the
			// whole page lays out right to left.
			if (com.ibm.ccd.common.util.LocaleUtils
					.isBidiRegion(ctx.getLocaleContext().getLocale())) {
				writeText(
						response,
						out,
						" dir=\"RTL\" ",
						block5Bytes);
			}
			writeText(
					response,
					out,
					">\n",
					block6Bytes);

			/** -> We have to perform a Request Wrapping ! * */
			request = new FuzaoRequest(request);
			// A non-null value marks a request coming from the login form. Only then is the
			// context filled from request parameters, and the URL kept for forwarding back after
			// login.
			String m_TrigoLogin = com.ibm.ccd.common.util.StringUtils
					.checkString(request.getParameter("trigo_login"), null);

			// obtain the context
			if (null != m_TrigoLogin) // We come here from a Login page !
			{
				ctx.initializeContextFromRequest(request);
			}

			/** -> Check if User is Valid ! * */
			if (!ctx.getSecurityContext().isValid()) // Thread:User no longer
			// valid, go to Login page
			{
			
				// The return URL is kept only for the secure-invoker page or a login request. For
				// example, a request to /help/aggregation/feed_type_aggregation_help.jsp with
				// query trigo_login=1 gives that path followed by ?trigo_login=1.
				String fwdURL = null;
				if (subMenu == ResourceList.PAGE_OBJ_SECURE_INVOKER
						|| null != m_TrigoLogin)
					fwdURL = request.getRequestURI() + "?"
							+ request.getQueryString();

				ctx.getGUIContext().setJSPForwardURL(fwdURL);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				out.clear(); // clear buffer
				String sURL = Tools.getURL(ctx,
						ResourceList.PAGE_OBJ_ENTER_LOGIN);
				// With the empty parameter array the forward goes straight to sURL. enc is used
				// only in the branch that appends parameters.
				String[][] p = {};
				String enc = request.getCharacterEncoding();
				if (enc == null)
					enc = "ISO-8859-1";
				if (p.length == 0) {
					pageContext.forward(sURL);
				} else {
					pageContext.forward(HttpParsing.makeURI(sURL, p, enc));
				}
				// This return comes before the inner try, so neither the perf log nor the DB
				// cleanup in its finally runs on the login path.
				return;
			}

			// registerJSP is paired with unregisterThread at the end of the finally below. The
			// perf label begun here must match the one passed to end there.
			try {
				// begin
				FuzaoThread.registerJSP(ctx.getPageURL(subMenu));
				ctx.getPerfLog().reset();
				ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));

				/** -> Check if Access is Allowed ! * */
				int objectActionId = ObjectActionInfo.getObjectActionId(ctx
						.getPageId(subMenu)
						+ "__view");
				boolean hasPriv = ctx.getSecurityContext().hasAccess(
						objectActionId);
				// Privilege is granted regardless of the security context when the action name is
				// exactly PAGE_OBJ_TRIGO_ENTERPRISE__view or ends with PANE__view or SERVER__view.
				if (ObjectActionInfo.getObjectActionName(objectActionId)
						.equals("PAGE_OBJ_TRIGO_ENTERPRISE__view")
						|| ObjectActionInfo.getObjectActionName(objectActionId)
								.endsWith("PANE__view")
						|| ObjectActionInfo.getObjectActionName(objectActionId)
								.endsWith("SERVER__view")) {
					hasPriv = true;
				}
				// noAccess is true only when the user lacks the privilege and subMenu is none of
				// the exempt page constants listed.
				boolean noAccess = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
						&& (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
						&& !hasPriv
						&& (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
						&& (subMenu != ResourceList.PAGE_OBJ_RENDERER)
						&& (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
						&& (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);
				// True when ctx flags the page as Austin-only but the context is not Austin.
				boolean notAustinPage = ctx.getPageAustinOnlyFlag(subMenu)
						&& !ctx.isAustin();
				// Pages whose id starts with HELP_ (indexOf returns 0) are never invalidated here.
				// In every case this request goes on to render the page.
				if ((noAccess || notAustinPage)
						&& ctx.getPageId(subMenu).indexOf("HELP_") != 0) {
					ctx.setValid(false); // make sure the context is not valid
					// anymore
				}

				ctx.getGUIContext().setCurrentSubMenu(subMenu); // current
				// submenu
				ctx.getCompanyId();
				writeText(
						response,
						out,
						"\n\n",
						block2Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(response, out,
						"\n" +
						"\n" +
						"<script>\n" +
						"// check if string has a space in it!\n" +
						"// returns true if sText is a valid string\n" +
						"function isStringValid(sText) {\n" +
						"\tif (sText == null || sText == \"\")\n" +
						"        return false;\n" +
						"\n" +
						"    //    for (var i=0; i<sText.length; i++) {\n" +
						"    //        var c = sText.charAt(i);\n" +
						"    //        if (c == '')\n" +
						"    //            return false;\n" +
						"    //    }\n" +
						"    return true;\n" +
						"}\n" +
						"\n" +
						"function search_text() {\n" +
						"    var f = document.search_form;\n" +
						"    var text = f.input_text.value;\n" +
						"    if (isStringValid(text)) {\n" +
						"        f.input_text.value = text.toUpperCase();\n" +
						"        f.submit();\n" +
						"    }\n" +
						"    else {\n" +
						"        alert(\"Please provide a keyword to perform a search\");;\n" +
						"    }\n" +
						"    return false;\n" +
						"\n" +
						"}\n" +
						"</script>\n" +
						"\n" +
						"      <table border=0 cellspacing=0 cellpadding=0 width=100% style='border-style:solid; border-width:1px; border-color:646464'>\n" +
						"        <tr>\n" +
						"          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n" +
						"            <table width='100%' height='41' border='0' cellspacing='0' cellpadding='0' bgcolor='#CCCCCC'>\n" +
						"              <tr>\n" +
						"\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' width='1' height='41'></td>\n" +
						"                <td valign='middle' span class='title' width='100%' height='41'><b>",
						block7Bytes);
				// The localized intro title goes inside the bold tag opened by block7. A throwable
				// from this lookup goes to the catch below, which writes the error redirect.
				out.print(String
						.valueOf(ctx
								.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO)
								.toString()));
				writeText(
						response,
						out,
						"</b><br></td>\n                <td>\n<!--\n                <table height='40' border='0' cellspacing='0' cellpadding='0'>\n                  <tr>\n                    <td nowrap><a href='/help/help_release_notes.jsp'>release notes</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                    <td valign='middle' width='10' nowrap>\n                        <form name='search_form' method=post action='",
						block8Bytes);
				// The help search URL fills the form action that block8 left open.
				out.print(String.valueOf(HelpTools.getURL(ctx,
						ResourceList.HELP_SYSTEM_HELP_SEARCH)));
				writeText(
						response,
						out,
						"'>\n                        <input class='form' type='text' name='input_text' size='25' maxlength='200'>\n                    </td>\n                    <td width='10' NOWRAP valign='middle'><input type='hidden' name='casecheck' value='true'><img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n\t\t\t\t            <td>&nbsp;<a href='#' onclick='search_text(); return false;'>search</a></td>\n                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n                  </tr>\n                </table>\n\n-->\n                </td>\n              </tr>\n            </table>\n<!--            <font color='ffffff' size='3'>-------------------------------------------------------------------------------------------------------------------------------------------</font> -->\n          </td>\n        </tr>\n      </table>\n<br>",
								block9Bytes);
				writeText(
						response,
						out,
						"\n" +
						"\n" +
						"<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n" +
						"  <tr>\n" +
						"    <td span class=\"subtitle\">\n" +
						"      <br><p>What is a data feed type?</p><br>\n" +
						"    </td>\n" +
						"  </tr>\n" +
						"  <tr>\n" +
						"    <td span class=\"body\">\n" +
						"      <p>\n" +
						"Feeds can be of the following types:\n" +
						"<ul>\n" +
						"  <li>Item feed\n" +
						"  <li>Item to category map feed\n" +
						"  <li>Category tree feed\n" +
						"  <li>Image\n" +
						"</ul>\n" +
						"      </p>\n" +
						"    </td>\n" +
						"  </tr>\n" +
						"  <tr>\n" +
						"    <td span class=\"body\">\n" +
						"      <p>\n" +
						"<b>Item feed</b><br>\n" +
						"Contains the essential descriptive information that describes each catalog item to be found within the product catalog.\n" +
						"      </p>\n" +
						"    </td>\n" +
						"  </tr>\n" +
						"  <tr>\n" +
						"    <td span class=\"body\">\n" +
						"      <p>\n" +
						"<b>Item to category map feed</b><br>\n" +
						"Maps items that already exist in a catalog to a category tree that will be uploaded as part of the incoming data.\n" +
						"Can also be used to upload a file that contains new items and the appropriate categorization information directly\n" +
						"into a new catalog. Any new category will be added \"on-the-fly\" and the category tree will be updated.\n" +
						"      </p>\n" +
						"    </td>\n" +
						"  </tr>\n" +
						"  <tr>\n" +
						"    <td span class=\"body\">\n" +
						"      <p>\n" +
						"<b>Category tree feed</b><br>\n" +
						"Includes a category hierarchy that is designed to organize all of the items within the catalog for easy browsing.\n" +
						"      </p>\n" +
						"    </td>\n" +
						"  </tr>\n" +
						"  <tr>\n" +
						"    <td span class=\"body\">\n" +
						"      <p>\n" +
						"<b>Binary Feed</b><br>\n" +
						"Feed of binary files for each item in a catalog.\n" +
						"      </p>\n" +
						"    </td>\n" +
						"  </tr>\n" +
						"</table>\n" +
						"\n",
						block10Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n" +
						"\n" +
						"\n" +
						"\n" +
						"            <p>&nbsp;</p>\n",
						block11Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n\n",
						block2Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
			} catch (Throwable t) {
				// Any failure while rendering is turned into a script that sends the top window to
				// the static error page. For example, a DEFAULT_INSTANCE setting of X gives the
				// error page URL followed by ?locale=X. If the setting is missing, the value after
				// locale= is the empty string checkString falls back to.
				String before = "";
				String after = "";

				before = "<script language=\"JavaScript\">\n" +
						"top.document.location.href = \"";
				after = "\"\n" +
						"</script>\n";

				final String insId = com.ibm.ccd.common.util.StringUtils
						.checkString(ctx.getSecurityContext()
								.getUserSettingValue(
										UserSettingEnum.LOCALE_ENUM.db,
										"DEFAULT_INSTANCE"), "");

				String errMSG = before
						+ Tools.getURL(ctx,
								ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale="
						+ insId + after;
				// Only throwables that are not AustinException are logged to jsp.footer. When
				// exception_visible is "true" and the context is Austin, the redirect is replaced
				// by the stack trace rendered through UtilBean.showError. Any failure here is
				// swallowed, and the finally still prints errMSG, so some error output is always
				// written.
				try {
					if (!(t instanceof AustinException)) {
						Logger.getLogger("jsp.footer").error(
								"Not an AustinException", t);
					}
					if ("true".equals(Configuration.getValue(
							"exception_visible", "")) && ctx.isAustin()) {
						// The stack trace is captured in memory so it can be embedded in the page
						// rather than printed to a console. The 1000-character size is only the
						// initial capacity and grows as needed.
						CharArrayWriter inMemErrWriter = new CharArrayWriter(
								1000);
						PrintWriter inMemoryErrWriter = new PrintWriter(
								inMemErrWriter);
						t.printStackTrace(inMemoryErrWriter);
						errMSG = UtilBean.showError(ctx, inMemErrWriter
								.toString());
						inMemoryErrWriter.close();
					}

				} catch (Throwable ex) {
				} finally {
					out.println(errMSG);
				}

			} finally {

				// The steps run in order: release the connection without committing, end the perf
				// entry, start a transaction, dump the perf log, optionally show the popup, and
				// commit. Any throwable rolls back and is logged, and cleanUp runs again in every
				// case.
				try {
					// cleanup Connection without committing
					ctx.getDBContext().cleanUp();

					ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
					ctx.getDBContext().useTransaction();
					String errorMSG = "";
					// dump returns an id, which the popup uses as the profile_id parameter of the
					// analysis page.
					int logID = ctx.getPerfLog().dump();

					try {
						// The popup is shown only when the session holds a PERF_POPUP entry. Its
						// failures are logged and swallowed, so the commit that follows still
						// runs.
						if (ctx.getSessionContext().getFromSession(
								"PERF_POPUP") != null
								&& showPerfPopup != 0) {
							String url = Tools
									.getURL(
											ctx,
											ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS)
									+ "?profile_id=" + logID;
							// The link button opens the profile analysis page for this log id in a
							// popup window.
							String link = UtilBean.getSubmitButtonJS(ctx,
									"<b><u> Page Profile </u></b>",
									"onClick=\"openTrigoPopupWin('" + url
											+ "'); return false;\"", false, null);
							errorMSG = UtilBean.showResult(ctx,
									"Profile info for " + logID + " ready at "
											+ link);
							out.println(errorMSG);
						}
					} catch (Throwable popup) {
						Logger.getLogger("jsp.footer").error(
								"Could not display popup", popup);
					}
					ctx.getDBContext().commit();

				} catch (Throwable dbex) {
					ctx.getDBContext().rollback();
					dbex.printStackTrace();
					Logger.getLogger("jsp.footer").error("Performance: rollback",
							dbex);
				} finally {
					ctx.getDBContext().cleanUp();
				}
				FuzaoThread.unregisterThread();
			}

			// The GUI context can hold a forward target once the page has rendered. If one is set,
			// the help output is dropped and the request goes to that URL.
			if ((null != ctx && null != ctx.getGUIContext())
					&& (ctx.getGUIContext().isJSPForwardSet())) {
				StringBuffer fwdParams = new StringBuffer("");

				HashMap jspForwardParams = ctx.getGUIContext()
						.getJSPForwardParams();

				// Parameters are joined in HashMap iteration order, whose order is unspecified:
				// the first is prefixed with ? and each later one with &. For example, a=1 and b=2
				// give ?a=1&b=2, or the same pairs in the other order.
				if (null != jspForwardParams && jspForwardParams.size() > 0) {
					int count = 0;
					for (Map.Entry e : (Set<Map.Entry>) jspForwardParams
							.entrySet()) {
						String paramName = (String) e.getKey();
						String paramValue = (String) e.getValue();
						if (count == 0) {
							fwdParams.append("?" + paramName + "=" + paramValue
									+ "");
						} else {
							fwdParams.append("&" + paramName + "=" + paramValue
									+ "");
						}
						count++;
					}
				}
				String sURL = ctx.getGUIContext().getJSPForwardURL();
				// The UTF-8 bytes are read back as ISO8859-1, so each byte becomes one character.
				// For example, é, encoded as two UTF-8 bytes, is appended as two characters.
				sURL = sURL
						+ new String(fwdParams.toString().getBytes("UTF-8"),
								"ISO8859-1");
				// The stored forward URL is cleared before the forward. out.clear then drops the
				// rendered page, and throws IOException if autoflush has already sent part of it;
				// that exception reaches the outer catch.
				ctx.getGUIContext().setJSPForwardURL(null);
				out.clear(); // clear buffer
				pageContext.forward(sURL);
				return;

			} else {
				// This whitespace is the page's final output when no forward is pending.
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);
				writeText(
						response,
						out,
						"\n",
						block1Bytes);

			}

		} catch (Throwable t) {
			// A SkipPageException ends the page silently. Any other throwable first has nested
			// body writers popped back to the original writer and tags released. It is then passed
			// to handlePageException, which reports it to the container because no error page was
			// configured.
			if (!(t instanceof SkipPageException)) {
				while ((out != null) && (out != __jsp_beginout)) {
					out = pageContext.popBody();
				}

				releaseTags(__jsptag__);

				pageContext.handlePageException(t);
			}
		}

	}
}
