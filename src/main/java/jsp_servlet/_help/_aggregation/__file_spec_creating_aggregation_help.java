/*
 * Renders a fixed help page on the four steps of creating a file specification, as a page served
 * by a WebLogic JSP base class. _jspService writes HTML blocks in a set order, each paired with
 * ISO-8859-1 bytes that getBytes builds at class load, and writeText picks either the bytes or the
 * String based on the response encoding. Between blocks it fetches or creates the session's
 * AustinContext, forwards a request with an invalid security context to the login page, opens a
 * performance log entry, and prints the localized title and search URL. A finally block closes the
 * log and settles the database context, and any forward queued on the GUI context is then
 * followed.
 */
package jsp_servlet._help._aggregation;

import com.ibm.ccd.common.appsvr.current.context.FuzaoRequest;
import com.ibm.ccd.common.context.AustinContext;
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
import com.ibm.ccd.common.util.LocaleUtils;
import com.ibm.ccd.common.util.StringUtils;
import com.ibm.ccd.connectivity.common.HTTPUtils;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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
import weblogic.utils.http.HttpParsing;

/**
 * Implements StaleIndicator so the container can call _isStale to ask whether the page or any of
 * its four included fragments has changed since the recorded timestamps.
 */
public final class __file_spec_creating_aggregation_help extends JspBase implements
		weblogic.servlet.jsp.StaleIndicator {

	/**
	 * Static fields initialise in textual order, so this must stay above the byte arrays: declared
	 * after them, its initialiser would reset to true a false set by a failing getBytes. Once
	 * false, writeText prints every block as a String.
	 */
	private static boolean _encodedBytesOk = true;
	/**
	 * The charset used both to precompute each block's bytes and as the baseline that
	 * hasEncodingChanged compares the response encoding against.
	 */
	private static final String _originalEncoding = "ISO-8859-1";

	/**
	 * Written first into every response as an HTML comment, ahead of any markup.
	 */
	private static final String copyrightBlock = "<!-- {COPYRIGHT-TOP} -\n"
			+ "- Licensed Materials - Property of Acme\n" + "- 5724-I68\n"
			+ "-\n" + "- (C) Copyright Acme 2000, 2006\n" + "-\n"
			+ "- US Government Users Restricted Rights - Use, duplication, or\n"
			+ "- disclosure restricted by GSA ADP Schedule Contract with Acme.\n"
			+ "- {COPYRIGHT-END} -->" + "\n" + "\n";

	/**
	 * Each *Bytes field holds its String block encoded once at class load, so requests skip
	 * per-call encoding. A null here means encoding failed and _encodedBytesOk is false.
	 */
	private static final byte[] copyrightBlockBytes = getBytes(copyrightBlock);

	private static final String newlineBlock = "\n";

	private static final byte[] newlineBlockBytes = getBytes(newlineBlock);

	private static final String doubleNewlineBlock = "\n" + "\n";

	private static final byte[] doubleNewlineBlockBytes = getBytes(doubleNewlineBlock);

	private static final String tripleNewlineBlock = "\n" + "\n" + "\n";

	private static final byte[] tripleNewlineBlockBytes = getBytes(tripleNewlineBlock);

	/**
	 * The html tag is split into open, optional RTL attribute and close, so _jspService can insert
	 * dir="RTL" between them for bidirectional locales.
	 */
	private static final String htmlOpenBlock = "\n" + "<html ";

	private static final byte[] htmlOpenBlockBytes = getBytes(htmlOpenBlock);

	private static final String rtlAttrBlock = " dir=\"RTL\" ";

	private static final byte[] rtlAttrBlockBytes = getBytes(rtlAttrBlock);

	private static final String htmlCloseBlock = ">" + "\n";

	private static final byte[] htmlCloseBlockBytes = getBytes(htmlCloseBlock);

	// search script and the help page header
	private static final String scriptHeaderBlock = "\n"
			+ "\n"
			+ "<script>\n"
			+ "// check if string has a space in it!\n"
			+ "// returns true if sText is a valid string\n"
			+ "function isStringValid(sText) {\n"
			+ "\tif (sText == null || sText == \"\")\n"
			+ "        return false;\n"
			+ "\n"
			+ "    //    for (var i=0; i<sText.length; i++) {\n"
			+ "    //        var c = sText.charAt(i);\n"
			+ "    //        if (c == '')\n"
			+ "    //            return false;\n"
			+ "    //    }\n" + "    return true;\n" + "}\n" + "\n"
			+ "function search_text() {\n" + "    var f = document.search_form;\n"
			+ "    var text = f.input_text.value;\n"
			+ "    if (isStringValid(text)) {\n"
			+ "        f.input_text.value = text.toUpperCase();\n"
			+ "        f.submit();\n" + "    }\n" + "    else {\n"
			+ "        alert(\"Please provide a keyword to perform a search\");;\n"
			+ "    }\n" + "    return false;\n" + "\n" + "}\n"
			+ "</script>\n" + "\n"
			+ "      <table border=0 cellspacing=0 cellpadding=0 width=100% "
			+ "style='border-style:solid; border-width:1px; border-color:646464'>\n"
			+ "        <tr>\n"
			+ "          <td bgcolor='ffffff' width='100%' valign='top' span class='body'>\n"
			+ "            <table width='100%' height='41' border='0' cellspacing='0' "
			+ "cellpadding='0' bgcolor='#CCCCCC'>\n"
			+ "              <tr>\n"
			+ "\t\t\t\t        <td valign='middle'><img src='/help/images/spacer.gif' "
			+ "width='1' height='41'></td>\n"
			+ "                <td valign='middle' span class='title' width='100%' "
			+ "height='41'><b>";

	/**
	 * scriptHeaderBlock ends inside an open b tag of the title cell. _jspService prints the
	 * localized help intro right after it, and headerTitleBlock closes the tag.
	 */
	private static final byte[] scriptHeaderBlockBytes = getBytes(scriptHeaderBlock);

	/**
	 * Closes the title cell and ends inside the open action attribute of the search form, so the
	 * search URL printed next becomes the form target. The whole search table sits inside an HTML
	 * comment, so the browser does not render it.
	 */
	private static final String headerTitleBlock = "</b><br></td>\n"
			+ "                <td>\n" + "<!--\n"
			+ "                <table height='40' border='0' "
			+ "cellspacing='0' cellpadding='0'>\n"
			+ "                  <tr>\n"
			+ "                    <td nowrap><a href='/help/help_release_notes.jsp'>release "
			+ "notes</a></td>\n"
			+ "                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n"
			+ "                    <td valign='middle' width='10' nowrap>\n"
			+ "                        <form name='search_form' method=post action='";

	private static final byte[] headerTitleBlockBytes = getBytes(headerTitleBlock);

	/**
	 * Starts with the closing quote and bracket of the action attribute that headerTitleBlock
	 * leaves open.
	 */
	private static final String searchFormBlock = "'>\n"
			+ "                        <input class='form' type='text' "
			+ "name='input_text' size='25' maxlength='200'>\n"
			+ "                    </td>\n"
			+ "                    <td width='10' NOWRAP valign='middle'>"
			+ "<input type='hidden' name='casecheck' value='true'>"
			+ "<img src='/images/newlook/prof_separator_arrow.gif' border='0'></td>\n"
			+ "\t\t\t\t            <td>&nbsp;<a href='#' "
			+ "onclick='search_text(); return false;'>search</a></td>\n"
			+ "                    <td width='10' nowrap>&nbsp;&nbsp;</td>\n"
			+ "                  </tr>\n" + "                </table>\n" + "\n"
			+ "-->\n" + "                </td>\n" + "              </tr>\n"
			+ "            </table>\n"
			+ "<!--            <font color='ffffff' size='3'>"
			+ "-------------------------------------------------------------------------------------------------------------------------------------------"
			+ "</font> -->\n"
			+ "          </td>\n" + "        </tr>\n" + "      </table>\n"
			+ "<br>";

	private static final byte[] searchFormBlockBytes = getBytes(searchFormBlock);

	private static final  String paragraphBlock = "\n" + "\n" + "\n" + "\n"
			+ "            <p>&nbsp;</p>\n";

	private static final byte[] paragraphBlockBytes = getBytes(paragraphBlock);

	/**
	 * Page body emitted in one write after the header. It holds no placeholders, so unlike the
	 * header blocks no dynamic output is interleaved with it.
	 */
	private static final String helpBodyBlock = "\n"
			+ "\n"
			+ "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n"
			+ "  <tr>\n"
			+ "    <td span class=\"subtitle\">\n"
			+ "      <br><p>How do I specify the format of a file I'm trying to import in Zentra?</p><br>\n"
			+ "    </td>\n" + "  </tr>\n" + "  <tr>\n"
			+ "    <td span class=\"body\">\n" + "      <p>\n"
			+ "Creating a file specification is achieved by going through "
			+ "the following four steps:\n" + "<ul>\n" + "<li>Select Specification Type\n"
			+ "<li>Enter Specification Name\n" + "<li>Specify File Format\n"
			+ "<li>Create Specification Details\n" + "</ul>\n" + "      </p>\n"
			+ "    </td>\n" + "  </tr>\n" + "  <tr>\n" + "    <td span class=\"body\">\n"
			+ "      <p>\n" + "<b>Select Specification Type</b><br>\n"
			+ "The first step in creating a new file specification is to specify "
			+ "what type of specification\n"
			+ "is being created. In this case, clearly, the selection is \"File Spec\".\n"
			+ "Zentra can support various specification types, which will be described "
			+ "in other sections,\n"
			+ "and file specification is only one of them.\n" + "<br>\n" + "<br>\n"
			+ "<b>Enter Specification Name</b><br>\n"
			+ "The second step is to enter a unique name for the new file specification. "
			+ "Again, it is best to\n"
			+ "choose an intuitive name for easier later retrieval.\n" + "<br>\n"
			+ "<br>\n" + "<b>Specify File Format</b><br>\n"
			+ "The third step specifies what format the file uses. "
			+ "Zentra supports the following formats:\n" + "<ul>\n"
			+ "<li>Character Delimited\n" + "<li>Tab Delimited\n"
			+ "<li>Comma Separated Values (CSV)\n" + "<li>Fixed Width\n" + "<li>XML\n"
			+ "</ul>\n" + "<br>\n"
			+ "Use Character Delimited for a file that uses a custom character "
			+ "to separate the fields\n"
			+ "in the incoming file. For example, a file could use the character "
			+ "# to separate the fields, as shown here.\n" + "<br>\n" + "<br>\n"
			+ "PART_NUMBER#SHORT_DESCRIPTION#PRICE\n" + "1001#First Item #3.33\n"
			+ "1002#Second Item#2.45\n" + "1003#Third Item#1.44\n" + "<br>\n" + "<br>\n"
			+ "Use Tab Delimited for a file that uses the TAB character to "
			+ "separate the fields in the incoming file.\n" + "<br>\n" + "<br>\n"
			+ "Use Comma Separated Values (CSV) for a file that uses the comma to "
			+ "separate the fields in the incoming file.\n" + "<br>\n" + "<br>\n"
			+ "Use Fixed Width for a file that uses a constant space for all fields "
			+ "in the incoming file.\n"
			+ "Such a file is easily recognizable as all fields are nicely aligned in columns.\n"
			+ "<br>\n" + "<br>\n" + "Use XML for a file that uses the XML format.\n"
			+ "<br>\n" + "<br>\n"
			+ "Finally, if the incoming file has some descriptive text at the top "
			+ "that should not be imported,\n"
			+ "specify how many lines at the top should be skipped (if any).\n" + "<br>\n"
			+ "<br>\n" + "<b>Create Specification Details</b><br>\n"
			+ "The final step in creating a new file specification is to provide "
			+ "information on how the fields\n"
			+ "are ordered within the incoming file, one by one.  This involves naming "
			+ "each of the fields in the\n"
			+ "incoming file and providing attribute information on these fields, such as "
			+ "the field length and the data type.\n"
			+ "To proceed with this step, click the \"Spec Details\" button BEFORE "
			+ "clicking the \"Back to New Feed\".\n"
			+ "This step is necessary in order to save the file specification.\n" + "<br>\n"
			+ "<br>\n"
			+ "To add a field to the specification, click the + button next to the "
			+ "specification name,\n"
			+ "in this case \"New File Specification\". Simply enter the name of the field, "
			+ "and click the +\n" + "button next to the name you entered. "
			+ "Do this as many times as required to enter the total\n"
			+ "number of fields found in the incoming file.\n" + "<br>\n" + "<br>\n"
			+ "To specify additional field attributes (i.e. maximum length, required flag, "
			+ "data type, etc.),\n"
			+ "click on the appropriate field name. This will display a table at the top of "
			+ "the window with a\n"
			+ "few attributes already defined. To add or to modify an existing attribute, "
			+ "select the attribute from\n"
			+ "the drop-down list on the left, and select or enter a value on the right, "
			+ "then click the +.\n" + "<br>\n" + "<br>\n"
			+ "A legend is provided at the bottom of the window to help in the process of "
			+ "creating a file specification.\n"
			+ "Please note that not all the entries in the legend apply to the file "
			+ "specification, as some may apply only\n"
			+ "to a catalog or a marketplace specification.\n" + "<br>\n" + "<br>\n"
			+ "Once the specification is complete, click the Save button, then the Close button.\n"
			+ "Finally, click the Back to New Feed to return to the main feed creation flow.\n"
			+ "Select the newly created file specification, then click Select.\n"
			+ "      </p>\n" + "    </td>\n" + "  </tr>\n" + "</table>\n" + "\n";

	private static final byte[] helpBodyBlockBytes = getBytes(helpBodyBlock);

	//resource id of this page, used for the page URL, page id and security lookups.
	static int subMenu = ResourceList.HELP_SYSTEM_FILE_SPEC_CREATE;

	static final String cvsHeader = "$Header: //depot/dev/release/5_3_2/FP005/public_html/help/aggregation/file_spec_creating_aggregation_help.jsp#1 $";

	static final String cvsTagName = "$Name$";

	private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

	
	/**
	 * Walks from the given tag up through its parents, calling release on each classic Tag and
	 * ignoring any exception it throws. A SimpleTag has no release step and is passed through only
	 * to reach its parent. A null argument does nothing, and null is what _jspService passes.
	 */
	private static  void releaseTags(JspTag tag) {
		Object current = tag;
		while (current != null) {
			if ((current instanceof Tag)) {
				Tag currentTag = (Tag) current;
				// The parent is read before release, so the walk does not depend on what release
				// leaves in the tag.
				current = ((Tag) current).getParent();
				try {
					currentTag.release();
				} catch (Exception localException) {
				}
			} else {
				current = ((SimpleTag) current).getParent();
			}
		}
	}
	
	/**
	 * Casts the servlet context to StaleChecker, so this relies on the container's context
	 * implementing that interface. Otherwise the cast throws ClassCastException.
	 */
	public boolean _isStale() {
		return _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig()
				.getServletContext());
	}

	
	/**
	 * Reports stale if the page itself or any of the four include fragments is newer than its
	 * recorded modification time. Checks stop at the first stale resource, and false means all
	 * five are current.
	 */
	public static boolean _staticIsStale(
			weblogic.servlet.jsp.StaleChecker checker) {
		if (checker.isResourceStale(
						"/help/aggregation/file_spec_creating_aggregation_help.jsp",
						1196976798000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (checker.isResourceStale("//utils/login_footer.jsp.include",
				1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		if (checker.isResourceStale("//help/help_header.jsp.include",
				1196976798000L, "9.2.2.0", "America/Los_Angeles")){
			return true;
		}

		if (checker.isResourceStale("//help/help_footer.jsp.include",
				1196976798000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}

		if (checker.isResourceStale("//utils/login.jsp.include",
				1196976837000L, "9.2.2.0", "America/Los_Angeles")) {
			return true;
		}
		return false;
	}

	/**
	 * Writes the precomputed bytes through the container's ByteWriter only when every block
	 * encoded and the response still uses an encoding that matches ISO-8859-1. Otherwise it prints
	 * the String so the writer re-encodes it. The cast assumes the page writer is a ByteWriter
	 * whenever the byte path is taken.
	 */
	private static void writeText(ServletResponse response, JspWriter out,
			String text, byte[] bytes) throws IOException {
		if ((_encodedBytesOk) && (!hasEncodingChanged(response)))
			((ByteWriter) out).write(bytes, text);
		else
			out.print(text);
	}

	/**
	 * Treats ISO-8859-1, Cp1252, ISO8859_1 and ASCII as unchanged. A response switched to UTF-8,
	 * for example, returns true and forces writeText onto the String path. Names are matched
	 * exactly and case-sensitively, so a spelling such as iso-8859-1 counts as changed.
	 */
	private static boolean hasEncodingChanged(ServletResponse response) {
		String currentEncoding = response.getCharacterEncoding();
		if ((_originalEncoding.equals(currentEncoding))
				|| ("Cp1252".equals(currentEncoding))
				|| ("ISO8859_1".equals(currentEncoding))
				|| ("ASCII".equals(currentEncoding)))
			return false;
		if (_originalEncoding.equals(currentEncoding)) {
			return false;
		}
		return true;
	}

	/**
	 * Encodes a block in ISO-8859-1. If that charset is unavailable, it clears _encodedBytesOk and
	 * returns null, and writeText then never touches the null array.
	 */
	private static byte[] getBytes(String s) {
		try {
			return s.getBytes(_originalEncoding);
		} catch (UnsupportedEncodingException e) {
			_encodedBytesOk = false;
		}
		return null;
	}
	
	/**
	 * Builds the page in one pass: leading whitespace and the html tag, the session context
	 * lookup, a login forward for an invalid security context, the access checks and page body
	 * inside an inner try, and finally any forward queued on the GUI context. Any Throwable that
	 * escapes the outer try, other than SkipPageException, goes to the page context's error
	 * handling.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		JspTag parentTags = null;

		PageContext pageContext = null;

		__file_spec_creating_aggregation_help page = this;

		getServletConfig().getServletContext();
		JspFactory jspxFactory = JspFactory.getDefaultFactory();
		// Asks for a session and an 8192-character buffer with autoflush. That buffer is what lets
		// out.clear discard text already written before a forward, as long as it has not filled
		// and flushed.
		pageContext = jspxFactory.getPageContext(this, request, response, null,
				true, 8192, true);
		JspWriter out = null;
		JspWriter _originalOut = pageContext.getOut();

		out = _originalOut;
		HttpSession session = request.getSession(true);
		// Sets the declared charset to match _originalEncoding. This keeps hasEncodingChanged
		// false and writeText on the byte path unless later code changes the encoding.
		response.setHeader("Content-Type", "text/html; charset=ISO-8859-1");

		try {

			writeText(response, out, copyrightBlock, copyrightBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, doubleNewlineBlock, doubleNewlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, tripleNewlineBlock, tripleNewlineBlockBytes);

			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, doubleNewlineBlock, doubleNewlineBlockBytes);

			HTTPUtils.setHttpServletResponseHeadersForHTML(response);
			writeText(response, out, doubleNewlineBlock, doubleNewlineBlockBytes);
			writeText(response, out, tripleNewlineBlock, tripleNewlineBlockBytes);

			AustinContext ctx = null;
			// Synchronizing on the session keeps two concurrent requests from each creating a
			// context, with one overwriting the other's session attribute.
			synchronized (session) {
				//get from the session the context.
				ctx = (AustinContext) pageContext.getAttribute("ctx",
						PageContext.SESSION_SCOPE);
				if (ctx == null) {
					//create a new context.
					ctx = new AustinContext();
					//set the context in the session.
					pageContext.setAttribute("ctx", ctx,
							PageContext.SESSION_SCOPE);
				}
			}

			writeText(response, out, htmlOpenBlock, htmlOpenBlockBytes);

			// Bidirectional locales get dir="RTL" on the html element, so the page lays out right
			// to left.
			if (LocaleUtils.isBidiRegion(ctx.getLocaleContext().getLocale())) {
				writeText(response, out, rtlAttrBlock, rtlAttrBlockBytes);
			}

			writeText(response, out, htmlCloseBlock, htmlCloseBlockBytes);

			// Parameters, URI and query string below are read through this wrapper rather than the
			// raw request.
			HttpServletRequest fuzaoRequest = new FuzaoRequest(request);

			boolean showPerf = true;

			// When a trigo_login parameter is present, the context initialises itself from the
			// request before the security check, and a failed check forwards back to this exact
			// URL.
			String trigoLoginParam = StringUtils.checkString(fuzaoRequest.getParameter("trigo_login"), null);

			if (null != trigoLoginParam)
					ctx.initializeContextFromRequest(fuzaoRequest);

			//security check for this jsp.
			if (!ctx.getSecurityContext().isValid()) {
				// The return URL is kept only for the secure-invoker page or when trigo_login was
				// sent. It is rebuilt as URI, then "?", then the query string, for example
				// /p.jsp?trigo_login=x.
				String returnURL = 
						ResourceList.PAGE_OBJ_SECURE_INVOKER == subMenu ||
						null != trigoLoginParam ?
						fuzaoRequest.getRequestURI() + "?" + fuzaoRequest.getQueryString() :
						null;
	
				ctx.getGUIContext().setJSPForwardURL(returnURL);
		    if (pageContext != null) {
			writeText(response, out, newlineBlock, newlineBlockBytes);
        // Clearing the buffer drops the whitespace and html tag already written, so the login page
        // starts from an empty response. The forward needs that output to be unflushed.
        out.clear();
      }

      String jspURL = Tools.getURL(ctx, ResourceList.PAGE_OBJ_ENTER_LOGIN);
      
      String[][] param = new String[0][];
      String fwdString = null;
      String charEncoding = fuzaoRequest.getCharacterEncoding();
      //If the request specified charEncoding, use it
      //Else, use the hard-coded default charEncoding
      if (charEncoding == null) charEncoding = "ISO-8859-1";
      
			//forward to the login page with the parameters.
      if (param.length == 0) {
        fwdString = jspURL; 
      } else {
        fwdString = HttpParsing.makeURI(jspURL, param, charEncoding);
      }
      // Forwarding ends this page's output. The return skips the inner try, so no perf log or
      // database cleanup runs for a rejected request, while the outer catch still handles any
      // exception from forward.
      pageContext.forward(fwdString);
	  return;
		}

		try {
			// Registers the thread under this page's URL. The matching unregisterThread sits after
			// the finally block's cleanup, so it runs on both normal and failing paths.
			FuzaoThread.registerJSP(ctx.getPageURL(subMenu));

			// The perf log is reset and opens a "Page::" entry labelled with the page URL. The
			// finally block closes it with the same label, so the two strings must stay identical.
			ctx.getPerfLog().reset();
			ctx.getPerfLog().begin("Page::" + ctx.getPageURL(subMenu));
			// The view permission is looked up by an object-action name made of the page id plus
			// "__view", so a page id X gives X__view.
			int objectAndAction = ObjectActionInfo
					.getObjectActionId(ctx.getPageId(subMenu) + "__view");

			boolean viewAccessAvailable = ctx.getSecurityContext().hasAccess(
					objectAndAction);

			// Enterprise view actions, and any action whose name ends in PANE__view or
			// SERVER__view, count as viewable whatever the security context says.
			if (ObjectActionInfo.getObjectActionName(objectAndAction).equals(
					"PAGE_OBJ_TRIGO_ENTERPRISE__view")
					|| ObjectActionInfo.getObjectActionName(objectAndAction)
							.endsWith("PANE__view")
					|| ObjectActionInfo.getObjectActionName(objectAndAction)
							.endsWith("SERVER__view")) {
				viewAccessAvailable = true;
			}
			// A missing view permission blocks the page unless subMenu is one of the listed system
			// pages.
			boolean blockEvenViewerAction = (subMenu != ResourceList.PAGE_OBJ_NO_PRIVILEGE)
					&& (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT)
					&& !viewAccessAvailable
					&& (subMenu != ResourceList.PAGE_OBJ_ADM_EFF_COMPANY)
					&& (subMenu != ResourceList.PAGE_OBJ_RENDERER)
					&& (subMenu != ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP)
					&& (subMenu != ResourceList.PAGE_OBJ_SIGN_OUT);

			// Pages flagged Austin-only are blocked when the context's isAustin is false.
			boolean blockAustinOnlyAction = ctx.getPageAustinOnlyFlag(subMenu)
					&& !ctx.isAustin();

			// Either block only marks the context invalid, and only for pages whose id does not
			// start with HELP_. The page output below is still written in this request.
			if ((blockEvenViewerAction || blockAustinOnlyAction)
					&& (ctx.getPageId(subMenu).indexOf("HELP_") != 0)) {
				//set the current request to be invalid.
				ctx.setValid(false);
			}

			ctx.getGUIContext().setCurrentSubMenu(subMenu);

			ctx.getCompanyId();
			 
			writeText(response, out, doubleNewlineBlock, doubleNewlineBlockBytes);

			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, scriptHeaderBlock, scriptHeaderBlockBytes);
			// Printed between scriptHeaderBlock and headerTitleBlock, so the localized intro lands
			// inside the bold title cell.
			out.print(ctx.getMessage(ResourceList.GENERAL_INFO_HELP_INTRO)
					.toString());
			writeText(response, out, headerTitleBlock, headerTitleBlockBytes);
			// Printed between headerTitleBlock and searchFormBlock, so this URL becomes the search
			// form's action value.
			out.print(HelpTools.getURL(ctx, ResourceList.HELP_SYSTEM_HELP_SEARCH));
			writeText(response, out, searchFormBlock, searchFormBlockBytes);

			writeText(response, out, helpBodyBlock, helpBodyBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);

			writeText(response, out, paragraphBlock, paragraphBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);

			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);
			writeText(response, out, doubleNewlineBlock, doubleNewlineBlockBytes);
			writeText(response, out, newlineBlock, newlineBlockBytes);

			} catch (Throwable e) {
			// The value from the security context's locale setting, or an empty string if
			// checkString rejects it, is passed to the static error page as its locale parameter.
			String iGError = StringUtils.checkString(ctx.getSecurityContext()
					.getUserSettingValue(UserSettingEnum.LOCALE_ENUM.db,
							"DEFAULT_INSTANCE"), "");
			// By default the error output is a script that sends the top window to the static
			// error page, not an HTTP redirect.
			String iErrorPath = "<script language=\"JavaScript\">\n"
					+ "top.document.location.href = \""
					+ Tools.getURL(ctx, ResourceList.PAGE_OBJ_STATIC_ERROR) + "?locale="
					+ iGError + "\"\n" + "</script>\n";

			try {
				// Only exceptions that are not AustinException are logged here.
				if (!(e instanceof AustinException)) {
					Logger.getLogger("jsp.footer").error("Not an AustinException", e);
				}

				//check if we should show errors.
				if (("true".equals(Configuration.getValue("exception_visible",
						""))) && ctx.isAustin()) {
					//show the stack trace instead of the error page redirect.
					CharArrayWriter caw = new CharArrayWriter(1000);
					// When exception_visible is "true" and the context is Austin, the stack trace
					// is captured in memory and shown through UtilBean.showError in place of the
					// redirect script.
					PrintWriter lpw = new PrintWriter(caw);
					e.printStackTrace(lpw);

					String errorString = caw.toString();
					iErrorPath = UtilBean.showError(ctx, errorString);
					lpw.close();
				}
			} catch (Throwable ignored) {
			} finally {
				// In finally, so the error script or trace is printed even if logging or
				// formatting throws. Those failures are swallowed by the empty catch.
				out.println(iErrorPath);
			}
		} finally {
			// Runs on success and failure alike. It closes the perf entry, gets the profile id
			// from dump, optionally offers a profile link, then commits. Any failure rolls back,
			// and cleanUp runs last in every case.
			try {
				ctx.getDBContext().cleanUp();
				ctx.getPerfLog().end("Page::" + ctx.getPageURL(subMenu));
				ctx.getDBContext().useTransaction();

				int pageProfileId = ctx.getPerfLog().dump();
				try {
					Object needPopup = ctx.getSessionContext().getFromSession(
							"PERF_POPUP");

					// A PERF_POPUP session entry makes the page append a link that opens the
					// profile analysis page for this id, for example ?profile_id=42.
					if ((needPopup != null) && (showPerf)) {
						//link the page profile
						String pageProfileAnalysisURL = Tools.getURL(ctx,
								ResourceList.PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS);
						String pageProfileLink = UtilBean.getSubmitButtonJS(
								ctx,
								"<b><u> Page Profile </u></b>",
								"onClick=\"openTrigoPopupWin('"
											+ pageProfileAnalysisURL + "?profile_id=" + pageProfileId + "'); return false;\"",
								false, null);

						out.println(UtilBean.showResult(
								ctx,
								"Profile info for " + pageProfileId
										+ " ready at "
										+ pageProfileLink));
					}
				} catch (Throwable t) {
					// A failure while building the link is only logged, so it cannot prevent the
					// commit below.
					Logger.getLogger("jsp.footer").error("Could not display popup", t);
				}
				ctx.getDBContext().commit();
			} catch (Throwable t) {
				// Logs and prints the failure without rethrowing it, so the page still goes on to
				// any queued forward.
				ctx.getDBContext().rollback();
				t.printStackTrace();
				Logger.getLogger("jsp.footer").error("Performance: rollback", t);
			} finally {
				ctx.getDBContext().cleanUp();
			}

			// Runs after the database cleanup whatever its outcome, pairing the registerJSP call
			// made before rendering.
			FuzaoThread.unregisterThread();
		}

		if (null != ctx) {
			if (null != ctx.getGUIContext()) {
				if (ctx.getGUIContext().isJSPForwardSet()) {
					String forwardString = "";
					StringBuffer forwardParams = new StringBuffer("");

					// Parameters are joined with "?" before the first and "&" after that, so {a=1,
					// b=2} gives ?a=1&b=2. The order follows HashMap iteration, which is not
					// fixed, and keys and values are appended as given.
					HashMap hmParams = ctx.getGUIContext().getJSPForwardParams();
					if ((null != hmParams) &&
							(hmParams.size() > 0)) {
						Iterator itr = hmParams.entrySet().iterator();
						int paramsCount = 0;
						while (itr.hasNext()) {
							Map.Entry element = (Map.Entry) itr.next();
							String key = (String) element.getKey();
							String value = (String) element.getValue();
							if (paramsCount == 0) {
								forwardParams.append("?" + key + "=" + value + "");
							} else {
								forwardParams.append("&" + key + "=" + value + "");
							}
							paramsCount++;
						}
					}

					// the parameters' UTF-8 bytes are re-read as ISO8859-1
					forwardString = ctx.getGUIContext().getJSPForwardURL() + new String(forwardParams.toString().getBytes("UTF-8"),"ISO8859-1");
					// Clearing the stored URL keeps a later request that shares this session
					// context from following the same forward again.
					ctx.getGUIContext().setJSPForwardURL(null);

                    // Drops buffered page output so the forward target writes into an empty
                    // response.
                    out.clear();

					pageContext.forward(forwardString);
					return;

				}
			}
		}

		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		writeText(response, out, newlineBlock, newlineBlockBytes);
		} catch (Throwable t) {
		// SkipPageException marks a deliberate stop and is swallowed. Anything else resets the
		// writer, releases tags and goes to handlePageException.
		if (!(t instanceof SkipPageException))
		{
			out = _originalOut;
			if (out != null)
			{
				while((out != null) && (out != _originalOut))
				{
					out = pageContext.popBody();
				}
			}
			releaseTags(parentTags);
			pageContext.handlePageException(t);
		}
		}		
	}
}
